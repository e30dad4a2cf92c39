/*
 * Reads four trip counts from int extras under the EXTRA_ keys and formats each into its text
 * view; the toolbar's home button closes the screen.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.belbevo.demotransport.R;

import butterknife.ButterKnife;

/**
 * The summary of a finished bus trip: how many students boarded, did not board, other and in all.
 */
public class EndTripActivity extends BaseActivity {
    /**
     * Callers put int extras under these keys; a missing extra is shown as 0.
     */
    public static final String EXTRA_PRESENT = "present";
    public static final String EXTRA_ABSENT = "absent";
    public static final String EXTRA_OTHERS = "others";
    public static final String EXTRA_TOTAL = "total";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_trip);
        ButterKnife.bind(this);
        setupToolbar();
        ((TextView) findViewById(R.id.tv_present)).setText(getString(R.string.trip_boarded, getIntent().getIntExtra(EXTRA_PRESENT, 0)));
        ((TextView) findViewById(R.id.tv_absent)).setText(getString(R.string.trip_not_boarded, getIntent().getIntExtra(EXTRA_ABSENT, 0)));
        ((TextView) findViewById(R.id.tv_other)).setText(getString(R.string.trip_others, getIntent().getIntExtra(EXTRA_OTHERS, 0)));
        ((TextView) findViewById(R.id.tv_total)).setText(getString(R.string.trip_total, getIntent().getIntExtra(EXTRA_TOTAL, 0)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes this screen rather than navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
