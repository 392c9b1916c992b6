/*
 * Robolectric tests of level mode. They click the selection buttons, build boards from level-file
 * rows, and shoot by sending a touch to GameView, idling the main looper until the shot lands.
 * They check locking and unlocking, popping and falling, a wall bounce, and a loss in the last
 * row.
 */
package com.miredor.game.shootbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.StringReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void idle() {
        // A step is posted every 16 ms, so five seconds allow about 300 steps, far more than a
        // shot needs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static MainActivity episode1() throws Exception {
        return Robolectric.buildActivity(MainActivity.class, FrozenBubbleTest.sent(R.id.episode1)).setup().get();
    }

    private static void click(MainActivity activity, int button, int times) {
        for (int k = 0; k < times; ++k) {
            activity.findViewById(button).performClick();
        }
        idle();
    }

    /** A touch at a point given in bubbles from the board's top-left corner fires a bubble of that colour. */
    static void shoot(GameView game, int colour, float column, float row) {
        // Column 3.75 is the launcher's x, so a touch there shoots straight up; colour is set
        // directly to choose the shot.
        game.colour = colour;
        float size = game.mBubbleSize;
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                game.mLeft + column * size, game.mTop + row * size, 0));
        idle();
    }

    /** Plays a board of the given top rows, in the level file's form. */
    static GameView play(MainActivity activity, String... rows) throws Exception {
        StringBuilder level = new StringBuilder(String.join("\n", rows));
        // Pads the level to 12 rows so readLevels yields exactly one level.
        for (int i = rows.length; i < 12; ++i) {
            level.append("\n--------");
        }
        activity.play(MainActivity.readLevels(new BufferedReader(new StringReader(level.toString()))).get(0));
        idle();
        return activity.game;
    }

    @Test
    public void selectionShowsUnlockedLockedAndComingSoon() throws Exception {
        MainActivity activity = episode1();
        LevelSelector selector = activity.selector;
        // Previous does nothing at level 0, which starts unlocked and shows its board.
        click(activity, R.id.previous, 1);
        assertEquals(0, selector.level);
        assertEquals(1, selector.flag);
        assertEquals(0, selector.mData[3][0]);

        click(activity, R.id.next, 1);
        // Level 1 starts locked, so play is ignored and the selection stays.
        assertEquals(-2, selector.flag);
        click(activity, R.id.play, 1);
        assertSame(selector, activity.findViewById(R.id.level_selector));

        // Next stops at levels.size(), the page past the last level.
        click(activity, R.id.next, 5);
        assertEquals(activity.levels.size(), selector.level);
        assertEquals(-1, selector.flag);
    }

    @Test
    public void winningShotUnlocksTheNextLevel() throws Exception {
        MainActivity activity = episode1();
        click(activity, R.id.play, 1);
        GameView game = activity.game;
        assertNotNull(game.getParent());

        // The shot clears level 0; the three bubbles it pops become the saved score, and level 1
        // opens.
        shoot(game, 0, 3.75f, 0.5f);
        assertEquals(1, activity.selector.level);
        assertEquals(1, activity.selector.flag);
        assertEquals(3, Score.getScore(activity));
    }

    @Test
    public void threeOfAColourPopTwoStayAndCutBubblesFall() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 0 lands at (4, 1) next to the 0 at (3, 0), a group of two, so nothing pops.
        GameView game = play(activity, "---0---1");
        shoot(game, 0, 3.75f, 0.5f);
        assertEquals(0, game.mData[4][1]);
        assertEquals(0, game.mData[3][0]);
        assertEquals(0, game.score);

        game = play(activity, "1--00---", "-----1--");
        // Three 0s pop, and the 1 at (5, 1), which hung only from (4, 0), falls. The 1 at (0, 0)
        // stays, so the score is 4.
        shoot(game, 0, 3.75f, 0.5f);
        assertEquals(-1, game.mData[3][0]);
        assertEquals(-1, game.mData[4][1]);
        assertEquals(-1, game.mData[5][1]);
        assertEquals(1, game.mData[0][0]);
        assertEquals(4, game.score);
    }

    @Test
    public void shotBouncesOffTheWall() throws Exception {
        GameView game = play(Robolectric.buildActivity(MainActivity.class).setup().get(), "0-------");
        // Aimed one bubble left per two up, the path would reach x = -2.25 bubbles at row 0.
        // Mirrored off the left wall at 0, it ends at 2.25, nearest to cell (2, 0).
        shoot(game, 0, 2.75f, 10.5f);
        assertEquals(0, game.mData[2][0]);
    }

    @Test
    public void bubbleInTheLastRowLoses() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String even = "---1----", odd = "----1---";
        // Eleven rows chain one bubble per row from row 0 to row 10; the shot stops against the
        // chain and takes a row-11 cell, which loses.
        play(activity, even, odd, even, odd, even, odd, even, odd, even, odd, even);
        shoot(activity.game, 0, 3.75f, 0.5f);
        assertNotNull(activity.findViewById(R.id.level_selector));
        // A loss keeps the same level.
        assertEquals(0, activity.selector.level);
    }
}
