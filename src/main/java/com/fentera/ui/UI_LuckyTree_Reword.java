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
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * Grants and shows a prize of the lucky tree (or of a watched ad): num coins or gems, or num seed
 * packs for a bag or a box (treePrice kinds PRICE_BAG1..PRICE_BOX2 give items 4..7).
 */
public class UI_LuckyTree_Reword extends com.fentera.GameEngine.Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private int type;
	private int num;

	public UI_LuckyTree_Reword(UI_luckyTree tree, int type, int num) {
		this.type = type;
		this.num = num;
		if (type == treePrice.PRICE_GOLD)
			GameData.addmoney(num);
		else if (type == treePrice.PRICE_GEM)
			GameData.addgem(num);
		else
			GameData.addItem(type + 2, num, false);
		GameData.getInstance().save();
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_gold_ogg);
		ui = Component.load(ResourceManager.getFile("uijson/farm_treereward.json"));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		((CCImageView) ui.getComponent("tr_icon")).setAtlasRegion(UI_luckyTree.icon(type));
		((CCLabelAtlas) ui.getComponent("tr_num")).setNumber("" + num);
		AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue())
			GameManager.ChangeModule(null);
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "tr_ok"))
			GameManager.ChangeModule(null);
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_gold_ogg);
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	}
}
