/* Stand-in for Google Play Billing's ConsumeParams (R8 name h): the purchase token to consume. */
package com.android.billingclient.api;

public class h {
    String token;

    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {
        private final h params = new h();

        public a_2 b(String token) {
            params.token = token;
            return this;
        }

        public h a() {
            return params;
        }
    }
}
