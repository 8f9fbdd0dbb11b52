package com.facebook.ads;

// Stand-in for the ad SDK (no ad service here).
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
