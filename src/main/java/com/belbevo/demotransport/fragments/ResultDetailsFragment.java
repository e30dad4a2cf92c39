/*
 * Shows one result's file name as an underlined link and, on a tap, offers to open the file from
 * the server. newInstance stores the result as a parcelable argument, onCreate reads it back, and
 * onCreateView binds the label and calls bindResultName to set its text and click listener. A tap
 * with a file path leads to openResultFile, which builds a full URL with AppUtil and, once the
 * user confirms a dialog, hands the URL to a viewing app.
 */
package com.belbevo.demotransport.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.Result;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;

public class ResultDetailsFragment extends BaseFragment {
    @BindView(R.id.tv_resultName)
    TextView tv_resultName;

    //Context
    private Context context;
    /**
     * Read from the arguments in onCreate(), which runs before onCreateView, so bindResultName sees it
     * there.
     */
    private Result.ResultData resultData;

    private void bindResultName() {
        // With no result passed in, the label keeps its layout text and gets no click listener.
        if (resultData != null) {
            final String fileName = resultData.getFileName();
            final String filePath = resultData.getFilePath();
            String viewResult = getString(R.string.view_result);
            String baseStr = viewResult + " "+ fileName;
            // The underline covers the whole string, prefix included; a null or empty file name is
            // not shown this way, because the check below falls back to the n_a text.
            SpannableString spannableString = new SpannableString(baseStr);
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            tv_resultName.setText(fileName == null || TextUtils.isEmpty(fileName) ? getString(R.string.n_a) : spannableString);
            tv_resultName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is captured when the view is bound; an empty or null path shows the
                    // no_data_download message instead of opening the dialog.
                    if (filePath != null && !TextUtils.isEmpty(filePath)) {
                        openResultFile(filePath);
                    } else {
                        showMessage(getString(R.string.no_data_download));
                    }
                }
            });
        }
    }

    private void openResultFile(String filePath) {
        // Uses the context stored in onAttach to turn the relative file path into a full URL.
        final String fileUrl = AppUtil.buildServerUrl(context, filePath);
        LogUtils.log("", ">>>>>  Path (Result): " + fileUrl);
        AppUtil.showConfirmDialog(context, new Listeners.DialogListener() {
            @Override
            public void onPositiveClick(DialogInterface dialog) {
                Uri myUri = Uri.parse(fileUrl);
                if (myUri != null) {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, myUri);
                    // With no app able to handle the URL, nothing opens.
                    try {
                        context.startActivity(myIntent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.log("", ">>>>>  No app for link (Result): " + fileUrl);
                    }
                    // The dialog is cancelled after the launch attempt, including when no app
                    // could handle the link.
                    dialog.cancel();
                } else {
                    showMessage(getString(R.string.no_data_download));
                }
            }

            @Override
            public void onNegativeClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        }, context.getString(R.string.download_alert_message), true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_view, container, false);
        ButterKnife.bind(this, view);
        // Both calls use tv_resultName, so they must run after ButterKnife.bind.
        applyTypeface();
        // resultData was already read from the arguments in onCreate.
        bindResultName();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void applyTypeface() {
        AppUtil.setRegularFont(tv_resultName, getActivity());
    }

    public static ResultDetailsFragment newInstance(Result.ResultData resData) {
        ResultDetailsFragment fragment = new ResultDetailsFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate().
        args.putParcelable("SELECTED_RESULT", resData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("SELECTED_RESULT")) {
            // If the key is absent, resultData stays null and bindResultName leaves the label as
            // it is.
            resultData = getArguments().getParcelable("SELECTED_RESULT");
        }
    }
}
