/*
 * Drives a shop screen with three tabs: buying four consumable items for coins or gems, levelling
 * chengqiang and tangong with coins or a paid one-step max, and raising a defence tower through
 * stars (fangyutaLevel1) and levels (fangyutaLevel2). loadAssetManager loads the layout, four
 * copies of an item-row layout and the sounds; initialize wires the widgets and opens the tab
 * named by the constructor's type. After that, run refreshes the active tab each frame, paint
 * draws the layout plus the clipped, drag-scrolled item rows, and onUITouchEvent handles every
 * button by changing GameData, saving and redrawing what changed. Tower progress alternates
 * between two phases under the flag GameData.sign. An advance spends item 45 and coins, sets the
 * flag and adds a star; level-ups then spend two each of three materials until the stage cap in
 * advanceLevel clears the flag again. Several purchases are free while the Jiaoxue tutorial runs
 * and its step 8 has not begun.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Gamefangyuta;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.CCPanel;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class UI_Shop_daoju extends com.fentera.GameEngine.Module {
	/**
	 * Values of the constructor's type argument: BUYPROP opens the item tab, EQUIP the equipment
	 * tab, and any other value, TOWER included, opens the tower tab.
	 */
	public static int BUYPROP = 1;
	public static int EQUIP = 2;
	public static int TOWER = 3;
	/**
	 * Level cap for both chengqiangLevel and tangongLevel; at this level the level-up and paid max
	 * buttons are hidden and the button glows stop.
	 */
	public static int MAXLevel = 40;
	/**
	 * Tower level caps per stage: stage index 0 (one star) stops level-ups at 10, index 1 at 15
	 * and index 2 at 30.
	 */
	public static int JIEDUAN1 = 10;
	public static int JIEDUAN2 = 15;
	public static int JIEDUAN3 = 30;

	/**
	 * Indexed by getTowerAdvanceIndex(); a level-up is allowed only while fangyutaLevel2 is below
	 * the entry for the current stage.
	 */
	public static int advanceLevel[] = { JIEDUAN1, JIEDUAN2, JIEDUAN3 };
	/**
	 * Cost of advancing out of stage 0 or stage 1, paid in item 45 and coins. Stage 2 has no
	 * entry, so no advance past three stars is offered here.
	 */
	public static int stoneAdvance[] = { 20, 40 };
	public static int advanceMoney[] = { 5000, 10000 };

	/**
	 * Root layout built in loadAssetManager; it must exist before initialize looks up any widget
	 * by name.
	 */
	private Component ui;

	//特效
	private ParticleEffect pe;
	/**
	 * Glows on the paid max buttons. Each is taken from the pool only when its tab is first shown
	 * and its target is not yet maxed, so any of them may stay null. pe, above, holds the burst
	 * shown at the tower after an advance, a level-up or a paid max.
	 */
	private ParticleEffect peBtnTower, peBtnDangong, peBtnWall;

	/**
	 * Name of the buy button inside each item row; initialize appends the row index to it so the
	 * click handler can tell the rows apart.
	 */
	private String buttonStr = "button_propbuy01";
	/**
	 * The four item rows, built from one layout file in loadAssetManager and positioned every
	 * frame by paint.
	 */
	private ArrayList<Component> list = new ArrayList<Component>();
	/**
	 * Drag helper; initialize replaces it once the row heights are known.
	 */
	Tuodong tuodong = new Tuodong();

	private CCLabelAtlas[] propNum = new CCLabelAtlas[4];
	private ArrayList<Prop> allProps = new ArrayList<Prop>();
	/**
	 * Which tab is active. initialize and each tab button set exactly one of these flags, and run
	 * and paint branch on them.
	 */
	private boolean isProp = false, isEuip = false, isTower = false;
	private TextureAtlas.AtlasRegion[] textProps = new TextureAtlas.AtlasRegion[4];
	/**
	 * Four art tiers each for tangong and the wall, chosen by (level - 1) / 10 in updateEquip.
	 */
	private TextureAtlas.AtlasRegion[] dgAtlasRegion = new TextureAtlas.AtlasRegion[4];
	private TextureAtlas.AtlasRegion[] cqAtlasRegion = new TextureAtlas.AtlasRegion[4];

	private CCImageView dotTower;
	private CCButton btnDgLevelup, btnDangongMaxLevel, btnCqLevelup, btnTowerMaxLevel, btnWallMaxLevel;
	private CCLabelAtlas dgLevelupPrice, dgLevel, cqLevelupPrice, cqAddHP, cqLevel;
	private CCImageView imgCqLeft, imgCqRight, imgDg;
	/**
	 * setProgressBar replaces progressAtlasRegion with a fresh copy on each call, so cropping one
	 * bar never shrinks the art of another.
	 */
	private TextureAtlas.AtlasRegion atlasRegioncq, atlasRegiondg, progressAtlasRegion;
	private CCLabelAtlas dgAttribute1, dgAttribute2;
	/**
	 * Coin and diamond labels in the header; updateMoney rewrites them every frame.
	 */
	CCLabelAtlas tempCom_coin, tempCom_diamond;
	private CCPanel dgPanel, cqPanel, towerPanel;

	private CCButton btnTabProp, btnTabEquip, btnTabTower;
	private CCImageView imgTabProp, imgTabEquip, imgTabTower, tower;
	/**
	 * Opening tab, compared with BUYPROP and EQUIP in initialize.
	 */
	int type;
	WorldMap map;
	/**
	 * Read once in the constructor; it shifts the coin icon and scales the item text in initProp.
	 */
	private boolean isPad;

	/**
	 * Drives the red dot on the tower tab. It is true when GameData.sign is set, the level is
	 * below the stage cap and isEnoughMaterial passes, or when canAdvance passes. canAdvance is
	 * always false while the flag is set, so the two tests cover the level-up phase and the
	 * advance phase separately.
	 */
	public static boolean isCanlevelup() {
		int i = getTowerAdvanceIndex();
		if (GameData.sign && GameData.getfangyutaLevel2() < advanceLevel[i]) {
			if (isEnoughMaterial(i)) {
				return true;
			}
		}
		if (canAdvance()) {
			return true;
		}
		return false;
	}

	/**
	 * Stage i needs at least two each of items 40 + i, 41 + i and 42 + i; for example, stage 1
	 * checks items 41, 42 and 43. Any index outside 0..2 returns false.
	 */
	public static boolean isEnoughMaterial(int i) {
		boolean flag = true;
		switch (i) {
		case 0:
			if (GameData.getItemNum(40) < 2 || GameData.getItemNum(41) < 2 || GameData.getItemNum(42) < 2) {
				flag = false;
			}
			break;
		case 1:
			if (GameData.getItemNum(41) < 2 || GameData.getItemNum(42) < 2 || GameData.getItemNum(43) < 2) {
				flag = false;
			}
			break;
		case 2:
			if (GameData.getItemNum(42) < 2 || GameData.getItemNum(43) < 2 || GameData.getItemNum(44) < 2) {
				flag = false;
			}
			break;
		default:
			flag = false;
			break;
		}
		return flag;
	}

	//获得进阶当前索引
	public static int getTowerAdvanceIndex() {
		// Stars minus one: one star gives stage 0 and three stars give stage 2. Every per-stage
		// array and switch in this class is indexed by this value.
		return GameData.getfangyutaLevel1() - 1;
	}

	//进阶金币，晶体是否足够
	public static boolean canAdvance() {
		// Only stages 0 and 1 can match a stoneAdvance entry; stage 2 falls through to false.
		// Example: at one star with 25 of item 45 and 6000 coins, j = 0 passes 25 >= 20 and 6000
		// >= 5000. The result is still true only while GameData.sign is false, so advancing is
		// closed during the level-up phase.
		int i = getTowerAdvanceIndex();
		for (int j = 0; j < stoneAdvance.length; j++) {
			if (i == j) {
				if (GameData.getItemNum(45) >= stoneAdvance[j] && GameData.getmoney() >= advanceMoney[j]) {
					if (GameData.sign) {
						return false;
					} else {
						return true;
					}
				}
			}
		}
		return false;
	}

	//不同进阶等级，勾选相应材料种类
	private int getTypeByAdvance(int advanceindex, int i) {
		// Maps a stage and a material slot 1..3 to an item ID, 40 + stage + slot - 1, the same
		// items isEnoughMaterial checks; stage 2 slot 3 gives 44. Any other stage or slot yields
		// 0.
		int type = 0;
		switch (advanceindex) {
		case 0:
			switch (i) {
			case 1:
				type = 40;
				break;
			case 2:
				type = 41;
				break;
			case 3:
				type = 42;
				break;
			}
			break;
		case 1:
			switch (i) {
			case 1:
				type = 41;
				break;
			case 2:
				type = 42;
				break;
			case 3:
				type = 43;
				break;
			}
			break;
		case 2:
			switch (i) {
			case 1:
				type = 42;
				break;
			case 2:
				type = 43;
				break;
			case 3:
				type = 44;
				break;
			}
			break;
		}
		return type;
	}

	//各进阶等级所对应动物皮肤
	private void initTower() {
		CCImageView img = (CCImageView) ui.getComponent("towerspin");
		// The skin follows the star count (stage + 1). One, two or three stars choose their own
		// art, and any other count clears the image.
		switch (getTowerAdvanceIndex() + 1) {
		case 1:
			img.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_NPC_Towers_BT_BoneA0_png));
			break;
		case 2:
			img.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_NPC_Towers_BT_BoneB1_png));
			break;
		case 3:
			img.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_NPC_Towers_NPC_TowersC_atk0_png));
			break;
		default:
			img.setAtlasRegion(null);
			break;
		}
	}

	//按塔的星级显示星星
	private void initTowerStar() {
		int star = GameData.getfangyutaLevel1();
		// Stars are only ever made visible here, never hidden. With two stars, tstar01 and tstar02
		// appear.
		for (int i = 0; i < 3; i++) {
			if (star > i) {
				ui.getComponent("tstar0" + (i + 1)).setVisible(true);
			}
		}
	}

	//能否进阶
	private boolean canLevelUp() {
		return true;
	}

	//判断是否为最高星级
	private boolean isMaxStars() {
		return GameData.getfangyutaLevel1() == 3;
	}

	//不同材料，对应不同ID
	private int getGameItemIndex1(int i) {
		// Slot 0, 1 or 2 maps to item 40, 41 or 42; any other value gives 0.
		int id = 0;
		switch (i) {
		case 0:
			id = 40;
			break;
		case 1:
			id = 41;
			break;
		case 2:
			id = 42;
			break;
		}
		return id;
	}

	//不同塔星级不同显示，不同技能不同图标与说明
	private void initTowerText() {
		int star = GameData.getfangyutaLevel1();
		CCImageView skillinfo01 = (CCImageView) ui.getComponent("tskill01info");
		CCImageView skill01 = (CCImageView) ui.getComponent("tskill01");
		CCImageView skillicon01 = (CCImageView) ui.getComponent("tskill01icon");

		CCImageView skillinfo02 = (CCImageView) ui.getComponent("tskill02info");
		CCImageView skill02 = (CCImageView) ui.getComponent("tskill02");
		CCImageView skillicon02 = (CCImageView) ui.getComponent("tskill02icon");

		CCImageView skillinfo03 = (CCImageView) ui.getComponent("tskill03info");
		CCImageView skill03 = (CCImageView) ui.getComponent("tskill03");
		CCImageView skillicon03 = (CCImageView) ui.getComponent("tskill03icon");
		// One star sets only the first skill's frame and text and leaves the skill02 and skill03
		// frames unchanged. Two stars also set the second frame, and three stars set all three.
		// Any other star count changes nothing.
		switch (star) {
		case 1:
			skill01.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill04_png));
			skillicon01.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan01_png));
			skillinfo01.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_bingtan_text01_png));
			skillinfo01.setVisible(true);
			skillicon02.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bomb00_png));
			skillinfo02.setVisible(true);
			skillicon03.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan00_png));
			skillinfo03.setVisible(true);
			break;
		case 2:
			skill01.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill05_png));
			skillicon01.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan02_png));
			skillinfo01.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_bingtan_text02_png));
			skillinfo01.setVisible(true);
			skill02.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill07_png));
			skillicon02.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bomb01_png));
			skillinfo02.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_bomb_text01_png));
			skillinfo02.setVisible(true);
			skillicon03.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan00_png));
			skillinfo03.setVisible(true);
			break;
		case 3:
			skill01.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill05_png));
			skillicon01.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan02_png));
			skillinfo01.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_bingtan_text02_png));
			skillinfo01.setVisible(true);
			skill02.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill06_png));
			skillicon02.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan03_png));
			skillinfo02.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_bingtan_text03_png));
			skillinfo02.setVisible(true);
			skill03.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill08_png));
			skillicon03.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bomb02_png));
			skillinfo03.setAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.tower_bomb_text02_png));
			skillinfo03.setVisible(true);
			break;
		}
	}

	public UI_Shop_daoju(WorldMap worldMap, int i) {
		// worldMap may be null; it is used only by the back button to point the tutorial at the
		// map's play button. i picks the opening tab.
		type = i;
		map = worldMap;
		isPad = GameData.ispad();
	}

	//获取商品价格
	public int getPriceOfProp(int index) {
		int num = 0;
		// index is an item type, not a row: type 0 costs 5000, 1 costs 20, 2 costs 100 and 3 costs
		// 3000. The buy handler charges types 1 and 2 in gems and the others in coins. Any other
		// index returns 0.
		switch (index) {
		case 0:
			num = Integer.valueOf(PRICEOFRANSHAODAN);
			break;
		case 1:
			num = Integer.valueOf(PRICEOFYELVSU);
			break;
		case 2:
			num = Integer.valueOf(PRICEOFWEIZHUANGKONGLONG);
			break;
		case 3:
			num = Integer.valueOf(PRICEOFJUFENG);
			break;
		}
		return num;
	}

	//初始化商品
	private void initProp() {
		String[] propsprice = { PRICEOFRANSHAODAN, PRICEOFYELVSU, PRICEOFWEIZHUANGKONGLONG, PRICEOFJUFENG };
		// propsprice is indexed by item type, and propindex maps row to type: row 0 shows type 2,
		// row 1 type 0, row 2 type 1 and row 3 type 3. updateProp and the buy handler use the same
		// table, so all three must stay in step.
		int[] propindex = { 2, 0, 1, 3 };
		float buy_text_dis = isPad ? 0.9f : 1.0f;
		for (int i = 0; i < list.size(); i++) {
			Component com = list.get(i);
			// Builds the per-type asset name by replacing "01" in the default name with the type's
			// two-digit number; type 2 asks for "03".
			TextureAtlas.AtlasRegion atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.Interface_prop_01_png.replace("01", "0" + (propindex[i] + 1)));
			CCImageView img = (CCImageView) com.getComponent("propicon01");
			img.setAtlasRegion(atlasRegion);

			TextureAtlas.AtlasRegion proptext = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo01_png.replace("01", "0" + (propindex[i] + 1)));
			img = (CCImageView) com.getComponent("propinfo01");
			img.setAtlasRegion(proptext, buy_text_dis);

			TextureAtlas.AtlasRegion diamond = ResourceManager.getAtlasRegion(CocoUIDef.share_icon_diamond_02_png);
			img = (CCImageView) com.getComponent("icon_coin01");
			// Types 1 and 2 are paid in gems, so their coin icon becomes a diamond; the other
			// types keep the layout's coin.
			if (propindex[i] == 2 || propindex[i] == 1) {
				img.setAtlasRegion(diamond);
			}
			if (isPad) {
				img.setX(img.getX() + 10);
			}
			CCLabelAtlas costlabel = (CCLabelAtlas) com.getComponent("buy_num01");
			// Type 1's price is centred on the midpoint of the text_pbuy01 image, offset by the
			// label's world X.
			if (propindex[i] == 1) {
				img = (CCImageView) com.getComponent("text_pbuy01");
				float width = img.getX() + img.getWidth() / 2;
				costlabel.setNumber(propsprice[propindex[i]]);
				costlabel.setX(width - costlabel.getWidth() / 2 - costlabel.getWorldX());
			} else {
				// Type 2 shows a price of 0 only while the tutorial runs and its step 8 has not
				// begun. This matches the free purchase in the buy handler.
				if (propindex[i] != 2 || Jiaoxue.instance().isbegin(8) || !Jiaoxue.instance().isjiaoxue()) {
					costlabel.setNumber(propsprice[propindex[i]]);
				} else {
					costlabel.setNumber("0");
				}
			}
			// Rows start hidden; setPropVisible shows them when the item tab is chosen.
			com.setVisible(false);
		}

	}

	private static final String PRICEOFJUFENG = "3000";
	private static final String PRICEOFWEIZHUANGKONGLONG = "100";
	private static final String PRICEOFYELVSU = "20";
	private static final String PRICEOFRANSHAODAN = "5000";

	private void setProgressBar(int have, int maxNum, CCImageView bar, CCLabelAtlas haveLabel, CCLabelAtlas maxLable, boolean visible) {
		// Crops a fresh copy of the bar art to the share have / maxNum, in whole steps. Example: a
		// 200-pixel bar with maxNum 20 and have 7 gets a step of 10 and shows 70 pixels; any have
		// above maxNum shows the full bar. When the last flag is true the numbers are left alone,
		// the have label is hidden and the bar shows the uncropped art.
		progressAtlasRegion = new TextureAtlas.AtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.vinfo_vevo02_png));
		if (!visible) {
			haveLabel.setNumber(String.valueOf(have));
			maxLable.setNumber(String.valueOf(maxNum));
			int step = progressAtlasRegion.getRegionWidth() / maxNum;
			int showWitdh = 0;
			if (have >= maxNum) {
				showWitdh = maxNum * step;
			} else {
				showWitdh = have * step;
			}
			progressAtlasRegion.setRegion(progressAtlasRegion, 0, 0, showWitdh, progressAtlasRegion.getRegionHeight());
		} else {
			haveLabel.setVisible(false);
		}
		bar.setAtlasRegion(progressAtlasRegion);
	}

	//各材料进阶进度条
	private void initAdvanceTowerProgressBar() {
		// Shows the count of item 45 against the stone cost of the current stage. At stage 2 there
		// is no further advance, so the advance button is hidden and the bar is shown full.
		CCImageView bar = (CCImageView) ui.getComponent("evobar02");
		CCLabelAtlas haveLabel = (CCLabelAtlas) ui.getComponent("evonum01");
		CCLabelAtlas maxLabel = (CCLabelAtlas) ui.getComponent("evonum03");
		int have = GameData.getItemNum(45);
		int max = 0;
		int index = getTowerAdvanceIndex();
		boolean visible = false;
		if (index < 2) {
			max = stoneAdvance[index];
		} else {
			ui.getComponent("tevo01_button").setVisible(false);
			visible = true;
		}
		setProgressBar(have, max, bar, haveLabel, maxLabel, visible);
	}

	//各材料升级进度条(1)
	private void initLevelupProgressBar01() {
		// Slot 1 needs two of item 40 + stage. If the level sits at the stage cap with
		// GameData.sign set, the slot already shows the next stage's material (item 41 at stage
		// 0); the advance handler creates this state by setting the flag before adding the star.
		// At stage 2, level 30, with the flag set, the bar is shown full and the level-up button
		// is hidden.
		int advanceIndex = getTowerAdvanceIndex();
		CCImageView bar = (CCImageView) ui.getComponent("mtbar01_1");
		CCLabelAtlas haveLabel = (CCLabelAtlas) ui.getComponent("mtbar01num01");
		CCLabelAtlas maxLabel = (CCLabelAtlas) ui.getComponent("mtbar01num03");
		CCButton matIcon = (CCButton) ui.getComponent("mtbar01m");
		boolean visible = false;
		int max = 2, have = 0;
		TextureAtlas.AtlasRegion atlasRegion = null;
		switch (advanceIndex) {
		case 0:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_branch_png);
			have = GameData.getItemNum(40);
			if (GameData.getfangyutaLevel2() == JIEDUAN1) {
				if (GameData.sign) {
					atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_hemp_png);
					have = GameData.getItemNum(41);
				}
			}
			break;
		case 1:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_hemp_png);
			have = GameData.getItemNum(41);
			if (GameData.getfangyutaLevel2() == JIEDUAN2) {
				if (GameData.sign) {
					atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
					have = GameData.getItemNum(42);
				}
			}
			break;
		case 2:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
			have = GameData.getItemNum(42);
			if (GameData.getfangyutaLevel2() == JIEDUAN3) {
				if (GameData.sign) {
					visible = true;
					ui.getComponent("tlv01_button").setVisible(false);
				}
			}
			break;
		default:
			max = 0;
			break;
		}
		matIcon.replaceAtlasRegion(atlasRegion);
		setProgressBar(have, max, bar, haveLabel, maxLabel, visible);
	}

	//各材料升级进度条(2)
	private void initLevelupProgressBar02() {
		// Same scheme shifted by one item: slot 2 reads item 41 + stage, and at a stage cap with
		// the flag set it already reads the next stage's item.
		int advanceIndex = getTowerAdvanceIndex();
		CCImageView bar = (CCImageView) ui.getComponent("mtbar02_2");
		CCLabelAtlas haveLabel = (CCLabelAtlas) ui.getComponent("mtbar02num01");
		CCLabelAtlas maxLabel = (CCLabelAtlas) ui.getComponent("mtbar02num03");
		CCButton matIcon = (CCButton) ui.getComponent("mtbar02m");
		boolean visible = false;
		int max = 2, have = 0;
		TextureAtlas.AtlasRegion atlasRegion = null;
		switch (advanceIndex) {
		case 0:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_hemp_png);
			have = GameData.getItemNum(41);
			if (GameData.getfangyutaLevel2() == JIEDUAN1) {
				if (GameData.sign) {
					atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
					have = GameData.getItemNum(42);
				}
			}
			break;
		case 1:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
			have = GameData.getItemNum(42);
			if (GameData.getfangyutaLevel2() == JIEDUAN2) {
				if (GameData.sign) {
					atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_stones_png);
					have = GameData.getItemNum(43);
				}
			}
			break;
		case 2:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_stones_png);
			have = GameData.getItemNum(43);
			if (GameData.getfangyutaLevel2() == JIEDUAN3) {
				if (GameData.sign) {
					visible = true;
					ui.getComponent("tlv01_button").setVisible(false);
				}
			}
			break;
		default:
			max = 0;
			break;
		}
		matIcon.replaceAtlasRegion(atlasRegion);
		setProgressBar(have, max, bar, haveLabel, maxLabel, visible);
	}

	//各材料升级进度条(3)
	private void initLevelupProgressBar03() {
		// Besides drawing slot 3 (item 42 + stage), this method changes game state. At stage 0
		// with level exactly 10 and GameData.sign set, it adds -JIEDUAN1 + 1 = -9 to
		// fangyutaLevel2, taking 10 back to 1; at stage 1 it adds -14, taking 15 to 1. The advance
		// handler depends on this reset.
		int advanceIndex = getTowerAdvanceIndex();
		CCImageView bar = (CCImageView) ui.getComponent("mtbar03_3");
		CCLabelAtlas haveLabel = (CCLabelAtlas) ui.getComponent("mtbar03num01");
		CCLabelAtlas maxLabel = (CCLabelAtlas) ui.getComponent("mtbar03num03");
		CCButton matIcon = (CCButton) ui.getComponent("mtbar03m");
		CCLabelAtlas levelNum = (CCLabelAtlas) ui.getComponent("lvnum");
		boolean visible = false;
		int max = 2, have = 0;
		TextureAtlas.AtlasRegion atlasRegion = null;
		switch (advanceIndex) {
		case 0:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
			have = GameData.getItemNum(42);
			if (GameData.getfangyutaLevel2() == JIEDUAN1) {
				if (GameData.sign) {
					atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_stones_png);
					have = GameData.getItemNum(43);
					GameData.addfangyutaLevel2(-JIEDUAN1 + 1, true);
				}
			}
			break;
		case 1:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_stones_png);
			have = GameData.getItemNum(43);
			if (GameData.getfangyutaLevel2() == JIEDUAN2) {
				if (GameData.sign) {
					atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_iron_png);
					have = GameData.getItemNum(44);
					GameData.addfangyutaLevel2(-JIEDUAN2 + 1, true);
				}
			}
			break;
		case 2:
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_iron_png);
			have = GameData.getItemNum(44);
			if (GameData.getfangyutaLevel2() == JIEDUAN3) {
				if (GameData.sign) {
					visible = true;
					ui.getComponent("tlv01_button").setVisible(false);
					// At the last stage cap, the paid tower max is hidden as well.
					btnTowerMaxLevel.setVisible(false);
				}
			}
			break;
		default:
			max = 0;
			break;
		}
		// Written after any reset above, so the label shows the level that was just set.
		levelNum.setNumber(String.valueOf(GameData.getfangyutaLevel2()));
		matIcon.replaceAtlasRegion(atlasRegion);
		setProgressBar(have, max, bar, haveLabel, maxLabel, visible);
	}

	public ArrayList<Prop> getAllProps(String[][] pricaField) {
		// Creates pricaField.length - 4 Prop objects, each initialised with this screen and its
		// index; an 8-row table gives four.
		ArrayList<Prop> props = new ArrayList<Prop>();
		for (int i = 0; i < pricaField.length - 4; i++) {
			Prop temp = new Prop();
			temp.initialize(this, i);
			props.add(temp);
		}
		return props;
	}

	private void updateProp() {
		// Runs every frame on the item tab. Each row's count label shows GameData.getItemNum for
		// its type, in the same row-to-type order as initProp, and is re-centred on the
		// itemgrid_01 cell because its width changes with the number of digits.
		int[] propindex = { 2, 0, 1, 3 };
		for (int i = 0; i < list.size(); i++) {
			Component com = list.get(i);
			CCLabelAtlas propnum_01 = (CCLabelAtlas) com.getComponent("propnum_01");
			CCImageView ccImage = (CCImageView) com.getComponent("itemgrid_01");
			float width = ccImage.getX() + ccImage.getWidth() / 2;
			propnum_01.setNumber(String.valueOf(GameData.getItemNum(propindex[i])));
			propnum_01.setX(width - propnum_01.getWidth() / 2 - propnum_01.getWorldX());
		}

	}

	private void updateTower() {
		// Advances the burst shown after a tower upgrade; paint draws it only while the tower tab
		// is active.
		if (pe != null) {
			ParticleUtil.update(pe);
		}
		// The button glow updates until both maxima (3 stars, level 30) are reached.
		if (!GameData.fangyutaLevel1.equals("3") || !GameData.fangyutaLevel2.equals("30")) {
			ParticleUtil.update(peBtnTower);
		}
	}

	@Override
	public boolean initialize() {
		// ui.init must come before any getComponent lookup below. Registering this module as the
		// listener sends button releases to onUITouchEvent.
		ui.init();
		ui.addUITouchListener(this);
		tempCom_coin = (CCLabelAtlas) ui.getComponent(UIStr.json_public_name_coinnum);
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond = (CCLabelAtlas) ui.getComponent(UIStr.json_public_name_diamondnum);
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
		textProps[0] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo01_png);
		textProps[1] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo02_png);
		textProps[2] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo03_png);
		textProps[3] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo04_png);

		dgAtlasRegion[0] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopdg0_png);
		dgAtlasRegion[1] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopdg1_png);
		dgAtlasRegion[2] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopdg2_png);
		dgAtlasRegion[3] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopdg3_png);

		cqAtlasRegion[0] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopzhalan1_png);
		cqAtlasRegion[1] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopzhalan2_png);
		cqAtlasRegion[2] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopzhalan3_png);
		cqAtlasRegion[3] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopzhalan4_png);

		dgLevel = (CCLabelAtlas) ui.getComponent("lvnum002");
		dgLevelupPrice = (CCLabelAtlas) ui.getComponent("lup_num02");
		dgAttribute1 = (CCLabelAtlas) ui.getComponent("dgskill02num");
		dgAttribute2 = (CCLabelAtlas) ui.getComponent("dgskill03num");
		btnDgLevelup = (CCButton) ui.getComponent("button_lup02");
		imgDg = (CCImageView) ui.getComponent("dg_icon");
		btnDangongMaxLevel = (CCButton) ui.getComponent("button_lup02_0");

		// Button glows are created here only for the opening tab. The tab handlers create the
		// others later, guarded by null checks.
		if (type == EQUIP) {
			peBtnDangong = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
			peBtnDangong.setPosition(btnDangongMaxLevel.getX() + btnDangongMaxLevel.getWidth() / 2, btnDangongMaxLevel.getY() + btnDangongMaxLevel.getHeight() / 2);

		}

		cqLevel = (CCLabelAtlas) ui.getComponent("lvnum001");
		cqLevelupPrice = (CCLabelAtlas) ui.getComponent("lup_num01");
		cqAddHP = (CCLabelAtlas) ui.getComponent("cqskill01num");
		btnCqLevelup = (CCButton) ui.getComponent("button_lup01");
		imgCqLeft = (CCImageView) ui.getComponent("cqicon01");
		imgCqRight = (CCImageView) ui.getComponent("cqicon02");
		btnWallMaxLevel = (CCButton) ui.getComponent("button_lup01_0");

		if (type == EQUIP) {
			peBtnWall = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
			peBtnWall.setPosition(btnWallMaxLevel.getX() + btnWallMaxLevel.getWidth() / 2, btnWallMaxLevel.getY() + btnWallMaxLevel.getHeight() / 2);
		}

		btnTowerMaxLevel = (CCButton) ui.getComponent("max_button");
		if (type == TOWER) {
			peBtnTower = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BigButton_00_p);
			peBtnTower.setPosition(btnTowerMaxLevel.getX() + btnTowerMaxLevel.getWidth() / 2, btnTowerMaxLevel.getY() + btnTowerMaxLevel.getHeight() / 2);
			ParticleUtil.scaleEffect(peBtnTower, 0.7f);
		}

		btnTabProp = (CCButton) ui.getComponent("shop_button_prop01");
		imgTabProp = (CCImageView) ui.getComponent("shop_button_prop02");

		btnTabEquip = (CCButton) ui.getComponent("shop_button_equ01");
		imgTabEquip = (CCImageView) ui.getComponent("shop_button_equ02");

		btnTabTower = (CCButton) ui.getComponent("shop_button_tower01");
		imgTabTower = (CCImageView) ui.getComponent("shop_button_tower02");

		dotTower = (CCImageView) ui.getComponent("reddot014");

		dgPanel = (CCPanel) ui.getComponent("dg_bg");
		cqPanel = (CCPanel) ui.getComponent("cq_bg");
		towerPanel = (CCPanel) ui.getComponent("tower_bg02");
		tower = (CCImageView) ui.getComponent("towerspin");

		// Sets a default tab highlight before updateEquip fills the equipment widgets; the real
		// opening tab is chosen further down.
		showEquipTab(true);
		showPropTab(false);
		showTowerTab(false);
		updateEquip();
		// The levels are compared as strings with "40" to hide the paid max buttons of equipment
		// that is already maxed.
		if (GameData.chengqiangLevel.equals("40")) {
			btnWallMaxLevel.setVisible(false);
		}
		if (GameData.tangongLevel.equals("40")) {
			btnDangongMaxLevel.setVisible(false);
		}
		// Rows must be initialised and renamed before initProp and the height scan below. Renaming
		// gives row 0 "button_propbuy010", and the buy handler parses the suffix "0" back to the
		// row index.
		for (int i = 0; i < list.size(); i++) {
			Component com = list.get(i);
			com.init();
			com.addUITouchListener(this);
			com.getComponent(buttonStr).setName(buttonStr + i);
		}
		initProp();

		// Row heights, read after init, go to Tuodong together with a spacing of 20 scaled by
		// f_zoom.
		int[] coms_height = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			coms_height[i] = (int) (list.get(i).getHeight());
		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), coms_height);
		// Sets the same flags, tab images and panel visibility that the three tab buttons set, so
		// a screen opened on a tab looks as if that tab had been clicked.
		if (type == BUYPROP) {
			isProp = true;
			isEuip = false;
			isTower = false;
			showEquipTab(false);
			showPropTab(true);
			showTowerTab(false);
			setEquipVisible(false);
			setPropVisible(true);
			setTowerVisible(false);
		} else if (type == EQUIP) {
			isProp = false;
			isEuip = true;
			isTower = false;
			showEquipTab(true);
			showPropTab(false);
			showTowerTab(false);
			setEquipVisible(true);
			setPropVisible(false);
			setTowerVisible(false);
		} else {
			isProp = false;
			isEuip = false;
			isTower = true;
			showEquipTab(false);
			showPropTab(false);
			showTowerTab(true);
			setEquipVisible(false);
			setPropVisible(false);
			setTowerVisible(true);
		}
		// While the tutorial runs and step 8 has not begun, the tutorial moves to step 8 stage 0
		// and points at the first row's buy button. It passes the button's right edge and its Y
		// plus 480 * f_zoomy.
		if (!Jiaoxue.instance().isbegin(8) && Jiaoxue.instance().isjiaoxue()) {
			Component mCCButton = list.get(0).getComponent(buttonStr);
			Jiaoxue.instance().next(8, 0, new int[] { (int) (mCCButton.getX() + mCCButton.getWidth()), (int) (mCCButton.getY() + 480f * GameConfig.f_zoomy) }, mCCButton.getName());
		}

		// Tower widgets are filled in every case, even while the tower tab is hidden, so switching
		// tabs needs no extra setup.
		initTower();
		initTowerStar();
		initAdvanceTowerProgressBar();

		// Both strings must equal their maxima, "3" stars and "30" level, before the paid tower
		// max is hidden.
		if (GameData.fangyutaLevel1.equals("3") && GameData.fangyutaLevel2.equals("30")) {
			btnTowerMaxLevel.setVisible(false);
		}
		initLevelupProgressBar01();
		initLevelupProgressBar02();
		initLevelupProgressBar03();

		// Advance price for stage 0 or 1, matching advanceMoney; at stage 2 the label keeps the
		// layout's value.
		CCLabelAtlas advanceMoney = (CCLabelAtlas) ui.getComponent("evonum_0");
		int level1 = getTowerAdvanceIndex();
		if (level1 == 0) {
			advanceMoney.setNumber("5000");
		} else if (level1 == 1) {
			advanceMoney.setNumber("10000");
		}
		setTowerLevelAndPower();
		initTowerText();

		return false;
	}

	//升级力量值与塔的等级
	private void setTowerLevelAndPower() {
		CCLabelAtlas levelNum = (CCLabelAtlas) ui.getComponent("lvnum");
		// The level comes from fangyutaLevel2, and the power shown is Gamefangyuta.getAP()
		// multiplied by 20.
		levelNum.setNumber(String.valueOf(GameData.getfangyutaLevel2()));
		CCLabelAtlas powerNum = (CCLabelAtlas) ui.getComponent("powernum");
		powerNum.setNumber(String.valueOf(Gamefangyuta.getAP() * 20));
	}

	@Override
	public void loadAssetManager() {
		// Only loads assets and builds the layouts; widgets are looked up later in initialize.
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_upgrade_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_gold_ogg);
		ResourceManager.addSound(AudioDef.Sound_buyfail_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_shop_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_InterfaceTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_vinfoTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_towerTexture_atlas);
		ResourceManager.addParticle(ParticleDef.particle_SL_Upgrade_00_p);

		ResourceManager.addParticle(ParticleDef.particle_SL_BigButton_00_p);

		ResourceManager.addParticle(ParticleDef.particle_SL_Button_00_p);
		// The four rows are separate instances of one layout. Only row 0 loads its texture
		// atlases, and release unloads only row 0's.
		for (int i = 0; i < 4; i++) {
			Component com = Component.load(ResourceManager.getFile(CocoUIDef.uijson_propbar_json));
			list.add(com);
			if (i == 0) {
				com.loadAllTextureAtlas(false);
			}
		}
	}

	@Override
	public boolean onKeyUp(int keycode, SocoKeyEvent event) {
		// Key code 4 is the Android back key. It leaves the screen like the back button, except
		// that it is ignored while the tutorial runs and it does not advance the tutorial.
		if (keycode == 4) {
			if (!Jiaoxue.instance().isjiaoxue()) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		// Every event is passed to the main layout and to each row before the drag tracking below.
		ui.onTouchEvent(e);
		for (int i = 0; i < list.size(); i++) {
			list.get(i).onTouchEvent(e);
		}
		//*******************************划动
		if (e.getPointerCount() == 0) {
			if (e.getAction() == 0) {
				tuodongY = (int) (e.getY());
			} else if (e.getAction() == 1) {
				tuodongY = -1;
			} else if (e.getAction() == 2) {
				tuodongY2 += e.getY() - tuodongY;
				tuodongY = (int) (e.getY());
			}
		}
	}

	@Override
	public void onUITouchEvent(Component uiCom, MotionEvent evt) {
		// Leaves the screen. When it was opened from a WorldMap, the tutorial moves to step 8
		// stage 4, pointing at the map's play button.
		if (evt.isUiACTION_UP(uiCom, "shop_button_back")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			if (map != null) {
				Jiaoxue.instance().next(8, 4, map.btnPlay);
			}
		} else if (evt.isUiACTION_UP(uiCom, "shop_button_prop01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			isProp = true;
			isEuip = false;
			isTower = false;
			showEquipTab(false);
			showPropTab(true);
			showTowerTab(false);
			setEquipVisible(false);
			setPropVisible(true);
			setTowerVisible(false);
		} else if (evt.isUiACTION_UP(uiCom, "shop_button_equ01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			isProp = false;
			isEuip = true;
			isTower = false;
			showEquipTab(true);
			showPropTab(false);
			showTowerTab(false);
			setEquipVisible(true);
			setPropVisible(false);
			setTowerVisible(false);
			// Each glow is created on the first visit, and only for equipment still below
			// MAXLevel.
			if (peBtnWall == null && Integer.parseInt(GameData.chengqiangLevel) < MAXLevel) {
				peBtnWall = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
				peBtnWall.setPosition(btnWallMaxLevel.getX() + btnWallMaxLevel.getWidth() / 2, btnWallMaxLevel.getY() + btnWallMaxLevel.getHeight() / 2);
			}
			if (peBtnDangong == null && Integer.parseInt(GameData.tangongLevel) < MAXLevel) {
				peBtnDangong = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
				peBtnDangong.setPosition(btnDangongMaxLevel.getX() + btnDangongMaxLevel.getWidth() / 2, btnDangongMaxLevel.getY() + btnDangongMaxLevel.getHeight() / 2);
			}
			// Opening the equipment tab moves the tutorial to step 8 stage 2, pointing at the wall
			// level-up button.
			Jiaoxue.instance().next(8, 2, (CCButton) ui.getComponent("button_lup01"));
		} else if (evt.isUiACTION_UP(uiCom, "shop_button_tower01")) {
			// Unlike the other two tabs, this one plays no click sound.
			isProp = false;
			isEuip = false;
			isTower = true;
			showEquipTab(false);
			showPropTab(false);
			showTowerTab(true);
			setEquipVisible(false);
			setPropVisible(false);
			setTowerVisible(true);
			// The glow is created only while the tower is not at both 3 stars and level 30.
			if (peBtnTower == null && (!GameData.fangyutaLevel1.equals("3") || !GameData.fangyutaLevel2.equals("30"))) {
				peBtnTower = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BigButton_00_p);
				peBtnTower.setPosition(btnTowerMaxLevel.getX() + btnTowerMaxLevel.getWidth() / 2, btnTowerMaxLevel.getY() + btnTowerMaxLevel.getHeight() / 2);
				ParticleUtil.scaleEffect(peBtnTower, 0.7f);
			}

		} else if (evt.isUiACTION_UP(uiCom, "button_lup01_0")) {
			// Paid one-step max for the wall: the request carries type 14 and the value 150, and
			// nothing changes unless payNotify reports success.
			PayInfo payInfo = new PayInfo();
			payInfo.setType(14);
			payInfo.saveBuy14Params(150);
			Platform.platform.pay(38, PayID.getOrderID(), payInfo, new PaymentListener() {

				@Override
				public void payNotify(boolean paySuccess, String reason) {
					// On success it sets the wall level string to "40" and achievement counter 1
					// to 40, and adds 150 VIP score. If that tier is now complete and not yet
					// flagged, it opens the popup and flags every entry of chengjiucomplete[1].
					// The labels catch up on the next run, which calls updateEquip every frame.
					if (paySuccess) {
						AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
						GameData.chengqiangLevel = "40";
						GameData.Gamechengjiu[1] = 40;
						GameData.addvipScore(150);
						if (!Jiaoxue.instance().isjiaoxue() && UI_accomplete.isCompleted(1)
								&& !GameData.chengjiucomplete[1][UI_accomplete.getIndex(1)]) {
							GameManager.forbidModule(new UI_accomplete(1, true));
							GameData.chengjiucomplete[1][UI_accomplete.getIndex(1)] = true;
							for (int i = 0; i < GameData.chengjiucomplete[1].length; i++) {
								GameData.chengjiucomplete[1][i] = true;
							}
						}
						btnWallMaxLevel.setVisible(false);
						String[] a = { "IAP=" + "城墙一键满级" };
						Platform.platform.collectUserData("GouMaiJiFei", a);
						GameData.getInstance().save();
					}

				}
			});
		} else if (evt.isUiACTION_UP(uiCom, "button_lup01")) {

			//升级
			int moneyUse = getCqLevelupMoney(Integer.valueOf(GameData.chengqiangLevel));
			// The wall level-up costs 100 + 15 * (level + 1)^2, so level 5 costs 100 + 15 * 36 =
			// 640. The shortage dialog appears only when charging applies. While the tutorial runs
			// before step 8 begins, the level-up goes through free, even with too few coins.
			if (GameData.getmoney() < moneyUse && (Jiaoxue.instance().isbegin(8) || !Jiaoxue.instance().isjiaoxue())) {
				GameManager.forbidModule(new UI_noEnoughCion());
				AudioUtil.PlaySound(AudioDef.Sound_buyfail_ogg);
			} else {
				// At level 40 or above a press does nothing.
				if (Integer.valueOf(GameData.chengqiangLevel) < MAXLevel) {
					AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
					int level1 = Integer.valueOf(GameData.chengqiangLevel) + 1;
					GameData.chengqiangLevel = String.valueOf(level1);
					//扣金币，对应成就加1
					if (Jiaoxue.instance().isbegin(8) || !Jiaoxue.instance().isjiaoxue()) {
						GameData.addmoney(-moneyUse, false);
					}
					// Achievement counter 1 rises by one with each level and is saved before the
					// completion check.
					GameData.Gamechengjiu[1] = GameData.Gamechengjiu[1] + 1;
					GameData.getInstance().save();

					// The completion popup is skipped during the tutorial. The tier is flagged and
					// saved before the popup opens.
					if (!Jiaoxue.instance().isjiaoxue() && UI_accomplete.isCompleted(1)
							&& !GameData.chengjiucomplete[1][UI_accomplete.getIndex(1)]) {
						GameData.chengjiucomplete[1][UI_accomplete.getIndex(1)] = true;
						GameData.getInstance().save();
						GameManager.forbidModule(new UI_accomplete(1));
					}
					String[] a = { "item=ChengQiangShengJi-" + level1 };
					Platform.platform.collectUserData("propUsed", a);
					GameData.mandi(6, "ShengJiChengQiang");
					// A wall level-up moves the tutorial to step 8 stage 3, pointing at the back
					// button.
					Jiaoxue.instance().next(8, 3, (CCButton) ui.getComponent("shop_button_back"));
				}
			}

		} else if (evt.isUiACTION_UP(uiCom, "button_lup02_0")) {
			// Paid one-step max for tangong: type 15 and the value 150. The flow matches the
			// wall's, except that the VIP score is added after the achievement check.
			PayInfo payInfo = new PayInfo();
			payInfo.setType(15);
			payInfo.saveBuy14Params(150);
			Platform.platform.pay(37, PayID.getOrderID(), payInfo, new PaymentListener() {

				@Override
				public void payNotify(boolean paySuccess, String reason) {
					if (paySuccess) {
						AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
						GameData.tangongLevel = "40";
						GameData.Gamechengjiu[0] = 40;
						if (!Jiaoxue.instance().isjiaoxue() && UI_accomplete.isCompleted(0)
								&& !GameData.chengjiucomplete[0][UI_accomplete.getIndex(0)]) {
							GameManager.forbidModule(new UI_accomplete(0, true));
							GameData.chengjiucomplete[0][UI_accomplete.getIndex(0)] = true;
							for (int i = 0; i < GameData.chengjiucomplete[0].length; i++) {
								GameData.chengjiucomplete[0][i] = true;
							}
						}
						GameData.addvipScore(150);
						btnDangongMaxLevel.setVisible(false);
						String[] a = { "IAP=" + "弹弓一键满级" };
						Platform.platform.collectUserData("GouMaiJiFei", a);
						GameData.getInstance().save();

					}
				}
			});
		} else if (evt.isUiACTION_UP(uiCom, "button_lup02")) {
			//升级
			int moneyDg = getDgLevelupMoney(Integer.valueOf(GameData.tangongLevel));
			// The tangong level-up costs 125 + 20 * (level + 1)^2, so level 5 costs 125 + 720 =
			// 845. Unlike the wall, there is no tutorial exemption: coins are checked and always
			// deducted.
			if (GameData.getmoney() >= moneyDg) {
				int levelMax = MAXLevel;
				if (Integer.valueOf(GameData.tangongLevel) < levelMax) {
					AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
					int level = Integer.valueOf(GameData.tangongLevel) + 1;
					GameData.tangongLevel = String.valueOf(level);
					GameData.addmoney(-moneyDg, false);
					//成就加1
					GameData.Gamechengjiu[0] = GameData.Gamechengjiu[0] + 1;
					GameData.getInstance().save();

					if (!Jiaoxue.instance().isjiaoxue() && UI_accomplete.isCompleted(0)
							&& !GameData.chengjiucomplete[0][UI_accomplete.getIndex(0)]) {
						GameData.chengjiucomplete[0][UI_accomplete.getIndex(0)] = true;
						GameData.getInstance().save();
						GameManager.forbidModule(new UI_accomplete(0));
					}
					// The tutorial moves to step 8 stage 4, pointing at this same button.
					Jiaoxue.instance().next(8, 4, (CCButton) ui.getComponent("button_lup02"));
					String[] a = { "item=DanGongShengJi-" + level };
					Platform.platform.collectUserData("propUsed", a);
					GameData.mandi(7, "ShengJiDanGong");
				}
			} else {
				AudioUtil.PlaySound(AudioDef.Sound_buyfail_ogg);
				GameManager.forbidModule(new UI_noEnoughCion());
			}
		} else if (evt.startWithUiACTION_UP(uiCom, buttonStr)) {

			//购买
			int i = Integer.parseInt(uiCom.getName().substring(buttonStr.length()));
			// The parsed suffix is the row, mapped to an item type with the same table as
			// initProp; row 2 maps to type 1, which costs 20 gems. This local type shadows the
			// field that holds the opening tab.
			int propindex[] = { 2, 0, 1, 3 };
			int type = propindex[i];
			int price = getPriceOfProp(type);
			System.out.println("价格" + price + "       " + type + "      mony=" + GameData.getmoney());
			// Types 1 and 2 are bought with gems, the rest with coins. Each buy adds one item, and
			// the currency is deducted only when charging applies, so during the tutorial before
			// step 8 begins the item is free.
			if (type == 1 || type == 2) {
				if (GameData.getgem() < price && (Jiaoxue.instance().isbegin(8) || !Jiaoxue.instance().isjiaoxue())) {
					AudioUtil.PlaySound(AudioDef.Sound_buyfail_ogg);
					GameManager.forbidModule(new UI_noEnoughDiamond());
				} else {
					AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
					GameData.addItem(type, 1, false);
					if (Jiaoxue.instance().isbegin(8) || !Jiaoxue.instance().isjiaoxue()) {
						GameData.addgem(-price, false);
					}
					String[] a = { "item=" + GameData.GameItemName[type] };
					Platform.platform.collectUserData("purchaseMadeShop", a);
					GameData.mandi(9, "NongChangShangDian");
					GameData.getInstance().save();
					// Each successful buy moves the tutorial to step 8 stage 1, pointing at the
					// equipment tab.
					Jiaoxue.instance().next(8, 1, (CCButton) ui.getComponent("shop_button_equ01"));
				}
			} else {
				if (GameData.getmoney() < price && (Jiaoxue.instance().isbegin(8) || !Jiaoxue.instance().isjiaoxue())) {
					AudioUtil.PlaySound(AudioDef.Sound_buyfail_ogg);
					GameManager.forbidModule(new UI_noEnoughCion());
				} else {
					AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
					GameData.addItem(type, 1, false);
					if (Jiaoxue.instance().isbegin(8) || !Jiaoxue.instance().isjiaoxue()) {
						GameData.addmoney(-price, false);
					}
					String[] a = { "item=" + GameData.GameItemName[type] };
					Platform.platform.collectUserData("purchaseMadeShop", a);
					GameData.mandi(9, "NongChangShangDian");
					GameData.getInstance().save();
					Jiaoxue.instance().next(8, 1, (CCButton) ui.getComponent("shop_button_equ01"));
				}
			}
		} else if (evt.isUiACTION_UP(uiCom, "button_addcoin")) {
			//商店界面的加号
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The coin top-up opens with argument 0 and the diamond top-up below with 1.
			GameManager.forbidModule(new UI_chongzhi(0));

		} else if (evt.isUiACTION_UP(uiCom, UIStr.json_public_name_button_adddiamand)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chongzhi(1));
		} else if (evt.isUiACTION_UP(uiCom, "tevo01_button")) {
			//进阶
			if (canAdvance()) {
				// Order matters. The flag is set before updateMaterialUI, so
				// initLevelupProgressBar03 sees the stage cap with GameData.sign set and resets
				// fangyutaLevel2 to 1, and the stage index is read before the star is added.
				// Example at one star, level 10: the level becomes 1, the tower has 2 stars, and
				// 20 of item 45 plus 5000 coins are spent.
				GameData.sign = true;
				int level1 = getTowerAdvanceIndex();
				// Shows the old skin first; the second initTower call after the switch shows the
				// new star's skin.
				initTower();
				switch (level1) {
				case 0:
					updateMaterialUI();
					GameData.addfangyutaLevel1(1, false);
					GameData.addItem(45, -stoneAdvance[0], false);
					GameData.addmoney(-advanceMoney[0], false);
					initTowerStar();
					initAdvanceTowerProgressBar();
					// After leaving stage 0, the next advance costs advanceMoney[1], 10000. The
					// stage 1 case leaves the label as it is, because stage 2 has no advance.
					CCLabelAtlas advanceMoney0 = (CCLabelAtlas) ui.getComponent("evonum_0");
					advanceMoney0.setNumber("10000");
					break;
				case 1:
					updateMaterialUI();
					GameData.addfangyutaLevel1(1, false);
					GameData.addItem(45, -stoneAdvance[1], false);
					GameData.addmoney(-advanceMoney[1], false);
					initTowerStar();
					initAdvanceTowerProgressBar();
					break;
				}
				setTowerLevelAndPower();
				// The burst is taken from the pool again and placed under the tower image, 22 *
				// f_zoom below its Y.
				pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
				pe.setPosition(tower.getX() + tower.getWidth() / 2, tower.getY() - 22 * GameConfig.f_zoom);
				AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
				initTowerText();
				initTower();
				isMaxStars();
				String[] a = { "level=" + GameData.getfangyutaLevel1() + "-" + GameData.getfangyutaLevel2() };
				Platform.platform.collectUserData("FangYuTaShengJi", a);
				GameData.getInstance().save();
			} else {
				System.out.println("进阶条件不足");
				// Picks the dialog for the first missing condition: item 45, then coins, and
				// otherwise REASON_JINJIE, which covers a set GameData.sign. stoneAdvance has
				// entries for stages 0 and 1 only, and initAdvanceTowerProgressBar hides this
				// button at stage 2.
				int level1 = getTowerAdvanceIndex();
				if (GameData.getItemNum(45) < stoneAdvance[level1]) {
					GameManager.forbidModule(new UI_towerDialog(UI_towerDialog.NOENOUGH_JINGTI));
				} else if (GameData.getmoney() < advanceMoney[level1]) {
					GameManager.forbidModule(new UI_noEnoughCion());
				} else {
					GameManager.forbidModule(new UI_towerDialog(UI_towerDialog.REASON_JINJIE));
				}

			}

		} else if (evt.isUiACTION_UP(uiCom, "max_button")) {
			//塔的一键到顶
			PayInfo payInfo = new PayInfo();
			// Paid one-step max for the tower: type 16 and the value 200.
			payInfo.setType(16);
			payInfo.saveBuy14Params(200);
			Platform.platform.pay(36, PayID.getOrderID(), payInfo, new PaymentListener() {

				@Override
				public void payNotify(boolean paySuccess, String reason) {
					// On success it sets 3 stars and level 30, redraws every tower widget and then
					// hides the max button directly. GameData.sign is not changed here.
					if (paySuccess) {
						GameData.addvipScore(200);
						pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
						pe.setPosition(tower.getX() + tower.getWidth() / 2, tower.getY() - 22 * GameConfig.f_zoom);
						AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
						GameData.setfangyutaLevel1(3, false);
						GameData.setfangyutaLevel2(30, false);
						setTowerLevelAndPower();
						initLevelupProgressBar01();
						initLevelupProgressBar02();
						initLevelupProgressBar03();
						initTowerStar();
						initAdvanceTowerProgressBar();
						initTowerText();
						initTower();
						btnTowerMaxLevel.setVisible(false);
						String[] a = { "IAP=" + "塔一键顶级" };
						Platform.platform.collectUserData("GouMaiJiFei", a);
						GameData.getInstance().save();
					}

				}
			});

		} else if (evt.isUiACTION_UP(uiCom, "tlv01_button")) {
			//等级提升
			int level1 = getTowerAdvanceIndex();
			// A level-up needs three things: GameData.sign set by an earlier advance, a level
			// below the stage's advanceLevel entry (10, 15 or 30), and two each of the stage's
			// three materials. Each updateAdvanceData call spends the materials and adds one
			// level.
			if (GameData.sign && GameData.getfangyutaLevel2() < advanceLevel[level1] && isEnoughMaterial(level1)) {
				switch (level1) {
				case 0:
					updateAdvanceData1();
					GameData.mandi(29, "ShengJiQingNu");
					break;
				case 1:
					updateAdvanceData2();
					GameData.mandi(30, "ShengJiZhongNu");
					break;
				case 2:
					updateAdvanceData3();
					GameData.mandi(31, "ShengJiNuPao");
					break;
				}
				setTowerLevelAndPower();
				pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
				pe.setPosition(tower.getX() + tower.getWidth() / 2, tower.getY() - 22 * GameConfig.f_zoom);
				AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
				// Bars are redrawn after the level changes. At stages 0 and 1 the flag is already
				// cleared at the cap, so bar 03 does not reset the level here; at stage 2 the flag
				// stays set, so reaching 30 makes the bars show full and hides the level-up
				// button.
				initLevelupProgressBar01();
				initLevelupProgressBar02();
				initLevelupProgressBar03();
				String[] a = { "level=" + GameData.getfangyutaLevel1() + "-" + GameData.getfangyutaLevel2() };
				Platform.platform.collectUserData("FangYuTaShengJi", a);
				GameData.getInstance().save();
			} else {
				System.out.println("升级条件不足");
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				// With the flag set and enough materials, the only failure left is the stage cap,
				// and only the click sound plays.
				if (GameData.sign == false) {
					GameManager.forbidModule(new UI_towerDialog(UI_towerDialog.REASON_LEVELUP));
				} else if (!isEnoughMaterial(level1)) {
					GameManager.forbidModule(new UI_towerDialog(UI_towerDialog.NOENKOUGH_CAILIAO));
				}

			}

		} else if (evt.isUiACTION_UP(uiCom, "evom")) {
			//晶石材料百科
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Item 45 is the advance material. The three slot buttons below open the item that
			// getTypeByAdvance gives for the current stage.
			GameManager.forbidModule(new UI_materialDialog(45));
		} else if (evt.isUiACTION_UP(uiCom, "mtbar01m")) {
			//1级材料百科
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int level1 = getTowerAdvanceIndex();
			GameManager.forbidModule(new UI_materialDialog(getTypeByAdvance(level1, 1)));
		} else if (evt.isUiACTION_UP(uiCom, "mtbar02m")) {
			//2级材料百科
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int level1 = getTowerAdvanceIndex();
			GameManager.forbidModule(new UI_materialDialog(getTypeByAdvance(level1, 2)));
		} else if (evt.isUiACTION_UP(uiCom, "mtbar03m")) {
			//3级材料百科
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int level1 = getTowerAdvanceIndex();
			GameManager.forbidModule(new UI_materialDialog(getTypeByAdvance(level1, 3)));
		}
	}

	//刷新各材料进度条
	public void updateMaterialUI() {
		// Order matters: bar 03 may reset fangyutaLevel2, so bars 01 and 02 must read it first to
		// show the next stage's materials during an advance.
		initLevelupProgressBar01();
		initLevelupProgressBar02();
		initLevelupProgressBar03();
	}

	private void updateAdvanceData3() {
		// Stage 2 spends two each of items 42 to 44 and never clears GameData.sign, so level-ups
		// continue until advanceLevel[2], 30, stops them.
		GameData.addItem(42, -2, false);
		GameData.addItem(43, -2, false);
		GameData.addItem(44, -2, false);
		GameData.addfangyutaLevel2(1, false);
	}

	private void updateAdvanceData2() {
		// Stage 1 spends items 41 to 43. Reaching 15 clears the flag, which ends level-ups and
		// lets canAdvance pass again.
		GameData.addItem(41, -2, false);
		GameData.addItem(42, -2, false);
		GameData.addItem(43, -2, false);
		GameData.addfangyutaLevel2(1, false);
		if (GameData.getfangyutaLevel2() == JIEDUAN2) {
			GameData.sign = false;
		}
	}

	private void updateAdvanceData1() {
		// Stage 0 spends items 40 to 42; a level-up from 9 reaches 10 = JIEDUAN1 and clears the
		// flag.
		GameData.addItem(40, -2, false);
		GameData.addItem(41, -2, false);
		GameData.addItem(42, -2, false);
		GameData.addfangyutaLevel2(1, false);
		if (GameData.getfangyutaLevel2() == JIEDUAN1) {
			GameData.sign = false;
		}
	}

	//弹弓升级所需金币
	public int getDgLevelupMoney(int number) {
		// number is the current level: 0 gives 125 + 20 * 1 = 145, and 39 gives 125 + 20 * 1600 =
		// 32125.
		int costDgLevel = 1 + number;
		int DgLevel = 125 + 20 * costDgLevel * costDgLevel;
		return DgLevel;
	}

	//城墙升级所需金币
	public int getCqLevelupMoney(int number) {
		// number is the current level: 0 gives 115, and 39 gives 100 + 15 * 1600 = 24100.
		int costCqLevel = 1 + number;
		int CqLevel = 100 + 15 * costCqLevel * costCqLevel;
		return CqLevel;
	}

	@Override
	public void paint() {
		ui.paint();
		DrawUtil.batchEnd();
		float height = 110 * GameConfig.f_zoomy;
		// The item rows are clipped to a band from 110 * f_zoomy up to 580 * f_zoomy; the clip is
		// ended only if clipBegin returned true.
		boolean b = DrawUtil.clipBegin(0, height, GameConfig.SW, 580 * GameConfig.f_zoomy - height);
		int y = 0;
		// Rows are stacked downward from 560 * f_zoomy - height, each one row height plus 10 *
		// f_zoom below the last, and all are shifted by the scroll offset tuodongY2.
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			Component com = list.get(i);
			// Spring-back runs once per frame, on row 0, while the pointer is up. If the rows are
			// taller than the viewport, an offset below 0 or beyond the overflow moves back by 10
			// * f_zoomy per frame and is clamped; otherwise the offset is reset to 0. Example with
			// both zooms 1 and rows 100 high: the total is 4 * 110 = 440 and the viewport is 560 -
			// 110 = 450, so the list cannot scroll.
			if (tuodongY == -1 && i == 0) {
				float all_height = (com.getHeight() + 10 * GameConfig.f_zoom) * tuodong.jiedian.length;
				if (all_height > 560 * GameConfig.f_zoomy - height) {
					if (tuodongY2 < 0) {
						tuodongY2 += 10 * GameConfig.f_zoomy;
						if (tuodongY2 > 0) {
							tuodongY2 = 0;
						}
					} else if (tuodongY2 > all_height - (560 * GameConfig.f_zoomy - height)) {
						tuodongY2 -= 10 * GameConfig.f_zoomy;
						if (tuodongY2 < all_height - (560 * GameConfig.f_zoomy - height)) {
							tuodongY2 = all_height - (560 * GameConfig.f_zoomy - height);
						}
					}
				} else {
					tuodongY2 = 0;
				}
			}
			int posY = (int) (560 * GameConfig.f_zoomy - height - y + tuodongY2);
			// Each row is centred horizontally on the screen width.
			com.setWorldXY(((GameConfig.SW - com.getWidth()) / 2), posY);
			com.paint();
			y = (int) (y + (com.getHeight() + 10 * GameConfig.f_zoom));
		}
		if (b) {
			DrawUtil.clipEnd();
		}

		// Particles are drawn after the clip ends, only for the active tab, and each glow stops
		// once its target is maxed.
		if (isTower) {
			if (pe != null) {
				ParticleUtil.draw(pe);
			}
			if (peBtnTower != null && (GameData.getfangyutaLevel1() < 3 || GameData.getfangyutaLevel2() < 30)) {
				ParticleUtil.draw(peBtnTower);
			}
		} else if (isEuip) {
			if (peBtnDangong != null && Integer.parseInt(GameData.tangongLevel) < MAXLevel) {
				ParticleUtil.draw(peBtnDangong);
			}
			if (peBtnWall != null && Integer.parseInt(GameData.chengqiangLevel) < MAXLevel) {
				ParticleUtil.draw(peBtnWall);
			}
		}
	}

	@Override
	public void release() {
		// Mirrors loadAssetManager; the row atlases are released through row 0 only, as they were
		// loaded.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_upgrade_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_gold_ogg);
		ResourceManager.unload(AudioDef.Sound_buyfail_ogg);
		ui.unLoadAllTextureAtlas();
		list.get(0).unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_InterfaceTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_vinfoTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_towerTexture_atlas);
		ResourceManager.unload(ParticleDef.particle_SL_Upgrade_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_BigButton_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_Button_00_p);
	}

	/**
	 * Last pointer Y during a drag, or -1 after release. It starts at 0, so paint's spring-back
	 * waits for the first release.
	 */
	float tuodongY;
	/**
	 * Scroll offset added to each row's Y in paint; onTouchEvent changes it while dragging and
	 * paint pulls it back into range.
	 */
	float tuodongY2;

	@Override
	public void run() {
		//更新金币和钻石
		updateMoney();
		// Per-frame refresh: only the active tab's widgets are updated, while the tower tab's red
		// dot follows isCanlevelup whichever tab is shown.
		tuodong.run();
		if (isProp) {
			updateProp();
		} else if (isEuip) {
			updateEquip();
		} else {
			updateTower();
		}
		if (isCanlevelup()) {
			dotTower.setVisible(true);
		} else {
			dotTower.setVisible(false);
		}

	}

	public void showPropTab(boolean visible) {
		// The selected tab shows its highlighted image and hides its button; the two tab methods
		// below work the same way.
		btnTabProp.setVisible(!visible);
		imgTabProp.setVisible(visible);
	}

	public void showEquipTab(boolean visible) {
		btnTabEquip.setVisible(!visible);
		imgTabEquip.setVisible(visible);
	}

	public void showTowerTab(boolean visible) {
		btnTabTower.setVisible(!visible);
		imgTabTower.setVisible(visible);
	}

	public void updateMoney() {
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));

	}

	public void setPropVisible(boolean visible) {
		// Shows or hides all four item rows together.
		for (int i = 0; i < list.size(); i++) {
			Component com = list.get(i);
			com.setVisible(visible);
		}
	}

	public void setEquipVisible(boolean visible) {
		dgPanel.setVisible(visible);
		cqPanel.setVisible(visible);
	}

	public void setTowerVisible(boolean visible) {
		towerPanel.setVisible(visible);
	}

	public void updateEquip() {
		// Runs from initialize and then every frame while the equipment tab is active; this is how
		// level changes made by the handlers reach the labels.
		updateMoney();
		if (Integer.valueOf(GameData.chengqiangLevel) < MAXLevel) {
			btnCqLevelup.setVisible(true);

		} else {
			btnCqLevelup.setVisible(false);
			btnWallMaxLevel.setVisible(false);
		}
		// The art tier is (level - 1) / 10: levels 1 to 10 give 0, 11 to 20 give 1, and 40 gives
		// 3.
		atlasRegioncq = cqAtlasRegion[(Integer.valueOf(GameData.chengqiangLevel) - 1) / 10];
		imgCqLeft.setAtlasRegion(atlasRegioncq);
		imgCqRight.setAtlasRegion(atlasRegioncq);
		imgCqRight.setFlipX(true);

		if (Integer.valueOf(GameData.chengqiangLevel) < MAXLevel) {
			// The price shows 0 under the same tutorial condition that makes the wall level-up
			// free.
			if (Jiaoxue.instance().isbegin(8) || !Jiaoxue.instance().isjiaoxue()) {
				cqLevelupPrice.setNumber(String.valueOf(getCqLevelupMoney(Integer.valueOf(GameData.chengqiangLevel))));
			} else {
				cqLevelupPrice.setNumber("0");
			}
			cqLevelupPrice.setVisible(true);
			cqLevel.setNumber(String.valueOf(Integer.valueOf(GameData.chengqiangLevel)));
			// The HP figure is (getchengqiangLevel() * 10 + 40) multiplied by
			// GameData.chengqiangHP, truncated to int.
			cqAddHP.setNumber("" + (int) ((GameData.getchengqiangLevel() * 10 + 40) * GameData.chengqiangHP));
		} else {
			cqLevelupPrice.setVisible(false);
			cqLevel.setNumber(String.valueOf(Integer.valueOf(GameData.chengqiangLevel)));
			cqAddHP.setNumber("" + (int) ((GameData.getchengqiangLevel() * 10 + 40) * GameData.chengqiangHP));
		}

		if (Integer.valueOf(GameData.tangongLevel) < MAXLevel) {
			btnDgLevelup.setVisible(true);
		} else {
			btnDgLevelup.setVisible(false);
			btnDangongMaxLevel.setVisible(false);
		}

		atlasRegiondg = dgAtlasRegion[(Integer.valueOf(GameData.tangongLevel) - 1) / 10];
		imgDg.setAtlasRegion(atlasRegiondg);
		float attribute;
		// Below the cap, the attribute previews the next level, (level + 1) * 0.5; at the cap it
		// is level * 0.5, which is 20.
		if (Integer.valueOf(GameData.tangongLevel) < MAXLevel) {
			dgLevelupPrice.setNumber(String.valueOf(getDgLevelupMoney(Integer.valueOf(GameData.tangongLevel))));
			dgLevel.setNumber(String.valueOf(Integer.valueOf(GameData.tangongLevel)));
			attribute = (Integer.valueOf(GameData.tangongLevel) + 1) * 0.5f;
		} else {
			dgLevelupPrice.setVisible(false);
			dgLevel.setNumber(String.valueOf(Integer.valueOf(GameData.tangongLevel)));
			attribute = Integer.valueOf(GameData.tangongLevel) * 0.5f;
		}

		// The value is split into a whole part and tenths for two labels: level 4 previews 2.5,
		// shown as 2 and 5. Only halves occur, so the tenths digit is 0 or 5.
		int tempAttribute1 = (int) attribute;
		int tempAttribute2 = (int) ((attribute - tempAttribute1) * 10);
		// dgAttribute1 is re-centred on its old midpoint after its digit count changes.
		float x = dgAttribute1.getX() + dgAttribute1.getWidth() / 2;
		dgAttribute1.setNumber(String.valueOf(tempAttribute1));
		dgAttribute1.setX((x - dgAttribute1.getWidth() / 2));
		dgAttribute2.setNumber(String.valueOf(tempAttribute2));
		// Each glow loops: it is restarted when finished and otherwise advanced one step, and
		// paint draws it.
		if (peBtnDangong != null && Integer.parseInt(GameData.tangongLevel) != MAXLevel) {
			if (peBtnDangong.isComplete()) {
				peBtnDangong.start();
			} else {
				ParticleUtil.update(peBtnDangong);
			}
		}
		if (peBtnWall != null && Integer.parseInt(GameData.chengqiangLevel) != MAXLevel) {
			if (peBtnWall.isComplete()) {
				peBtnWall.start();
			} else {
				ParticleUtil.update(peBtnWall);
			}
		}

	}
}
