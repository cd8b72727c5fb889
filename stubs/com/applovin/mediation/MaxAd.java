// Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: called members only.
package com.applovin.mediation;

public class MaxAd {

    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String toString() {
        return adUnitId;
    }
}
