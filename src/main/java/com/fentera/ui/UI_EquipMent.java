/*
 * Runs the equipment screen. It loads the Arming layout, then fills the coin and gem counters, two
 * item slots with counts, and wall and catapult images from GameData, and shows the player's
 * lineup in three avatar slots. run re-reads the lineup every frame through disPlayVegs, so
 * changes to GameData.player appear here. The back key and back button share one exit rule: with
 * isRestart set, a new WorldMap goes to GameManager.ResetToRunModule, otherwise null goes to
 * GameManager.ChangeModule.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

/**
 * 装备界面
 * 
 *
 */
public class UI_EquipMent extends com.fentera.GameEngine.Module {

	/**
	 * isRestart is static and shared. The boolean constructor sets it and the int constructor
	 * clears it.
	 */
	public static boolean isRestart = false;
	private Component ui;

	/**
	 * Entries equal their indexes, so getCurProp compares propId against 0 to 6.
	 */
	private int[] Prop = { 0, 1, 2, 3, 4, 5, 6 };

	/**
	 * Tier numbers 1 to 4 that pick the wall and catapult images.
	 */
	private int[] wallAndCatapultLevel = { 1, 2, 3, 4 };

	private int currentIndex;

	//3个展示蔬菜
	private CCImageView veg1,veg2,veg3;
	private int curVegetablesNum = 3;//当前显示的蔬菜数量

	private TextureAtlas.AtlasRegion boom;
	/**
	 * Filled in initialize as item slot 1, item slot 2, wall level and catapult level.
	 */
	private int[] curGamePropId;//当前编组图标

	public UI_EquipMent(int currentIndex) {
		this.currentIndex = currentIndex;
		isRestart = false;
	}

	public UI_EquipMent(boolean isWinOrFail) {
		this.isRestart = isWinOrFail;
	}

	/**
	 * 显示上阵的蔬菜
	 */
	public void disPlayVegs(){
		//从玩家的上阵编组中刷新图标显示
		ArrayList<Vegetable> vegetables2= getCurVegetables(GameData.player);
		// One vegetable goes in the middle slot, two go in the outer slots, and three fill all
		// slots in order. An empty lineup shows all three slots with the regions they already
		// hold, and with more than three each later entry overwrites veg3.
		if(vegetables2.size() == 1){
			int props[] = vegetables2.get(0).getProps();
			int quality = Vegetable.getQuality(props);
			// props[1] picks the vegetable kind and getQuality its variant for Vegetable.getVeg.
			veg2.setAtlasRegion(Vegetable.getVeg(props[1], quality),0.65f);
			veg2.setVisible(true);
			veg1.setVisible(false);
			veg3.setVisible(false);
		}else if(vegetables2.size() == 2){
			for (int i = 0; i < vegetables2.size(); i++) {
				int props[] = vegetables2.get(i).getProps();
				int quality = Vegetable.getQuality(props);
				if(i == 0){
					veg1.setAtlasRegion(Vegetable.getVeg(props[1], quality),0.65f);
				}else{
					veg3.setAtlasRegion(Vegetable.getVeg(props[1], quality),0.65f);
				}
			}
			veg1.setVisible(true);
			veg2.setVisible(false);
			veg3.setVisible(true);
		}else{
			for (int i = 0; i < vegetables2.size(); i++) {
				int props[] = vegetables2.get(i).getProps();
				int quality = Vegetable.getQuality(props);
				if(i == 0){
					veg1.setAtlasRegion(Vegetable.getVeg(props[1], quality),0.65f);
				}
				else if(i == 1){
					veg2.setAtlasRegion(Vegetable.getVeg(props[1], quality),0.65f);
				}else{
					veg3.setAtlasRegion(Vegetable.getVeg(props[1], quality),0.65f);
				}
			}
			veg2.setVisible(true);
			veg1.setVisible(true);
			veg3.setVisible(true);
		}
		
	}
	
	/**
	 * 根据炮塔等级返回图片路径
	 * 
	 * @param level
	 * @return
	 */
	public TextureAtlas.AtlasRegion getAtlasRegionByCatapultLevel(int level) {
		// Only tiers 1 to 4 map to an image; any other tier returns null.
		if (level == wallAndCatapultLevel[0]) {
			return ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg0_png);
		} else if (level == wallAndCatapultLevel[1]) {
			return ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg1_png);
		} else if (level == wallAndCatapultLevel[2]) {
			return ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg2_png);
		} else if (level == wallAndCatapultLevel[3]) {
			return ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg3_png);
		}
		return null;
	}

	/**
	 * 根据城墙等级返回图片路径
	 * 
	 * @param level
	 * @return
	 */
	public TextureAtlas.AtlasRegion getAtlasRegionByWallLevel(int level) {
		// initialize passes (level - 1) / 10 + 1, so levels 1 to 10 give tier 1 and level 23 gives
		// 22/10+1 = 3. Levels above 40 reach tier 5 and return null.
		if (level == wallAndCatapultLevel[0]) {
			return ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan1_1_png);
		} else if (level == wallAndCatapultLevel[1]) {
			return ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan2_1_png);
		} else if (level == wallAndCatapultLevel[2]) {
			return ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan3_1_png);
		} else if (level == wallAndCatapultLevel[3]) {
			return ResourceManager
					.getAtlasRegion(OtherImageDef.GameBg_zhalan4_1_png);
		}
		return null;
	}

	/**
	 * 根据道具ID读取图片路径
	 * 
	 * @param propId
	 * @return
	 */
	public TextureAtlas.AtlasRegion getCurProp(int propId) {
		// Only id 0 yields an icon; every other id returns null, leaving that item slot without an
		// image.
		if (propId == Prop[0]) {
			return ResourceManager.getAtlasRegion(CocoUIDef.share_icon_gold_01_png);
		}

		if (propId == Prop[1]) {
			return null;
		}
		if (propId == Prop[2]) {
			return null;
		}
		if (propId == Prop[3]) {									
			return null;
		}
		if (propId == Prop[4]) {
			return null;
		}
		if (propId == Prop[5]) {
			return null;
		}
		if (propId == Prop[6]) {
		
		}
		return null;
	}

	/**
	 * 获取当前编组的蔬菜
	 * 
	 * @param id
	 *            编组id
	 * @return
	 */
	public ArrayList<Vegetable> getCurVegetables(int[] id) {
		ArrayList<Vegetable> curVegetables = new ArrayList<Vegetable>();
		// Entries below 0 are empty slots and are skipped. The list keeps the order of the filled
		// slots, and each entry builds and initializes a fresh Vegetable.
		for (int i = 0; i < id.length; i++) {
			if (id[i] > -1) {
				Vegetable vegetable = new Vegetable();
				vegetable.initialize(this, id[i]);
				curVegetables.add(vegetable);
			}

		}
		return curVegetables;

	}

	@Override
	public boolean initialize() {
		// ui is created in loadAssetManager, which must run first.
		ui.init();
		ui.addUITouchListener(this);

		((CCLabelAtlas) ui.getComponent("coin_num")).setNumber(String.valueOf(GameData.getmoney()));
		((CCLabelAtlas) ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));

		//获取3个展示蔬菜
		veg1 =((CCImageView) ui.getComponent(UIStr.json_Arming_name_avatar_01));
		veg2 =((CCImageView) ui.getComponent(UIStr.json_Arming_name_avatar_02));
		veg3 =((CCImageView) ui.getComponent(UIStr.json_Arming_name_avatar_03));
		/**
		 * 从玩家的上阵编组中刷新图标显示
		 *
		 */
		disPlayVegs();
		
		// Item entries come from GameData.item, while the wall and catapult entries hold raw
		// levels, not tiers.
		curGamePropId = new int[4];
		
		//当前游戏道具编组
		curGamePropId[0] = GameData.item[0];
		curGamePropId[1] = GameData.item[1];
		//城墙ID
		curGamePropId[2] = GameData.getchengqiangLevel();
		//炮塔ID
		curGamePropId[3] = GameData.gettangongLevel();
		((CCImageView) ui.getComponent("itemgrid_01")).setAtlasRegion(getCurProp(curGamePropId[0]));
		((CCLabelAtlas) ui.getComponent("num01")).setNumber(String.valueOf(GameData.getItemNum(curGamePropId[0])));
		((CCImageView) ui.getComponent("itemgrid_02")).setAtlasRegion(getCurProp(curGamePropId[1]));
		((CCLabelAtlas) ui.getComponent("num02")).setNumber(String.valueOf(GameData.getItemNum(curGamePropId[1])));

		((CCImageView) ui.getComponent("shopgrid_01")).setAtlasRegion(getAtlasRegionByWallLevel((GameData.getchengqiangLevel() - 1) / 10 + 1));
		((CCImageView) ui.getComponent("shopgrid_02")).setAtlasRegion(getAtlasRegionByCatapultLevel((GameData.gettangongLevel() - 1) / 10 + 1));

		return false;
	}

	@Override
	public void loadAssetManager() {
		// Everything added here is unloaded in release, along with the layout's own atlases.
		ResourceManager.addTextureAtlas(OtherImageDef.GameBgTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_star1_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_Arming_json));
		ui.loadAllTextureAtlas(false);

	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 返回键
		if (keyCode == 4) {
			if (Jiaoxue.instance().isjiaoxue() == false) {
				if(isRestart){
					// With isRestart set, a WorldMap is built for the id GameData.getWorldMapId
					// returns for GameData.guanka.
					GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
				}else{
					GameManager.ChangeModule(null);
				}
				
			}

		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component com, MotionEvent event) {

		if(event.isUiACTION_UP(com,"Button_play"))
		{
			// The play button only logs on this screen.
			System.out.println("开始按钮");
			
		}else if(event.isUiACTION_UP(com,"arming_button_change"))
		{
			// The change button hands a new UI_EquipMent_Player to GameManager.forbidModule.
			System.out.println("更换这阵营");
			//更换上阵的蔬菜
			GameManager.forbidModule(new UI_EquipMent_Player( null));
			
		}else if(event.isUiACTION_UP(com,UIStr.json_arming_button_back02))
		{
			// Same exit rule as the back key in onKeyUp, but without its tutorial check.
			if(isRestart){
				GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
			}else{
				GameManager.ChangeModule(null);
			}
		}	
		

	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(OtherImageDef.GameBgTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_star1_ogg);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {
		// Each frame rebuilds and initializes a Vegetable for every filled slot in GameData.player
		// before updating the three avatars.
		disPlayVegs();

	}

}
