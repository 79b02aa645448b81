package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.game.Library2;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;

/**
 * Pet items. id 1-12 shows item id-1: its level and battle effect (level*5+20 %). id 0 is an
 * exploration's find, granted here: pet food by the pet's form and one item raised a level (a
 * locked one is unlocked at level 0) while any is below MAX_LEVEL.
 */
public class UI_pet2 extends UI_HELP {
	static final int MAX_LEVEL = 10;
	private int id, shown;

	public UI_pet2(int id) {
		super("uijson/dlg_pet2.json");
		this.id = shown = id;
		if (id == 0)
			explore();
		else
			text = getEffect(id - 1) + "\n" + (GameData.chongwu_item[id - 1] < 0 ? "Locked: explore to find it."
					: "Now " + (GameData.chongwu_item[id - 1] * 5 + 20) + " %.");
	}

	/** Food found: 3 per pet form (levels 1-9, 10-19, 20-30). */
	static int getFood() {
		return GameData.chongwu_level >= 20 ? 9 : GameData.chongwu_level >= 10 ? 6 : 3;
	}

	private static String getEffect(int i) {
		if (i == 0)
			return "Chance of an instant charge\nfor the tomato.";
		if (i >= 2 && i <= 10)
			return "Shorter cooldown for the\n" + UI_package_dialog.VEGS[i - 1].toLowerCase() + ".";
		if (i == 11)
			return "More coins from each coin.";
		return "No effect in battle.";
	}

	private void explore() {
		int food = getFood();
		GameData.chongwu_shiwu += food;
		int n = 0;
		for (int level : GameData.chongwu_item)
			if (level < MAX_LEVEL)
				n++;
		String found = "";
		if (n > 0) {
			int k = Library2.throwDice(0, n - 1);
			for (int i = 0; i < GameData.chongwu_item.length; i++)
				if (GameData.chongwu_item[i] < MAX_LEVEL && k-- == 0) {
					GameData.chongwu_item[i]++;
					found = "Found item " + (i + 1) + ".\n";
					shown = i + 1;
				}
		}
		text = found + "+" + food + " pet food";
		GameData.getInstance().save();
		refreshPet();
	}

	/** Makes UI_pet1 below redraw its counts. */
	static void refreshPet() {
		for (Module m : GameManager.modules)
			if (m instanceof UI_pet1)
				((UI_pet1) m).shuaxin = true;
	}

	@Override
	public boolean initialize() {
		super.initialize();
		setText("title", id > 0 ? "Pet item " + id : "Exploring");
		if (shown > 0) {
			((CCImageView) ui.getComponent("icon")).setAtlasRegion(ResourceManager.getAtlasRegion("cocoUI/new2/a" + shown + ".png"));
			int level = GameData.chongwu_item[shown - 1];
			setText("name", level < 0 ? "Locked" : "Level " + level);
			setText("num", "Top level " + MAX_LEVEL);
		} else {
			ui.getComponent("icon").setVisible(false);
		}
		return false;
	}
}
