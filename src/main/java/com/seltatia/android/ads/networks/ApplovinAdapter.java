/*
 * Wraps the AppLovin MAX SDK for interstitials and rewarded video. init runs from the singleton
 * constructor. It selects the max mediation provider, creates one interstitial and one rewarded ad
 * object for the configured ids, and starts SDK initialization. The initialization callback marks
 * the adapter ready and starts the first rewarded load. Listeners are built lazily on the first
 * cache call for each format; they route hide and display-failure events to Ads.onAdDismissed and
 * earned rewards to Ads.onAdCompleted. Readiness checks and showing are delegated to each ad
 * object.
 */
package com.seltatia.android.ads.networks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.seltatia.android.AppActivity;
import com.seltatia.android.PrismaSettings;
import com.seltatia.android.ads.AdNetworkAdapter;
import com.seltatia.android.ads.Ads;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ApplovinAdapter extends AdNetworkAdapter {

    // Singleton instance
    private static ApplovinAdapter sInstance;

    // Ads
    private MaxInterstitialAd mInterstitialAd;
    private MaxRewardedAd mRewardedAd;
    private MaxAdView mBannerAdView;

    private boolean didLoadBanner = false;

    // Listeners
    private MaxAdListener mInterstitialDelegate;
    private MaxRewardedAdListener mRewardedAdDelegate;

    // Constructor
    public ApplovinAdapter() {
        if (sInstance != null) {
            throw new Error("[ApplovinAdapter] Object is a singleton!");
        }

        init();
    }

    // Singleton
    public static synchronized ApplovinAdapter getInstance() {
        if (sInstance == null) {
            sInstance = new ApplovinAdapter();
        }

        return sInstance;
    }

    // Init
    private void init() {
        AppLovinSdk.getInstance(Cocos2dxActivity.getContext()).setMediationProvider("max");

        mInterstitialAd = new MaxInterstitialAd(PrismaSettings.APPLOVIN_INTERSTITIAL_ZONE_ID, AppActivity.getInstance());
        // Both ad objects exist from construction, so the has and show methods can call them
        // before any load.
        mRewardedAd = MaxRewardedAd.getInstance(PrismaSettings.APPLOVIN_REWARDED_ZONE_ID, AppActivity.getInstance());

        AppLovinSdk.initializeSdk(Cocos2dxActivity.getContext(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                ApplovinAdapter.getInstance().mIsInitialized = true;
                // Preloads a rewarded ad as soon as the SDK is ready, which also attaches the
                // rewarded listener.
                ApplovinAdapter.getInstance().cacheRewardedVideo();
            }
        });
    }

    // Listeners
    private void setInterstitialDelegate() {
        mInterstitialDelegate = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {}

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {}

            @Override
            public void onAdDisplayed(MaxAd ad) {}

            @Override
            public void onAdClicked(MaxAd ad) {}

            // Hidden and display failure both report onAdDismissed, so the game is notified
            // whether or not the ad appeared.
            @Override
            public void onAdHidden(MaxAd ad) {
                Ads.getInstance().onAdDismissed();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Ads.getInstance().onAdDismissed();
            }
        };

        // Attached once; later loads reuse this listener.
        mInterstitialAd.setListener(mInterstitialDelegate);
    }

    private void setRewardedAdDelegate() {
        mRewardedAdDelegate = new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // Reported independently of onAdHidden, so a completed rewarded view sends both
                // onAdCompleted and onAdDismissed to Ads.
                Ads.getInstance().onAdCompleted();
            }

            @Override
            public void onAdLoaded(MaxAd ad) {}

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {}

            @Override
            public void onAdDisplayed(MaxAd ad) {}

            @Override
            public void onAdClicked(MaxAd ad) {}

            @Override
            public void onAdHidden(MaxAd ad) {
                Ads.getInstance().onAdDismissed();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Ads.getInstance().onAdDismissed();
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {}

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {}
        };

        mRewardedAd.setListener(mRewardedAdDelegate);
    }

    // Cache
    @Override
    protected void cacheInterstitial() {
        // The listener is set before the first loadAd, so load and display callbacks from that
        // request reach it.
        if (mInterstitialDelegate == null) {
            setInterstitialDelegate();
        }

        mInterstitialAd.loadAd();
    }

    @Override
    protected void cacheRewardedVideo() {
        if (mRewardedAdDelegate == null) {
            setRewardedAdDelegate();
        }

        mRewardedAd.loadAd();
    }

    // Compliance
    @Override
    protected String getSDKVersion() {
        return AppLovinSdk.VERSION;
    }

    @Override
    protected void setGDPRConsent() {
        // Sends fixed values: consent granted and do-not-sell off.
        AppLovinPrivacySettings.setHasUserConsent(true, Cocos2dxActivity.getContext());
        AppLovinPrivacySettings.setDoNotSell(false, Cocos2dxActivity.getContext());
    }

    // Has
    @Override
    protected boolean hasInterstitial() {
        // Reads readiness straight from the SDK object rather than from a field, so it reflects
        // loads and consumed ads as the SDK tracks them.
        return mInterstitialAd.isReady();
    }

    @Override
    protected boolean hasRewardedVideo() {
        return mRewardedAd.isReady();
    }

    // Show
    @Override
    protected void showInterstitial() {
        // Does not attach a listener itself. Dismissal is reported only if cacheInterstitial ran
        // earlier and set one.
        mInterstitialAd.showAd();
    }

    @Override
    protected void showRewardedVideo() {
        mRewardedAd.showAd();
    }
}
