/*
 * Shows recognised speech in a single padded TextView that is built in code rather than from a
 * layout. onCreate launches the platform speech-recognition intent with the free-form language
 * model. onActivityResult then puts the first transcript of the returned list into that view.
 */
package com.belbevo.demotransport.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import com.belbevo.demotransport.R;

import java.util.ArrayList;

/**
 * Speech to text (a teacher's long press on the dashboard photo): asks the device's speech
 * recognizer for what was said and shows it.
 */
public class SpeechToTextActivity extends BaseActivity {

    /**
     * This request code is matched in onActivityResult so that results from other launches are
     * ignored.
     */
    private static final int SPEECH_REQUEST = 124;
    private TextView spoken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spoken = new TextView(this);
        spoken.setPadding(32, 32, 32, 32);
        setContentView(spoken);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            startActivityForResult(intent, SPEECH_REQUEST);
        } catch (ActivityNotFoundException e) {
            spoken.setText(R.string.no_speech_start);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition, a different request or a missing result intent leaves the view
        // unchanged.
        if (requestCode != SPEECH_REQUEST || resultCode != RESULT_OK || data == null) return;
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // An empty or absent result list also leaves the view as it was.
        if (results != null && !results.isEmpty()) spoken.setText(results.get(0));
    }
}
