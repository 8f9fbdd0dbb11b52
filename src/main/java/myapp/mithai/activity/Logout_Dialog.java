/*
 * Builds and shows a confirmation alert over the given activity as soon as it is constructed,
 * titled with the app name. The positive button dismisses it and finishes that activity; the
 * negative button only dismisses it.
 */
package myapp.mithai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import myapp.mithai.R;

public class Logout_Dialog {

    Activity activity;

    public Logout_Dialog(Activity activity) {

        this.activity = activity;

        // setCancelable(false) stops back presses and outside taps from closing it, so one of the
        // two buttons must be chosen.
        new AlertDialog.Builder(activity).setCancelable(false).setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage("શું તમે એપ્લિકેશન ની બહાર નીકળવા માંગો છો ?")
                .setPositiveButton("હા", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setNegativeButton("ના", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();

    }

}
