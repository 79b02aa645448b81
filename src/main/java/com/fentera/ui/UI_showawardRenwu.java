package com.fentera.ui;

/** Shows an award {type, amount} that the caller has already added: type 1 gems, else coins. */
public class UI_showawardRenwu extends UI_HELP {
	public UI_showawardRenwu(int[] award) {
		super("uijson/dlg_showaward.json");
		text = "You got " + award[1] + (award[0] == 1 ? " gems." : " coins.");
	}
}
