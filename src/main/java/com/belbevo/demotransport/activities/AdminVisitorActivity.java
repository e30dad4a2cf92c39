package com.belbevo.demotransport.activities;

import android.os.Bundle;

import com.belbevo.demotransport.R;

/**
 * The school's visitor register for admins: parent and other visitors.
 */
public class AdminVisitorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_tabs);
        setupToolbar();
    }
}
