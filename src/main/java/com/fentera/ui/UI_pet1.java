/*
 * Runs the pet screen: feeding, exploring, item slots and a level progress bar, driven by the pet
 * fields in GameData that are read, changed and saved here. loadAssetManager must run first, since
 * it builds ui and loads the spine, particle and sound assets that release later unloads;
 * initialize then wires the components and builds the pet animation. Each run frame redraws the
 * two cooldown timers, moves the bar toward its target, calls levelup on a full bar and calls
 * Complete when a spine action ends. The shuaxin flag marks that labels need rebuilding, and
 * is_wait blocks key and touch input while a feed or explore animation plays.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_pet1  extends com.fentera.GameEngine.Module  {

	Component ui;
	
	/**
	 * Dirty flag for updata: set after any change to the pet data, and cleared once updata has
	 * refreshed the labels and saved.
	 */
	boolean shuaxin = false;

	public SpineUtil spine;
	/**
	 * Screen centre, where the pet animation and the level-up particle are placed.
	 */
	int ChongwuX = GameConfig.SW / 2;
	int ChongwuY = GameConfig.SH / 2;
	
	CCButton button_search;
	CCButton button_eat;
	CCButton button_shuaxin;
	private ParticleEffect pe;
	// 当前等级经验题
	public static final int[] needfood = {1,2,3,5,7,9,11,13,15,6,6,7,8,9,10,11,12,13,14,9,10,10,11,11,12,13,14,14,15,16};
	/**
	 * Feeds needed per level, indexed by level minus one; chongwu_exp counts feeds, so exp divided
	 * by this value is the bar target. For example, level 10 needs 3 feeds, each costing
	 * needfood[9] = 6 food.
	 */
	public static final float[] needfood_time = {1,1,1,1,1,1,1,1,1,3,3,3,3,3,3,3,3,3,3,5,5,5,5,5,5,5,5,5,5,5};

	// LevelUp
	CCImageView loadingBar;
    
	Ad5 ad5;

	// 探索区域
	TextureAtlas.AtlasRegion[] tansuoLevel;
	/**
	 * Refreshed at the start of each run and used both to show cooldowns and as the start time
	 * stored when feeding or exploring.
	 */
	long system_time;// 系统时间
	String actionName;

	/**
	 * True while a feed or explore animation plays; the input handlers return early until Complete
	 * or levelup clears it.
	 */
	boolean is_wait = false;
	/**
	 * Fraction of the bar moved per frame, so a full fill from 0 to 1 takes 40 frames.
	 */
	float BarSpeed = 0.025f;
	/**
	 * BarX is the fill currently shown; Barmubiao is the target fill that updata computes from
	 * exp.
	 */
	float BarX = 0;
	float Barmubiao = 0;

    @Override
    public boolean initialize() {
        Ad5.resetAll();
        ad5 = Ad5.getAd5(5);

        // ui comes from loadAssetManager, so that must already have run, and ui.init must come
        // before any getComponent call below.
        ui.init();
        ui.addUITouchListener(this);
        // spine must exist before updataChongwu, which calls spine.init with the skeleton for the
        // current level.
        spine = new SpineUtil();
        updataChongwu();

        loadingBar = (CCImageView) ui.getComponent("bar1");

        button_search = (CCButton) ui.getComponent("button_search");
        button_eat = (CCButton) ui.getComponent("button_eat");
        button_shuaxin = (CCButton) ui.getComponent("button_shuaxin");
        tansuoLevel = new TextureAtlas.AtlasRegion[3];
        tansuoLevel[0] = ResourceManager.getAtlasRegion(CocoUIDef.new2_a4_png);
        tansuoLevel[1] = ResourceManager.getAtlasRegion(CocoUIDef.new2_a5_png);
        tansuoLevel[2] = ResourceManager.getAtlasRegion(CocoUIDef.new2_a6_png);

        // Forces the first updata to fill the labels and compute Barmubiao.
        shuaxin = true;
        is_wait = false;
        updata();
        // Copying the target makes the bar show current progress at once instead of animating up
        // from zero.
        BarX = Barmubiao;

        return false;
    }

    @Override
    public void loadAssetManager() {
        ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_pet1_json));
        ui.loadAllTextureAtlas(false);

        SpineData.load(SpineDef.spine_PC_MenglA_json);
        SpineData.load(SpineDef.spine_PC_MenglB_json);
        SpineData.load(SpineDef.spine_PC_MenglC_json);

        ResourceManager.addParticle(ParticleDef.particle_SL_Upgrade_00_p);
        ResourceManager.addSound(AudioDef.Sound_return_ogg);
        ResourceManager.addSound(AudioDef.Sound_click_ogg);
        ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);

    }
    @Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// Keys are ignored while an animation locks the screen.
		if (is_wait)
			return false;
		ad5.reset();
		// 4 is the back key
		if (keyCode == 4) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ResetToRunModule(new WorldMap(GameData
					.getWorldMapId(GameData.guanka)));
		}
		return false;
	}

    @Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

    @Override
	public void onUITouchEvent(Component component, MotionEvent event) {
		if (is_wait)
			return;
		ad5.reset();
		if (event.isUiACTION_UP(component, "button_addfood")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_pet3());

			shuaxin = true;
		} else if (event.isUiACTION_UP(component, "button_eat")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// A negative start time counts as never used; otherwise the full cooldown must have
			// elapsed, or the press does nothing beyond the click sound.
			if (GameData.chongwu_weishiCD_time < 0
					|| (system_time - GameData.chongwu_weishiCD_time >= GameData.chongwu_weishiCD_max)) {
				// Each feed costs chongwu_weishi_mun food, which updata takes from needfood, and
				// adds one exp; the end of the skill2 action is handled in Complete.
				if (GameData.chongwu_shiwu >= GameData.chongwu_weishi_mun) {
					GameData.chongwu_shiwu = GameData.chongwu_shiwu
							- GameData.chongwu_weishi_mun;
					GameData.chongwu_weishiCD_time = system_time;
					GameData.chongwu_exp = GameData.chongwu_exp + 1;
					actionName = "skill2";
					spine.setAction(actionName, false, null);
					is_wait = true;
					shuaxin = true;
				}else{
					// Not enough food opens the same UI_pet3 module as button_addfood.
					GameManager.forbidModule(new UI_pet3());
					shuaxin = true;
				}
			}
		} else if (event.isUiACTION_UP(component, "button_shuaxin")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_pet4());
		} else if (event.isUiACTION_UP(component, "button_help")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_pet_help());
		} else if (event.isUiACTION_UP(component, "button_search")) {
			// Exploring uses the same cooldown rule as feeding, with no click sound; its skill1
			// action ends in Complete, which opens UI_pet2(0).
			if (GameData.chongwu_tansuoCD_time < 0
					|| (system_time - GameData.chongwu_tansuoCD_time >= GameData.chongwu_tansuoCD_max)) {
				GameData.chongwu_tansuoCD_time = system_time;
				actionName = "skill1";
				spine.setAction(actionName, false, null);
				is_wait = true;
			}
		} else if (event.isUiACTION_UP(component, "farm_button_back")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);

			GameManager.ResetToRunModule(new WorldMap(GameData
					.getWorldMapId(GameData.guanka)));
		}

		else if (event.startWithUiACTION_UP(component, "a")) {
			// Item slots are named a1, a2 and so on, and the text after "a" is parsed as the id,
			// so a3 opens UI_pet2(3); a name with a non-numeric suffix makes parseInt throw
			// NumberFormatException.
			String name = component.getName();
			String head = "a";
			int id = Integer.parseInt(name.substring(head.length()));
			GameManager.forbidModule(new UI_pet2(id));
		}

	}

    @Override
	public void paint() {
		ui.paint();
		// spine动画

		if (spine != null)
			spine.draw();
		if (pe != null) {
			ParticleUtil.draw(pe);
		}
	}

    @Override
	public void release() {
		// Unloads the same assets that loadAssetManager added.
		ui.unLoadAllTextureAtlas();
		SpineData.unload(SpineDef.spine_PC_MenglA_json);
		SpineData.unload(SpineDef.spine_PC_MenglB_json);
		SpineData.unload(SpineDef.spine_PC_MenglC_json);
		ResourceManager.unload(ParticleDef.particle_SL_Upgrade_00_p);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_fulllevel_ogg);
	}

    @Override
	public void run() {
        ad5.show();
		super.run();
		system_time = System.currentTimeMillis();

		// Remaining explore cooldown in ms; zero or less hides the mask and timer, and
		// button_shuaxin is shown only while it runs.
		long mun = GameData.chongwu_tansuoCD_max
				- (system_time - GameData.chongwu_tansuoCD_time);
		if(mun <= 0){
			button_search.getComponent("mask").setVisible(false);
			button_search.getComponent("time").setVisible(false);
			button_shuaxin.setVisible(false);
		}else{
			button_shuaxin.setVisible(true);
			button_search.getComponent("mask").setVisible(true);
			button_search.getComponent("time").setVisible(true);
			// Splits the remainder into zero-padded mm:ss. For example, 125000 ms gives 125
			// seconds, minutes 2 and seconds 5, shown as 02 and 05; minutes are not capped at 59.
			int totalSeconds = (int) (mun / 1000);
			int minutess = (int) (mun / (1000 * 60));
			int seconds = totalSeconds % 60;
			if (("" + minutess).length() <= 1) {
				((CCLabelAtlas) button_search.getComponent(" num_t1"))
						.setNumber("0" + minutess);
			} else {
				((CCLabelAtlas) button_search.getComponent(" num_t1"))
						.setNumber("" + minutess);
			}

			if (("" + seconds).length() <= 1) {
				((CCLabelAtlas) button_search.getComponent(" num_t2"))
						.setNumber("0" + seconds);
			} else {
				((CCLabelAtlas) button_search.getComponent(" num_t2"))
						.setNumber("" + seconds);
			}
		}
		// Same display for the feed cooldown on button_eat.
		mun = GameData.chongwu_weishiCD_max
				- (system_time - GameData.chongwu_weishiCD_time);
		if(mun <= 0){
			button_eat.getComponent("mask").setVisible(false);
			button_eat.getComponent("time").setVisible(false);
		}else{
			button_eat.getComponent("mask").setVisible(true);
			button_eat.getComponent("time").setVisible(true);
			int totalSeconds = (int) (mun / 1000);
			int minutess = (int) (mun / (1000 * 60));
			int seconds = totalSeconds % 60;
			if (("" + minutess).length() <= 1) {
				((CCLabelAtlas) button_eat.getComponent(" num_t1"))
						.setNumber("0" + minutess);
			} else {
				((CCLabelAtlas) button_eat.getComponent(" num_t1"))
						.setNumber("" + minutess);
			}

			if (("" + seconds).length() <= 1) {
				((CCLabelAtlas) button_eat.getComponent(" num_t2")).setNumber("0"
						+ seconds);
			} else {
				((CCLabelAtlas) button_eat.getComponent(" num_t2"))
						.setNumber("" + seconds);
			}
		}
		// BarX climbs toward Barmubiao and is clamped there, and once both equal 1 the last branch
		// calls levelup on the next frame. If the target falls below BarX, the bar keeps rising
		// and levels up when it reaches 1.
		if (BarX < Barmubiao) {
			BarX = BarX + BarSpeed;
			if (BarX > Barmubiao) {
				BarX = Barmubiao;
			}
		} else if (BarX > Barmubiao) {
			BarX = BarX + BarSpeed;
			if (BarX >= 1)
				levelup();
		} else if (BarX >= 1) {
			// At level 30 BarX stays at 1, so levelup is called every frame, but its level check
			// makes it do nothing.
			levelup();
		}
		setLoadingBar(BarX);

		if (spine != null) {
			// 重置特效的动画坐标
			spine.update(ChongwuX, ChongwuY,GameConfig.f_zoom,GameConfig.f_zoom,0f, false,false,null);
			// The end of a non-looping action advances the action state in Complete.
			if (spine.isComplete()) {
				Complete();
			}
		}
		if (pe != null) {
			ParticleUtil.update(pe);
		}

		// Runs last, so changes made this frame by levelup or Complete are shown in the same
		// frame.
		updata();
	}

	/**
	 * Resizes the bar region to a fraction of its unscaled size, with num clamped to 1 and width
	 * kept at least 1. For example, a base width of 200 with num 0.5 gives 100; height is also
	 * divided by f_zoomx.
	 */
	public void setLoadingBar(float num) {
		if (num > 1)
			num = 1;
		int w = (int) (loadingBar.getWidth() / loadingBar.getScaleX() / GameConfig.f_zoomx
				* num);
		int h = (int) (loadingBar.getHeight() / loadingBar.getScaleY() / GameConfig.f_zoomx);
		if (w < 1)
			w = 1;

		loadingBar.reSizeAtlasRegion(w, h);
	}

	/**
	 * Chooses the next action when a spine action ends. After skill2 below level 30, if exp has
	 * reached the feed count, skill2 loops and is_wait stays set until the bar fills and levelup
	 * clears it; otherwise the pet returns to std1 and input is released. At level 30 exp is
	 * decremented instead.
	 */
	public void Complete() {
		if (actionName.equals("skill2")) {
			if (GameData.chongwu_exp >= needfood_time[GameData.chongwu_level - 1]) {
				if (GameData.chongwu_level >= 30) {
					GameData.chongwu_exp--;
				} else {
					actionName = "skill2";
					spine.setAction(actionName, true, null);
				}
			} else {
				actionName = "std1";
				spine.setAction(actionName, true, null);
				is_wait = false;
			}
			shuaxin = true;
		} else if (actionName.equals("skill1")) {
			GameManager.forbidModule(new UI_pet2(0));
			actionName = "std1";
			spine.setAction(actionName, true, null);
			is_wait = false;
			shuaxin = true;
		} else if (actionName.equals("walk2")) {
			// Exp 0 at level 10 or 20 follows a levelup onto a form threshold, so updataChongwu
			// swaps the skeleton.
			if (GameData.chongwu_exp == 0
					&& (GameData.chongwu_level == 10 || GameData.chongwu_level == 20)) {
				updataChongwu();
			} else {
				actionName = "std1";
				spine.setAction(actionName, true, null);
			}
			is_wait = false;
		}
	}

	/**
	 * Resets BarX, plays walk2 with the upgrade particle and sound, zeros exp, raises the level
	 * and saves. It does nothing at level 30, which keeps the level within the 30-entry tables
	 * indexed by level minus one.
	 */
	public void levelup() {
		if (GameData.chongwu_level < 30) {
			BarX = 0;
			actionName = "walk2";
			spine.setAction(actionName, false, null);
			// The pooled effect replaces any previous pe; paint and run draw and update it from
			// then on.
			pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
			pe.setPosition(ChongwuX, ChongwuY);
			ParticleUtil.scaleEffect(pe, 1.5f);
			AudioUtil.PlaySound(AudioDef.Sound_fulllevel_ogg);
			GameData.chongwu_exp = 0;
			GameData.chongwu_level++;
			shuaxin = true;
			is_wait = false;
			GameData.getInstance().save();
		}
	}

	/**
	 * Rebuilds every label from GameData only when shuaxin is set, then saves and clears the flag.
	 */
	public void updata() {
        if (!shuaxin) {
            return;
        }

        // Shown as time_num in minutes: (31 - level) minutes in ms, so 30 at level 1 and 1 at
        // level 30.
        GameData.chongwu_zhandouCD_max = (31 - GameData.chongwu_level) * 60
                * 1000;
        ((CCLabelAtlas) ui.getComponent("time_num")).setNumber(String
                .valueOf(GameData.chongwu_zhandouCD_max / (60 * 1000)));
        ((CCLabelAtlas) ui.getComponent("level_num")).setNumber(String
                .valueOf(GameData.chongwu_level));
        // At the cap the bar is pinned full and feeding is hidden; otherwise the target is exp
        // over the feed count, so 2 of 3 feeds gives about 0.667.
        if (GameData.chongwu_level >= 30) {
            Barmubiao = 1;
            BarX = 1;
            ui.getComponent("button_eat").setVisible(false);
        } else {
            Barmubiao = (float) GameData.chongwu_exp
                    / needfood_time[GameData.chongwu_level - 1];
            ui.getComponent("button_eat").setVisible(true);
        }

        // The level badge uses the same thresholds, 10 and 20, as the skeleton choice in
        // updataChongwu.
        if (GameData.chongwu_level >= 20) {
            ((CCImageView) ui.getComponent("level"))
                    .setAtlasRegion(tansuoLevel[2]);
        } else if (GameData.chongwu_level >= 10) {
            ((CCImageView) ui.getComponent("level"))
                    .setAtlasRegion(tansuoLevel[1]);
        } else {
            ((CCImageView) ui.getComponent("level"))
                    .setAtlasRegion(tansuoLevel[0]);
        }
        ((CCLabelAtlas) ui.getComponent("food_num")).setNumber(String
                .valueOf(GameData.chongwu_shiwu));

        // Keeps the needfood index within its 30 entries.
        if (GameData.chongwu_level - 1 < 30)
            GameData.chongwu_weishi_mun = needfood[GameData.chongwu_level - 1];

        ((CCLabelAtlas) ui.getComponent("num_food")).setNumber(String
                .valueOf(GameData.chongwu_weishi_mun));

        // A positive count shows the number and the plus marker, zero shows neither marker, and a
        // negative count shows the mask only.
        for (int i = 0; i < GameData.chongwu_item.length; i++) {
            CCButton buton = (CCButton) ui.getComponent("a" + (i + 1));
            if (GameData.chongwu_item[i] > 0) {
                buton.getComponent("mask").setVisible(false);
                buton.getComponent("plus").setVisible(true);
                ((CCLabelAtlas) buton.getComponent("num")).setNumber(String
                        .valueOf(GameData.chongwu_item[i]));
            } else if (GameData.chongwu_item[i] == 0) {
                buton.getComponent("mask").setVisible(false);
                buton.getComponent("plus").setVisible(false);
            } else {
                buton.getComponent("mask").setVisible(true);
                buton.getComponent("plus").setVisible(false);
            }
        }
        GameData.getInstance().save();
        shuaxin = false;
    }

    /**
     * Picks skeleton A, B or C at level thresholds 10 and 20, and resets actionName to std1, which
     * no branch of Complete handles.
     */
    public void updataChongwu() {
        actionName = "std1";
        if (GameData.chongwu_level >= 20) {
            spine.init(SpineDef.spine_PC_MenglC_json, "std1");
        } else if (GameData.chongwu_level >= 10) {
            spine.init(SpineDef.spine_PC_MenglB_json, "std1");
        } else {
            spine.init(SpineDef.spine_PC_MenglA_json, "std1");
        }
    }
}
