// Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms.auth.api.signin, from
// play-services-auth), which needs Google Play services, absent here. No Google account is ever
// signed in: the sign-in screen (SignInActivity) answers cancelled, unless a test's own call to
// setTestAccount gives the account that the next sign-in answers with.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String EXTRA_ACCOUNT = "account";
    private static GoogleSignInAccount testAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // The options are ignored here; the real client asks for the scopes and account fields
        // they name.
        return new GoogleSignInClient(activity);
    }

    /** No account is kept on this device. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    /** The account in the sign-in screen's answer, or a failure with the status cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getParcelableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        return Tasks.forResult(account);
    }

    /** For tests only: the account that the next sign-in answers with, once. */
    public static synchronized void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    static synchronized GoogleSignInAccount takeTestAccount() {
        GoogleSignInAccount account = testAccount;
        testAccount = null;
        return account;
    }
}
