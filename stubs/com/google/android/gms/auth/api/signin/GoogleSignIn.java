/*
 * Stand-in for Google Sign-In's GoogleSignIn: sign-in services are not rebuilt. The sign-in screen
 * is the host's, started for a result from getSignInIntent; a result carrying EXTRA_ID and
 * EXTRA_DISPLAY_NAME signs that account in and is kept as the last signed-in account, any other
 * result (a cancelled screen) fails.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    public static final String EXTRA_ID = "com.google.android.gms.auth.ID";
    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.DISPLAY_NAME";
    static GoogleSignInAccount lastAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Kept only in memory, so it is gone with the process, unlike Google Sign-In, which stores
        // it.
        return lastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (id == null) {
            return new Task<>(false, null);
        }
        lastAccount = new GoogleSignInAccount(id, data.getStringExtra(EXTRA_DISPLAY_NAME));
        return new Task<>(true, lastAccount);
    }
}
