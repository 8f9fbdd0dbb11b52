/*
 * Lists recipe entries from the "dataofnasta" node of Firebase Realtime Database in a one-column
 * RecyclerView, and opens a Recipes screen for a tapped entry. loadFireBaseData registers a
 * listener on that node. On every change, the listener fetches each child by index and rebinds the
 * list as each read completes. Item taps arrive through OnClickData and share the static
 * Global_class.count with Dashboard, so every so many taps an interstitial is tried before Recipes
 * opens. The options menu opens links and text held in Global_class.
 */
package myapp.mithai.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import myapp.mithai.R;
import myapp.mithai.adapter.NastaListAdapter;
import myapp.mithai.custom.AdsLoad;
import myapp.mithai.custom.Element;
import myapp.mithai.custom.Global_class;
import myapp.mithai.custom.OnClickData;
import myapp.mithai.custom.User;

public class Home extends AppCompatActivity implements OnClickData {

    ImageView imgBack;
    TextView txt_action_bar_title;
    RecyclerView recyclerList;
    int totalRecord;
    /**
     * Static, so all Home instances share it. It is reloaded from the "Data" preferences each time
     * data loads online.
     */
    static int counter;
    RelativeLayout loutMain;
    LinearLayout loutProgress;
    ArrayList<Element> arrNastaList = new ArrayList<>();
    Toolbar toolbar;

    /**
     * Replaces the toolbar title with an inflated custom view whose back icon finishes this
     * activity. It must run after setContentView, since it looks up the toolbar in that layout.
     * getSupportActionBar returns the toolbar only after setSupportActionBar.
     */
    public void ActionBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        View viewActionBar = LayoutInflater.from(this).inflate(R.layout.actionbar, null);
        txt_action_bar_title = viewActionBar.findViewById(R.id.txt_action_bar_title);
        imgBack = viewActionBar.findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        txt_action_bar_title.setText(getResources().getString(R.string.app_name));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setCustomView(viewActionBar);
    }


    private DatabaseReference mFirebaseDatabase;
    private FirebaseDatabase mFirebaseInstance;
    private ValueEventListener titleListener, dataListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ActionBar();
        findById();
        // loadFireBaseData uses the views that findById has just looked up, so this order is
        // required.
        loadFireBaseData();
        AdsLoad.loadBannerAdsFB(this);
    }


    private void loadFireBaseData() {

        // Offline, the progress view stays up and no listeners are registered. This leaves
        // mFirebaseDatabase null, which onDestroy checks.
        if (Global_class.CheckInternetConnection(Home.this)) {
            loutProgress.setVisibility(View.VISIBLE);
            loutMain.setVisibility(View.GONE);

            arrNastaList.clear();
            SharedPreferences pref = getSharedPreferences("Data", Context.MODE_PRIVATE);
            counter = pref.getInt("Counter", 0);

            mFirebaseInstance = FirebaseDatabase.getInstance();
            mFirebaseDatabase = mFirebaseInstance.getReference("dataofnasta");

            // Writes a fixed value to "app_title" on every online load, then listens to that node
            // with empty handlers.
            mFirebaseInstance.getReference("app_title").setValue("Realtime Nasta");
            titleListener = mFirebaseInstance.getReference("app_title").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

            dataListener = mFirebaseDatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Children are read as if keyed "0" up to count minus one. With 3 children the
                    // loop reads keys "0", "1" and "2"; a child under any other key is not read.
                    totalRecord = (int) dataSnapshot.getChildrenCount();
                    // Cleared on each change so that a refresh starts empty instead of appending
                    // to the previous snapshot's items.
                    arrNastaList.clear();

                    for (int i = 0; i < totalRecord; i++) {
                        // Each child is fetched with its own one-time read, so items are appended
                        // in the order those reads complete.
                        mFirebaseDatabase.child(String.valueOf(i)).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {

                                User user = snapshot.getValue(User.class);

                                // The recipe fields come through the User model and are copied
                                // into an Element, the type the adapter takes.
                                Element element = new Element();
                                element.setImage(user.getImage());
                                element.setName(user.getName());
                                element.setIngredient(user.getIngredient());
                                element.setDesc(user.getDesc());


                                arrNastaList.add(element);
                                // Runs after every appended item, so with n children the list is
                                // rebound n times, each time showing the items received so far.
                                // The first call swaps the progress view for the list.
                                SetData(arrNastaList);
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });

                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        } else {

            loutProgress.setVisibility(View.VISIBLE);
            loutMain.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a new adapter over the shared list each call rather than notifying an existing one.
     * This activity is passed both as context and as the OnClickData callback.
     */
    private void SetData(ArrayList<Element> arrNastaList) {

        loutProgress.setVisibility(View.GONE);
        loutMain.setVisibility(View.VISIBLE);
        NastaListAdapter nastaListAdapter = new NastaListAdapter(this, arrNastaList, this);
        recyclerList.setAdapter(nastaListAdapter);
    }

    private void findById() {
        recyclerList = findViewById(R.id.recyclerList);
        // A GridLayoutManager with span count 1 lays items out as a single column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerList.setLayoutManager(mLayoutManager);
        recyclerList.setHasFixedSize(true);
        loutMain = findViewById(R.id.loutmain);
        loutProgress = findViewById(R.id.loutProgress);
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are registered in loadFireBaseData's online branch, the only place
        // mFirebaseDatabase is set. A non-null reference therefore means both listeners exist to
        // remove.
        if (mFirebaseDatabase != null) {
            mFirebaseInstance.getReference("app_title").removeEventListener(titleListener);
            mFirebaseDatabase.removeEventListener(dataListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_more_app:
                // Global_class.Account is filled by Dashboard's settings read and opened here as a
                // URI.
                Intent moreapp = new Intent(Intent.ACTION_VIEW, Uri.parse(Global_class.Account));
                startActivity(moreapp);
                return true;

            case R.id.nav_rate:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Global_class.appPackageName));
                startActivity(intent);
                return true;

            case R.id.nav_privacy:
                startActivity(new Intent(Home.this, Privacy.class));
                return true;

            case R.id.nav_share_app:
                // Sends the text in Global_class.ShareApp as a plain-text ACTION_SEND intent to
                // any app that accepts it.
                Intent share_app = new Intent();
                share_app.setAction(Intent.ACTION_SEND);
                share_app.putExtra(Intent.EXTRA_TEXT, Global_class.ShareApp);
                share_app.setType("text/plain");
                startActivity(share_app);
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClickData(int pos, ArrayList<Element> arrNastalist, byte[] bytes) {

        // Same tap throttle as in Dashboard, on the same static counter. Taps on both screens
        // together decide when the next ad is tried.
        if (Global_class.count == Global_class.clickcount) {
            Global_class.count = 0;
            loadInterstitialAdsFB(pos, arrNastalist, bytes);
        } else {
            Global_class.count++;
            goToNextLevel(pos, arrNastalist, bytes);
        }
    }


    /**
     * Works like Dashboard's version, but carries the tapped position, list and image bytes so
     * that whichever path runs first can open Recipes for that item. Whether the progress dialog
     * is still showing decides which of the timeout, the error or the load acts.
     */
    public void loadInterstitialAdsFB(int pos, ArrayList<Element> arrayList, byte[] byteArray) {

        if (Global_class.CheckInternetConnection(Home.this)) {
            final boolean[] isLoaded = {false};
            ProgressDialog dialog = new ProgressDialog(Home.this);
            dialog.setMessage("Please wait ads is loading...");
            dialog.show();

            final InterstitialAd interstitialAd = new InterstitialAd(this, Global_class.fullfacebook);
            interstitialAd.loadAd();

            // After 8000 ms, if neither a load nor an error has dismissed the dialog, Recipes
            // opens without an ad.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isLoaded[0]) {
                            goToNextLevel(pos, arrayList, byteArray);
                        }
                    }
                }
            }, 8000);

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        goToNextLevel(pos, arrayList, byteArray);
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
                    // Set after the showing check, so a load arriving after the timeout neither
                    // shows the ad nor navigates a second time.
                    isLoaded[0] = true;
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("onInterstitialDisplayed", "onInterstitialDisplayed");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // On the ad path, Recipes opens only once the ad is closed.
                    goToNextLevel(pos, arrayList, byteArray);
                }


            });
        } else {
            goToNextLevel(pos, arrayList, byteArray);
        }
    }

    /**
     * pos must be a valid index into arrayList. That Element's fields and the image bytes are
     * passed as extras under "image", "title", "ingr", "desc" and "url".
     */
    private void goToNextLevel(int pos, ArrayList<Element> arrayList, byte[] byteArray) {
        Intent intent = new Intent(this, Recipes.class);
        intent.putExtra("image", byteArray);
        intent.putExtra("title", arrayList.get(pos).getName());
        intent.putExtra("ingr", arrayList.get(pos).getIngredient());
        intent.putExtra("desc", arrayList.get(pos).getDesc());
        intent.putExtra("url", arrayList.get(pos).getImage());
        startActivity(intent);
    }

}
