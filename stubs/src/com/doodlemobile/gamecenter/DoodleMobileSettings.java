// Stand-in for the Doodle Mobile game center's settings.
package com.doodlemobile.gamecenter;

import android.content.Context;
import android.util.Log;

public class DoodleMobileSettings {

    public static DoodleMobileSettings getInstance(Context context) {
        Log.i("DoodleMobileSettings", "getInstance");
        return new DoodleMobileSettings();
    }
}
