package com.facebook.ads;

import android.content.Context;

// Stand-in for the ad SDK (no ad service here): its loads fail (see NoFillAd), so it never shows.
public class InterstitialAd extends NoFillAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        return false;
    }
}
