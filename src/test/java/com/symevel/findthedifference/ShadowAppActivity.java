/*
 * Replaces AppActivity's static native callbacks under Robolectric with recorders. Each call is
 * logged under the tag NativeSide and appended to the shared calls list as one list: the callback
 * name followed by its arguments. Tests read the record through of, which filters by name and
 * strips the name. StartApp.launch clears calls, so a test sees only what happened since its own
 * launch.
 */
package com.symevel.findthedifference;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stands in for the game's native side (the C++ code behind AppActivity's static native
 * callbacks): each call is recorded with its arguments and logged.
 */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    /**
     * Static, so it outlives a single test and must be cleared per launch; calls are kept oldest
     * first.
     */
    public static final List<List<Object>> calls = new ArrayList<>();

    private static void record(Object... call) {
        Log.d("NativeSide", Arrays.toString(call));
        calls.add(Arrays.asList(call));
    }

    /** The arguments of each recorded call of the given callback, oldest first. */
    public static List<List<Object>> of(String callback) {
        List<List<Object>> found = new ArrayList<>();
        for (List<Object> call : calls) {
            // subList drops the leading name and is a view of the recorded list; a name that was
            // never called gives an empty list.
            if (call.get(0).equals(callback)) found.add(call.subList(1, call.size()));
        }
        return found;
    }

    @Implementation
    protected static void onSignCallback(boolean success) {
        record("onSignCallback", success);
    }

    @Implementation
    protected static void onPurchaseCallback(int state, String productId) {
        record("onPurchaseCallback", state, productId);
    }

    @Implementation
    protected static void onFacebookCallback(boolean success, String message) {
        record("onFacebookCallback", success, message);
    }

    @Implementation
    protected static void onAdsCallback(String placement, int state, boolean isApply, boolean isForce) {
        record("onAdsCallback", placement, state, isApply, isForce);
    }
}
