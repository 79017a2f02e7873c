/*
 * Tests AppActivity's in-app billing. Each test seeds c_2 through reset, addProduct,
 * addOwnedPurchase, addPastPurchase and answerNextPurchaseFlow, then launches the app and runs
 * initInapp. Every call that may post work is followed by idling the main looper. The outcomes are
 * read as state and payload pairs from the onPurchaseCallback calls that ShadowAppActivity
 * records.
 */
package com.symevel.findthedifference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.c_2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String GEMS = "5ab637adb743b";
    /**
     * The price list expected after init: a JSON array with one entry for the single product added
     * in startBilling.
     */
    private static final String PRICES = "[{\"productid\":\"5ab637adb743b\",\"price\":\"$0.99\"}]";

    /** Launches the app and runs initInapp with one product for sale. */
    private static AppActivity startBilling() {
        // Reset comes before seeding and launch, so each test starts from only the product added
        // here.
        c_2.reset();
        c_2.addProduct(GEMS, "$0.99");
        AppActivity activity = StartApp.launch();
        AppActivity.initInapp();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void buy(String product) throws Exception {
        // Clears the recorded calls first, so callbacks() holds only what this purchase produced
        // and not init's price list.
        ShadowAppActivity.calls.clear();
        // buyInapp is reached through reflection with a null receiver. It must therefore be a
        // static method taking one String; a renamed or instance method fails the test.
        Method buyInapp = AppActivity.class.getDeclaredMethod("buyInapp", String.class);
        buyInapp.setAccessible(true);
        buyInapp.invoke(null, product);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void restore() {
        ShadowAppActivity.calls.clear();
        AppActivity.restoreInapp();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<List<Object>> callbacks() {
        return ShadowAppActivity.of("onPurchaseCallback");
    }

    @Test
    public void initGivesThePriceList() {
        startBilling();
        // Init alone gives exactly one callback: state 2 with the price list.
        assertEquals(List.of(List.of(2, PRICES)), callbacks());
    }

    @Test
    public void unpaidBuyGivesState0() throws Exception {
        startBilling();
        buy(GEMS);
        // With no purchase-flow answer seeded, the buy ends in state 0 with an empty payload.
        assertEquals(List.of(List.of(0, "")), callbacks());
    }

    @Test
    public void paidBuyGivesState1AndIsConsumed() throws Exception {
        AppActivity activity = startBilling();
        // With answer code 0 seeded, the test expects one callback in state 1 whose JSON holds the
        // product id and a non-empty token.
        c_2.answerNextPurchaseFlow(0);
        buy(GEMS);

        assertEquals(1, callbacks().size());
        assertEquals(1, callbacks().get(0).get(0));
        JSONObject purchase = new JSONObject((String) callbacks().get(0).get(1));
        assertEquals(GEMS, purchase.getString("productid"));
        assertTrue(purchase.getString("token").length() > 0);
        // After the buy, the test expects no owned "inapp" purchase to be left.
        assertTrue(c_2.d(activity).a().f("inapp").a().isEmpty());
    }

    @Test
    public void unknownProductGivesState0AndAsksForThePricesAgain() throws Exception {
        startBilling();
        buy("unknown");
        // An unknown product gives state 0 and then a fresh price list, in that order.
        assertEquals(List.of(List.of(0, ""), List.of(2, PRICES)), callbacks());
    }

    @Test
    public void alreadyOwnedHandlesTheOwnedPurchases() throws Exception {
        startBilling();
        c_2.addOwnedPurchase(new Purchase("GPA.1", GEMS, "tok", "pay", "sig", 1));
        // Code 7 with an owned purchase of the same product gives state 1 with that purchase's
        // JSON, and the keys are expected in exactly the order shown.
        c_2.answerNextPurchaseFlow(7);
        buy(GEMS);
        assertEquals(List.of(List.of(1, "{\"orderid\":\"GPA.1\",\"payload\":\"pay\",\"signature\":\"sig\","
                + "\"token\":\"tok\",\"productid\":\"5ab637adb743b\"}")), callbacks());

        // It was consumed: owning nothing, code 7 is an error.
        c_2.answerNextPurchaseFlow(7);
        buy(GEMS);
        assertEquals(List.of(List.of(0, "")), callbacks());
    }

    @Test
    public void restoreFindsOnlyAPastPurchaseOfTheRestorableProduct() {
        startBilling();
        // A past purchase of GEMS alone gives state 3 with an empty payload; GEMS is not the
        // product that restore looks for.
        c_2.addPastPurchase(new PurchaseHistoryRecord(GEMS, "tok0", "", ""));
        restore();
        assertEquals(List.of(List.of(3, "")), callbacks());

        // A past purchase of the other product gives state 4 with its JSON. The order id is empty
        // because history records carry none.
        c_2.addPastPurchase(new PurchaseHistoryRecord("5e8beba6aa490", "tok", "pay", "sig"));
        restore();
        assertEquals(List.of(List.of(4, "{\"orderid\":\"\",\"payload\":\"pay\",\"signature\":\"sig\","
                + "\"token\":\"tok\",\"productid\":\"5e8beba6aa490\"}")), callbacks());
    }

    @Test
    public void acknowledgeOfAnOwnedPurchaseSucceeds() throws Exception {
        startBilling();
        c_2.addOwnedPurchase(new Purchase("GPA.1", GEMS, "tok", "", "", 1));
        Field field = AppActivity.class.getDeclaredField("m_BillingHelper");
        field.setAccessible(true);
        ((BillingHelper) field.get(AppActivity.m_Self)).onAcknowledgeHandler("tok", GEMS);
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OnlineMatch-BillingHelper");
        // Success is read from the last log line under the helper's tag, which must end with "=>"
        // followed by the token.
        assertTrue(logs.get(logs.size() - 1).msg.endsWith("=>tok"));
    }
}
