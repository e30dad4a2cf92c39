/*
 * Handles a Facebook Graph request's JSON reply for GuestUserLoginActivity. It opens
 * UserProfileActivity and passes the reply as a string extra keyed by the user_profile string
 * resource, and it ignores a null JSON object.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;

import com.belbevo.demotransport.R;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class ProfileRequestCallback implements GraphRequest.GraphJSONObjectCallback {

    GuestUserLoginActivity activity;

    public ProfileRequestCallback(GuestUserLoginActivity context){
        activity = context;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        if ( object == null ) {
            return;
        }
        Intent intent = new Intent( activity, UserProfileActivity.class );
        intent.putExtra( activity.getString( R.string.user_profile ), object.toString( ) );
        activity.startActivity( intent );
    }
}
