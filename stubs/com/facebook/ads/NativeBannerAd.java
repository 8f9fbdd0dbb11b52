package com.facebook.ads;

import android.content.Context;

// Stand-in for the ad SDK (no ad service here): its loads fail (see NoFillAd).
public class NativeBannerAd extends NoFillAd {

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }
}
