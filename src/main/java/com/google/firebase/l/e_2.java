/*
 * Decides whether a heartbeat is due. It compares a time with the last allowed time stored under a
 * key in private preferences, and it writes the new time only when the heartbeat is due. One
 * process-wide instance serves both the SDK keys and the fixed global key. Its synchronized
 * methods keep each check and its write together.
 */
package com.google.firebase.l;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the time of the last heartbeat of each SDK, and of the global one, in SharedPreferences. */
class e_2 {
  private static final long DAY = 86400000L;
  private static e_2 b;
  final SharedPreferences a;

  private e_2(Context context) {
    this.a = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
  }

  static synchronized e_2 a(Context context) {
    if (b == null) b = new e_2(context);
    return b;
  }

  synchronized boolean c(String sdkApi, long millis) {
    return d(sdkApi, millis);
  }

  synchronized boolean b(long millis) {
    return d("fire-global", millis);
  }

  // True, and stores millis, when no heartbeat under key was allowed in the 24 hours before millis
  private boolean d(String key, long millis) {
    // Example: with 1000 stored, asking at 1000 + DAY - 1 gives false and writes nothing, while
    // asking at 1000 + DAY gives true and stores the new time.
    if (a.contains(key) && millis - a.getLong(key, 0) < DAY) return false;
    a.edit().putLong(key, millis).apply();
    return true;
  }
}
