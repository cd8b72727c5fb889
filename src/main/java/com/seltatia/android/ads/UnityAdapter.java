/*
 * Wraps Unity Ads for interstitials and rewarded videos; the cache methods are empty, and
 * readiness is asked of the SDK per placement id. configure stores the game id and both placement
 * ids on the singleton and initialises the SDK with a listener; each show checks readiness for its
 * placement first. The listener sets SHOWING_AD when any ad starts; when the rewarded placement
 * finishes, it clears the flag, reports completion if the ad was completed and then reports
 * dismissal.
 */
package com.seltatia.android.ads;

import com.seltatia.android.AppActivity;
import com.seltatia.android.JSBridge;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

public class UnityAdapter {
    private static UnityAdapter instance;

    /**
     * Public static flag, true from any ad start until a rewarded placement finishes; an
     * interstitial finishing does not clear it.
     */
    public static Boolean SHOWING_AD = false;

    private String mAppId;

    private String mInterstitialPlacementId;
    private String mRewardedVideoPlacementId;

    private UnityAdapter() {
    }

    public static void cacheInterstitial() {
    }

    public static void cacheRewardedVideo() {
    }

    /**
     * Configures the interstitial and video ads ids
     *
     * @param appId                       The Game Id to use for the ads
     * @param interstitialPlacementId     The Ad Unit Placement Id for the Interstitial ads
     * @param rewardedVideoPlacementId  The Ad Unit Placement Id for the Rewarded Video ads
     */
    public static void configure(String appId, String interstitialPlacementId, String rewardedVideoPlacementId) {
        UnityAdapter unityAdapter = getInstance();
        unityAdapter.mAppId = appId;

        unityAdapter.mInterstitialPlacementId = interstitialPlacementId;
        unityAdapter.mRewardedVideoPlacementId = rewardedVideoPlacementId;

        IUnityAdsListener unityAdsListener = new UnityAdsListener();
        // The listener is created here, so its callbacks reach JSBridge only after configure has
        // run.
        UnityAds.initialize(AppActivity.getInstance(), unityAdapter.mAppId, unityAdsListener, false);
    }

    public static synchronized UnityAdapter getInstance() {
        if (instance == null) {
            instance = new UnityAdapter();
        }
        return instance;
    }

    public static String getSDKVersion() {
        return UnityAds.getVersion();
    }

    public static boolean hasInterstitial() {
        // Before configure the placement id is null, and the SDK is asked about a null placement.
        return UnityAds.isReady(getInstance().mInterstitialPlacementId);
    }

    public static boolean hasRewardedVideo() {
        return UnityAds.isReady(getInstance().mRewardedVideoPlacementId);
    }

    public static void setGDPRConsent() {
        MetaData metaData = new MetaData(AppActivity.getInstance().getApplicationContext());
        // Consent is always set to true; the method takes no argument to choose otherwise.
        metaData.set("gdpr.consent", true);
        metaData.commit();
    }

    public static void showInterstitial() {
        if (!hasInterstitial()) {
            return;
        }

        UnityAds.show(AppActivity.getInstance(), getInstance().mInterstitialPlacementId);
    }

    public static void showRewardedVideo() {
        if (!hasRewardedVideo()) {
            return;
        }

        UnityAds.show(AppActivity.getInstance(), getInstance().mRewardedVideoPlacementId);
    }

    private static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            // Any SDK error is reported as a rewarded-video dismissal, whichever placement it
            // concerns.
            JSBridge.getInstance().onRewardedVideoDismissed();
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Only the rewarded placement is handled; an interstitial finishing sends nothing and
            // leaves SHOWING_AD set.
            if(placementId.equals(getInstance().mRewardedVideoPlacementId)) {
                UnityAdapter.SHOWING_AD = false;
                if (finishState == UnityAds.FinishState.COMPLETED) {
                    JSBridge.getInstance().onRewardedVideoCompleted();
                }

                // Dismissal is sent for every finish state, after completion when the video was
                // completed, so a completed video gives two calls in that order.
                JSBridge.getInstance().onRewardedVideoDismissed();
            }
        }

        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            UnityAdapter.SHOWING_AD = true;
        }
    }
}
