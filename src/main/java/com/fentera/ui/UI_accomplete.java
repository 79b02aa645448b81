package com.fentera.ui;

import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;

/**
 * "Achievement complete" popup. Callers mark GameData.chengjiucomplete[t][getIndex(t)] before
 * opening it, so each tier opens it once; it pays that tier's reward (the one UI_chengjiu shows on
 * its bar) when it opens. (t, true) follows a purchase that completed all three tiers at once: it is
 * built before they are marked, and also pays the lower tiers that had not opened it yet.
 */
public class UI_accomplete extends UI_HELP {
	private int type, index, first;
	private boolean all;

	public UI_accomplete(int type) {
		this(type, false);
	}

	public UI_accomplete(int type, boolean all) {
		super("uijson/dlg_accomplete.json");
		this.type = type;
		this.all = all;
		index = getIndex(type);
		first = index;
		while (all && first > 0 && !GameData.chengjiucomplete[type][first - 1])
			first--;
	}

	/** Whether achievement t has reached its first tier. */
	public static boolean isCompleted(int t) {
		return getIndex(t) >= 0;
	}

	/** The highest tier 0-2 of achievement t that its progress has reached, or -1. */
	public static int getIndex(int t) {
		int k = -1;
		for (int i = 0; i < GameData.chengjiu[t].length; i++)
			if (GameData.chengjiu[t][i] <= GameData.Gamechengjiu[t])
				k = i;
		return k;
	}

	/** Reward of bar t*3+k: coins for the first tier, gems for the others. */
	static int getReward(int bar) {
		if (bar % 3 == 0)
			return 2000;
		if (bar % 3 == 1)
			return bar == 10 ? 150 : bar == 13 ? 200 : 100;
		return bar == 11 ? 300 : bar == 14 ? 400 : 200;
	}

	@Override
	public boolean initialize() {
		super.initialize();
		int bar = type * 3 + index;
		String s = bar < 9 ? "0" + (bar + 1) : "" + (bar + 1);
		((CCImageView) ui.getComponent("icon")).setAtlasRegion(
				ResourceManager.getAtlasRegion(CocoUIDef.achievement_ac_icon_01_png.replace("01", s)));
		((CCImageView) ui.getComponent("text")).setAtlasRegion(
				ResourceManager.getAtlasRegion(CocoUIDef.text_actext_01_png.replace("01", s)));
		if (all)
			setText("title", "All three tiers complete!");
		int n = getReward(bar);
		for (int k = type * 3 + first; k <= bar; k++)
			if (k % 3 == 0)
				GameData.addmoney(getReward(k), true);
			else
				GameData.addgem(getReward(k), true);
		setText("reward", "+" + n + (bar % 3 == 0 ? " coins" : " gems"));
		AudioUtil.PlaySound(AudioDef.Sound_get_ogg);
		return false;
	}

	@Override
	public void loadAssetManager() {
		super.loadAssetManager();
		ResourceManager.addSound(AudioDef.Sound_get_ogg);
	}

	@Override
	public void release() {
		super.release();
		ResourceManager.unload(AudioDef.Sound_get_ogg);
	}
}
