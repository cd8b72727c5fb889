// Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: called members only.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {

    public static final String TAG = "AppLovinSdk";
    public static final String VERSION = "stand-in";

    private static AppLovinSdk sInstance;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppLovinSdk();
        }

        return sInstance;
    }

    /**
     * Unlike the real SDK, this contacts no server and always reports success with an empty
     * configuration.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        Log.i(TAG, "Initialized");
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public void setMediationProvider(String provider) {
        Log.i(TAG, "Mediation provider: " + provider);
    }
}
