package com.fentera.ui;

/**
 * Card of a tower material (items 40-44) or of spar (45): what it is, how many are owned and where
 * it comes from.
 */
public class UI_materialDialog extends UI_package_dialog {
	public UI_materialDialog(int id) {
		super(id, GameData.getItemNum(id));
		text = "Dropped in battles and sweeps.\n"
				+ (id == 45 ? "Advances the tower to its next star." : "The tower uses two a level.");
	}
}
