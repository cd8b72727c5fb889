/*
 * Drives Chartboost interstitials and rewarded videos through static SDK calls keyed by two fixed
 * location names, one per ad type; the singleton only keeps the app id and signature. configure
 * starts the SDK with those credentials and the activity and installs a delegate that forwards
 * rewarded completion and dismissal to JSBridge, so it has to run before any cache or show. Each
 * cache and show step first asks the SDK whether an ad for its location is cached.
 */
package com.seltatia.android.ads;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.seltatia.android.AppActivity;
import com.seltatia.android.JSBridge;

public class ChartboostAdapter {
    private static ChartboostAdapter instance;

    private String mAppId;
    private String mAppSignature;

    private ChartboostAdapter() {
    }

    public static void cacheInterstitial() {
        if (hasInterstitial()) {
            return;
        }

        // The same location string is used in hasInterstitial and showInterstitial; changing one
        // alone would make the check look at a different location.
        Chartboost.cacheInterstitial("Game Over");
    }

    public static void cacheRewardedVideo() {
        if (hasRewardedVideo()) {
            return;
        }

        Chartboost.cacheRewardedVideo("GItem Store");
    }

    public static void configure(String appId, String appSignature) {
        ChartboostAdapter instance = getInstance();
        instance.mAppId = appId;
        instance.mAppSignature = appSignature;

        Chartboost.startWithAppId(AppActivity.getInstance(), instance.mAppId, instance.mAppSignature);
        Chartboost.onCreate(AppActivity.getInstance());
        // Only the two rewarded callbacks are overridden; each keeps the base handling before
        // notifying JSBridge.
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                super.didCompleteRewardedVideo(location, reward);
                JSBridge.getInstance().onRewardedVideoCompleted();
            }

            @Override
            public void didDismissRewardedVideo(String location) {
                super.didDismissRewardedVideo(location);
                JSBridge.getInstance().onRewardedVideoDismissed();
            }
        });
    }

    public static synchronized ChartboostAdapter getInstance() {
        if (instance == null) {
            instance = new ChartboostAdapter();
        }
        return instance;
    }

    public static String getSDKVersion() {
        return Chartboost.getSDKVersion();
    }

    public static boolean hasInterstitial() {
        return Chartboost.hasInterstitial("Game Over");
    }

    public static boolean hasRewardedVideo() {
        return Chartboost.hasRewardedVideo("GItem Store");
    }

    public static void setGDPRConsent() {
        // Consent is always reported as the behavioural YES value; the method takes no argument to
        // choose otherwise.
        Chartboost.setPIDataUseConsent(
                AppActivity.getInstance().getApplicationContext(),
                Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL
        );
    }

    public static void showInterstitial() {
        if (!hasInterstitial()) {
            return;
        }

        Chartboost.showInterstitial("Game Over");
    }

    public static void showRewardedVideo() {
        if (!hasRewardedVideo()) {
            return;
        }

        // The location name matches cacheRewardedVideo and hasRewardedVideo, so the video shown is
        // the one those calls cached and checked.
        Chartboost.showRewardedVideo("GItem Store");
    }


}
