package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

/**
 * Battle lost: shows the coins and gems picked up (already added while fighting) and saves them.
 * Restart and Map leave as the result screen's buttons do; Line-up opens the line-up overview,
 * which returns to the world map.
 */
public class UI_lost extends UI_HELP {
	private int jinbi, baoshi;

	public UI_lost(int jinbi, int baoshi) {
		super("uijson/dlg_lost.json");
		this.jinbi = jinbi;
		this.baoshi = baoshi;
	}

	@Override
	public boolean initialize() {
		super.initialize();
		setText("coins", "Coins picked up: " + jinbi);
		setText("gems", "Gems picked up: " + baoshi);
		GameData.getInstance().save();
		AudioUtil.PlaySound(AudioDef.Sound_failure_ogg);
		return false;
	}

	@Override
	public void loadAssetManager() {
		super.loadAssetManager();
		ResourceManager.addSound(AudioDef.Sound_failure_ogg);
	}

	@Override
	public void release() {
		super.release();
		ResourceManager.unload(AudioDef.Sound_failure_ogg);
	}

	private void toMap() {
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		if (GameBegin.istianti)
			GameManager.ResetToRunModule(new UI_xuanguan_da());
		else
			GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue())
			toMap();
		return false;
	}

	@Override
	public void onUITouchEvent(Component parentUI, MotionEvent event) {
		if (event.isUiACTION_UP(parentUI, "button_restart")) {
			if (Jiaoxue.instance().isbegin(4))
				WorldMap.isRestart = true;
			GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		} else if (event.isUiACTION_UP(parentUI, "button_map")) {
			toMap();
		} else if (event.isUiACTION_UP(parentUI, "button_lineup")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_EquipMent(true));
		}
	}
}
