package com.fentera.ui;

/**
 * Says why a tower level-up or advance (or, with TYPE_VEG, a vegetable's evolution) can't be done.
 */
public class UI_towerDialog extends UI_HELP {
	public static final int NOENOUGH_JINGTI = 0, REASON_JINJIE = 1, REASON_LEVELUP = 2, NOENKOUGH_CAILIAO = 3, TYPE_VEG = 4;

	public UI_towerDialog(int reason) {
		this(-1, reason);
	}

	public UI_towerDialog(int type, int reason) {
		super("uijson/dlg_towerdialog.json");
		if (type == TYPE_VEG)
			text = "Not enough soul stones to evolve\nthis vegetable. Draw them in the\nfarm's stone shop.";
		else if (reason == NOENOUGH_JINGTI)
			text = "Not enough spar to advance\nthe tower.";
		else if (reason == REASON_JINJIE)
			text = "Level the tower up to the top\nof this tier before advancing it.";
		else if (reason == REASON_LEVELUP)
			text = "This tier is at its top level:\nadvance the tower first.";
		else
			text = "Not enough materials: win them\nin battles and sweeps.";
	}
}
