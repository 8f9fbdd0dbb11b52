package com.facebook.ads;

// Stand-in for the ad SDK (no ad service here).
public interface NativeAdListener extends AdListener {
}
