package com.fentera.GameEngine;

import com.badlogic.gdx.graphics.Color;

public class SocoColor {
	/** The colour as 0xAARRGGBB. */
	public static int getColorArgb(Color color) {
		return Color.argb8888(color);
	}
}
