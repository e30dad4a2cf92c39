/*
 * Lets a user type an SMS, save it locally, then pick recipients and send it through a remote
 * service. The mode comes from the "CHECK_VALUE" argument: "STUDENT_SMS" uses the class spinner,
 * and any other value uses the department and staff spinners. saveButton stores the text in
 * message, swaps the typing panel for the recipient panel and queries local class or department
 * rows. onDataLoaded turns those rows into spinner items, and onItemsSelected turns selections
 * into comma-joined id strings in classIds and staffIds. The send buttons check that a real item
 * is selected and confirm through a dialog; sendMessage then starts one of four network calls and
 * opens MainActivity.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.MainActivity;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.CommonMultiSpinnerBean;
import com.belbevo.demotransport.domains.SavedMessages;
import com.belbevo.demotransport.domains.StaffInfoBean;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.SendSmsService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Local query results arrive through onDataLoaded and spinner selections through onItemsSelected.
 * Both callbacks write into the shared fields that sendMessage later reads.
 */
public class NewSmsFragment extends BaseFragment implements DatabaseOperations.LocalDatabase, MultiSelectionSpinner.OnMultipleItemsSelectedListener {

    /**
     * Passed as the last argument to every setItems call; getLogTag also returns it for the staff
     * callback in loadStaff.
     */
    private static final String TAG = NewSmsFragment.class.getSimpleName();

    /**
     * Set in onAttach and cast to Activity in applyFonts, so the host must be an Activity.
     */
    private Context context;

    // New Sms
    @BindView(R.id.rl_typeMsg)
    RelativeLayout rl_typeMsg;
    @BindView(R.id.tv_typesms)
    TextView tv_typesms;
    @BindView(R.id.et_typeSms)
    EditText et_typeSms;
    @BindView(R.id.rl_mainLayoutSms)
    RelativeLayout rl_mainLayoutSms;

    // Spinner Views

    //Student
    @BindView(R.id.rl_forStudent)
    RelativeLayout rl_forStudent;
    @BindView(R.id.tv_selectClass)
    TextView tv_selectClass;
    @BindView(R.id.multiSpinnerClass)
    MultiSelectionSpinner multiSpinnerClass;
    @BindView(R.id.tv_spinner_dropdown_studentClass)
    TextView tv_spinner_dropdown_studentClass;

    //Staff
    @BindView(R.id.rl_forStaff)
    RelativeLayout rl_forStaff;
    @BindView(R.id.tv_selectDepartment)
    TextView tv_selectDepartment;
    @BindView(R.id.multiSpinnerDepartment)
    MultiSelectionSpinner multiSpinnerDepartment;
    @BindView(R.id.tv_spinner_dropdown_department)
    TextView tv_spinner_dropdown_department;

    @BindView(R.id.tv_selectStaff)
    TextView tv_selectStaff;
    @BindView(R.id.multiSpinnerStaff)
    MultiSelectionSpinner multiSpinnerStaff;
    @BindView(R.id.tv_spinner_dropdown_staff)
    TextView tv_spinner_dropdown_staff;


    //Common
    @BindView(R.id.rl_btnLayout)
    RelativeLayout rl_btnLayout;
    @BindView(R.id.btn_sendSms)
    Button btn_sendSms;
    @BindView(R.id.btn_sendMe)
    Button btn_sendMe;


    /**
     * Display labels for the spinners. classNames holds classes in student mode and departments
     * otherwise, and staffNames holds staff. Each starts as a one-element placeholder from
     * resetSpinners.
     */
    private String[] staffNames;
    private String[] classNames;

    // For Sending Msg
    String smsType, message, classIds, staffIds, myNumber;

    /**
     * Order matters here. bind must come first so the view fields are non-null, and readArguments
     * must come before resetSpinners, which dereferences smsType.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_new_sms, container, false);
        // Fills every @BindView field and wires the three click handlers through
        // NewSmsFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        readArguments();
        applyFonts();
        // Requires smsType. Without a CHECK_VALUE argument it stays null and this call throws a
        // NullPointerException.
        resetSpinners();
        loadUser();
        return rootView;
    }

    /**
     * Runs before onCreateView in the fragment lifecycle, so context is already set when
     * applyFonts casts it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The User row comes back through onDataLoaded and fills myNumber. Both staff send calls and
     * the student send-me call pass myNumber to the service.
     */
    private void loadUser() {
        DatabaseOperations.runQuery(this, R.string.getUser, "");
    }

    /**
     * Labels, the message field and both buttons get the regular asset font, while the three
     * dropdown indicator views get the solid icon typeface.
     */
    private void applyFonts() {

        AppUtil.setRegularFontFromAssets(tv_typesms, (Activity) context);
        AppUtil.setRegularFontFromAssets(tv_selectClass, (Activity) context);
        AppUtil.setRegularFontFromAssets(tv_selectDepartment, (Activity) context);
        AppUtil.setRegularFontFromAssets(tv_selectStaff, (Activity) context);

        AppUtil.setRegularFontFromAssets(et_typeSms, (Activity) context);

        AppUtil.setRegularFontFromAssets(btn_sendMe, (Activity) context);
        AppUtil.setRegularFontFromAssets(btn_sendSms, (Activity) context);

        tv_spinner_dropdown_department.setTypeface(AppUtil.getSolidIconTypeface(context));
        tv_spinner_dropdown_staff.setTypeface(AppUtil.getSolidIconTypeface(context));
        tv_spinner_dropdown_studentClass.setTypeface(AppUtil.getSolidIconTypeface(context));

    }

    /**
     * Puts a single placeholder label with a null id array into the current mode's spinners.
     * SendSms and SendMe compare the selected item with these same strings to tell that no real
     * list has been loaded. In staff mode the department labels reuse classNames, which
     * onDataLoaded later overwrites.
     */
    private void resetSpinners() {
        if (smsType.equalsIgnoreCase("STUDENT_SMS")) {
            classNames = new String[]{getString(R.string.class_not_found)};
            multiSpinnerClass.setItems(classNames, null, false, TAG);
        } else {
            classNames = new String[]{getString(R.string.department_not_avail)};
            multiSpinnerDepartment.setItems(classNames, null, false, TAG);
            staffNames = new String[]{getString(R.string.staff_not_avail)};
            multiSpinnerStaff.setItems(staffNames, null, false, TAG);
        }
    }

    /**
     * Stores the mode under "CHECK_VALUE" in the arguments bundle, which Android restores when it
     * recreates the fragment. The mode is compared case-insensitively with "STUDENT_SMS" and
     * "STAFF_SMS"; saveButton loads no department list for any other value.
     */
    public static NewSmsFragment newInstance(String smsType) {
        NewSmsFragment fragment = new NewSmsFragment();
        Bundle args = new Bundle();
        args.putString("CHECK_VALUE", smsType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Method to read the arguments passed while initiating the fragment.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing, smsType keeps its previous value, which is null on a fresh
            // instance.
            if (bundle.containsKey("CHECK_VALUE")) {
                smsType = bundle.getString("CHECK_VALUE");
            }
        }
    }

    /**
     * Dispatches on the runtime class of the first element, because the user query and the class
     * or department query both report through this one callback. Null or empty lists and rows of
     * any other class are ignored, so a query with no rows leaves the placeholder items in place.
     */
    @Override
    public void onDataLoaded(List<?> data) {
        if (data != null && data.size() > 0) {
            if (data.get(0).getClass() == User.class) {
                List<User> userInfo = (ArrayList<User>) data;
                if (userInfo.size() > 0) {
                    // Only the first User row is read.
                    myNumber = userInfo.get(0).getMobileNo();
                }
            } else if (data.get(0).getClass() == ClassesData.class) {
                // Builds parallel arrays, with classNames[i] as the label and classValue[i] as the
                // id in text form for the same row. For example, rows (id 7, "A") and (id 9, "B")
                // give {"A","B"} and {"7","9"}.
                int i = 0;
                classNames = new String[data.size()];
                String[] classValue = new String[data.size()];
                multiSpinnerClass.setClickable(true);
                for (ClassesData response : (List<ClassesData>) data) {
                    classNames[i] = response.getName();
                    classValue[i] = String.valueOf(response.getId());
                    i++;
                }
                // Departments are ClassesData rows too (tagged DEPARTMENT_ARRAY), so in staff mode
                // this fills the department spinner.
                populateSpinners(classValue);
            }
        }
    }

    /**
     * Left empty; every selection is handled through onItemsSelected.
     */
    @Override
    public void onIndicesSelected(List<Integer> selectionList, String spinnerEvent) {

    }

    /**
     * The event string names the spinner, matching the tags given to setListener in
     * populateSpinners and loadStaff. Each callback replaces the stored ids rather than adding to
     * them. A department selection writes its ids into classIds and at once fetches staff for
     * them.
     */
    @Override
    public void onItemsSelected(List<?> selectedList, String spinnerEvent) {
        if (spinnerEvent.equalsIgnoreCase("CLASS_LIST_SPINNER")) {
            classIds = joinIds(selectedList);
        } else if (spinnerEvent.equalsIgnoreCase("DEPARTMENT_LIST_SPINNER")) {
            classIds = joinIds(selectedList);
            // Runs on every department selection. An empty selection gives classIds "", which is
            // passed to getStaffList as is.
            loadStaff(classIds);
        } else if (spinnerEvent.equalsIgnoreCase("STAFF_LIST_SPINNER")) {
            staffIds = joinIds(selectedList);
        }

    }

    /**
     * Pairs the current classNames labels with the ids built in onDataLoaded and registers this
     * fragment as listener. setItems gets true here, where resetSpinners passed false with no ids.
     */
    private void populateSpinners(String[] idArray) {
        if (smsType.equalsIgnoreCase("STUDENT_SMS")) {
            multiSpinnerClass.setClickable(true);
            multiSpinnerClass.setItems(classNames, idArray, true, TAG);
            multiSpinnerClass.setListener(this, true, "CLASS_LIST_SPINNER");
        } else {
            multiSpinnerDepartment.setClickable(true);
            multiSpinnerDepartment.setItems(classNames, idArray, true, TAG);
            multiSpinnerDepartment.setListener(this, true, "DEPARTMENT_LIST_SPINNER");
        }
    }

    /**
     * Without a connection it only shows a toast, and the staff spinner keeps its previous items.
     * The progress dialog shown here is hidden in both onResponse and onFailure.
     */
    private void loadStaff(String classIds) {
        if (AppUtil.isNetworkConnected(context)) {
            showProgressWithMessage(context, getString(R.string.getting_list_employee));
            Call<StaffInfoBean> call = SendSmsService.getStaffApi().getStaffList(classIds);
            call.enqueue(new Callback<StaffInfoBean>() {
                @Override
                public void onResponse(@NonNull Call<StaffInfoBean> call, @NonNull Response<StaffInfoBean> response) {
                    hideProgress();
                    // A null body, or null data, leaves the spinner unchanged.
                    StaffInfoBean infoBean = response.body();
                    if (infoBean != null) {
                        List<StaffInfoBean.StaffInfoBeanData> staffList = infoBean.getData();
                        if (staffList != null) {
                            // Same parallel-array build as onDataLoaded: staffNames[i] and
                            // staffId[i] come from one entry, and the arrays are rebuilt on each
                            // response.
                            int i = 0;
                            staffNames = new String[staffList.size()];
                            String[] staffId = new String[staffList.size()];
                            for (StaffInfoBean.StaffInfoBeanData res : staffList) {
                                staffNames[i] = res.getName();
                                staffId[i] = String.valueOf(res.getId());
                                i++;
                            }

                            multiSpinnerStaff.setClickable(true);
                            multiSpinnerStaff.setItems(staffNames, staffId, true, NewSmsFragment.getLogTag());
                            // The STAFF_LIST_SPINNER tag routes later staff selections into
                            // staffIds.
                            multiSpinnerStaff.setListener(NewSmsFragment.this, true, "STAFF_LIST_SPINNER");
                        }
                    }

                }

                @Override
                public void onFailure(@NonNull Call<StaffInfoBean> call, @NonNull Throwable t) {
                    hideProgress();
                }
            });
        } else
            showToast(context, getString(R.string.noInternet));
    }

    /**
     * Package-private accessor for TAG, used inside the loadStaff callback.
     */
    static String getLogTag() {
        return TAG;
    }

    /**
     * Stops with a toast while the mode's spinner still shows its placeholder from resetSpinners;
     * in staff mode both the department and staff spinners are checked. The send_sms label passed
     * to the dialog is the value sendMessage compares against to pick the bulk path.
     */
    @OnClick(R.id.btn_sendSms)
    public void SendSms() {
        if (smsType.equalsIgnoreCase("STUDENT_SMS")) {
            if (multiSpinnerClass.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.class_not_found))) {
                showToast(getString(R.string.select_class));
                return;
            }
        } else {
            if (multiSpinnerDepartment.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.department_not_avail))) {
                showToast(getString(R.string.department_not_avail));
                return;
            }

            if (multiSpinnerStaff.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.staff_not_avail))) {
                showToast(getString(R.string.staff_not_avail));
                return;
            }
        }

        showConfirmDialog(getString(R.string.send_sms));

    }

    /**
     * Runs placeholder checks on the mode's spinners, then passes the send_me label so sendMessage
     * takes the send-to-yourself path.
     */
    @OnClick(R.id.btn_sendMe)
    public void SendMe() {
        if (smsType.equalsIgnoreCase("STUDENT_SMS")) {
            if (multiSpinnerClass.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.class_not_found))) {
                showToast(getString(R.string.select_class));
                return;
            }
        } else {
            if (multiSpinnerDepartment.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.department_not_avail))) {
                showToast(getString(R.string.department_not_avail));
                return;
            }

            if (multiSpinnerDepartment.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.staff_not_avail))) {
                showToast(getString(R.string.staff_not_avail));
                return;
            }
        }

        showConfirmDialog(getString(R.string.send_me));

    }

    /**
     * Builds a yes/no dialog from custom_dialog_attachment. sendType reaches sendMessage
     * unchanged, and only when yes is tapped; either button dismisses the dialog. In student mode
     * the title includes the selected class label, and in STAFF_SMS mode it is a fixed prompt.
     */
    public void showConfirmDialog(final String sendType) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        String title = null;
        View layout = inflater.inflate(R.layout.custom_dialog_attachment, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(),
                AlertDialog.THEME_HOLO_LIGHT).create();
        dialog.setView(layout);

        TextView header = (TextView) layout.findViewById(R.id.header);
        TextView btn_no = (TextView) layout.findViewById(R.id.btn_no);
        TextView btn_yes = (TextView) layout.findViewById(R.id.btn_yes);

        if (smsType.equalsIgnoreCase("STUDENT_SMS")) {
            title = getString(R.string.send_message) + " " +
                    multiSpinnerClass.getSelectedItem().toString() + " ..?";
            header.setText(title);
        } else if (smsType.equalsIgnoreCase("STAFF_SMS")) {
            title = getString(R.string.send_this_message);
            header.setText(title);
        }

        header.setText(title);

        AppUtil.setRegularFont(header, getActivity());
        AppUtil.setRegularFontFromAssets(btn_no, getActivity());
        AppUtil.setRegularFontFromAssets(btn_yes, getActivity());

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(sendType);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Turns spinner selections into a comma-separated id list; for example, beans with ids 3, 5
     * and 8 give "3,5,8", and null or empty input gives "". The cast is unchecked, so each element
     * must be a CommonMultiSpinnerBean or the loop throws ClassCastException.
     */
    private String joinIds(List<?> selectedList) {
        String ids = "";
        if (selectedList != null && selectedList.size() > 0) {
            for (CommonMultiSpinnerBean response : (List<CommonMultiSpinnerBean>) selectedList) {
                // An empty ids string means this is the first id, so no separator goes before it.
                if (!TextUtils.isEmpty(ids)) {
                    ids = ids + "," + response.getId();
                } else {
                    ids = String.valueOf(response.getId());
                }
            }
        }
        return ids;
    }

    /**
     * Picks one of four calls from the mode and the sendType label, shows a progress dialog,
     * enqueues the call and starts MainActivity with type NEW_SMS. The activity starts without
     * waiting for the response, since enqueue returns at once. message is whatever saveButton last
     * stored.
     */
    private void sendMessage(String sendType) {
        if (smsType.equalsIgnoreCase("STUDENT_SMS")) {
            if (isConnected(context)) {
                showProgressWithMessage(context, getString(R.string.sending_sms));

                if (sendType.equalsIgnoreCase(getString(R.string.send_sms))) {
                    sendClassSms(classIds, message);
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("type", "NEW_SMS");
                    startActivity(intent);
                } else if (sendType.equalsIgnoreCase(getString(R.string.send_me))) {
                    // Student send-to-yourself goes to myNumber, which is filled only if
                    // loadUser's query returned a User row.
                    sendDepartmentSms(myNumber, message);
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("type", "NEW_SMS");
                    startActivity(intent);
                }
            } else
                showToast(getString(R.string.noInternet));
        } else {
            if (isConnected(context)) {
                showProgressWithMessage(context, getString(R.string.sending_sms));

                if (sendType.equalsIgnoreCase(getString(R.string.send_sms))) {
                    sendStaffSms(staffIds, message, myNumber);
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("type", "NEW_SMS");
                    startActivity(intent);
                } else if (sendType.equalsIgnoreCase(getString(R.string.send_me))) {
                    sendToSelf(message);
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("type", "NEW_SMS");
                    startActivity(intent);
                }
            } else
                showToast(getString(R.string.noInternet));
        }
    }

    /**
     * Sends to the comma-joined staffIds, with the caller's number and the EmployeeId preference
     * as sender. A body equal to the sent_sms string, ignoring case, shows that toast and hides
     * the progress dialog. A null or empty body shows the error toast, and any other text shows
     * nothing.
     */
    private void sendStaffSms(String staffIds, String message, String myNumber) {
        String staffId = String.valueOf(PreferenceService.getInstance().getPreference("EmployeeId"));
        Call<String> call = SendSmsService.getInstance().sendStaffSms(staffIds, message, myNumber, staffId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String smsSent = response.body();
                if (smsSent != null && !TextUtils.isEmpty(smsSent)) {
                    if (smsSent.equalsIgnoreCase(getString(R.string.sent_sms))) {
                        showToast(getString(R.string.sent_sms));
                        hideProgress();
                    }
                } else {
                    showToast(getString(R.string.an_error_occurred));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast(getString(R.string.an_error_occurred));
            }
        });
    }

    /**
     * Sends message with only the EmployeeId preference as target; the response is handled as in
     * sendStaffSms.
     */
    private void sendToSelf(String message) {
        String staffId = String.valueOf(PreferenceService.getInstance().getPreference("EmployeeId"));
        Call<String> call = SendSmsService.getInstance().sendSelfSms(staffId, message);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String smsSent = response.body();
                if (smsSent != null && !TextUtils.isEmpty(smsSent)) {
                    if (smsSent.equalsIgnoreCase(getString(R.string.sent_sms))) {
                        showToast(getString(R.string.sent_sms));
                        hideProgress();
                    }
                } else {
                    showToast(getString(R.string.an_error_occurred));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast(getString(R.string.an_error_occurred));
            }
        });
    }


    /**
     * Sends message to the comma-joined classIds from the class spinner; the response is handled
     * as in sendStaffSms.
     */
    private void sendClassSms(String classIds, String message) {
        Call<String> call = SendSmsService.getInstance().sendSms(classIds, message);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String smsSent = response.body();
                if (smsSent != null && !TextUtils.isEmpty(smsSent)) {
                    if (smsSent.equalsIgnoreCase(getString(R.string.sent_sms))) {
                        showToast(getString(R.string.sent_sms));
                        hideProgress();
                    }
                } else {
                    showToast(getString(R.string.an_error_occurred));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast(getString(R.string.an_error_occurred));
            }
        });
    }

    /**
     * Called only from the student send-to-yourself branch, with myNumber as target; the response
     * is handled as in sendStaffSms.
     */
    private void sendDepartmentSms(String myNumber, String message) {
        Call<String> call = SendSmsService.getInstance().sendDepartmentSms(myNumber, message);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String smsSent = response.body();
                if (smsSent != null && !TextUtils.isEmpty(smsSent)) {
                    if (smsSent.equalsIgnoreCase(getString(R.string.sent_sms))) {
                        showToast(getString(R.string.sent_sms));
                        hideProgress();
                    }
                } else {
                    showToast(getString(R.string.an_error_occurred));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast(getString(R.string.an_error_occurred));
            }
        });
    }

    /*-------------------------------Save Message Button Click------------------------------------*/
    @OnClick(R.id.btn_saveNext)
    public void saveButton() {
        // Only a completely empty field is rejected here; whitespace-only text passes and is
        // saved.
        if ((et_typeSms.getText().toString()).equalsIgnoreCase("")) {
            showToast(getString(R.string.type_message));
        } else {
            // Stored in the field for sendMessage, so the sent text is the text saved at this
            // click.
            message = et_typeSms.getText().toString();
            List<SavedMessages> smsValues = new ArrayList<>();
            SavedMessages savedMessages = new SavedMessages();
            savedMessages.setSmsValue(message);
            smsValues.add(savedMessages);
            // Persists the text as a single SavedMessages row before any recipients are loaded.
            DatabaseOperations.saveList(smsValues, "");
            // The class or department rows come back in onDataLoaded and replace the placeholder
            // spinner items.
            if (smsType.equalsIgnoreCase("STUDENT_SMS")) {
                DatabaseOperations.runQuery(this, R.string.getClasses, "CLASSES");
            } else if (smsType.equalsIgnoreCase("STAFF_SMS")) {
                DatabaseOperations.runQuery(this, R.string.getAdminDepartmentArray, "DEPARTMENT_ARRAY");
            }

            showToast(getString(R.string.msg_saved));

            // Swaps the typing panel for the recipient panel of the current mode and shows the
            // send buttons.
            if (smsType.equalsIgnoreCase("STUDENT_SMS")) {
                rl_mainLayoutSms.setVisibility(View.VISIBLE);
                rl_forStudent.setVisibility(View.VISIBLE);
                rl_forStaff.setVisibility(View.GONE);
            } else {
                rl_mainLayoutSms.setVisibility(View.VISIBLE);
                rl_forStudent.setVisibility(View.GONE);
                rl_forStaff.setVisibility(View.VISIBLE);
            }
            rl_typeMsg.setVisibility(View.GONE);
            rl_btnLayout.setVisibility(View.VISIBLE);

        }
    }

}
