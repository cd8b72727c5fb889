/*
 * Static helpers that answer questions about the app and the device from its assets, display
 * metrics and package manager. One action opens the app's store listing, trying a market: link
 * first and falling back to a web link.
 */
package com.seltatia.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.IOException;

public class Capabilities {

    public static String getPackageName() {
        return AppActivity.PACKAGE_NAME;
    }

    /**
     * The game's asset at that path, or null when it can't be opened.
     */
    public static AssetFileDescriptor getResourceFileDescriptor(Context context, String path) {
        try {
            return context.getAssets().openFd(path);
        } catch (IOException e) {
            return null;
        }
    }

    public static int getScreenWidthInDP(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Pixels divided by density gives dp, rounded to the nearest int; a width of 1080 pixels
        // at density 2.625 gives 411.43, so 411.
        return Math.round(metrics.widthPixels / metrics.density);
    }

    public static boolean isChromeOS() {
        return AppActivity.getInstance().getApplicationContext().getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
    }

    public static void rate() {
        Uri uri = Uri.parse("market://details?id=" + AppActivity.getInstance().getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // NEW_DOCUMENT with MULTIPLE_TASK opens the listing in a task of its own, and NO_HISTORY
        // stops it staying in that stack once the user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            AppActivity.getInstance().startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            String url = "http://play.google.com/store/apps/details?id=" + AppActivity.getInstance().getApplicationContext().getPackageName();
            AppActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
