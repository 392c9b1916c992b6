// Stand-in for the Doodle Mobile game center's answer codes.
package com.doodlemobile.gamecenter.api;

public class APICode {
    public static final int SUCCESS = 0;
    public static final int NETWORK_UNREACHABLE = 1;
}
