/*
 * Wraps Google Mobile Ads for a Cocos2d-x activity: one banner view at the bottom of a supplied
 * layout, plus one cached rewarded ad and one cached interstitial, chosen by the strings
 * "rewarded_video" or "stage_interstitial". init must run first: it stores the activity and
 * listener and queues banner creation on the main handler, so banner calls queued later on the
 * same handler find the view. loadAd fills the cache through the load callbacks, isReady checks
 * it, and showAd plays a cached ad. The shared full-screen callback then clears that cache entry
 * and reports show and dismiss events, using currentAdType and rewardGranted as set by showAd.
 */
package ads.admob;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.symevel.findthedifference.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.ResizeLayout;

public class AdManager {

    /**
     * Bound to the main looper, so every runnable posted through runOnMainThread runs on the UI
     * thread in the order it was posted; the banner methods rely on that order.
     */
    public static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Gets ad events as a type string, an integer event code and whether a reward was earned; this
     * class sends code 1 when a rewarded load fails, 2 when a full-screen ad shows and 4 when one
     * is dismissed.
     */
    public interface AdEventListener {
        void onAdEvent(final String adType, final int adEventType, final boolean reward);
    }

    /**
     * Gets the outcome of a loadAd request; one instance is shared by both ad types.
     */
    public interface LoadListener {
        void onLoadResult(boolean loaded);
    }

    private Cocos2dxActivity activity;

    private RewardedAd rewardedAd;
    private InterstitialAd interstitialAd;

    /**
     * Set to true only by the banner AdListener once an ad has loaded, and never reset here.
     */
    private boolean bannerVisible = false;
    /**
     * Stops showBanner from queuing a second load while one is pending; it stays true after a
     * failed load, so showBanner then does nothing.
     */
    private boolean bannerLoadRequested = false;
    /**
     * Reset by showAd and set by the reward callback; its value is sent with the dismiss event.
     */
    private boolean rewardGranted = false;
    /**
     * Type last passed to showAd; the shared full-screen callback reads it to pick which cached ad
     * to clear.
     */
    private String currentAdType = "";

    /**
     * Overwritten on each loadAd call, so when loads of both types overlap, every result goes to
     * the latest listener.
     */
    private LoadListener loadListener = null;
    private AdEventListener eventListener = null;

    private AdView bannerView;

    private static void runOnMainThread(Runnable r) {
        MAIN_HANDLER.post(r);
    }

    /**
     * Caches the ad and attaches the shared full-screen callback before telling the load listener,
     * so isReady already returns true when the listener hears true.
     */
    private RewardedAdLoadCallback rewardedLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd ad) {
            super.onAdLoaded(ad);
            rewardedAd = ad;
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
            if (loadListener != null) {
                loadListener.onLoadResult(true);
            }

        }

        // The cache stays null, the load listener gets false and, for this type only, the event
        // listener also gets code 1 with no reward.
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            super.onAdFailedToLoad(adError);
            if (loadListener != null) {
                loadListener.onLoadResult(false);
            }
            if (eventListener != null) {
                eventListener.onAdEvent("rewarded_video", 1, false);
            }

        }
    };


    /**
     * Same caching flow as the rewarded callback, for interstitials.
     */
    private InterstitialAdLoadCallback interstitialLoadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            super.onAdLoaded(ad);
            interstitialAd = ad;
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            if (loadListener != null) {
                loadListener.onLoadResult(true);
            }
        }

        // Clears the cached interstitial and reports false to the load listener; the event
        // listener is not called for this type.
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Log.i("OnlineMatch-GADAds", adError.getMessage());
            interstitialAd = null;
            if (loadListener != null) {
                loadListener.onLoadResult(false);
            }

        }
    };

    /**
     * Shared by both full-screen ad types, so only currentAdType tells it which one is on screen.
     */
    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        // Clearing the cached ad makes isReady false and lets the next loadAd start a new request,
        // since loadAd only loads when the cache is null.
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            if (currentAdType.equals("stage_interstitial")) {
                interstitialAd = null;
            } else if (currentAdType.equals("rewarded_video")) {
                rewardedAd = null;
            }

            // Code 4 carries rewardGranted, which is true only if the reward callback fired during
            // this showing.
            if (eventListener != null) {
                eventListener.onAdEvent(currentAdType, 4, rewardGranted);
            }
        }

        // Clears the cache the same way so a new load can start, but sends no event.
        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            if (currentAdType.equals("stage_interstitial")) {
                interstitialAd = null;
            } else if (currentAdType.equals("rewarded_video")) {
                rewardedAd = null;
            }

        }

        // Code 2 never carries a reward.
        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            if (eventListener != null) {
                eventListener.onAdEvent(currentAdType, 2, false);
            }

        }
    };


    /**
     * Builds a request with mediation extras and loads only when no ad of that type is cached; if
     * one is cached, or adType matches neither string, no request is made and the listener is
     * never called.
     */
    public void loadAd(final String adType, LoadListener listener) {
        loadListener = listener;

        if (adType.equals("rewarded_video")) {
            FacebookExtras facebookExtras = new FacebookExtras();
            Bundle extras = facebookExtras.build();
            AdRequest adRequestReward = new AdRequest.Builder()
                    .addNetworkExtrasBundle(FacebookAdapter.class, extras)
                    .build();

            if (rewardedAd == null) { //reward not loaded
                RewardedAd.load(activity.getApplicationContext(),
                        activity.getApplicationContext().getResources().getString(R.string.rewared_video),
                        adRequestReward,
                        rewardedLoadCallback);
            }
        } else if (adType.equals("stage_interstitial")) {
            FacebookExtras facebookExtras = new FacebookExtras();
            Bundle extras = facebookExtras.build();
            AdRequest adRequestInterstitial = new AdRequest.Builder()
                    .addNetworkExtrasBundle(FacebookAdapter.class, extras)
                    .build();

            if (interstitialAd == null) {
                InterstitialAd.load(activity.getApplicationContext(),
                        activity.getApplicationContext().getResources().getString(R.string.stage_interstitial),
                        adRequestInterstitial,
                        interstitialLoadCallback);
            }
        }
    }

    /**
     * Does nothing before init's runnable has created the view, and only changes VISIBLE to GONE.
     */
    public void hideBanner() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView == null)
                    return;

                if (bannerView.getVisibility() == View.VISIBLE) {
                    bannerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns this for chaining; bannerView stays null until the posted runnable below runs on the
     * main thread.
     */
    public AdManager init(final Cocos2dxActivity activity, final ResizeLayout frameLayout, final AdEventListener listener) {

        // Loads are not held back until initialization completes; the completion callback is
        // empty.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        this.activity = activity;
        eventListener = listener;

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                bannerView = new AdView(activity);
                bannerView.setAdSize(AdSize.BANNER);
                bannerView.setAdUnitId(activity.getResources().getString(R.string.banner));
                bannerView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Only the flag changes here; the view's visibility is left to showBanner
                        // and hideBanner.
                        bannerVisible = true;
                    }
                });
                // Anchored at the bottom centre of the supplied layout at its own wrap-content
                // size.
                frameLayout.addView(bannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            }
        });

        return this;
    }

    /**
     * True only when an ad of the given type is cached; any other string gives false.
     */
    public boolean isReady(String adType) {
        Log.d("OnlineMatch-GADAds", "GAD isReady");

        if (adType.equals("rewarded_video")) {
            Log.d("OnlineMatch-GADAds", "GAD isReady m_RewardedVideoAd");
            if (rewardedAd != null) {
                return true;
            }
        } else if (adType.equals("stage_interstitial")) {
            if (interstitialAd != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * True once any banner ad has loaded, even while the view is hidden.
     */
    public boolean isBannerReady() {
        return bannerView != null && bannerVisible;
    }

    /**
     * Needs init called earlier: bannerView is set by init's runnable, which sits ahead of this
     * one in the main handler queue, or bannerView.loadAd throws a NullPointerException.
     */
    public void loadBanner() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {

                bannerLoadRequested = true;
                AdRequest request = new AdRequest.Builder().build();
                bannerView.loadAd(request);
            }
        });
    }

    /**
     * Example: the first call with nothing loaded queues loadBanner; a second call before the load
     * finishes returns at bannerLoadRequested; once onAdLoaded sets bannerVisible, a call turns a
     * GONE view back to VISIBLE.
     */
    public void showBanner() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!bannerVisible) {
                    if (bannerLoadRequested) {
                        return;
                    } else {
                        // loadBanner posts a further runnable, so the load starts after this one
                        // returns.
                        loadBanner();
                    }
                } else if (bannerVisible) {
                    if (bannerView == null)
                        return;

                    if (bannerView.getVisibility() == View.GONE) {
                        bannerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Both fields are set on the calling thread before the show is queued, so this showing's
     * callbacks read them; with no cached ad of the type, nothing shows and no event is sent.
     */
    public void showAd(final String adType) {

        currentAdType = adType;
        // the reward flag belongs to the ad about to be shown
        rewardGranted = false;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (adType.equals("rewarded_video")) {
                    if (rewardedAd != null) {
                        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                rewardGranted = true;
                            }
                        });
                    }
                } else if (adType.equals("stage_interstitial")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(activity);
                    }
                }
            }
        });

    }
}
