// Stand-in for the AdColony SDK, an ad service that is not rebuilt here: called members only,
// under the names the app calls. A filled ad: once shown it is spent.
package com.adcolony.sdk;

import android.util.Log;

public class m {

    private final String zoneId;
    private final n listener;
    private boolean shown;

    m(String zoneId, n listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    // Shows the ad: it opens, grants its reward, then closes, each later on the main looper
    public void D() {
        if (shown) {
            Log.i(c_2.TAG, "Ad of " + zoneId + " was already shown");
            return;
        }

        shown = true;
        Log.i(c_2.TAG, "Opened ad of " + zoneId);
        c_2.post(() -> listener.b(this));
        c_2.post(() -> c_2.onReward(new o(true)));
        c_2.post(() -> listener.a(this));
    }
}
