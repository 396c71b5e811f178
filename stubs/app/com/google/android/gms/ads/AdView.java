// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): an empty
// view whose loads report "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdListener.reportNoFill(this);
    }

    public void destroy() {
    }
}
