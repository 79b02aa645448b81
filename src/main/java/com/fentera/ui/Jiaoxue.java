/*
 * Runs step-by-step in-game tutorials through one shared instance. A caller starts a tutorial with
 * begin, which marks it active and builds its first step via init. Callers then call next with the
 * same tutorial id and step index to advance. After the last step, end clears the tutorial's
 * pending flag in GameData and saves. Each frame, paint calls run to place the pointing hand, the
 * speaking character and any step animation, then draws the text panel, a dim overlay and a
 * pulsing prompt. While a tutorial runs, CCButton touch input is narrowed to the step's named
 * button.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.TextBox;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabel;

public class Jiaoxue extends com.fentera.GameEngine.Module {

	/**
	 * Tutorial ids, each an index into the first dimension of JX and into GameData.isjiaoxue; JX
	 * holds one step list for each id from JX01 to JX17.
	 */
	public static final int JX01 = 0;
	public static final int JX02 = 1;
	public static final int JX03 = 2;
	public static final int JX04 = 3;
	public static final int JX05 = 4;
	public static final int JX06 = 5;
	public static final int JX07 = 6;
	public static final int JX08 = 7;
	public static final int JX09 = 8;
	public static final int JX10 = 9;
	public static final int JX11 = 10;

	public static final int JX12 = 11;

	public static final int JX13 = 12;

	public static final int JX14 = 13;
	public static final int JX15 = 14;
	public static final int JX16 = 15;

	public static final int JX17 = 16;

	public static final int JX_B01 = 0;
	public static final int JX_B02 = 1;
	public static final int JX_B03 = 2;
	public static final int JX_B04 = 3;
	public static final int JX_B05 = 4;
	public static final int JX_B06 = 5;
	public static final int JX_B07 = 6;
	public static final int JX_B08 = 7;
	public static final int JX_B09 = 8;
	public static final int JX_B10 = 9;
	public static final int JX_B11 = 10;
	public static final int JX_B12 = 11;
	public static final int JX_B13 = 12;
	public static final int JX_B14 = 13;
	public static final int JX_B15 = 14;
	public static final int JX_B16 = 15;
	public static final int JX_B17 = 16;
	public static final int JX_B18 = 17;
	public static final int JX_B19 = 18;
	public static final int JX_B20 = 19;

	private static Jiaoxue instance = new Jiaoxue();

	/**
	 * 获取教学的单例类
	 */
	public static Jiaoxue instance() {
		return instance;
	}

	/**
	 * Id of the running tutorial, or -1 when none runs; begin refuses to start another while this
	 * is 0 or more.
	 */
	public int jiaoxueID = -1;

	/**
	 * Current step, as an index into JX[jiaoxueID]; -1 when idle.
	 */
	public int jiaoxue_index = -1;

	/**
	 * Frame counter that run increments and init resets for each step; paint uses it to pulse the
	 * prompt image.
	 */
	public int jiaoxue_icoke = 0;

	/**
	 * Set by the first init once it has fetched the step graphics and created the hand and
	 * character animations; loadAsset checks it, so assets are queued only before that.
	 */
	public boolean isload = false;

	/**
	 * Time in milliseconds when the current step was built; paint waits 1000 ms from it before
	 * showing the idle hand.
	 */
	public long jiaoxue_time = -1;

	public TextureAtlas.AtlasRegion ar_black_bg01;
	public TextureAtlas.AtlasRegion ar_gamebg_02;// 弹出框
	public TextureAtlas.AtlasRegion ar_help_bg01;
	public TextureAtlas.AtlasRegion ar_cover_button01;
	public CCLabel label = null;
	public boolean islabel = false;
	/**
	 * Top of the text panel in screen pixels, computed by init from the step's third field.
	 */
	public float labelY = 0.0f;

	/**
	 * spine is the speaking character beside the text, spine2 the pointing hand, and spine3 a step
	 * animation that init recreates whenever the step names one.
	 */
	public SpineUtil spine = null;
	public SpineUtil spine2 = null;
	public SpineUtil spine3 = null;

	public boolean isspine = false;
	public boolean isbutton = false;
	public boolean ishand = false;
	public boolean ishand_flipX = false;
	public boolean ishand_flipY = false;

	/**
	 * Screen point the hand aims at, taken from init's location; -1 when the step has no target.
	 */
	public int handX = -1;
	public int handY = -1;

	/**
	 * One array per tutorial id, one entry per step: a language key for the text (empty means no
	 * text panel), an animation name from the htp spine data (empty means none), and the panel's
	 * base Y in design units, which is multiplied by GameConfig.f_zoomy. A step with both text and
	 * animation empty shows only the hand.
	 */
	public final String[][][] JX = { { { "@Client@help01_1", "", "200" }, { "@Client@help01_2", "", "200" } },
			{ { "@Client@help02_1", "", "200" }, { "@Client@help02_2", "", "200" } },
			{ { "@Client@help03_1", "", "200" }, { "", SpineDef.htp_htp_01, "200" },
					{ "@Client@help03_2", "", "200" }, { "", "", "200" },
					{ "@Client@help03_3", "", "200" }, { "", SpineDef.htp_htp_02, "200" },
					{ "", "", "200" }, { "@Client@help03_4", "", "200" } },
			{ { "", "", "200" }, { "@Client@help04_1", "", "200" } },
			{ { "@Client@help05_1", "", "200" }, { "@Client@help05_2", "", "140" }, { "@Client@help05_3", "", "200" },
					{ "@Client@help05_4", "", "200" }, { "@Client@help05_4", "", "200" },
					{ "@Client@help05_5", "", "200" }, { "@Client@help05_6", "", "200" },
					{ "@Client@help05_7", "", "200" }, { "@Client@help05_8", "", "200" },
					{ "@Client@help05_9", "", "200" }, { "@Client@help05_10", "", "200" },
					{ "@Client@help05_11", "", "200" }, { "@Client@help05_12", "", "200" },
					{ "", "", "200" }, { "@Client@help05_13", "", "200" },
					{ "@Client@help05_14", "", "200" }, { "", "", "200" },
					{ "@Client@help05_15", "", "200" }, { "@Client@help05_16", "", "200" }, },
			{ { "@Client@help06_1", "", "200" }, { "@Client@help06_2", "", "400" }, { "@Client@help06_3", "", "200" }, { "@Client@help06_4", "", "200" },
					{ "@Client@help06_5", "", "80" }, { "@Client@help06_6", "", "80" }, { "", "", "200" }, },
			{ { "@Client@help07_1", "", "200" }, { "", "", "200" }, { "@Client@help07_2", "", "200" },
					{ "@Client@help07_3", "", "200" } },
			{ { "@Client@help08_1", "", "200" }, { "@Client@help08_2", "", "200" }, { "", "", "200" },
					{ "@Client@help08_3", "", "200" }, { "@Client@help08_4", "", "200" }, { "", "", "200" } },
			{ { "@Client@help09_1", "", "400" }, { "@Client@help09_2", "", "200" }, { "@Client@help09_3", "", "200" },
					{ "@Client@help09_4", "", "200" }, { "@Client@help09_5", "", "200" }, { "@Client@help09_6", "", "200" } },
			{ { "@Client@help10_1", "", "400" }, { "@Client@help10_2", "", "200" } },
			{ { "@Client@help11_1", "", "300" }, { "@Client@help11_2", "", "300" } },
			{ { "@Client@help12_1", "", "200" }, { "", "", "200" }, { "@Client@help12_2", "", "200" } },
			{ { "@Client@help13_1", "", "200" }, { "@Client@help13_2", "", "200" }, { "", "", "200" }, { "@Client@help13_3", "", "200" } },
			{ { "@Client@help14_1", "", "200" }, { "@Client@help14_2", "", "200" }, { "@Client@help14_3", "", "200" } },
			{ { "", "", "200" }, { "@Client@help15_1", "", "300" }, { "", "", "200" }, { "@Client@help15_2", "", "200" } },
			{ { "@Client@help16_1", "", "200" }, { "@Client@help16_2", "", "200" } },
			{ { "@Client@help17_1", "", "200" }, { "", "", "200" }, { "@Client@help17_2", "", "200" }, { "@Client@help17_3", "", "200" },
			{ "@Client@help17_4", "", "200" }, { "@Client@help17_4", "", "350" }, { "@Client@help17_4", "", "350" }, { "@Client@help17_4", "", "200" },
			{ "@Client@help17_5", "", "200" }, { "@Client@help17_6", "", "200" }, { "@Client@help17_7", "", "200" } }, };

	/**
	 * Starts tutorial jx_id at step 0 only if GameData still marks it pending and no tutorial is
	 * running; otherwise it returns false, so repeated calls while one runs are ignored. location
	 * and button_name go to init for the hand target and the touch filter.
	 */
	public boolean begin(int jx_id, int[] location, String button_name) {
		if (GameData.isjiaoxue[jx_id] && jiaoxueID < 0) {
			jiaoxueID = jx_id;
			jiaoxue_index = 0;
			init(location, button_name);
			// Starting and finishing JX05 each report a usage event to the platform.
			if (jx_id == JX05) {
				String[] contents = { "item=JinRuNongChangJiaoXue" };
				Platform.platform.collectUserData("propUsed", contents);
			}
			return true;
		} else {
			return false;
		}

	}

	/*
	 * 判断是否可以显示
	 */
	public boolean isbegin(int jx_id) {
		// With index 99999 this is true only after the tutorial is done, since no step list comes
		// near that length.
		return isbegin(jx_id, 99999);
	}

	/*
	 * 判断是否可以显示
	 */
	public boolean isbegin(int jx_id, int index) {

		// Returns true once the tutorial is no longer pending, or while it runs with its step
		// already past index. For example, with step 3 running, index 2 gives true and index 3
		// gives false. A pending tutorial that is not the running one gives false.
		if (GameData.isjiaoxue[jx_id]) {

			if (jiaoxueID == jx_id) {
				if (jiaoxue_index > index) {
					return true;
				}else{
					return false;
				}
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * True while any tutorial runs.
	 */
	public boolean isjiaoxue() {
		if (jiaoxueID > -1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Clears the finished tutorial's pending flag and saves it, so begin will refuse that tutorial
	 * later; it also resets the step and lifts the touch filter. The flag is cleared before
	 * jiaoxueID becomes -1, because it is indexed by that id.
	 */
	private void end() {
		GameData.isjiaoxue[jiaoxueID] = false;
		if (jiaoxueID == Jiaoxue.JX05) {
			String[] contents = { "item=ENDRuNongChangJiaoXue" };
			Platform.platform.collectUserData("propUsed", contents);
		}
		jiaoxueID = -1;
		jiaoxue_index = -1;
		ishand = false;
		islabel = false;
		isbutton = false;
		CCButton.clearTouchAble();
		GameData.getInstance().save();
	}

	/**
	 * Builds the step at JX[jiaoxueID][jiaoxue_index], so begin and next must set both before
	 * calling. The first call fetches atlas regions and creates the hand and character animations,
	 * which needs loadAsset to have queued the atlas and spine data.
	 */
	private void init(int[] location, String button_name) {
		if (!isload) {
			isload = true;
			ar_black_bg01 = ResourceManager.getAtlasRegion(OtherImageDef.help_black_bg01_png);
			ar_gamebg_02 = ResourceManager.getAtlasRegion(OtherImageDef.help_gamebg_02_png);
			ar_help_bg01 = ResourceManager.getAtlasRegion(OtherImageDef.help_help_bg01_png);
			ar_cover_button01 = ResourceManager.getAtlasRegion(OtherImageDef.help_cover_button01_png);
			spine = new SpineUtil();
			spine2 = new SpineUtil();
			spine2.init(SpineDef.spine_htp2_json, SpineDef.htp2_atk1);
			spine.init(SpineDef.spine_PC_Gourd_json, SpineDef.PC_Gourd_speak);
		}

		jiaoxue_icoke = 0;
		// Except at step 1 of JX07, each step resets Gamejidi's aiming state and releases any
		// charge effect, so a half-drawn shot does not carry into the next step.
		if ((!(jiaoxueID == Jiaoxue.JX07 && jiaoxue_index == 1))) {
			Gamejidi.tanGongState = 0;
			Gamejidi.tanGongX2 = Gamejidi.tanGongX;
			Gamejidi.tanGongY2 = Gamejidi.tanGongY;
			Gamejidi.tanGongjiaodu = 270;
			Gamejidi.xuliMUN = 0;
			Gamejidi.isxuli = false;
			if (Gamejidi.xuliEffectId > -1) {
				GameBegin.GameEffect[Gamejidi.xuliEffectId].pe.reset();
				GameBegin.GameEffect[Gamejidi.xuliEffectId].kind = -1;
				Gamejidi.xuliEffectId = -1;
			}
		}

		CCButton.clearTouchAble();
		// With no target button, "111111" is registered in place of a name and isbutton stays
		// false.
		if (button_name == null || button_name.equals("")) {
			isbutton = false;
			CCButton.addTouchAble("111111");
		} else {
			isbutton = true;
			CCButton.addTouchAble(button_name);
		}

		if (location == null) {
			ishand = false;
			handX = -1;
			handY = -1;
		} else {
			ishand = true;
			handX = location[0];
			handY = location[1];
			// The hand is mirrored when its target lies within 100 zoomed pixels of the right or
			// bottom edge, which keeps the graphic on screen.
			if (handX > GameConfig.SW - GameConfig.f_zoomx * 100) {
				ishand_flipX = true;
			} else {
				ishand_flipX = false;
			}
			if (handY > GameConfig.SH - GameConfig.f_zoomx * 100) {
				ishand_flipY = true;
			} else {
				ishand_flipY = false;
			}
		}

		if (!JX[jiaoxueID][jiaoxue_index][0].equals("")) {
			labelY = Integer.parseInt(JX[jiaoxueID][jiaoxue_index][2]) * GameConfig.f_zoomy;
			// Moves the panel 20 zoomed units at a time while the hand's Y falls inside the
			// panel's height plus a 30-unit margin, so the text does not cover the target. If that
			// drives labelY below 0, the panel is centred vertically instead.
			while (handY > labelY && handY < labelY + ar_help_bg01.getRegionHeight() * GameConfig.f_zoom + GameConfig.f_zoom * 30) {
				labelY = labelY - GameConfig.f_zoomy * 20;
			}
			if (labelY < 0) {
				labelY = GameConfig.SH / 2 - ar_help_bg01.getRegionHeight() * GameConfig.f_zoom / 2;
			}
			islabel = true;
			TextBox tb = new TextBox();
			tb.setTextAlign(TextBox.LEFT);
			tb.setString(LangUtil.getLangString(JX[jiaoxueID][jiaoxue_index][0]));
			// The box is first sized with a 100-unit height and then resized to the height the
			// text needs; the label is centred on the panel's middle.
			tb.setBoxSize((int) (GameConfig.SW - GameConfig.f_zoom * 130), (int) (GameConfig.f_zoomy * 100));
			tb.setDefaultColor(-1);
			tb.height();// 获取正确的高度
			tb.setBoxSize((int) (GameConfig.SW - GameConfig.f_zoom * 130), (int) (tb.height()));
			label = new CCLabel("01", tb);
			label.setX(GameConfig.f_zoom * 130);
			label.setY(labelY + ar_help_bg01.getRegionHeight() * GameConfig.f_zoom / 2 - tb.height() / 2);
		} else {
			islabel = false;
		}

		// A named animation gets a new spine3 instance each step, and next will not advance until
		// that animation completes.
		if (!JX[jiaoxueID][jiaoxue_index][1].equals("")) {
			isspine = true;
			spine3 = new SpineUtil();
			spine3.init(SpineDef.spine_htp_json, JX[jiaoxueID][jiaoxue_index][1]);
		} else {
			isspine = false;
		}

		// Step 5 of JX08 plays a different hand action, whose Y run then moves by
		// Gamejidi.tanGongR.
		if (jiaoxueID == JX08 && jiaoxue_index == 5) {
			spine2.setAction(SpineDef.htp2_atk2, true, null);
		} else {
			spine2.setAction(SpineDef.htp2_atk1, true, null);
		}

		// Without a target the hand plays atk5, replacing the choice made above.
		if (!ishand) {
			spine2.setAction(SpineDef.htp2_atk5, true, null);
		}
		jiaoxue_time = System.currentTimeMillis();
	}

	/**
	 * Queues the tutorial atlas plus the hand and character spine data; it has effect only until
	 * the first init sets isload.
	 */
	public void loadAsset() {
		if (!isload) {
			ResourceManager.addTextureAtlas(OtherImageDef.helpTexture_atlas);
			SpineData.load(SpineDef.spine_htp2_json);
			SpineData.load(SpineDef.spine_PC_Gourd_json);
		}
	}

	/**
	 * Uses the button's centre as the hand target and its name as the only touchable control for
	 * the next step; a null button gives a step with neither.
	 */
	public boolean next(int jxID, int index, CCButton button) {
		if (button == null) {
			return next(jxID, index, null, null);
		} else {
			int[] location = { (int) (button.getX() + button.getWidth() / 2), (int) (button.getY() + button.getHeight() / 2) };
			return next(jxID, index, location, button.getName());
		}
	}

	/**
	 * Advances only when jxID and index match the running tutorial and step, so stale or duplicate
	 * calls return false and change nothing. It also returns false while a step animation is still
	 * playing. Passing the last step ends the tutorial.
	 */
	public boolean next(int jxID, int index, int[] location, String button_name) {
		if (isspine && !spine3.isComplete()) {
			return false;
		}
		if (jiaoxueID == jxID && jiaoxue_index == index) {
			jiaoxue_index++;
			if (jiaoxue_index >= JX[jxID].length) {
				end();
			} else {
				init(location, button_name);
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void paint() {
		// run is driven from paint, so positions and the frame counter advance once per drawn
		// frame.
		if (jiaoxueID >= 0) {
			run();
			DrawUtil.batchBegin();
			if (ishand) {
				spine2.draw();
			}
			if (islabel) {
				// The panel image is stretched across the screen width plus one unit and scaled to
				// 1.15 times zoom vertically.
				DrawUtil.draw(ar_help_bg01, 0, labelY, 0.0f, 0.0f, (float) GameConfig.SW / ar_help_bg01.getRegionWidth() + 1, 1.15f * GameConfig.f_zoom, 0.0f, false, false);
				label.paint();
				spine.draw();
				if (!ishand && System.currentTimeMillis() - jiaoxue_time >= 1000 && !(jiaoxueID == Jiaoxue.JX15 && jiaoxue_index == 1)) {// 此步骤不显示手
					// 1000毫秒后显示手
					spine2.draw();
				}
			}
			if (isspine) {
				// A step animation sits on a 70% opaque black layer, drawn from 30 units past the
				// lower-left corner and oversized to cover the screen, beneath a 350 by 570 frame
				// centred on screen.
				DrawUtil.setColor(1f, 1f, 1f, 0.7f);
				DrawUtil.draw(ar_black_bg01, -30 * GameConfig.f_zoomx, -30 * GameConfig.f_zoomy, 0, 0, (float) GameConfig.SW / ar_black_bg01.getRegionWidth() + 5, (float) GameConfig.SH
						/ ar_black_bg01.getRegionHeight() + 5, 0, false, false);
				int firstW = (int) (350 * GameConfig.f_zoom2);
				int firstH = (int) (570 * GameConfig.f_zoom2);
				DrawUtil.draw(ar_gamebg_02, (GameConfig.SW - firstW) / 2, (GameConfig.SH - firstH) / 2, 0, 0, (float) firstW / ar_gamebg_02.getRegionWidth(), (float) firstH
						/ ar_gamebg_02.getRegionHeight(), 0, false, false);
				if (spine3.isComplete()) {
					// Once the animation finishes, a prompt below the frame pulses over a 30-frame
					// cycle: alpha is 0.2 at mg 0, rises to 0.95 at mg 15, and falls back to 0.25
					// at mg 29.
					int mg = (jiaoxue_icoke % 30);
					DrawUtil.setColor(1f, 1f, 1f, 0.2f + (mg / 15 == 0 ? mg : 30 - mg) * 0.05f);
					DrawUtil.draw(ar_cover_button01, GameConfig.SW / 2 - ar_cover_button01.getRegionWidth() * GameConfig.f_zoom2 / 2, (GameConfig.SH - firstH) / 2 - 80
							* GameConfig.f_zoom2, 0, 0, GameConfig.f_zoom2, GameConfig.f_zoom2, 0, false, false);
				}
				spine3.draw();
			}
			DrawUtil.batchEnd();
		}
	}

	@Override
	public void run() {
		if (jiaoxueID >= 0) {
			int hand_x = handX;
			int hand_y = handY;
			// At step 5 of JX08 the hand follows the animation's progress. Below 20% it stays at
			// handY, between 20% and 60% it moves linearly, and from 60% on it stays at handY
			// minus tanGongR; at 40%, for example, it is at handY minus half of tanGongR. Once
			// Gamejidi.tanGongState reaches 2, the hand is hidden.
			if (jiaoxueID == JX08 && jiaoxue_index == 5) {
				if (Gamejidi.tanGongState == 2) {
					ishand = false;
					spine2.setAction(SpineDef.htp2_atk2, true, null);
				} else {
					ishand = true;
					float z = spine2.getPercentage();
					float z2 = 0.2f;
					float z3 = 0.6f;
					if (z < z2) {
						hand_y = handY;
					} else if (z < z3) {
						hand_y = (int) (handY - Gamejidi.tanGongR * (z - z2) / 0.4f);
					} else {
						hand_y = handY - Gamejidi.tanGongR;
					}
					if (spine2.isComplete()) {
						spine2.setAction(SpineDef.htp2_atk2, true, null);
					}
				}
			}
			if (ishand) {
				spine2.update(hand_x, hand_y, 1f, 1f, 0, ishand_flipX, ishand_flipY, null);
			} else {
				// Without a target, the hand rests near the right edge at 70% scale, offset 10
				// zoomed units from the step's base Y.
				int hand_y2 = (int) (Integer.parseInt(JX[jiaoxueID][jiaoxue_index][2]) * GameConfig.f_zoomy + GameConfig.f_zoomy * 10);
				spine2.update(GameConfig.SW - GameConfig.f_zoomx * 30, hand_y2, 0.7f, 0.7f, 0, false, false, null);
			}

			if (islabel) {
				// The character is placed 50 zoomed units from the left and 30 units from labelY.
				spine.update(50 * GameConfig.f_zoom, labelY + GameConfig.f_zoom * 30, 1f, 1f, 0, false, false, null);
			}

			if (isspine) {
				spine3.update(GameConfig.SW / 2, GameConfig.SH / 2, 1f, 1f, 0, false, false, null);
			}

			jiaoxue_icoke++;
		}
	}
}
