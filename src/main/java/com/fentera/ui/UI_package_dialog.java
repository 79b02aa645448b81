package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;

/**
 * Card of one bag item: icon, name, count and what it is for.
 */
public class UI_package_dialog extends UI_HELP {
	static final String[] VEGS = { "Tomato", "Onion", "Potato", "Pea", "Radish", "Mushroom", "Cauliflower", "Chili",
			"Eggplant", "Enoki", "Melon", "Greens" };
	private static final String[] NAMES = { "Fire bomb", "Leaf potion", "Camouflage dino", "Whirlwind", "Brass seed pack",
			"Silver seed pack", "Gold seed pack", "Value seed pack", "Dragon hero seed", "Death knight hero seed" };
	private static final String[] MATERIALS = { "branch", "hemp", "chips", "stones", "iron", "spar" };
	private static final String[] MATERIAL_NAMES = { "Branch", "Hemp", "Wood chips", "Stones", "Iron", "Spar",
			"God ticket", "Pet food" };
	int item, num;

	public UI_package_dialog(int item, int num) {
		super("uijson/dlg_packagedialog.json");
		this.item = item;
		this.num = num;
		if (item >= 4 && item <= 9)
			text = "Plant it on an empty farm land\nto grow a new vegetable.";
		else if (item >= 10 && item <= 21)
			text = "Evolves a " + VEGS[item - 10].toLowerCase() + " on the farm:\nit learns one more skill.";
		else if (item >= 40 && item <= 44)
			text = "Tower material: the shop's tower\ntab levels the tower up with it.";
		else if (item == 45)
			text = "Advances the tower to its next\nstar in the shop's tower tab.";
		else
			text = "A gift of the VIP daily prize.";
	}

	/** Display name of item id 0-21 or 40-47. */
	static String getName(int id) {
		if (id < 10)
			return NAMES[id];
		if (id < 22)
			return VEGS[id - 10] + " soul stone";
		return MATERIAL_NAMES[id - 40];
	}

	/** The bag icon of seed packs, soul stones, materials and the god ticket; null for others. */
	static TextureAtlas.AtlasRegion getIcon(int id) {
		String path = null;
		if (id >= 4 && id <= 9)
			path = String.format("seed_%02d", id - 3);
		else if (id >= 10 && id <= 21)
			path = String.format("piece%02d", id - 9);
		else if (id >= 40 && id <= 45)
			path = "material_" + MATERIALS[id - 40];
		else if (id == 46)
			path = "godticket01";
		return path == null ? null : ResourceManager.getAtlasRegion("cocoUI/sell/" + path + ".png");
	}

	@Override
	public boolean initialize() {
		super.initialize();
		((CCImageView) ui.getComponent("icon")).setAtlasRegion(getIcon(item));
		setText("name", getName(item));
		setText("num", "Owned: " + num);
		return false;
	}
}
