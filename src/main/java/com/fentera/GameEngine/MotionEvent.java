package com.fentera.GameEngine;

import com.fentera.util.ui.Component;

/**
 * One touch event: action 0 down, 1 up, 2 move; x/y in screen pixels with the origin at the
 * bottom left. getPointerCount() gives the pointer index. A new instance is made per event.
 */
public class MotionEvent {
	public static final int ACTION_DOWN = 0, ACTION_UP = 1, ACTION_MOVE = 2;
	private final int action;
	private final float x, y;
	private final int pointer;
	private boolean used;

	public MotionEvent(int action, float x, float y, int pointer) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.pointer = pointer;
	}

	public int getAction() {
		return action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getPointerCount() {
		return pointer;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	/** A release on the named button that was pressed inside it. */
	public boolean isUiACTION_UP(Component c, String name) {
		return action == ACTION_UP && name.equals(c.getName()) && c.isPressing();
	}

	public boolean startWithUiACTION_UP(Component c, String prefix) {
		return action == ACTION_UP && c.getName() != null && c.getName().startsWith(prefix) && c.isPressing();
	}
}
