package com.fentera.util.ui;

import com.fentera.GameEngine.Module;

/** Holds the screen while the platform's text input is open; InputLabel closes it. */
public class InputWatingModule extends Module {
}
