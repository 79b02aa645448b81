/*
 * Shows the resurrection dialog built in loadAssetManager and closes it when the no button is
 * released, or on key code 4 outside a tutorial.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

public class UI_Game_levelFail extends com.fentera.GameEngine.Module {
    private Component ui;

    public boolean initialize() {
        this.ui.init();
        this.ui.addUITouchListener(this);
        return false;
    }

    public void loadAssetManager() {
        this.ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_Resurrection_json));
        this.ui.loadAllTextureAtlas(false);
    }

    public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
        // The method returns false on both paths, whether or not the module closes.
        if (keyCode != 4 || Jiaoxue.instance().isjiaoxue()) {
            return false;
        }
        GameManager.ChangeModule(null);
        return false;
    }

    public void onTouchEvent(MotionEvent event) {
        this.ui.onTouchEvent(event);
    }

    public void onUITouchEvent(Component c, MotionEvent event) {
    	// the yes button has no action here
    	if(event.isUiACTION_UP(c,UIStr.json_Resurrection_button_yes)){
    		
    	}else if (event.isUiACTION_UP(c,UIStr.json_Resurrection_button_no)){
    		
    		GameManager.ChangeModule(null);
    	}

    }

    public void run() {

    }

    /**
     * Only the UI tree is drawn; no backdrop region is painted behind it.
     */
    public void paint() {
        this.ui.paint();
    }

    public void release() {
        this.ui.unLoadAllTextureAtlas();
    }
}
