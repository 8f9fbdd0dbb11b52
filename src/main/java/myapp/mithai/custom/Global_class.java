/*
 * Process-wide static values shared by all screens: ad and page settings and click counters filled
 * at runtime, fixed store and share strings, and a connectivity check.
 */
package myapp.mithai.custom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Global_class {

    public static int count, clickcount;
    public static String Account, Privacy, bannerfacebook, fullfacebook, nativefacebook;
    public static String appPackageName = "https://play.google.com/store/apps/details?id=myapp.mithai";
    public static String ShareApp = "ગુજરાતી નાસ્તા : " + appPackageName;

    public static boolean CheckInternetConnection(Context context) {
        // With no active network, getActiveNetworkInfo returns null, which counts as offline.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
