/* Stand-in for Google Play Billing's SkuDetailsResponseListener (R8 name m). */
package com.android.billingclient.api;

import java.util.List;

public interface m {
    void a(g_2 result, List<SkuDetails> details);
}
