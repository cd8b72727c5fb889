// Stand-in for Google sign-in, a service that is not rebuilt here: reads the result that the
// sign-in screen hands back, under the name the app calls. The screen puts the account in the
// extras named here; none means a failed sign-in.
package b.d.b.a.a.a;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.d;

public class a_2 {

    public static final String EXTRA_ACCOUNT_ID = "account_id";
    public static final String EXTRA_ACCOUNT_NAME = "account_name";

    public static final a_2 f = new a_2();

    public d a(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_ID);

        if (id == null) {
            Log.i("GoogleSignIn", "Sign-in failed");
            return new d(null);
        }

        GoogleSignInAccount account = new GoogleSignInAccount(id, data.getStringExtra(EXTRA_ACCOUNT_NAME));
        com.google.android.gms.auth.api.signin.a_2.setLastSignedInAccount(account);
        Log.i("GoogleSignIn", "Signed in: " + id);
        return new d(account);
    }
}
