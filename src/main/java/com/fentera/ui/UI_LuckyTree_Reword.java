package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;

/**
 * Grants and shows a prize of the lucky tree (or of a watched ad): num coins or gems, or num seed
 * packs for a bag or a box (treePrice kinds PRICE_BAG1..PRICE_BOX2 give items 4..7, shown as such).
 */
public class UI_LuckyTree_Reword extends UI_HELP {
	private int type;
	private int num;

	public UI_LuckyTree_Reword(UI_luckyTree tree, int type, int num) {
		super("uijson/farm_treereward.json", "tr_ok", AudioDef.Sound_gold_ogg);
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
	public boolean initialize() {
		super.initialize();
		((CCImageView) ui.getComponent("tr_icon")).setAtlasRegion(type > treePrice.PRICE_GEM
				? ResourceManager.getAtlasRegion("cocoUI/sell/seed_0" + (type - 1) + ".png") : UI_luckyTree.icon(type));
		((CCLabelAtlas) ui.getComponent("tr_num")).setNumber("" + num);
		AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
		return false;
	}

	@Override
	public void loadAssetManager() {
		super.loadAssetManager();
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_sellTexture_atlas);
	}

	@Override
	public void release() {
		super.release();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_sellTexture_atlas);
	}

	/** Closes without a sound. */
	@Override
	void close() {
		GameManager.ChangeModule(null);
	}
}
