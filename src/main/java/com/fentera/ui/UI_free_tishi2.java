package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

/**
 * The farm's free gifts. 0: the free level-up is ready (it is spent in UI_Farm_chakan); 1: the
 * free seed is ready and is granted here (seed pack 0, or pack 1 when FreeTime2_id is 1), which
 * restarts its cooldown; 2: still cooling down.
 */
public class UI_free_tishi2 extends UI_HELP {
	private int type;

	public UI_free_tishi2(int type) {
		super("uijson/farm_free2.json", "ft_close", AudioDef.Sound_return_ogg, AudioDef.Sound_gold_ogg);
		this.type = type;
	}

	/** Item id of the free seed: 4 (brass), or 5 (silver) for the rarer roll. */
	private static int freeSeed() {
		return GameData.FreeTime2_id == 1 ? 5 : 4;
	}

	@Override
	public boolean initialize() {
		super.initialize();
		for (int i = 0; i < 3; i++)
			ui.getComponent("ft_text" + i).setVisible(i == type);
		ui.getComponent("ft_get").setVisible(type == 1);
		ui.getComponent("ft_seed").setVisible(type == 1);
		((CCImageView) ui.getComponent("ft_seed")).setAtlasRegion(
				ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_01_png.replace("1", "" + (freeSeed() - 3))));
		return false;
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		super.onUITouchEvent(c, event);
		if (event.isUiACTION_UP(c, "ft_get") && GameData.isFreeTime2 == 1) {
			AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
			GameData.addItem(freeSeed(), 1, false);
			GameData.FreeTime2 = System.currentTimeMillis();
			GameData.isFreeTime2 = 0;
			GameData.getInstance().save();
			GameManager.ChangeModule(null);
		}
	}
}
