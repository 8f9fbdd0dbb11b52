/*
 * Static helpers that fill ad containers in the given Activity's layout. The banner is added to
 * R.id.banner_container at once and then loaded. The native banner is only rendered into
 * R.id.native_banner_ad_container when its load succeeds. Both read placement IDs from
 * Global_class, so those must be set before either call, and the named container must exist in the
 * current layout.
 */
package myapp.mithai.custom;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import myapp.mithai.R;

public class AdsLoad {

    public static void loadBannerAdsFB(Activity activity) {
        LinearLayout adContainer = activity.findViewById(R.id.banner_container);
        AdView adView = new AdView(activity, Global_class.bannerfacebook, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }

    public static void loadNativeBannerAdsFB(Activity activity) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, Global_class.nativefacebook);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                LinearLayout adContainer = activity.findViewById(R.id.native_banner_ad_container);
                adContainer.addView(NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();
    }
}
