/*
 * Stand-in for Play Games Services' AchievementsClient: logs each achievement it unlocks (tag
 * "AchievementsClient") and makes the intent of the host's achievements screen.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class AchievementsClient {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    public void unlock(String achievementId) {
        // Only logged; Play Games Services would record the unlock.
        Log.i("AchievementsClient", "unlock " + achievementId);
    }

    public Task<Intent> getAchievementsIntent() {
        return new Task<>(true, new Intent(ACTION_SHOW_ACHIEVEMENTS));
    }
}
