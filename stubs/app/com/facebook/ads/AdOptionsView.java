// Plain stand-in for Facebook Audience Network (its SDK runs code from a dex file, which a JVM host
// cannot load; ad services are not rebuilt).
// A plain view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeBannerAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
