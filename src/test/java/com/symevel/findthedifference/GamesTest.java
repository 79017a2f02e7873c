/*
 * Checks AppActivity's Google Play Games path under Robolectric: sign-in and sign-out, the player
 * fields, score and achievement submits, and the achievements and leaderboard screens. Each test
 * starts from launchSignedOut, which launches the app, calls initGameCenter and then signs out, so
 * every test begins signed out. The test plays the host through answer: it idles the main looper
 * so the screen has been started, checks the screen's action, returns the given result and idles
 * again so the callback has run. Native callbacks are read from ShadowAppActivity, and client
 * calls from the log tags that StartApp.logs reads.
 */
package com.symevel.findthedifference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * One signed-in account answer shared by the tests: g-1234 comes back from getPlayerID and
     * Mira as the playername field.
     */
    private static final Intent ACCOUNT = new Intent()
            .putExtra(GoogleSignIn.EXTRA_ID, "g-1234").putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Mira");

    private static AppActivity launchSignedOut() {
        AppActivity activity = StartApp.launch();
        AppActivity.initGameCenter();
        AppActivity.signOut();
        return activity;
    }

    /** Answers the started screen with the given result, as the host does. */
    private static void answer(AppActivity activity, String action, int resultCode, Intent data) {
        // Idling first lets a screen that is started from a posted task appear before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, screen.getAction());
        shadowOf(activity).receiveResult(screen, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signIn(AppActivity activity, int resultCode, Intent data) {
        AppActivity.signin();
        answer(activity, GoogleSignIn.ACTION_SIGN_IN, resultCode, data);
    }

    @Test
    public void signInGivesTheAccountUntilSignOut() {
        AppActivity activity = launchSignedOut();

        signIn(activity, Activity.RESULT_OK, ACCOUNT);

        assertEquals(List.of(List.of(true)), ShadowAppActivity.of("onSignCallback"));
        assertTrue(AppActivity.isSignedIn());
        assertEquals("Mira", AppActivity.getPlayerAccountField("playername"));
        assertEquals("g-1234", AppActivity.getPlayerID());
        AppActivity.signOut();
        assertFalse(AppActivity.isSignedIn());
        assertEquals("", AppActivity.getPlayerID());
    }

    @Test
    public void cancelledSignInCallsBackFalse() {
        AppActivity activity = launchSignedOut();

        // A cancel with no data must call back false once and leave no account behind.
        signIn(activity, Activity.RESULT_CANCELED, null);

        assertEquals(List.of(List.of(false)), ShadowAppActivity.of("onSignCallback"));
        assertFalse(AppActivity.isSignedIn());
    }

    @Test
    public void submitsGoToTheNamedIdsAndUnknownNamesAreDropped() {
        // Scores and unlocks need an account, so the submits run after a successful sign-in.
        signIn(launchSignedOut(), Activity.RESULT_OK, ACCOUNT);

        AppActivity.submitLeaderboard("leaderboard_stage", 120);
        AppActivity.submitLeaderboard("no_such_leaderboard", 7);
        AppActivity.submitAchieved("achievement_first_stage", 1);
        AppActivity.submitAchieved("no_such_achievement", 1);

        // Only the known leaderboard's submit reaches the client, so the score 7 sent for the
        // unknown name appears nowhere.
        assertEquals(List.of("submitScore CgkI0000000001EAIQAQ 120"), StartApp.logs("LeaderboardsClient"));
        assertEquals(List.of("unlock CgkI0000000001EAIQAg"), StartApp.logs("AchievementsClient"));
    }

    @Test
    public void screensStartOnlyWhenSignedIn() {
        AppActivity activity = launchSignedOut();
        // Signed out, showAchievements starts nothing, even after the looper has run.
        AppActivity.showAchievements();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        signIn(activity, Activity.RESULT_OK, ACCOUNT);
        AppActivity.showAchievements();
        // Closing a screen is no sign-in result.
        answer(activity, AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(List.of(true)), ShadowAppActivity.of("onSignCallback"));
        AppActivity.showLeaderboard("leaderboard_stage");
        // Closing the leaderboard screen is checked under
        // LeaderboardsClient.ACTION_SHOW_LEADERBOARDS, even though one leaderboard name was
        // passed.
        answer(activity, LeaderboardsClient.ACTION_SHOW_LEADERBOARDS, Activity.RESULT_CANCELED, null);
    }
}
