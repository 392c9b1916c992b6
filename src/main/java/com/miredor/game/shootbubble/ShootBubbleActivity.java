package com.miredor.game.shootbubble;

import java.util.Random;

/** Arcade: MainActivity's game on boards dealt at random, with no level selection. */
public class ShootBubbleActivity extends MainActivity {

    private final Random mRandom = new Random();

    /** The top five rows filled with random colours, the rest empty. */
    byte[][] deal() {
        byte[][] board = new byte[8][12];
        for (int j = 0; j < 8; ++j) {
            for (int i = 0; i < 12; ++i) {
                board[j][i] = (byte) (i < 5 ? mRandom.nextInt(8) : -1);
            }
        }
        return board;
    }

    @Override
    void showSelection() {
        play(deal());
    }

    /** The next board, with the score kept. */
    @Override
    void won() {
        game.start(deal());
    }

    /** The run ends: its score is saved and a new one starts from 0. */
    @Override
    void lost() {
        Score.setScore(this, game.score);
        play(deal());
    }
}
