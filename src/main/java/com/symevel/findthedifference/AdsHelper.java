/*
 * Wraps one AdManager for a Cocos2d-x activity: init creates and starts it, then requests loads
 * for the rewarded_video and stage_interstitial types. Loads are always posted to the main looper.
 * Every ad event is forwarded to the AdsCallback, and event code 4 triggers a new load of the same
 * type. The show and hide methods use m_GADAds without a null check, so init must run before them.
 */
package com.symevel.findthedifference;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ads.admob.AdManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.ResizeLayout;

public class AdsHelper
{
  public static Handler UIHandler = new Handler(Looper.getMainLooper());
  final String TAG = "SymeVel-AdsHelper";
  private Cocos2dxActivity m_Activity;
  private ResizeLayout m_FrameLayout;
  private AdManager m_GADAds;
  private int  m_PlayRewardedVideo = 0;
  private int  m_PlayStageInterstitial = 0;
  private AdsCallback m_AdsCallback;

  public AdsHelper(Cocos2dxActivity activity, ResizeLayout layout) {
    this.m_Activity = activity;
    this.m_FrameLayout = layout;
    Log.d(TAG, "AdsManager");
  }

  private static void runOnUI(Runnable r) {
    UIHandler.post(r);
  }

  /**
   * The sources argument only affects the log line, which shows "fb" when none is given; ad types
   * other than the two known ones are ignored, and load results are discarded.
   */
  public void cacheAds(final String adType, final String...sources) {
    Log.d(TAG, "cacheAds - " + (sources.length > 0 ? sources[0] : "fb") + ":" + adType);
    runOnUI(new Runnable() {
      @Override
      public void run() {
        if (adType.equals("rewarded_video")) {
          m_GADAds.loadAd(adType, new AdManager.LoadListener() {
            @Override
            public void onLoadResult(boolean result) {
            }
          });
        } else if (adType.equals("stage_interstitial")) {
          m_GADAds.loadAd(adType, new AdManager.LoadListener() {
            @Override
            public void onLoadResult(boolean result) {
            }
          });
        }
      }
    });
  }

  public interface AdsCallback {
    void onCallback(String type, int event, boolean isSuccess);
  }

  public void hideBanner() {
    m_GADAds.hideBanner();
  }

  public AdsHelper init(AdsCallback callback) {
    Log.d(TAG, "initAds");
    this.m_AdsCallback = callback;
    AdManager adManager = new AdManager();
    adManager.init(m_Activity, m_FrameLayout, new AdManager.AdEventListener() {
      @Override
      public void onAdEvent(String type, int event, boolean isSuccess) {
        if (m_AdsCallback != null) {
          m_AdsCallback.onCallback(type, event, isSuccess);
        }

        if (event == 4) {
          cacheAds(type);
        }
      }
    });
    m_GADAds = adManager;
    cacheAds("rewarded_video");
    cacheAds("stage_interstitial");
    return this;
  }

  public boolean isAvailableAds(String adType) {
    // Unlike the other methods this checks for a missing manager, and a type that is not ready
    // triggers a load, so a later call may return true.
    if (m_GADAds != null && m_GADAds.isReady(adType)) {
      return true;
    }
    cacheAds(adType);
    return false;
  }

  public void playAds(String adType) {
    Log.d(TAG, "playAds");
    if (adType.equals("rewarded_video")) m_PlayRewardedVideo++;
    else if (adType.equals("stage_interstitial")) m_PlayStageInterstitial++;
    if (m_GADAds.isReady(adType)) {
      m_GADAds.showAd(adType);
    }
    else {
      cacheAds(adType);
    }
  }

  /**
   * Returns false and starts a banner load when none is ready, so callers can try again later.
   */
  public boolean showBanner() {
    if (m_GADAds.isBannerReady()) {
      m_GADAds.showBanner();
      return true;
    } else {
      m_GADAds.loadBanner();
      return false;
    }
  }
}
