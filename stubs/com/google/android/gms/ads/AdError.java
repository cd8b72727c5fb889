// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: called members only.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
