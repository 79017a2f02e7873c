/*
 * Stand-in for the Facebook SDK's LoginManager: the login screen is the host's, started for a
 * result. RESULT_CANCELED cancels; EXTRA_TOKEN (EXTRA_EXPIRES: epoch ms, absent for never) becomes
 * the current access token; else an error with the EXTRA_ERROR message.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_PERMISSIONS = "com.facebook.PERMISSIONS";
    public static final String EXTRA_TOKEN = "com.facebook.TOKEN";
    public static final String EXTRA_EXPIRES = "com.facebook.EXPIRES";
    public static final String EXTRA_ERROR = "com.facebook.ERROR";
    private static final int REQUEST_CODE = 0xFB01;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
                return;
            }
            String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
            if (token == null) {
                callback.onError(new FacebookException(data == null ? null : data.getStringExtra(EXTRA_ERROR)));
                return;
            }
            AccessToken accessToken = new AccessToken(token, new Date(data.getLongExtra(EXTRA_EXPIRES, Long.MAX_VALUE)));
            AccessToken.setCurrentAccessToken(accessToken);
            callback.onSuccess(new LoginResult(accessToken));
        });
    }

    /**
     * Starts the intent without checking the permissions; the SDK rejects publish permissions here
     * with a FacebookException.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Clears only the token, while the SDK's logOut also clears the current profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
