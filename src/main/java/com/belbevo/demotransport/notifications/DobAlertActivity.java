/*
 * Shows a full-screen birthday greeting made of an animated cake image in a web view, the name
 * passed in the launching intent, a looked-up user photo and a birthday tune that plays until the
 * exit button is pressed. The photo arrives asynchronously: onCreate starts a database query, and
 * the result comes back through onDataLoaded. The media player is created in onCreate and released
 * in onDestroy, so it lives as long as the activity does.
 */
package com.belbevo.demotransport.notifications;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.User;

import java.util.ArrayList;
import java.util.List;

public class DobAlertActivity extends Activity implements DatabaseOperations.LocalDatabase {
    TextView userNameView;
    ImageView userImageView;
    String userImageUrl;
    MediaPlayer mp = null;

    /**
     * Callback for the getUser query started in onCreate. Only the first row is used, and nothing
     * is loaded when the list is empty or the row has no image path, so the image view keeps its
     * layout content.
     */
    @Override
    public void onDataLoaded(List<?> data) {
        ArrayList<User> rows = (ArrayList<User>) data;
        if (rows != null && rows.size() > 0) {
            userImageUrl = rows.get(0).getImagePath();
            if (userImageUrl != null)
                Glide.with(this).load(userImageUrl).into(userImageView);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and fullscreen features must be requested before setContentView, because
        // window features cannot be added once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.dob_alertactivity);
        WebView birthdayView = findViewById(R.id.birthday_view);
        userNameView = findViewById(R.id.userName);
        userImageView = findViewById(R.id.userimg);
        Button exitButton = findViewById(R.id.exit);
        birthdayView.getSettings().setJavaScriptEnabled(true);
        birthdayView.getSettings().setLoadWithOverviewMode(true);
        birthdayView.setScrollbarFadingEnabled(false);
        birthdayView.getSettings().setBuiltInZoomControls(false);
        birthdayView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        birthdayView.getSettings().setSupportZoom(false);
        birthdayView.setVerticalScrollBarEnabled(false);
        birthdayView.setHorizontalScrollBarEnabled(false);
        birthdayView.loadUrl("https://www.picgifs.com/graphics/c/cake/graphics-cake-588482.gif");

        // MyScheduledReceiver puts the "name" extra when it builds the notification intent;
        // without extras the name view keeps its layout text.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String userName = extras.getString("name");
            userNameView.setText(userName);
        }
        DatabaseOperations.runQuery(this, R.string.getUser, "");
        mp = MediaPlayer.create(DobAlertActivity.this, R.raw.happy_birthday);
        mp.start();
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping here halts the tune at once, while the player itself is released only
                // in onDestroy, which finish leads to.
                mp.stop();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releasing and clearing mp frees the player even when the activity ends without the exit
        // button being pressed.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }
}
