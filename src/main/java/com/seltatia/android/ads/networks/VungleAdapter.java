/*
 * Connects the shared ad layer to the Vungle SDK for a single rewarded placement. Construction
 * starts SDK initialization, and its success callback sets the inherited initialized flag. Caching
 * asks the SDK to load the placement, and availability is read back from the SDK with canPlayAd,
 * so no load state is kept here. The adapter is itself the play callback: it passes rewards on to
 * Ads, and it reports the end of each play, or a play error, as a dismissal.
 */
package com.seltatia.android.ads.networks;

import com.seltatia.android.AppActivity;
import com.seltatia.android.PrismaSettings;
import com.seltatia.android.ads.AdNetworkAdapter;
import com.seltatia.android.ads.Ads;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleAdapter extends AdNetworkAdapter implements PlayAdCallback {

    private static VungleAdapter sInstance;

    public static synchronized VungleAdapter getInstance() {
        if (sInstance == null) {
            sInstance = new VungleAdapter();
        }
        return sInstance;
    }

    public VungleAdapter() {
        if (sInstance != null) {
            throw new Error("[VungleAdapter] Object is a singleton!");
        }
        init();
    }

    @Override
    protected void cacheRewardedVideo() {
        // Both load callbacks are empty; the result shows up only through hasRewardedVideo.
        Vungle.loadAd(PrismaSettings.VUNGLE_REWARDED_PLACEMENT_ID, new LoadAdCallback() {
            @Override
            public void onAdLoad(String placementId) {
            }

            @Override
            public void onError(String placementId, VungleException exception) {
            }
        });
    }

    @Override
    public void creativeId(String creativeId) {
    }

    /**
     * This three-argument end callback does nothing: dismissal comes from onAdEnd(String) and the
     * reward from onAdRewarded.
     */
    @Override
    public void onAdEnd(String placementId, boolean completed, boolean clicked) {
    }

    @Override
    public void onAdStart(String placementId) {
    }

    @Override
    public void onAdEnd(String placementId) {
        Ads.getInstance().onAdDismissed();
    }

    @Override
    public void onAdRewarded(String placementId) {
        Ads.getInstance().onAdCompleted();
    }

    @Override
    public void onAdClick(String placementId) {

    }

    @Override
    public void onAdViewed(String placementId) {

    }

    @Override
    public void onAdLeftApplication(String placementId) {

    }

    @Override
    public void onError(String placementId, VungleException exception) {
        // A play error counts as a dismissal, the same as a finished play.
        Ads.getInstance().onAdDismissed();
    }

    @Override
    protected String getSDKVersion() {
        return "6.10.4";
    }

    @Override
    protected boolean hasRewardedVideo() {
        return Vungle.canPlayAd(PrismaSettings.VUNGLE_REWARDED_PLACEMENT_ID);
    }

    @Override
    protected void setGDPRConsent() {
        // GDPR consent is sent as opted in with this consent message version, and the CCPA status
        // is set to opted in as well.
        final String CONSENT_MESSAGE_VERSION = "1.0.0";
        Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, CONSENT_MESSAGE_VERSION);
        Vungle.updateCCPAStatus(Vungle.Consent.OPTED_IN);
    }

    @Override
    protected void showRewardedVideo() {
        // No ad config is passed, and this adapter receives the play callbacks.
        Vungle.playAd(PrismaSettings.VUNGLE_REWARDED_PLACEMENT_ID, null, this);
    }

    private void init() {
        Vungle.init(PrismaSettings.VUNGLE_APP_ID, AppActivity.getInstance().getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {
                // Reaches the adapter through getInstance rather than through the enclosing
                // instance; an init error leaves the flag unchanged.
                getInstance().mIsInitialized = true;
            }

            @Override
            public void onError(VungleException exception) {

            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {

            }
        });
    }
}
