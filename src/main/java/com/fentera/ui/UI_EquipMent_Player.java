package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

/**
 * Line-up editor: slot 0 is the main hero (GameData.player[0], never empty), slots 1 and 2 the
 * partners. A tapped ripe vegetable goes into the chosen slot (swapping places if it already
 * stands in another one); tapping the chosen partner slot again empties it. Opened from the farm
 * (FARM) or from UI_EquipMent (null).
 */
public class UI_EquipMent_Player extends UI_HELP {
	public static final Integer FARM = 1;
	/** Set after a level-up, a sale or an evolution: the vegetables are shown anew. */
	public static boolean isLevelUp, isDelete, shuaxin;
	private static final int PAGE = 8;
	/** Width the cards are drawn at, in the slots and in the grid between the arrows. */
	private static final float CARD = 72;
	private ArrayList<CCButton> vegs = new ArrayList<CCButton>();
	private int slot;
	private int page;

	public UI_EquipMent_Player(Integer from) {
		super("uijson/farm_lineup.json", "eq_close", AudioDef.Sound_return_ogg, AudioDef.Sound_click_ogg);
	}

	@Override
	public void loadAssetManager() {
		super.loadAssetManager();
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_characterTexture_atlas);
	}

	@Override
	public boolean initialize() {
		super.initialize();
		initVegs();
		return false;
	}

	/** One button per ripe vegetable, PAGE to a page in rows of four. */
	private void initVegs() {
		isLevelUp = isDelete = shuaxin = false;
		vegs.clear();
		for (int i = 0; i < 30; i++) {
			if (GameData.player_beibao[i][0] != 0)
				continue;
			TextureAtlas.AtlasRegion r = Vegetable.getVeg(i);
			CCButton b = new CCButton("veg" + i, r);
			b.setScaleX(CARD / r.getRegionWidth());
			b.setScaleY(CARD / r.getRegionWidth());
			int k = vegs.size() % PAGE;
			b.setX((54 + (k % 4) * 100) * GameConfig.f_zoomx);
			b.setY((410 - k / 4 * 120) * GameConfig.f_zoomy);
			b.addUITouchListener(this);
			vegs.add(b);
		}
		page = Math.min(page, (vegs.size() - 1) / PAGE);
	}

	private boolean onPage(int k) {
		return k / PAGE == page;
	}

	private void choose(int row) {
		int[] p = GameData.player;
		int t = -1;
		for (int k = 0; k < p.length; k++)
			if (p[k] == row)
				t = k;
		if (t == slot || t == 0 && p[slot] < 0)
			return;
		if (t >= 0)
			p[t] = p[slot];
		p[slot] = row;
		GameData.getInstance().save();
	}

	@Override
	public void run() {
		if (isLevelUp || isDelete || shuaxin)
			initVegs();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		for (int k = 0; k < vegs.size(); k++)
			if (onPage(k))
				vegs.get(k).onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		super.onUITouchEvent(c, event);
		String name = c.getName();
		if ("eq_close".equals(name) || !event.isUiACTION_UP(c, name))
			return;
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		if (name.startsWith("slot")) {
			int k = name.charAt(4) - '0';
			if (k == slot && k > 0 && GameData.player[k] >= 0) {
				GameData.player[k] = -1;
				GameData.getInstance().save();
			}
			slot = k;
		} else if (name.startsWith("veg")) {
			choose(Integer.parseInt(name.substring(3)));
		} else if (name.equals("eq_left") && page > 0) {
			page--;
		} else if (name.equals("eq_right") && (page + 1) * PAGE < vegs.size()) {
			page++;
		} else if (name.equals("eq_info") && GameData.player[slot] >= 0) {
			GameManager.forbidModule(new UI_Farm_chakan(null, GameData.player[slot]));
		}
	}

	@Override
	public void paint() {
		for (int k = 0; k < 3; k++)
			ui.getComponent("slot" + k).setAlpha(k == slot ? 1f : 0.5f);
		super.paint();
		for (int k = 0; k < 3; k++) {
			if (GameData.player[k] < 0)
				continue;
			Component s = ui.getComponent("slot" + k);
			TextureAtlas.AtlasRegion r = Vegetable.getVeg(GameData.player[k]);
			float z = CARD / r.getRegionWidth() * GameConfig.f_zoom;
			DrawUtil.draw(r, s.getX() + (s.getWidth() - r.getRegionWidth() * z) / 2, s.getY() + 10 * GameConfig.f_zoomy,
					0, 0, z, z, 0, false, false);
		}
		for (int k = 0; k < vegs.size(); k++) {
			if (!onPage(k))
				continue;
			CCButton b = vegs.get(k);
			boolean equipped = false;
			for (int p : GameData.player)
				equipped |= b.getName().equals("veg" + p);
			b.setAlpha(equipped ? 0.5f : 1f);
			b.paint();
		}
	}
}
