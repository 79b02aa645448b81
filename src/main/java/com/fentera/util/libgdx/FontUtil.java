package com.fentera.util.libgdx;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/**
 * Owns the font every label draws with: libGDX's default BitmapFont, scaled so that one line is
 * size design units high at scale 1.
 */
public class FontUtil {
	public static int size = 20;
	public static boolean useHiero = false;
	/** Reference glyphs for the line height. */
	public static String HightString = "Ag";
	private static BitmapFont font;
	private static float baseScale;

	/** The font set to the given scale relative to size. */
	public static BitmapFont getFont(float scale) {
		if (font == null) {
			font = new BitmapFont();
			baseScale = size / font.getLineHeight();
		}
		font.getData().setScale(baseScale * scale);
		return font;
	}

	/** The text's width and cap height in design units; hiero measures with the Hiero font, which is this one. */
	public static GlyphLayout getBounds(String str, boolean hiero) {
		return new GlyphLayout(getFont(1), str == null ? "" : str);
	}

	/** Rebuilds the font after the GL context was lost. */
	public static void reset() {
		if (font != null)
			font.dispose();
		font = null;
	}
}
