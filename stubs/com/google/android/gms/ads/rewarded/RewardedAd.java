// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: called members only.
// A full-screen ad: it fills for a non-empty ad unit id, grants its reward when shown, and once
// shown it is spent.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        // An empty id gives no callback here, while the real SDK calls the load callback's failure
        // method.
        if (adUnitId == null || adUnitId.isEmpty()) {
            Log.i(MobileAds.TAG, "Rewarded ad failed to load: no ad unit id");
            return;
        }

        Log.i(MobileAds.TAG, "Rewarded ad loaded for " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        Handler handler = new Handler(Looper.getMainLooper());

        if (shown) {
            handler.post(() -> callback.onAdFailedToShowFullScreenContent(new AdError("The ad was already shown")));
            return;
        }

        shown = true;
        Log.i(MobileAds.TAG, "Rewarded ad opened: " + adUnitId);
        // Each show grants an empty reward item, with no amount or type, and no shown callback
        // comes first.
        handler.post(() -> rewardListener.onUserEarnedReward(new RewardItem()));
        handler.post(() -> {
            Log.i(MobileAds.TAG, "Rewarded ad closed: " + adUnitId);
            callback.onAdDismissedFullScreenContent();
        });
    }
}
