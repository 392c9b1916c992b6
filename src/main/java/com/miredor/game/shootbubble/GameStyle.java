package com.miredor.game.shootbubble;

public class GameStyle {
	
	public final static int SEASON1 = 1;
	public final static int SEASON2 = 2;
	
	static public int mCurrentStyle = SEASON1; 
}
