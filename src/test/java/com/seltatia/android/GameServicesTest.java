/*
 * Drives sign-in as the platform would: authenticate starts the sign-in screen for a result, the
 * test hands back an intent with or without account extras, and the activity routes it to
 * GameServices. It then checks what JS is told, the stored player id and name, that leaderboards
 * are untouched until sign-in, and the exact events and properties passed to analytics.
 */
package com.seltatia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.games.b_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

public class GameServicesTest extends AppTestCase {

    @Before
    public void signOut() {
        // The last signed-in account is static, so it is cleared to make each test start signed
        // out.
        a_2.setLastSignedInAccount(null);
    }

    // Plays the sign-in screen: it hands back the account, or none.
    private void signIn(String playerId, String playerName) {
        GameServices.authenticate();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // This request code is what AppActivity.onActivityResult matches to pass the result on.
        assertEquals(GameServices.RC_SIGN_IN, request.requestCode);
        assertEquals(a_2.ACTION_SIGN_IN, request.intent.getAction());

        Intent result = new Intent();
        if (playerId != null) {
            result.putExtra(b.d.b.a.a.a.a_2.EXTRA_ACCOUNT_ID, playerId);
            result.putExtra(b.d.b.a.a.a.a_2.EXTRA_ACCOUNT_NAME, playerName);
        }
        // Delivers the result through onActivityResult, as the sign-in screen closing would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The player fetch that follows sign-in finishes on the main looper, so it is drained
        // before checking.
        idle();
    }

    @Test
    public void signInFetchesThePlayerAndTellsTheGame() {
        signIn("player-1", "Ann");

        assertEquals(Collections.singletonList("pr.gameServices.onUserSignedIn();"), jsCalls());
        assertEquals("player-1", GameServices.getPlayerID());
        assertEquals("Ann", GameServices.getPlayerName());
    }

    @Test
    public void resultWithoutAnAccountChangesNothing() {
        signIn(null, null);

        assertEquals(Collections.emptyList(), jsCalls());
        // With no account the id and name stay empty strings, not null.
        assertEquals("", GameServices.getPlayerID());
        assertEquals("", GameServices.getPlayerName());
    }

    @Test
    public void leaderboardsAreReachedOnlyWhenSignedIn() {
        GameServices.reportScore(10, "weekly");
        GameServices.showLeaderboards();
        idle();
        assertEquals(Collections.emptyList(), logged(b_2.TAG));
        // Before sign-in neither a score nor a leaderboard screen reaches the games client.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        signIn("player-1", "Ann");
        GameServices.reportScore(10, "weekly");
        GameServices.showLeaderboards();
        idle();

        // The submission is logged with the best score, here equal to the only one sent.
        assertTrue(logged(b_2.TAG).contains("Score 10 submitted to weekly, best 10"));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GameServices.RC_LEADERBOARD_UI, request.requestCode);
        assertEquals(b_2.ACTION_SHOW_LEADERBOARDS, request.intent.getAction());
    }

    @Test
    public void analyticsReachFirebaseWithExactlyTheirParameters() {
        Analytics.reportEvent("start");
        Analytics.reportEventWithOneParameter("level", "a", "1");
        Analytics.reportEventWithTwoParameters("level", "a", "1", "b", "2");
        Analytics.reportEventWithThreeParameters("level", "a", "1", "b", "2", "c", "3");
        Analytics.setUserProperty("tier", "gold");

        // Each call passes exactly the parameters given, in the order given.
        assertEquals(Arrays.asList(
                "Event start",
                "Event level a=1",
                "Event level a=1 b=2",
                "Event level a=1 b=2 c=3",
                "User property tier=gold"), logged(FirebaseAnalytics.TAG));
    }
}
