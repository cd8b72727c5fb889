/*
 * Loads and shows one interstitial and one rewarded video through a lazily created singleton that
 * keeps the unit ids, the current ad objects and a loaded flag for each. configure stores the unit
 * ids and passes the application context to i.b; setTestMode switches later loads to fixed sample
 * unit ids. Each cache and show step is posted to the UI thread, a load callback sets the matching
 * flag, and a show plays the ad, drops it and clears the flag so the next cache loads a new one.
 * Rewarded completion and dismissal are forwarded to JSBridge.
 */
package com.seltatia.android.ads;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.p.b_2;
import com.seltatia.android.AppActivity;
import com.seltatia.android.JSBridge;

public class AdmobAdapter {
    private static AdmobAdapter instance;

    private String mInterstitialUnitId;
    private String mRewardedVideoUnitId;
    /**
     * Only setTestMode changes this, and only to true; each cache runnable reads it when it runs
     * on the UI thread.
     */
    private Boolean mTestModeEnabled = false;

    private h mInterstitialAd;
    private b_2 mRewardedVideoAd;

    /**
     * The has methods report these flags, not the ad objects, so an ad that is stored but still
     * loading counts as absent.
     */
    private Boolean mIsInterstitialLoaded = false;
    private Boolean mIsRewardedVideoLoaded = false;

    private AdmobAdapter() {
    }

    public static void cacheInterstitial() {
        // Returns early only once a load has finished; calls made while a load is in flight still
        // post a new load, which replaces the stored ad.
        if (hasInterstitial()) {
            return;
        }

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            public void run() {
                final AdmobAdapter adapter = getInstance();

                String adUnitId = adapter.mInterstitialUnitId;
                if (adapter.mTestModeEnabled) {
                    adUnitId = "ca-app-pub-3940256099942544/1033173712";
                }

                final h interstitialAd = new h(AppActivity.getInstance());
                // The new ad is stored before its listener and request are set up, so any earlier
                // ad is replaced from this point on.
                adapter.mInterstitialAd = interstitialAd;
                adapter.mInterstitialAd.c(adUnitId);
                // Only callback j sets the loaded flag, and only for the ad still stored: an
                // earlier load that finishes late is not the ad that show uses. Until it fires,
                // hasInterstitial is false and showInterstitial does nothing.
                adapter.mInterstitialAd.b(new a_2() {
                    @Override
                    public void j() {
                        if (adapter.mInterstitialAd == interstitialAd) {
                            adapter.mIsInterstitialLoaded = true;
                        }
                    }
                });

                c_2.a_2 adRequest = new c_2.a_2();
                adapter.mInterstitialAd.a(adRequest.d());
            }
        });
    }

    public static void cacheRewardedVideo() {
        if (hasRewardedVideo()) {
            return;
        }

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            public void run() {
                final AdmobAdapter adapter = getInstance();
                String adUnitId = adapter.mRewardedVideoUnitId;
                if (adapter.mTestModeEnabled) {
                    adUnitId = "ca-app-pub-3940256099942544/5224354917";
                }

                // Each call replaces the stored rewarded object with a new one from i.a and
                // attaches a new listener to it.
                adapter.mRewardedVideoAd = i.a(AppActivity.getInstance());
                adapter.mRewardedVideoAd.b(new com.google.android.gms.ads.p.c_2() {

                    @Override
                    public void A() {

                    }

                    @Override
                    public void I() {

                    }

                    @Override
                    public void z() {
                    }

                    @Override
                    public void h0(int i) {

                    }

                    // Of the listener callbacks, D0 sets the loaded flag, E0 reports a completed
                    // reward and G reports a dismissal to JSBridge; the others do nothing.
                    @Override
                    public void D0() {
                        adapter.mIsRewardedVideoLoaded = true;
                    }

                    @Override
                    public void E0(com.google.android.gms.ads.p.a_2 rewardItem) {
                        JSBridge.getInstance().onRewardedVideoCompleted();
                    }

                    @Override
                    public void G() {
                        JSBridge.getInstance().onRewardedVideoDismissed();
                    }

                    @Override
                    public void K() {

                    }
                });

                c_2.a_2 adRequest = new c_2.a_2();
                // Unlike the interstitial, the unit id is passed along with the request rather
                // than set on the ad object beforehand.
                adapter.mRewardedVideoAd.a(adUnitId, adRequest.d());
            }
        });
    }

    /**
     * Configures the interstitial and video ads ids
     *
     * @param interstitialAdId The unit id of the interstitial ad
     * @param rewardedAdId     The unit id of the rewarded video ad
     */
    public static void configure(String interstitialAdId, String rewardedAdId) {
        AdmobAdapter admobAdapter = getInstance();

        admobAdapter.mInterstitialUnitId = interstitialAdId;
        admobAdapter.mRewardedVideoUnitId = rewardedAdId;

        // configure only stores the ids; the cache runnables read them later, so if configure has
        // not run, a load is made with a null unit id unless test mode is on.
        i.b(AppActivity.getInstance().getApplicationContext());
    }

    public static synchronized AdmobAdapter getInstance() {
        if (instance == null) {
            instance = new AdmobAdapter();
        }

        return instance;
    }

    public static String getSDKVersion() {
        return "-";
    }

    public static boolean hasInterstitial() {
        return getInstance().mIsInterstitialLoaded;
    }

    public static boolean hasRewardedVideo() {
        return getInstance().mIsRewardedVideoLoaded;
    }

    public static void setGDPRConsent() {
    }

    public static void setTestMode() {
        // Only loads posted after this call use the sample ids, because each cache runnable reads
        // the flag when it runs; nothing sets it back to false.
        getInstance().mTestModeEnabled = true;
    }

    public static void showInterstitial() {
        if (!hasInterstitial()) {
            return;
        }

        // The loaded check above ran on the caller's thread; this runnable runs later on the UI
        // thread, so it checks again in case a show posted before it has used the ad.
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            public void run() {
                AdmobAdapter adapter = getInstance();
                if (!adapter.mIsInterstitialLoaded) {
                    return;
                }
                adapter.mInterstitialAd.f();
                // Nulling the ad and clearing the flag together let the next cacheInterstitial
                // pass its check and load a new ad.
                adapter.mInterstitialAd = null;
                adapter.mIsInterstitialLoaded = false;
            }
        });
    }

    public static void showRewardedVideo() {
        if (!hasRewardedVideo()) {
            return;
        }

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            public void run() {
                AdmobAdapter adapter = getInstance();
                // A show posted before this one may have used the ad already.
                if (!adapter.mIsRewardedVideoLoaded) {
                    return;
                }
                adapter.mRewardedVideoAd.show();
                // Same reset as for the interstitial: the next cacheRewardedVideo sees the flag
                // false and creates a new object.
                adapter.mRewardedVideoAd = null;
                adapter.mIsRewardedVideoLoaded = false;
            }
        });
    }
}
