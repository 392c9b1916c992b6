// Stand-in for the Doodle Mobile game center's stored preferences.
package com.doodlemobile.gamecenter.model;

public class GameCenterPrefences {

    public static boolean getIsFirstOpen() {
        return true;
    }
}
