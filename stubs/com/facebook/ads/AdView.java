package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

// Stand-in for the ad SDK (no ad service here): an empty banner, whose load brings nothing.
public class AdView extends RelativeLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
