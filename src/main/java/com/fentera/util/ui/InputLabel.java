/*
 * An editable label that opens the platform text input dialog when a tap is released on it, then
 * shows the accepted text. A release inside its bounds, with no dialog pending (popup true),
 * requests Gdx text input except on platform codes 2 and 3, and pushes a waiting module. Either
 * input() or canceled() then clears the module and re-arms popup. input() trims the text and
 * checks its length against minLen and maxLen. In password mode it keeps the real text in
 * passwordStr and displays one asterisk per character.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.GameEngine.TextBox;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.FontUtil;
import com.fentera.util.platform.Platform;

public class InputLabel extends CCLabel implements Input.TextInputListener {
	public static final int	TYPE_ALL		= 0;
	public static final int	TYPE_NUM		= 1;
	public static final int	TYPE_EN_NUM		= 2;
	public static final int	TYPE_PSW		= 3;

	public static float defalutHeight;
	String					inputText;
	CCImageView				bg;
	boolean					popup			= true;
	/** 输入框类型，见 TYPE_* 常量 */
	int						strType			= TYPE_ALL;
	int						minLen			= 0;
	int						maxLen			= 10000;
	Rectangle				touchRectangle;
	String					title;
	String					passwordStr;

	public InputLabel(String ID, String title, String initText, float width, float height, int size) {
		this(ID, title, initText, width, height, false, size);
	}

	public InputLabel(String ID, String title, String initText, float width, float height, boolean showMulti, int size) {
		// The given height is passed only when showMulti is set, otherwise GameConfig.SW.
		// getDefaultHeight receives the width as its font size argument.
		super(ID, createTextBox(LangUtil.getLangString(initText), TextBox.LEFT, width, showMulti ? height : GameConfig.SW, getDefaultHeight(width), size));
		this.title = title;
		this.inputText = initText.trim();
		showPressScale = false;
		// Divided by f_zoom, so the stored width is in unzoomed units.
		this.width = width / GameConfig.f_zoom;
		this.multiLine = showMulti;
	}

	/**
	 * Computed once and cached in the static field, where zero means not yet computed. Later calls
	 * ignore fontSize, so the first caller's value is shared by every label.
	 */
	public static float getDefaultHeight(float fontSize) {
		if (defalutHeight == 0) {
			defalutHeight = FontUtil.getBounds("" + FontUtil.HightString, false).width * fontSize * GameConfig.f_zoom;
		}
		return defalutHeight;
	}

	@Override
	public void canceled() {
		popup = true;
		GameManager.ChangeModule(null);
	}

	@Override
	public boolean contains(MotionEvent e) {
		if (super.contains(e)) {
			return true;
		}
		// Reached whenever super.contains fails, so setTouchRectangle must have been called before
		// touches arrive.
		if (touchRectangle.contains(e.getX(), e.getY())) {
			return true;
		}
		return false;
	}

	public int getMaxLen() {
		return maxLen;
	}

	public int getMinLen() {
		return minLen;
	}

	/**
	 * Holds the real text in password mode. It never returns null: before any entry it returns an
	 * empty string.
	 */
	public String getPassWordText() {
		if (passwordStr == null) {
			passwordStr = "";
		}
		return passwordStr;
	}

	public int getStrType() {
		return strType;
	}

	@Override
	public String getText() {
		return inputText;
	}

	public Rectangle getTouchRectangle() {
		return touchRectangle;
	}

	@Override
	public void input(String text) {
		// The module is closed and popup re-armed before validation, so a rejected entry still
		// lets the next tap reopen the dialog.
		GameManager.ChangeModule(null);
		popup = true;
		text = text.trim();
		if (inputText.equals(text)) {
			textBox.setCheckStr(false);
			return;
		}
		// Entries of the wrong length are dropped silently and the previous text stays, e.g. with
		// maxLen 4 the entry "12345" is ignored.
		if (text.length() < minLen) {
			return;
		}
		if (text.length() > maxLen) {
			return;
		}
		if (text.length() < minLen) {
			return;
		}
		textBox.setCheckStr(true);
		String log = "";
		inputText = text;
		// For example, "abc" is stored in passwordStr and shown as "***".
		if (strType == TYPE_PSW) {
			passwordStr = text;
			for (int i = 0; i < inputText.length(); i++) {
				log += "*";
			}
			setText(log);
		} else {
			setText(inputText);
		}
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		super.onTouchEvent(e);
		if (!isVisible()) {
			return;
		}
		if (!isTouchAble()) {
			return;
		}
		if (uITouchListener == null) {
			return;
		}
		// 0 = down, 1 = up, 2 = move
		if (contains(e) && !(e.isUsed())) {
			if (e.getAction() == 0) {
				setPressing(true);
				if (isPressing()) {
					e.setUsed(true);
				}
			} else if (e.getAction() == 1) {
				if (isPressing()) {
					e.setUsed(true);
				}
				setPressing(false);
				// popup stays false while a dialog is pending, so repeated taps don't stack
				// dialogs. Password mode opens the dialog with an empty default instead of the
				// current text.
				if (popup) {
					String log = inputText;
					if (strType == TYPE_PSW) {
						log = "";
					}
					// On platform codes 2 and 3 no Gdx dialog is requested, but the waiting module
					// is still pushed.
					if (Platform.platform.getPlatform() != 3
							&& Platform.platform.getPlatform() != 2)
						Gdx.input.getTextInput(this, title, log, "");
					popup = false;
					GameManager.popUpModule(new InputWatingModule());
				}

			} else if (e.getAction() == 2) {
				if (isPressing()) {
					e.setUsed(true);
				}
			}
		} else {
			// For an event outside the bounds or already used, a release still ends the press.
			// While pressing, moves are consumed so a drag that began here is not passed on.
			if (e.getAction() == 1) {
				if (isPressing() && contains(e)) {
					e.setUsed(true);
				}
				setPressing(false);
			} else if (e.getAction() == 2) {
				if (isPressing()) {
					e.setUsed(true);
				}
			}
		}
	}

	public void setMaxLen(int maxLen) {
		this.maxLen = maxLen;
	}

	public void setMinLen(int minLen) {
		this.minLen = minLen;
	}

	public void setStrType(int strType) {
		this.strType = strType;
		if (strType == TYPE_PSW) {
			// Switching to password mode turns the current text into the password and masks it at
			// once.
			passwordStr = inputText;
			String str = "";
			for (int i = 0; i < inputText.length(); i++) {
				str += "*";
			}
			setText(str);
		}
	}

	@Override
	public void setText(String text, byte disabled) {
		// Keeps the text field, the text box contents and inputText in step.
		this.text = text;
		if (textBox != null) {
			textBox.setString(text);
			textBox.resetBox(1);
		}
		inputText = text;
	}

	public void setTouchRectangle(Rectangle touchRectangle) {
		this.touchRectangle = touchRectangle;
	}

}
