// Plain stand-in for Facebook Audience Network (its SDK runs code from a dex file, which a JVM host
// cannot load; ad services are not rebuilt).
// A plain view.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
