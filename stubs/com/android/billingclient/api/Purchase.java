/* Stand-in for Google Play Billing's Purchase: a() payload, b() order id, d() state (1 = purchased),
 * e() token, f() signature, g() product id; Purchase.a_2 is the owned purchases' query result. */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String orderId;
    private final String productId;
    private final String token;
    private final String payload;
    private final String signature;
    private final int state;

    /**
     * Built from separate fields here, while the library's Purchase parses them from a JSON
     * string.
     */
    public Purchase(String orderId, String productId, String token, String payload, String signature, int state) {
        this.orderId = orderId;
        this.productId = productId;
        this.token = token;
        this.payload = payload;
        this.signature = signature;
        this.state = state;
    }

    public String a() {
        return payload;
    }

    public String b() {
        return orderId;
    }

    public int d() {
        return state;
    }

    public String e() {
        return token;
    }

    public String f() {
        return signature;
    }

    public String g() {
        return productId;
    }

    public static class a_2 {
        private final List<Purchase> purchases;

        a_2(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> a() {
            return purchases;
        }
    }
}
