package com.facebook.ads;

// Stand-in for the ad SDK (no ad service here).
public enum AdSize {
    BANNER_HEIGHT_50
}
