// Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: called members only.
// What the interstitial and the rewarded ad share: an ad fills for a non-empty ad unit id, and
// once shown it is spent until loaded again. Every callback comes later, on the main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

abstract class MaxFullscreenAd {

    private final String adUnitId;
    protected final MaxAd ad;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected MaxAdListener listener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
        ad = new MaxAd(adUnitId);
    }

    public void loadAd() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            Log.i(AppLovinSdk.TAG, "Failed to load: no ad unit id");
            handler.post(() -> listener.onAdLoadFailed(adUnitId, new MaxError("No ad unit id")));
            return;
        }

        Log.i(AppLovinSdk.TAG, "Loaded " + ad);
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            handler.post(() -> listener.onAdDisplayFailed(ad, new MaxError("No ad is ready")));
            return;
        }

        ready = false;
        Log.i(AppLovinSdk.TAG, "Opened " + ad);
        handler.post(() -> listener.onAdDisplayed(ad));
        onDisplayed();
        handler.post(() -> {
            Log.i(AppLovinSdk.TAG, "Closed " + ad);
            listener.onAdHidden(ad);
        });
    }

    // What happens between the display and the close
    protected void onDisplayed() {
    }
}
