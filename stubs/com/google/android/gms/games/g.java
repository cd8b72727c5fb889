// Stand-in for Google Play Games, a service that is not rebuilt here: the current player, from
// the signed-in account.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class g {

    private final GoogleSignInAccount account;

    public g(GoogleSignInAccount account) {
        this.account = account;
    }

    // The player's id
    public String l0() {
        return account.getId();
    }

    public String getName() {
        return account.getDisplayName();
    }
}
