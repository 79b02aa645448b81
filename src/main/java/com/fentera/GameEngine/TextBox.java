package com.fentera.GameEngine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;

/**
 * A box of text drawn with FontUtil's font. Sizes are in screen pixels; the text wraps at the box
 * width unless resetBox(1) made it a single line fitted to the text.
 */
public class TextBox {
	public static final byte LEFT = 0;
	private static final int[] ALIGNS = { Align.left, Align.center, Align.right };

	public byte anchor = LEFT;
	public String text = "";
	public int width, height;
	private float scale = 1, alpha = 1;
	private final Color color = new Color(Color.BLACK);
	private boolean wrap = true, checkStr;
	private final GlyphLayout layout = new GlyphLayout();

	public void setTextAlign(byte align) {
		anchor = align;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void setString(String str) {
		text = str == null ? "" : str;
	}

	public void setBoxSize(int w, int h) {
		width = w;
		height = h;
	}

	/** argb as 0xAARRGGBB. */
	public void setDefaultColor(int argb) {
		Color.argb8888ToColor(color, argb);
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	/** With checkStr, characters the font can't draw are left out. */
	public void setCheckStr(boolean checkStr) {
		this.checkStr = checkStr;
	}

	/** 1: a single line, the box as wide as the text; -1: the text wraps at the box width. */
	public void resetBox(int mode) {
		wrap = mode < 0;
		if (!wrap)
			width = (int) Math.ceil(layout().width);
	}

	private BitmapFont font() {
		return FontUtil.getFont(scale * GameConfig.f_zoom);
	}

	private String shown() {
		if (!checkStr)
			return text;
		BitmapFont.BitmapFontData data = font().getData();
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray())
			if (c == '\n' || data.hasGlyph(c))
				sb.append(c);
		return sb.toString();
	}

	private GlyphLayout layout() {
		BitmapFont font = font();
		layout.setText(font, shown(), color, Math.max(width, 1), ALIGNS[anchor % ALIGNS.length], wrap);
		return layout;
	}

	/** Height of the laid-out text at the box width and scale. */
	public int getHeight() {
		return (int) Math.ceil(Math.max(layout().height, getLineHeight()));
	}

	public int height() {
		return getHeight();
	}

	public float getLineHeight() {
		return font().getLineHeight();
	}

	/** Draws into the open batch with (x, y) the bottom left of the box. */
	public void paintText(int x, int y) {
		BitmapFont font = font();
		font.setColor(color.r, color.g, color.b, color.a * alpha);
		font.draw(DrawUtil.batch, shown(), x, y + getHeight(), Math.max(width, 1), ALIGNS[anchor % ALIGNS.length], wrap);
		font.setColor(Color.WHITE);
	}
}
