/*
 * A text label component that draws through a TextBox. Its width and height are kept in unzoomed
 * units: when a box exists they are the box size divided by GameConfig.f_zoom, and without a box
 * they come from the font's glyph bounds. paint builds a box from the stored text, size and argb
 * the first time it runs without one. On every frame it then reapplies scale and alpha before
 * drawing. A colour set through setArgb or setColor goes into the box at once when one exists;
 * otherwise setTextBox picks up argb when it builds the box.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.SocoColor;
import com.fentera.GameEngine.TextBox;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;

public class CCLabel extends Component {
	String text = null;
	/**
	 * Starts equal to FontUtil.size, so getScale returns 1 until setSize changes it.
	 */
	int size = FontUtil.size;

	boolean showPressScale = false;

	int argb;

	Color color;

	boolean useHiero = FontUtil.useHiero;

	boolean checkStr = false;// 是否需要判断字符串的合法性
	
	/**
	 * Selects the setText branch that keeps the box's current width and only refits its height.
	 */
	boolean multiLine=false;
	


	TextBox textBox;

	public CCLabel() {
	}

	public CCLabel(String name, String textStr) {

		// The text is translated before it is measured, so width and height match the string that
		// is stored.
		textStr = LangUtil.getLangString(textStr);

		com.badlogic.gdx.graphics.g2d.GlyphLayout bounds = FontUtil.getBounds(textStr, false);

		this.name = name;
		this.width = bounds.width;
		this.height = bounds.height;
		this.originX = 0;
		this.originY = 0;
		this.text = textStr;
	}

	public CCLabel(String name, TextBox box) {

		// The box's own scale is folded into scaleX. The box then gets the combined factor, the
		// same product that paint sets on every frame.
		scaleX *= box.getScale();
		box.setScale(getScale() * getScaleX());

		this.textBox = box;
		this.text = box.text;
		this.name = name;
		// Box dimensions are in zoomed pixels; dividing by f_zoom stores the label size in
		// unzoomed units.
		this.width = box.width / GameConfig.f_zoom;
		this.height = box.getHeight() / GameConfig.f_zoom;
		this.originX = 0;
		this.originY = 0;

	}

	/**
	 * The box is first sized with textHeight so the text can be laid out. It is then resized to
	 * its measured height, so textHeight only seeds the first layout.
	 */
	public static TextBox createTextBox(String str, byte align, float fontScale, float textWidth, float textHeight, int argb) {
		TextBox tb = new TextBox();
		byte anchor = align;
		tb.setTextAlign(anchor);// 文本对齐方式
		tb.setScale(fontScale);
		tb.setString(str);
		tb.setBoxSize((int) textWidth, (int) textHeight);
		tb.setDefaultColor(argb);

		tb.getHeight();

		tb.setBoxSize((int) textWidth, (int) tb.getHeight());
		return tb;
	}

	public CCLabel(String name, String textStr, byte align, float fontScale, float textWidth, float textHeight, int argb) {
		this(name, createTextBox(textStr, align, fontScale, textWidth, textHeight, argb));
	}

	public int getArgb() {
		return argb;
	}

	public Color getColor() {
		return color;
	}

	public float getLineHeight() {
		return textBox.getLineHeight();
	}

	public float getScale() {
		// Each step of size away from FontUtil.size changes the scale by 5%. For example, with
		// FontUtil.size 20 and size 24 the result is 1 + 4/20 = 1.2.
		return 1 + (size - FontUtil.size) / 20f;
	}

	public int getSize() {
		return size;
	}

	public String getText() {
		return text;
	}

	public TextBox getTextBox() {
		return textBox;
	}

	@Override
	public float getY() {
		return super.getY();
	}

	public boolean isCheckStr() {
		return checkStr;
	}

	public boolean isShowPressScale() {
		return showPressScale;
	}

	public boolean isUseHiero() {
		return useHiero;
	}

	@Override
	public void paint() {
		if (!isVisible())
			return;
		if (textBox == null)
			setTextBox();
		float sx = getScaleX();
		float sy = getScaleY();
		// Pressing with showPressScale stretches only the horizontal scale. The draw point moves
		// left by 10% of the width and y grows by 10% of the height.
		if (isPressing() && isShowPressScale())
			sx *= 1.2f;
		float x = getX();
		float y = getY();
		if (isPressing() && isShowPressScale()) {
			x -= getWidth() * 0.1f;
			y += getHeight() * 0.1f;
		}
		// Scale and alpha are set on every frame, so changes to size, scaleX or alpha show without
		// rebuilding the box.
		textBox.setScale(getScale() * sx);
		textBox.setAlpha(getAlpha());
		super.paint();
		textBox.paintText((int) x, (int) y);
		if (GameConfig.SHOW_COCOUI_BOUNDING) {
			DrawUtil.drawRect(x, y, textBox.width, textBox.getHeight(), Color.BLUE, ShapeRenderer.ShapeType.Line);
		}
	}

	@Override
	public void reset() {

	}

	public void setArgb(int argb) {
		this.argb = argb;
		if (textBox != null)
			textBox.setDefaultColor(argb);
	}

	public void setCheckStr(boolean checkStr) {
		this.checkStr = checkStr;
	}

	@Override
	public void setColor(Color color) {
		this.color = color;
		this.argb = SocoColor.getColorArgb(color);
		if (textBox != null)
			textBox.setDefaultColor(argb);
	}

	public void setShowPressScale(boolean showPressScale) {
		this.showPressScale = showPressScale;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setText(String text) {
		// Keeps the box's current alignment. Without a box, the LEFT value passed on is not used.
		byte anchor=textBox != null ? textBox.anchor:TextBox.LEFT;
		setText(text, anchor);
	}

	public void setText(String text, byte align) {
		this.text = text;
		// Without a box, the text and its font bounds are stored; the box is built from them later.
		if (textBox != null) {
			textBox.setString(this.text);
			// Single-line text: the font bounds give the box width, and the height is then refit
			// to the laid-out text.
			if (!this.multiLine) {
				textBox.setTextAlign(align);
				textBox.resetBox(1);
				com.badlogic.gdx.graphics.g2d.GlyphLayout bounds = FontUtil.getBounds(text, false);
				width = bounds.width;
				this.height = bounds.height;
				textBox.setBoxSize((int) getWidth(), (int) getHeight());
				textBox.getHeight();
				textBox.setBoxSize((int) getWidth(), (int) textBox.getHeight());

				this.width = textBox.width / GameConfig.f_zoom;
				this.height = textBox.getHeight() / GameConfig.f_zoom;
			} else {
				// Multi-line text keeps the existing box width and only refits the height to the
				// wrapped text.
				textBox.resetBox(-1);
				textBox.getHeight();

				textBox.setBoxSize(textBox.width, (int) textBox.getHeight());

				this.width = textBox.width / GameConfig.f_zoom;
				this.height = textBox.getHeight() / GameConfig.f_zoom;
			}
		} else if (text != null) {
			com.badlogic.gdx.graphics.g2d.GlyphLayout bounds = FontUtil.getBounds(text, false);
			this.width = bounds.width;
			this.height = bounds.height;
		}
	}

	/**
	 * Uses the current width and height as the box size without refitting the height, unlike
	 * setTextBoxFroCocoUI.
	 */
	public void setTextBox() {
		textBox = new TextBox();
		textBox.setScale(getScale() * getScaleX());

		textBox.setTextAlign(TextBox.LEFT);// 文本对齐方式
		textBox.setString(getText());
		textBox.setBoxSize((int) getWidth(), (int) getHeight());
		textBox.setDefaultColor(argb);

	}

	public void setTextBox(TextBox textBox) {
		this.textBox = textBox;
	}

	
	public void setTextBoxFroCocoUI() {
		textBox = new TextBox();
		textBox.setTextAlign(TextBox.LEFT);// 文本对齐方式
		textBox.setScale(getScale() * getScaleX());
		textBox.setString(getText());
		textBox.setBoxSize((int) getWidth(), (int) getHeight());
		textBox.setDefaultColor(argb);
		textBox.getHeight();
		textBox.setBoxSize((int) getWidth(), (int) textBox.getHeight());
		// Moves y by half the height change, keeping the text centred in the old area. For
		// example, with f_zoom 1, height 40 and a fitted height of 30, y grows by 5.
		y += (this.height - textBox.getHeight() / GameConfig.f_zoom) / 2;
		this.width = textBox.width / GameConfig.f_zoom;
		this.height = textBox.getHeight() / GameConfig.f_zoom;
	}

	public void setUseHiero(boolean useHiero) {
		this.useHiero = useHiero;
	}

}
