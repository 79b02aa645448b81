package com.fentera.key;

/** A key event passed with its key code to Module.onKeyUp. */
public class SocoKeyEvent {
	public final int keyCode;

	public SocoKeyEvent(int keyCode) {
		this.keyCode = keyCode;
	}
}
