/*
 * Shows a panel with five stacked info images that can be dragged vertically inside a clipped
 * band, while five sounds play in a timed sequence and three particle effects start one after
 * another. loadAssetManager must run before initialize, because initialize calls init on the
 * Component that loadAssetManager loads and reads the atlas regions it queues. onTouchEvent turns
 * finger movement into tuodongDistance. paint uses that offset to lay out the images and springs
 * it back once the finger is up. run drives the sound sequence and the particle updates from
 * wall-clock time.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

/**
 * 升级面板
 */
public class UI_updateInfo extends com.fentera.GameEngine.Module {
	Component ui;
	/**
	 * Holds the image views built in initialize; paint reads them by index 0 to size - 1, so size
	 * must not exceed the list length.
	 */
	private ArrayList<CCImageView> listItems = new ArrayList<CCImageView>();
	int size = 5;
	TextureAtlas.AtlasRegion backAtlasRegion;

	/**
	 * Three pooled effects, one for each of the top three images; paint positions pe[i] over item
	 * i, and run starts updating each one only after its matching sound step.
	 */
	public ParticleEffect[] pe;
	
    @Override
    public boolean initialize() {
    	ui.init();
        ui.addUITouchListener(this);
        backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
        for (int i = 0; i < size; i++) {
            // String.replace swaps every '1' in the base name for the item's 1-based index, so
            // items 0 to 4 use indices 1 to 5; any other '1' in the name would be replaced as
            // well.
            TextureAtlas.AtlasRegion temp = ResourceManager.getAtlasRegion(CocoUIDef.mapselect_info01_png.replace("1", "" + (i + 1)));
            CCImageView item = new CCImageView("item" + i, temp);
            listItems.add(item);
        }
        
        // Resetting these here restarts the sound sequence from the first sound each time
        // initialize runs.
        soundtime = 0f;
        soundid = 0;
        
        pe = new ParticleEffect[3];
        for(int i=0;i<pe.length;i++){
        	pe[i] = ParticleUtil.getParticleFromPool(ParticleDef.particle_INFO_EF01_1_p);
        }
        
        return false;
    }

    @Override
    public void loadAssetManager() {
    	ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_help02_json));
        ui.loadAllTextureAtlas(false);
        ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
        ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_mapselectTexture_atlas);

		// Each of these five sounds is played once by run and unloaded again in release.
		ResourceManager.addSound(AudioDef.Sound_info01_ogg);
		ResourceManager.addSound(AudioDef.Sound_info02_ogg);
		ResourceManager.addSound(AudioDef.Sound_info03_ogg);
		ResourceManager.addSound(AudioDef.Sound_info04_ogg);
		ResourceManager.addSound(AudioDef.Sound_info05_ogg);
		
		ResourceManager.addParticle(ParticleDef.particle_INFO_EF01_1_p);
    }

    public void onTouchEvent(MotionEvent event) {
    	ui.onTouchEvent(event);
    	// Action 0 records the start Y. Action 1 sets tuodongY to -1, which paint treats as
    	// released. Action 2 adds the Y change since the last event, so moving from Y 300 to 340
    	// adds 40 to tuodongDistance.
    	if (event.getAction() == 0) {
            tuodongY = (int) event.getY();
            return;
        }
        if (event.getAction() == 1) {
            tuodongY = -1;
            return;
        }
        if (event.getAction() == 2) {
            tuodongDistance += event.getY() - tuodongY;
            tuodongY = (int) event.getY();
        }
    }

    public void onUITouchEvent(Component component, MotionEvent event) {
        if (event.isUiACTION_UP(component, "button_close00")) {
            GameManager.ChangeModule(null);
            GameManager.forbidModule(new UI_MRjiangli7(0));

            GameData.login_First = false;
            GameData.getInstance().save();
        }
    }
    /**
     * tuodongY starts at 0, not -1, so paint's spring-back first runs only after an action 1
     * event.
     */
    int tuodongY;
    /**
     * Drag offset added to every item's Y; while released, paint pulls it back into the range 0 to
     * totalH - ClipH.
     */
    float tuodongDistance;
    float soundtime;
    int soundid;
    /**
     * Millisecond time of the previous run call; 0 means there has been no frame yet, so the first
     * step is 0.
     */
    public long system_time;
    
    @Override
    public void paint() {
        // The scale is screen size over region size plus 1, drawn from -30 zoom units, so the
        // region overhangs every edge; for example, SW 1280 over a 64-wide region gives scale 21,
        // which is 1344 wide.
        DrawUtil.draw(backAtlasRegion, GameConfig.f_zoom *  -30, GameConfig.f_zoom * -30, 0, 0, (float) GameConfig.SW / backAtlasRegion.getRegionWidth()+1, (float) GameConfig.SH / backAtlasRegion.getRegionHeight()+1, 0, false, false);
    	
        ui.paint();
        // The batch is ended before the clip begins, so the background and panel are submitted
        // before the clipped band takes effect.
        DrawUtil.batchEnd();

        float ClipY = GameConfig.f_zoomy * 195;
        // ClipH is the height of the band from 195 to 650 scaled units; with f_zoomy 1 it is 455.
        float ClipH = GameConfig.f_zoomy * 650 - ClipY;
		boolean clip = DrawUtil.clipBegin(0, ClipY, GameConfig.SW, ClipH);
       int offsetY = 0;
        for (int i = 0; i < size; i++) {
            CCImageView item = listItems.get(i);
			// This sits inside the item loop but runs only for the first item, so while released the
			// 10-unit spring step is applied once each frame.
			if (tuodongY == -1 && i == 0) {// 如果手指抬起
	            float totalH = (item.getHeight() + GameConfig.f_zoomy * 3) * size;
	            // Only content taller than the band may scroll. For example, totalH 1000 and ClipH
	            // 455 allow offsets from 0 to 545, and an offset of 600 steps back 10 per frame
	            // until it reaches 545.
	            if (totalH > (ClipH)) {
	                if (tuodongDistance < 0) {
	                    if ((tuodongDistance+= GameConfig.f_zoomy * 10) > 0) {
	                        tuodongDistance = 0;
	                    }
	                } else {
	                    if (tuodongDistance > totalH - (ClipH)) {
	                        if ((tuodongDistance-= GameConfig.f_zoomy * 10) < totalH - (ClipH)) {
	                            tuodongDistance = totalH - (ClipH);
	                        }
	                    }
	                }
	            } else {
	                // When everything fits inside the band, any drag offset is dropped at once.
	                tuodongDistance = 0;
	            }
			}
			// Each item is placed offsetY (the summed heights and 3-unit gaps of the items before
			// it) away from the first item's position, then moved by the drag offset.
			int itemY = (int) (ClipH - offsetY + tuodongDistance + GameConfig.f_zoomy * 3);
			if(!GameData.ispad()){
				// On screens that are not pads, every item is shifted by a further 60 zoom units.
				itemY = (int) (itemY + GameConfig.f_zoom * 60);
			}
			item.setWorldXY((GameConfig.SW - item.getWidth()) / 2f, itemY);
			item.paint();
			offsetY = (int) (offsetY + (item.getHeight() + GameConfig.f_zoomy * 3));
			// Only the first pe.length items get an effect, centred on the item horizontally and
			// vertically.
			if(i<pe.length){
				pe[i].setPosition(GameConfig.SW / 2, itemY + item.getHeight() / 2f);
			}
			
		}

		// The particles are drawn while the clip is still active, so they are cut off together
		// with the images.
		for(int i=0;i<pe.length;i++){
			ParticleUtil.draw(pe[i]);
		}
		
        if(clip){
    		DrawUtil.clipEnd();
    	}
    }

    public void release() {
    	ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_info01_ogg);
		ResourceManager.unload(AudioDef.Sound_info02_ogg);
		ResourceManager.unload(AudioDef.Sound_info03_ogg);
		ResourceManager.unload(AudioDef.Sound_info04_ogg);
		ResourceManager.unload(AudioDef.Sound_info05_ogg);
	    ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	    ResourceManager.unload(CocoUIDef.cocoUI_mapselectTexture_atlas);
	    
	    // The particle pool is removed before the particle asset it was filled from is unloaded.
	    ParticleUtil.removePool(ParticleDef.particle_INFO_EF01_1_p);
	    ResourceManager.unload(ParticleDef.particle_INFO_EF01_1_p);
    }

	@Override
	public void run() {
		// Frame step in seconds, capped at 0.1, so a 3-second stall advances the timers by only
		// 0.1.
		float time = system_time>0?((float)(System.currentTimeMillis()-system_time)/1000f):0;
		if(time>0.1f){
			time = 0.1f;
		}
		system_time=System.currentTimeMillis();
		soundtime += time;
		// soundtime is not reset in case 0, so sound 2 plays 2.6 s after the start, about 2.2 s
		// after sound 1; sounds 3 to 5 then follow 1 s apart. soundid 5 matches no case, so the
		// sequence ends there.
		switch(soundid){
		case 0:
			if(soundtime > 0.4f){
				AudioUtil.PlaySound(AudioDef.Sound_info01_ogg);
				soundid = 1;
			}
			break;
		case 1:
			if(soundtime > 2.6f){
				AudioUtil.PlaySound(AudioDef.Sound_info02_ogg);
				soundid = 2;
				soundtime = 0;
			}
			break;
		case 2:
			if(soundtime > 1.0f){
				AudioUtil.PlaySound(AudioDef.Sound_info03_ogg);
				soundid = 3;
				soundtime = 0;
			}
			break;
		case 3:
			if(soundtime > 1.0f){
				AudioUtil.PlaySound(AudioDef.Sound_info04_ogg);
				soundid = 4;
				soundtime = 0;
			}
			break;
		case 4:
			if(soundtime > 1.0f){
				AudioUtil.PlaySound(AudioDef.Sound_info05_ogg);
				soundid = 5;
				soundtime = 0;
			}
			break;
		}
		// Effect k starts updating only after sound k + 2 has played, so the effects begin one per
		// sound from the second sound onward.
		if(soundid>1){
			pe[0].update(time);
		}
		if(soundid>2){
			pe[1].update(time);
		}
		if(soundid>3){
			pe[2].update(time);
		}
	}
}
