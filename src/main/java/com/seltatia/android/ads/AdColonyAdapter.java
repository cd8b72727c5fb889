/*
 * Bridges one SDK's rewarded video to the game through a lazily created singleton that holds the
 * configured ids and at most one loaded ad. configure must run first: it stores the app and zone
 * ids, passes them with the activity to a_2.h, applies an options object and registers a reward
 * listener that reports completion to JSBridge. cacheRewardedVideo requests an ad for the stored
 * zone, and its listener keeps the ad it is handed. showRewardedVideo plays that ad once and then
 * clears it, so each show needs a new cache call.
 */
package com.seltatia.android.ads;

import com.adcolony.sdk.a_2;
import com.adcolony.sdk.g;
import com.adcolony.sdk.k;
import com.adcolony.sdk.l;
import com.adcolony.sdk.m;
import com.adcolony.sdk.n;
import com.adcolony.sdk.o;
import com.seltatia.android.AppActivity;
import com.seltatia.android.JSBridge;

public class AdColonyAdapter {
    private static AdColonyAdapter instance;

    private String mAppId;
    private String mZoneId;

    /**
     * Set only by the listener's i callback and cleared right after t is called, so non-null means
     * one ad is waiting to be shown.
     */
    private k rewardedAd;

    private AdColonyAdapter() {
    }

    /**
     * Cache an Interstitial ad AdColony doesn't support it
     */
    public static void cacheInterstitial() {
        if (hasInterstitial()) {
            return;
        }

    }

    public static void cacheRewardedVideo() {
        if (hasRewardedVideo()) {
            return;
        }

        // Callback i overwrites rewardedAd with the delivered ad; callback d forwards a dismissal
        // to JSBridge after the superclass handling.
        l listener = new l() {
            @Override
            public void i(k ad) {
                getInstance().rewardedAd = ad;
            }

            @Override
            public void j(o error) {
                super.j(error);
            }

            @Override
            public void d(k adColonyInterstitial) {
                super.d(adColonyInterstitial);
                JSBridge.getInstance().onRewardedVideoDismissed();
            }
        };

        a_2.l(getInstance().mZoneId, listener);
    }

    public static void configure(String appId, String zoneId) {
        AdColonyAdapter instance = getInstance();
        instance.mAppId = appId;
        instance.mZoneId = zoneId;

        a_2.h(AppActivity.getInstance(), instance.mAppId, instance.mZoneId);

        g adColonyAppOptions = new g();
        adColonyAppOptions.m(0);
        adColonyAppOptions.n(true);
        a_2.n(adColonyAppOptions);

        a_2.o(new n() {
            @Override
            public void a(m adColonyReward) {
                JSBridge.getInstance().onRewardedVideoCompleted();
            }
        });
    }

    public static synchronized AdColonyAdapter getInstance() {
        if (instance == null) {
            instance = new AdColonyAdapter();
        }
        return instance;
    }

    public static String getSDKVersion() {
        return a_2.j();
    }

    public static boolean hasInterstitial() {
        return false;
    }

    public static boolean hasRewardedVideo() {
        return getInstance().rewardedAd != null;
    }

    public static void setGDPRConsent() {
    }

    public static void showInterstitial() {
        if (!hasInterstitial()) {
            return;
        }
    }

    public static void showRewardedVideo() {
        if (!hasRewardedVideo()) {
            return;
        }

        AdColonyAdapter adColonyAdapter = getInstance();
        adColonyAdapter.rewardedAd.t();
        // Clearing the field makes hasRewardedVideo false at once, so a second show before the
        // next cache does nothing.
        adColonyAdapter.rewardedAd = null;
    }
}
