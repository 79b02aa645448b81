/*
 * Shows one plant's Spine animation over a darkened panel, choosing the animation data from the
 * player's bag entry given to the constructor. loadAssetManager queues the panel layout, the
 * return sound and the shared Spine data. initialize then builds a SpineUtil, picks the plant's
 * entry and calls Jiaoxue.next with 4, 12 and the close button. run updates the animation each
 * frame and paint draws it above the panel. The close button also calls Jiaoxue.next with 4 and
 * 13; the back key closes only while isjiaoxue() is false.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.Component;

/**
 * 展示植物演示
 */
public class UI_vegdemo extends com.fentera.GameEngine.Module {
	Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * Row of GameData.player_beibao to show; column 1 of that row holds the plant id passed to
	 * initByVeg.
	 */
	private int id;
	public UI_vegdemo(int i) {
		this.id = i;
	}
	SpineUtil spine;
	/**
	 * Maps plant ids 1000 to 1011 to SpineDef constants for the one JSON file, not in id order
	 * (for example, 1001 maps to htp_htp_04). Any other id calls nothing, so spine is never
	 * initialised.
	 */
	public void initByVeg(int vegId) {
		switch (vegId) {
		case 1000:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_01);
			break;
		case 1001:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_04);
			break;
		case 1002:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_07);
			break;
		case 1003:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_05);
			break;
		case 1004:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_06);
			break;
		case 1005:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_03);
			break;
		case 1006:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_08);
			break;
		case 1007:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_09);
			break;
		case 1008:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_10);
			break;

		case 1009:
			spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_11);
			break;
		case 1010:
				spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_12);
			break;
		case 1011:
				spine.init(SpineDef.spine_htp_json, SpineDef.htp_htp_13);
			break;
		}
	}
	@Override
    public boolean initialize() {
		ui.init();
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
        ui.addUITouchListener(this);
		// spine must be created before initByVeg, because initByVeg calls init on it.
		spine = new SpineUtil();
		initByVeg(GameData.player_beibao[id][1]);
		
		// The close button component is handed to Jiaoxue here; the close handler later calls
		// next(4, 13, null).
		Jiaoxue.instance().next(4, 12, (CCButton)ui.getComponent(UIStr.json_vegdemo_button_close11));
        
        return false;
    }

    @Override
    public void loadAssetManager() {
    	ResourceManager.addSound(AudioDef.Sound_return_ogg);
    	ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_teaching_bg_json));
        ui.loadAllTextureAtlas(false);
    	SpineData.load(SpineDef.spine_htp_json);
    }

    public boolean onKeyUp(int keyCode, SocoKeyEvent event)
	{
		// Key code 4 closes the panel only while isjiaoxue() is false, and unlike the close button
		// it does not call Jiaoxue.next.
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
        	GameManager.ChangeModule(null);
		}
		return false;
	}
    public void onTouchEvent(MotionEvent event) {
    	ui.onTouchEvent(event);
        
    }

    public void onUITouchEvent(Component component, MotionEvent event) {
        if (event.isUiACTION_UP(component, UIStr.json_vegdemo_button_close11)) {
            AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
            GameManager.ChangeModule(null);
            Jiaoxue.instance().next(4, 13, null);
        }
    }

    @Override
    public void paint() {
        DrawUtil.draw(backAtlasRegion, GameConfig.f_zoom *  -30, GameConfig.f_zoom * -30, 0, 0, (float) GameConfig.SW / backAtlasRegion.getRegionWidth()+1, (float) GameConfig.SH / backAtlasRegion.getRegionHeight()+1, 0, false, false);
        ui.paint();

        // The animation is drawn last, so it appears above the panel.
        spine.draw();
    }

    public void release() {
		ui.unLoadAllTextureAtlas();
    	// Unloads what loadAssetManager queued, including the Spine data shared by every plant id.
    	SpineData.unload(SpineDef.spine_htp_json);
    	ResourceManager.unload(AudioDef.Sound_return_ogg);
    }

	@Override
	public void run() {
		// Keeps the animation centred on the screen with the same fixed arguments every frame; a
		// new Color is allocated on each call.
		spine.update(GameConfig.SW / 2, GameConfig.SH / 2, 1f, 1f, 0, false, false, new Color(1, 1, 1,1));
	}
}
