/*
 * Shows one SMS from the history list. onCreate reads the message passed as MESSAGE_DATA and fills
 * the recipient, date and text views, with the "To:" and "Message:" labels in the bold face and
 * the values in the regular one. context is assigned before populateMessageViews, which casts it
 * to Activity for the typeface helpers.
 */
package com.belbevo.demotransport.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CustomTypefaceSpan;

public class SMSHistoryDetailActivity extends BaseActivity {
	
	/**
	 * The activity itself, set in onCreate.
	 */
	private Context context;
	private MessageResponseModel.Message message;
	@BindView(R.id.tv_to)
	TextView tv_to;
	@BindView(R.id.tv_date)
	TextView tv_date;
	@BindView(R.id.tv_message)
	TextView tv_message;
	@BindView(R.id.rl_main)
	RelativeLayout rl_main;
	
	private void readIntentData() {
		
		Intent intentData = getIntent();
		// Without the extra, message stays null and only the date's typeface is set.
		if (intentData.hasExtra("MESSAGE_DATA")) {
			message = intentData.getParcelableExtra("MESSAGE_DATA");
		}
	}
	
	private void populateMessageViews() {
		
		Typeface semiboldTypeface = AppUtil.getBoldTypeface((Activity) context);
		Typeface regularTypeface = AppUtil.getRegularTypeface((Activity) context);
		tv_date.setTypeface(regularTypeface);
		if (message != null) {
			String toEmail = message.getTo();
			String messageStr = message.getMessage();
			String date = message.getDate();
			// An empty recipient leaves just "To: ", while an empty message shows N/A.
			String to = "To: " + (toEmail == null || TextUtils.isEmpty(toEmail) ? "" : toEmail);
			String msg = "Message: " + (messageStr == null || TextUtils.isEmpty(messageStr) ? "N/A" : messageStr);
			if (date != null && !TextUtils.isEmpty(date)) {
				// The stored dd-MM-yyyy date is shown as dd MMM yyyy; with no date, tv_date keeps
				// its layout text.
				date = AppUtil.convertDateFormat(date, "dd-MM-yyyy", "dd MMM yyyy");
				tv_date.setText(date);
			}
			SpannableString toSpannableString = new SpannableString(to);
			// Span 0-3 covers "To:" in bold, and 3 to the end covers the space and address. Below,
			// 0-8 covers "Message:", which is 8 characters. EXCLUSIVE_INCLUSIVE lets text added at
			// a span's end join that span.
			toSpannableString.setSpan(new CustomTypefaceSpan("", semiboldTypeface), 0, 3, Spanned
					.SPAN_EXCLUSIVE_INCLUSIVE);
			toSpannableString.setSpan(new CustomTypefaceSpan("", regularTypeface), 3, to.length(), Spanned
					.SPAN_EXCLUSIVE_INCLUSIVE);
			tv_to.setText(toSpannableString);
			
			SpannableString messageSpannableString = new SpannableString(msg);
			messageSpannableString.setSpan(new CustomTypefaceSpan("", semiboldTypeface), 0, 8, Spanned
					.SPAN_EXCLUSIVE_INCLUSIVE);
			messageSpannableString.setSpan(new CustomTypefaceSpan("", regularTypeface), 8, msg.length(), Spanned
					.SPAN_EXCLUSIVE_INCLUSIVE);
			tv_message.setText(messageSpannableString);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_history_detail);
		//Binding views
		ButterKnife.bind(this);
		
		//Assigning context
		context = this;
		
		//setup Toolbar
		setupToolbar();
		
		readIntentData();
		populateMessageViews();
	}
}
