/* Stand-in for Firebase Crashlytics: logs the user id and custom keys under the tag "FirebaseCrashlytics". */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
        // Only logged, and nothing reaches Crashlytics.
        Log.i("FirebaseCrashlytics", "userId=" + id);
    }

    public void setCustomKey(String key, int value) {
        Log.i("FirebaseCrashlytics", key + "=" + value);
    }
}
