package net.calrobex.tesaurus.config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Rating link and the exit dialog of the main menu.
 */
public class AppRater {

    // Opens the app's store page, or its web page when no store app takes the market: link.
    public static void rateLink(Activity activity) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    public static void app_keluar(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Keluar")
                .setMessage("Keluar dari aplikasi?")
                .setPositiveButton("Keluar", (dialog, which) -> activity.finish())
                .setNeutralButton("Beri Rating", (dialog, which) -> rateLink(activity))
                .setNegativeButton("Batal", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
