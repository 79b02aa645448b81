/*
 * Slides a panel horizontally between a hidden position at -mm_worldX_MAX and 0, using a
 * four-state machine. changeStatus flips the direction, and updateStatus, called once per frame,
 * moves the panel one tenth of mm_worldX_MAX per call, so a full open or close takes ten calls. An
 * optional button tracks the panel's far edge, and an optional component array is shown while
 * opening and hidden while closing.
 */
package com.fentera.ui;

import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.ui.Component;

public class Move {
	public static final int mm_close = 0;
	public static final int mm_opening = 1;
	public static final int mm_open = 2;
	public static final int mm_closing = 3;
	Component component;
	Component btn;
	Component[] comps;
	float mm_worldX;
	float mm_worldX_MAX;
	/**
	 * Starts at 0, which is mm_close, with mm_worldX at 0 until the first changeStatus.
	 */
	int mm_status;

	public Move(Component panelRightLayer, float mm_worldX_MAX) {
		this.component = panelRightLayer;
		this.mm_worldX_MAX = mm_worldX_MAX;
	}

	public Move(Component panelRightLayer, Component btn, float mm_worldX_MAX) {
		this.component = panelRightLayer;
		this.btn = btn;
		this.mm_worldX_MAX = mm_worldX_MAX;
	}

	public Move(Component panelRightLayer, Component[] comps, float mm_worldX_MAX) {
		this.component = panelRightLayer;
		this.comps = comps;
		this.mm_worldX_MAX = mm_worldX_MAX;
	}

	public void updateStatus() {
		switch (mm_status) {
		case mm_close:
			break;
		case mm_open:
			break;
		case mm_opening:
			// Example with mm_worldX_MAX 300: starting from -300, each call adds 30, and the tenth
			// call reaches 0 and switches to mm_open.
			mm_worldX += mm_worldX_MAX / 10;
			if (mm_worldX >= 0) {
				mm_worldX = 0;
				mm_status = mm_open;
			}
			component.setWorldXY(mm_worldX, 0);
			if (btn != null) {
				// The button sits mm_worldX_MAX beyond the panel's origin, so it ends at
				// mm_worldX_MAX when open and at 0 when closed.
				btn.setWorldXY(mm_worldX_MAX + mm_worldX, 0);
			}
			if (comps != null && comps.length > 0) {
				for (int i = 0; i < comps.length; i++) {
					comps[i].setVisible(true);
				}
			}
			break;
		case mm_closing:
			mm_worldX -= mm_worldX_MAX / 10;
			// The panel is hidden only after it reaches the closed position.
			if (mm_worldX <= -mm_worldX_MAX) {
				mm_worldX = -mm_worldX_MAX;
				component.setVisible(false);
				mm_status = mm_close;
			}
			component.setWorldXY(mm_worldX, 0);
			if (btn != null) {
				btn.setWorldXY(mm_worldX_MAX + mm_worldX, 0);
			}
			if (comps != null && comps.length > 0) {
				for (int i = 0; i < comps.length; i++) {
					comps[i].setVisible(false);
				}
			}
			break;
		}
	}

	public void onTouchEvent(MotionEvent motionEvent) {
		if (mm_status != 0) {
			return;
		}
	}

	public void changeStatus() {
		switch (mm_status) {
		case mm_close:
			// Opening from closed makes the panel visible and restarts it from the hidden edge;
			// reversing mid-slide keeps the current position.
			component.setVisible(true);
			mm_worldX = -mm_worldX_MAX;
			mm_status = mm_opening;
			break;
		case mm_open:
			mm_status = mm_closing;
			break;
		case mm_opening:
			mm_status = mm_closing;
			break;
		case mm_closing:
			mm_status = mm_opening;
			break;
		}
	}

}
