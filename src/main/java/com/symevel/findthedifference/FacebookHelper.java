/*
 * Wraps the Facebook SDK for one activity. init registers a single login callback that reports
 * every later login outcome to the FbCallback, and login only starts the read-permission flow. The
 * host activity must pass its activity results to onActivityResult so that the CallbackManager can
 * deliver those outcomes. init must run before onActivityResult, because the manager is created
 * there. The token queries read the SDK's current access token, and shareDialog opens a link share
 * with the given quote.
 */
package com.symevel.findthedifference;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

/**
 * Facebook login and link sharing. A login calls back (true, access token), (false, "cancel") or
 * (false, the error's message).
 */
public class FacebookHelper {
    // The link that AppActivity.sharedInvite shares for the Google Play build.
    private final static String SHARE_LINK = "https://puzzlestudio.example/shutterspot";

    private Activity m_Activity;
    /**
     * Null until init runs, so calling onActivityResult before init throws a NullPointerException.
     */
    private CallbackManager m_CallbackManager;
    private FbCallback m_Callback;

    public interface FbCallback {
        void onCallback(boolean success, String message);
    }

    public FacebookHelper(Activity activity) {
        m_Activity = activity;
    }

    public FacebookHelper init(FbCallback callback) {
        m_Callback = callback;
        m_CallbackManager = CallbackManager.Factory.create();
        // The callback is registered on the shared LoginManager, so it receives the outcome of
        // every later login flow, not only those started here.
        LoginManager.getInstance().registerCallback(m_CallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                m_Callback.onCallback(true, result.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                m_Callback.onCallback(false, "cancel");
            }

            @Override
            public void onError(FacebookException error) {
                m_Callback.onCallback(false, error.getMessage());
            }
        });
        return this;
    }

    public void login() {
        // Asks only for public_profile. The outcome does not come back as a return value; it
        // arrives later through the callback registered in init.
        LoginManager.getInstance().logInWithReadPermissions(m_Activity, Arrays.asList("public_profile"));
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    public String getAccessToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Gives an empty string rather than null when there is no token. An expired token is still
        // returned, unlike in checkLogin.
        return token != null ? token.getToken() : "";
    }

    public boolean checkLogin() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // True only when a token exists and has not expired.
        return token != null && !token.isExpired();
    }

    public void shareDialog(String text) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setQuote(text)
                .setContentUrl(Uri.parse(SHARE_LINK))
                .build();
        new ShareDialog(m_Activity).show(content);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every result to the manager, which picks out the ones that belong to the SDK's
        // flows.
        m_CallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
