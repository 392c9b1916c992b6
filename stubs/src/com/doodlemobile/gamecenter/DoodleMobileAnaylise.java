// Stand-in for the Doodle Mobile analytics: it logs what it is asked and sends nothing.
package com.doodlemobile.gamecenter;

import android.content.Context;
import android.util.Log;

public class DoodleMobileAnaylise {

    public static void onCreate(Context context) {
        Log.i("DoodleMobileAnaylise", "onCreate");
    }

    public static void onStop(Context context) {
        Log.i("DoodleMobileAnaylise", "onStop");
    }
}
