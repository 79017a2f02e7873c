/* Stand-in for Google Play Billing's BillingClient (R8 name c_2), answering on the main looper: it
 * connects, holds no products, purchases or history (the account's, shared by all clients) and
 * answers a purchase flow with 1 (cancelled), unless a test has given them or the next answer. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class c_2 {
    private static final List<SkuDetails> products = new ArrayList<>();
    private static final List<PurchaseHistoryRecord> history = new ArrayList<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static int nextFlowAnswer = 1;
    private final k listener;

    private c_2(k listener) {
        this.listener = listener;
    }

    /** Test controls, from here to answerNextPurchaseFlow (0 = the user pays). */
    public static void reset() {
        products.clear();
        history.clear();
        owned.clear();
        nextFlowAnswer = 1;
    }

    public static void addProduct(String id, String price) {
        products.add(new SkuDetails(id, price, "inapp"));
    }

    public static void addPastPurchase(PurchaseHistoryRecord record) {
        history.add(record);
    }

    public static void addOwnedPurchase(Purchase purchase) {
        owned.add(purchase);
    }

    public static void answerNextPurchaseFlow(int code) {
        nextFlowAnswer = code;
    }

    public static a_2 d(Context context) {
        return new a_2();
    }

    private static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * Set-up always succeeds with code 0 and never reports a disconnection, unlike a real
     * connection.
     */
    public void h(e_2 setupListener) {
        answer(() -> setupListener.a(new g_2(0)));
    }

    public void g(l params, m detailsListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : products) {
            if (params.skus.contains(product.c()) && params.type.equals(product.d())) found.add(product);
        }
        answer(() -> detailsListener.a(new g_2(0), found));
    }

    /**
     * No purchase screen is shown and the activity is ignored: the answer is nextFlowAnswer, which
     * each flow resets to 1, and a code of 0 adds a made-up purchase to the shared owned list.
     */
    public g_2 c(Activity activity, f_2 params) {
        int code = nextFlowAnswer;
        nextFlowAnswer = 1;
        List<Purchase> bought = null;
        if (code == 0) {
            // No Play key to sign with: the signature stays empty.
            String token = UUID.randomUUID().toString();
            Purchase purchase = new Purchase("GPA." + token.substring(0, 8), params.sku.c(), token, "", "", 1);
            owned.add(purchase);
            bought = List.of(purchase);
        }
        List<Purchase> purchases = bought;
        answer(() -> listener.onPurchasesUpdated(new g_2(code), purchases));
        return new g_2(0);
    }

    /** Consumes: the purchase leaves the owned ones (8: not owned). */
    public void b(h params, i consumeListener) {
        boolean removed = owned.removeIf(purchase -> purchase.e().equals(params.token));
        answer(() -> consumeListener.a(new g_2(removed ? 0 : 8), params.token));
    }

    public void a(com.android.billingclient.api.a_2 params, b_2 acknowledgeListener) {
        boolean found = owned.stream().anyMatch(purchase -> purchase.e().equals(params.token));
        answer(() -> acknowledgeListener.a(new g_2(found ? 0 : 8)));
    }

    public void e(String type, j historyListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>(history);
        answer(() -> historyListener.a(new g_2(0), records));
    }

    public Purchase.a_2 f(String type) {
        return new Purchase.a_2(new ArrayList<>(owned));
    }

    public static class a_2 {
        private k listener;

        public a_2 b() {
            return this;
        }

        public a_2 c(k listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds even with no listener set, where BillingClient's builder throws without one.
         */
        public c_2 a() {
            return new c_2(listener);
        }
    }
}
