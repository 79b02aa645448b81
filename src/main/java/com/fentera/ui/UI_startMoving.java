/*
 * Plays a fixed series of Spine animations centred on a black screen, then leaves and opens the
 * next screen. loadAssetManager loads every skeleton file in MOVIEINDEX. initialize starts the
 * first action of clip movie_index. Each run call goes to updateMovie, which steps through that
 * clip's MOVIESTEP actions and then on to the next clip. When the last action of the last clip
 * completes, it clears GameData.startingMovie, picks a follow-up module from the login flags and a
 * day interval, and saves game data.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

import java.util.Calendar;

public class UI_startMoving extends com.fentera.GameEngine.Module {
     
    /** 精灵动画资源index */
    public static final String[][] MOVIEINDEX = { 
	{ SpineDef.spine_IL_Start01_json, SpineDef.IL_Start01_st1 },
	{ SpineDef.spine_IL_Start02_json, SpineDef.IL_Start02_st1 },
	{ SpineDef.spine_IL_Start03_json, SpineDef.IL_Start03_st1 }
    };
    /** 精灵动画播放流程 */
    public static final String[][] MOVIESTEP = { 
	{ SpineDef.IL_Start01_st1, SpineDef.IL_Start01_st2 }, 
	{ SpineDef.IL_Start02_st1, SpineDef.IL_Start02_st2, SpineDef.IL_Start02_st3 }, 
	{ SpineDef.IL_Start03_st1 } 
    };


    SpineUtil moive;
    WorldMap map;

    int movie_index;
    int movie_step;
    int scenceId;

    @Override
    public void loadAssetManager() {
	// movie_index is reset here rather than in initialize, which reads it to pick the clip to
	// start.
	movie_index = 0;
	System.out.println("movie_index = " + movie_index);
	for (int i = 0; i < MOVIEINDEX.length; ++i) {
	    SpineData.load(MOVIEINDEX[i][0]);
	}
    }

    @Override
    public boolean initialize() {
	moive = new SpineUtil();
	movie_step = 0;
	moive.init(MOVIEINDEX[movie_index][0], MOVIEINDEX[movie_index][1]);
	// Nothing else queues the next action, so playback only moves on when updateMovie sees
	// isComplete.
	moive.setAction(MOVIESTEP[movie_index][movie_step], false, null);
	return false;
    }

    @Override
    public void release() {

	for (int i = 0; i < MOVIEINDEX.length; ++i) {
	    SpineData.unload(MOVIEINDEX[i][0]);
	}

    }

    @Override
    public void run() {
	updateMovie();
    }

    @Override
    public void onTouchEvent(MotionEvent e) {
    }

    @Override
    public void paint() {
	DrawUtil.drawRect(0, 0, GameConfig.SW, GameConfig.SH, Color.BLACK, ShapeRenderer.ShapeType.Filled);
	moive.draw();
    }

    void updateMovie() {

	// Example: clip index 1 has three actions, so after step 2 finishes, 2 + 1 is not below 3, and
	// playback moves to clip 2 at step 0.
	if (moive.isComplete()) {
	    if ((movie_step + 1) < MOVIESTEP[movie_index].length) {
		movie_step++;
		moive.setAction(MOVIESTEP[movie_index][movie_step], false, null);
	    } else {
		if ((movie_index + 1) < MOVIEINDEX.length) {
		    movie_step = 0;
		    movie_index++;
		    moive.init(MOVIEINDEX[movie_index][0], MOVIEINDEX[movie_index][1]);
		    moive.setAction(MOVIESTEP[movie_index][movie_step], false, null);
		} else {
		    GameData.startingMovie = false;
		    GameManager.ChangeModule(null);
		    
		    // A nonzero day count or a first login leads to the first branch, and the login_First
		    // flag decides between its two modules.
		    int days = UI_MRjiangli7.getIntervalDays(GameData.startGameDate7, Calendar.getInstance().getTimeInMillis());
		    if (days != 0 || GameData.login_First) {
			if (GameData.login_First) {
			    GameManager.forbidModule(new UI_updateInfo2(false));
			}else{
			    GameManager.forbidModule(new UI_MRjiangli7(0));
			}
			
		    } else {
			if (GameData.login_First2) {
				GameManager.forbidModule(new UI_updateInfo2(false));
			}else{
				GameManager.forbidModule(new UI_xuanguan_da());
			}
		    }
		    GameData.getInstance().save();
		}
	    }
	}
	// This runs every frame, including the frame where a new action was just set, so the skeleton
	// is always updated at screen centre with scale 1.
	int x = GameConfig.SW / 2;
	int y = GameConfig.SH / 2;
	moive.update(x, y, 1.f, 1.f, 0.f, false, false, null);
    }

    @Override
    public boolean onKeyUp(int keyCode, SocoKeyEvent e) {
	// 4: back key
	if (keyCode == 4) {
	    Jiaoxue.instance().isjiaoxue();
	}
	return false;
    }

}
