// Stand-in for Google Sign-In's GoogleSignInClient (com.google.android.gms.auth.api.signin, from
// play-services-auth), which needs Google Play services, absent here. The sign-in intent opens the
// stand-in sign-in screen; as no account is ever signed in, a sign-out has nothing to undo and
// completes at once.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context mContext;

    GoogleSignInClient(Context context) {
        mContext = context;
    }

    public Intent getSignInIntent() {
        return new Intent(mContext, SignInActivity.class);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
