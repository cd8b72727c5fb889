// Stand-in for the Chartboost SDK, an ad service that is not rebuilt here: called members only.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {

    public void didCompleteRewardedVideo(String location, int reward) {
    }

    public void didCloseInterstitial(String location) {
    }

    public void didDismissInterstitial(String location) {
    }

    public void didDismissRewardedVideo(String location) {
    }
}
