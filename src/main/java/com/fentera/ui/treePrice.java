/*
 * Wraps an existing CCButton as a price marker of one of six types. The constructor swaps in the
 * given image and shows the button at once, paint draws only while both button and region are
 * non-null, and takeButton hides the button without releasing it.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.util.ui.CCButton;

public class treePrice {
	static public final int PRICE_GOLD = 0;
	static public final int PRICE_GEM = 1;
	static public final int PRICE_BAG1 = 2;
	static public final int PRICE_BAG2 = 3;
	static public final int PRICE_BOX1 = 4;
	static public final int PRICE_BOX2 = 5;

	TextureAtlas.AtlasRegion _region;
	CCButton _button;
	int _type;

	public treePrice(CCButton button, int type, TextureAtlas.AtlasRegion region) {
		_button = button;
		_type = type;
		_region = region;
		_button.replaceAtlasRegion(_region);
		_button.setVisible(true);
	}
	public CCButton getButton() {
		return _button;
	}
	public void paint() {
		if (_button == null || _region == null) {
			return;
		}
		_button.paint();
	}
	
	public void takeButton() {
		_button.setVisible(false);
	}
}
