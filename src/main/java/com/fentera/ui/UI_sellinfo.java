/*
 * Offers to sell the entry at index id of GameData.player_beibao for a price worked out from its
 * level, its filled sub-slots and its playpinzhi grade. The constructor stores id,
 * loadAssetManager builds the layout and finds the price label, and initialize computes and shows
 * the price. On confirm, the code pays that price, sets landOperateState[id] to 3 and
 * landRefreshSkillNum[id] to 0, and raises static flags on UI_Farm_chakan and UI_EquipMent_Player.
 * It then clears the entry.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_sellinfo extends com.fentera.GameEngine.Module {

	Component ui;

	private TextureAtlas.AtlasRegion backAtlasRegion;

	private CCLabelAtlas priceLabelAtlas;

	private int price;
	private int id;

	public UI_sellinfo(int id) {

		this.id = id;
	}

	/**
	 * The price is (level² × 35 + 165) × 0.1 × count, plus a grade bonus, cut down to an int. For
	 * example, level 3 with 2 filled slots at grade 1 gives 96 + 480 = 576. Grades outside 0 to 3
	 * add no bonus.
	 */
	public int getVegPrice(int id) {
		int[] P = GameData.player_beibao[id];
		int level = P[2];
		int itemCount = 0;
		// Only the odd indices from 5 up to length-2 count; a value above -1 marks a filled slot,
		// and no filled slots counts as one.
		for (int i = 5; i < P.length - 1; i = i + 2) {
			if (P[i] > -1)
				itemCount++;
		}
		if (itemCount == 0) {
			itemCount = 1;
		}
		double intMoney = (Math.pow(level, 2) * 35 + 165) * 0.1 * itemCount;

		int playpinzhi = GameData.getPlaypinzhi(id);

		switch (playpinzhi) {
		case 0:
			intMoney += 130;
			break;
		case 1:
			intMoney += 480;
			break;
		case 2:
			intMoney += 1160;
			break;
		case 3:
			intMoney += 2940;
			break;
		}

		return (int) intMoney;
	}

	@Override
	public boolean initialize()  {

		ui.init();
		ui.addUITouchListener(this);
		// The price is stored so that confirm pays the same amount the label shows.
		price = getVegPrice(id);
		priceLabelAtlas.setNumber(String.valueOf(price));
		return false;
	}

	@Override
	public void loadAssetManager() {

		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_sellinfo_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager
				.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		// The label is looked up right after the layout loads, so it exists when initialize sets
		// its number.
		priceLabelAtlas = (CCLabelAtlas) ui
				.getComponent(UIStr.json_farm_sellinfo_coin_num569);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);

	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}

		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event)  {
		ui.onTouchEvent(event);

	}
	
	@Override
	public void onUITouchEvent(Component baseTouch, MotionEvent event) {
		if (event.isUiACTION_UP(baseTouch,
				UIStr.json_farm_sellinfo_button_confirm99)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			// Payment and state changes happen before reSetLand, because reSetLand wipes the entry
			// that getVegPrice read from.
			GameData.landOperateState[id] = 3;
			GameData.addmoney(price, false);
			GameData.landRefreshSkillNum[id] = 0;

			GameManager.ChangeModule(null);

			UI_Farm_chakan.selled = true;
			UI_EquipMent_Player.isLevelUp=true;
			UI_EquipMent_Player.isDelete=true;

			reSetLand(id);
		} else if (event.isUiACTION_UP(baseTouch,
				UIStr.json_farm_sellinfo_button_close42)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30
				* GameConfig.f_zoom, 0, 0, ((float) GameConfig.SW
				/ (float) backAtlasRegion.getRegionWidth() + 1.0f),
				((float) GameConfig.SH / (float) backAtlasRegion.getRegionHeight() + 1.0f),
				0, false, false);
		

		ui.paint();

	}

	/**
	 * Sets every value in the row to -1, the value getVegPrice treats as an empty slot.
	 */
	public void reSetLand(int id) {

		for (int i = 0; i < GameData.player_beibao[id].length; i++) {
			GameData.player_beibao[id][i] = -1;
		}
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();

		// Unloads the shared atlas and both sounds that loadAssetManager added.
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

}
