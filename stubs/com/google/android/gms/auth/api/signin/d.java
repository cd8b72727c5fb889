// Stand-in for Google sign-in, a service that is not rebuilt here: a sign-in result.
package com.google.android.gms.auth.api.signin;

public class d {

    private final GoogleSignInAccount account;

    public d(GoogleSignInAccount account) {
        this.account = account;
    }

    // Success
    public boolean b() {
        return account != null;
    }

    // The account
    public GoogleSignInAccount a() {
        return account;
    }
}
