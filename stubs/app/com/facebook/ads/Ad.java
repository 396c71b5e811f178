// Plain stand-in for Facebook Audience Network (its SDK runs code from a dex file, which a JVM host
// cannot load; ad services are not rebuilt).
package com.facebook.ads;

public interface Ad {
}
