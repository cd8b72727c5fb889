// Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: called members only.
package com.applovin.mediation;

public class MaxError {

    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
