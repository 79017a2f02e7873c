/* Stand-in for Google Play Billing's SkuDetails: b() price, c() product id, d() type. */
package com.android.billingclient.api;

public class SkuDetails {
    private final String id;
    private final String price;
    private final String type;

    /**
     * The library builds SkuDetails from a JSON string instead.
     */
    SkuDetails(String id, String price, String type) {
        this.id = id;
        this.price = price;
        this.type = type;
    }

    public String b() {
        return price;
    }

    public String c() {
        return id;
    }

    public String d() {
        return type;
    }
}
