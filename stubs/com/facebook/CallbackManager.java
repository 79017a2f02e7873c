/* Stand-in for the Facebook SDK's CallbackManager: hands results of its request code to its callback. */
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * Keeps one callback, replaced by each registration; the SDK keeps one per request code.
     */
    private int requestCode;
    private Callback callback;

    public void registerCallback(int requestCode, Callback callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null || requestCode != this.requestCode) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
