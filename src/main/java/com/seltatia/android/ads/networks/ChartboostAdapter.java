/*
 * Wraps the Chartboost SDK for interstitials and rewarded video. init starts the SDK with the
 * configured app id and signature and marks the adapter initialized at once. Each format is tied
 * to a fixed location name, which the cache, has and show calls all use. The delegate is created
 * on the first show call and forwards dismissals and completed rewarded videos to Ads.
 */
package com.seltatia.android.ads.networks;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Privacy.model.GDPR;
import com.seltatia.android.PrismaSettings;
import com.seltatia.android.ads.AdNetworkAdapter;
import com.seltatia.android.ads.Ads;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ChartboostAdapter extends AdNetworkAdapter {
    
    // Singleton instance
    private static ChartboostAdapter sInstance;
    
    // Listeners
    private ChartboostDelegate mDelegate;
    
    // Constructor
    public ChartboostAdapter() {
        if (sInstance != null) {
            throw new Error("[ChartboostAdapter] Object is a singleton!");
        }
        
        init();
    }
    
    // Singleton
    public static synchronized ChartboostAdapter getInstance() {
        if (sInstance == null) {
            sInstance = new ChartboostAdapter();
        }
        
        return sInstance;
    }
    
    // Init
    private void init() {
        Chartboost.startWithAppId(Cocos2dxActivity.getContext(), PrismaSettings.CHARTBOOST_APP_ID, PrismaSettings.CHARTBOOST_APP_SIGNATURE);
        mIsInitialized = true;
    }
    
    private void setDelegate() {
        mDelegate = new ChartboostDelegate() {
            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                // Calls the superclass hook first, then reports completion to Ads; the reward
                // amount is not passed on.
                super.didCompleteRewardedVideo(location, reward);
                Ads.getInstance().onAdCompleted();
            }
            
            @Override
            public void didDismissInterstitial(String location) {
                super.didCloseInterstitial(location);
                Ads.getInstance().onAdDismissed();
            }
            
            @Override
            public void didDismissRewardedVideo(String location) {
                super.didDismissRewardedVideo(location);
                Ads.getInstance().onAdDismissed();
            }
        };
        
        Chartboost.setDelegate(mDelegate);
    }
    
    // Cache
    @Override
    protected void cacheInterstitial() {
        // The location string must match the one in hasInterstitial and showInterstitial exactly,
        // or the cached ad is looked up under a different name.
        Chartboost.cacheInterstitial("Game Over");
    }
    
    @Override
    protected void cacheRewardedVideo() {
        Chartboost.cacheRewardedVideo("GItem Store");
    }
    
    // Compliance
    @Override
    protected String getSDKVersion() {
        return Chartboost.getSDKVersion();
    }
    
    @Override
    protected void setGDPRConsent() {
        // Sends a fixed behavioral consent value on every call.
        GDPR gdpr = new GDPR(GDPR.GDPR_CONSENT.BEHAVIORAL);
        Chartboost.addDataUseConsent(Cocos2dxActivity.getContext(), gdpr);
    }
    
    // Has
    @Override
    protected boolean hasInterstitial() {
        return Chartboost.hasInterstitial("Game Over");
    }
    
    @Override
    protected boolean hasRewardedVideo() {
        return Chartboost.hasRewardedVideo("GItem Store");
    }
    
    // Show
    @Override
    protected void showInterstitial() {
        // The delegate is set here rather than in init or cache, so callbacks fired before the
        // first show reach no delegate and nothing is reported to Ads.
        if (mDelegate == null) {
            setDelegate();
        }
        
        Chartboost.showInterstitial("Game Over");
    }
    
    @Override
    protected void showRewardedVideo() {
        if (mDelegate == null) {
            setDelegate();
        }
        
        Chartboost.showRewardedVideo("GItem Store");
    }
}
