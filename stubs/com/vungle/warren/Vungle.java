// Stand-in for the Vungle SDK, an ad service that is not rebuilt here: called members only.
// Initialized with a non-empty app id, every non-empty placement fills; a played ad is spent until
// loaded again. Every callback comes later, on the main looper.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;

/**
 * Nothing is downloaded or played: the context and adConfig are ignored, unlike the Vungle SDK,
 * which fetches ads and plays them with the given settings.
 */
public class Vungle {

    public static final String TAG = "Vungle";

    public enum Consent {
        OPTED_IN
    }

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final HashSet<String> sLoaded = new HashSet<>();
    private static boolean sInitialized;

    public static void init(String appId, Context context, InitCallback callback) {
        sInitialized = appId != null && !appId.isEmpty();
        Log.i(TAG, sInitialized ? "Initialized" : "Failed to initialize: no app id");
        sHandler.post(() -> {
            if (sInitialized) {
                callback.onSuccess();
            } else {
                callback.onError(new VungleException("No app id"));
            }
        });
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        if (!sInitialized || placementId == null || placementId.isEmpty()) {
            Log.i(TAG, "Failed to load '" + placementId + "'");
            sHandler.post(() -> callback.onError(placementId, new VungleException("Not initialized or no placement id")));
            return;
        }

        Log.i(TAG, "Loaded " + placementId);
        sHandler.post(() -> {
            sLoaded.add(placementId);
            callback.onAdLoad(placementId);
        });
    }

    public static boolean canPlayAd(String placementId) {
        return sLoaded.contains(placementId);
    }

    public static void playAd(String placementId, Object adConfig, PlayAdCallback callback) {
        if (!sLoaded.remove(placementId)) {
            sHandler.post(() -> callback.onError(placementId, new VungleException("Not loaded")));
            return;
        }

        Log.i(TAG, "Opened " + placementId);
        sHandler.post(() -> {
            callback.onAdStart(placementId);
            callback.onAdRewarded(placementId);
            Log.i(TAG, "Closed " + placementId);
            callback.onAdEnd(placementId);
        });
    }

    /**
     * Consent and CCPA status are only logged here, while the SDK keeps them for its ad requests.
     */
    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        Log.i(TAG, "Consent: " + status + " (" + consentMessageVersion + ")");
    }

    public static void updateCCPAStatus(Consent status) {
        Log.i(TAG, "CCPA: " + status);
    }
}
