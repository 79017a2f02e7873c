/* Stand-in for Google Play services' SignInConnectionListener: told when a sign-in completes. */
package com.google.android.gms.common.api.internal;

public interface SignInConnectionListener {
  void onComplete();
}
