/*
 * Loads and shows AppLovin interstitials and rewarded videos through a lazily created singleton
 * that holds the last received interstitial and the current rewarded ad object. configure
 * initialises the SDK with the application context. cacheInterstitial asks the ad service for the
 * next interstitial and keeps it when it arrives. cacheRewardedVideo creates a rewarded ad and
 * preloads it, and readiness is then asked of that object. Each show uses the stored ad once and
 * drops it, so a cache call is needed before the next show; a verified reward and the hiding of a
 * rewarded ad are reported to JSBridge.
 */
package com.seltatia.android.ads;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.seltatia.android.AppActivity;
import com.seltatia.android.JSBridge;

import java.util.Map;

public class ApplovinAdapter {
    private static ApplovinAdapter instance;

    /**
     * Set in the load listener and cleared once handed to a dialog, so non-null means one
     * interstitial is ready to show.
     */
    private AppLovinAd interstitialAd;
    /**
     * Non-null from creation until shown; hasRewardedVideo also asks it whether it is ready, since
     * a created object may still be loading.
     */
    private AppLovinIncentivizedInterstitial incentAd;

    private ApplovinAdapter() {
    }

    public static void cacheInterstitial() {
        if (hasInterstitial()) {
            return;
        }

        // Load failures are ignored, which leaves the field null so a later cache call tries
        // again.
        AppLovinSdk.getInstance(AppActivity.getInstance())
                .getAdService()
                .loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        getInstance().interstitialAd = appLovinAd;
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {

                    }
                });
    }

    public static void cacheRewardedVideo() {
        if (hasRewardedVideo()) {
            return;
        }

        // A call made while a preload is still running passes the readiness check and replaces the
        // object with a new one.
        getInstance().incentAd = AppLovinIncentivizedInterstitial.create(AppActivity.getInstance().getApplicationContext());
        // Both preload callbacks are empty; readiness is read from the object itself in
        // hasRewardedVideo.
        getInstance().incentAd.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {

            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });
    }

    public static void configure() {
        AppLovinSdk.initializeSdk(AppActivity.getInstance().getApplicationContext());
    }

    public static synchronized ApplovinAdapter getInstance() {
        if (instance == null) {
            instance = new ApplovinAdapter();
        }
        return instance;
    }

    public static String getSDKVersion() {
        return AppLovinSdk.VERSION;
    }

    public static boolean hasInterstitial() {
        return getInstance().interstitialAd != null;
    }

    public static boolean hasRewardedVideo() {
        AppLovinIncentivizedInterstitial ad = getInstance().incentAd;
        return ad != null && ad.isAdReadyToDisplay();
    }

    public static void setGDPRConsent() {
    }

    public static void showInterstitial() {
        if (!hasInterstitial()) {
            return;
        }

        // A new dialog is created on each show, and it is given the stored ad directly rather than
        // loading one.
        AppLovinInterstitialAdDialog interstitialAdDialog =
                AppLovinInterstitialAd.create(AppLovinSdk.getInstance(AppActivity.getInstance()),
                        AppActivity.getInstance());
        ApplovinAdapter adapter = getInstance();
        interstitialAdDialog.showAndRender(adapter.interstitialAd);
        adapter.interstitialAd = null;
    }

    public static void showRewardedVideo() {
        if (!hasRewardedVideo()) {
            return;
        }

        ApplovinAdapter adapter = getInstance();

        // userRewardVerified reports completion and adHidden reports dismissal; the other reward
        // and display callbacks do nothing, so a rejected reward or failed validation yields only
        // the dismissal.
        adapter.incentAd.show(AppActivity.getInstance(), new AppLovinAdRewardListener() {
                    @Override
                    public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> response) {

                    }

                    @Override
                    public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> response) {

                    }

                    @Override
                    public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {

                    }

                    @Override
                    public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
                        JSBridge.getInstance().onRewardedVideoCompleted();
                    }

                    @Override
                    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {

                    }
                },

                null,

                new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad) {

                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {
                        JSBridge.getInstance().onRewardedVideoDismissed();
                    }
                });

        // Dropping the object makes hasRewardedVideo false straight away, so the next show needs a
        // new cache call first.
        adapter.incentAd = null;
    }
}
