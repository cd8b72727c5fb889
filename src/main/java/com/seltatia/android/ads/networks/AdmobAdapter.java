/*
 * Wraps Google Mobile Ads for banners, interstitials and rewarded video. Loading and showing are
 * posted to the UI thread through AppActivity.runOnUiThread. SDK callbacks write results back into
 * the singleton's fields: didLoadBanner for the banner, and mInterstitialAd and mRewardedAd for
 * full-screen ads. The has methods read those fields, the show methods consume them, and
 * full-screen dismissals, show failures and earned rewards are forwarded to Ads. The first
 * cacheBanner call creates the banner view and sets the size and layout parameters that showBanner
 * later needs.
 */
package com.seltatia.android.ads.networks;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.seltatia.android.AppActivity;
import com.seltatia.android.Capabilities;
import com.seltatia.android.PrismaSettings;
import com.seltatia.android.ads.AdNetworkAdapter;
import com.seltatia.android.ads.Ads;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdmobAdapter extends AdNetworkAdapter {
    
    // Singleton instance
    private static AdmobAdapter sInstance;
    
    // Ads
    protected AdView mBannerAdView;
    /**
     * Set true by the AdView listener once an ad loads, and never reset. After the first load,
     * cacheBanner stops requesting and hasBanner stays true.
     */
    protected boolean didLoadBanner = false;
    
    protected InterstitialAd mInterstitialAd;
    protected RewardedAd mRewardedAd;
    
    // Test device IDs
    private static String[] TEST_DEVICES = new String[] {
            "278B2CE75218AD4FF0D83865BBDEBE29",
            "603585970BDAE180D94960219C7DA443",
            "BCD70D98A96AB7A38E25C723199607A2",
            "B1E97AE5A2C290E66CB88ECD11B5CC69",
    };
    
    // Params
    private FrameLayout.LayoutParams mBannerLayoutParams;
    
    // Constructor
    public AdmobAdapter() {
        if (sInstance != null) {
            throw new Error("[AdmobAdapter] Object is a singleton!");
        }
        
        init();
    }

    private void createBannerAdView() {
        // Builds the view on the calling thread but defers sizing to the UI thread. Because
        // cacheBanner posts its load request after this call, the size is applied before loadAd
        // runs, which AdView requires.
        mBannerAdView = new AdView(AppActivity.getInstance());
        mBannerAdView.setAdUnitId(PrismaSettings.ADMOB_BANNER_UNIT_ID);

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdmobAdapter.getInstance().onBannerAdViewCreated();
            }
        });

        mBannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only marks the banner as loaded; adding it to the screen is left to showBanner.
                AdmobAdapter.getInstance().didLoadBanner = true;
            }
        });
    }
    
    // Singleton
    public static synchronized AdmobAdapter getInstance() {
        if (sInstance == null) {
            sInstance = new AdmobAdapter();
        }
        
        return sInstance;
    }
    
    // Init
    private void init() {
        // The flag flips asynchronously when the SDK reports completion, so isInitialized returns
        // false until then.
        MobileAds.initialize(Cocos2dxActivity.getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                AdmobAdapter.getInstance().mIsInitialized = true;
            }
        });
        
        // Applies the fixed list of test device ids to later ad requests through the global
        // request configuration.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(TEST_DEVICES)).build());
    }

    private void onBannerAdViewCreated() {
        int screenWidthInDP = Capabilities.getScreenWidthInDP(AppActivity.getInstance());

        // Picks the largest standard size that fits the screen width, since the thresholds equal
        // the widths of FULL_BANNER and LEADERBOARD. For example, a 400 dp screen gets BANNER, a
        // 600 dp screen gets FULL_BANNER and an 800 dp screen gets LEADERBOARD.
        if (screenWidthInDP <= 468) {
            mBannerAdView.setAdSize(AdSize.BANNER);
        } else if (screenWidthInDP <= 728) {
            mBannerAdView.setAdSize(AdSize.FULL_BANNER);
        } else {
            mBannerAdView.setAdSize(AdSize.LEADERBOARD);
        }

        // Full-width, content-height params anchored to the bottom. showBanner reuses this object,
        // so this method must have run before the banner is shown.
        mBannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBannerLayoutParams.gravity = Gravity.BOTTOM;
    }
    
    // Cache
    @Override
    protected void cacheBanner() {
        if (mBannerAdView == null) {
            createBannerAdView();
        }

        // Skips requests only after an ad has loaded. A load that is still in flight does not stop
        // a repeat request.
        if (didLoadBanner) return;

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest request = new AdRequest.Builder().build();
                AdmobAdapter.getInstance().mBannerAdView.loadAd(request);
            }
        });
    }
    
    @Override
    protected void cacheInterstitial() {
        // The unit id and context are read on the calling thread and captured by the runnable,
        // which builds and sends the request on the UI thread.
        String adUnitId = PrismaSettings.ADMOB_INTERSTITIAL_UNIT_ID;
        Context context = Cocos2dxActivity.getContext();

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest request = new AdRequest.Builder().build();

                InterstitialAd.load(context, adUnitId, request, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Only success is handled. A failed load leaves mInterstitialAd unchanged,
                        // so hasInterstitial keeps whatever it reported before.
                        AdmobAdapter.getInstance().mInterstitialAd = interstitialAd;
                    }
                });
            }
        });
    }
    
    @Override
    protected void cacheRewardedVideo() {
        String adUnitId = PrismaSettings.ADMOB_REWARDED_VIDEO_UNIT_ID;
        Context context = Cocos2dxActivity.getContext();

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest request = new AdRequest.Builder().build();

                RewardedAd.load(context, adUnitId, request, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        AdmobAdapter.getInstance().mRewardedAd = rewardedAd;
                    }
                });
            }
        });
    }
    
    // Compliance
    @Override
    protected String getSDKVersion() {
        return MobileAds.getVersionString();
    }
    
    // Banner
    @Override
    protected boolean hasBanner() {
        // Reports only that some banner has loaded, not whether it is currently on screen.
        return didLoadBanner;
    }

    @Override
    protected void hideBanner() {
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes the view from AppActivity's layout but keeps it loaded, so showBanner
                // can add it back without a new request.
                AppActivity.getLayout().removeView(mBannerAdView);
            }
        });
    }

    @Override
    protected void showBanner() {
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the params set in onBannerAdViewCreated, so cacheBanner must have created
                // the view first.
                AppActivity.getLayout().addView(mBannerAdView, mBannerLayoutParams);
            }
        });
    }
    
    // Interstitial
    @Override
    protected boolean hasInterstitial() {
        return mInterstitialAd != null;
    }
    
    @Override
    protected void showInterstitial() {
        // Takes a snapshot of the ad because the field is cleared below before the posted runnable
        // runs; the runnable shows the snapshot.
        final InterstitialAd ad = mInterstitialAd;
        final Activity activity = AppActivity.getInstance();

        // A normal dismissal and a failed show both report onAdDismissed, so Ads is told either
        // way.
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Ads.getInstance().onAdDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Ads.getInstance().onAdDismissed();
            }
        });
        
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show(activity);
            }
        });
        
        // Clearing the field at once makes hasInterstitial false, so the same ad is never shown
        // twice and a new one must be cached.
        mInterstitialAd = null;
    }
    
    // Rewarded
    @Override
    protected boolean hasRewardedVideo() {
        return mRewardedAd != null;
    }
    
    @Override
    protected void showRewardedVideo() {
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Ads.getInstance().onAdDismissed();
                // The rewarded field is cleared only on dismissal, so until then hasRewardedVideo
                // still reports the ad being shown.
                AdmobAdapter.getInstance().mRewardedAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Ads.getInstance().onAdDismissed();
            }
        });

        final RewardedAd ad = mRewardedAd;
        final Activity activity = AppActivity.getInstance();

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Fires separately from dismissal: Ads receives onAdCompleted for the
                        // reward and onAdDismissed when the ad closes.
                        Ads.getInstance().onAdCompleted();
                    }
                });
            }
        });
    }
}
