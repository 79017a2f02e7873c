/*
 * Signs a player into Play Games through Google Sign-In, then runs leaderboards and achievements
 * with the last signed-in account. login opens the sign-in screen for a result. The host activity
 * must forward its results to activityResult, which reports success to the callback only for the
 * sign-in request code. Each leaderboard and achievement call first checks for a signed-in account
 * and does nothing without one. The screens open only after their intent task succeeds.
 */
package com.symevel.findthedifference;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Play Games sign-in, leaderboards and achievements. The leaderboard and achievement calls do
 * nothing while no player is signed in.
 */
public class GameHelper {
    private final static String TAG = "GameHelper";
    /**
     * activityResult handles only results carrying this request code and ignores all others.
     */
    private final static int RC_SIGN_IN = 9001;
    /**
     * Request code for the leaderboard and achievement screens; nothing reads their results.
     */
    private final static int RC_UNUSED = 5001;

    private Activity m_Activity;
    private GameCenterCallback m_Callback;
    private GoogleSignInClient m_SignInClient;

    public interface GameCenterCallback {
        void onCallback(boolean success);
    }

    // Play services reads the app id from the manifest; appId is only logged.
    public GameHelper(Activity activity, String appId, GameCenterCallback callback) {
        Log.d(TAG, "GameHelper appId : " + appId);
        m_Activity = activity;
        m_Callback = callback;
        m_SignInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    /**
     * Read again on each call; this class keeps no account of its own.
     */
    private GoogleSignInAccount getAccount() {
        return GoogleSignIn.getLastSignedInAccount(m_Activity);
    }

    public void login() {
        m_Activity.startActivityForResult(m_SignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    public void logout() {
        m_SignInClient.signOut();
    }

    public boolean isLoggedIn() {
        return getAccount() != null;
    }

    private void startScreen(Task<Intent> screen) {
        screen.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                // Runs only when the intent task succeeds; a failed task starts no screen and
                // reports nothing.
                m_Activity.startActivityForResult(intent, RC_UNUSED);
            }
        });
    }

    public void showAllLeaderboards() {
        if (isLoggedIn())
            startScreen(Games.getLeaderboardsClient(m_Activity, getAccount()).getAllLeaderboardsIntent());
    }

    public void submitScore(String id, int score) {
        // The score is sent without waiting for a result or reporting one.
        if (isLoggedIn())
            Games.getLeaderboardsClient(m_Activity, getAccount()).submitScore(id, score);
    }

    public void showAchievements() {
        if (isLoggedIn())
            startScreen(Games.getAchievementsClient(m_Activity, getAccount()).getAchievementsIntent());
    }

    public void unlockAchievement(String id) {
        if (isLoggedIn())
            Games.getAchievementsClient(m_Activity, getAccount()).unlock(id);
    }

    // "" while no player is signed in, like getId.
    public String getDisplayName() {
        return isLoggedIn() ? getAccount().getDisplayName() : "";
    }

    public String getId() {
        return isLoggedIn() ? getAccount().getId() : "";
    }

    // Only the sign-in result is handled; success or failure goes to the callback.
    public void activityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN)
            return;
        // Only success is taken from the task. The account itself is not kept here, because
        // getAccount reads it again whenever it is needed.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        Log.d(TAG, "sign-in result : " + resultCode + ", success : " + task.isSuccessful());
        m_Callback.onCallback(task.isSuccessful());
    }
}
