/* Stand-in for Google Sign-In's GoogleSignInClient: makes the sign-in screen's intent and signs out. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }

    /**
     * Returns no Task, unlike Google Sign-In's signOut.
     */
    public void signOut() {
        GoogleSignIn.lastAccount = null;
    }
}
