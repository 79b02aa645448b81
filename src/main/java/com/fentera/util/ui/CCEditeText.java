package com.fentera.util.ui;

/** A platform's native text field; the desktop has none. */
public class CCEditeText {
}
