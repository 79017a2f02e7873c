/*
 * Stand-in for Play Games Services' LeaderboardsClient: logs each score it receives (tag
 * "LeaderboardsClient") and makes the intent of the host's leaderboards screen.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

    public void submitScore(String leaderboardId, long score) {
        // Only logged; Play Games Services would post the score.
        Log.i("LeaderboardsClient", "submitScore " + leaderboardId + " " + score);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return new Task<>(true, new Intent(ACTION_SHOW_LEADERBOARDS));
    }
}
