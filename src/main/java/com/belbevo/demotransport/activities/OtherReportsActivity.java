package com.belbevo.demotransport.activities;

import android.os.Bundle;

import com.belbevo.demotransport.R;

/**
 * Online reports, opened from the dashboard's "onlinereport" item.
 */
public class OtherReportsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_reports);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
    }
}
