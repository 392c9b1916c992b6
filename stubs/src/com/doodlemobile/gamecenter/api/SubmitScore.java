// Stand-in for the Doodle Mobile game center's score submission request.
package com.doodlemobile.gamecenter.api;

import android.content.Context;

public class SubmitScore {
    public final int score;

    public SubmitScore(Context context, int score) {
        this.score = score;
    }
}
