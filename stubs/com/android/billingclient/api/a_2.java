/* Stand-in for Google Play Billing's AcknowledgePurchaseParams (R8 name a_2): the purchase token. */
package com.android.billingclient.api;

public class a_2 {
    String token;

    public static a_3 b() {
        return new a_3();
    }

    public static class a_3 {
        private final a_2 params = new a_2();

        public a_3 b(String token) {
            params.token = token;
            return this;
        }

        public a_2 a() {
            return params;
        }
    }
}
