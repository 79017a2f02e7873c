/*
 * Acts as the game's Android activity and as the static bridge that native game code calls into.
 * Methods that touch helpers or Firebase reach the live instance through m_Self and
 * m_FirebaseAnalytics, and onCreate sets both, so those methods need onCreate to have run first.
 * initGameCenter, initAds, initInapp and initFacebook create the helper objects. Every later
 * helper call checks its helper for null and then does nothing, returns a default or reports a
 * failure state. Helper results take two hops before reaching the static native callbacks: they
 * are posted to the main looper through UIHandler, then handed to Cocos2dxHelper.runOnGLThread.
 */
package com.symevel.findthedifference;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AppActivity extends Cocos2dxActivity {
    /**
     * The live activity, set in onCreate and read by every static bridge method that needs the
     * instance. Before onCreate it is null, and those methods would throw NullPointerException.
     */
    public static AppActivity m_Self;
    /**
     * Helper fields stay null until initAds, initGameCenter, initInapp or initFacebook creates
     * them. Every method that uses one checks for null first.
     */
    private AdsHelper m_AdsHelper;
    private GameHelper m_GameHelper;
    private BillingHelper m_BillingHelper;
    private FacebookHelper m_FbHelper;
    /**
     * Static and set only in onCreate. The logging methods below use it without a null check, so
     * they must not run before onCreate.
     */
    private static FirebaseAnalytics m_FirebaseAnalytics;

    /**
     * Bound to the main looper when the class loads, so anything posted here runs on the main
     * thread no matter which thread posts it.
     */
    public static Handler UIHandler = new Handler(Looper.getMainLooper());
    private final static String TAG = "FindDiffApp";
    private static String REFERRER = "";

    /**
     * Always queues the runnable, even when called from the main thread, so it runs after the
     * current message finishes.
     */
    static void runOnUI(Runnable runnable) {
        UIHandler.post(runnable);
    }

    /**
     * data must be Base64. Both methods turn key into bytes with the platform default charset, so
     * the key must map to the same bytes on both sides.
     */
    public static String decode(String key, String data) {
        return Utills.decode(key.getBytes(), Base64.decode(data, Base64.DEFAULT));
    }

    public static String encode(String key, String data) {
        return Utills.encode(key.getBytes(), data.getBytes());
    }

    /**
     * Returns true only when the services package is installed and GoogleApiAvailability reports
     * SUCCESS. A missing package throws NameNotFoundException, which maps to false.
     */
    private boolean IsPlayServicesAvailable() {
        try {
            m_Self.getPackageManager().getApplicationInfo("com.google.android.gms", 0);

            if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(m_Self) == ConnectionResult.SUCCESS) {
                return true;
            }

            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads the "store" entry from the application's manifest meta-data. If reading it throws, for
     * example when there is no meta-data bundle at all, the default "googleplay" is returned.
     * Callers compare the result with "googleplay" to choose between Play and Amazon links.
     */
    public static String getStore() {
        String ret = "googleplay";

        Context ctx = Cocos2dxActivity.getContext();
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            ret = bundle.getString("store");
            Log.i(TAG, "storename :" + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Only an active network of type WIFI or MOBILE counts. Any other type, such as Ethernet or
     * VPN, returns false before any lookup is made.
     */
    public static boolean checkInternetConnected(){
        ConnectivityManager cm = (ConnectivityManager)Cocos2dxActivity.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetwork = cm.getActiveNetworkInfo();

        Boolean isConnected = (mobileNetwork != null && mobileNetwork.isAvailable() && mobileNetwork.isConnected()) &&
                (mobileNetwork.getType() == ConnectivityManager.TYPE_WIFI || mobileNetwork.getType() == ConnectivityManager.TYPE_MOBILE) ;

        // With an active network, also confirm that a host name resolves
        if(isConnected){
            return isInternetAvailable();
        }
        return false;
    }

    /**
     * Performs a blocking DNS lookup on the calling thread and returns true whenever the lookup
     * succeeds. A resolution failure, or Android's NetworkOnMainThreadException when called on the
     * main thread, is caught and turned into false.
     */
    public static boolean isInternetAvailable() {
        try {
            InetAddress ipAddr = InetAddress.getByName("google.com");
            return !ipAddr.equals("");

        } catch (Exception e) {
            return false;
        }
    }

    public static String getAppName(){
        // Uses the simple Java class name of the context object, not the app's label. For this
        // activity that would be "AppActivity".
        String lAppName = Cocos2dxActivity.getContext().getClass().getSimpleName();

        Log.d(TAG,"returning app name : "+ lAppName);
        return lAppName;
    }

    public static String getAppVersion(){
        String lAppVersion = "";

        try
        {
            // Returns versionName from the installed package info. If the package lookup fails,
            // the initial empty string is returned.
            lAppVersion = Cocos2dxActivity.getContext().getPackageManager().getPackageInfo(Cocos2dxActivity.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG,"getAppVersion ? "+e);
        }

        return lAppVersion.toString();
    }

    public static String getLocalPath(){
        Context ctx = Cocos2dxActivity.getContext();

        // This is the app-private internal storage directory, which needs no storage permission.
        File filePath = ctx.getFilesDir();
        String lLocalPath = filePath.getPath();

        Log.d(TAG,"returning local path : "+ lLocalPath);
        return lLocalPath;
    }

    public static String getPackageIdentifier(){
        // Takes the Java package of the context's class rather than Context.getPackageName(). For
        // AppActivity this gives "com.symevel.findthedifference". The store links and share text
        // below are built from this value.
        String lPackageIdentifier = Cocos2dxActivity.getContext().getClass().getPackage().getName();

        Log.d(TAG,"returning app package identifier : "+ lPackageIdentifier);
        return lPackageIdentifier;
    }

    public static String getUniqueIdentifier(){
        String lUniqueIdentifier;
        Context ctx = Cocos2dxActivity.getContext().getApplicationContext();

            // Settings.Secure.ANDROID_ID is a 64-bit hex string. On Android 8.0 and later it is
            // scoped to the app's signing key and the device user.
            lUniqueIdentifier = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

        Log.d(TAG,"returning app package getUniqueIdentifier : "+ lUniqueIdentifier);
        return lUniqueIdentifier;
    }

    public static String getCountry(){
        Log.i(TAG,"getCountry :"+Locale.getDefault().getCountry());
        // Returns only the region part of the default locale, e.g. "US" for en-US. It can be empty
        // when the locale has no region.
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage(){
        Log.i(TAG,"getLanguage :"+Locale.getDefault().toString());
        // Locale.toString joins language and region with an underscore, e.g. "en_US". A locale
        // without a region gives just "en".
        String lang = Locale.getDefault().toString();

        return lang;
    }

    public static String getUserAgent(){
        String appVersion = AppActivity.getAppVersion();

        String deviceModel = android.os.Build.MODEL;
        String OSVersion = android.os.Build.VERSION.RELEASE;
        String SDKVersion = "("+android.os.Build.VERSION.SDK_INT+")";

        // Joins model, app version, OS release and the parenthesised SDK level with slashes. For
        // example, model "ModelA", version "1.0.3", release "13" and SDK 33 give
        // "ModelA/1.0.3/13/(33)".
        String useragent = deviceModel + "/" + appVersion + "/" + OSVersion + "/" + SDKVersion;

        return useragent;
    }

    public static void openReviewPage()
    {
        String store = getStore();

        boolean is_gp = store.equals("googleplay");

        try
        {
            Cocos2dxActivity.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((is_gp?"market://details?id=":"amzn://apps/android?p=")+getPackageIdentifier())));
        }
        catch(android.content.ActivityNotFoundException anfe)
        {
            try
            {
                Cocos2dxActivity.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((is_gp?"http://play.google.com/store/apps/details?id=":"http://www.amazon.com/gp/mas/dl/android?p=")+getPackageIdentifier())));
            }
            catch(android.content.ActivityNotFoundException e)
            {
                Toast.makeText(Cocos2dxActivity.getContext(), "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * url is parsed as given. If no installed app handles the resulting ACTION_VIEW intent, the
     * toast is shown instead of throwing.
     */
    public static void openURL(final String url){
        try
        {
            Cocos2dxActivity.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch(android.content.ActivityNotFoundException anfe)
        {
            Toast.makeText(Cocos2dxActivity.getContext(), "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Implemented in native code and always called on the GL thread from the callback in
     * initGameCenter.
     */
    static native void onSignCallback(boolean success);
    public static void initGameCenter(){
        // Replaces any previous GameHelper. Sign-in results hop to the main thread, then to the GL
        // thread, before onSignCallback receives them.
        AppActivity.m_Self.m_GameHelper = new GameHelper(AppActivity.m_Self,
                AppActivity.m_Self.getResources().getString(R.string.gms_app_id),
                new GameHelper.GameCenterCallback() {
                    @Override
                    public void onCallback(final boolean success) {
                        AppActivity.runOnUI(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxHelper.runOnGLThread(new Runnable() {
                                    public void run() {
                                        Log.d(TAG,"onSignCallback");
                                        AppActivity.onSignCallback(success);
                                    }
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Also returns false before initGameCenter has run.
     */
    public static boolean isSignedIn() {
        return (AppActivity.m_Self.m_GameHelper != null && AppActivity.m_Self.m_GameHelper.isLoggedIn());
    }

    public static void signin() {
        Log.d(TAG,"signin()");
        if(AppActivity.m_Self.m_GameHelper != null) {
            AppActivity.m_Self.m_GameHelper.login();
        }
    }

    public static void signOut() {
        Log.d(TAG,"signOut()");
        // Logout is requested only while the helper reports a logged-in player; otherwise the call
        // does nothing.
        if(AppActivity.m_Self.m_GameHelper != null && AppActivity.m_Self.m_GameHelper.isLoggedIn()){
            AppActivity.m_Self.m_GameHelper.logout();
        }
    }
    public static void showLeaderboard(final String leaderboardName) {
        if(AppActivity.m_Self.m_GameHelper != null)
            AppActivity.m_Self.m_GameHelper.showAllLeaderboards();
    }

    public static void submitLeaderboard(String naviID, int score) {
        if(AppActivity.m_Self.m_GameHelper != null) {
            try {
                // naviID is a string resource name, not the leaderboard ID itself. getIdentifier
                // returns 0 when no such resource exists, getString(0) then throws
                // NotFoundException, and the score is silently dropped.
                int idx = AppActivity.m_Self.getResources().getIdentifier(naviID, "string", AppActivity.m_Self.getPackageName());
                naviID = AppActivity.m_Self.getResources().getString(idx);
                AppActivity.m_Self.m_GameHelper.submitScore(naviID, score);
            } catch (Resources.NotFoundException e) {
            }
        }
    }

    public static void showAchievements() {
        if(AppActivity.m_Self.m_GameHelper != null)
            AppActivity.m_Self.m_GameHelper.showAchievements();
    }

    public static void submitAchieved(String naviID, int score) {
        if(AppActivity.m_Self.m_GameHelper != null) {
            try {
                // Resolves the achievement name through string resources the same way as
                // submitLeaderboard. An unknown name is ignored without unlocking anything.
                int idx = AppActivity.m_Self.getResources().getIdentifier(naviID, "string", AppActivity.m_Self.getPackageName());
                naviID = AppActivity.m_Self.getResources().getString(idx);
                AppActivity.m_Self.m_GameHelper.unlockAchievement(naviID);
            } catch (Resources.NotFoundException e) {
            }
        }
    }

    public static void initAds(){
        // The ad helper is attached to the activity's mFrameLayout. Every ad event reaches
        // onAdsCallback on the GL thread with is_force set to false.
        AppActivity.m_Self.m_AdsHelper = new AdsHelper(AppActivity.m_Self, AppActivity.m_Self.mFrameLayout)
                .init(new AdsHelper.AdsCallback() {
                    @Override
                    public void onCallback(final String placement, final int state, final boolean is_apply) {
                        AppActivity.runOnUI(new Runnable(){
                            public void run(){
                                Cocos2dxHelper.runOnGLThread(new Runnable(){
                                    public void run() {
                                        AppActivity.onAdsCallback(placement, state, is_apply, false);
                                    }
                                });
                            }
                        });

                    }
                });
    }

    /**
     * The ad methods below forward to the helper only when it exists. Without it, showBanner and
     * isReadyAds return false and the others do nothing.
     */
    public static void playAds(String placement){
        if(AppActivity.m_Self.m_AdsHelper != null)
            AppActivity.m_Self.m_AdsHelper.playAds(placement);
    }

    public static void cacheAds(String placement){
        if(AppActivity.m_Self.m_AdsHelper != null)
            AppActivity.m_Self.m_AdsHelper.cacheAds(placement);
    }

    public static boolean showBanner(){
        if(AppActivity.m_Self.m_AdsHelper != null) {
            return AppActivity.m_Self.m_AdsHelper.showBanner();
        }
        return false;
    }

    public static void hideBanner(){
        if(AppActivity.m_Self.m_AdsHelper != null)
            AppActivity.m_Self.m_AdsHelper.hideBanner();
    }

    public static boolean isReadyAds(String placement){
        if(AppActivity.m_Self.m_AdsHelper != null)
            return AppActivity.m_Self.m_AdsHelper.isAvailableAds(placement);
        return false;
    }

    /**
     * Only the share text depends on the store: Play builds use a fixed link, and other stores get
     * the Amazon web link with the package identifier appended. The chooser lets the user pick the
     * target app.
     */
    public static void sharedInvite(String title){
        String store = getStore();

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title.toString());
        sendIntent.putExtra(Intent.EXTRA_TEXT, (store.equals("googleplay")?"https://puzzlestudio.example/shutterspot":"http://www.amazon.com/gp/mas/dl/android?p="+getPackageIdentifier()).toString());
        Cocos2dxActivity.getContext().startActivity(Intent.createChooser(sendIntent, "Share Link"));
    }

    public static void sharedImageAndURL(String title, String url){
        String store = getStore();

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title.toString());
        shareIntent.putExtra(Intent.EXTRA_TEXT, (store.equals("googleplay")?"https://puzzlestudio.example/shutterspot":"http://www.amazon.com/gp/mas/dl/android?p="+getPackageIdentifier()).toString());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Cocos2dxActivity.getContext().startActivity(Intent.createChooser(shareIntent, "Share App"));
    }

    /**
     * The native side receives the state plus either a product ID, an empty string, or a price
     * string, depending on the caller.
     */
    static native void onPurchaseCallback(int state, String productId);
    public static void initInapp() {
        Log.d(TAG,"billing init");

        // Each billing event is marshalled to the main thread and then to the GL thread before
        // reaching onPurchaseCallback. Errors drop resultCode and send an empty product ID.
        AppActivity.m_Self.m_BillingHelper = new BillingHelper(AppActivity.m_Self).init(new BillingHelper.BillingCallback() {
            @Override
            public void onError(final int state, final int resultCode) {
                Log.d(TAG,"onInappCallback onError");
                AppActivity.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            public void run() {
                                AppActivity.onPurchaseCallback(state, "");
                            }
                        });
                    }
                });
            }

            @Override
            public void onPurchased(final int state, final String productId) {
                Log.d(TAG,"onPurchased : "+productId);
                AppActivity.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            public void run() {
                                AppActivity.onPurchaseCallback(state, productId);
                            }
                        });
                    }
                });
            }

            @Override
            public void onUpdatePrice(final String price) {
                Log.d(TAG,"onUpdatePrice : "+price);
                AppActivity.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            public void run() {
                                // Price updates reuse the purchase callback with state 2, putting
                                // the price text in the productId slot.
                                AppActivity.onPurchaseCallback(2, price);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Without a billing helper the purchase is reported back immediately as state 0 with an empty
     * product ID, through the same two-thread hop.
     */
    private static void buyInapp(final String product) {
        Log.d(TAG,"buyInapp");
        if(AppActivity.m_Self.m_BillingHelper != null){
            AppActivity.m_Self.m_BillingHelper.purchase(product);
        }else{
            AppActivity.runOnUI(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        public void run() {
                            AppActivity.onPurchaseCallback(0, "");
                        }
                    });
                }
            });
        }
    }

    public static void initFacebook() {
        Log.d(TAG,"initFacebook");
        // Replaces any earlier FacebookHelper. Its success flag and message are forwarded to
        // onFacebookCallback on the GL thread.
        AppActivity.m_Self.m_FbHelper = new FacebookHelper(AppActivity.m_Self).init(new FacebookHelper.FbCallback() {
            @Override
            public void onCallback(final boolean success, final String message) {
                AppActivity.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG,"onFacebookCallback : "+message);
                                AppActivity.onFacebookCallback(success, message);
                            }
                        });
                    }
                });
            }
        });
    }

    static native void onFacebookCallback(boolean success, String message);

    /**
     * Only the key "playername" is recognised. Any other key, or no GameHelper yet, returns an
     * empty string.
     */
    public static String getPlayerAccountField(String param) {
        String retval = "";
        if (AppActivity.m_Self.m_GameHelper == null) {
            return retval;
        }
        if (param.equals("playername"))
            retval = AppActivity.m_Self.m_GameHelper.getDisplayName();
        return retval;
    }

    /**
     * Returns an empty string instead of null when initGameCenter has not run.
     */
    public static String getPlayerID() {
        if(AppActivity.m_Self.m_GameHelper != null)
            return AppActivity.m_Self.m_GameHelper.getId();
        return "";
    }

    public static void errorLog(String message){
        Bundle params = new Bundle();
        params.putString("error", message);
        // Logged under the event name "error_log" with the message in the "error" parameter.
        m_FirebaseAnalytics.logEvent("error_log", params);
    }

    /**
     * All three values go into one "payment_log" event as string parameters.
     */
    public static void paymentLog(String type, String useridx, String message){
        Bundle params = new Bundle();
        params.putString("type", type);
        params.putString("useridx", useridx);
        params.putString("message", message);
        m_FirebaseAnalytics.logEvent("payment_log", params);
    }

    /**
     * The event helpers below each build a fresh Bundle and log one Firebase event. They rely on
     * m_FirebaseAnalytics having been set in onCreate.
     */
    public static void fbEventBuyHint(int index) {
        Bundle params = new Bundle();
        params.putInt("index", index);
        m_FirebaseAnalytics.logEvent("hint", params);
    }

    public static void fbEventBuyLife(int index) {
        Bundle params = new Bundle();
        params.putInt("index", index);
        m_FirebaseAnalytics.logEvent("life", params);
    }

    public static void fbEventStage(int stage) {
        Bundle params = new Bundle();
        params.putInt("level", stage);
        m_FirebaseAnalytics.logEvent("stage", params);

    }

    public static void fbEventLandmark(int stage) {
        Bundle params = new Bundle();
        params.putInt("level", stage);
        m_FirebaseAnalytics.logEvent("landmark", params);

    }

    /**
     * Each matching value logs one milestone event with index 1. Values other than 1, 2 or 3 log
     * nothing.
     */
    public static void FIRAppEvent(int value)
    {
        if (value == 1) // stage 5
        {
            Bundle params = new Bundle();
            params.putInt("index", 1);
            m_FirebaseAnalytics.logEvent("stage5", params);
        }
        if (value == 2) // stage 10
        {
            Bundle params = new Bundle();
            params.putInt("index", 1);
            m_FirebaseAnalytics.logEvent("stage10", params);
        }
        if (value == 3) // stage 20
        {
            Bundle params = new Bundle();
            params.putInt("index", 1);
            m_FirebaseAnalytics.logEvent("stage20", params);
        }
    }

    /**
     * Logs "stageplay" with a constant index of 1, so each call counts as one play.
     */
    public static void fbEventPlayCount() {
        Bundle params = new Bundle();
        params.putInt("index", 1);
        m_FirebaseAnalytics.logEvent("stageplay", params);

    }

    public static String getAppPage() {
        String referrer = "";


        return referrer;
    }

    /**
     * The Facebook methods below forward to the helper when it exists. Otherwise they do nothing,
     * return an empty token, or report not logged in.
     */
    public static void facebookLogin() {
        Log.d(TAG,"facebookLogin");
        if(AppActivity.m_Self.m_FbHelper != null)
            AppActivity.m_Self.m_FbHelper.login();
    }

    public static void facebookLogout() {
        if(AppActivity.m_Self.m_FbHelper != null)
            AppActivity.m_Self.m_FbHelper.logout();
    }

    public static String facebookGetAccessToken() {
        if(AppActivity.m_Self.m_FbHelper != null)
            return AppActivity.m_Self.m_FbHelper.getAccessToken();
        return "";
    }

    public static boolean facebookCheckLogin() {
        if(AppActivity.m_Self.m_FbHelper != null)
            return AppActivity.m_Self.m_FbHelper.checkLogin();
        return false;
    }

    public static void facebookShareDialog(String text) {
        if(AppActivity.m_Self.m_FbHelper != null)
            AppActivity.m_Self.m_FbHelper.shareDialog(text);
    }

    public static void playVibration(int type) {
        Vibrator v = (Vibrator) Cocos2dxActivity.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 20 milliseconds
        v.vibrate(20);
    }

    /**
     * Attaches the user ID and current stage to later Crashlytics crash reports, so both should be
     * updated whenever they change.
     */
    public static void setCrashlyics(String useridx, int stage){
        FirebaseCrashlytics.getInstance().setUserId(useridx);
        FirebaseCrashlytics.getInstance().setCustomKey("stage", stage);
    }

    /**
     * Without a billing helper, restore reports state 3 with an empty product ID through the same
     * two-thread hop as purchases.
     */
    public static void restoreInapp() {
        if(AppActivity.m_Self.m_BillingHelper != null){
            AppActivity.m_Self.m_BillingHelper.restore();
        }else{
            AppActivity.runOnUI(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        public void run() {
                            AppActivity.onPurchaseCallback(3, "");
                        }
                    });
                }
            });
        }
    }

    /**
     * Receives every ad event from initAds on the GL thread.
     */
    static native void onAdsCallback(String placement, int state, boolean is_apply, boolean is_force);

    /**
     * Play builds try the in-app review flow first. If requesting ReviewInfo fails or launching
     * the flow fails, they fall back to opening the store page. Other stores go straight to the
     * store page.
     */
    public static void requestReview() {
        String store = getStore();
        final boolean is_gp = store.equals("googleplay");

        if(is_gp)
        {
            final ReviewManager reviewManager = ReviewManagerFactory.create(m_Self);
            reviewManager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task<ReviewInfo> task) {
                    if(task.isSuccessful())
                    {
                        ReviewInfo reviewInfo = task.getResult();

                        // Needs the live activity in m_Self to show the review dialog. The
                        // completion listener only logs a message.
                        Task<Void> flow = reviewManager.launchReviewFlow(m_Self, reviewInfo);
                        flow.addOnFailureListener(new OnFailureListener(){

                            @Override
                            public void onFailure(Exception e) {
                                onOpenReviewPage(is_gp);
                            }
                        });
                        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                Log.d(TAG, "Review Completed, Thank You!");
                            }
                        });
                    }
                    else
                    {
                        onOpenReviewPage(is_gp);
                    }
                }
            });
        }
        else
        {
            onOpenReviewPage(is_gp);
        }
    }

    /**
     * Same scheme-then-web-then-toast fallback as openReviewPage, but with the store already
     * decided by the caller.
     */
    private static void onOpenReviewPage(boolean is_gp){
        try
        {
            Cocos2dxActivity.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((is_gp?"market://details?id=":"amzn://apps/android?p=")+getPackageIdentifier())));
        }
        catch(android.content.ActivityNotFoundException anfe)
        {
            try
            {
                Cocos2dxActivity.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((is_gp?"http://play.google.com/store/apps/details?id=":"http://www.amazon.com/gp/mas/dl/android?p=")+getPackageIdentifier())));
            }
            catch(android.content.ActivityNotFoundException e)
            {
                Toast.makeText(Cocos2dxActivity.getContext(), "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The user index is appended directly after "User ID", so 42 gives body text "User ID42". The
     * chooser lets the user pick a mail app.
     */
    public static void sendSupportMail(String userIdx) {
        try {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@puzzlestudio.example"});
            email.putExtra(android.content.Intent.EXTRA_TEXT, "User ID" + userIdx);
            email.putExtra(Intent.EXTRA_SUBJECT, "[TheShutterSpot] Support");
            email.setType("text/plain");
            Cocos2dxActivity.getContext().startActivity(Intent.createChooser(email, "Choose Email Client"));
        } catch(android.content.ActivityNotFoundException anfe) {
            Toast.makeText(Cocos2dxActivity.getContext(), "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG,"onCreate");
        // Must be set before any static bridge method that reads m_Self, and before anything that
        // uses Firebase analytics.
        AppActivity.m_Self = this;

        m_FirebaseAnalytics      = FirebaseAnalytics.getInstance(this);

        try {
            // Logs the Base64 of each signing certificate's digest, one line per signature. "SHA"
            // resolves to SHA-1. Lookup or algorithm failures are only printed and do not stop
            // startup.
            PackageInfo info = getPackageManager().getPackageInfo("com.symevel.findthedifference", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:" , Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // On Android 9 and later, lets the window draw into the display cutout along the short
        // screen edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attrs);
        }
    }

    /**
     * The GL view keeps the screen on while it is shown and requests a low-profile system UI on
     * API 14 and later.
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        glSurfaceView.setKeepScreenOn(true);
        // Requests an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            glSurfaceView.setSystemUiVisibility(Cocos2dxGLSurfaceView.SYSTEM_UI_FLAG_LOW_PROFILE);
        }

        return glSurfaceView;
    }

    /**
     * Only logs the first permission when it was granted. Other results are passed to the
     * superclass and otherwise ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG,"Permission: " + permissions[0] + "was " + grantResults[0]);
            }
        }
    }

    /**
     * Every activity result goes to both the GameHelper and the Facebook helper when they exist.
     * No request-code filtering happens here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG,"onActivityResult :"+requestCode+":"+resultCode);

        if(this.m_GameHelper != null)
            this.m_GameHelper.activityResult(requestCode, resultCode, data);

        if(this.m_FbHelper != null)
            this.m_FbHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG,"onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG,"onResume");

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG,"onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG,"onStop");
    }
}
