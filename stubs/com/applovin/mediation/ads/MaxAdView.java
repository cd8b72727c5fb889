// Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: called members only.
package com.applovin.mediation.ads;

public class MaxAdView {
}
