package com.fentera.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.fentera.SocoMain;
import com.fentera.util.platform.Platform;

/** Starts the game in a 480x800 desktop window. */
public class DesktopLauncher {
	public static void main(String[] args) {
		Platform.platform = new DesktopPlatform();
		new Lwjgl3Application(new SocoMain(), config());
	}

	public static Lwjgl3ApplicationConfiguration config() {
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Veggies");
		cfg.setWindowedMode(480, 800);
		cfg.setResizable(false);
		cfg.setForegroundFPS(60);
		return cfg;
	}
}
