package com.fentera.GameEngine;

/**
 * Screen and UI settings shared by the whole game. SW/SH are the real back-buffer size; OSW/OSH
 * the design size of the CocoStudio layouts. The zooms map design units to screen pixels and are
 * set by {@link #setScreenSize(int, int)} before the first Component is built.
 */
public class GameConfig {
	public static int SW = 480, SH = 800;
	public static int OSW = 480, OSH = 800;
	public static float f_zoomx = 1, f_zoomy = 1, f_zoom = 1, f_zoom2 = 1;
	public static int FPS = 30;
	public static float speed = 1f;
	public static float ajustScale = OSW / (float) OSH;
	public static float checkPadScale = ajustScale;
	public static boolean usePadAjust = true;
	public static float clipDW = 0;
	public static boolean HAS_LOGO = false;
	public static boolean SHOW_COCOUI_BOUNDING = false;
	public static boolean SHOW_PARTICAL_BOUNDING = false;
	public static boolean SHOW_SPINE_BOUNDING = false;
	public static String cocoUIJsonPack = "uijson";
	public static String defalutButtonClickSound = null;
	public static String[] numbers = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
	public static String[] spinePreLoadJson = {};

	public static void setScreenSize(int w, int h) {
		SW = w;
		SH = h;
		f_zoomx = SW / (float) OSW;
		f_zoomy = SH / (float) OSH;
		f_zoom = f_zoomx;
		f_zoom2 = f_zoom;
	}
}
