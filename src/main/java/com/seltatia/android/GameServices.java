/*
 * Launches an Intent built from GoogleSignInOptions for a result. onSignInResult then unpacks the
 * returned Intent and, through a chain of callbacks, stores the delivered object in mPlayer and
 * notifies the script side through JSBridge. Every public query and action requires a_2.b to
 * return non-null and mPlayer to be set, so until that callback has run they return an empty
 * string or do nothing.
 */
package com.seltatia.android;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import b.d.b.a.h.e;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.auth.api.signin.d;
import com.google.android.gms.games.b_2;
import com.google.android.gms.games.g;

public class GameServices {

    /**
     * startActivityForResult hands this code back with the reply, so the two values keep the
     * sign-in reply and the leaderboard reply apart.
     */
    public static final int RC_SIGN_IN = 9001;
    public static final int RC_LEADERBOARD_UI = 9004;

    private static GameServices instance;

    public static void authenticate() {
        Intent signInIntent = a_2.a(AppActivity.getInstance().getApplicationContext(), GoogleSignInOptions.o).o();
        AppActivity.getInstance().startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public static synchronized GameServices getInstance() {
        if (instance == null) {
            instance = new GameServices();
        }

        return instance;
    }

    public static String getPlayerID() {
        if (!isAuthenticated()) {
            return "";
        }

        return getInstance().mPlayer.l0();
    }

    public static String getPlayerName() {
        if (!isAuthenticated()) {
            return "";
        }

        return getInstance().mPlayer.getName();
    }

    private static boolean isAuthenticated() {
        return a_2.b(AppActivity.getInstance().getApplicationContext()) != null && getInstance().mPlayer != null;
    }

    public static void reportScore(int score, String idKey) {
        if (!isAuthenticated()) {
            return;
        }

        b_2.b(AppActivity.getInstance(), a_2.b(AppActivity.getInstance().getApplicationContext()))
                .p(idKey, score);
    }

    public static void showLeaderboards() {
        if (!isAuthenticated()) {
            return;
        }

        b_2.b(AppActivity.getInstance(), a_2.b(AppActivity.getInstance().getApplicationContext())).o()
                .e(new e<Intent>(){
                    @Override
                    public void c(Intent intent) {
                        AppActivity.getInstance().startActivityForResult(intent, GameServices.RC_LEADERBOARD_UI);
                    }
                });
    }

    /**
     * Set only in onSignInResult's callback and never cleared here.
     */
    private g mPlayer;

    private GameServices() {
    }

    public void onSignInResult(Intent data, final AppActivity activity) {
        final d result = b.d.b.a.a.a.a_2.f.a(data);

        // If either check fails, the method ends here: mPlayer stays unset and no script
        // notification is sent.
        if (!result.b()) {
            return;
        }

        GoogleSignInAccount signedInAccount = result.a();

        if (signedInAccount == null) {
            return;
        }

        Window window = activity.getWindow();
        // The call on the root view is skipped when the activity has no window or view, and the
        // sign-in goes on regardless.
        if (window != null) {
            View rootView = window.getDecorView().getRootView();
            if (rootView != null) {
                b_2.a(activity, signedInAccount).o(rootView);
            }
        }

        b_2.c(activity, signedInAccount).o().e(new e<g>() {
            @Override
            public void c(g player) {
                // The object is stored before the script side is told, so getPlayerID and
                // getPlayerName already return values by the time the script reacts.
                GameServices.getInstance().mPlayer = player;
                JSBridge.getInstance().onGoogleGamesAuth();
            }
        });
    }
}
