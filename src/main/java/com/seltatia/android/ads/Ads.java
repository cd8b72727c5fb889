/*
 * Routes each ad request from the game's JS to the adapter of the named network, and relays an
 * adapter's rewarded-video completion and dismissal back to JS through JSBridge. Caching is
 * skipped until the adapter reports its SDK initialized, and showing is skipped unless the adapter
 * has that ad loaded, so a call made too early does nothing rather than failing. An unknown name
 * gets a plain AdNetworkAdapter, which the tests show answers "-" for its version and has no ads.
 */
package com.seltatia.android.ads;

import com.seltatia.android.JSBridge;
import com.seltatia.android.ads.networks.AdColonyAdapter;
import com.seltatia.android.ads.networks.AdmobAdapter;
import com.seltatia.android.ads.networks.ApplovinAdapter;
import com.seltatia.android.ads.networks.ChartboostAdapter;
import com.seltatia.android.ads.networks.UnityAdapter;
import com.seltatia.android.ads.networks.VungleAdapter;

/**
 * The game's JS names the network on each call. The adapters report their ad events here, and
 * they go on to JS.
 */
public class Ads {

    // Singleton instance
    private static Ads sInstance;

    // Singleton
    public static synchronized Ads getInstance() {
        // Lazy creation; synchronized so two threads calling at once cannot each build an Ads.
        if (sInstance == null) {
            sInstance = new Ads();
        }

        return sInstance;
    }

    // Events
    public void onAdCompleted() {
        // Reached from the adapters when a rewarded video has been watched; the tests expect it
        // before onAdDismissed for every network.
        JSBridge.getInstance().onRewardedVideoCompleted();
    }

    public void onAdDismissed() {
        JSBridge.getInstance().onRewardedVideoDismissed();
    }

    // Adapters are created, and their SDKs started, on first use.
    private static AdNetworkAdapter getAdapter(String network) {
        switch (network) {
            case "adcolony":
                return AdColonyAdapter.getInstance();
            case "admob":
                return AdmobAdapter.getInstance();
            case "applovin":
                return ApplovinAdapter.getInstance();
            case "chartboost":
                return ChartboostAdapter.getInstance();
            case "unity":
                return UnityAdapter.getInstance();
            case "vungle":
                return VungleAdapter.getInstance();
            default:
                // A new base adapter on every call, so nothing about an unknown network is kept
                // between calls.
                return new AdNetworkAdapter();
        }
    }

    // Compliance
    public static void setGDPRConsent(String network) {
        getAdapter(network).setGDPRConsent();
    }

    public static String getSDKVersion(String network) {
        return getAdapter(network).getSDKVersion();
    }

    // Cache: nothing is requested until the network's SDK is initialized.
    public static void cacheInterstitial(String network) {
        AdNetworkAdapter adapter = getAdapter(network);

        // The first cache call on a network only gets its adapter created and its SDK started; the
        // tests call it again, after the SDK callbacks arrive, to actually request an ad.
        if (adapter.isInitialized()) {
            adapter.cacheInterstitial();
        }
    }

    public static void cacheRewardedVideo(String network) {
        AdNetworkAdapter adapter = getAdapter(network);

        if (adapter.isInitialized()) {
            adapter.cacheRewardedVideo();
        }
    }

    public static void cacheBanner(String network) {
        AdNetworkAdapter adapter = getAdapter(network);

        if (adapter.isInitialized()) {
            adapter.cacheBanner();
        }
    }

    // Has
    public static boolean hasInterstitial(String network) {
        return getAdapter(network).hasInterstitial();
    }

    public static boolean hasRewardedVideo(String network) {
        return getAdapter(network).hasRewardedVideo();
    }

    public static boolean hasBanner(String network) {
        return getAdapter(network).hasBanner();
    }

    // Show: only a loaded ad is shown.
    public static void showInterstitial(String network) {
        AdNetworkAdapter adapter = getAdapter(network);

        // Showing without a loaded ad is skipped silently, so JS gets no event and must check
        // hasInterstitial itself if it needs to know.
        if (adapter.hasInterstitial()) {
            adapter.showInterstitial();
        }
    }

    public static void showRewardedVideo(String network) {
        AdNetworkAdapter adapter = getAdapter(network);

        if (adapter.hasRewardedVideo()) {
            adapter.showRewardedVideo();
        }
    }

    public static void showBanner(String network) {
        AdNetworkAdapter adapter = getAdapter(network);

        if (adapter.hasBanner()) {
            adapter.showBanner();
        }
    }

    public static void hideBanner(String network) {
        getAdapter(network).hideBanner();
    }
}
