package com.fentera.util.ui;

import com.fentera.GameEngine.MotionEvent;

public interface UITouchListener {
	void onUITouchEvent(Component c, MotionEvent e);
}
