/* Stand-in for Google Mobile Ads' InitializationStatus: the result of a completed initialization. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
