/*
 * Sets up a two-tab SMS screen. The CHECK_VALUE extra from the launching intent is handed
 * unchanged to both the new-SMS fragment and the saved-SMS fragment. Both are added to the pager
 * adapter, in that order, before the TabLayout is tied to the ViewPager.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.fragments.NewSmsFragment;
import com.belbevo.demotransport.fragments.SavedSmsFragment;
import com.belbevo.demotransport.utils.ViewPagerAdapter;

/**
 * The SMS portal: a new SMS and the saved ones, for students (CHECK_VALUE STUDENT_SMS) or staff
 * (STAFF_SMS).
 */
public class SendSmsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_tabs);
        setupToolbar();
        // This is null when the intent carries no CHECK_VALUE, and both fragments receive it as it
        // is.
        String checkValue = getIntent().getStringExtra("CHECK_VALUE");
        ViewPager viewPager = findViewById(R.id.viewPager);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(NewSmsFragment.newInstance(checkValue), getString(R.string.new_sms_comm));
        pagerAdapter.addFragment(SavedSmsFragment.newInstance(checkValue), getString(R.string.saved_sms_comm));
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
