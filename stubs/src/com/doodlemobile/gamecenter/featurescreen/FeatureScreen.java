// Stand-in for the Doodle Mobile feature screen: it logs what it is asked; no feature screen is ever open.
package com.doodlemobile.gamecenter.featurescreen;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;

public class FeatureScreen {

    public static void SetOnFeatureScreen(Activity activity, float delay, boolean show) {
        Log.i("FeatureScreen", "SetOnFeatureScreen " + delay + " " + show);
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
