/*
 * An achievement screen: a header layout with coin and gem counts above 24 copies of one bar
 * layout, which scroll vertically through Tuodong. Each bar gets its text, icon and reward from
 * its index, and a completed marker from GameData progress. Touches go to the header and to every
 * bar, and the flipped y value goes to tuodong. run advances tuodong each frame. paint stacks the
 * bars from tuodong's offset inside a clip band. Both ui and list are filled in loadAssetManager,
 * which therefore has to run before initialize.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class UI_chengjiu extends Module {
	private Component ui;
	private ArrayList<Component> list;
	/**
	 * onUITouchEvent parses the digits after this prefix in a button's name as its index.
	 */
	private final String buttonStr = "Button_share";
	/**
	 * The instance made in the constructor is replaced by a fresh one in initialize.
	 */
	Tuodong tuodong;

	public UI_chengjiu() {
		tuodong = new Tuodong();
		list = new ArrayList<Component>();
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		((CCLabelAtlas) ui.getComponent(UIStr.json_public_name_coinnum))
				.setNumber(String.valueOf(GameData.getmoney()));
		((CCLabelAtlas) ui.getComponent(UIStr.json_public_name_diamondnum))
				.setNumber(String.valueOf(GameData.getgem()));

		for (int i = 0; i < list.size(); i++) {
			Component temp = list.get(i);
			temp.init();
			temp.addUITouchListener(this);
		}
		initAtlasRegion();

		// Each bar's height goes into pos, which tuodong.init receives together with 20 * f_zoom.
		// mimiPage is set only after init.
		int[] pos = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			pos[i] = (int) list.get(i).getHeight();
		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), pos);
		tuodong.mimiPage = 3;

		return false;
	}

	private void initAtlasRegion() {
		for (int i = 0; i < list.size(); i++) {
			// This builds a two-digit suffix: i=0 gives "01", i=8 gives "09", i=9 gives "10". The
			// suffix replaces "01" in the asset names to pick each bar's own text and icon.
			String s = (i + 1) + "";
			if (i < 9) {
				s = "0" + (i + 1);
			}
			TextureAtlas.AtlasRegion ar = ResourceManager.getAtlasRegion(CocoUIDef.text_actext_01_png.replace("01", s));
			TextureAtlas.AtlasRegion ar2 = ResourceManager.getAtlasRegion(CocoUIDef.achievement_ac_icon_01_png.replace("01", s));

			CCImageView actext_ui = (CCImageView) list.get(i).getComponent("actext_01");
			CCImageView icon_ui = (CCImageView) list.get(i).getComponent("icon_achievement");
			CCLabelAtlas num_ui = (CCLabelAtlas) list.get(i).getComponent("prize_num01");
			CCImageView icon_coin = (CCImageView) list.get(i).getComponent("icon_coin01");
			CCImageView icon_seed = (CCImageView) list.get(i).getComponent("icon_seed01");
			CCImageView icon_diamond = (CCImageView) list.get(i).getComponent("icon_diamond01");

			icon_ui.setAtlasRegion(ar2, 0.38f);
			actext_ui.setAtlasRegion(ar);

			// Rewards cycle every three bars. t=0 shows the coin icon with 2000. t=1 shows a
			// diamond with 100, except 150 at i=10 and 200 at i=13. t=2 shows a diamond with 200,
			// except 300 at i=11 and 400 at i=14. The seed icon is hidden in every case.
			int t = i % 3;
			if (t == 0) {
				num_ui.setNumber(String.valueOf(2000));
				icon_coin.setVisible(true);
				icon_seed.setVisible(false);
				icon_diamond.setVisible(false);
			} else if (t == 1) {
				icon_coin.setVisible(false);
				icon_seed.setVisible(false);
				icon_diamond.setVisible(true);
				if (i == 10) {
					num_ui.setNumber(String.valueOf(150));

				}else if (i == 13) {
					num_ui.setNumber(String.valueOf(200));
				}else {
					num_ui.setNumber(String.valueOf(100));
				}
			} else if (t == 2) {
				icon_coin.setVisible(false);
				icon_seed.setVisible(false);
				icon_diamond.setVisible(true);
				if (i == 11) {
					num_ui.setNumber(String.valueOf(300));
				}else if (i == 14) {
					num_ui.setNumber(String.valueOf(400));
				}else {
					num_ui.setNumber(String.valueOf(200));
				}
			}

		}

		int row = GameData.chengjiu.length;
		// The column count comes from row 0 and is used for every row.
		int line = GameData.chengjiu[0].length;

		// each achievement row maps to three consecutive bars
		for (int j = 0; j < row; j++) {
			for (int j2 = 0; j2 < line; j2++) {
				// Row j, column j2 maps to bar j*3 + j2, for example row 2, column 1 maps to bar
				// 7. p has to stay below the 24 bars in list.
				int p = j * 3 + j2;
				CCImageView actext_ui = (CCImageView) list.get(p).getComponent("text_complet");
				System.out.println("GameData.chengjiu[j][j2]=="+GameData.chengjiu[j][j2]);
				System.out.println("GameData.Gamechengjiu[j]=="+GameData.Gamechengjiu[j]);
				// A bar counts as complete when its threshold is at or below that row's progress.
				// For example, threshold 10 with progress 12 shows text_complet.
				if (GameData.chengjiu[j][j2] <= GameData.Gamechengjiu[j]) {
					System.out.println(true);
					actext_ui.setVisible(true);
				} else {
					actext_ui.setVisible(false);
				}

			}

		}

	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager
				.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_farmTexture_atlas);
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_achievement_json));
		ui.loadAllTextureAtlas(false);
		// All 24 bars come from one layout file, so only the first loads the texture atlases.
		// release likewise unloads them through list.get(0).
		for (int i = 0; i < 24; i++) {
			Component temp = Component.load(ResourceManager
					.getFile(CocoUIDef.uijson_achievement_bar_json));
			list.add(temp);
			if (i == 0) {
				temp.loadAllTextureAtlas(false);
			}
		}

	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 4 is the back key
		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		for (int i = 0; i < list.size(); i++) {
			list.get(i).onTouchEvent(event);
		}
		// y is measured from the bottom for tuodong. For example, with SH 800, a touch at 100
		// gives 700.
		int y = GameConfig.SH - (int) event.getY();
		// Drag input reaches tuodong only when getPointerCount() is 0. Actions 0, 1 and 2 go to
		// onDown, onUP and onMove.
		if (event.getPointerCount() == 0) {
			if (event.getAction() == 0) {
				tuodong.onDown(y);
			} else if (event.getAction() == 1) {
				tuodong.onUP(y);
			} else if (event.getAction() == 2) {
				tuodong.onMove(y);
			}
		}
	}

	@Override
	public void run() {
		tuodong.run();
	}

	@Override
	public void onUITouchEvent(Component parentUI, MotionEvent event) {
		if (event.startWithUiACTION_UP(parentUI, buttonStr)) {
			// For example, "Button_share5" gives 5; the index is only printed.
			int index = Integer.parseInt(parentUI.getName().substring(
					buttonStr.length()));
			System.out.println(index);
		} else if (event.isUiACTION_UP(parentUI, "button_back01")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		ui.paint();
		// The batch is ended before clipBegin so that the bars draw inside the clip. clipEnd runs
		// only when clipBegin returned true.
		DrawUtil.batchEnd();

		float y = 85 * GameConfig.f_zoomy;
		// The band runs from 85 to 665 in f_zoomy units, so it is 580 * f_zoomy tall.
		float 高 = 665 * GameConfig.f_zoomy - y;
		boolean clipPlay = DrawUtil.clipBegin(0, y, GameConfig.SW, 高);

		int dy = 0;
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			Component temp = list.get(i);
			// offset adds tuodong.x, i gaps of jiange and the heights of all earlier bars. For
			// example, with bars 100 tall, bar 2 gets x + 2*jiange + 200. Each bar is centred
			// horizontally and lowered by its offset from SH - 645 * f_zoomy.
			int offset = tuodong.x + i * tuodong.jiange + dy;
			temp.setWorldXY((GameConfig.SW - temp.getWidth()) / 2, GameConfig.SH
					- 645 * GameConfig.f_zoomy - offset);
			temp.paint();
			dy += temp.getHeight();
		}

		if (clipPlay) {
			DrawUtil.clipEnd();
		}

	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		list.get(0).unLoadAllTextureAtlas();
		ResourceManager
				.unload(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager
				.unload(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager
				.unload(CocoUIDef.cocoUI_farmTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}

}
