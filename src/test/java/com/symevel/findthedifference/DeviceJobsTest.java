/*
 * Tests AppActivity's static device jobs on a launched activity, from app and device info through
 * networking, encryption, links, reviews, sharing, analytics, crash data and vibration. Outcomes
 * are read from Robolectric shadows: the next started activity, the latest toast, package manager
 * entries, and log lines gathered by StartApp.logs.
 */
package com.symevel.findthedifference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    /**
     * The store web page for this package, expected to open when it is the only link that
     * resolves.
     */
    private static final String WEB = "http://play.google.com/store/apps/details?id=com.symevel.findthedifference";

    private static Intent chosen(AppActivity activity) {
        // Share and mail jobs go through a chooser. The real intent is the chooser's EXTRA_INTENT,
        // and a started activity that is not a chooser fails here.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void resolves(String url) {
        // Registers a resolver for a VIEW intent on exactly this URL, so that with checkActivities
        // on, only this link can be started.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), new ResolveInfo());
    }

    @Test
    public void infoValuesComeFromTheManifestAndTheHost() {
        AppActivity activity = StartApp.launch();
        // The id is set after launch and before getUniqueIdentifier, which must give it back
        // unchanged.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");

        assertEquals("googleplay", AppActivity.getStore());
        assertEquals("1.0.10", AppActivity.getAppVersion());
        assertEquals("com.symevel.findthedifference", AppActivity.getPackageIdentifier());
        // The expected agent is the model, the app version and the OS release joined by slashes,
        // ending with a fixed "/(35)".
        assertEquals(Build.MODEL + "/1.0.10/" + Build.VERSION.RELEASE + "/(35)", AppActivity.getUserAgent());
        assertEquals("a1b2c3d4", AppActivity.getUniqueIdentifier());
    }

    @Test
    public void notConnectedWithoutNetworkOrWithAnotherKind() {
        AppActivity activity = StartApp.launch();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AppActivity.checkInternetConnected());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        // A connected Ethernet network must also count as not connected.
        assertFalse(AppActivity.checkInternetConnected());
    }

    @Test
    public void decodeGivesBackWhatEncodeMadeOnlyWithTheSameKey() {
        StartApp.launch();
        // The encoded text must differ from the input and decode back only under the same key;
        // decoding with another key must not give the input.
        String encoded = AppActivity.encode("stage-key", "{\"stage\":12,\"life\":3}");

        assertNotEquals("{\"stage\":12,\"life\":3}", encoded);
        assertEquals("{\"stage\":12,\"life\":3}", AppActivity.decode("stage-key", encoded));
        assertNotEquals("{\"stage\":12,\"life\":3}", AppActivity.decode("other-key", encoded));
    }

    @Test
    public void openUrlViewsTheLinkOrShowsAToast() {
        AppActivity activity = StartApp.launch();
        // With checkActivities on, starting an intent that nothing resolves is refused, so the
        // first openURL must fall back to the toast and start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        AppActivity.openURL("https://example.com/news");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("You don't have any app that can open this link", ShadowToast.getTextOfLatestToast());

        resolves("https://example.com/news");
        AppActivity.openURL("https://example.com/news");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/news", started.getDataString());
    }

    @Test
    public void openReviewPageFallsBackToTheWebPage() {
        AppActivity activity = StartApp.launch();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only the web page resolves, so the test expects it to be the activity that starts.
        resolves(WEB);

        AppActivity.openReviewPage();

        assertEquals(WEB, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void requestReviewOpensTheStorePageOnlyWithoutThePlayStore() {
        AppActivity activity = StartApp.launch();

        // Without a Play Store package installed, the store page opens through a market link once
        // the looper idles.
        AppActivity.requestReview();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.symevel.findthedifference", shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Once the Play Store package is installed, no activity starts and the review ends with
        // the thank-you log line.
        shadowOf(activity.getPackageManager()).installPackage(store);
        AppActivity.requestReview();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(StartApp.logs("FindDiffApp").contains("Review Completed, Thank You!"));
    }

    @Test
    public void shareAndMailChoosersCarryTheirContent() {
        AppActivity activity = StartApp.launch();

        // The invite's subject is the given text, and its body is the fixed share link from
        // FacebookHelper's constant.
        AppActivity.sharedInvite("Play with me");
        Intent invite = chosen(activity);
        assertEquals("Play with me", invite.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://puzzlestudio.example/shutterspot", invite.getStringExtra(Intent.EXTRA_TEXT));

        AppActivity.sharedImageAndURL("My photo", "content://com.symevel.findthedifference/shot.png");
        Intent image = chosen(activity);
        assertEquals("My photo", image.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Uri.parse("content://com.symevel.findthedifference/shot.png"), image.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", image.getType());

        // The mail body is "User ID" followed directly by the id, with no space between them.
        AppActivity.sendSupportMail("7731");
        Intent mail = chosen(activity);
        assertArrayEquals(new String[] {"support@puzzlestudio.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("User ID7731", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void analyticsEventsGoOutByNameWithTheirParameters() {
        StartApp.launch();
        // Clears the launch-time logs so that only the calls below are compared.
        ShadowLog.clear();

        AppActivity.errorLog("no save file");
        AppActivity.paymentLog("consume", "7731", "ok");
        AppActivity.fbEventBuyHint(2);
        AppActivity.fbEventBuyLife(3);
        AppActivity.fbEventStage(14);
        AppActivity.fbEventLandmark(20);
        // Four FIRAppEvent calls and fbEventPlayCount make five calls, but only four entries
        // follow landmark, so one of these five must log nothing under this tag.
        for (int value = 1; value <= 4; value++) AppActivity.FIRAppEvent(value);
        AppActivity.fbEventPlayCount();

        assertEquals(List.of("error_log Bundle[{error=no save file}]",
                "payment_log Bundle[{useridx=7731, type=consume, message=ok}]",
                "hint Bundle[{index=2}]", "life Bundle[{index=3}]", "stage Bundle[{level=14}]",
                "landmark Bundle[{level=20}]", "stage5 Bundle[{index=1}]", "stage10 Bundle[{index=1}]",
                "stage20 Bundle[{index=1}]", "stageplay Bundle[{index=1}]"), StartApp.logs("FirebaseAnalytics"));
    }

    @Test
    public void crashReportsGetTheUserIdAndStage() {
        StartApp.launch();
        ShadowLog.clear();

        // The user id and the stage are expected as two log lines in that order.
        AppActivity.setCrashlyics("7731", 14);

        assertEquals(List.of("userId=7731", "stage=14"), StartApp.logs("FirebaseCrashlytics"));
    }

    @Test
    public void playVibrationVibratesFor20Ms() {
        AppActivity activity = StartApp.launch();

        // The argument 0 still gives a vibration of 20 ms, as read back from the shadow vibrator.
        AppActivity.playVibration(0);

        assertEquals(20, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }
}
