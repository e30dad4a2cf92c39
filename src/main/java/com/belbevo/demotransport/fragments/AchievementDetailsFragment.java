/*
 * Shows a single achievement record and, when its picture is tapped, a full-screen view of the
 * image. The achievement is read from the arguments in onCreate, and onCreateView binds and styles
 * the views and starts a local user query. populateViews runs only once that query's first row
 * comes back as a User: onDataLoaded settles the student name and then calls it, and every text
 * and the image are filled at that moment and not before. Glide and the image dialog both use the
 * context kept from onAttach.
 */
package com.belbevo.demotransport.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.Achievement;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one achievement, with the student name passed in (the admin's student-details path) or else
 * taken from the local user record, and an image that opens full screen when tapped.
 */
public class AchievementDetailsFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {

    @BindView(R.id.tv_activity_name)
    TextView tv_activity_name;
    @BindView(R.id.iv_imgView)
    ImageView iv_imgView;
    @BindView(R.id.tv_stuNameTxt)
    TextView tv_stuNameTxt;
    @BindView(R.id.tv_achivStuName)
    TextView tv_achivStuName;
    @BindView(R.id.tv_dateName)
    TextView tv_dateName;
    @BindView(R.id.tv_achivDate)
    TextView tv_achivDate;
    @BindView(R.id.tv_levelName)
    TextView tv_levelName;
    @BindView(R.id.tv_levelVal)
    TextView tv_levelVal;
    @BindView(R.id.tv_positionName)
    TextView tv_positionName;
    @BindView(R.id.tv_positionVal)
    TextView tv_positionVal;
    @BindView(R.id.tv_achivDesc)
    TextView tv_achivDesc;
    @BindView(R.id.tv_achivDescView)
    TextView tv_achivDescView;
    /**
     * Set in onAttach, which runs before onCreate and onCreateView, so it is present whenever
     * Glide or the dialog use it.
     */
    private Context context;
    /**
     * Null when the arguments carry no achievement; populateViews then leaves every view as laid
     * out.
     */
    private Achievement.AchievementData achievementData;
    /**
     * Filled in onDataLoaded just before populateViews reads it.
     */
    private String studentName;

    /**
     * position is not stored; the achievement goes into the arguments, under the key read back in
     * onCreate, with the student's name, or null to name the user.
     */
    public static AchievementDetailsFragment newInstance(Achievement.AchievementData achievementData, int position, String studentName) {
        AchievementDetailsFragment fragment = new AchievementDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("SELECTED_ACHIEVEMENT", achievementData);
        args.putString("STUDENT_NAME", studentName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each text gets its value, or the n/a string when the value is null or empty; for example, a
     * null level shows n/a in tv_levelVal. Does nothing when achievementData is null.
     */
    private void populateViews() {
        if (achievementData != null) {
            String actName = achievementData.getActivityName();
            String actDate = achievementData.getActivityDate();
            String level = achievementData.getLevel();
            String position = achievementData.getPositionNo();
            String description = achievementData.getDescription();
            String imgPath = achievementData.getImageFilePath();

            tv_activity_name.setText((actName == null || TextUtils.isEmpty(actName) ? getString(R.string.n_a) : actName));
            tv_achivStuName.setText((studentName == null || TextUtils.isEmpty(studentName) ? getString(R.string.n_a) : studentName));
            tv_achivDate.setText(actDate == null || TextUtils.isEmpty(actDate) ? getString(R.string.n_a) : actDate);
            tv_levelVal.setText(level == null || TextUtils.isEmpty(level) ? getString(R.string.n_a) : level);
            tv_positionVal.setText(position == null || TextUtils.isEmpty(position) ? getString(R.string.n_a) : position);
            tv_achivDescView.setText(description == null || TextUtils.isEmpty(description) ? getString(R.string.n_a) : description);

            // With no path the bundled medal drawable is shown; otherwise Glide loads the path
            // after AppUtil.buildServerUrl turns it into a server URL.
            if (imgPath == null || TextUtils.isEmpty(imgPath)) {
                iv_imgView.setImageResource(R.drawable.medal);
            } else {
                Glide.with(context)
                        .load(AppUtil.buildServerUrl(context, imgPath))
                        .into(iv_imgView);
            }

            iv_imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The path is read again at tap time. An empty one shows the no-image message
                    // and opens nothing, which also covers the medal placeholder.
                    String imagePath = achievementData.getImageFilePath();

                    if (imagePath == null || TextUtils.isEmpty(imagePath)) {
                        showMessage(getString(R.string.no_image));
                        return;
                    }
                    final Dialog dialog = new Dialog(context);
                    // Touches outside the dialog do not close it, so the close text is the
                    // on-screen way out.
                    dialog.setCanceledOnTouchOutside(false);

                    View dialog_layout = LayoutInflater.from(context).inflate(R.layout.show_image_dialog, null);
                    dialog.setContentView(dialog_layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    final ImageView iv_imageShow = (ImageView) dialog_layout.findViewById(R.id.iv_imageShow);
                    TextView tv_close_dialog = (TextView) dialog_layout.findViewById(R.id.tv_close_dialog);

                    // Uses the same URL building as the thumbnail, loaded afresh into the dialog's
                    // own image view.
                    Glide.with(context).load(AppUtil.buildServerUrl(context, imagePath)).into(iv_imageShow);

                    tv_close_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achievement_view_new, container, false);
        ButterKnife.bind(this, view);
        applyFonts();
        // The empty string is the query argument. The rows come back through onDataLoaded, which
        // is the only caller of populateViews.
        DatabaseOperations.runQuery(this, R.string.getUser, "");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDataLoaded(List<?> dataList) {
        // A null or empty result returns at once and leaves the views unfilled.
        if (dataList == null || dataList.isEmpty()) return;

        if (dataList.get(0).getClass() == User.class) {
            if (dataList.get(0).getClass() == User.class) {
                // Bundle.getString with a default returns the user's name when the argument is
                // missing or null. With newInstance(data, 0, null) the local user's name is shown;
                // a name that was passed in wins.
                studentName = getArguments().getString("STUDENT_NAME", ((ArrayList<User>) dataList).get(0).getName());
            }
            populateViews();
        }
    }

    /**
     * Values get the value font, the activity name gets the title font, and the field labels get
     * the caption font. It is called after binding, because the views are null before that.
     */
    public void applyFonts() {
        AppUtil.setValueFont(tv_achivStuName, getActivity());
        AppUtil.setValueFont(tv_achivDate, getActivity());
        AppUtil.setValueFont(tv_levelVal, getActivity());
        AppUtil.setValueFont(tv_positionVal, getActivity());
        AppUtil.setValueFont(tv_achivDescView, getActivity());

        AppUtil.setTitleFont(tv_activity_name, getActivity());
        AppUtil.setCaptionFont(tv_stuNameTxt, getActivity());
        AppUtil.setCaptionFont(tv_dateName, getActivity());
        AppUtil.setCaptionFont(tv_levelName, getActivity());
        AppUtil.setCaptionFont(tv_positionName, getActivity());
        AppUtil.setCaptionFont(tv_achivDesc, getActivity());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this key, achievementData stays null.
        if (getArguments() != null && getArguments().containsKey("SELECTED_ACHIEVEMENT")) {
            achievementData = getArguments().getParcelable("SELECTED_ACHIEVEMENT");
        }
    }


}
