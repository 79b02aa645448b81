/*
 * Tells the player a world is still locked by showing one of three lock images in a shared dialog
 * layout. index chooses the image during initialize. The close button, or key code 4 while
 * isjiaoxue() is false, dismisses the dialog through GameManager.forbidModule(null).
 * loadAssetManager must run before initialize, which uses the Component it loads.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

/**
 * 提示指定的世界未解锁
 */
public class UI_worldLock extends com.fentera.GameEngine.Module {
    private Component ui;
    private int index;
    public UI_worldLock(int index) {
        this.index = index;
    }

    /**
     * Index 1, 2 and 3 return dialog01_map2_lock_png, dialog01_map3_lock_png and
     * dialog01_map4_lock_png; any other index returns null, which initialize passes straight to
     * setAtlasRegion.
     */
    public TextureAtlas.AtlasRegion getAtlasRegionByIndex() {
        TextureAtlas.AtlasRegion atlasRegion = null;
        switch (index) {
        case 1:
            atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.dialog01_map2_lock_png);
            break;
        case 2:
            atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.dialog01_map3_lock_png);
            break;
        case 3:
            atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.dialog01_map4_lock_png);
            break;
        }
        return atlasRegion;
    }

    @Override
    public boolean initialize() {
    	ui.init();
        ui.addUITouchListener(this);
        ((CCImageView) ui.getComponent("text_noprop")).setAtlasRegion(getAtlasRegionByIndex());
        return false;
    }

    @Override
    public void loadAssetManager() {
    	ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_noprop_json));
        ui.loadAllTextureAtlas(false);
    }

    public boolean onKeyUp(int keyCode, SocoKeyEvent event)
	{
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			GameManager.forbidModule(null);
		}
		return false;
	}
    public void onTouchEvent(MotionEvent event) {
    	ui.onTouchEvent(event);
    	
    }

    public void onUITouchEvent(Component component, MotionEvent event) {
        if (event.isUiACTION_UP(component, "button_close07711")) {
            GameManager.forbidModule(null);
        }
    }

    @Override
    public void paint() {
        // No dark background is drawn here, only the dialog layout.
        ui.paint();
    }

    public void release() {
    	// Only the layout's own atlases are unloaded, matching the single load in
    	// loadAssetManager.
    	ui.unLoadAllTextureAtlas();
    }

	@Override
	public void run() {
	}
}
