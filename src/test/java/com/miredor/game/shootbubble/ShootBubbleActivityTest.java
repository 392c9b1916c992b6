/*
 * Checks arcade mode: a dealt board holds 40 bubbles, five full rows of eight. A shot changes that
 * count, and clearing a board deals a new one while keeping the score.
 */
package com.miredor.game.shootbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShootBubbleActivityTest {

    private static int bubbles(GameView game) {
        int n = 0;
        for (byte[] column : game.mData) {
            for (byte value : column) {
                n += value == -1 ? 0 : 1;
            }
        }
        return n;
    }

    @Test
    public void dealsABoardAndTheNextOnceCleared() throws Exception {
        ShootBubbleActivity activity = Robolectric.buildActivity(ShootBubbleActivity.class,
                FrozenBubbleTest.sent(R.id.arcade)).setup().get();
        GameView game = activity.game;
        assertNotNull(game.getParent());
        assertEquals(40, bubbles(game));
        MainActivityTest.shoot(game, game.colour, 3.75f, 0.5f);
        // The count can move either way: one bubble added, or a group popped.
        assertNotEquals(40, bubbles(game));

        MainActivityTest.play(activity, "---55---"); // from a score of 0
        MainActivityTest.shoot(game, 5, 3.75f, 0.5f);
        // The shot pops the two 5s along with itself and empties the board, so won deals a fresh
        // 40 into the same GameView. The score of 3 survives because won does not reset it.
        assertEquals(40, bubbles(game));
        assertEquals(3, game.score);
    }
}
