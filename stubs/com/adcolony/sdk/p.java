// Stand-in for the AdColony SDK, an ad service that is not rebuilt here: called members only,
// under the names the app calls. The reward listener.
package com.adcolony.sdk;

public interface p {

    void a(o reward);
}
