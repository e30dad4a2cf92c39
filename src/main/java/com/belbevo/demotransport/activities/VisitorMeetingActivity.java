/*
 * Shows the visitor's name, organisation and photo from the intent extras. Both buttons go through
 * answer, which starts MeetingRemarkActivity with the visitor id and the status and closes this
 * screen.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.bumptech.glide.Glide;

/**
 * A visitor asking to meet the employee, opened from the "Visitor" push message with the
 * visitor's ID, NAME, IMAGE and ORG: accepting or rejecting hands the visitor's id and the status
 * (2 accepted, 3 rejected) to MeetingRemarkActivity, which sends it.
 */
public class VisitorMeetingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_meeting);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_visitorName)).setText(intent.getStringExtra("NAME"));
        ((TextView) findViewById(R.id.tv_visitorOrg)).setText(intent.getStringExtra("ORG"));
        String image = intent.getStringExtra("IMAGE");
        // Glide loads the photo only when a non-empty image is given; otherwise the layout's own
        // image stays.
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).into((ImageView) findViewById(R.id.iv_visitor));
        }
        findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID extra is read on each tap; status 2 accepts.
                answer(intent.getStringExtra("ID"), "2");
            }
        });
        findViewById(R.id.btn_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(intent.getStringExtra("ID"), "3");
            }
        });
    }

    private void answer(String visitorId, String status) {
        Intent intent = new Intent(this, MeetingRemarkActivity.class);
        // FROM carries this class's simple name, VisitorMeetingActivity, telling the next screen
        // where it was opened from.
        intent.putExtra("FROM", VisitorMeetingActivity.class.getSimpleName());
        intent.putExtra("ID", visitorId);
        intent.putExtra("STATUS", status);
        startActivity(intent);
        // Finishing means that going back from the next screen does not return to the request.
        finish();
    }
}
