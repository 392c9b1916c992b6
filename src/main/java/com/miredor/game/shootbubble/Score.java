package com.miredor.game.shootbubble;

import android.content.Context;

/** The score that the game saved last, handed to the game center. */
public class Score {

    private static final String PREFS = "score";

    public static int getScore(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(PREFS, 0);
    }

    static void setScore(Context context, int score) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(PREFS, score).commit();
    }
}
