/*
 * Shows the end-of-level result screen. loadAssetManager loads the layout, sounds and Spine
 * skeletons. initialize fills the widgets through getImg, records stars, opens following levels
 * and rewards, queues popups and saves GameData. After that, run drives a frame-by-frame intro
 * through updatePlay, and paint draws the layout with the animations on top. The intro is a state
 * machine held in play_step, with count as its frame counter. Whether the level was won and
 * whether guanka2 + 1 is below 1001 decide which skeletons are loaded, built, drawn and unloaded,
 * so loadAssetManager, initSpine, paint and release must apply the same tests.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_Game_levelSuccess extends com.fentera.GameEngine.Module {

	private Component ui;
	/**
	 * Counts run() calls so that the ad request happens only on the second call.
	 */
	private int adFrame = 0;
	boolean isWin;
	private CCButton btnNextBtn;
	/**
	 * Filled in getImg with the restart, ss and next buttons in that order; updatePlay slides them
	 * in by array index, so this order is the order of the animation.
	 */
	private CCButton[] btnMenu;
	private CCButton btnShop;
	private CCLabelAtlas goldNum, gemNum, hpNum, leftTimeNum_min,
			leftTimeNum_sec;
	/**
	 * Made visible in updatePlay when a lost level numbered below 1001 finishes its button intro.
	 */
	private CCImageView imgLost;

	/**
	 * Each pair is an empty and a full star image for one goal; outside game_type 6, getImg shows
	 * exactly one image of each pair, and inside it hides both.
	 */
	CCImageView star_hp, star_hp_full, star_hit, star_hit_full, star_time,
			star_time_full;

	/**
	 * Current intro state, one of the PLAY_ constants; it only moves forward, from PLAY_START to
	 * PLAY_STEP2, then PLAY_STEP3, then PLAY_END.
	 */
	int play_step;
	/**
	 * Alpha added per frame on a 0-255 scale; at 16 per frame the alpha reaches full opacity when
	 * count hits 16, which is the 17th frame of a fade.
	 */
	final float color_step = 16;
	/**
	 * Distance a menu button rises per frame, scaled by the vertical zoom factor.
	 */
	final float MENU_STEP = 30 * GameConfig.f_zoomy;

	final int PLAY_START = 0;
	final int PLAY_STEP1 = 1;
	final int PLAY_STEP2 = 2;
	final int PLAY_STEP3 = 3;
	final int PLAY_END = 4;
	private SpineUtil winlingSpine;
	private SpineUtil avatarSpine;
	private SpineUtil starSpine;

	/**
	 * Results from the constructor: stars earned (1 to 3 select a star animation, anything else
	 * the no-star one), coins, remaining defence hp, time left (which getImg treats as
	 * milliseconds), hit value and gems.
	 */
	int star, getMoneny, defence_hp, leftTime, _hit, _gem;
	/**
	 * istishi true means the free-time tip is already handled or skipped; isaccomplete1 to 4 mark
	 * achievements 2, 3, 6 and 7 newly completed in initialize, for updatePlay to announce.
	 */
	boolean istishi, isaccomplete1, isaccomplete2, isaccomplete3,
			isaccomplete4;
	private CCLabelAtlas hitLabelatlas;
	/**
	 * count is incremented at the end of every updatePlay and reset when a fade ends; star_step
	 * counts the star sounds already played, from 0 to 3.
	 */
	int count, star_step = 0;

	/**
	 * Only stores the results; no UI or assets are touched until loadAssetManager and initialize
	 * run. istishi starts true in istianti mode, so the free-time tip is never shown there.
	 */
	public UI_Game_levelSuccess(boolean isWin, int star, int hit,
			int getMoneny, int gem, int defence_hp, int leftTime) {
		this.isWin = isWin;
		this.star = star;
		this.getMoneny = getMoneny;
		this.defence_hp = defence_hp;
		this.leftTime = leftTime;
		_hit = hit;
		_gem = gem;
		if (GameBegin.istianti) {
			istishi = true;
		} else {
			istishi = false;
		}
		isaccomplete1 = false;
		isaccomplete2 = false;
	}

	/**
	 * Must run after getImg, which creates btnMenu. It shifts each menu button by minus its own y
	 * plus height so it starts away from its resting offset of 0. It also clears the alpha of the
	 * shop button and of the whole layout so both can fade in.
	 */
	private void initPlay() {
		for (int i = 0; i < btnMenu.length; i++) {
			btnMenu[i].setWorldXY(0, -btnMenu[i].getY() - btnMenu[i].getHeight());
		}

		btnShop.setAlpha(0);
		ui.setAlpha(0);

		play_step = PLAY_START;
	}

	/**
	 * Builds the Spine players that match what loadAssetManager loaded. A lost level below 1001
	 * gets only the lose avatar; other cases get the win avatar and the win animation, plus the
	 * star animation when guanka2 + 1 is below 1001. starSpine stays null otherwise, which
	 * updatePlay and paint check before using it.
	 */
	private void initSpine() {
		avatarSpine = new SpineUtil();
		if (!isWin && GameData.guanka2 + 1 < 1001) {
			// lose
			avatarSpine.init(SpineDef.spine_NPC_MimiA_json,
					SpineDef.NPC_MimiA_skill2);
		} else {
			if (GameData.guanka2 + 1 < 1001) {
				// win
				if (star == 3) {
					avatarSpine.init(SpineDef.spine_PC_TomatoD_json,
							SpineDef.PC_TomatoD_celebrate2);
				} else {
					avatarSpine.init(SpineDef.spine_PC_TomatoD_json,
							SpineDef.PC_TomatoD_celebrate);
				}

				starSpine = new SpineUtil();
				String path = null;
				// The star track is started once without looping, so its isComplete can end
				// PLAY_STEP3.
				if (star == 1) {
					path = SpineDef.SL_Samsung_00;
				} else if (star == 2) {
					path = SpineDef.SL_Samsung_01;
				} else if (star == 3) {
					path = SpineDef.SL_Samsung_02;
				} else {
					// 无星
					path = SpineDef.SL_Samsung_03;
				}

				starSpine.init(SpineDef.spine_SL_Samsung_json, path);
				starSpine.setAction(path, false, null);
			}else{
				avatarSpine.init(SpineDef.spine_PC_TomatoD_json,
						SpineDef.PC_TomatoD_celebrate);
			}

			winlingSpine = new SpineUtil();
			winlingSpine.init(SpineDef.spine_win_json,
					SpineDef.win_animation);
		}
	}

	/**
	 * Called once per run() to advance the intro.
	 */
	private void updatePlay() {
		// Anchor for all animations: the horizontal centre of the screen and a thirtieth of the
		// screen height off the vertical centre, moved by 20 zoom units on pads.
		float x = GameConfig.SW / 2;
		float y = GameConfig.SH / 2 + GameConfig.SH / 30;
		if (GameData.ispad()) {
			y -= 20 * GameConfig.f_zoom;
		}
		switch (play_step) {
		case PLAY_START:
			// Alpha goes 0, 16, 32 up to 240 and is capped at 255 when count reaches 16; at that
			// point PLAY_START moves straight to PLAY_STEP2.
			float delta = 255 > count * color_step ? count * color_step : 255;
			ui.setAlpha(delta / 255);

			if (delta / 255 == 1) {
				// count must be reset so the next fade starts again from zero.
				count = 0;
				play_step = PLAY_STEP2;
			}
			break;

		case PLAY_STEP1:
			float delta1 = 255 > count * color_step ? count * color_step : 255;
			if (delta1 / 255 == 1) {
				count = 0;
				play_step = PLAY_STEP2;
			}
			break;

		case PLAY_STEP2:
			float delta2 = 255 > count * color_step ? count * color_step : 255;
			btnShop.setAlpha(delta2 / 255);

			boolean isComplete = true;
			// Buttons rise one at a time. The first button still more than MENU_STEP short of 0
			// moves and ends the loop, and buttons before it are snapped to exactly 0. Example
			// with a step of 30: a button at -50 moves to -20; on the next frame -20 + 30 is not
			// below 0, so it snaps to 0 and the next button starts.
			for (int i = 0; i < btnMenu.length; i++) {
				if (btnMenu[i].getWorldY() + MENU_STEP < 0) {
					btnMenu[i].setWorldXY(0, btnMenu[i].getWorldY()
							+ MENU_STEP);
					isComplete = false;
					break;
				}else{
					btnMenu[i].setWorldXY(0, 0);
				}
			}

			// Waits for both the shop fade and all slides to finish. The lose image and failure
			// sound fire only once, because the state changes in the same step.
			if (delta2 / 255 == 1 && isComplete) {
				play_step = PLAY_STEP3;

				avatarSpine.update(x, y, 2.7f, 2.7f, 0, false, false, null);

				if (!isWin && GameData.guanka2 + 1 < 1001) {
					imgLost.setVisible(true);
					AudioUtil.PlaySound(AudioDef.Sound_failure_ogg);
				}
			}
			break;

		case PLAY_STEP3:
			// Only a won level that has a star animation leaves this state, when that non-looping
			// animation completes. In every other case execution stays here, and the missing break
			// makes the PLAY_END work run every frame as well.
			if (isWin && starSpine != null) {
				if (starSpine.isComplete()) {
					if (star >= 1) {
						AudioUtil.PlaySound(AudioDef.Sound_clearance_ogg);
					}
					play_step = PLAY_END;
				}
			}
		case PLAY_END:
			if (isWin || GameData.guanka2 + 1 >= 1001) {
				if (GameData.guanka2 + 1 < 1001) {
				starSpine.update(x, y + GameConfig.SH / 10, 1f, 1f, 0,
						false, false, null);
				// One sound per third of the star animation, at most one per frame, with star_step
				// preventing repeats. Example: progress 0.1 plays star1, a later frame at 0.45
				// plays star2, and one at 0.8 plays star3.
				if (star > 0) {
					if (star_step == 0 && starSpine.getPercentage() <= 0.3) {
						star_step++;
						AudioUtil.PlaySound(AudioDef.Sound_star1_ogg);
					} else if (star_step == 1 && starSpine.getPercentage() > 0.3
							&& starSpine.getPercentage() <= 0.6) {
						star_step++;
						AudioUtil.PlaySound(AudioDef.Sound_star2_ogg);
					} else if (star_step == 2 && starSpine.getPercentage() > 0.6
							&& starSpine.getPercentage() <= 1) {
						star_step++;
						AudioUtil.PlaySound(AudioDef.Sound_star3_ogg);
					}
					winlingSpine.update(x, y + GameConfig.SH / 30, 1f, 1f,
							0, false, false, null);
				}
			}
			}

			// From here on the avatar is updated every frame at scale 2, after the single 2.7 call
			// made when entering this phase.
			avatarSpine.update(x, y, 2f, 2f, 0, false, false, null);
			// At most one popup opens per frame, in this priority order, and each flag is cleared
			// after its module opens so it fires only once. The free-time tip waits until all
			// achievement flags are clear and then runs once, because istishi is set.
			if (isaccomplete1) {
				GameManager.forbidModule(new UI_accomplete(2));
				isaccomplete1 = false;
			} else if (isaccomplete2) {
				GameManager.forbidModule(new UI_accomplete(3));
				isaccomplete2 = false;
			} else if (isaccomplete3) {
				GameManager.forbidModule(new UI_accomplete(6));
				isaccomplete3 = false;
			} else if (isaccomplete4) {
				GameManager.forbidModule(new UI_accomplete(7));
				isaccomplete4 = false;
			} else if (!istishi) {
				// 显示限时伙伴的
				istishi = true;
				UI_Farm_chakan.updateFreeTime();
				// Skipped for guanka 0 with guanka2 3; otherwise it checks the FreeTime2,
				// FreeTime1 and FreeTime3 offers in that order and opens at most one.
				if (GameData.guanka != 0 || GameData.guanka2 != 3) {
					if (!GameData.FreeTime2_notishi && GameData.isFreeTime2 == 1) {
						GameManager.forbidModule(new UI_free_tishi(1));
					} else if (!GameData.FreeTime1_notishi
							&& GameData.isFreeTime1 == 1) {
						GameManager.forbidModule(new UI_free_tishi(0));
					} else if (!GameData.FreeTime3_notishi
							&& UI_Shop_daoju.isCanlevelup()
							&& Jiaoxue.instance().isbegin(8)) {
						GameManager.forbidModule(new UI_free_tishi(2));
					}
				}
			}
			break;

		default:
			break;
		}
		// Runs for every state, so each ramp measures the frames since the last reset.
		count++;
	}

	/**
	 * True when the farm button is shown; together with UI_Farm.newdi it decides whether
	 * flushEffect was fetched, so run and paint test the same pair before using it.
	 */
	private boolean showfarmLight;
	CCButton farmBtn;
	/**
	 * Stays null unless initialize takes it from the particle pool.
	 */
	private ParticleEffect flushEffect;

	/**
	 * Needs ui.init() first, and must run before setVisable, initPlay and the rest of initialize,
	 * which use the buttons found here. game_type 6 shows score, waves, coins and gems; other
	 * types show the goal stars and picked-up items.
	 */
	public void getImg() {
		imgLost = (CCImageView) ui
				.getComponent(UIStr.json_GameLevelSuccess_gameover_text);
		btnNextBtn = (CCButton) ui
				.getComponent(UIStr.json_GameLevelSuccess_button_next);
		btnMenu = new CCButton[3];
		btnMenu[0] = (CCButton) ui
				.getComponent(UIStr.json_win_button_restart);
		btnMenu[1] = (CCButton) ui
				.getComponent(UIStr.json_win_button_ss);
		btnMenu[2] = (CCButton) ui
				.getComponent(UIStr.json_win_button_next);
		btnShop = (CCButton) ui
				.getComponent(UIStr.json_win_button_shop);
		goldNum = (CCLabelAtlas) ui
				.getComponent(UIStr.json_win_num_gold);
		gemNum = (CCLabelAtlas) ui
				.getComponent("prizenum_01");
		gemNum.setNumber(String.valueOf(_gem));
		hpNum = (CCLabelAtlas) ui
				.getComponent(UIStr.json_win_num_hp);
		leftTimeNum_min = (CCLabelAtlas) ui
				.getComponent(UIStr.json_win_num_minNum);
		leftTimeNum_sec = (CCLabelAtlas) ui
				.getComponent(UIStr.json_win_num_secNum);

		// Example: leftTime 125400 gives 125 s, shown as minutes 02 and seconds 05. A leftTime
		// from 1 to 999 shows 00:01 instead of 00:00, and negative values clamp to 0.
		int sec = (leftTime / 1000) % 60;
		if (sec < 0)
			sec = 0;
		if (leftTime < 1000 && leftTime > 0) {
			sec = 1;
		}
		String strSec;
		if (sec < 10) {
			strSec = "0" + sec;
		} else {
			strSec = String.valueOf(sec);
		}
		int min = ((leftTime / 1000) / 60);
		if (min < 0)
			min = 0;
		String strMin;
		if (min < 10) {
			strMin = "0" + min;
		} else {
			strMin = String.valueOf(min);
		}

		leftTimeNum_min.setNumber(strMin);
		leftTimeNum_sec.setNumber(strSec);

		goldNum.setNumber(String.valueOf(getMoneny));
		hpNum.setNumber(String.valueOf(defence_hp));

		System.out.println("sec = " + sec);
		System.out.println("min = " + min);

		System.out.println("_hit = " + _hit);
		hitLabelatlas = (CCLabelAtlas) ui
				.getComponent("clearinfonum04");
		hitLabelatlas.setNumber(String.valueOf(_hit));

		star_hit = (CCImageView) ui.getComponent("star01_1");
		star_hit_full = (CCImageView) ui.getComponent("star01");
		star_hp_full = (CCImageView) ui.getComponent("star02");
		star_hp = (CCImageView) ui.getComponent("star02_1");
		star_time = (CCImageView) ui.getComponent("star03_1");
		star_time_full = (CCImageView) ui.getComponent("star03");

		if (GameBegin.game_type != 6) {
			((CCImageView) ui.getComponent("icon_score")).setVisible(false);
			((CCLabelAtlas) ui.getComponent("srocenum_01"))
					.setVisible(false);
			((CCImageView) ui.getComponent("gameover_text")).setVisible(false);
			((CCImageView) ui.getComponent("wave01")).setVisible(false);
			((CCImageView) ui.getComponent("icon_prize01")).setVisible(false);
			((CCImageView) ui.getComponent("icon_diamond01")).setVisible(false);

			((CCImageView) ui.getComponent("getitem")).setVisible(true);

			// Two passes: the first counts GameAddItem rows with a positive amount, the second
			// copies the id and amount of those rows into a compact array in the same order.
			int length = 0;
			for (int i = 0; i < GameData.GameAddItem.length; i++) {
				if (GameData.GameAddItem[i][1] > 0) {
					length++;
				}
			}
			if (length > 0) {
				int[][] getItem = new int[length][2];
				int index = 0;
				for (int i = 0; i < GameData.GameAddItem.length; i++) {
					if (GameData.GameAddItem[i][1] > 0) {
						getItem[index][0] = GameData.GameAddItem[i][0];
						getItem[index][1] = GameData.GameAddItem[i][1];
						index++;
					}
				}

				// Four slots. Slot i shows the i-th gained item only if its id is found in
				// GameBegin.ar_item_id, whose matching index also picks the atlas region. Slots
				// past the gained items are hidden.
				for (int i = 0; i < 4; i++) {
					CCImageView img = (CCImageView) ui
							.getComponent("item0" + (i + 1));
					CCLabelAtlas num = (CCLabelAtlas) ui
							.getComponent("itemnum0" + (i + 1));

					if (getItem != null && getItem.length > i) {
						// 判断 战败前是否已经捡道具
						int TmpIndex = -1;
						for (int j = 0; j < GameBegin.ar_item_id.length; j++) {
							if (GameBegin.ar_item_id[j] == getItem[i][0]) {
								TmpIndex = j;
								break;
							}
						}

						if (TmpIndex < 0) {// 未拾取道具
							img.setVisible(false);
						} else {
							img.setVisible(true);
							img.setAtlasRegion(GameBegin.ar_item[TmpIndex]);

							num.setNumber(getItem[i][1] + "");

						}
					} else {
						img.setVisible(false);
					}
				}
			} else {
				((CCImageView) ui.getComponent("getitem")).setVisible(false);
				((CCImageView) ui.getComponent("item01")).setVisible(false);
				((CCImageView) ui.getComponent("item02")).setVisible(false);
				((CCImageView) ui.getComponent("item03")).setVisible(false);
				((CCImageView) ui.getComponent("item04")).setVisible(false);
			}

			// Goal stars: hit of at least 80, defence hp of at least 66, and time. The time star
			// is empty only when no time is left and game_type is not 2.
			if (this._hit >= 80) {
				this.star_hit_full.setVisible(true);
				this.star_hit.setVisible(false);
			} else {
				this.star_hit_full.setVisible(false);
				this.star_hit.setVisible(true);
			}
			if (this.defence_hp >= 66) {
				this.star_hp_full.setVisible(true);
				this.star_hp.setVisible(false);
			} else {
				this.star_hp_full.setVisible(false);
				this.star_hp.setVisible(true);
			}
			if (this.leftTime <= 0 && GameBegin.game_type != 2) {
				this.star_time_full.setVisible(false);
				this.star_time.setVisible(true);
			} else {
				this.star_time_full.setVisible(true);
				this.star_time.setVisible(false);
			}
		} else {
			// game_type 6 hides the goal stars and items and shows the cleared wave count (i_wave
			// - 1), coins, gems and the score.
			star_hit.setVisible(false);
			star_hit_full.setVisible(false);
			star_hp_full.setVisible(false);
			star_hp.setVisible(false);
			star_time_full.setVisible(false);
			star_time.setVisible(false);

			((CCImageView) ui.getComponent("icon_prize00")).setVisible(false);
			((CCImageView) ui.getComponent("icon_diamond00")).setVisible(false);
			((CCImageView) ui.getComponent("cleartext01"))
					.setVisible(false);
			((CCImageView) ui.getComponent("cleartext02"))
					.setVisible(false);
			((CCImageView) ui.getComponent("cleartext03"))
					.setVisible(false);

			((CCImageView) ui.getComponent("gameover_text")).setVisible(true);

			((CCLabelAtlas) ui.getComponent("wavenum01"))
					.setNumber(String.valueOf(GameBegin.i_wave - 1));
			((CCLabelAtlas) ui.getComponent("prizenum_111"))
					.setNumber(String.valueOf(getMoneny));
			((CCLabelAtlas) ui.getComponent("prizenum_011"))
					.setNumber(String.valueOf(_gem));

			((CCImageView) ui.getComponent("getitem")).setVisible(false);
			((CCImageView) ui.getComponent("item01")).setVisible(false);
			((CCImageView) ui.getComponent("item02")).setVisible(false);
			((CCImageView) ui.getComponent("item03")).setVisible(false);
			((CCImageView) ui.getComponent("item04")).setVisible(false);

			((CCImageView) ui.getComponent("icon_score")).setVisible(true);
			CCLabelAtlas srocenum = (CCLabelAtlas) ui
					.getComponent("srocenum_01");
			srocenum.setVisible(true);
			srocenum.setNumber(GameBegin.defen + "");
		}
		// This farm button choice is replaced later in initialize by a stricter test.
		if (Jiaoxue.instance().isbegin(6)) {
			showfarmLight = true;
			((CCButton) ui.getComponent("button_farm02"))
					.setVisible(true);
		} else {
			((CCButton) ui.getComponent("button_farm02"))
					.setVisible(false);
			showfarmLight = false;
		}

		// Share prompts appear only outside hard mode. Each isfenxiang flag pairs with one level
		// (guanka2 counts from 0, so 19 is level 20), and only the first match opens.
		if (Platform.platform.isShareEnable()) {
			if (GameData.isHardModel) {
				// do nothing
			} else {
				if (GameData.isfenxiang[1] && GameData.guanka == 0
						&& GameData.guanka2 == 19) {
					GameManager.forbidModule(new UI_share(1));
				} else if (GameData.isfenxiang[2] && GameData.guanka == 0
						&& GameData.guanka2 == 39) {
					GameManager.forbidModule(new UI_share(2));
				} else if (GameData.isfenxiang[3] && GameData.guanka == 1
						&& GameData.guanka2 == 19) {
					GameManager.forbidModule(new UI_share(3));
				} else if (GameData.isfenxiang[4] && GameData.guanka == 1
						&& GameData.guanka2 == 39) {
					GameManager.forbidModule(new UI_share(4));
				} else if (GameData.isfenxiang[5] && GameData.guanka == 0
						&& GameData.guanka2 == 7) {
					GameManager.forbidModule(new UI_share(5));
				}
			}
		}
	}

	/**
	 * Order matters: ui.init comes before getImg, getImg before setVisable and initPlay, and the
	 * assets from loadAssetManager before initSpine.
	 */
	@Override
	public boolean initialize() {
		AudioUtil.PlayMusic(AudioDef.Music_levelsuccess_ogg, false);
		this.ui.init();
		this.ui.addUITouchListener(this);

		// temp refers to the mode's own star table, so writes through it change GameData directly
		// and are persisted by the final save.
		temp = GameData.isHardModel ? GameData.GameGuanka_hard
				: GameData.GameGuanka;

		getImg();
		setVisable(isWin);

		initSpine();
		initPlay();

		int gk1 = GameData.guanka;
		int gk2 = GameData.guanka2 + 1;

		// Next is hidden on a chapter's last level, where guanka2 + 1 reaches the row length.
		if (gk2 >= temp[GameData.guanka].length) {
			btnNextBtn.setVisible(false);
		}

		Component btn_ad = ui.getComponent("button_ad");
		btn_ad.setVisible(false);

		// The analytics label uses 1-based numbers, so guanka 0 with guanka2 4 gives level=1-5;
		// the same array is reused for the one-time starWining event.
		String[] values = { "level=" + (GameData.guanka + 1) + "-" + (GameData.guanka2 + 1) };
		if (GameData.guanka2 + 1 < 1001 && isWin) {
			if (GameData.isHardModel) {
				Platform.platform.collectUserData("levelCompletehard", values);
			} else {
				Platform.platform.collectUserData("levelComplete", values);
			}

			if (GameData.guanka2 + 1 == 40 && !GameData.isFirstGk40) {
				GameData.isFirstGk40 = true;
				values[0] = "star=" + star;
				Platform.platform.collectUserData("starWining", values);
			}
		}

		if (GameData.guanka2 + 1 < 1001) {
			// Keeps the best star count; a lower result never overwrites a higher one.
			if (temp[GameData.guanka][GameData.guanka2] < star) {
				temp[GameData.guanka][GameData.guanka2] = (byte) star;
			}

			// Opens the next level by raising its entry from a negative value to 0. On a chapter's
			// last level, that is the first level of the next chapter if one exists, and gk1 and
			// gk2 then point at it.
			if ((GameData.guanka2 + 1) >= temp[GameData.guanka].length) {
				if (GameData.guanka + 1 < temp.length) {
					if (temp[GameData.guanka + 1][0] < 0) {
						temp[GameData.guanka + 1][0] = 0;
					}
					gk1 = GameData.guanka + 1;
					gk2 = 0;
				}
			} else {
				if (temp[GameData.guanka][GameData.guanka2 + 1] < 0) {
					temp[GameData.guanka][GameData.guanka2 + 1] = 0;
				}
			}

			// gk2 + 1 is the 1-based number of the level just opened. Every UNLIMIT and movie
			// entry whose column-0 threshold is at most that number gets a negative column 1
			// raised to 0. Example: guanka2 4 gives gk2 5, so thresholds up to 6 open.
			if (gk1 < GameData.GameUNLIMITGuanka.length) {
				for (int k = 0; k < GameData.GameUNLIMITGuanka[gk1].length; k++) {
					if (gk2 + 1 >= GameData.GameUNLIMITGuanka[gk1][k][0]) {
						if (GameData.GameUNLIMITGuanka[gk1][k][1] < 0) {
							GameData.GameUNLIMITGuanka[gk1][k][1] = 0;
						}
					}
				}
				for (int k = 0; k < GameData.GameMovieGuanka[gk1].length; k++) {
					if (gk2 + 1 >= GameData.GameMovieGuanka[gk1][k][0]) {
						if (GameData.GameMovieGuanka[gk1][k][1] < 0) {
							GameData.GameMovieGuanka[gk1][k][1] = 0;
						}
					}
				}
			}
			if (isWin) {
				// In chapter 0, winning levels 5, 10, 15 and 20 turns player_beibao rows 3 to 6
				// from -2 into -1 and sets UI_Farm.newdi, which later lights the farm button.
				if (GameData.guanka == 0) {
					switch (GameData.guanka2 + 1) {
					case 5:
						if (GameData.player_beibao[3][0] == -2) {
							GameData.player_beibao[3][0] = -1;
							UI_Farm.newdi = true;
						}
						break;
					case 10:
						if (GameData.player_beibao[4][0] == -2) {
							GameData.player_beibao[4][0] = -1;
							UI_Farm.newdi = true;
						}
						break;
					case 15:
						if (GameData.player_beibao[5][0] == -2) {
							GameData.player_beibao[5][0] = -1;
							UI_Farm.newdi = true;
						}
						break;
					case 20:
						if (GameData.player_beibao[6][0] == -2) {
							GameData.player_beibao[6][0] = -1;
							UI_Farm.newdi = true;
						}
						break;
					default:
						break;
					}
				}
				GameData.setrenwu(0, GameData.getrenwu(0) + 1, false);// 任务

				// Checks achievements 2, 3, 6 and 7 against each star total from the current one
				// down to the current one minus star plus one, so a threshold crossed by any new
				// star is caught. Example: 3 stars and a total of 30 checks 30, 29 and 28. The
				// real totals are restored after the loop.
				for (int i = 0; i < star; i++) {
					GameData.Gamechengjiu[2] = GameData.getStarNum(0) - i;
					if (UI_accomplete.isCompleted(2)) {
						if (!GameData.chengjiucomplete[2][UI_accomplete
								.getIndex(2)]) {
							GameData.chengjiucomplete[2][UI_accomplete
									.getIndex(2)] = true;
							GameData.getInstance().save();
							isaccomplete1 = true;
						}
					}
					GameData.Gamechengjiu[3] = GameData.getStarNum(1) - i;
					if (UI_accomplete.isCompleted(3)) {
						if (!GameData.chengjiucomplete[3][UI_accomplete
								.getIndex(3)]) {
							GameData.chengjiucomplete[3][UI_accomplete
									.getIndex(3)] = true;
							GameData.getInstance().save();
							isaccomplete2 = true;
						}
					}
					GameData.Gamechengjiu[6] = GameData.getStarNum(2) - i;
					if (UI_accomplete.isCompleted(6)) {
						if (!GameData.chengjiucomplete[6][UI_accomplete
								.getIndex(6)]) {
							GameData.chengjiucomplete[6][UI_accomplete
									.getIndex(6)] = true;
							GameData.getInstance().save();
							isaccomplete3 = true;
						}
					}
					GameData.Gamechengjiu[7] = GameData.getStarNum(3) - i;
					if (UI_accomplete.isCompleted(7)) {
						if (!GameData.chengjiucomplete[7][UI_accomplete
								.getIndex(7)]) {
							GameData.chengjiucomplete[7][UI_accomplete
									.getIndex(7)] = true;
							GameData.getInstance().save();
							isaccomplete4 = true;
						}
					}
				}
				GameData.Gamechengjiu[2] = GameData.getStarNum(0);
				GameData.Gamechengjiu[3] = GameData.getStarNum(1);
				GameData.Gamechengjiu[6] = GameData.getStarNum(2);
				GameData.Gamechengjiu[7] = GameData.getStarNum(3);
			}

			// The shop stays hidden until the open progress passes chapter 0's sixth level: gk {0,
			// 5} gives 6 < 7 and hides it, while {0, 6} shows it.
			int[] gk = GameData.getInstance().getOpenGuanKa(false);
			if (gk[0] <= 0 && gk[1] + 1 < 7) {
				btnShop.setVisible(false);
			} else {
				btnShop.setVisible(true);
			}
		}

		farmBtn = (CCButton) ui
				.getComponent("button_farm02");
		// The farm button needs tutorial step 6 begun, open progress at level index 5 of chapter 0
		// or beyond, and no istianti mode; this overrides the choice made in getImg.
		int[] gk = GameData.getInstance().getOpenGuanKa(false);
		if (Jiaoxue.instance().isbegin(6)
				&& (gk[0] > 0 || gk[1] + 1 >= 6) && !GameBegin.istianti) {
			showfarmLight = true;
			farmBtn.setVisible(true);
		} else {
			farmBtn.setVisible(false);
			showfarmLight = false;
		}
		// The particle is fetched only in this case, and run and paint test the same condition
		// before touching it.
		if (UI_Farm.newdi && showfarmLight) {
			flushEffect = ParticleUtil
					.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
		}

		// 更新Online 排行榜
		if (Platform.platform.isRankEnable()) {
			// istianti posts its score to board 100, game_type 6 posts the score to board chapter
			// + 1, and every other case posts the total star count to board 0.
			if (GameBegin.istianti) {
				Platform.platform.updateRank(100, GameBegin.defen);
			} else if (GameBegin.game_type == 6) {
				Platform.platform.updateRank(GameData.guanka + 1, GameBegin.defen);
			} else {
				Platform.platform.updateRank(0, GameData.getStarNum(-1));
			}
		}

		if (!Jiaoxue.instance().isbegin(7) && GameData.guanka == 0
				&& GameData.guanka2 == 2) {
			/** 豪华礼包 */
			GameManager.forbidModule(new UI_haohualibao(false));
		}

		// In istianti mode only the ss button stays. Restart, next and shop are hidden last so
		// that no earlier step shows them again.
		if (GameBegin.istianti) {
			btnMenu[0].setVisible(false);
			btnMenu[2].setVisible(false);
			btnShop.setVisible(false);
		}

		// One save persists the star table, the unlocks and the flags changed above.
		GameData.getInstance().save();

		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_clearance_ogg);
		ResourceManager.addSound(AudioDef.Sound_failure_ogg);

		ResourceManager.addParticle(ParticleDef.particle_SL_Button_00_p);

		this.ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_win_json));
		this.ui.loadAllTextureAtlas(false);

		if (!isWin && GameData.guanka2 + 1 < 1001) {
			SpineData.load(SpineDef.spine_NPC_MimiA_json);
		} else {
			SpineData.load(SpineDef.spine_PC_TomatoD_json);
			SpineData.load(SpineDef.spine_win_json);
			if (GameData.guanka2 + 1 < 1001) {
				SpineData.load(SpineDef.spine_SL_Samsung_json);
			}
		}

		if (GameData.guanka2 + 1 < 1001) {
			ResourceManager.addSound(AudioDef.Sound_star1_ogg);
			ResourceManager.addSound(AudioDef.Sound_star2_ogg);
			ResourceManager.addSound(AudioDef.Sound_star3_ogg);
		}
	}

	/**
	 * Star table for the current mode, set in initialize; a negative entry is raised to 0 when
	 * that level opens.
	 */
	byte[][] temp;

	@Override
	public boolean onKeyUp(int keycode, SocoKeyEvent event) {
		// back key
		if (keycode == 4) {
			Jiaoxue.instance().isjiaoxue();
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		this.ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {
		// Each branch reacts to a touch release on one named widget, and only the first matching
		// branch runs.
		if (event.isUiACTION_UP(component,
				UIStr.json_win_button_restart)) {
			// isRestart is set only when tutorial step 4 has begun.
			if (Jiaoxue.instance().isbegin(4)) {
				WorldMap.isRestart = true;
			}

			GameManager.ResetToRunModule(new WorldMap(GameData
					.getWorldMapId(GameData.guanka)));

			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		} else if (event.isUiACTION_UP(component,
				UIStr.json_win_button_ss)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			if (GameBegin.istianti) {
				GameManager.ResetToRunModule(new UI_xuanguan_da());
			} else {
				GameManager.ResetToRunModule(new WorldMap(GameData
						.getWorldMapId(GameData.guanka)));
			}
		} else if (event.isUiACTION_UP(component,
				UIStr.json_win_button_next)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			// Pre-increments guanka2 and caps it at 40: 10 becomes 11, and 40 stays 40.
			GameData.guanka2 = ++GameData.guanka2 <= 40 ? GameData.guanka2 : 40;
			WorldMap.isRestart = true;
			GameManager.ResetToRunModule(new WorldMap(10001));
			GameManager.ResetToRunModule(new WorldMap(GameData
					.getWorldMapId(GameData.guanka)));
		} else if (event.isUiACTION_UP(component,
				UIStr.json_win_button_shop)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			GameManager.forbidModule(new UI_Shop_daoju(null, UI_Shop_daoju.EQUIP));
		} 
		else if (event.isUiACTION_UP(component,
				UIStr.json_win_button_shop01)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			GameManager.forbidModule(new UI_Shop_daoju(null, UI_Shop_daoju.EQUIP));
		}
		else if (event.isUiACTION_UP(component,
				UIStr.json_public_name_button_addcoin)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			GameManager.forbidModule(new UI_chongzhi(0));
		} else if (event.isUiACTION_UP(component,
				UIStr.json_public_name_button_adddiamand)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			GameManager.forbidModule(new UI_chongzhi(1));
		} else if (event.isUiACTION_UP(component,
				"button_farm02")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ResetToRunModule(new UI_Farm(1));
		} else if (event.isUiACTION_UP(component,"button_ad")) {/* 点击广告 */
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The reward module opens only when the callback reports success.
			Platform.platform.TV_show(2, new PaymentListener() {
				@Override
				public void payNotify(boolean isSuccess, String msg) {
					if(isSuccess){
						GameManager.forbidModule(new UI_LuckyTree_Reword(null, 1, 60));
					}
				}
			});
		}
	}

	@Override
	public void paint() {

		this.ui.paint();

		if (play_step >= PLAY_STEP3 && (isWin || GameData.guanka2 + 1 >= 1001)) {
			winlingSpine.draw();
		}
		if (play_step >= PLAY_STEP3) {
			if (isWin && starSpine != null)
				starSpine.draw();
			
			if (UI_Farm.newdi && showfarmLight) {
				ParticleUtil.draw(flushEffect);
			}
			avatarSpine.draw();
		}
	}

	@Override
	public void release() {
		this.ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_clearance_ogg);
		ResourceManager.unload(AudioDef.Sound_failure_ogg);

		if (GameData.guanka2 + 1 < 1001) {
			ResourceManager.unload(AudioDef.Sound_star1_ogg);
			ResourceManager.unload(AudioDef.Sound_star2_ogg);
			ResourceManager.unload(AudioDef.Sound_star3_ogg);
		}

		if (!isWin && GameData.guanka2 + 1 < 1001) {
			SpineData.unload(SpineDef.spine_NPC_MimiA_json);
		} else {
			SpineData.unload(SpineDef.spine_PC_TomatoD_json);
			SpineData.unload(SpineDef.spine_win_json);
			if (GameData.guanka2 + 1 < 1001) {
				SpineData.unload(SpineDef.spine_SL_Samsung_json);
			}
		}

		ResourceManager.unload(ParticleDef.particle_SL_Button_00_p);
	}

	@Override
	public void run() {
		if (++adFrame == 2) {
			Ad.showAd(3);
		}

		updatePlay();

		if (UI_Farm.newdi && showfarmLight) {
			flushEffect.setPosition(farmBtn.getX() + farmBtn.getWidth() / 2f,
					farmBtn.getY() + farmBtn.getHeight() / 2f);
			ParticleUtil.update(flushEffect);
		}
	}

	/**
	 * Makes the next and shop buttons visible; initialize calls it before the checks that may hide
	 * them again, so it must stay earlier in that order.
	 */
	public void setVisable(boolean isWin) {
		btnNextBtn.setVisible(true);
		btnShop.setVisible(true);
	}

}
