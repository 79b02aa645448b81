package com.fentera.util.ui;

/** A CocoStudio LabelBMFont, drawn like a CCLabel. */
public class CCLabelBMFont extends CCLabel {
	public CCLabelBMFont() {
	}

	public CCLabelBMFont(String name, String text) {
		super(name, text);
	}
}
