/*
 * Builds and drives the widgets of one farm plot: a background button that owns every child
 * widget, including the fence, crop image, water button, "new" mark, equip frame, coin button,
 * floating coin counter, countdown clock, lock icon, unlock button and cost dialog. The
 * constructor only stores the land id, and initialize must run before any visibility setter,
 * paint, touch or update call, because those calls dereference the children it creates. getWidth
 * and getHeight lazily create just the background, so callers can measure the plot before laying
 * it out. The countdown is kept as a total in seconds; SetHMS splits it into hour, min and second,
 * and updateTime writes those into the clock labels as two-digit strings.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;

public class UI_Farm_land {
	/**
	 * Status values at or below this one make initialize show the lock icon; for example, -1 hides
	 * it and -2 shows it.
	 */
	static final int STATUSLOCK = -2;
	
	TextureAtlas.AtlasRegion landBgAtlasRegion;	
	CCImageView vegisPng;
	TextureAtlas.AtlasRegion vegisPngAtlasRegion;
	CCImageView landPaling;
	TextureAtlas.AtlasRegion landPalingAtlasRegion;
	CCButton landBg;
	CCButton unlockBtn;
	TextureAtlas.AtlasRegion unlockBtnAtlasRegion;
	CCButton lockBtn;
	TextureAtlas.AtlasRegion lockUnableAtlasRegion;
	CCImageView imgDialog;
	TextureAtlas.AtlasRegion dialogAtlasRegion;
	CCImageView imgIcon;
	TextureAtlas.AtlasRegion iconAtlasRegion;
	CCImageView imgMultiplication;
	TextureAtlas.AtlasRegion multipAtlasRegion;
	CCLabelAtlas numLableAtlas;
	TextureAtlas.AtlasRegion numAtlasRegion;
	CCButton btnProduceCoin;
	SpineUtil coinSpine;
	TextureAtlas.AtlasRegion coinAtlasRegion;
	CCImageView imgCoin;
	CCLabelAtlas numAtlas;
	TextureAtlas.AtlasRegion numAtlasRegion2;
	CCImageView imgPlus;
	TextureAtlas.AtlasRegion plusAtlasRegion;
	
	/**
	 * Only stored and read here through setIsAding and isAdding; nothing in this class acts on it.
	 */
	boolean isAdding;
	
	int landId;
	
	Vegetable vegetable;
	
	boolean vegstatus1;
	boolean vegstatus2;
	boolean vegstatus3;
	/**
	 * Read by setLockVisable to show or hide the unlock button and its cost dialog as one group.
	 */
	boolean locked;
	
	int min;
	int second;
	CCImageView timeBg;
	TextureAtlas.AtlasRegion timeBgAtlasRegion;
	CCButton water;
	TextureAtlas.AtlasRegion waterAtlasRegion;
	CCImageView mark;
	TextureAtlas.AtlasRegion markAtlasRegion;
	CCImageView equiped;
	TextureAtlas.AtlasRegion equipedAtlasRegion;
	CCLabelAtlas hours;
	CCImageView spiltTime;
	CCImageView spiltTime1;
	CCLabelAtlas mins;
	CCLabelAtlas seconds;
	TextureAtlas.AtlasRegion hoursAtlasRegion;
	TextureAtlas.AtlasRegion minsAtlasRegion;
	TextureAtlas.AtlasRegion secondsAtlasRegion;
	TextureAtlas.AtlasRegion spiltTimeAtlasRegion;
	TextureAtlas.AtlasRegion spiltTimeAtlasRegion1;
	/**
	 * Countdown length in seconds, which SetHMS splits into hour, min and second.
	 */
	long time;
	int hour;
	int status;
	
	/**
	 * Accumulated vertical offset; initOrigin resets it to zero and setOrigin adds to it.
	 */
	float origin;
	
	public UI_Farm_land(int landId){
		this.landId = landId;
	}
	
	/**
	 * Example: time 3725 gives hour 3725/3600 = 1, min (3725%3600)/60 = 125/60 = 2 and second
	 * 125%60 = 5. The labels keep their old digits until updateTime runs.
	 */
	public void SetHMS(){
		hour = (int)(time/3600);
		min = (int)((time%3600)/60);
		second = (int)((time%3600)%60);
	}

	/**
	 * Creates the background with the same region and name as initialize, so the plot can be
	 * measured before it is laid out, and initialize then reuses this instance.
	 */
	public float getHeight(){
		if(landBg == null){
			landBgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_farmland01_png);
			landBg = new CCButton("landBg" + landId, landBgAtlasRegion);
		}
		return landBg.getHeight();
	}
	
	public int getHour(){
		return hour;
	}
	
	public int getLandId(){
		return landId;
	}
	
	/**
	 * Returns the horizontal centre of the background, or -1 while the background has not been
	 * created.
	 */
	public float getLandX(){
		if(landBg != null){
			return landBg.getX() + landBg.getWidth()/2;
		}
		return -1;
	}
	
	/**
	 * Returns the background's bottom edge raised by 20 units scaled by the zoom factor, or -1
	 * before the background exists.
	 */
	public float getLandY(){
		if(landBg != null){
			return landBg.getY() + 20*GameConfig.f_zoom;
		}
		return -1;
	}
	
	public CCButton getLandbg(){
		return landBg;
	}
	
	public int getMin(){
		return min;
	}
	
	/**
	 *  获得原始y轴坐标
	 * @return
	 */
	public float getOrigin(){
		return origin;
	}
	
	public int getSecond(){
		return second;
	}

	public int getStatus(){
		return status;
	}
	
	public long getTime(){
		return time;
	}
	
	public CCButton getWaterButton(){
		return water;
	}
	
	public float getWidth(){
		if(landBg == null){
			landBgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_farmland01_png);
			landBg = new CCButton("landBg" + landId, landBgAtlasRegion);
		}
		return landBg.getWidth();
	}
	
	/**
	 *  初始化原始y坐标
	 */
	public void initOrigin() {
		origin = 0;		
	}
	
	/**
	 * Positions use the absolute x and y passed in, and every widget is attached under landBg so
	 * that painting and touch handling go through the background alone.
	 */
	public void initialize(com.fentera.GameEngine.Module module, float x, float y){
		//农田底部地基
		if(landBg == null){
			landBgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_farmland01_png);
			landBg = new CCButton("landBg" + landId, landBgAtlasRegion);
		}
		landBg.setX(x);
		landBg.setY(y);
		
		landPalingAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_zl01_png);
		landPaling = new CCImageView("paling" + landId, landPalingAtlasRegion);
		landPaling.setX(x);
		landPaling.setY(y);
		landPaling.setVisible(false);
		landBg.add(landPaling);
		//作物
		vegisPngAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_grow01_png);
		vegisPng = new CCImageView("vegisPng" + landId, vegisPngAtlasRegion);
		// Centres the crop inside the background; for example, a background 200 wide and a crop 80
		// wide give x + 60.
		vegisPng.setX(x + (landBg.getWidth() - vegisPng.getWidth())/2);
		vegisPng.setY(y + (landBg.getHeight() - vegisPng.getHeight())/2);
		landBg.add(vegisPng);
		//浇水
		waterAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_button_ripe01_png);
		water = new CCButton("water" + landId, waterAtlasRegion);
		water.setX(landBg.getWidth() - water.getWidth() + x);
		// Places the water button on the top-right corner so that half its height sticks out above
		// the background.
		water.setY(landBg.getHeight() - water.getHeight()/2.0f + y);
		landBg.add(water);
		//New提示图标
		markAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_new_png);
		mark = new CCImageView();
		mark.setAtlasRegion(markAtlasRegion);
		// The "new" mark sits exactly over the water button and stays hidden until setNewVisible
		// turns it on.
		mark.setX(water.getX());
		mark.setY(water.getY());
		mark.setVisible(false);
		landBg.add(mark);
		//装备框
		equipedAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_character_select01_png);
		equiped = new CCImageView();
		equiped.setAtlasRegion(equipedAtlasRegion);
		// The equip frame is shifted 10 scaled units left of the water button.
		equiped.setX(water.getX() - 10*GameConfig.f_zoom);
		equiped.setY(water.getY());
		equiped.setVisible(false);
		landBg.add(equiped);
		
		coinAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_icon_gold_02_png);
		coinSpine = new SpineUtil();
		// The rotating coin animation is created here as well; setSpineCoinNull drops it,
		// setSpineCoin recreates it and setbtnCoinSpine attaches it to the coin button.
		coinSpine.init(SpineDef.spine_SL_Rotation_json, SpineDef.SL_Rotation_std);
		btnProduceCoin = new CCButton("coin" + landId, coinAtlasRegion);
		btnProduceCoin.setX(landBg.getX() + landBg.getHeight()/10.0f);
		btnProduceCoin.setY(landBg.getY() + landBg.getHeight());
		btnProduceCoin.setVisible(false);
		landBg.add(btnProduceCoin);
		
		// The plus sign and number label are added as children of imgCoin, so they move and hide
		// with it; paint moves the whole group through setAddCoinWorldXY.
		imgCoin = new CCImageView("imgCoin" + landId, coinAtlasRegion);
		imgCoin.setX(btnProduceCoin.getX() + btnProduceCoin.getWidth()*GameConfig.f_zoomx);
		imgCoin.setY(btnProduceCoin.getY());
		
		plusAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.number_num_08_02_png);
		imgPlus = new CCImageView("imgPlus" + landId, plusAtlasRegion);
		imgPlus.setX(imgCoin.getX() + imgCoin.getWidth() + 5*GameConfig.f_zoomx);
		imgPlus.setY(imgCoin.getY() + (imgCoin.getHeight()/3)*GameConfig.f_zoomy);
		imgPlus.setVisible(true);
		
		numAtlasRegion2 = ResourceManager.getAtlasRegion(CocoUIDef.number_num_07_png);
		// Shows "0" until setCoinNum sets a value.
		numAtlas = new CCLabelAtlas("num" + landId, "0", numAtlasRegion2, 1, 10);
		numAtlas.setX(imgPlus.getX() + imgPlus.getWidth()*GameConfig.f_zoomx + 5*GameConfig.f_zoomx);
		numAtlas.setY(imgCoin.getY() + (imgCoin.getHeight()/3)*GameConfig.f_zoomy);
		numAtlas.setVisible(true);
		
		imgCoin.add(imgPlus);
		imgCoin.add(numAtlas);
		imgCoin.setVisible(false);
		landBg.add(imgCoin);
		
		timeBgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_bg_15_png);
		timeBg = new CCImageView("timeBg" + landId, timeBgAtlasRegion);
		timeBg.setX(x + (landBg.getWidth() - timeBg.getWidth())/2);
		timeBg.setY(y - timeBg.getHeight()/2);
		timeBg.setVisible(false);
		landBg.add(timeBg);
		
		hoursAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.number_num_04_png);
		// Pads to two digits, so hour 7 shows "07". The digits come from whatever hour holds at
		// this point, which is 0 unless a setter or SetHMS ran before initialize.
		hours = new CCLabelAtlas("hours" + landId, hour<10?"0"+hour : String.valueOf(hour)+"", hoursAtlasRegion, 1, 10);
		// Tablet and phone layouts use different horizontal offsets; minutes, seconds and both
		// separators repeat this split.
		if(GameData.ispad()){
			hours.setX(timeBg.getX() + 12*GameConfig.f_zoom);
			hours.setY(timeBg.getY()+5*GameConfig.f_zoom);
		}else{
			hours.setX(timeBg.getX() + 6*GameConfig.f_zoom);
			hours.setY(timeBg.getY()+5*GameConfig.f_zoom);
		}
		hours.setVisible(false);
		landBg.add(hours);
		
		spiltTimeAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.number_num_05_01_png);
		spiltTime = new CCImageView("spiltTime" + landId, spiltTimeAtlasRegion);
		if(GameData.ispad()){
			// Places the separator after half the hour label's width plus a fixed scaled gap.
			spiltTime.setX(hours.getX()+hours.getWidth()/2+10*GameConfig.f_zoom);
			spiltTime.setY(timeBg.getY()+ (timeBg.getHeight() - spiltTime.getHeight())/2);
		}else{
			spiltTime.setX(hours.getX()+hours.getWidth()/2+14*GameConfig.f_zoom);
			spiltTime.setY(timeBg.getY()+ (timeBg.getHeight() - spiltTime.getHeight())/2);
		}
		spiltTime.setVisible(false);
		landBg.add(spiltTime);
		
		minsAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.number_num_04_png);
		mins = new CCLabelAtlas("mins" + landId, min<10?"0"+min : String.valueOf(min)+"", minsAtlasRegion, 1, 10);
		if(GameData.ispad()){
			mins.setX(spiltTime.getX() + spiltTime.getWidth() - 2*GameConfig.f_zoomx);
			mins.setY(timeBg.getY()+5*GameConfig.f_zoom);
		}else{
			mins.setX(spiltTime.getX() + spiltTime.getWidth());
			mins.setY(timeBg.getY()+5*GameConfig.f_zoom);
		}
		mins.setVisible(false);
		landBg.add(mins);
		
		spiltTimeAtlasRegion1 = ResourceManager.getAtlasRegion(CocoUIDef.number_num_05_01_png);
		spiltTime1 = new CCImageView("spiltTime1" + landId, spiltTimeAtlasRegion1);
		if(GameData.ispad()){
			spiltTime1.setX(mins.getX()+mins.getWidth()/2+10*GameConfig.f_zoom);
			spiltTime1.setY(timeBg.getY()+ (timeBg.getHeight() - spiltTime1.getHeight())/2);
		}else{
			spiltTime1.setX(mins.getX()+mins.getWidth()/2+14*GameConfig.f_zoom);
			spiltTime1.setY(timeBg.getY()+ (timeBg.getHeight() - spiltTime1.getHeight())/2);
		}
		spiltTime1.setVisible(false);
		landBg.add(spiltTime1);
		
		secondsAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.number_num_04_png);
		seconds = new CCLabelAtlas("seconds" + landId, second<10?"0"+second : String.valueOf(second)+"", secondsAtlasRegion, 1, 10);
		if(GameData.ispad()){
			seconds.setX(spiltTime1.getX()+spiltTime1.getWidth() - 2*GameConfig.f_zoomx);
			seconds.setY(timeBg.getY()+5*GameConfig.f_zoom);
		}else{
			seconds.setX(spiltTime1.getX()+spiltTime1.getWidth());
			seconds.setY(timeBg.getY()+5*GameConfig.f_zoom);
		}
		seconds.setVisible(false);
		landBg.add(seconds);
		
		// Only land ids above 2 get a lock button, so lockBtn stays null for the others; this is
		// why setLandStatusAtlasRegion checks it for null.
		if(landId > 2){
			lockUnableAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_icon_lock02_png);
			lockBtn = new CCButton("lock" + landId, lockUnableAtlasRegion);
			lockBtn.setX(x);
			lockBtn.setY(y);
			// Visibility is decided only here from the current status; later calls to setStatus do
			// not update the lock icon.
			if(status > STATUSLOCK){
				lockBtn.setVisible(false);
			}else{
				lockBtn.setVisible(true);
			}
			landBg.add(lockBtn);
		}
		
		unlockBtnAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_button_open_png);
		unlockBtn = new CCButton("unlock" + landId, unlockBtnAtlasRegion);
		unlockBtn.setX(x + (landBg.getWidth() - unlockBtn.getWidth())/2);
		unlockBtn.setY(y - 20 * GameConfig.f_zoom);
		unlockBtn.setVisible(false);
		landBg.add(unlockBtn);
		
		dialogAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_infobg01_png);
		imgDialog = new CCImageView("dialog" + landId, dialogAtlasRegion);
		imgDialog.setX(x + (landBg.getWidth() - imgDialog.getWidth())/2);
		imgDialog.setY(y + landBg.getHeight() - 40* GameConfig.f_zoom);
		imgDialog.setVisible(false);
		landBg.add(imgDialog);
		
		iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_icon_diamond_02_png);
		imgIcon = new CCImageView("icon" + landId, iconAtlasRegion);
		// The icon's x starts from the dialog's left edge, computed the same way as the dialog's
		// own x, then moves 10 scaled units inward.
		imgIcon.setX(x + (landBg.getWidth() - imgDialog.getWidth())/2 + 10* GameConfig.f_zoom);
		imgIcon.setY(y + landBg.getHeight() - 40* GameConfig.f_zoom + (imgDialog.getHeight()/4));
		imgIcon.setVisible(false);
		landBg.add(imgIcon);
		
		multipAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.number_num_04_02_png);
		imgMultiplication = new CCImageView("multiplication", multipAtlasRegion);
		imgMultiplication.setX(x + (landBg.getWidth() - imgDialog.getWidth())/2 + 10* GameConfig.f_zoom + imgIcon.getWidth() + 2*GameConfig.f_zoom);
		imgMultiplication.setY(y + landBg.getHeight() - 40* GameConfig.f_zoom + (imgDialog.getHeight()/4)+ imgIcon.getHeight()/2 - 7*GameConfig.f_zoom);
		imgMultiplication.setVisible(false);
		landBg.add(imgMultiplication);
		
		numAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.number_num_02_png);
		// The cost label shows the land id itself as its number.
		numLableAtlas = new CCLabelAtlas("num" + landId, landId+"", numAtlasRegion, 1, 10);
		numLableAtlas.setX(x + (landBg.getWidth() - imgDialog.getWidth())/2 + 10* GameConfig.f_zoom + imgIcon.getWidth() + 20*GameConfig.f_zoom);
		numLableAtlas.setY(y + landBg.getHeight() - 40* GameConfig.f_zoom + imgIcon.getHeight()/2 + 5*GameConfig.f_zoom);
		numLableAtlas.setVisible(false);
		landBg.add(numLableAtlas);
		
		// The touch listener is registered on the background after all children are attached.
		landBg.addUITouchListener(module);
	}
	
	public boolean isAdding() {
		return isAdding;
	}
	
	public boolean isVegstatus1() {
		return vegstatus1;
	}
	
	public boolean isVegstatus2() {
		return vegstatus2;
	}
	
	public boolean isVegstatus3() {
		return vegstatus3;
	}

	//New图标是否显示
	public boolean newIsVisible(){
		return mark.isVisible();
	}
	
	/**
	 * Only key code 4 triggers the tutorial check. The method returns false in every case, so the
	 * key event is never reported as consumed here.
	 */
	public boolean onKeyUp(int aKeyCode,SocoKeyEvent aEvent){
		//返回
		if(aKeyCode==4){
			Jiaoxue.instance().isjiaoxue();
		}
		return false;
	}
	
	public void onTouchEvent(MotionEvent aEvent){
		landBg.onTouchEvent(aEvent);
	}
	
	/**
	 * The height argument becomes the y position of the floating coin group, while the background
	 * goes to (x, y). Nothing is drawn if the background was never created.
	 */
	public void paint(float x, float y, float height){
		if(landBg!=null){
			landBg.setWorldXY(x, y);
			setAddCoinWorldXY(x,height);
			landBg.paint();
		}
	}
		
	public void setAddCoinWorldXY(float x, float y)
	{
		imgCoin.setWorldXY(x, y);
	}
	
	public void setBtnVisable(boolean aVisable){
		if(water!=null){
			water.setVisible(aVisable);
		}
	}
	
	/**
	 * Unlike the clock labels, the coin count is written without zero padding.
	 */
	public void setCoinNum(int aNumber){
		numAtlas.setNumber(String.valueOf(aNumber));
	}
	
	public void setCoinVisible(boolean state){
		btnProduceCoin.setVisible(state);
	}
	
	public void setEquipedVisible(boolean aIsv){
		equiped.setVisible(aIsv);
	}
	
	public void setHour(int hour){
		this.hour = hour;
	}
	
	public void setImgCoinVisible(boolean state){
		imgCoin.setVisible(state);
	}
	
	public void setIsAding(boolean isAding) {
		this.isAdding = isAding;
	}
	
	/**
	 * Requires initialize to have run, because landPaling is created there.
	 */
	public void setLandPaling(TextureAtlas.AtlasRegion aPalingAtlasRegion){
		landPalingAtlasRegion = aPalingAtlasRegion;
		landPaling.setAtlasRegion(landPalingAtlasRegion);
	}
	public void setLandPalingVisible(boolean aVisable){
		landPaling.setVisible(aVisable);
	}
	
	public void setLandStatusAtlasRegion(TextureAtlas.AtlasRegion aAtlasRegion){
		if(lockBtn != null)
			lockBtn.replaceAtlasRegion(aAtlasRegion);
	}
	
	/**
	 * Toggles the dialog, unlock button, diamond icon, multiplication sign and cost label
	 * together; the lock icon is not touched.
	 */
	public void setLockVisable(){
		if(locked){
			imgDialog.setVisible(true);
			unlockBtn.setVisible(true);
			imgIcon.setVisible(true);
			imgMultiplication.setVisible(true);
			numLableAtlas.setVisible(true);
		}else{
			imgDialog.setVisible(false);
			unlockBtn.setVisible(false);
			imgIcon.setVisible(false);
			imgMultiplication.setVisible(false);
			numLableAtlas.setVisible(false);
		}
	}

	public void setMin(int min){
		this.min = min;
	}
	
	public void setNewVisible(boolean state){
		mark.setVisible(state);
	}
	
	/**
	 * Adds to the current value instead of replacing it; after initOrigin, calls with 5 and then
	 * -2 leave origin at 3.
	 */
	public void setOrigin(Float float1) {
		origin += float1;		
	}

	/**
	 * Forwards the pressing state only when the pointer has moved more than half the background's
	 * width or height from the stored down event. For a width of 200, a horizontal move of 120 is
	 * forwarded and a move of 80 is ignored. If no down event is stored, nothing happens.
	 */
	public void setPressing(boolean aPressing,MotionEvent aEvent){
		MotionEvent event = landBg.getDownEvent();
		if(event!=null){
			if(Math.abs(aEvent.getX() - event.getX()) > landBg.getWidth()/2 
					|| Math.abs(aEvent.getY() - event.getY()) > landBg.getHeight()/2){
				landBg.setPressing(aPressing);
			}
		}
	}
	
	public void setSecond(int second){
		this.second = second;
	}
	
	public void setSpineCoin(){
		if(coinSpine == null){
			coinSpine = new SpineUtil();
			coinSpine.init(SpineDef.spine_SL_Rotation_json, SpineDef.SL_Rotation_std);
		}		
	}
	
	/**
	 * Dropping the animation also hides the coin button, and updateCoin then stops updating the
	 * background.
	 */
	public void setSpineCoinNull(){
		if(coinSpine != null){
			coinSpine = null;
			btnProduceCoin.setVisible(false);
		}
	}

	public void setStatus(int status){
		this.status = status;
	}
	
	public void setTime(long time){
		this.time = time;
	}
	
	public void setTouch(boolean aIsTouchable){
		btnProduceCoin.setTouchAble(aIsTouchable);
	}
	/**
	 * Vegetable images are passed 0.65 as the second argument and other images 1. A null region
	 * clears the crop image.
	 */
	public void setVegAtlasRegion(TextureAtlas.AtlasRegion aAtlasRegion, boolean aIsVegetable){
		vegisPngAtlasRegion = aAtlasRegion;
		if(vegisPng!=null&&vegisPngAtlasRegion!=null){
			if(aIsVegetable){
				vegisPng.setAtlasRegion(vegisPngAtlasRegion, 0.65f);				
			}else{
				vegisPng.setAtlasRegion(vegisPngAtlasRegion, 1f);
			}
		}else if(vegisPng!=null){
			vegisPng.setAtlasRegion(null);
		}
	}
	
	public void setVegstatus1(boolean vegstatus1) {
		this.vegstatus1 = vegstatus1;
	}

	public void setVegstatus2(boolean vegstatus2) {
		this.vegstatus2 = vegstatus2;
	}

	public void setVegstatus3(boolean vegstatus3) {
		this.vegstatus3 = vegstatus3;
	}

	/**
	 * Shows or hides the six countdown widgets together: the background, three number labels and
	 * two separators.
	 */
	public void setVisable(boolean aVisable){
		if(!aVisable){
			hours.setVisible(false);
			mins.setVisible(false);
			seconds.setVisible(false);
			spiltTime.setVisible(false);
			spiltTime1.setVisible(false);
			timeBg.setVisible(false);
		}else{
			hours.setVisible(true);
			mins.setVisible(true);
			seconds.setVisible(true);
			spiltTime.setVisible(true);
			spiltTime1.setVisible(true);
			timeBg.setVisible(true);
		}
	}
	
	/**
	 * Attaches and shows the coin button only while an animation exists.
	 */
	public void setbtnCoinSpine(){
		if(coinSpine != null){
			btnProduceCoin.setSpine(coinSpine);
			btnProduceCoin.setVisible(true);
		}
			
	}

	/**
	 * Updates the whole background tree, but only while the coin animation exists.
	 */
	public void updateCoin(){
		if(coinSpine != null)
			landBg.update();
	}
	
	/**
	 * Call this after SetHMS or the hour, min and second setters. The null checks let it run
	 * before initialize without effect.
	 */
	public void updateTime() {
		if(hours!=null){
			hours.setNumber(hour<10?"0" + hour : String.valueOf(hour));
		}
		if(mins!=null){
			mins.setNumber(min<10?"0" + min : String.valueOf(min));
		}
		if(seconds!=null){
			seconds.setNumber(second<10?"0" + second : String.valueOf(second));
		}
	}
}
