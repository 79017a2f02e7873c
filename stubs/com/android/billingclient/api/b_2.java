/* Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (R8 name b_2). */
package com.android.billingclient.api;

public interface b_2 {
    void a(g_2 result);
}
