/* Stand-in for Google Play Billing's ConsumeResponseListener (R8 name i). */
package com.android.billingclient.api;

public interface i {
    void a(g_2 result, String token);
}
