/*
 * Works out and shows rewards for the level given by GameData.guanka and guanka2, all of it inside
 * initialize. It first rolls that level's item drop table into at most four icon slots. It then
 * loads the level's scene data and rolls coin and gem drops for each type-5 actor. Everything is
 * added to GameData and saved before the screen is drawn. The confirm button or key code 4 closes
 * the screen through GameManager.ChangeModule(null).
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameItem;
import com.fentera.game.Library2;
import com.fentera.game.scenedata.Actor;
import com.fentera.game.scenedata.MonsterActor;
import com.fentera.game.scenedata.MonsterData;
import com.fentera.game.scenedata.SceneData;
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

public class UI_saodang extends com.fentera.GameEngine.Module {

	private Component ui;

	private TextureAtlas.AtlasRegion backAtlasRegion;

	int jinbi = 0;
	int baoshi = 0;
	/**
	 * Item ids that have icons. The position of an id here must match the icon index that
	 * initialize stores in ar_item: 11 pieces, then 6 materials.
	 */
	private int[] ar_item_id = { 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
			40, 41, 42, 43, 44, 45 };

	private TextureAtlas.AtlasRegion[] ar_item;

	CCImageView ccImageView;

	@Override
	public boolean initialize()  {

		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.game_black_bg01_png);

		ui.init();
		ui.addUITouchListener(this);


		// The array is sized from ar_item_id, so a match at index j in the drop loop picks the
		// icon ar_item[j].
		ar_item = new TextureAtlas.AtlasRegion[ar_item_id.length];
		ar_item[0] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_piece01_png);
		ar_item[1] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_piece02_png);
		ar_item[2] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_piece03_png);
		ar_item[3] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_piece04_png);
		ar_item[4] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_piece05_png);
		ar_item[5] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_piece06_png);
		ar_item[6] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_piece07_png);
		ar_item[7] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_piece08_png);
		ar_item[8] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_piece09_png);
		ar_item[9] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_piece10_png);
		ar_item[10] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_piece11_png);
		ar_item[11] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_material_branch_png);
		ar_item[12] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_material_hemp_png);
		ar_item[13] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_material_chips_png);
		ar_item[14] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_material_stones_png);
		ar_item[15] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_material_iron_png);
		ar_item[16] = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_material_spar_png);

		int diaolouID = -1;
		int randomNum = 0;
		int[][] diaolou = null;
		int grid05 = 0;

		// Normal and hard mode each index their own level-to-table array; a value of -1 leaves
		// diaolou null, so no items drop.
		if (!GameData.isHardModel) {

			if (GameItem.GuankaDiaolou[GameData.guanka][GameData.guanka2] > -1)
				diaolou = GameItem.Diaolou[GameItem.GuankaDiaolou[GameData.guanka][GameData.guanka2]];
		}

		else if (GameItem.GuankaDiaolou_hard[GameData.guanka][GameData.guanka2] > -1)
			diaolou = GameItem.Diaolou[GameItem.GuankaDiaolou_hard[GameData.guanka][GameData.guanka2]];

		// levels without a drop table show no item drops
		if (diaolou != null) {
			// Each drop row is read as item id, chance out of 10000, minimum count, maximum count.
			// For example, the row {12, 2500, 1, 3} matches index 2 and drops 1 to 3 pieces when
			// the roll is below 2500.
			for (int i = 0; i < diaolou.length; i++) {
				// A miss resets diaolouID to -1 and a match breaks out of the loop, so after the
				// loop diaolouID holds the icon index, or -1 for an id with no icon.
				for (int j = 0; j < ar_item_id.length; j++) {
					if (ar_item_id[j] == diaolou[i][0]) {
						diaolouID = j;
						break;
					} else {
						diaolouID = -1;
					}
				}
				if (diaolouID > -1) {
					int g = Library2.throwDice(0, 10000);
					if (g < diaolou[i][1]) {
						randomNum = Library2.throwDice(diaolou[i][2],
								diaolou[i][3]);

						GameData.addItem(diaolou[i][0], randomNum, false);

						// Slots are named image01 to image04 and num01 to num04, numbered from 1
						// by grid05 + 1.
						CCImageView ccImageView = (CCImageView) ui.getComponent( "image0"
								+ (grid05 + 1));
						CCLabelAtlas ccLabelAtlas = (CCLabelAtlas) ui
								.getComponent("num0" + (grid05 + 1));
						ccImageView.setAtlasRegion(ar_item[diaolouID]);
						ccLabelAtlas.setNumber(randomNum + "");
						grid05++;
						// After the fourth slot is filled, grid05 becomes 4 and this break leaves
						// the row loop, so later rows are never rolled.
						if (grid05 > 3)
							break;
					}
				}
			}
		}

		// Hides the slots left empty. For example, one drop leaves grid05 at 1 and hides grid02 to
		// grid04.
		for (int i = grid05 + 1; i < 5; i++) {
			((CCImageView) ui.getComponent("grid0" + i))
					.setVisible(false);
		}

		SceneData sceneData = new SceneData();
		// A guanka2 above 1000 is used as it stands; otherwise the id is guanka*40+guanka2. For
		// example, 2 and 5 give 85, and scene 86 is loaded.
		int guankaID = GameData.guanka2 > 1000 ? GameData.guanka2
				: GameData.guanka * 40 + GameData.guanka2;

		sceneData.init(guankaID + 1);

		ArrayList<Actor> monsterList = sceneData.getAllActorListByType(5);

		for (int i = 0; i < monsterList.size(); i++) {
			MonsterActor monster = (MonsterActor) monsterList.get(i);
			// Monster data is keyed by monsterType*100+level, so type 3 at level 7 looks up 307;
			// actors with no data are skipped.
			MonsterData monsterData = (MonsterData) SceneData
					.getActorData(
							5,
							monster.getActorData().getMonsterType() * 100
									+ monster.getActorData().getLevel());
			if (monsterData == null)
				continue;

			int[] diaobaolv = null;
			// The array holds triplets of chance, minimum and maximum. When the second triplet has
			// no chance, it is set to a chance of 100 in 10000 for exactly one gem.
			if (GameData.isHardModel) {
				diaobaolv = monsterData.getDiaobaolv();
				if (diaobaolv[3] <= 0) {
					diaobaolv[3] = 100;
					diaobaolv[4] = 1;
					diaobaolv[5] = 1;
				}
			} else {
				diaobaolv = monsterData.getDiaobaolv();
				if (diaobaolv[3] <= 0) {
					diaobaolv[3] = 100;
					diaobaolv[4] = 1;
					diaobaolv[5] = 1;
				}
			}

			if (diaobaolv != null) {

				// Every triplet is rolled, but only triplet 0 (coins, multiplied by 20) and
				// triplet 1 (gems) add to the totals.
				for (int j = 0; j < (diaobaolv.length / 3); j++) {
					int rangeNum = Library2.throwDice(0, 10000);
					int si = j * 3;

					if (rangeNum < diaobaolv[si]) {
						int getNum = Library2.throwDice(diaobaolv[si + 1],
								diaobaolv[si + 2]);

						switch (j) {
						case 0:
							// 铜钱
							jinbi += getNum * 20;
							break;
						case 1:
							// 钻石
							baoshi += getNum;
							break;
						}
					}
				}
			} 

		}
		// A level that yields no coins still pays 10.
		if (jinbi <= 0)
			jinbi = 10;
		GameData.addmoney(jinbi, false);
		GameData.addgem(baoshi, false);

		CCLabelAtlas ccLabelAtlas;
		ccLabelAtlas = (CCLabelAtlas) ui.getComponent("cnum02");
		ccLabelAtlas.setNumber(jinbi + "");

		ccLabelAtlas = (CCLabelAtlas) ui.getComponent("dnum02");
		ccLabelAtlas.setNumber(baoshi + "");

		GameData.mandi(33, "SaoDang");
		GameData.getInstance().save();

		return false;
	}

	@Override
	public void loadAssetManager() {

		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);

		ResourceManager.addSound(AudioDef.Sound_return_ogg);

		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_god01_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {

		// Key code 4 closes the screen unless Jiaoxue.instance().isjiaoxue() returns true.
		if (keyCode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}
		}

		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event)  {
		ui.onTouchEvent(event);

	}
	
	@Override
	public void onUITouchEvent(Component baseTouch, MotionEvent event) {
		if (event.isUiACTION_UP(baseTouch, "confirm01")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30
				* GameConfig.f_zoom, 0, 0, ((float) GameConfig.SW
				/ (float) backAtlasRegion.getRegionWidth() + 1.0f),
				((float) GameConfig.SH / (float) backAtlasRegion.getRegionHeight() + 1.0f),
				0, false, false);

		ui.paint();

	}

	@Override
	public void release() {
		// The UI atlases are unloaded before the shared game atlas and the sound that
		// loadAssetManager added.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);

		ResourceManager.unload(AudioDef.Sound_return_ogg);

	}

	@Override
	public void run() {

	}

}
