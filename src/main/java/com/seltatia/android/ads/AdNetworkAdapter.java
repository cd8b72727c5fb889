/*
 * Base for the ad network adapters. Each hook is a no-op or reports absence: the has methods
 * return false and getSDKVersion returns "-". A subclass therefore overrides only the formats it
 * supports, and callers can query any adapter the same way.
 */
package com.seltatia.android.ads;

public class AdNetworkAdapter {
    
    // State
    protected boolean mIsInitialized = false;
    
    // Getters
    protected boolean isInitialized() {
        // Reads the flag that subclasses set once their SDK is ready; this base never sets it, so
        // here it stays false.
        return mIsInitialized;
    }
    
    // Adapters
    protected void setGDPRConsent() {
        
    }

    protected String getSDKVersion() {
        return "-";
    }

    // Preload
    protected void cacheInterstitial() {
        
    }
    
    protected void cacheRewardedVideo() {
        
    }

    protected void cacheBanner() {

    }

    // Show
    protected void showInterstitial() {
        
    }
    
    protected void showRewardedVideo() {
        
    }

    protected void showBanner() {

    }

    protected void hideBanner() {

    }
    
    // Has
    protected boolean hasInterstitial() {
        return false;
    }
    
    protected boolean hasRewardedVideo() {
        return false;
    }

    protected boolean hasBanner() {
        return false;
    }
}
