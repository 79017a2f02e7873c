/*
 * Drives AppActivity's Facebook login and share paths under Robolectric, with the test acting as
 * the host that answers the login screen. Each test launches through StartApp.launch, which also
 * clears the recorded native callbacks, and calls initFacebook before any login or share call.
 * logIn starts the login screen, answers it with a result intent, then idles the main looper so
 * queued work runs before the assertions read ShadowAppActivity's record. The token helper builds
 * the result intent, with the expiry in epoch milliseconds.
 */
package com.symevel.findthedifference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    /** Logs in through the login screen, which answers with the given result. */
    private static void logIn(AppActivity activity, int resultCode, Intent data) {
        AppActivity.facebookLogin();
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(List.of("public_profile"), screen.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
        // receiveResult hands the answer back under the request code the screen was started with,
        // which is the code LoginManager's callback listens for.
        shadowOf(activity).receiveResult(screen, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent token(String token, long expires) {
        return new Intent().putExtra(LoginManager.EXTRA_TOKEN, token).putExtra(LoginManager.EXTRA_EXPIRES, expires);
    }

    @Test
    public void loginGivesAnUnexpiredTokenUntilLogout() {
        AppActivity activity = StartApp.launch();
        AppActivity.initFacebook();

        // Expiry one minute ahead (60000 ms), so the token is live and facebookCheckLogin can be
        // true.
        logIn(activity, Activity.RESULT_OK, token("EAAnew", System.currentTimeMillis() + 60000));
        assertEquals(List.of(List.of(true, "EAAnew")), ShadowAppActivity.of("onFacebookCallback"));
        assertTrue(AppActivity.facebookCheckLogin());
        AppActivity.facebookLogout();
        assertEquals("", AppActivity.facebookGetAccessToken());
        assertFalse(AppActivity.facebookCheckLogin());

        // Expiry one second in the past: the token is still stored and returned, but
        // facebookCheckLogin is false because isExpired compares the expiry with the current time.
        logIn(activity, Activity.RESULT_OK, token("EAAold", System.currentTimeMillis() - 1000));
        assertEquals("EAAold", AppActivity.facebookGetAccessToken());
        assertFalse(AppActivity.facebookCheckLogin());
    }

    @Test
    public void cancelledOrFailedLoginCallsBackFalse() {
        AppActivity activity = StartApp.launch();
        AppActivity.initFacebook();

        // RESULT_CANCELED with no data takes LoginManager's cancel branch; the second answer is OK
        // but carries only EXTRA_ERROR, so it takes the error branch and passes that message on.
        logIn(activity, Activity.RESULT_CANCELED, null);
        logIn(activity, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ERROR, "network unreachable"));

        assertEquals(List.of(List.of(false, "cancel"), List.of(false, "network unreachable")),
                ShadowAppActivity.of("onFacebookCallback"));
    }

    @Test
    public void shareDialogSharesTheTextWithTheStoreLink() {
        AppActivity activity = StartApp.launch();
        AppActivity.initFacebook();

        AppActivity.facebookShareDialog("I found all 7 differences!");

        // The share screen is started as a plain activity, not for a result, so
        // getNextStartedActivity finds it.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDialog.ACTION_SHARE, share.getAction());
        assertEquals("I found all 7 differences!", share.getStringExtra(ShareDialog.EXTRA_QUOTE));
        // The link is not in the call's argument, so AppActivity supplies it itself.
        assertEquals("https://puzzlestudio.example/shutterspot", share.getStringExtra(ShareDialog.EXTRA_LINK));
    }
}
