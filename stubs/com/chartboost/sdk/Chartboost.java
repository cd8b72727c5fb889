// Stand-in for the Chartboost SDK, an ad service that is not rebuilt here: called members only.
// Once started with a non-empty app id, every location fills; a shown ad is spent until cached
// again. Every callback comes later, on the main looper.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Privacy.model.GDPR;

import java.util.HashSet;

public class Chartboost {

    public static final String TAG = "Chartboost";

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final HashSet<String> sInterstitials = new HashSet<>();
    private static final HashSet<String> sRewardedVideos = new HashSet<>();
    private static boolean sStarted;
    private static ChartboostDelegate sDelegate;

    /**
     * The app signature is ignored here, though the real SDK needs it too; only a non-empty app id
     * counts.
     */
    public static void startWithAppId(Context context, String appId, String appSignature) {
        sStarted = appId != null && !appId.isEmpty();
        Log.i(TAG, sStarted ? "Started" : "Failed to start: no app id");
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        sDelegate = delegate;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public static void addDataUseConsent(Context context, GDPR consent) {
        Log.i(TAG, "Data use consent: " + consent);
    }

    public static void cacheInterstitial(String location) {
        cache(sInterstitials, location);
    }

    public static void cacheRewardedVideo(String location) {
        cache(sRewardedVideos, location);
    }

    private static void cache(HashSet<String> cached, String location) {
        if (!sStarted) {
            Log.i(TAG, "Failed to cache " + location + ": not started");
            return;
        }

        // Every location fills without a request, and unlike the real SDK no delegate callback
        // reports the cache.
        sHandler.post(() -> {
            cached.add(location);
            Log.i(TAG, "Cached " + location);
        });
    }

    public static boolean hasInterstitial(String location) {
        return sInterstitials.contains(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return sRewardedVideos.contains(location);
    }

    public static void showInterstitial(String location) {
        if (!sInterstitials.remove(location)) {
            Log.i(TAG, "No interstitial cached for " + location);
            return;
        }

        Log.i(TAG, "Opened interstitial " + location);
        sHandler.post(() -> {
            if (sDelegate != null) {
                sDelegate.didCloseInterstitial(location);
                sDelegate.didDismissInterstitial(location);
            }
        });
    }

    public static void showRewardedVideo(String location) {
        if (!sRewardedVideos.remove(location)) {
            Log.i(TAG, "No rewarded video cached for " + location);
            return;
        }

        Log.i(TAG, "Opened rewarded video " + location);
        sHandler.post(() -> {
            if (sDelegate != null) {
                // The reward is fixed at 1 here, rather than the amount set for the location.
                sDelegate.didCompleteRewardedVideo(location, 1);
                sDelegate.didDismissRewardedVideo(location);
            }
        });
    }
}
