package com.belbevo.demotransport.activities;

import android.os.Bundle;

import com.belbevo.demotransport.R;

/**
 * Staff search form of the management: a department and a staff name, searched in
 * AdminStaffListActivity.
 */
public class AdminStaffDetailsFormActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_student_staff_details);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
    }
}
