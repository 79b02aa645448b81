package com.fentera.GameEngine;

import com.badlogic.gdx.Gdx;

public class Util {
	public static void exitGame() {
		if (Gdx.app != null)
			Gdx.app.exit();
	}
}
