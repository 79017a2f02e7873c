/*
 * Drives AppActivity's ad calls on a launched activity. The results are read from the
 * onAdsCallback calls that ShadowAppActivity records and from the banner view. Every step that may
 * post work is followed by idle, so callbacks and view changes have happened before the
 * assertions. Both rewarded_video and stage_interstitial must be ready once initAds has run.
 */
package com.symevel.findthedifference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static void idle() {
        // Runs everything queued on the main looper; until then, work posted to Robolectric's
        // paused looper waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardedAdPlaysWithRewardAndIsLoadedAgain() {
        StartApp.launch();
        AppActivity.initAds();
        idle();
        assertTrue(AppActivity.isReadyAds("rewarded_video"));
        assertTrue(AppActivity.isReadyAds("stage_interstitial"));

        AppActivity.playAds("rewarded_video");
        idle();
        // Each recorded call is an ad name, a number and two flags. A rewarded play must give
        // exactly these two calls in this order, and the second has its first flag set.
        assertEquals(Arrays.asList(Arrays.asList("rewarded_video", 2, false, false), Arrays.asList("rewarded_video", 4, true, false)),
                ShadowAppActivity.of("onAdsCallback"));
        // The ad is ready again right after playing, so every play must be followed by a new load.
        assertTrue(AppActivity.isReadyAds("rewarded_video"));
    }

    @Test
    public void interstitialPlaysWithoutRewardAndIsLoadedAgain() {
        StartApp.launch();
        AppActivity.initAds();
        idle();
        AppActivity.playAds("stage_interstitial");
        idle();
        // Only the second recorded call is checked. Its first flag stays false, unlike the
        // rewarded play.
        assertEquals(Arrays.asList("stage_interstitial", 4, false, false), ShadowAppActivity.of("onAdsCallback").get(1));
        assertTrue(AppActivity.isReadyAds("stage_interstitial"));
    }

    @Test
    public void withoutNetworkRewardedLoadFails() {
        AppActivity activity = StartApp.launch();
        // Clearing the active network before initAds makes the rewarded load record a single call
        // and leaves the ad not ready.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppActivity.initAds();
        idle();
        assertEquals(Arrays.asList(Arrays.asList("rewarded_video", 1, false, false)), ShadowAppActivity.of("onAdsCallback"));
        assertFalse(AppActivity.isReadyAds("rewarded_video"));
    }

    @Test
    public void bannerLoadsThenShowsAndHides() {
        AppActivity activity = StartApp.launch();
        AppActivity.initAds();
        idle();
        // The first showBanner returns false because the banner is not yet shown. After idle lets
        // the queued work run, the next call returns true.
        assertFalse(AppActivity.showBanner());
        idle();
        assertTrue(AppActivity.showBanner());
        idle();
        ViewGroup frameLayout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The banner is expected as the last child of the frame that is the first view under the
        // content root.
        AdView banner = (AdView) frameLayout.getChildAt(frameLayout.getChildCount() - 1);
        assertEquals(View.VISIBLE, banner.getVisibility());

        AppActivity.hideBanner();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        // After hideBanner, showBanner returns true at once, and the same banner is visible again
        // after idle.
        assertTrue(AppActivity.showBanner());
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
