package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

// Stand-in for the ad SDK (no ad service here): every load posts onError on the main thread, as with no ad network.
class NoFillAd implements Ad {

    AdListener listener;

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError());
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }
}
