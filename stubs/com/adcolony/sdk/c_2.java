// Stand-in for the AdColony SDK, an ad service that is not rebuilt here: called members only,
// under the names the app calls. The SDK's entry point: configured with a non-empty app id, every non-empty zone fills.
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class c_2 {

    static final String TAG = "AdColony";

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static boolean sConfigured;
    private static p sRewardListener;

    static void post(Runnable runnable) {
        sHandler.post(runnable);
    }

    static void onReward(o reward) {
        if (sRewardListener != null) {
            sRewardListener.a(reward);
        }
    }

    // Configures the SDK
    public static void i(Context context, String appId, String... zoneIds) {
        sConfigured = appId != null && !appId.isEmpty();
        Log.i(TAG, sConfigured ? "Configured" : "Failed to configure: no app id");
    }

    // Configures the SDK with app options
    public static void h(Context context, i_2 options, String appId, String... zoneIds) {
        Log.i(TAG, "App options: " + options);
        i(context, appId, zoneIds);
    }

    // Sets the app options
    public static void p(i_2 options) {
        Log.i(TAG, "App options: " + options);
    }

    // Sets the reward listener
    public static void q(p listener) {
        sRewardListener = listener;
    }

    // Requests an ad for a zone
    public static void o(String zoneId, n listener) {
        if (!sConfigured || zoneId == null || zoneId.isEmpty()) {
            Log.i(TAG, "No fill for zone '" + zoneId + "'");
            return;
        }

        Log.i(TAG, "Filled zone " + zoneId);
        post(() -> listener.c(new m(zoneId, listener)));
    }

    // The SDK's version
    public static String l() {
        return "stand-in";
    }
}
