// Stand-in for Google sign-in, a service that is not rebuilt here: the sign-in options.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    // The games sign-in options
    public static final GoogleSignInOptions o = new GoogleSignInOptions();
}
