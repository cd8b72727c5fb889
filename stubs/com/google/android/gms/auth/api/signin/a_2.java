// Stand-in for Google sign-in, a service that is not rebuilt here: the sign-in client, under the
// name the app calls. The account signed in last is kept for the process.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class a_2 {

    // The sign-in screen's action
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    private static GoogleSignInAccount sLastSignedInAccount;

    // A sign-in client
    public static a_2 a(Context context, GoogleSignInOptions options) {
        return new a_2();
    }

    // The account signed in last, or null
    public static GoogleSignInAccount b(Context context) {
        return sLastSignedInAccount;
    }

    public static void setLastSignedInAccount(GoogleSignInAccount account) {
        sLastSignedInAccount = account;
    }

    // The Intent of the sign-in screen
    public Intent o() {
        return new Intent(ACTION_SIGN_IN);
    }
}
