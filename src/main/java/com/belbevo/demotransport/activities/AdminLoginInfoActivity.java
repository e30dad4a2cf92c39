package com.belbevo.demotransport.activities;

import android.os.Bundle;

/**
 * Admin screen with the teacher and student logins of a seven-day window, as a chart and a table.
 */
public class AdminLoginInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
