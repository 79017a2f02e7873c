/* Stand-in for Google Play Billing's SkuDetailsParams (R8 name l): the product ids and their type. */
package com.android.billingclient.api;

import java.util.List;

public class l {
    List<String> skus;
    String type;

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        private final l params = new l();

        public a_2 b(List<String> skus) {
            params.skus = skus;
            return this;
        }

        public a_2 c(String type) {
            params.type = type;
            return this;
        }

        public l a() {
            return params;
        }
    }
}
