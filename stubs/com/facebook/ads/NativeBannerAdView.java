package com.facebook.ads;

import android.content.Context;
import android.view.View;

// Stand-in for the ad SDK (no ad service here): a native ad renders as a plain empty view.
public class NativeBannerAdView {

    public enum Type {
        HEIGHT_100
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new View(context);
    }
}
