// Stand-in for the AdColony SDK, an ad service that is not rebuilt here: called members only,
// under the names the app calls. A reward.
package com.adcolony.sdk;

public class o {

    private final boolean granted;

    public o(boolean granted) {
        this.granted = granted;
    }

    // Whether the reward was granted
    public boolean a() {
        return granted;
    }
}
