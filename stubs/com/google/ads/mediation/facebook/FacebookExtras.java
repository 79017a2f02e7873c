/* Stand-in for the Facebook mediation adapter's extras builder: builds an empty extras bundle. */
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public class FacebookExtras {
    public Bundle build() {
        return new Bundle();
    }
}
