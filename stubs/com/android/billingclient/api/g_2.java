/* Stand-in for Google Play Billing's BillingResult (R8 name g_2): a() is the response code. */
package com.android.billingclient.api;

public class g_2 {
    /**
     * Holds only the code, without BillingResult's debug message.
     */
    private final int code;

    g_2(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
