/*
 * Plays one bubble-shooter board. start takes a board, onDraw paints it with the launcher bubble
 * and the score, and a touch fires that bubble. mStep then moves the bubble every 16 ms until land
 * snaps it into a cell, pops and drops bubbles through mark and clear, and calls won or lost on
 * MainActivity. start must run before the first draw, since onDraw reads mData.
 */
package com.miredor.game.shootbubble;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The game: a board of 8 x 12 cells drawn as LevelSelector draws it, and the launcher below it. */
public class GameView extends View {

    private final Paint mPaint = new Paint();
    private final Random mRandom = new Random();
    private final MainActivity mContext;

    /**
     * Indexed [column 0-7][row 0-11]; -1 is empty, and any other value indexes mContext.bubbles.
     * The array passed to start is changed in place.
     */
    byte mData[][];
    int score = 0;
    /** The colour of the bubble in the launcher, or in flight. */
    int colour;
    boolean mFlying = false;
    /**
     * Position and per-step velocity in pixels of the flying bubble, read only while mFlying is
     * true.
     */
    float x, y, vx, vy;

    float mLeft = 0;
    float mTop = 0;
    float mBubbleSize = 0;

    public GameView(MainActivity context) {
        super(context);
        mContext = context;
        mPaint.setColor(0xffffffff);
        mPaint.setAntiAlias(true);
    }

    /**
     * The board must hold at least one bubble, because nextColour picks from the colours on it.
     */
    void start(byte[][] board) {
        mData = board;
        mFlying = false;
        colour = nextColour();
        invalidate();
    }

    /**
     * Each colour still on the board is equally likely, however many bubbles it has: with three 0s
     * and one 3 left, 0 and 3 each come half the time.
     */
    private int nextColour() {
        List<Byte> left = new ArrayList<Byte>();
        for (byte[] column : mData) {
            for (byte value : column) {
                if (value != -1 && !left.contains(value)) {
                    left.add(value);
                }
            }
        }
        return left.get(mRandom.nextInt(left.size()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division makes the bubble size and both margins w / 9. With w = 720 each is 80;
        // odd rows reach half a bubble further left and even rows half a bubble further right, so
        // the board spans x from 40 to 720.
        mBubbleSize = w / 9;
        mLeft = w / 9;
        mTop = w / 9;
        mPaint.setTextSize(mBubbleSize / 2);
    }

    /** The centre of a cell; odd rows are shifted left by half a bubble. */
    float cellX(int j, int i) {
        return mLeft + mBubbleSize * (j + (i % 2 == 0 ? 0.5f : 0));
    }

    float cellY(int i) {
        return mTop + mBubbleSize * (i + 0.5f);
    }

    float launcherX() {
        // The launcher sits halfway between column 3 of an even row (3.5) and column 4 of an odd
        // row (4.0), and launcherY puts it one row below row 11, whose centre is at 11.5.
        return mLeft + 3.75f * mBubbleSize;
    }

    float launcherY() {
        return mTop + 12.5f * mBubbleSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mContext.background2, null, new RectF(0, 0, getWidth(), getHeight()), mPaint);
        for (int i = 0; i < 12; ++i) {
            for (int j = 0; j < 8; ++j) {
                if (mData[j][i] != -1) {
                    drawBubble(canvas, mData[j][i], cellX(j, i), cellY(i));
                }
            }
        }
        drawBubble(canvas, colour, mFlying ? x : launcherX(), mFlying ? y : launcherY());
        canvas.drawText("Score: " + score, mLeft, getHeight() - mBubbleSize / 2, mPaint);
    }

    private void drawBubble(Canvas canvas, int value, float cx, float cy) {
        float r = mBubbleSize / 2;
        canvas.drawBitmap(mContext.bubbles[value], null, new RectF(cx - r, cy - r, cx + r, cy + r), mPaint);
    }

    /** A touch above the launcher fires its bubble toward the touch point. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A shot fires only on a press above the launcher while no bubble flies; true is returned
        // for every event, so the view keeps receiving the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !mFlying && event.getY() < launcherY()) {
            x = launcherX();
            y = launcherY();
            float dx = event.getX() - x, dy = event.getY() - y;
            // Scales the direction so each step moves size / 3 pixels: with size 90 and a touch
            // 300 px straight up, vy = -30. The y test above keeps the length from being 0.
            float speed = mBubbleSize / 3 / (float) Math.hypot(dx, dy);
            vx = dx * speed;
            vy = dy * speed;
            mFlying = true;
            postDelayed(mStep, 16);
        }
        return true;
    }

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            x += vx;
            y += vy;
            // The walls are the centres of the outermost cells, and a crossing is mirrored back:
            // with mLeft 80, a step to x = 70 becomes x = 90 with vx reversed.
            float right = mLeft + 7.5f * mBubbleSize;
            if (x < mLeft || x > right) {
                x = x < mLeft ? 2 * mLeft - x : 2 * right - x;
                vx = -vx;
            }
            if (y < cellY(0) || touches()) {
                land();
            } else {
                postDelayed(this, 16);
            }
            invalidate();
        }
    };

    private boolean touches() {
        for (int i = 0; i < 12; ++i) {
            for (int j = 0; j < 8; ++j) {
                if (mData[j][i] != -1 && Math.hypot(x - cellX(j, i), y - cellY(i)) < 0.9f * mBubbleSize) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The bubble takes the nearest empty cell; a group of three or more pops, and what no longer hangs falls. */
    private void land() {
        mFlying = false;
        int bj = 0, bi = 0;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < 12; ++i) {
            for (int j = 0; j < 8; ++j) {
                double d = Math.hypot(x - cellX(j, i), y - cellY(i));
                if (mData[j][i] == -1 && d < best) {
                    best = d;
                    bj = j;
                    bi = i;
                }
            }
        }
        mData[bj][bi] = (byte) colour;

        boolean[][] group = new boolean[8][12];
        // Example: a 0 landing at (4, 1) beside 0s at (3, 0) and (4, 0) marks 3 and pops them.
        // Marking from every row-0 cell with colour -1 then finds what still hangs, and
        // clear(hanging, false) drops a 1 at (5, 1) whose only link was (4, 0). The score gains 4;
        // a group of two changes nothing.
        if (mark(group, bj, bi, colour) >= 3) {
            score += clear(group, true);
            boolean[][] hanging = new boolean[8][12];
            for (int j = 0; j < 8; ++j) {
                mark(hanging, j, 0, -1);
            }
            score += clear(hanging, false);
        }

        // Won is tested first, since nextColour on an empty board would have no colour to pick;
        // any bubble left in row 11 loses.
        boolean empty = true, lastRow = false;
        for (int j = 0; j < 8; ++j) {
            for (int i = 0; i < 12; ++i) {
                if (mData[j][i] != -1) {
                    empty = false;
                    lastRow |= i == 11;
                }
            }
        }
        if (empty) {
            mContext.won();
        } else if (lastRow) {
            mContext.lost();
        } else {
            colour = nextColour();
        }
    }

    /** Marks the cells joined to (j, i), of one colour, or of any where colour is -1; returns how many. */
    private int mark(boolean[][] seen, int j, int i, int colour) {
        if (j < 0 || j > 7 || i < 0 || i > 11 || seen[j][i] || mData[j][i] == -1
                || (colour != -1 && mData[j][i] != colour)) {
            return 0;
        }
        seen[j][i] = true;
        // Odd rows sit half a bubble left, so their neighbours above and below are j - 1 and j,
        // while an even row's are j and j + 1: (4, 1) touches (3, 0) and (4, 0). The seen marks
        // stop revisits, so each cell counts once.
        int d = i % 2 == 0 ? 0 : -1;
        return 1 + mark(seen, j - 1, i, colour) + mark(seen, j + 1, i, colour)
                + mark(seen, j + d, i - 1, colour) + mark(seen, j + d + 1, i - 1, colour)
                + mark(seen, j + d, i + 1, colour) + mark(seen, j + d + 1, i + 1, colour);
    }

    /** Empties the cells whose mark is the given one; returns how many bubbles went. */
    private int clear(boolean[][] marked, boolean which) {
        // With which true the marked bubbles go; with false every unmarked bubble goes.
        int n = 0;
        for (int j = 0; j < 8; ++j) {
            for (int i = 0; i < 12; ++i) {
                if (mData[j][i] != -1 && marked[j][i] == which) {
                    mData[j][i] = -1;
                    n++;
                }
            }
        }
        return n;
    }
}
