/*
 * One bag cell: a button named bg plus the item id, which is the touch target and parent of an
 * icon image and a count label. The button is created lazily by getHeight, getWidth or initialize,
 * so UI_package can measure a cell before placing it. The icon and the label exist only after
 * initialize, and setIcon and setNum do nothing before then.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;

public class UI_packageItem{
	TextureAtlas.AtlasRegion bgAtlasRegion;
	TextureAtlas.AtlasRegion iconAtlasRegion;
	TextureAtlas.AtlasRegion numBgAtlasRegion;
	TextureAtlas.AtlasRegion numaAtlasRegion;
	
	CCImageView imgIcon;
	CCImageView numBg;
	CCLabelAtlas num;
	CCButton itembg ;
	
	int itemId;
	
	
	public UI_packageItem(int id) {
		this.itemId = id;

	}
	
	/**
	 * Builds the background button on first call so the size can be read before initialize;
	 * getWidth does the same.
	 */
	public float getHeight(){
		if(itembg==null){
			bgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_grid01_png);
			itembg = new CCButton("bg"+itemId, bgAtlasRegion);
		}
		
		return itembg.getHeight();
	}
	
	public float getWidth(){
		if(itembg==null){
			bgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_grid01_png);
			itembg = new CCButton("bg"+itemId, bgAtlasRegion);
		}
		return itembg.getWidth();
	}
	
	public void setIcon(TextureAtlas.AtlasRegion iconRegion){
		if(imgIcon!=null){
			// 0.8 is passed along with the new region.
			imgIcon.setAtlasRegion(iconRegion, (float)0.8);
		}
	}
	
	public void setNum(int n){
		if(num!=null){
			num.setNumber(String.valueOf(n));
		}
	}
	
	public void initialize(com.fentera.GameEngine.Module module, float x, float y){
		if(itembg==null){
			bgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_grid01_png);
			itembg = new CCButton("bg"+itemId, bgAtlasRegion);
		}
		itembg.setX(x);
		itembg.setY(y);
		
		if(imgIcon == null){
			// The icon starts with the piece01 region at the button's position; UI_package
			// replaces the region through setIcon right after initialize.
			iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece01_png);
			imgIcon = new CCImageView("icon"+itemId, iconAtlasRegion);
			imgIcon.setX(itembg.getX());
			imgIcon.setY(itembg.getY());
			itembg.add(imgIcon);
		}
		if(num  == null){
			numaAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_num_02_png);
			num = new CCLabelAtlas("num"+itemId, "0", numaAtlasRegion, 1, 10);
			// On a pad the count label is shifted 10 scaled units on x and 5 on y from the cell
			// origin.
			if(GameData.ispad()){
				num.setX(itembg.getX() + 10* GameConfig.f_zoom);
				num.setY(itembg.getY()+5* GameConfig.f_zoom);
			}else{
				num.setX(itembg.getX());
				num.setY(itembg.getY());
			}
			itembg.add(num);
		}
		// Taps on the cell reach the module's onUITouchEvent, which reads the id back from the bg
		// name.
		itembg.addUITouchListener(module);
	}
	
	public void onTouchEvent(MotionEvent motionEvent){
		// Needs itembg; UI_package only calls this on cells it has initialized.
		itembg.onTouchEvent(motionEvent);
	}
	
	public void paint(float worldX, float worldY){
		if(itembg!=null){
			// worldX is the page scroll offset from UI_package.paint, and the cell keeps the x and
			// y set in initialize.
			itembg.setWorldXY(worldX, worldY);
			itembg.paint();
		}
	}
	
	// only changes the pressed state once the pointer has moved more than half a cell from where it went down
	public void setPressing(boolean b, MotionEvent motionEvent){
		// Nothing changes when the button has no recorded down event. Each axis is tested on its
		// own, so on a 100-wide cell an x move of 51 is enough even with no y move.
		MotionEvent dme = itembg.getDownEvent();
		if(null != dme){
			float vddx = Math.abs(motionEvent.getX() - dme.getX());
			float vddy = Math.abs(motionEvent.getY() - dme.getY());
			if(vddx > itembg.getWidth()/2 || vddy>itembg.getHeight()/2){
				itembg.setPressing(b);
			}
		}
	}
	
	
}
