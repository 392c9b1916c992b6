/*
 * Runs the level mode. onCreate reads the style from the intent, decodes the bitmaps and reads
 * that style's level file. The selection screen then steps through the levels and plays a copy of
 * the chosen one in a single GameView. The game calls won or lost, both of which return to the
 * selection, and progress is stored per style in the "levels" preferences.
 */
package com.miredor.game.shootbubble;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** Episode 1: the level selection, and the game of the chosen level. */
public class MainActivity extends Activity implements View.OnClickListener {

    public Bitmap background2, bubble_1, bubble_2, bubble_3, bubble_4, bubble_5, bubble_6, bubble_7, bubble_8;
    /**
     * The index is the colour value on a board: 0 draws bubble_1 and 7 draws bubble_8.
     */
    Bitmap[] bubbles;

    List<byte[][]> levels;
    int current = 0;
    LevelSelector selector;
    GameView game;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the asset name and preference keys below are built from it.
        GameStyle.mCurrentStyle = getIntent().getIntExtra("style", GameStyle.SEASON1);

        background2 = decode(R.drawable.background2);
        bubble_1 = decode(R.drawable.bubble_1);
        bubble_2 = decode(R.drawable.bubble_2);
        bubble_3 = decode(R.drawable.bubble_3);
        bubble_4 = decode(R.drawable.bubble_4);
        bubble_5 = decode(R.drawable.bubble_5);
        bubble_6 = decode(R.drawable.bubble_6);
        bubble_7 = decode(R.drawable.bubble_7);
        bubble_8 = decode(R.drawable.bubble_8);
        bubbles = new Bitmap[] { bubble_1, bubble_2, bubble_3, bubble_4, bubble_5, bubble_6, bubble_7, bubble_8 };

        prefs = getSharedPreferences("levels", MODE_PRIVATE);
        try {
            levels = readLevels(new BufferedReader(new InputStreamReader(
                    getAssets().open("levels" + GameStyle.mCurrentStyle + ".txt"))));
        } catch (IOException e) {
            // A missing or unreadable level file stops the activity from starting.
            throw new RuntimeException(e);
        }
        game = new GameView(this);
        showSelection();
    }

    private Bitmap decode(int id) {
        return BitmapFactory.decodeResource(getResources(), id);
    }

    /** Levels of 12 lines of 8 characters, '-' empty and 0-7 a colour, read into [column][row]. */
    static List<byte[][]> readLevels(BufferedReader in) throws IOException {
        List<byte[][]> levels = new ArrayList<byte[][]>();
        byte[][] level = new byte[8][12];
        int row = 0;
        String line;
        while ((line = in.readLine()) != null) {
            // Blank lines are skipped, and a trailing level of fewer than 12 lines is dropped.
            if (line.trim().length() == 0) {
                continue;
            }
            for (int j = 0; j < 8; ++j) {
                // Example: the line "---0---1" becomes -1, -1, -1, 0, -1, -1, -1, 1.
                level[j][row] = (byte) (line.charAt(j) == '-' ? -1 : line.charAt(j) - '0');
            }
            if (++row == 12) {
                levels.add(level);
                // A fresh array for each level keeps the stored levels apart.
                level = new byte[8][12];
                row = 0;
            }
        }
        return levels;
    }

    void showSelection() {
        setContentView(R.layout.level_select);
        selector = (LevelSelector) findViewById(R.id.level_selector);
        findViewById(R.id.previous).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        findViewById(R.id.play).setOnClickListener(this);
        showLevel();
    }

    private int unlocked() {
        return prefs.getInt("unlocked" + GameStyle.mCurrentStyle, 0);
    }

    private void showLevel() {
        // The selector gets -1 one step past the last level and -2 for a locked one; current
        // ranges from 0 to levels.size().
        if (current == levels.size()) {
            selector.setLevel(current, -1);
        } else if (current > unlocked()) {
            selector.setLevel(current, -2);
        } else {
            selector.setLevel(current, levels.get(current));
        }
        selector.invalidate();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.previous && current > 0) {
            current--;
        } else if (id == R.id.next && current < levels.size()) {
            current++;
        } else if (id == R.id.play && current <= unlocked() && current < levels.size()) {
            // Columns are cloned so the game's changes never reach the stored level, and a replay
            // starts from the original.
            byte[][] board = new byte[8][];
            for (int j = 0; j < 8; ++j) {
                board[j] = levels.get(current)[j].clone();
            }
            play(board);
            // The game view has replaced the selection, so showLevel is skipped.
            return;
        }
        showLevel();
    }

    void play(byte[][] board) {
        game.score = 0;
        game.start(board);
        setContentView(game);
    }

    /** The board is empty: the next level unlocks, the score is saved and the selection shows it. */
    void won() {
        // The unlocked index only grows, so replaying an earlier level keeps later ones open.
        if (current + 1 > unlocked()) {
            prefs.edit().putInt("unlocked" + GameStyle.mCurrentStyle, current + 1).commit();
        }
        Score.setScore(this, game.score);
        // After the last level, current equals levels.size(), which the selection shows with -1.
        current++;
        showSelection();
    }

    /** A bubble is left in the last row: the selection comes back on the same level. */
    void lost() {
        showSelection();
    }
}
