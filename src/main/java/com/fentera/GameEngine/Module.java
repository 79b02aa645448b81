package com.fentera.GameEngine;

import com.fentera.key.SocoKeyEvent;
import com.fentera.util.ui.Component;
import com.fentera.util.ui.UITouchListener;

/**
 * A screen or dialog on GameManager's stack. loadAssetManager queues its assets; initialize runs
 * once they are loaded; run and the input methods reach only the top module, paint reaches every
 * module from the base up; release unloads what loadAssetManager queued.
 */
public abstract class Module implements UITouchListener {

	public void loadAssetManager() {
	}

	public boolean initialize() {
		return false;
	}

	public void run() {
	}

	public void paint() {
	}

	public void onTouchEvent(MotionEvent e) {
	}

	public void onUITouchEvent(Component c, MotionEvent e) {
	}

	public boolean onKeyUp(int keyCode, SocoKeyEvent e) {
		return false;
	}

	public void release() {
	}

	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}
}
