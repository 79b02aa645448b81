/*
 * Runs the title screen. `initialize` loads and updates `GameData`, starts the cover Spine
 * animation, sets first-login and timer values, starts platform login and order repair, and saves.
 * `run` advances the animation each frame, switching from the intro to the looped idle once the
 * intro is 97% done, and plays a shout sound on a timer. After the intro, touch or back chooses
 * the next module from the current module list, the movie flag and whether a new day has started;
 * on a new day it first resets daily counters.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.game.iap.IapHandler;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.SpineDef;
import com.fentera.support.pay.DialogListener;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PayStatusListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

import java.util.Calendar;

public class UI_Title extends com.fentera.GameEngine.Module {

	/**
	 * Seconds left before the next shout sound; `run` subtracts the frame time from it.
	 */
	float soundtime = 0;
	/**
	 * A value of -1 marks that no frame has run yet, so the first frame's elapsed time is 0.
	 */
	long system_time = -1;
	public SpineUtil spine;
	String mmPng = "texture/mm.png";
	CCImageView mmImage;

	@Override
	public boolean initialize() {
		// Loaded first, because everything below reads `GameData`.
		GameData.getInstance().load();
		GameData.updataVIP(); // 更新VIP等级

		spine = new SpineUtil();
		spine.init(SpineDef.spine_cover_json, SpineDef.cover_event1);
		soundtime = 10;
		if (!GameConfig.HAS_LOGO){
			AudioUtil.PlaySound(AudioDef.Sound_gamebegin_ogg);
		}
		// Runs only when `daymun7` is 29 and a server time is available, storing that time as the
		// first login and resetting `daymun7` to 0.
		if(GameData.daymun7 == 29 && UI_MRjiangli7.getServerTime()!=-1){ 
		   System.out.println("第一次登录游戏");
		   GameData.firstCalendar = UI_MRjiangli7.getServerTime();
		   GameData.daymun7=0;
		   GameData.player_time_ripe[0]=  UI_MRjiangli7.getServerTime();
		}
		
		if (GameData.timeCutoffGitCalendar1 == -1) {
			GameData.timeCutoffGitCalendar1 = Calendar.getInstance().getTimeInMillis();
			GameData.tili_time = Calendar.getInstance().getTimeInMillis();
		}
		if (GameData.login_First&&GameData.loginFirst) {
			// Each backpack slot whose first value is 0 takes the current server time.
			for (int i = 0; i < GameData.player_beibao.length; i++) {
				if (GameData.player_beibao[i][0] == 0) {
					GameData.player_time_ripe[i] = UI_MRjiangli7
							.getServerTime();
				}
			}
		}
		
		// A nonzero day gap since `refreshCalendar` clears `isRefresh`.
		if(UI_MRjiangli7.getIntervalDays(GameData.refreshCalendar, Calendar.getInstance().getTimeInMillis()) != 0){
			GameData.isRefresh = false;
		}
		
		// 登录
		Platform.platform.login(new DialogListener() {
			@Override
			public void confirm() {
				
			}
			@Override
			public void cancel() {
				
			}
		});
		
		GameData.getInstance().save();
		// Successful orders reported by the platform are passed to `IapHandler` for repair; failed
		// ones are ignored.
		Platform.platform.checkPayStatus(new PayStatusListener(){
			@Override
			public void onPayStatus(boolean result, String paycode, PayInfo payInfo) {
				if(!result) return;
				IapHandler.getInstance().doRepairOrder(payInfo);
				return;
			}
		});
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_shout_ogg);
		ResourceManager.addSound(AudioDef.Sound_gamebegin_ogg);
		SpineData.load(SpineDef.spine_cover_json);
	}

	/** Handles back the same way as a touch once the intro ends. */
	@Override
	public boolean onKeyUp(int keycode, SocoKeyEvent event) {
		// 4: back key
		if (keycode == 4)
			onTouchEvent(new MotionEvent(1, 0, 0, 0));
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		// 1: touch up
		if (e.getAction() == 1&&!spine.getCurrentActionName().equals(SpineDef.cover_event1)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if(GameManager.modules.size()>0&&GameManager.modules.get(0) instanceof UI_xuanguan_da){
				GameManager.ChangeModule(null);
			}else if(GameData.startingMovie){
				GameManager.forbidModule(new UI_startMoving());
			}else{
				// A day gap of 0 with `login_First` false goes straight on; any other case takes
				// the reset branch below.
				if (UI_MRjiangli7.getIntervalDays(GameData.startGameDate7,
						Calendar.getInstance().getTimeInMillis()) == 0 && !GameData.login_First) {
					if (GameData.login_First2) {
						GameManager.forbidModule(new UI_updateInfo2(false));
					} else{
						GameManager.forbidModule(new UI_xuanguan_da());}
				} else {
					GameData.shuaxinjineng= "0";
					GameData.shuaxinxingyunshu= "0";
					GameData.player_tianti_time=3;
					GameData.isGet_Vip = false;
					if (GameData.pinglun > 0){
						GameData.pinglun = 0;
					}
					
					// Sets every stage count in `GameGuanka_hard_num` back to 3.
					for (int i = 0; i < GameData.GameGuanka_hard_num.length; i++) {
						for (int j = 0; j < GameData.GameGuanka_hard_num[i].length; j++) {
							GameData.GameGuanka_hard_num[i][j]=3;
						}
					}
					GameData.updataVIP(); // 刷新VIP等级
					if(GameData.login_First){
						GameManager.forbidModule(new UI_updateInfo2(false));
					}else{
						GameManager.forbidModule(new UI_MRjiangli7(0));}
				}
				
			}
		}
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent e) {

	}

	@Override
	public void paint() {
		spine.draw();
	}

	@Override
	public void release() {
		SpineData.unload(SpineDef.spine_cover_json);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_shout_ogg);
		ResourceManager.unload(AudioDef.Sound_gamebegin_ogg);
	}

	@Override
	public void run() {
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
		spine.update(GameConfig.SW / 2, GameConfig.SH / 2,
				GameConfig.f_zoomx / GameConfig.f_zoom, GameConfig.f_zoomy
						/ GameConfig.f_zoom, 0, false, false, null);
		if (spine.getCurrentActionName().equals(SpineDef.cover_event1)
				&& spine.getPercentage() > 0.97) {
			// The switch happens at 97% rather than 100%, so the idle animation starts before the
			// intro ends.
			spine.setAction(SpineDef.cover_event2, true, null);
		}

		float elapsedTime;
		if (this.system_time > 0) {
			elapsedTime = (System.currentTimeMillis() - this.system_time) / 1000f;
			// The step is capped at 0.1 s, so a 250 ms stall counts as 0.1 and does not drain
			// `soundtime` at once.
			if (elapsedTime > 0.1f) {
				elapsedTime = 0.1f;
			}
		} else {
			elapsedTime = 0;
		}
		this.system_time = System.currentTimeMillis();

		soundtime -= elapsedTime;
		if (soundtime <= 0) {
			AudioUtil.PlaySound(AudioDef.Sound_shout_ogg);
			// Resets the countdown with `Library2.throwDice(8, 10)`.
			soundtime = Library2.throwDice(8, 10);
		}

	}
}
