// Stand-in for the AdColony SDK, an ad service that is not rebuilt here: called members only,
// under the names the app calls. The listener of a requested ad.
package com.adcolony.sdk;

public interface n {

    // Closed
    void a(m ad);

    // Opened
    void b(m ad);

    // Filled
    void c(m ad);
}
