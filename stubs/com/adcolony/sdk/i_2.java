// Stand-in for the AdColony SDK, an ad service that is not rebuilt here: called members only,
// under the names the app calls. The app options.
package com.adcolony.sdk;

import java.util.HashMap;

public class i_2 {

    private final HashMap<String, Object> options = new HashMap<>();

    // Keeps the app's orientation, or not
    public i_2 m(boolean keepOrientation) {
        options.put("keep_orientation", keepOrientation);
        return this;
    }

    // A privacy framework's required flag
    public i_2 o(String framework, boolean required) {
        options.put(framework + "_required", required);
        return this;
    }

    // A privacy framework's consent string
    public i_2 n(String framework, String consent) {
        options.put(framework + "_consent", consent);
        return this;
    }

    @Override
    public String toString() {
        return options.toString();
    }
}
