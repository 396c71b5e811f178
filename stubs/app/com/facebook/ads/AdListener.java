// Plain stand-in for Facebook Audience Network (its SDK runs code from a dex file, which a JVM host
// cannot load; ad services are not rebuilt).
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
