package com.fentera.util.ui.model;

/** A CocoStudio UI export; only its widget tree is read. */
public class CCExport {
	private CCWidget widgetTree;

	public CCWidget getWidgetTree() {
		return widgetTree;
	}
}
