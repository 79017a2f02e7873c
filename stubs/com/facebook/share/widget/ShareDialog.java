/*
 * Stand-in for the Facebook SDK's ShareDialog: the share screen is the host's, started as an
 * activity with the link and the quote in its extras.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.SHARE";
    public static final String EXTRA_LINK = "com.facebook.LINK";
    public static final String EXTRA_QUOTE = "com.facebook.QUOTE";
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareLinkContent content) {
        activity.startActivity(new Intent(ACTION_SHARE)
                .putExtra(EXTRA_LINK, content.getContentUrl().toString())
                .putExtra(EXTRA_QUOTE, content.getQuote()));
    }
}
