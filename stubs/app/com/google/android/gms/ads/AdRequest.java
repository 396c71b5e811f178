// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt).
package com.google.android.gms.ads;

public class AdRequest {
    /** The SDK's error code for "no fill": no ad network is reachable here, so every load ends with it. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
