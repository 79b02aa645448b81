package com.fentera.ui;

/**
 * Tells that a purchase paid earlier was restored (its rewards were granted when the order was
 * repaired). The world select opens it for each pending slot of GameData.budan.
 */
public class UI_budan extends UI_HELP {
	public UI_budan(int id) {
		super("uijson/dlg_budan.json");
		text = "Purchase " + id + " was restored.\nIts rewards are in your account.";
	}

	/** The first slot of GameData.budan after slot k that holds a pending order, or -1. */
	public static int runbudan(int k) {
		for (int i = k + 1; i < GameData.budan.length; i++)
			if (GameData.budan[i] != -1)
				return i;
		return -1;
	}
}
