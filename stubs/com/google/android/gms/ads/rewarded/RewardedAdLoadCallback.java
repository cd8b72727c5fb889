// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: called members only.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

    public abstract void onAdLoaded(RewardedAd rewardedAd);
}
