/*
 * Reads the message and the action type from the intent and closes at once when no message was
 * read; otherwise it fills the views and sets up reply and forward. setupActions decides once,
 * from the action type, a school preference and the message's no_reply value, whether the reply
 * field is shown. The reply is posted with ids taken from the message and from stored preferences,
 * and success is judged by the plain-text body. Forwarding puts the message object itself into the
 * compose screen's intent under data.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.services.CommunicationService;
import com.belbevo.demotransport.utils.PreferenceService;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One message handed over as Gson JSON in MESSAGE_DATA, with its attachment and earlier
 * communications. Received messages (ACTION_TYPE Inbox or fragmentInbox) can be answered unless
 * the message says no_reply or the school hides replies; any message but a student's seen by an
 * admin can be forwarded through the compose screen.
 */
public class CommunicationMessageDetailsActivity extends BaseActivity {
    /**
     * Still null when MESSAGE_DATA is absent; onCreate finishes before the other methods can use a
     * null message.
     */
    private MessageResponseModel.Message message;
    /**
     * Stays empty when the intent has no ACTION_TYPE, which counts as neither received nor
     * ADMIN_STUDENT_DETAILS.
     */
    private String actionType = "";
    private EditText et_reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_message_details);
        setupToolbar();
        Intent intent = getIntent();
        if (intent.hasExtra("MESSAGE_DATA")) {
            message = new Gson().fromJson(intent.getStringExtra("MESSAGE_DATA"), MessageResponseModel.Message.class);
        }
        if (intent.hasExtra("ACTION_TYPE")) {
            actionType = intent.getStringExtra("ACTION_TYPE");
        }
        // finish() does not end onCreate, so the return keeps showMessage from running with a null
        // message.
        if (message == null) {
            finish();
            return;
        }
        showMessage();
        setupActions();
    }

    private void showMessage() {
        // from is used when it has text; otherwise fromName is used.
        String sender = !TextUtils.isEmpty(message.getFrom()) ? message.getFrom() : message.getFromName();
        ((TextView) findViewById(R.id.tv_subject)).setText(textOrNa(message.getSubject()));
        ((TextView) findViewById(R.id.tv_from)).setText(textOrNa(sender));
        ((TextView) findViewById(R.id.tv_date)).setText(textOrNa(message.getDate()));
        ((TextView) findViewById(R.id.tv_message)).setText(textOrNa(message.getMessage()));
        TextView tv_attachment = findViewById(R.id.tv_attachment);
        String attachment = message.getAttachment();
        // The attachment view is hidden when the attachment is null or empty.
        tv_attachment.setVisibility(TextUtils.isEmpty(attachment) ? View.GONE : View.VISIBLE);
        tv_attachment.setText(attachment);
        TextView tv_old = findViewById(R.id.tv_old_communications);
        StringBuilder old = new StringBuilder();
        if (message.getOldCommunications() != null) {
            for (MessageResponseModel.Message earlier : message.getOldCommunications()) {
                // Entries are joined with newlines and no leading one; for example, two earlier
                // messages give "A: hi\nB: ok".
                old.append(old.length() > 0 ? "\n" : "").append(earlier.getFromName()).append(": ").append(earlier.getMessage());
            }
        }
        // The old-communications view is hidden when there are no earlier messages or the list is
        // null.
        tv_old.setVisibility(old.length() == 0 ? View.GONE : View.VISIBLE);
        tv_old.setText(old);
    }

    private void setupActions() {
        boolean received = actionType.equalsIgnoreCase("Inbox") || actionType.equalsIgnoreCase("fragmentInbox");
        String noReply = message.getNoReply();
        // For example, an Inbox message with no_reply "1" or "TRUE" hides the reply; with "0" or
        // null the reply is shown, unless hide_reply_in_comm_to_parent is set.
        boolean replyAllowed = received && !PreferenceService.getInstance().getBoolean("hide_reply_in_comm_to_parent")
                && !(noReply != null && (noReply.equals("1") || noReply.equalsIgnoreCase("true")));
        et_reply = findViewById(R.id.et_reply);
        Button btn_reply = findViewById(R.id.btn_reply);
        Button btn_forward = findViewById(R.id.btn_forward);
        et_reply.setVisibility(replyAllowed ? View.VISIBLE : View.GONE);
        btn_reply.setVisibility(replyAllowed ? View.VISIBLE : View.GONE);
        // Forwarding is offered for every action type except ADMIN_STUDENT_DETAILS, including an
        // empty one.
        btn_forward.setVisibility(actionType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS") ? View.GONE : View.VISIBLE);
        btn_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });
        btn_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent compose = new Intent(CommunicationMessageDetailsActivity.this, CommunicationComposeActivity.class);
                compose.putExtra("data", message);
                startActivity(compose);
            }
        });
    }

    private void sendReply() {
        // The text is trimmed, so a reply of only spaces counts as empty and is not sent.
        String reply = et_reply.getText().toString().trim();
        if (TextUtils.isEmpty(reply)) {
            showToast(getString(R.string.type_message));
            return;
        }
        if (!isConnected()) {
            showToast(getString(R.string.noInternet));
            return;
        }
        PreferenceService preferences = PreferenceService.getInstance();
        showProgress(this);
        // Sends the message id, the teacher and student ids from the message, the reply text, and
        // the user's EmployeeId, StudentId and StudentProfileId from preferences, all as strings.
        CommunicationService.createScalarCommunicationApi().replyToCommunication(String.valueOf(message.getId()),
                message.getTeacherId(), reply, String.valueOf(preferences.getInt("EmployeeId")), message.getStudentId(),
                String.valueOf(preferences.getInt("StudentId")), String.valueOf(preferences.getValue("StudentProfileId")))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgress();
                        String res = response.body();
                        // Success is the body "data saved", ignoring case; any other text, or a
                        // null body, shows the generic error and keeps the screen open.
                        if (res != null && res.equalsIgnoreCase("data saved")) {
                            showToast(getString(R.string.message_send_successfully));
                            message.setStatus(3);
                            finish();
                        } else {
                            showToast(getString(R.string.an_error_occurred));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgress();
                        handleError(t, CommunicationMessageDetailsActivity.this);
                    }
                });
    }

    private String textOrNa(String text) {
        // Null or empty text shows the n_a string instead.
        return TextUtils.isEmpty(text) ? getString(R.string.n_a) : text;
    }
}
