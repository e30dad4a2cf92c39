/*
 * Lets the user pick a stored SMS text and send it either to chosen recipients or to the user's
 * own number, in one of two modes set by the CHECK_VALUE argument. onCreateView reads the mode,
 * shows the class picker for STUDENT_SMS and the department and staff pickers otherwise, fills the
 * spinners with placeholder entries, then asks DatabaseOperations for saved messages, the user
 * record and the classes or departments. Results come back through onDataLoaded, which tells them
 * apart by the class of the first item. Picking departments starts a network fetch of their staff,
 * and each selection is kept as a comma-separated id string. The send buttons check the spinner
 * text, open a confirmation dialog, and on Yes post through SendSmsService, showing a toast based
 * on the reply body.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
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
 * Receives local query results through onDataLoaded and multi-select changes through
 * onItemsSelected, so it registers itself both as the query callback and as the spinner listener.
 */
public class SavedSmsFragment extends BaseFragment implements DatabaseOperations.LocalDatabase,
		MultiSelectionSpinner.OnMultipleItemsSelectedListener {

	/**
	 * Passed as the tag argument to every MultiSelectionSpinner.setItems call, directly or through
	 * getLogTag.
	 */
	private static final String TAG = SavedSmsFragment.class.getSimpleName();

	/**
	 * Set in onAttach and used for inflating adapters, fonts and connectivity checks; setupViews
	 * casts it to Activity, so the host must be an Activity.
	 */
	private Context context;

	@BindView(R.id.tv_selectSms)
	TextView tv_selectSms;

	@BindView(R.id.tv_spinner_select_sms)
	TextView tv_spinner_select_sms;

	@BindView(R.id.select_sms_spinner)
	Spinner select_sms_spinner;

	@BindView(R.id.tv_selectClass)
	TextView tv_selectClass;

	@BindView(R.id.multiSpinnerClass)
	MultiSelectionSpinner multiSpinnerClass;

	@BindView(R.id.rl_forStaff)
	RelativeLayout rl_forStaff;

	@BindView(R.id.rl_forStudent)
	RelativeLayout rl_forStudent;

	@BindView(R.id.tv_spinner_dropdown_studentClass)
	TextView tv_spinner_dropdown_studentClass;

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

	@BindView(R.id.btn_sendSms)
	Button btn_sendSms;

	@BindView(R.id.btn_sendMe)
	Button btn_sendMe;

	/**
	 * Backed by savedMessages, so appending to that list and calling notifyDataSetChanged is how
	 * loaded messages reach the spinner.
	 */
	private ArrayAdapter<String> smsAdapter;

	/**
	 * Holds class names in student mode and department names in staff mode; it starts as a
	 * one-item placeholder and is replaced when rows load.
	 */
	private String[] classNames;

	private String[] staffNames;

	/**
	 * Position 0 is always the select_sms prompt, and loaded message texts are appended after it.
	 */
	private List<String> savedMessages;

	/**
	 * Comma-joined ids of the selected classes or departments, for example "3,7"; it stays null
	 * until the user makes a selection.
	 */
	String selectedClassIds;

	/**
	 * Comma-joined ids chosen in the staff spinner, sent by sendSmsToStaff.
	 */
	String selectedStaffIds;

	/**
	 * "STUDENT_SMS" selects student mode and any other value selects staff mode. setupViews
	 * tolerates null, but initSpinners and later methods call equalsIgnoreCase on it, so the
	 * argument must be set.
	 */
	String smsMode;

	/**
	 * Mobile number from the first User row; it is the target of send-me in student mode and is
	 * passed along with staff sends.
	 */
	String myMobile;

	/**
	 * Kept empty because Android recreates fragments through a public no-argument constructor; use
	 * newInstance so the mode argument is attached.
	 */
	public SavedSmsFragment() {

	}

	@OnClick(R.id.btn_sendMe)
	public void SendMe() {
		// Each check compares the spinner's current text with a placeholder string, so a spinner
		// still showing its placeholder counts as nothing chosen and stops with a toast. Student
		// mode checks only the message spinner; staff mode also checks the department spinner.
		if (smsMode.equalsIgnoreCase("STUDENT_SMS")) {
			if (select_sms_spinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_sms))) {
				showToast(getString(R.string.select_sms));
				return;
			}
		} else {
			if (select_sms_spinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_sms))) {
				showToast(getString(R.string.select_sms));
				return;
			}
			if (multiSpinnerDepartment.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.department_not_avail))) {
				showToast(getString(R.string.department_not_avail));
				return;
			}
			if (multiSpinnerDepartment.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.staff_not_avail))) {
				showToast(getString(R.string.staff_not_avail));
				return;
			}
		}
		// The resource string passed here is compared again in sendMessage to choose the self-send
		// branch.
		showConfirmDialog(getString(R.string.send_me));
	}

	@OnClick(R.id.btn_sendSms)
	public void SendSms() {
		// Same placeholder checks as SendMe, except that staff mode checks both the department and
		// the staff spinner before confirming.
		if (smsMode.equalsIgnoreCase("STUDENT_SMS")) {
			if (select_sms_spinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_sms))) {
				showToast(getString(R.string.select_sms));
				return;
			}
		} else {
			if (select_sms_spinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_sms))) {
				showToast(getString(R.string.select_sms));
				return;
			}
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


	@RequiresApi
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_view_saved_sms, container, false);
		ButterKnife.bind(this, view);
		// readArguments must run first because setupViews, initSpinners and loadSpinnerData all
		// read smsMode. initSpinners must come before loadSpinnerData because onDataLoaded appends
		// to savedMessages and notifies smsAdapter, both created there.
		readArguments();
		setupViews();
		initSpinners();
		loadSpinnerData();
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@RequiresApi
	private void setupViews() {
		// Exactly one panel is visible: the student panel for STUDENT_SMS, the staff panel for
		// anything else, including null.
		rl_forStaff.setVisibility((smsMode != null && smsMode.equalsIgnoreCase("STUDENT_SMS")) ? View
				.GONE : View.VISIBLE);
		rl_forStudent.setVisibility((smsMode != null && smsMode.equalsIgnoreCase("STUDENT_SMS")) ? View
				.VISIBLE : View.GONE);
		AppUtil.setRegularFontFromAssets(tv_selectSms, (Activity) context);
		AppUtil.setRegularFontFromAssets(tv_selectClass, (Activity) context);
		AppUtil.setRegularFontFromAssets(tv_selectDepartment, (Activity) context);
		AppUtil.setRegularFontFromAssets(tv_selectStaff, (Activity) context);
		AppUtil.setRegularFontFromAssets(btn_sendMe, (Activity) context);
		AppUtil.setRegularFontFromAssets(btn_sendSms, (Activity) context);
		// The dropdown text views get the icon typeface instead of the regular font applied to
		// labels and buttons above.
		tv_spinner_dropdown_department.setTypeface(AppUtil.getSolidIconTypeface(context));
		tv_spinner_dropdown_staff.setTypeface(AppUtil.getSolidIconTypeface(context));
		tv_spinner_dropdown_studentClass.setTypeface(AppUtil.getSolidIconTypeface(context));
		tv_spinner_select_sms.setTypeface(AppUtil.getSolidIconTypeface(context));

	}

	private void initSpinners() {
		// Each multi-spinner starts with a single placeholder entry, null ids and a false flag;
		// setSpinnerItems later replaces these with real items, ids and true.
		if (smsMode.equalsIgnoreCase("STUDENT_SMS")) {
			classNames = new String[1];
			classNames[0] = getString(R.string.class_not_found);
			multiSpinnerClass.setItems(classNames, null, false, TAG);
		} else {
			classNames = new String[1];
			classNames[0] = getString(R.string.department_not_avail);
			multiSpinnerDepartment.setItems(classNames, null, false, TAG);
			staffNames = new String[1];
			staffNames[0] = getString(R.string.staff_not_avail);
			multiSpinnerStaff.setItems(staffNames, null, false, TAG);
		}
		savedMessages = new ArrayList<>();
		// The list was just created, so this always adds the prompt, which keeps it at position 0
		// where the send buttons test for it.
		if (savedMessages.size() == 0) {
			savedMessages.add(getString(R.string.select_sms));
		}
		smsAdapter = new ArrayAdapter<>(context, R.layout.layout_spinner_textview, savedMessages);
		select_sms_spinner.setAdapter(smsAdapter);
	}

	private void loadSpinnerData() {
		// Three queries run, each answered through onDataLoaded; the third asks for classes in
		// student mode and for departments otherwise.
		DatabaseOperations.runQuery(this, R.string.getSavedMessages, "");
		DatabaseOperations.runQuery(this, R.string.getUser, "");
		DatabaseOperations.runQuery(this, smsMode.equalsIgnoreCase
				("STUDENT_SMS") ? R.string.getClasses : R.string.getAdminDepartmentArray,
				smsMode.equalsIgnoreCase("STUDENT_SMS") ? "CLASSES" : "DEPARTMENT_ARRAY");
	}

	/**
	 * Dispatches on the exact runtime class of the first item: User rows set myMobile, ClassesData
	 * rows fill the class or department spinner, and SavedMessages rows extend the message list.
	 * Null or empty results and any other type are ignored, so the placeholders stay.
	 */
	@Override
	public void onDataLoaded(List<?> items) {
		String[] classIds;
		int index;
		if (items != null && items.size() > 0) {
			if (items.get(0).getClass() == User.class) {
				@SuppressWarnings("unchecked") ArrayList<User> userArrayList =
						(ArrayList<User>) items;
				if (userArrayList.size() > 0) {
					myMobile = (userArrayList.get(0).getMobileNo());
				}
			} else if (items.get(0).getClass() == ClassesData.class) {
				// Department rows show up only if they arrive as ClassesData, since this is the
				// only branch that fills the department spinner. For example, rows {id 3, "A"} and
				// {id 7, "B"} give names ["A","B"] and ids ["3","7"].
				classNames = new String[items.size()];
				classIds = new String[items.size()];
				index = 0;
				for (ClassesData sectionsData : (List<ClassesData>) items) {
					classNames[index] = sectionsData.getName();
					classIds[index] = String.valueOf(sectionsData.getId());
					index++;
				}
				setSpinnerItems(classIds);
			} else if (items.get(0).getClass() == SavedMessages.class) {
				// Messages are appended after the prompt without clearing, so a second load of
				// saved messages would add them again.
				for (SavedMessages data : (List<SavedMessages>) items) {
					savedMessages.add(data.getSmsValue());
				}
				smsAdapter.notifyDataSetChanged();
			}

		}
	}

	/**
	 * Swaps the placeholder for real names and ids, makes the spinner clickable and registers this
	 * fragment under the key that onItemsSelected switches on.
	 */
	private void setSpinnerItems(String[] classIds) {
		if (smsMode.equalsIgnoreCase("STUDENT_SMS")) {
			multiSpinnerClass.setClickable(true);
			multiSpinnerClass.setItems(classNames, classIds, true, TAG);
			multiSpinnerClass.setListener(this, true,
					"CLASS_LIST_SPINNER");
		} else {
			multiSpinnerDepartment.setClickable(true);
			multiSpinnerDepartment.setItems(classNames, classIds, true, TAG);
			multiSpinnerDepartment.setListener(this, true,
					"DEPARTMENT_LIST_SPINNER");
		}
	}

	@Override
	public void onItemsSelected(List<?> selectedItems, String key) {
		String classSelected;
		// The key names the spinner whose selection changed. Class and department choices both go
		// to selectedClassIds, and only a department change also fetches staff.
		if (key.equalsIgnoreCase("CLASS_LIST_SPINNER")) {
			classSelected = joinIds(selectedItems);
			selectedClassIds = classSelected;
		} else if (key.equalsIgnoreCase("DEPARTMENT_LIST_SPINNER")) {
			classSelected = joinIds(selectedItems);
			selectedClassIds = classSelected;
			// Each department change starts a new staff fetch, and the staff spinner is rebuilt
			// from that response.
			loadStaffList(classSelected);

		} else if (key.equalsIgnoreCase("STAFF_LIST_SPINNER")) {
			classSelected = joinIds(selectedItems);
			selectedStaffIds = classSelected;
		}
	}

	// Joins the ids of the selected items into a comma-separated string.
	private String joinIds(List<?> selectedItems) {
		// Selected ids 3 and 7 give "3,7". A null or empty list gives "". The cast expects every
		// selected item to be a CommonMultiSpinnerBean.
		String classSelected = "";
		if (selectedItems != null && selectedItems.size() > 0) {
			for (CommonMultiSpinnerBean bean : (List<CommonMultiSpinnerBean>)
					selectedItems) {
				if (!TextUtils.isEmpty(classSelected)) {
					classSelected +=
							"," + bean.getId();
				} else {
					classSelected = String.valueOf(bean
							.getId());
				}
			}
		}
		return classSelected;
	}

	/**
	 * Index callbacks are not used; selections are handled only through onItemsSelected.
	 */
	@Override
	public void onIndicesSelected(List<Integer> list, String key) {

	}

	/**
	 * Stores the mode under CHECK_VALUE, the key readArguments reads it back from.
	 */
	public static SavedSmsFragment newInstance(String smsMode) {
		SavedSmsFragment fragment = new SavedSmsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("CHECK_VALUE", smsMode);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void readArguments() {
		Bundle args = getArguments();
		// Missing arguments or a missing key leave smsMode null.
		if (args != null && args.containsKey("CHECK_VALUE")) {
			smsMode = args.getString("CHECK_VALUE");
		}
	}

	@SuppressWarnings("unchecked")
	private void loadStaffList(String classId) {

		// classId is the comma-joined department id string. Without a connection only a message is
		// shown, and the staff spinner keeps its earlier items.
		if (AppUtil.isNetworkConnected(context)) {
			showProgressDialog(context, getString(R.string.getting_list_employee));
			SendSmsService.getStaffApi().getStaffList(classId).enqueue(new Callback<StaffInfoBean>() {
				@Override
				public void onResponse(@NonNull Call<StaffInfoBean> call, @NonNull Response<StaffInfoBean> response) {
					// A response with a null body or null data leaves the staff spinner unchanged.
					StaffInfoBean staffInfoBean = response.body();
					// The progress dialog opened above is hidden even when the body or its data is
					// null.
					hideProgressDialog();
					if (staffInfoBean != null) {
						List<StaffInfoBean.StaffInfoBeanData> staffInfoBeanDataList = staffInfoBean.getData();
						if (staffInfoBeanDataList != null) {
							int index = 0;
							staffNames = new String[staffInfoBeanDataList.size()];
							String[] classIds = new String[staffInfoBeanDataList.size()];
							for (StaffInfoBean.StaffInfoBeanData data : staffInfoBeanDataList) {
								staffNames[index] = data.getName();
								classIds[index] = String.valueOf(data.getId());
								index++;
							}
							multiSpinnerStaff.setClickable(true);
							// Installs the fetched names and ids under STAFF_LIST_SPINNER, so
							// later staff picks set selectedStaffIds.
							multiSpinnerStaff.setItems(staffNames, classIds, true,  getLogTag());
							multiSpinnerStaff.setListener(SavedSmsFragment.this,
									true, "STAFF_LIST_SPINNER");
						}
					}
				}

				@Override
				public void onFailure(@NonNull Call<StaffInfoBean> call, @NonNull Throwable t) {
					// A failed fetch only hides the progress dialog; no message is shown and the
					// staff spinner keeps its earlier items.
					hideProgressDialog();
				}
			});
		} else {
			showMessage(context,getString(R.string.noInternet));
		}
	}

	/**
	 * typeStatus is the send_sms or send_me string and is passed unchanged to sendMessage when Yes
	 * is tapped. Both buttons dismiss the dialog.
	 */
	public void showConfirmDialog(final String typeStatus) {

		final AlertDialog alertDialog;
		LayoutInflater inflater = LayoutInflater.from(getActivity());

		View dialogContent = inflater.inflate(R.layout.custom_dialog_attachment, null);

		alertDialog = new AlertDialog.Builder(getActivity(),
				AlertDialog.THEME_HOLO_LIGHT).create();
		alertDialog.setView(dialogContent);

		TextView dialogHeader = (TextView) dialogContent.findViewById(R.id.header);
		TextView btnNo = (TextView) dialogContent.findViewById(R.id.btn_no);
		TextView btnYes = (TextView) dialogContent.findViewById(R.id.btn_yes);
		// In student mode the header is send_message, a space, the class spinner's current text
		// and " ..?". Staff mode uses the fixed send_this_message text.
		String smsStudentText = smsMode.equalsIgnoreCase("STUDENT_SMS") ? getString(R.string.send_message) + " " + multiSpinnerClass.getSelectedItem().toString() + " ..?" : getString(R.string.send_this_message);

		dialogHeader.setText(smsStudentText);
		AppUtil.setRegularFont(dialogHeader, getActivity());
		AppUtil.setRegularFontFromAssets(btnNo, getActivity());
		AppUtil.setRegularFontFromAssets(btnYes, getActivity());
		btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		btnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendMessage(typeStatus);
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}

	private void sendMessage(String action) {
		// The message sent is the text shown in the spinner, which the send buttons have already
		// checked is not the prompt.
		String message = select_sms_spinner.getSelectedItem().toString();
		if (smsMode.equalsIgnoreCase("STUDENT_SMS")) {
			if (isConnected(context)) {
				// The progress dialog opened here is hidden by the chosen send method's callbacks,
				// whether the call succeeds or fails.
				showProgressDialog(context, getString(R.string.sending_sms));
				if (action.equalsIgnoreCase(getString(R.string.send_sms))) {
					sendSmsToClasses(selectedClassIds, message);
				} else if (action.equalsIgnoreCase(getString(R.string.send_me))) {
					sendSmsToUser(myMobile, message);
				}
			} else {
				showToast(getString(R.string.noInternet));
			}
		} else {
			if (isConnected(context)) {
				showProgressDialog(context, getString(R.string.sending_sms));
				if (action.equalsIgnoreCase(getString(R.string.send_sms))) {
					// Staff-mode bulk send passes the selected staff ids together with the user's
					// own mobile number.
					sendSmsToStaff(selectedStaffIds, message, myMobile);
				} else if (action.equalsIgnoreCase(getString(R.string.send_me))) {
					// Staff-mode self-send addresses the user by the stored EmployeeId rather than
					// by mobile number.
					sendMessageToEmployee(message);
				}
			} else {
				showToast(getString(R.string.noInternet));
			}
		}
	}

	/**
	 * Posts the comma-joined class ids with the message text and turns the reply body into a
	 * success or error toast.
	 */
	private void sendSmsToClasses(String classIds, String message) {
		SendSmsService.getInstance().sendSms(classIds, message)
				.enqueue(new Callback<String>() {
					@Override
					public void onFailure(Call<String> call, Throwable t) {
						hideProgressDialog();
						showToast(getString(R.string.an_error_occurred));
					}

					@Override
					public void onResponse(Call<String> call, Response<String> response) {
						String catchResponse = response.body();
						hideProgressDialog();
						if (catchResponse != null && !TextUtils.isEmpty(catchResponse)) {
							// Success is recognised only when the body equals the sent_sms string;
							// any other non-empty body shows an error.
							if (catchResponse.equalsIgnoreCase(getString(R.string.sent_sms))) {
								showToast(getString(R.string.sent_sms));
							} else {
								showToast(getString(R.string.an_error_occurred));
							}
						} else {
							showToast(getString(R.string.an_error_occurred));
						}
					}
				});
	}

	/**
	 * Sends to a single mobile number through the sendDepartmentSms call; here it is used with
	 * myMobile for the student-mode self-send.
	 */
	private void sendSmsToUser(String mobileNo, String message) {
		SendSmsService.getInstance().sendDepartmentSms(mobileNo, message).enqueue(new Callback<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {
				hideProgressDialog();
				showToast(getString(R.string.an_error_occurred));
			}

			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				String catchResponse = response.body();
				hideProgressDialog();
				if (catchResponse != null && !TextUtils.isEmpty(catchResponse)) {
					// Same rule as sendSmsToClasses: only a body equal to the sent_sms string,
					// ignoring case, counts as success.
					if (catchResponse.equalsIgnoreCase(getString(R.string.sent_sms))) {
						showToast(getString(R.string.sent_sms));
					} else {
						showToast(getString(R.string.an_error_occurred));
					}
				} else {
					showToast(getString(R.string.an_error_occurred));
				}
			}
		});
	}

	private void sendSmsToStaff(String staffIds, String message,
								String mobileNo) {
		// The EmployeeId preference value is converted with String.valueOf before it is sent as
		// the fourth parameter.
		SendSmsService.getInstance().sendStaffSms(staffIds, message
				, mobileNo, String.valueOf(PreferenceService.getInstance().getValue
						("EmployeeId"))).enqueue(new Callback<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {
				hideProgressDialog();
				showToast(getString(R.string.an_error_occurred));
			}

			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				String catchResponse = response.body();
				hideProgressDialog();
				// A null, empty or unexpected body shows the generic error toast.
				if (catchResponse != null && !TextUtils.isEmpty(catchResponse)) {
					if (catchResponse.equalsIgnoreCase(getString(R.string.sent_sms))) {
						showToast(getString(R.string.sent_sms));
					} else {
						showToast(getString(R.string.an_error_occurred));
					}
				} else {
					showToast(getString(R.string.an_error_occurred));
				}
			}
		});
	}

	private void sendMessageToEmployee(String message) {
		// Sends the message to the employee identified by the EmployeeId preference.
		SendSmsService.getInstance().sendSelfSms(String.valueOf(PreferenceService
				.getInstance().getValue("EmployeeId")), message)
				.enqueue(new Callback<String>() {
					@Override
					public void onFailure(Call<String> call, Throwable t) {
						hideProgressDialog();
						showToast(getString(R.string.an_error_occurred));
					}

					@Override
					public void onResponse(Call<String> call, Response<String> response) {
						String catchResponse = response.body();
						hideProgressDialog();
						// Success is again recognised only when the body equals the sent_sms
						// string.
						if (catchResponse != null && !TextUtils.isEmpty(catchResponse)) {
							if (catchResponse.equalsIgnoreCase(getString(R.string.sent_sms))) {
								showToast(getString(R.string.sent_sms));
							} else {
								showToast(getString(R.string.an_error_occurred));
							}
						} else {
							showToast(getString(R.string.an_error_occurred));
						}
					}
				});
	}

	/**
	 * Package-private access to TAG, used by the staff-list callback when it installs the staff
	 * spinner items.
	 */
	static String getLogTag() {
		return TAG;
	}
}
