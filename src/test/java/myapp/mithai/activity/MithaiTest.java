/*
 * Robolectric tests that drive Dashboard, Home, Privacy and Recipes against an in-memory Firebase
 * database and ad classes whose loads always fail. Before each test the database is reset and two
 * recipe entries are written. Tests then click views and menu items, run queued main-thread work,
 * and check started Intents, dialogs, toasts and Global_class values. Helpers switch the device
 * offline by clearing the active network, and report the next started Intent as a short class name
 * or a data URI.
 */
package myapp.mithai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import myapp.mithai.R;
import myapp.mithai.custom.Global_class;

@RunWith(RobolectricTestRunner.class)
public class MithaiTest {

    String image;

    @Before
    public void seedDatabase() throws Exception {
        // Clears the database singleton by reflection, so getInstance builds a fresh tree with no
        // listeners left over from an earlier test.
        Field instance = FirebaseDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // A file URI to a PNG in the source tree, so the adapter's URL download reads a local
        // file.
        image = new File("src/main/res/drawable/ic_back.png").toURI().toString();
        // setValue stores the list as a map keyed "0" and "1", which reads back as two children in
        // this order.
        FirebaseDatabase.getInstance().getReference("dataofnasta").setValue(List.of(
                Map.of("image", image, "name", "Khaman", "ingredient", "besan", "desc", "steam"),
                Map.of("image", image, "name", "Dhokla", "ingredient", "rice", "desc", "fry")));
    }

    static void goOffline() {
        // With no active NetworkInfo, Global_class.CheckInternetConnection returns false for every
        // screen started afterwards.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    static void idle() {
        // Runs the main-thread tasks that are due, which is where database listeners and ad load
        // errors are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null if nothing was started, the short class name for an explicit Intent (for
        // example ".activity.Home"), and otherwise the data URI, such as a market or web link.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
    }

    static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    static View row(Home home, int pos) {
        // Advances the main looper by 100 ms so pending list updates and layout run before a child
        // row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return home.recyclerList.getChildAt(pos);
    }

    @Test
    public void dashboardReadsConfigAndShowsMain_offlineProgressStays() {
        // Written before the Dashboard starts, so its first listener delivery already carries
        // these settings; clickcount is expected to arrive as the int 3.
        FirebaseDatabase.getInstance().getReference("userofmithay").setValue(Map.of("config", Map.of("account", "a", "privacy", "p",
                "bannerfacebook", "b", "fullfacebook", "f", "nativefacebook", "n", "clickcount", "3")));
        Dashboard dashboard = start(Dashboard.class);
        // Joining all six values checks them in one assertion, for example "a p b f n 3".
        assertEquals("a p b f n 3", Global_class.Account + " " + Global_class.Privacy + " " + Global_class.bannerfacebook + " "
                + Global_class.fullfacebook + " " + Global_class.nativefacebook + " " + Global_class.clickcount);
        assertEquals(View.VISIBLE, dashboard.loutMain.getVisibility());

        goOffline();
        Dashboard offline = start(Dashboard.class);
        assertEquals(View.GONE, offline.loutMain.getVisibility());
    }

    @Test
    public void dashboardOpensNotificationLink_skipsOtherExtras() {
        Intent intent = new Intent().putExtra("link", "https://example.com/offer");
        // An extra "link" makes Dashboard start a view of that URL, seen here as the Intent's data
        // string.
        assertEquals("https://example.com/offer", nextStarted(Robolectric.buildActivity(Dashboard.class, intent).setup().get()));
        // From here on, starting an Intent that no activity resolves throws, so the next build
        // passes only if an extra "from" does not lead to such a start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Robolectric.buildActivity(Dashboard.class, new Intent().putExtra("from", "/topics/all")).setup();
    }

    @Test
    public void dashboardStartCountsUpThenTriesInterstitial_offlineOpensHomeAtOnce() {
        Dashboard dashboard = start(Dashboard.class);
        // With clickcount 1: the first click raises count from 0 to 1 and opens Home directly. The
        // second click resets count to 0 and shows a progress dialog while an interstitial loads.
        Global_class.clickcount = 1;
        Global_class.count = 0;
        dashboard.loutStart.performClick();
        assertEquals(1, Global_class.count);
        assertEquals(".activity.Home", nextStarted(dashboard));

        dashboard.loutStart.performClick();
        assertEquals(0, Global_class.count);
        assertEquals("Please wait ads is loading...", shadowOf((ProgressDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
        assertEquals(null, nextStarted(dashboard));
        // The interstitial's load error is posted to the main looper, and Home is started only
        // once that runs.
        idle();
        assertEquals(".activity.Home", nextStarted(dashboard));

        goOffline();
        // Offline, the click opens Home at once with no ad attempt.
        dashboard.loutStart.performClick();
        assertEquals(".activity.Home", nextStarted(dashboard));
    }

    @Test
    public void dashboardRateOpensMarket_orToastsWithoutMarketApp() {
        Dashboard dashboard = start(Dashboard.class);
        dashboard.loutRating.performClick();
        assertEquals("market://details?id=myapp.mithai", nextStarted(dashboard));

        // Now the market Intent cannot be resolved, so its start throws and Dashboard shows a
        // toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dashboard.loutRating.performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dashboardBackAsksBeforeLeaving() {
        Dashboard dashboard = start(Dashboard.class);
        dashboard.onBackPressed();
        // The negative button only closes the exit dialog, while the positive one finishes the
        // activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(ProgressDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(false, dashboard.isFinishing());

        dashboard.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(ProgressDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(true, dashboard.isFinishing());
    }

    @Test
    public void homeListsRecipesAndWritesTitle_stopsListeningOnDestroy_offlineProgressStays_backFinishes() throws Exception {
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        Home home = controller.get();
        // The listener call posted when Home subscribes has already run during setup, so both
        // seeded entries are in the adapter.
        assertEquals(2, home.recyclerList.getAdapter().getItemCount());
        assertEquals("Dhokla", ((TextView) row(home, 1).findViewById(R.id.txtName)).getText().toString());
        // Reads the database's private root map to check that Home wrote "Realtime Nasta" under
        // the top-level key app_title.
        Field root = FirebaseDatabase.class.getDeclaredField("root");
        root.setAccessible(true);
        assertEquals("Realtime Nasta", ((Map<?, ?>) root.get(FirebaseDatabase.getInstance())).get("app_title"));
        // Once destroyed, Home no longer listens, so emptying the stored list and idling leaves
        // its two entries in place.
        controller.destroy();
        FirebaseDatabase.getInstance().getReference("dataofnasta").setValue(List.of());
        idle();
        assertEquals(2, home.arrNastaList.size());

        goOffline();
        Home offline = start(Home.class);
        assertEquals(View.VISIBLE, offline.loutProgress.getVisibility());
        offline.findViewById(R.id.imgBack).performClick();
        assertEquals(true, offline.isFinishing());
    }

    @Test
    public void homeMenuItemsStartTheirIntents_privacyLoadsPolicyPage() {
        // Set before Home starts, because the "more apps" menu item opens this value as a URL.
        Global_class.Account = "https://example.com/dev";
        Home home = start(Home.class);
        shadowOf(home).clickMenuItem(R.id.nav_more_app);
        assertEquals(Global_class.Account, nextStarted(home));
        shadowOf(home).clickMenuItem(R.id.nav_rate);
        assertEquals(Global_class.appPackageName, nextStarted(home));
        shadowOf(home).clickMenuItem(R.id.nav_privacy);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        // Set after the menu click but before Privacy is built, since Privacy reads the URL only
        // in onCreate.
        Global_class.Privacy = "https://example.com/privacy";
        assertEquals(Global_class.Privacy, shadowOf(Robolectric.buildActivity(Privacy.class, privacy).setup().get().webPrivacy).getLastLoadedUrl());
        shadowOf(home).clickMenuItem(R.id.nav_share_app);
        // The share Intent carries Global_class.ShareApp as its EXTRA_TEXT.
        assertEquals(Global_class.ShareApp, shadowOf(home).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homeRowOpensRecipe_directlyOrAfterInterstitial_andRecipesShowsIt() throws Exception {
        Home home = start(Home.class);
        // Waits up to 500 × 10 ms = 5 s for the first row's download thread, with each row call
        // also idling 100 ms so the posted setImageBitmap can run; without the image the tap would
        // send an empty byte array.
        for (int i = 0; i < 500 && ((ImageView) row(home, 0).findViewById(R.id.imgNasta)).getDrawable() == null; i++) {
            Thread.sleep(10);
        }
        // count 0 against clickcount 5 takes the direct path, so the Intent is started by the tap
        // itself.
        Global_class.clickcount = 5;
        Global_class.count = 0;
        row(home, 0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(image, intent.getStringExtra("url"));
        // The Recipes built from that Intent shows entry 0's three strings, and the width check
        // confirms the PNG bytes decoded back into a bitmap.
        Recipes recipes = Robolectric.buildActivity(Recipes.class, intent).setup().get();
        assertEquals("Khaman besan steam", recipes.txtTitle.getText() + " " + recipes.txtIngredient.getText() + " " + recipes.txtDesc.getText());
        assertEquals(48, ((BitmapDrawable) recipes.imgRecipe.getDrawable()).getBitmap().getWidth());

        // count 5 takes the interstitial path, so nothing starts until the looper runs the failed
        // ad load.
        Global_class.count = 5;
        row(home, 1).performClick();
        assertEquals(null, nextStarted(home));
        idle();
        assertEquals("Dhokla", shadowOf(home).getNextStartedActivity().getStringExtra("title"));
    }
}
