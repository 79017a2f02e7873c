/* Stand-in for Google Play Billing's BillingFlowParams (R8 name f_2): the product to buy. */
package com.android.billingclient.api;

public class f_2 {
    SkuDetails sku;

    public static a_2 e() {
        return new a_2();
    }

    public static class a_2 {
        private final f_2 params = new f_2();

        public a_2 b(SkuDetails sku) {
            params.sku = sku;
            return this;
        }

        public f_2 a() {
            return params;
        }
    }
}
