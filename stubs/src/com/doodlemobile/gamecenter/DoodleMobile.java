// Stand-in for the Doodle Mobile game center's session calls: it logs what it is asked; no server is here.
package com.doodlemobile.gamecenter;

import android.content.Context;
import android.util.Log;

public class DoodleMobile {

    public static void onStartSession(Context context, String appId) {
        Log.i("DoodleMobile", "onStartSession " + appId);
    }

    public static void onEndSession(Context context) {
        Log.i("DoodleMobile", "onEndSession");
    }
}
