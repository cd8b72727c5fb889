// Stand-in for the Chartboost SDK, an ad service that is not rebuilt here: called members only.
package com.chartboost.sdk.Privacy.model;

public class GDPR {

    public enum GDPR_CONSENT {
        BEHAVIORAL
    }

    private final GDPR_CONSENT consent;

    public GDPR(GDPR_CONSENT consent) {
        this.consent = consent;
    }

    @Override
    public String toString() {
        return "GDPR " + consent;
    }
}
