// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: called members only.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static final String TAG = "GoogleMobileAds";

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i(TAG, "Initialized");
        // The listener gets an empty status here, without the per-adapter states the real SDK
        // reports.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        Log.i(TAG, "Request configuration: " + configuration);
    }

    public static String getVersionString() {
        return "stand-in";
    }
}
