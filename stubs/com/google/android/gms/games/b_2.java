// Stand-in for Google Play Games, a service that is not rebuilt here: its clients, under the
// names the app calls. Scores are kept for the process, the best one per leaderboard.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import b.d.b.a.h.Task;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;

public class b_2 {

    public static final String TAG = "GooglePlayGames";
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

    private static final HashMap<String, Integer> sBestScores = new HashMap<>();

    // A games client
    public static GamesClient a(Activity activity, GoogleSignInAccount account) {
        return new GamesClient();
    }

    // A leaderboards client
    public static LeaderboardsClient b(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient();
    }

    // A players client
    public static PlayersClient c(Activity activity, GoogleSignInAccount account) {
        return new PlayersClient(account);
    }

    public static class GamesClient {
        // Sets the view for popups
        public void o(View view) {
            Log.i(TAG, "Popups shown over " + view);
        }
    }

    public static class LeaderboardsClient {
        // Submits a score
        public void p(String leaderboardId, int score) {
            synchronized (sBestScores) {
                sBestScores.merge(leaderboardId, score, Math::max);
                Log.i(TAG, "Score " + score + " submitted to " + leaderboardId + ", best " + sBestScores.get(leaderboardId));
            }
        }

        // The leaderboards Intent
        public Task<Intent> o() {
            return new Task<>(new Intent(ACTION_SHOW_LEADERBOARDS));
        }
    }

    public static class PlayersClient {
        private final GoogleSignInAccount account;

        PlayersClient(GoogleSignInAccount account) {
            this.account = account;
        }

        // The current player
        public Task<g> o() {
            return new Task<>(new g(account));
        }
    }
}
