/* Stand-in for Google Play services' GoogleApiClient: a client that may start a sign-in. */
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.SignInConnectionListener;

public abstract class GoogleApiClient {
  /** Starts a sign-in if the client needs one, answering whether it did; listener hears when it completes. */
  public abstract boolean maybeSignIn(SignInConnectionListener listener);
}
