/*
 * Lets a student fill in and submit a feedback form fetched for the stored student profile and
 * section. The response is parsed into feedback domains: none shows a no-data text, one opens at
 * once, and several are offered in a dialog that cannot be cancelled. The chosen domain's
 * questions are shown one at a time, indexed by currentIndex, and the forward and previous buttons
 * move through them and store each answer on its question object. On the last question the forward
 * button becomes submit, and its next click gathers the stored answers into a map and posts it.
 */
package com.belbevo.demotransport.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.FeedbackRadioAdapter;
import com.belbevo.demotransport.adapters.FeedbackRecyclerViewAdapter;
import com.belbevo.demotransport.domains.tables.FeedbackDomain;
import com.belbevo.demotransport.services.FeedbackService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.PreferenceService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity implements Listeners.ItemClickListener {

    /**
     * Index into questions of the question on screen; the buttons move it by one and
     * showCurrentQuestion reads it.
     */
    private int currentIndex = 0;
    @BindView(R.id.questionText)
    TextView questionText;
    @BindView(R.id.radioRecycler)
    RecyclerView radioRecycler;
    @BindView(R.id.etReply)
    EditText etReply;
    @BindView(R.id.btnForward)
    Button btnForward;
    @BindView(R.id.btnPrevious)
    Button btnPrevious;
    @BindView(R.id.rl_feedback)
    RelativeLayout rl_feedback;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    private List<FeedbackDomain.FeedbackDomains.FeedbackDomainData.ChoiceArray> choices;
    private List<FeedbackDomain.FeedbackDomains.FeedbackDomainData> questions;
    private List<FeedbackDomain.FeedbackDomains> feedbackDomainsList;
    private FeedbackDomain.FeedbackDomains selectedFeedback;
    /**
     * The question last shown; setAnswer writes here, so an answer lands on the question currently
     * on screen.
     */
    private FeedbackDomain.FeedbackDomains.FeedbackDomainData currentQuestion;
    private FeedbackRadioAdapter radioAdapter;
    /**
     * Form fields for the submit call, keyed choicegroupid_<questionId> or answer_<questionId>;
     * collectAnswers adds entries and nothing here removes them.
     */
    private Map<String, Object> answers = new HashMap<>();
    private String studentProfileId, domainId, academicYearId, responseJson;
    /**
     * Copied from the selected domain; it disables the submit button on the last question and is
     * passed to each new radio adapter.
     */
    private Boolean replyEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setupToolbar();
        fetchFeedbackDomains();
        setupButtons();
    }

    private void loadFeedbackDomains(Map<String, Object> parameters) {
        showProgress(FeedbackActivity.this);
        Call<String> feedbackCall = FeedbackService.createFeedbackApi().fetchStudentFeedback(parameters);
        feedbackCall.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideProgress();
                // The raw body is kept as a string and parsed with Gson; a null body only hides
                // the progress and leaves the screen as it was.
                responseJson = response.body();
                if (responseJson != null) {
                    FeedbackDomain feedbackDomain = new Gson().fromJson(responseJson, FeedbackDomain.class);
                    feedbackDomainsList = feedbackDomain.getDomains();
                    if (feedbackDomainsList.size() == 0) {  //if no data found
                        rl_feedback.setVisibility(View.INVISIBLE);
                        tv_noData.setVisibility(View.VISIBLE);
                    } else if (feedbackDomainsList.size() == 1) {
                        questions = new ArrayList<>();
                        selectedFeedback = feedbackDomainsList.get(0);
                        replyEnabled = selectedFeedback.isReplyEnabled();
                        questions = feedbackDomainsList.get(0).getQuestions();
                        showCurrentQuestion();
                        rl_feedback.setVisibility(View.VISIBLE);
                        tv_noData.setVisibility(View.INVISIBLE);
                    } else {
                        // With several domains the user picks one in the dialog, which then shows
                        // that domain's first question.
                        showFeedbackChooser(feedbackDomainsList);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                hideProgress();
                handleError(t, FeedbackActivity.this);
            }
        });
    }

    private void setupButtons() {
        btnForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler assumes that questions was set by a loaded domain.
                // A free-text reply must be stored before currentIndex moves, because
                // saveCurrentAnswer reads the field for the current index.
                saveCurrentAnswer();    // Save the answer on forward click
                // Example with three questions: at index 1 a forward click moves to 2, where
                // showCurrentQuestion labels the button submit; the next click keeps the index at
                // 2 and submits.
                if (!btnForward.getText().toString().equalsIgnoreCase(getResources().getString(R.string.submit))) {
                    currentIndex++;
                }
                // The previous button stays off on the first question and is enabled once the
                // index leaves it.
                if (currentIndex > 0) {
                    btnPrevious.setBackground(getResources().getDrawable(R.drawable.round_button));
                    btnPrevious.setEnabled(true);
                }
                // On the last question showCurrentQuestion has labelled the button submit, so
                // this forward click collects the answers.
                if (btnForward.getText().toString().equalsIgnoreCase(getResources().getString(R.string.submit))) {
                    collectAnswers();
                } else {
                    showCurrentQuestion();
                }
            }
        });

        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCurrentAnswer();    // Save the answer on previous click
                // After moving back, the button shows "next" again, unless showCurrentQuestion
                // lands on the last question. Submitting therefore needs a return to it.
                currentIndex--;
                btnForward.setText(getResources().getString(R.string.next));
                // Back on the first question, the previous button is dimmed and disabled again.
                if (currentIndex == 0) {
                    btnPrevious.setBackground(getResources().getDrawable(R.drawable.round_button_blur));
                    btnPrevious.setEnabled(false);
                }
                // Forward is re-enabled, because it may have been disabled on the last question of
                // a form that does not take replies.
                btnForward.setBackground(getResources().getDrawable(R.drawable.round_button));
                btnForward.setEnabled(true);
                showCurrentQuestion();
            }
        });
    }

    private void fetchFeedbackDomains() {
        Map<String, Object> params = new HashMap<>();
        // Both values come from stored preferences, so the request sends whatever the preference
        // service holds for these keys.
        params.put("studentprofileid", PreferenceService.getInstance().getValue("StudentProfileId"));
        params.put("sectionid", PreferenceService.getInstance().getValue("SectionId"));
        loadFeedbackDomains(params);
    }


    private void collectAnswers() {
        // The ids are read just before submitting, from preferences and from the selected domain.
        studentProfileId = String.valueOf(PreferenceService.getInstance().getValue("StudentProfileId"));
        domainId = String.valueOf(selectedFeedback.getId());
        academicYearId = String.valueOf(selectedFeedback.getAcademicYearId());
        // Each question adds at most one entry. A choice question sends the id of its first
        // checked choice (e.g. question 7 with choice 12 checked gives choicegroupid_7 = 12), and
        // the labelled continue skips the rest; a choice question with nothing checked adds no
        // entry.
        questionLoop:
        for (int i = 0; i < questions.size(); i++) {
            FeedbackDomain.FeedbackDomains.FeedbackDomainData feedbackDomainData = questions.get(i);
            ArrayList<FeedbackDomain.FeedbackDomains.FeedbackDomainData.ChoiceArray> choiceArray = feedbackDomainData.getChoices();
            if (choiceArray.size() > 0) {
                for (FeedbackDomain.FeedbackDomains.FeedbackDomainData.ChoiceArray aChoiceArray : choiceArray) {
                    if (aChoiceArray.isChecked()) {
                        answers.put("choicegroupid_" + feedbackDomainData.getQuestionId(), aChoiceArray.getId());
                        continue questionLoop;    // Select next question
                    }
                }
            } else {
                // A free-text question sends the text saved on its question object, keyed by its
                // question id.
                answers.put("answer_" + feedbackDomainData.getQuestionId(), feedbackDomainData.getAnswer());
            }
        }
        submitFeedback();
    }

    private void submitFeedback() {
        // Without a connection nothing is sent and only a no-internet toast appears.
        if (isConnected()) {
            showProgressWithMessage(FeedbackActivity.this, getString(R.string.submitting_feedback));
            Call<String> feedbackCall = FeedbackService.createFeedbackApi().submitStudentFeedback(studentProfileId, academicYearId, domainId, answers);
            feedbackCall.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String body = response.body();
                    hideProgress();
                    if (body != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String status = jsonObject.getString("status");
                            // Only a JSON body whose status equals Data Saved, ignoring case,
                            // counts as success and closes the screen.
                            if (status.equalsIgnoreCase("Data Saved")) {
                                showToast("Feedback saved.");
                                finish();
                            } else {
                                showToast(getString(R.string.an_error_occurred));
                            }
                            // Returns so that the generic error toast below shows only for a null
                            // body, or one that is not valid JSON or has no status.
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    showToast(getString(R.string.an_error_occurred));
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgress();
                    // A failure whose message is exactly timeout, ignoring case, gets the time-out
                    // text; any other failure gets the generic error.
                    showToast(getString((t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout"))
                            ? R.string.time_out : R.string.an_error_occurred));
                }
            });
        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    private void showCurrentQuestion() {
        // Does nothing until a domain's questions are set.
        if (questions != null) {
            currentQuestion = questions.get(currentIndex);
            // On the last question (the first, in a form of one) the button label changes to
            // submit. If replies are disabled, the button is turned off so nothing can be
            // submitted.
            if (currentIndex == questions.size() - 1) {
                btnForward.setText(getResources().getString(R.string.submit));
                if (!replyEnabled) {
                    btnForward.setBackground(getResources().getDrawable(R.drawable.round_button_blur));
                    btnForward.setEnabled(false);
                }
            }
            final String question = currentQuestion.getQuestion();
            // The prompt is the txtques string, a space, then the question text.
            String questions = getResources().getString(R.string.txtques) + " " + question;
            questionText.setText(questions);

            final String answer = currentQuestion.getAnswer();
            List<FeedbackDomain.FeedbackDomains.FeedbackDomainData.ChoiceArray> list = currentQuestion.getChoices();
            // A new choices list and adapter are made for each question, so the adapter receives
            // the current replyEnabled value.
            setupRadioRecycler();
            choices.clear();
            choices.addAll(list);
            // Cleared first so that text from the previous question does not show on this one.
            etReply.setText("");
            if (answer != null) {
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // A stored answer marks a choice when it equals the choice id as text,
                        // e.g. answer 12 checks the choice with id 12.
                        if (answer.equalsIgnoreCase(String.valueOf(list.get(i).getId()))) {
                            choices.get(i).setChecked(true);
                        }
                    }
                } else {
                    etReply.setText(currentQuestion.getAnswer());
                }
            }
            // Only one input shows: the choice list when the question has choices, otherwise the
            // text field.
            if (choices.size() > 0) {
                radioRecycler.setVisibility(View.VISIBLE);
                etReply.setVisibility(View.INVISIBLE);
                radioAdapter.notifyDataSetChanged();
            } else {
                radioRecycler.setVisibility(View.INVISIBLE);
                etReply.setVisibility(View.VISIBLE);
            }
        }
    }


    private void setupRadioRecycler() {
        choices = new ArrayList<>();
        radioAdapter = new FeedbackRadioAdapter(this, choices, replyEnabled);
        radioRecycler.setLayoutManager(new LinearLayoutManager(this));
        radioRecycler.setAdapter(radioAdapter);
    }

    /**
     * Writes to currentQuestion, so it needs a question to have been shown first.
     */
    public void setAnswer(String answer) {
        currentQuestion.setAnswer(answer);
    }

    public void showFeedbackChooser(final List<FeedbackDomain.FeedbackDomains> domainsList) {
        final View dialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_status_chooser, null);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogContent, params);
        TextView tvBack = (TextView) dialogContent.findViewById(R.id.tvBack);
        TextView title = (TextView) dialogContent.findViewById(R.id.tvTitle);
        TextView closeButton = (TextView) dialogContent.findViewById(R.id.tvCancel);
        closeButton.setVisibility(View.INVISIBLE);
        tvBack.setVisibility(View.VISIBLE);
        RecyclerView statusRecyclerView = (RecyclerView) dialogContent.findViewById(R.id.statusRecyclerView);
        title.setText(R.string.select_feedback);
        tvBack.setTypeface(AppUtil.getSolidIconTypeface(this));
        title.setTypeface(AppUtil.getSolidIconTypeface(this));
        statusRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        FeedbackRecyclerViewAdapter adapter = new FeedbackRecyclerViewAdapter(FeedbackActivity.this, domainsList);
        adapter.setItemClickListener(new Listeners.ItemClickListener() {
            @Override
            public void onItemClick(Object value, Object position) {
                // value is the index of the tapped domain in domainsList.
                int index = (int) value;
                selectedFeedback = domainsList.get(index);
                replyEnabled = selectedFeedback.isReplyEnabled();
                // The inputs are enabled or disabled to match the chosen domain's reply setting.
                if (replyEnabled) {
                    radioRecycler.setEnabled(true);
                    etReply.setEnabled(true);
                } else {
                    radioRecycler.setEnabled(false);
                    etReply.setEnabled(false);
                }
                questions = selectedFeedback.getQuestions();
                // A domain without questions leaves the dialog open, so another must be picked or
                // the back control used.
                if (questions.size() > 0) {
                    showCurrentQuestion();
                    rl_feedback.setVisibility(View.VISIBLE);
                    tv_noData.setVisibility(View.INVISIBLE);
                    dialog.dismiss();
                }
            }

            @Override
            public void onItemLongClick(Object value, Object position) {
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole activity, since the dialog cannot be cancelled and the
                // form needs a domain.
                finish();
            }
        });

        // Neither a touch outside nor the back key dismisses the dialog; it closes only when a
        // domain with questions is chosen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        statusRecyclerView.setAdapter(adapter);
        dialog.show();
    }

    @Override
    public void onItemClick(Object value, Object position) {

    }

    @Override
    public void onItemLongClick(Object value, Object position) {

    }

    /**
     * Copies the text field into the current question's answer only when that question has no
     * choices; collectAnswers reads choice answers from the checked state of the choices.
     */
    public void saveCurrentAnswer() {
        // Skips when the index is past the last question.
        if (currentIndex <= questions.size() - 1) {
            if (questions != null && questions.size() > 0) {
                List<FeedbackDomain.FeedbackDomains.FeedbackDomainData.ChoiceArray> list = questions.get(currentIndex).getChoices();
                if (list == null || list.size() == 0) {
                    questions.get(currentIndex).setAnswer(etReply.getText().toString());
                }
            }
        }
    }
}
