package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.resource.AudioDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * 幸运树: six prizes hang on the tree (GameData.dropTreeData[i] = {treePrice kind, value}, kind -1
 * once taken). Coins and gems are picked for free; bags and boxes (seed packs 0-3) are opened for
 * their price in gems, drawn from GameData.openPriceCost. One refresh a day is free
 * (shuaxinxingyunshu counts them), later ones cost REFRESH_PRICE gems.
 */
public class UI_luckyTree extends UI_HELP {
	/** Weights of the prize kinds PRICE_GOLD .. PRICE_BOX2. */
	static final int[] KIND_WEIGHT = { 35, 20, 15, 10, 12, 8 };
	static final int FREE_REFRESH = 1;
	static final int REFRESH_PRICE = 20;
	private static final String[] ICON = { "coins", "gems", "bag1", "bag2", "box1", "box2" };

	public UI_luckyTree() {
		super("uijson/farm_luckytree.json", "tree_close", AudioDef.Sound_return_ogg, AudioDef.Sound_click_ogg);
	}

	/** true while today's free refresh is still there: the farm's tree glows. */
	public static boolean reachTime() {
		return Integer.parseInt(GameData.shuaxinxingyunshu) < FREE_REFRESH;
	}

	static TextureAtlas.AtlasRegion icon(int kind) {
		return ResourceManager.getAtlasRegion("cocoUI/farmdlg/" + ICON[kind] + ".png");
	}

	@Override
	public boolean initialize() {
		super.initialize();
		if (GameData._isFirstTree) {
			GameData._isFirstTree = false;
			grow();
			GameData.getInstance().save();
		} else {
			showSlots();
		}
		return false;
	}

	/** Hangs six new prizes on the tree. */
	private void grow() {
		for (int i = 0; i < GameData.dropTreeData.length; i++) {
			int kind = Library2.throwDice(KIND_WEIGHT);
			GameData.dropTreeData[i][0] = kind;
			if (kind == treePrice.PRICE_GOLD)
				GameData.dropTreeData[i][1] = Library2.throwDice(10, 50) * 10;
			else if (kind == treePrice.PRICE_GEM)
				GameData.dropTreeData[i][1] = Library2.throwDice(2, 10);
			else
				new BoxPrice(i, slot(i), kind, icon(kind), null);
		}
		showSlots();
	}

	private CCButton slot(int i) {
		return (CCButton) ui.getComponent("tree" + i);
	}

	private void showSlots() {
		for (int i = 0; i < GameData.dropTreeData.length; i++) {
			int kind = GameData.dropTreeData[i][0];
			CCLabelAtlas num = (CCLabelAtlas) ui.getComponent("treenum" + i);
			num.setVisible(kind >= 0);
			if (kind < 0)
				slot(i).setVisible(false);
			else if (kind <= treePrice.PRICE_GEM)
				new treePrice(slot(i), kind, icon(kind));
			else
				new BoxPrice(i, slot(i), kind, icon(kind), "" + GameData.dropTreeData[i][1]);
			num.setNumber("" + GameData.dropTreeData[i][1]);
		}
		((CCLabelAtlas) ui.getComponent("tree_count")).setNumber(GameData.shuaxinxingyunshu);
		((CCLabelAtlas) ui.getComponent("tree_price")).setNumber("" + (reachTime() ? 0 : REFRESH_PRICE));
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		super.onUITouchEvent(c, event);
		if (event.isUiACTION_UP(c, "tree_refresh")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int price = reachTime() ? 0 : REFRESH_PRICE;
			if (GameData.getgem() < price) {
				GameManager.forbidModule(new UI_noEnoughDiamond());
				return;
			}
			GameData.addgem(-price);
			GameData.shuaxinxingyunshu = "" + (Integer.parseInt(GameData.shuaxinxingyunshu) + 1);
			grow();
			Platform.platform.collectUserData("treeRefresh", null);
			GameData.getInstance().save();
		} else if (event.startWithUiACTION_UP(c, "tree") && c.getName().length() == 5) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int i = c.getName().charAt(4) - '0';
			int kind = GameData.dropTreeData[i][0];
			int num = GameData.dropTreeData[i][1];
			if (kind > treePrice.PRICE_GEM) {
				if (GameData.getgem() < num) {
					GameManager.forbidModule(new UI_noEnoughDiamond());
					return;
				}
				GameData.addgem(-num);
				num = 1;
				Platform.platform.collectUserData("openTreasureBox", null);
			}
			GameData.dropTreeData[i][0] = -1;
			showSlots();
			GameManager.forbidModule(new UI_LuckyTree_Reword(this, kind, num));
		}
	}
}
