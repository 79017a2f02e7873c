/* Stand-in for Google Play Billing's PurchaseHistoryRecord: a() payload, c() token, d() signature, e() product id. */
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String productId;
    private final String token;
    private final String payload;
    private final String signature;

    /**
     * Takes fields directly, where the library's PurchaseHistoryRecord parses a JSON string.
     */
    public PurchaseHistoryRecord(String productId, String token, String payload, String signature) {
        this.productId = productId;
        this.token = token;
        this.payload = payload;
        this.signature = signature;
    }

    public String a() {
        return payload;
    }

    public String c() {
        return token;
    }

    public String d() {
        return signature;
    }

    public String e() {
        return productId;
    }
}
