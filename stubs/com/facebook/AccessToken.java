/* Stand-in for the Facebook SDK's AccessToken: a token with its expiry, and the current one. */
package com.facebook;

import java.util.Date;

public class AccessToken {
    /**
     * Held only in memory; the SDK also persists the current token.
     */
    private static AccessToken current;
    private final String token;
    private final Date expires;

    public AccessToken(String token, Date expires) {
        this.token = token;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
