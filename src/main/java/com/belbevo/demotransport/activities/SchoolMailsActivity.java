/*
 * Builds a two-tab screen on top of BaseActivity. An inbox fragment and an outbox fragment are
 * registered on a pager adapter, and that adapter is set on the ViewPager. The TabLayout is then
 * tied to the pager, so each tab is labelled with the title passed to addFragment.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.fragments.SchoolInboxFragment;
import com.belbevo.demotransport.fragments.SchoolOutboxFragment;
import com.belbevo.demotransport.utils.ViewPagerAdapter;

/**
 * The school mailbox for management: the school's inbox and outbox as two tabs.
 */
public class SchoolMailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_tabs);
        setupToolbar();
        ViewPager viewPager = findViewById(R.id.viewPager);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new SchoolInboxFragment(), getString(R.string.inbox_comm));
        pagerAdapter.addFragment(new SchoolOutboxFragment(), getString(R.string.outbox_comm));
        // The tabs come from the two addFragment calls above, in the order they were added.
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
