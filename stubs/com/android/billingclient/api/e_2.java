/* Stand-in for Google Play Billing's BillingClientStateListener (R8 name e_2): set-up result, disconnection. */
package com.android.billingclient.api;

public interface e_2 {
    void a(g_2 result);

    void b();
}
