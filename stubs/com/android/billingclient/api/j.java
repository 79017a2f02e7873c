/* Stand-in for Google Play Billing's PurchaseHistoryResponseListener (R8 name j). */
package com.android.billingclient.api;

import java.util.List;

public interface j {
    void a(g_2 result, List<PurchaseHistoryRecord> records);
}
