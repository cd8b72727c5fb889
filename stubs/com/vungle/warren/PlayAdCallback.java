// Stand-in for the Vungle SDK, an ad service that is not rebuilt here: called members only.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {

    void creativeId(String creativeId);

    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean clicked);

    void onAdEnd(String placementId);

    void onAdRewarded(String placementId);

    void onAdClick(String placementId);

    void onAdViewed(String placementId);

    void onAdLeftApplication(String placementId);

    void onError(String placementId, VungleException exception);
}
