// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
