/*
 * Connects the shared ad layer to the Unity Ads SDK for one interstitial placement and one
 * rewarded placement. Construction builds a PlacementHandler for each placement, then starts SDK
 * initialization with this adapter as the listener; once the SDK reports success, both placements
 * are loaded. Each handler keeps its own loaded flag, which the SDK's load callback sets and which
 * is cleared after a show finishes or fails. The has, cache and show methods only read or act on
 * that flag, and show outcomes are passed on to Ads as completion and dismissal events.
 */
package com.seltatia.android.ads.networks;

import com.seltatia.android.AppActivity;
import com.seltatia.android.PrismaSettings;
import com.seltatia.android.ads.AdNetworkAdapter;
import com.seltatia.android.ads.Ads;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UnityAdapter extends AdNetworkAdapter implements IUnityAdsInitializationListener {

    private static UnityAdapter sInstance;
    private PlacementHandler mInterstitialHandler;
    private PlacementHandler mRewardedHandler;

    /**
     * Creates the instance lazily under the class lock; the constructor runs before sInstance is
     * assigned, so its own check passes on this path.
     */
    public static synchronized UnityAdapter getInstance() {
        if (sInstance == null) {
            sInstance = new UnityAdapter();
        }
        return sInstance;
    }

    public UnityAdapter() {
        // Once getInstance has stored an instance, any further construction fails with an Error
        // instead of starting a second SDK initialization.
        if (sInstance != null) {
            throw new Error("[UnityAdapter] Object is a singleton!");
        }
        init();
    }

    @Override
    protected void cacheInterstitial() {
        mInterstitialHandler.load();
    }

    @Override
    protected void cacheRewardedVideo() {
        mRewardedHandler.load();
    }


    @Override
    protected String getSDKVersion() {
        return UnityAds.getVersion();
    }

    @Override
    protected boolean hasInterstitial() {
        return mInterstitialHandler.isLoaded();
    }

    @Override
    protected boolean hasRewardedVideo() {
        return mRewardedHandler.isLoaded();
    }

    @Override
    public void onInitializationComplete() {
        // Caching waits for this callback, so both has methods report false until the SDK is ready
        // and a load succeeds.
        mIsInitialized = true;
        cacheInterstitial();
        cacheRewardedVideo();
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
        mIsInitialized = false;
    }

    @Override
    protected void setGDPRConsent() {
        final MetaData consent = new MetaData(AppActivity.getInstance().getApplicationContext());
        consent.set("gdpr.consent", true);
        consent.commit();
    }

    @Override
    protected void showInterstitial() {
        mInterstitialHandler.show();
    }

    @Override
    protected void showRewardedVideo() {
        mRewardedHandler.show();
    }

    private void init() {
        mInterstitialHandler = new PlacementHandler(PrismaSettings.UNITY_INTERSTITIAL_PLACEMENT_ID, false);
        mRewardedHandler = new PlacementHandler(PrismaSettings.UNITY_REWARDED_PLACEMENT_ID, true);
        // The handlers must exist before initialize is called, because the completion callback
        // loads through them; the false argument keeps test mode off.
        UnityAds.initialize(Cocos2dxActivity.getContext(), PrismaSettings.UNITY_APP_ID, false, this);
    }

    /**
     * Pairs one placement ID with its load state; isRewarded decides whether a completed view is
     * reported as earned.
     */
    private class PlacementHandler implements IUnityAdsLoadListener, IUnityAdsShowListener {
        private String placementId;
        private boolean loaded;
        private boolean isRewarded;

        public PlacementHandler(String placementId, boolean isRewarded) {
            this.placementId = placementId;
            this.loaded = false;
            this.isRewarded = isRewarded;
        }

        public void load() {
            // Skips only when an ad is already loaded; loaded stays false until
            // onUnityAdsAdLoaded, so a second call before that callback sends another request.
            if (loaded) return;
            UnityAds.load(placementId, this);
        }

        public boolean isLoaded() {
            return loaded;
        }

        public void show() {
            if (!loaded) return;
            UnityAds.show(AppActivity.getInstance(), placementId, this);
        }

        /**
         * Leaves loaded false, so the next cache call retries the load.
         */
        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {

        }

        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            loaded = true;
        }

        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
            // A failed show is reported as a dismissal, the same as a finished show, and clearing
            // loaded lets the next cache call load a fresh ad.
            Ads.getInstance().onAdDismissed();
            loaded = false;
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {

        }

        @Override
        public void onUnityAdsShowClick(String placementId) {

        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
            // The reward is granted only for a completed view of a rewarded placement. Every shown
            // ad, skipped or not, counts as a dismissal.
            if (isRewarded && unityAdsShowCompletionState.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                Ads.getInstance().onAdCompleted();
            }
            Ads.getInstance().onAdDismissed();
            // Clearing loaded makes has report false until a new load succeeds, and it lets the
            // next cache call request one.
            loaded = false;
        }
    }
}
