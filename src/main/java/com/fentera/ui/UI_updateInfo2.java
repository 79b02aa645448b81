/*
 * Shows a single static panel over a darkened background and closes on the close button or on any
 * release the panel's components do not consume. Both close paths clear the current module and
 * open UI_MRjiangli7(0) or UI_xuanguan_da, depending on the constructor flag. They also clear both
 * login_First flags and save GameData. loadAssetManager must run before initialize, which calls
 * init on the Component it loads.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

/**
 * 升级面板
 */
public class UI_updateInfo2 extends com.fentera.GameEngine.Module {
	Component ui;
	int size = 5;
	TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * Chooses the module opened on close: false opens UI_MRjiangli7(0), true opens UI_xuanguan_da.
	 */
	boolean fanhui = false;
	public UI_updateInfo2(boolean b) {
		fanhui = b;
	}
    @Override
    public boolean initialize() {
    	ui.init();
        ui.addUITouchListener(this);
        backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
        
        soundtime = 0f;
        soundid = 0;
        
        return false;
    }

    @Override
    public void loadAssetManager() {
    	ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_newinfo_json));
        ui.loadAllTextureAtlas(false);
        ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);

    }

    public void onTouchEvent(MotionEvent event) {
    	ui.onTouchEvent(event);
    	// Any release the close button did not take closes the panel the same way.
    	if (event.getAction() == 1 && !event.isUsed()) {
    		
    		GameManager.ChangeModule(null);
    		if(!fanhui){
	        	GameManager.forbidModule(new UI_MRjiangli7(0));
    		}else{
    			GameManager.forbidModule(new UI_xuanguan_da());
    		}
    		GameData.login_First = false;
    		GameData.login_First2 = false;
	    	GameData.getInstance().save();
            return;
        }
    }


    public void onUITouchEvent(Component component, MotionEvent event) {
        // This does the same work as the release branch in onTouchEvent, so a change to one close
        // path needs the same change in the other.
        if (event.isUiACTION_UP(component, "button_close00")) {
            GameManager.ChangeModule(null);
            if(!fanhui){
                GameManager.forbidModule(new UI_MRjiangli7(0));
            }else{
                GameManager.forbidModule(new UI_xuanguan_da());
            }
            GameData.login_First = false;
            GameData.login_First2 = false;
            GameData.getInstance().save();
        }
    }

    float soundtime;
    int soundid;
    public long system_time;
    
    @Override
    public void paint() {
        DrawUtil.draw(backAtlasRegion, GameConfig.f_zoom *  -30, GameConfig.f_zoom * -30, 0, 0, (float) GameConfig.SW / backAtlasRegion.getRegionWidth()+1, (float) GameConfig.SH / backAtlasRegion.getRegionHeight()+1, 0, false, false);
    	
        ui.paint();
        DrawUtil.batchEnd();

        float ClipY = GameConfig.f_zoomy * 195;
		// The clip is opened and closed with nothing drawn in between, and clipEnd runs only when
		// clipBegin returned true.
		boolean clip = DrawUtil.clipBegin(0, ClipY, GameConfig.SW, GameConfig.f_zoomy * 650 - ClipY);
		
        if(clip){
    		DrawUtil.clipEnd();
    	}
    }

    public void release() {
    	ui.unLoadAllTextureAtlas();
	    ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
    }

	@Override
	public void run() {
		// Same capped frame step as the other panels: at most 0.1 s per call and 0 on the first
		// call; here it only adds to soundtime.
		float time = system_time>0?((float)(System.currentTimeMillis()-system_time)/1000f):0;
		if(time>0.1f){
			time = 0.1f;
		}
		system_time=System.currentTimeMillis();
		soundtime += time;
	}
}
