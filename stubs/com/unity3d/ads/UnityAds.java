// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: called members only.
// Initialized with a non-empty game id, every non-empty placement fills; a shown ad is spent until
// loaded again. Every callback comes later, on the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;

/**
 * Nothing is fetched or shown: the context, testMode and activity are ignored, unlike the Unity
 * Ads SDK, which reaches its ad servers and shows each ad full screen over the given activity.
 */
public class UnityAds {

    public static final String TAG = "UnityAds";

    public enum UnityAdsInitializationError {
        INVALID_ARGUMENT
    }

    public enum UnityAdsLoadError {
        INVALID_ARGUMENT
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final HashSet<String> sLoaded = new HashSet<>();
    private static boolean sInitialized;

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        sInitialized = gameId != null && !gameId.isEmpty();
        Log.i(TAG, sInitialized ? "Initialized" : "Failed to initialize: no game id");
        sHandler.post(() -> {
            if (sInitialized) {
                listener.onInitializationComplete();
            } else {
                listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "No game id");
            }
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (!sInitialized || placementId == null || placementId.isEmpty()) {
            Log.i(TAG, "Failed to load '" + placementId + "'");
            sHandler.post(() -> listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "Not initialized or no placement id"));
            return;
        }

        Log.i(TAG, "Loaded " + placementId);
        sHandler.post(() -> {
            sLoaded.add(placementId);
            listener.onUnityAdsAdLoaded(placementId);
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (!sLoaded.remove(placementId)) {
            sHandler.post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Not loaded"));
            return;
        }

        Log.i(TAG, "Opened " + placementId);
        sHandler.post(() -> {
            listener.onUnityAdsShowStart(placementId);
            Log.i(TAG, "Closed " + placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }

    /**
     * A fixed string, where the SDK returns its own version number.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
