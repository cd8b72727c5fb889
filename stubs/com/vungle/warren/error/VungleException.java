// Stand-in for the Vungle SDK, an ad service that is not rebuilt here: called members only.
package com.vungle.warren.error;

public class VungleException extends Exception {

    public VungleException(String message) {
        super(message);
    }
}
