/*
 * Shows a user's email, name and profile picture, all read from a JSON string passed in the
 * launching intent under the key userProfile.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belbevo.demotransport.R;

import org.json.JSONObject;

public class UserProfileActivity extends BaseActivity {
    @BindView(R.id.img_proPic)
    ImageView img_proPic;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_email)
    TextView tv_email;

JSONObject userJson;
 JSONObject dataJson;
 JSONObject pictureJson ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        Intent intent = getIntent();
        String s=intent.getStringExtra("userProfile");
        Log.w("Jsondata",s);

        // Expects the shape {email, name, picture:{data:{url}}}. Bad JSON or a missing key is
        // caught below and only printed, so anything set before the failure stays on screen; for
        // example, a profile without picture still shows its email and name.
        try {
            userJson = new JSONObject(s);
            tv_email.setText(userJson.get("email").toString());
            tv_userName.setText(userJson.get("name").toString());
            pictureJson  = new JSONObject(userJson.get("picture").toString());
            dataJson = new JSONObject(pictureJson.getString("data"));
            // Glide loads the nested url asynchronously into img_proPic.
            Glide.with(this).load(dataJson.getString("url")).into(img_proPic);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
