package com.aldeto.cn;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public class AddAdsView extends View{

	private final static String TAG = "AddWooBooView";
	private Context context = null;
	private static AddAdsView addAdsView = null;
	/** 展示adds窗口时候用到的窗口 */
	private PopupWindow mPopupWindow = null;
	private View view = null;
	private Handler handler = null;
	private Timer timer = null;

	public AddAdsView(Context context) {
		super(context);
		this.context = context;
		timer = new Timer();
		Looper looper = Looper.getMainLooper();
		handler = new RefreshHandler(looper);
	}

	/**
	 * @return the mPopupWindow
	 */
	public PopupWindow getmPopupWindow() {
		return mPopupWindow;
	}

	/**
	 * @param mPopupWindow
	 *            the mPopupWindow to set
	 */
	public void setmPopupWindow(PopupWindow mPopupWindow) {
		this.mPopupWindow = mPopupWindow;
	}

	public static AddAdsView getInstance(Context context) {
		addAdsView = new AddAdsView(context);
		return addAdsView;
	}

	public void show() {
		timer.schedule(new initPopupWindow(), 1);
	}

	private class initPopupWindow extends TimerTask {

		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	}

	private class RefreshHandler extends Handler {
		public RefreshHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
			    showPopupWindow();
				break;
			default:
				break;
			}
		}
	}

	private void showPopupWindow() {
		try {
		    if (mPopupWindow == null) {
		        view = getCurrentView();
		        mPopupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		        mPopupWindow.update();
		    }

		    Log.i("AddPopView", "mPopupWindow @@@@@@@@@@@@@@@@@ null=:" );

	        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	        mPopupWindow.showAtLocation(view, Gravity.TOP, 0, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private View getCurrentView() {
		Activity activity = (Activity) getContext();

		AdView adView = new AdView(activity,
				AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

		Window win = activity.getWindow();
		FrameLayout frameLayout = (FrameLayout)win.getDecorView();

		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.TOP;
		frameLayout.addView(adView, adParams);

		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		return frameLayout;
	}
}
