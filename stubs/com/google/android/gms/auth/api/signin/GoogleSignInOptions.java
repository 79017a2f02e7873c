/* Stand-in for Google Sign-In's GoogleSignInOptions: only the Play Games sign-in preset. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();
}
