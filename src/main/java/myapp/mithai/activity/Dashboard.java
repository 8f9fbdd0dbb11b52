/*
 * Shows a start screen that first loads app-wide settings (ad unit ids, account and privacy links,
 * tap threshold) from Firebase Realtime Database into Global_class, and reveals the main layout
 * only once they arrive. On launch it also subscribes to the "all" messaging topic and opens any
 * string extras as view intents. Tapping start either goes straight to Home or, every so many
 * taps, loads a Facebook interstitial first, with an 8 second fallback. The rating tile opens the
 * store page. Global_class.count is static and shared, so Home's item taps advance the same
 * counter.
 */
package myapp.mithai.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import myapp.mithai.R;
import myapp.mithai.custom.AdsLoad;
import myapp.mithai.custom.Global_class;
import myapp.mithai.custom.User;

public class Dashboard extends AppCompatActivity {

    LinearLayout loutMain, loutProgress, loutStart, loutRating;
    /**
     * Kept so onDestroy can detach this same listener; otherwise the database would keep calling
     * back into a destroyed activity.
     */
    ValueEventListener userListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        findById();

        FirebaseMessaging.getInstance().subscribeToTopic("all");
        // Each extra holding a String is treated as a URI and opened with ACTION_VIEW. Extras of
        // other types give null from getString and are skipped. If no app handles a URI, the
        // exception is swallowed and the loop moves on to the next key.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                String value = getIntent().getExtras().getString(key);
                if (value != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }

                }
            }

        }

        loutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are throttled by the shared counter. With clickcount 2 and count 0, the
                // first two taps raise count to 1 and 2 and navigate directly. The third tap finds
                // count equal to 2, resets it and tries an interstitial first. clickcount is set
                // by readUsers.
                if (Global_class.count == Global_class.clickcount) {
                    Global_class.count = 0;
                    loadInterstitialAdsFB();
                } else {
                    Global_class.count++;
                    goToNextLevel();
                }
            }
        });

        loutRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme opens the store app on this package's page. Without a store
                // app the intent has no handler, and a toast is shown instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Dashboard.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });

        readUsers();
    }

    /**
     * Hides the main layout behind the progress view until settings arrive. While offline the
     * progress view stays up, because no listener is registered.
     */
    private void readUsers() {
        if (Global_class.CheckInternetConnection(Dashboard.this)) {

            loutMain.setVisibility(View.GONE);
            loutProgress.setVisibility(View.VISIBLE);

            // This is a persistent listener, so any later change to the node rewrites the globals
            // and reloads the native banner.
            userListener = FirebaseDatabase.getInstance().getReference("userofmithay").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    // Every child overwrites the same globals, so with several children the last
                    // one read wins, while the UI is revealed after the first. A node with no
                    // children leaves the progress view showing.
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        User user = dataSnapshot.getValue(User.class);

                        Global_class.Account = user.getAccount();
                        Global_class.Privacy = user.getPrivacy();
                        Global_class.bannerfacebook = user.getBannerfacebook();
                        Global_class.fullfacebook = user.getFullfacebook();
                        Global_class.nativefacebook = user.getNativefacebook();
                        // Integer.parseInt throws NumberFormatException unless the stored value is
                        // a plain integer: "3" gives 3, but "3 " fails.
                        Global_class.clickcount = Integer.parseInt(user.getClickcount());


                        Log.e("Account", "" + Global_class.Account);
                        Log.e("Privacy", "" + Global_class.Privacy);

                        Log.e("bannerfacebook", "" + Global_class.bannerfacebook);
                        Log.e("fullfacebook", "" + Global_class.fullfacebook);
                        Log.e("nativefacebook", "" + Global_class.nativefacebook);

                        // Loaded here rather than in onCreate because it relies on the ad ids just
                        // stored in Global_class.
                        AdsLoad.loadNativeBannerAdsFB(Dashboard.this);
                        loutMain.setVisibility(View.VISIBLE);
                        loutProgress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        } else {

            loutMain.setVisibility(View.GONE);
            loutProgress.setVisibility(View.VISIBLE);
        }
    }

    private void findById() {
        loutMain = findViewById(R.id.loutMain);
        loutProgress = findViewById(R.id.loutProgress);
        loutStart = findViewById(R.id.loutStart);
        loutRating = findViewById(R.id.loutRating);
    }

    @Override
    public void onBackPressed() {
        // Back press does not leave directly; it shows Logout_Dialog, whose positive button
        // finishes this activity.
        new Logout_Dialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userListener != null) {
            FirebaseDatabase.getInstance().getReference("userofmithay").removeEventListener(userListener);
        }
    }


    /**
     * Offline, it skips the ad and navigates at once. Online, the progress dialog acts as a "still
     * waiting" flag. The timeout, onError and onAdLoaded each act only if the dialog is still
     * showing, and each dismisses it, so only the first of them to run decides what happens.
     */
    public void loadInterstitialAdsFB() {

        if (Global_class.CheckInternetConnection(Dashboard.this)) {
            // A one-element array lets the anonymous callbacks change it, since captured locals
            // must be effectively final.
            final boolean[] isLoaded = {false};
            ProgressDialog dialog = new ProgressDialog(Dashboard.this);
            dialog.setMessage("Please wait ads is loading...");
            dialog.show();

            final InterstitialAd interstitialAd = new InterstitialAd(this, Global_class.fullfacebook);
            interstitialAd.loadAd();

            // After 8000 ms, if nothing has dismissed the dialog and no ad has loaded, navigation
            // goes ahead without an ad. An ad that loads later finds the dialog gone and is not
            // shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isLoaded[0]) {
                            goToNextLevel();
                        }
                    }
                }
            }, 8000);

            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("onInterstitialDisplayed", "onInterstitialDisplayed");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // On the ad path, navigation happens only when the user closes the shown ad.
                    goToNextLevel();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        goToNextLevel();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    // Set even when the dialog was already dismissed, so it only matters when the
                    // load comes before the timeout.
                    isLoaded[0] = true;
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            interstitialAd.setAdListener(listener);
        } else {
            goToNextLevel();
        }
    }

    private void goToNextLevel() {
        startActivity(new Intent(Dashboard.this, Home.class));
    }
}
