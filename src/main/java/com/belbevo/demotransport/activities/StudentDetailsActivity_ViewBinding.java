/*
 * Connects StudentDetailsActivity's @BindView fields and its @OnClick method to views in the
 * inflated layout. The constructor calls super first so the base binding handles its share, then
 * looks up each id in source and casts the view to the field's type. Utils reports a missing or
 * wrongly typed view with the quoted field description.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.CircularImageView;

public class StudentDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity whose fields this binding fills; the btnMore listener calls back into it.
     */
    private StudentDetailsActivity target;

    /**
     * The btnMore view that received the click listener here, held alongside the target.
     */
    private View btnMoreView;

    @UiThread
    public StudentDetailsActivity_ViewBinding(final StudentDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rlClass = Utils.findRequiredViewAsType(source, R.id.rlClass, "field 'rlClass'", RelativeLayout.class);
        target.llAddressAndButton = Utils.findRequiredViewAsType(source, R.id.llAddressAndButton, "field 'llAddressAndButton'", LinearLayout.class);
        target.llStudentInfo = Utils.findRequiredViewAsType(source, R.id.llStudentInfo, "field 'llStudentInfo'", LinearLayout.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
        target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
        target.tv_classData = Utils.findRequiredViewAsType(source, R.id.tv_classData, "field 'tv_classData'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_addressMain = Utils.findRequiredViewAsType(source, R.id.tv_addressMain, "field 'tv_addressMain'", TextView.class);
        target.tv_addressData = Utils.findRequiredViewAsType(source, R.id.tv_addressData, "field 'tv_addressData'", TextView.class);
        // btnMore is looked up once and used twice, cast into the field and given the click
        // handler, which is why its description names both the field and onMoreClick.
        view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMoreClick'");
        target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", Button.class);
        btnMoreView = view;
        // DebouncingOnClickListener ignores a click that arrives while a previous one is still
        // being handled, so a fast double tap toggles the pages only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreClick();
            }
        });
        // The remaining lookups follow the same pattern; the photo view must be a
        // CircularImageView or the cast fails.
        target.iv_stuImgDetail = Utils.findRequiredViewAsType(source, R.id.iv_stuImgDetail, "field 'iv_stuImgDetail'", CircularImageView.class);
        target.tv_nameTextView = Utils.findRequiredViewAsType(source, R.id.tv_nameTextView, "field 'tv_nameTextView'", TextView.class);
        target.tv_admsnNo = Utils.findRequiredViewAsType(source, R.id.tv_admsnNo, "field 'tv_admsnNo'", TextView.class);
        target.tv_mobilNo = Utils.findRequiredViewAsType(source, R.id.tv_mobilNo, "field 'tv_mobilNo'", TextView.class);
        target.tv_admsnNoVal = Utils.findRequiredViewAsType(source, R.id.tv_admsnNoVal, "field 'tv_admsnNoVal'", TextView.class);
        target.tv_mobilNoVal = Utils.findRequiredViewAsType(source, R.id.tv_mobilNoVal, "field 'tv_mobilNoVal'", TextView.class);
        target.tv_familyDetail = Utils.findRequiredViewAsType(source, R.id.tv_familyDetail, "field 'tv_familyDetail'", TextView.class);
        target.tv_motherTxt = Utils.findRequiredViewAsType(source, R.id.tv_motherTxt, "field 'tv_motherTxt'", TextView.class);
        target.tv_motherMobTxt = Utils.findRequiredViewAsType(source, R.id.tv_motherMobTxt, "field 'tv_motherMobTxt'", TextView.class);
        target.tv_fatherTxt = Utils.findRequiredViewAsType(source, R.id.tv_fatherTxt, "field 'tv_fatherTxt'", TextView.class);
        target.tv_fatherMobTxt = Utils.findRequiredViewAsType(source, R.id.tv_fatherMobTxt, "field 'tv_fatherMobTxt'", TextView.class);
        target.tv_motherName = Utils.findRequiredViewAsType(source, R.id.tv_motherName, "field 'tv_motherName'", TextView.class);
        target.tv_motherMob = Utils.findRequiredViewAsType(source, R.id.tv_motherMob, "field 'tv_motherMob'", TextView.class);
        target.tv_fatherName = Utils.findRequiredViewAsType(source, R.id.tv_fatherName, "field 'tv_fatherName'", TextView.class);
        target.tv_fatherMob = Utils.findRequiredViewAsType(source, R.id.tv_fatherMob, "field 'tv_fatherMob'", TextView.class);
        target.tv_fatherEmail = Utils.findRequiredViewAsType(source, R.id.tv_fatherEmail, "field 'tv_fatherEmail'", TextView.class);
        target.tv_motherEmail = Utils.findRequiredViewAsType(source, R.id.tv_motherEmail, "field 'tv_motherEmail'", TextView.class);
        target.tv_motherEmailText = Utils.findRequiredViewAsType(source, R.id.tv_motherEmailText, "field 'tv_motherEmailText'", TextView.class);
        target.tv_FatherEmailText = Utils.findRequiredViewAsType(source, R.id.tv_FatherEmailText, "field 'tv_FatherEmailText'", TextView.class);
    }

}
