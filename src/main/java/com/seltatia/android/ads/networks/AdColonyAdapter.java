/*
 * Wraps the AdColony SDK for rewarded video only. The constructor, reached through getInstance,
 * calls c_2.i with the activity and the configured app and zone ids, applies an i_2 options object
 * and marks the adapter initialized. cacheRewardedVideo builds the listeners lazily and requests
 * an ad for the zone. Listener callbacks then store or clear mRewardedAd, which hasRewardedVideo
 * and showRewardedVideo read, and report dismissals and granted rewards to Ads.
 */
package com.seltatia.android.ads.networks;

import com.adcolony.sdk.c_2;
import com.adcolony.sdk.i_2;
import com.adcolony.sdk.m;
import com.adcolony.sdk.n;
import com.adcolony.sdk.o;
import com.adcolony.sdk.p;
import com.seltatia.android.AppActivity;
import com.seltatia.android.PrismaSettings;
import com.seltatia.android.ads.AdNetworkAdapter;
import com.seltatia.android.ads.Ads;

public class AdColonyAdapter extends AdNetworkAdapter {
    
    // Singleton instance
    private static AdColonyAdapter sInstance;
    
    // Ads
    private m mRewardedAd;
    
    // Listeners
    private n mAdListener;
    /**
     * Registered once through c_2.q when the listeners are first built. It calls Ads.onAdCompleted
     * only when reward.a() is true.
     */
    private p mRewardListener;
    
    // Constructor
    public AdColonyAdapter() {
        if (sInstance != null) {
            throw new Error("[AdColonyAdapter] Object is a singleton!");
        }
        
        init();
    }
    
    // Singleton
    public static synchronized AdColonyAdapter getInstance() {
        if (sInstance == null) {
            sInstance = new AdColonyAdapter();
        }
        
        return sInstance;
    }
    
    // Init
    private void init() {
        c_2.i(AppActivity.getInstance(), PrismaSettings.ADCOLONY_APP_ID, PrismaSettings.ADCOLONY_ZONE_ID);

        i_2 appOptions = new i_2();
        appOptions.m(true);

        c_2.p(appOptions);
        
        mIsInitialized = true;
    }
    
    private void setListeners() {
        mAdListener = new n() {
            @Override
            public void a(m ad) {
                Ads.getInstance().onAdDismissed();
            }
            
            @Override
            public void b(m ad) {
                mRewardedAd = null;
            }
            
            @Override
            public void c(m ad) {
                mRewardedAd = ad;
            }
        };
        
        mRewardListener = new p() {
            @Override
            public void a(o reward) {
                if (reward.a()) {
                    Ads.getInstance().onAdCompleted();
                }
            }
        };
        
        c_2.q(mRewardListener);
    }
    
    // Cache
    @Override
    protected void cacheRewardedVideo() {
        // Listeners are built on the first cache call only, so repeated caching reuses the same
        // listener objects.
        if (mAdListener == null) {
            setListeners();
        }
        c_2.o(PrismaSettings.ADCOLONY_ZONE_ID, mAdListener);
    }
    
    // Compliance
    @Override
    protected String getSDKVersion() {
        return c_2.l();
    }
    
    @Override
    protected void setGDPRConsent() {
        // Builds a fresh options object on each call, carrying the GDPR key through both o and n
        // plus m(true), and passes it to c_2.h with the same app and zone ids as init.
        i_2 appOptions = new i_2();
        appOptions.o("GDPR", true);
        appOptions.n("GDPR", "1");
        appOptions.m(true);
        c_2.h(AppActivity.getInstance(), appOptions, PrismaSettings.ADCOLONY_APP_ID, PrismaSettings.ADCOLONY_ZONE_ID);
        
    }
    
    // Has
    @Override
    protected boolean hasRewardedVideo() {
        return mRewardedAd != null;
    }
    
    // Show
    @Override
    protected void showRewardedVideo() {
        // Requires hasRewardedVideo() to be true. mRewardedAd is null until callback c stores an
        // ad, and a null field throws NullPointerException here.
        mRewardedAd.D();
    }
}
