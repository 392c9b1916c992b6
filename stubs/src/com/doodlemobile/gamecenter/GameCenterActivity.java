// Stand-in for the Doodle Mobile game center's screens.
package com.doodlemobile.gamecenter;

import android.app.Activity;

public class GameCenterActivity extends Activity {
}
