package com.miredor.game.shootbubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class LevelSelector extends View{

	private final Paint mPaint = new Paint();
	
	public LevelSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
        mContext = (MainActivity) context;
	}
	
	public LevelSelector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = (MainActivity) context;
	}
	
	 byte mData[][] = null;
     int flag = 0;
     int level = 0;
     public Bitmap tBmp = null;
    
    public void setLevel(int level, int flag) {
    	mData = null;
    	this.flag = flag;
    	this.level = level;
    }
    
    public void setLevel(int level, byte data[][]) {
    	this.flag = 1;
    	mData = data;
    	this.level = level;
    }
    
    boolean mReady = false;
    
    private class GetFriendsTask extends AsyncTask<Integer, String, Boolean> {

        @Override
        public void onPreExecute() {

        }

        protected Boolean doInBackground(Integer... params) {
            return null;
        }
        
        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            mReady = true;
            LevelSelector.this.invalidate();
        }
        
        @Override
        protected void onPostExecute(Boolean result) {            
            publishProgress("1.0");
        }
    }
     
    float mLeft = 0;
    float mTop = 0;
    
    float mBubbleSize = 0;
    float mFontSize = 0;
    
    MainActivity mContext = null;
    
    int mWidth = 0;
    int mHeight = 0;
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);
    	
    	mWidth = w;
    	mHeight = h;
    	
    	Log.w("LevelSelectorActivity", "Width: " + mWidth);
    	
        float widthScale = mWidth / 160.0f;
        
        mFontSize = 20.0f * widthScale;
        mBubbleSize = mWidth / 9;
        mLeft = mWidth / 9;
        mTop = mWidth / 9;
        
        
        
        mReady = true;
    }
       
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	
    	if (!mReady) {
    		return;
    	}
    	
    	canvas.drawBitmap(mContext.background2, null, new RectF(0, 0, mWidth, mHeight), mPaint);
    	
    	if (flag > 0) {
            for (int i = 0; i < 12; ++i) {
                for (int j = 0; j < 8; ++j) {
                    int x=0, y=0;
                    if (mData[j][i] == -1) {
                        continue;
                    }
                    else {
                        if ((i % 2) == 0) {
                            x = (int)(mLeft + mBubbleSize * j);
                            y = (int)(mTop + mBubbleSize * i);
                        } else {
                            x = (int)(mLeft - mBubbleSize / 2.0f + mBubbleSize * j);
                            y = (int)(mTop + mBubbleSize * i);
                        }
                        
                        int value = mData[j][i];
                        if (value == 0) {
                        	canvas.drawBitmap(mContext.bubble_1, null, new RectF(x, y, x + mBubbleSize, y + mBubbleSize), mPaint);
                        }
                        else if (value == 1) {
                        	canvas.drawBitmap(mContext.bubble_2, null, new RectF(x, y, x + mBubbleSize, y + mBubbleSize), mPaint);
                        }
                        else if (value == 2) {
                        	canvas.drawBitmap(mContext.bubble_3, null, new RectF(x, y, x + mBubbleSize, y + mBubbleSize), mPaint);
                        }
                        else if (value == 3) {
                        	canvas.drawBitmap(mContext.bubble_4, null, new RectF(x, y, x + mBubbleSize, y + mBubbleSize), mPaint);
                        }
                        else if (value == 4) {
                        	canvas.drawBitmap(mContext.bubble_5, null, new RectF(x, y, x + mBubbleSize, y + mBubbleSize), mPaint);
                        }
                        else if (value == 5) {
                        	canvas.drawBitmap(mContext.bubble_6, null, new RectF(x, y, x + mBubbleSize, y + mBubbleSize), mPaint);
                        }
                        else if (value == 6) {
                        	canvas.drawBitmap(mContext.bubble_7, null, new RectF(x, y, x + mBubbleSize, y + mBubbleSize), mPaint);
                        }
                        else if (value == 7) {
                        	canvas.drawBitmap(mContext.bubble_8, null, new RectF(x, y, x + mBubbleSize, y + mBubbleSize), mPaint);
                        }
                    }
                }
            }
        } else if (flag == -1) {
            Paint fontPaint = new Paint();
            fontPaint.setColor(0xffffffff);
            fontPaint.setTextSize(mFontSize);
            fontPaint.setAntiAlias(true);
            
            String str = "Coming Soon!";
            float len = fontPaint.measureText(str);
            
            canvas.drawText(str, mWidth / 2 - len / 2, mHeight / 2, fontPaint);
        } else if (flag == -2) {
            Paint fontPaint = new Paint();
            fontPaint.setColor(0xffffffff);
            fontPaint.setTextSize(mFontSize);
            fontPaint.setAntiAlias(true);
            
            String str = "Locked";
            float len = fontPaint.measureText(str);
            
            canvas.drawText(str, mWidth / 2 - len / 2, mHeight / 2 , fontPaint);
        }
        
        Paint fontPaint = new Paint();
        fontPaint.setColor(0xffffffff);
        fontPaint.setTextSize(mFontSize);
        fontPaint.setAntiAlias(true);
        
        String str = String.valueOf(level + 1);
        float len = fontPaint.measureText(str);
        
        canvas.drawText(str, mWidth / 2 - len / 2, mHeight - mFontSize, fontPaint);
    }
}
