package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * Confirms a skill refresh of land id's vegetable for price gems (UI_Farm_chakan.getPriceOfRefresh:
 * only the lock fee while a free refresh is left today). Locked slots keep their skill. Free
 * during the farm tutorial.
 */
public class UI_skillrefresh extends com.fentera.GameEngine.Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private UI_Farm_chakan chakan;
	private int id;
	private int price;
	private boolean[] lock;

	public UI_skillrefresh(UI_Farm_chakan chakan, int id, int price, boolean[] lock) {
		this.chakan = chakan;
		this.id = id;
		this.price = price;
		this.lock = lock;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile("uijson/farm_skillrefresh.json"));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		if (!Jiaoxue.instance().isbegin(4))
			price = 0;
		((CCLabelAtlas) ui.getComponent("sr_price")).setNumber("" + price);
		Jiaoxue.instance().next(4, 15, (CCButton) ui.getComponent("sr_confirm"));
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "sr_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(c, "sr_confirm")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (GameData.getgem() < price) {
				GameManager.forbidModule(new UI_noEnoughDiamond());
				return;
			}
			if (Jiaoxue.instance().isbegin(4)) {
				if (Integer.parseInt(GameData.shuaxinjineng) < Integer.parseInt(GameData.shuaxinjineng_max))
					GameData.shuaxinjineng = "" + (Integer.parseInt(GameData.shuaxinjineng) + 1);
				else
					GameData.landRefreshSkillNum[id]++;
			}
			GameData.addgem(-price);
			int locked = 0;
			for (int i = 0; i < lock.length; i++)
				if (lock[i])
					locked++;
			PlayerJineng.shuaxinPlayer(id, lock);
			UI_Farm_chakan.isRefresh = true;
			Platform.platform.collectUserData("skillRefresh", new String[] { "cost=" + price });
			if (locked > 0)
				Platform.platform.collectUserData("skillLocked", new String[] { "amount=" + locked });
			GameData.getInstance().save();
			GameManager.ChangeModule(null);
			Jiaoxue.instance().next(4, 16, chakan.close);
		}
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}
}
