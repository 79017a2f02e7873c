/* Stand-in for Google Play Billing's PurchasesUpdatedListener (R8 name k). */
package com.android.billingclient.api;

import java.util.List;

public interface k {
    void onPurchasesUpdated(g_2 result, List<Purchase> purchases);
}
