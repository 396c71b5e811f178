// Plain stand-in for Facebook Audience Network (its SDK runs code from a dex file, which a JVM host
// cannot load; ad services are not rebuilt).
package com.facebook.ads;

public class AdError {
    /** No ad network is reachable here, so every load ends with this error. */
    public static final AdError NO_FILL = new AdError();

    /** Tells the listener set by the time the main looper runs that the ad has no fill. */
    static void reportNoFill(final Ad ad) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = ad instanceof InterstitialAd ? ((InterstitialAd) ad).listener : ((NativeBannerAd) ad).listener;
                if (listener != null) {
                    listener.onError(ad, NO_FILL);
                }
            }
        });
    }
}
