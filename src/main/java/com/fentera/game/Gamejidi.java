/*
 * Runs the player's base during a level: the wall's hit points and hit flash, the slingshot at the
 * screen centre, and the companion figures that get loaded into it. Touches move the slingshot
 * through tanGongState (0 reload, 1 ready, 2 aim, 3 release, 4 settle). run advances that state
 * once per frame, calls SpiteXuli while aiming to build charge or fire timed shots, and spawns
 * projectiles through GameBegin.addGameSprite in state 3. Almost all state is static and shared
 * with GameBegin, so initjidi, which the constructor calls, must run before run, paint or
 * onTouchEvent, and Release leaves the companion arrays null.
 */
package com.fentera.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.Player;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.game.scenedata.PlayerData;
import com.fentera.game.scenedata.SceneData;
import com.fentera.resource.AudioDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.ui.UI_Game_levelSuccess;
import com.fentera.ui.UI_Resurrection;
import com.fentera.ui.UI_lost;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

public class Gamejidi {
	public static int jidiY;
	public static int jidiH;
	/**
	 * initjidi replaces this with a value worked out from the wall level.
	 */
	public static int jidiHP_max=100;
	/**
	 * beiattack caps this at jidiHP_max but lets it reach zero or below, which starts the death
	 * countdown.
	 */
	public static int jidiHP;
	/**
	 * Seconds of near-full pull needed to charge a shot: 1 normally, 2 for the burst kinds 1007
	 * and 1003, and 0.1 when the pet roll for kind 1000 succeeds.
	 */
	public static float xuliMax;
	/**
	 * Charge time gathered so far in SpiteXuli; cleared when the charge completes and on every
	 * frame of state 3.
	 */
	public static float xuliMUN;
	/**
	 * Elapsed seconds of a burst (kinds 1007/1003) or of the fever stream; SpiteXuli fires a shot
	 * each time this crosses one of its fixed thresholds.
	 */
	public static float chixu_time;
	public static float chixu_timeMax=2.5f;
	public static boolean isxuli;
	/**
	 * Frames left before the loss check; beiattack sets it to 5 when the wall falls, and run
	 * counts it down, offering revival at 2 and ending the level at 0 if the wall is still down.
	 */
	public static int siwangshijian;
	public static int lostlibaotime;
	/**
	 * True for the lob kinds 1005, 1006 and 1010, which aim at a ground point drawn by
	 * paintpaoxian instead of charging.
	 */
	public static boolean ispao;
	public static boolean ischixu;
	/**
	 * Whether the current release spawns shots; state 4 also uses it to choose between reloading
	 * (true) and returning the same figure to ready (false).
	 */
	public static boolean isfire;
	public static int paoR;
	public static int paoSheCheng;//射程
	public static float paoX,paoY;
	/**
	 * Pull distance at release, capped at tanGongR; shot speed scales with firejuli/tanGongR.
	 */
	public static int firejuli;
	/**
	 * Index into GameBegin.GameEffect of the looping charge effect, or -1; each path that drops it
	 * resets the emitter and sets that effect's kind to -1.
	 */
	public static int xuliEffectId=-1;
	/**
	 * Seconds during which positive damage is ignored; run counts it down.
	 */
	public static float wudi;//无敌时间
	
	public static int tanGongX,tanGongY;//炮台坐标
	public static int tanGongR;//最大拉伸距离
	public static int tanGongW;//宽度
	public static int tanGongX3,tanGongY3;//弹弓线偏移坐标
	public static int tanGongX2,tanGongY2;//弹弓头坐标
	public static float tanGongjiaodu;//弹弓角度
	public static int tanGongState=0;//0装填、1待命、2瞄准、3发射、4返回
	/**
	 * Frame counter inside states 0, 3 and 4; each state resets it to 0 when it moves on.
	 */
	public static int tanGongIndex;
	/**
	 * Per-companion countdown in seconds to the next idle std2 animation; the first huoban1.length
	 * entries belong to huoban1 and the rest to huoban2.
	 */
	public float[] huobanbiandong;//伙伴变动
	/**
	 * Two figures on the left built from the main player; huoban1[1].kind decides what state 0
	 * loads.
	 */
	public static Player[] huoban1;
	public static int[] huoban1XY;//出发坐标
	/**
	 * Optional companions on the right, one for each of GameData.player slots 1 and 2; an empty
	 * slot (negative index) stays null, so every use checks GameData.player[i+1] first.
	 */
	public static Player[] huoban2;
	public static Player huoban2_cd[];//冷确效果
	/**
	 * Remaining cooldown seconds per huoban2 slot; a companion can be picked only when this is
	 * exactly 0, which run guarantees by clamping.
	 */
	public static float huoban2_CD[];
	/**
	 * Full cooldown per slot after the skill and pet cuts; paint divides by it to draw cooldown
	 * progress.
	 */
	public static float huoban2_maxCD[];
	/**
	 * The figure sitting in the slingshot; its kind and pc_index decide what is fired, and state 0
	 * on it makes state 3 skip the final shot.
	 */
	public static Player huoban3;
	/**
	 * Green and blue tint of the wall: 0.25 right after a hit, rising back to 1 at 2 per second in
	 * run, so the red flash lasts 0.375 s.
	 */
	public static float ChengQiang_beiattack;
	/**
	 * Counts kind-1000 shots so the tomato sound plays on the first shot and every fourth one
	 * after it.
	 */
	public static int FQsound_num;
	
	GameBegin gameBegin;
	
	TextureAtlas.AtlasRegion[] ar_ChengQiang;
	TextureAtlas.AtlasRegion ar_target;
	TextureAtlas.AtlasRegion[] ar_TanGong;
	TextureAtlas.AtlasRegion ar_paoxian;
	TextureAtlas.AtlasRegion[] ar_ranshao;
	/**
	 * Per-slot frame counters; while one is above 0 that huoban2 slot cannot be picked, and run
	 * lowers each by 1 per frame.
	 */
	public static short[] beifengyin;
	public static short[] beifengyintexiaoID;
	public static int tanGongzhujiao=-1;
	
	/**
	 * Picks the wall and slingshot images by upgrade level in bands of ten (below 10, 10-19,
	 * 20-29, 30 and up), loads the five flame frames, then resets all static state through
	 * initjidi.
	 */
	public Gamejidi(GameBegin b){
		this.gameBegin=b;
		
		// paintchengqiang draws index 0 at low hit points and index 2 near full.
		ar_ChengQiang=new TextureAtlas.AtlasRegion[3];
		if(GameData.getchengqiangLevel()<10){
			ar_ChengQiang[0] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan1_3_png);
			ar_ChengQiang[1] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan1_2_png);
			ar_ChengQiang[2] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan1_1_png);
		}else if(GameData.getchengqiangLevel()<20){
			ar_ChengQiang[0] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan2_3_png);
			ar_ChengQiang[1] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan2_2_png);
			ar_ChengQiang[2] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan2_1_png);
		}else if(GameData.getchengqiangLevel()<30){
			ar_ChengQiang[0] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan3_3_png);
			ar_ChengQiang[1] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan3_2_png);
			ar_ChengQiang[2] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan3_1_png);
		}else{
			ar_ChengQiang[0] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan4_3_png);
			ar_ChengQiang[1] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan4_2_png);
			ar_ChengQiang[2] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan4_1_png);
		}
		ar_target=ResourceManager.getAtlasRegion(OtherImageDef.GameBg_target_png);
		ar_TanGong=new TextureAtlas.AtlasRegion[2];
		if(GameData.gettangongLevel()<10){
			ar_TanGong[0] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg0_png);
			ar_TanGong[1] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg0_0_png);
		}else if(GameData.gettangongLevel()<20){
			ar_TanGong[0] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg1_png);
			ar_TanGong[1] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg1_0_png);
		}else if(GameData.gettangongLevel()<30){
			ar_TanGong[0] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg2_png);
			ar_TanGong[1] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg2_0_png);
		}else{
			ar_TanGong[0] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg3_png);
			ar_TanGong[1] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg3_0_png);
		}
		ar_paoxian=ResourceManager.getAtlasRegion(OtherImageDef.GameBg_paoxian_png);
		
		ar_ranshao=new TextureAtlas.AtlasRegion[5];
		ar_ranshao[0] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_1_png);
		ar_ranshao[1] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_2_png);
		ar_ranshao[2] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_3_png);
		ar_ranshao[3] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_4_png);
		ar_ranshao[4] = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_ball_fire_1_5_png);
		initjidi();
	}
	
	/**
	 * Drops the companion references; after this, run, paint and onTouchEvent would fail until
	 * initjidi rebuilds the arrays.
	 */
	public void Release(){
		xuliEffectId=-1;
		for(int i=0;i<huoban1.length;i++){
			huoban1[i]=null;
		}
		for(int i=0;i<huoban2.length;i++){
			huoban2[i]=null;
		}
		for(int i=0;i<huoban2_cd.length;i++){
			huoban2_cd[i]=null;
		}
		huoban1=null;
		huoban2=null;
		huoban3=null;
		huoban2_cd=null;
	}
	
	/**
	 * Applies HP of damage to the wall. A negative HP heals: it is never blocked by wudi or fever
	 * and has no sound or flash. For example, with jidiHP 30 of a maximum of 90, beiattack(-80)
	 * gives 110, which is clamped to 90.
	 */
	public static void beiattack(int HP){
		if((wudi>0||GameBegin.isFever)&&HP>0){
			return;
		}
		
		jidiHP-=HP;
		if(jidiHP<=0)
		{
			// Only the first fall starts the countdown, so further hits during it do not restart
			// it.
			if(siwangshijian==0){
				siwangshijian=5;
			}
		}else if(jidiHP>jidiHP_max){
			jidiHP=jidiHP_max;
		}
		if(HP>0){
			AudioUtil.PlaySound2(AudioDef.Sound_citywall_ogg);
			ChengQiang_beiattack=(float)1/2/2;
		}
		
	}
	
	/**
	 * run calls this on every frame of aiming (state 2). In fever it streams free shots; for burst
	 * kinds it fires on a timer and then ends the aim by itself; otherwise it builds charge while
	 * the band is pulled nearly to full length.
	 */
	public void SpiteXuli(float delta){
		if(GameBegin.isFever){
			// A shot goes out each time chixu_time passes 0.1, 0.3, 0.5 and so on; with the
			// chixu_timeMax of 3 from initjidi, that is 15 shots per 3-second cycle, after which
			// the timer wraps to 0.
			for(float i=0.1f;i<chixu_timeMax;i+=0.2f)
			{
				if(chixu_time<i&&chixu_time+delta>=i)
				{
					// Fever shots always use kind 1000 and fly opposite the pull
					// (tanGongjiaodu-180) at full speed, whatever the pull length.
					int spite=gameBegin.addGameSprite(1000, huoban1[0].pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX, tanGongY, GameConfig.speed*1350f*GameBegin.Gamezoomy, tanGongjiaodu-180, false, true);
					if(spite>-1)
						GameBegin.GameSprite[spite].ismingzhong=true;
					if(GameBegin.isFever)
						GameBegin.Feverbegin=true;
					
				}
			}
			chixu_time+=delta;
			if(chixu_time>=chixu_timeMax)
			{
				chixu_time=0;
			}
		}else{
			if(ischixu)
			{
				// Once the burst time is used up the release is forced; setting huoban3.state to 0
				// makes state 3 skip its usual final shot.
				if(chixu_time>=chixu_timeMax){
					isfire=true;
					tanGongState=3;
					huoban3.state=0;
				}else{
					// Shot times for kind 1007 are 0.39, 0.79, ... up to 2.79, which is 7 shots in
					// 3 s; kind 1003 starts at 0.29 and steps by 0.3, which gives 10 shots.
					float throwStart=0.39f;
					float throwStep=0.4f;
					if(huoban3.kind==1003){
						throwStart=0.29f;
						throwStep=0.3f;
					}
					for(float i=throwStart;i<chixu_timeMax;i+=throwStep)
					{
						if(chixu_time<i&&chixu_time+delta>=i)
						{
							gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX, tanGongY, GameConfig.speed*1350f*GameBegin.Gamezoomy, tanGongjiaodu-180, false, isxuli);
						}
					}
				}
				// chixu_time goes back to 0 only when a companion is loaded, not after the forced
				// release.
				chixu_time+=delta;
			}
		}
		
		// Charge builds only for non-lob shots that are not already charged.
		if(!isxuli&&(!ispao))
		{
			// The pull must come within 45*temp_zoom2 of the full tanGongR; with temp_zoom2 1 that
			// means at least 45 of 90 pixels. A weaker pull removes the charge effect but keeps
			// xuliMUN, so charging resumes where it stopped.
			if((int)Math.min(tanGongR, Library2.sqrtValue(tanGongX, tanGongY, tanGongX2, tanGongY2))<tanGongR-GameBegin.temp_zoom2*45){
				if(xuliEffectId>-1)
				{
					GameBegin.GameEffect[xuliEffectId].pe.reset();
					GameBegin.GameEffect[xuliEffectId].kind=-1;
					xuliEffectId=-1;
				}
				return;
			}
			if(xuliMUN<xuliMax){
				// The charge sound plays once, on the frame where xuliMUN crosses half a second.
				if(xuliMUN<0.5&&xuliMUN+delta>=0.5)
				{
					AudioUtil.PlaySound2(AudioDef.Sound_charge_ogg);
				}
				xuliMUN+=delta;
				// On full charge, isxuli marks the following shots as charged, effect 47 plays
				// once at the band head, and the looping effect is cleared.
				if(xuliMUN>=xuliMax)
				{
					isxuli=true;
					xuliMUN=0;
					gameBegin.addGameEffect(47, tanGongX2, tanGongY2, -1, 1.5f);
					if(xuliEffectId>-1)
					{
						GameBegin.GameEffect[xuliEffectId].pe.reset();
						GameBegin.GameEffect[xuliEffectId].kind=-1;
						xuliEffectId=-1;
					}
				}else{
					// Creates the charge effect only if none is active, so it is not stacked every
					// frame.
					if(xuliEffectId<=-1)
					{
						xuliEffectId=gameBegin.addGameEffect(46, tanGongX2, tanGongY2, 20, 1f);
					}
				}
				
			}
			
			
		}
	}
	
	/**
	 * 添加拖尾效果
	 * @param id 跟随的精灵ID
	 */
	public void addtuowei(int id,int kind){
		// The kind argument is a pc_index that is turned into a quality grade; grades 1 to 3 add
		// trail effects 25 to 27 that follow sprite id, while other grades and a failed spawn (id
		// -1) add nothing.
		kind=GameData.getPlaypinzhi(kind);
		if(id>-1&&kind>0){
			int baozai=-1;
			if(kind==1){
				baozai=gameBegin.addGameEffect(25, tanGongX, tanGongY, 10, 1f);
			}else if(kind==2){
				baozai=gameBegin.addGameEffect(26, tanGongX, tanGongY, 10, 1f);
			}else if(kind==3){
				baozai=gameBegin.addGameEffect(27, tanGongX, tanGongY, 10, 1f);
			}
			if(baozai>-1)
				GameBegin.GameEffect[baozai].gensuiID=id;
		}
	}
	
	/**
	 * Action 0 picks a ready companion from the right, action 2 grabs the slingshot and aims it,
	 * and action 1 releases.
	 */
	public void onTouchEvent(MotionEvent event){
		int x=(int)event.getX();
		int y=(int)event.getY();
		// In game type 2, once game_time runs out, the slingshot is forced back to ready and
		// uncharged and every touch is ignored.
		if(GameBegin.game_type==2&&GameBegin.game_time<=0){
			tanGongY2=tanGongY;
			tanGongX2=tanGongX;
			tanGongState=1;
			isxuli=false;
			return;
		}
		if(event.getAction()==0){
			if(tanGongState==1&&!GameBegin.isFever){
				for(int i=0;i<huoban2.length;i++){
					// A slot can be picked only if it is filled, off cooldown and not blocked by
					// beifengyin; the hit box spans the sprite's width centred on x and its height
					// upward from y.
					if(GameData.player[i+1]>=0&&huoban2_CD[i+0]==0&&beifengyin[i]==0){
						if(Library2.CollisionTest(x, y, huoban2[i+0].x-SpriteLibrary.GetW(huoban2[i+0].kind, huoban2[i+0].spine, huoban2[i+0].size)/2, 
								huoban2[i+0].y, huoban2[i+0].x+SpriteLibrary.GetW(huoban2[i+0].kind, huoban2[i+0].spine, huoban2[i+0].size)/2, 
								huoban2[i+0].y+SpriteLibrary.GetH(huoban2[i+0].kind, huoban2[i+0].spine, huoban2[i+0].size))){
							
							// Picking starts the cooldown at once and loads that companion into
							// the slingshot in place of the current figure.
							huoban2_CD[i]=huoban2_maxCD[i];
							huoban3.initSprite(GameData.player_beibao[GameData.player[i+1]][1],GameData.player[i+1], -1, tanGongX, tanGongY, 2,-1);
							huoban3.changeAction("ready1",true,false,true);
							// These are the same kind checks as in state 0 of run: lob kinds get a
							// target circle of half their blast width, burst kinds need 2 s of
							// charge, and the rest need 1 s.
							if(huoban3.kind==1005||huoban3.kind==1006||huoban3.kind==1010){
								ispao=true;
								paoR=SpriteLibrary.GetbaozaW(huoban3.kind)/2;
							}else
								ispao=false;
							
							if(huoban3.kind==1007||huoban3.kind==1003){
								ischixu=true;
								chixu_time=0;
								xuliMax=2;
							}else
							{
								ischixu=false;
								xuliMax=1;
							}
							// A pet item for kind 1000 gives a chance, item*5+20 on a roll from 0
							// to 99, to make the charge almost instant; item level 2 needs a roll
							// below 30.
							if(GameData.chongwu_item[0]>=0&&huoban3.kind==1000){
								if(Library2.throwDice(0, 99)<(GameData.chongwu_item[0]*5+20)){
									xuliMax=0.1f;
								}
							}
							
							xuliMUN=0;
							isxuli=false;
							return;
						}
					}
				}
			}
		}else if(event.getAction()==1){
			// A release counts only while aiming, and lob shots always fire.
			if(tanGongState==2){
				if(ispao){
					isfire=true;
				}else{
					firejuli=(int) Math.min(tanGongR, Library2.sqrtValue(tanGongX, tanGongY, tanGongX2, tanGongY2));
					// A pull shorter than 45*temp_zoom2 cancels the shot: state 3 still runs so
					// the band snaps back, but nothing spawns and state 4 then returns to ready
					// instead of reloading.
					if(firejuli<GameBegin.temp_zoom2*45){
						isfire=false;
						tanGongState=3;
						huoban3.changeAction("ready1");
						return;
					}
					isfire=true;
				}
				tanGongState=3;
			}
		}else if(event.getAction()==2){			
			if(tanGongState==1){
				// Grabbing is tested against a box around the slingshot grown by 20*temp_zoom2 on
				// each side; passing it switches to aiming within the same move event.
				if(Library2.CollisionTest(x,y , tanGongX-ar_TanGong[1].getRegionHeight()/2-GameBegin.temp_zoom2*20,  tanGongY-ar_TanGong[1].getRegionWidth()/2-GameBegin.temp_zoom2*20,
						tanGongX+ar_TanGong[1].getRegionHeight()/2+GameBegin.temp_zoom2*20, tanGongY+ar_TanGong[1].getRegionWidth()/2+GameBegin.temp_zoom2*20)){
					tanGongState=2;
				}
			}
			if(tanGongState==2){
				tanGongjiaodu=Library2.getAngle(x-tanGongX, y-tanGongY);
				// Clamps the pull direction to between 200 and 340 degrees: angles in 0-90 and
				// 340-360 snap to 340, and angles in 90-200 snap to 200.
				if(tanGongjiaodu<90&&tanGongjiaodu>=0||tanGongjiaodu<360&&tanGongjiaodu>=340){
					tanGongjiaodu=340;
				}else{
					if(tanGongjiaodu>=90&&tanGongjiaodu<=200){
						tanGongjiaodu=200;
					}
				}
				
				float juli=Library2.sqrtValue(tanGongX, tanGongY, x, y);
				if(juli>tanGongR){
					juli=tanGongR;
				}
				// Very short pulls bend the angle two thirds of the way toward 270, as (a+540)/3;
				// for example, 200 becomes about 246.7 and 340 about 293.3.
				if(juli<=GameBegin.temp_zoom2*20){
					tanGongjiaodu+=540;
					tanGongjiaodu/=3;
				}
				
				// The band head and the loaded figure follow the clamped angle and distance, and
				// the figure's rotation is the angle minus 270, so it is 0 at 270.
				tanGongX2=(int)Library2.getAngleX(tanGongjiaodu, juli)+tanGongX;
				tanGongY2=(int)Library2.getAngleY(tanGongjiaodu, juli)+tanGongY;
				huoban3.setXY(tanGongX2, tanGongY2);
				huoban3.jiaodu=tanGongjiaodu-270;
				huoban3.changeAction("ready2");
			}
		}
	}
	
	/**
	 * run reads only row 0, using it as per-frame vertical offsets for the band head in state 4;
	 * the row's length also sets how long state 4 lasts.
	 */
	public static final byte[][] tan4={
			{4,8,9,5,1,-2},
			{4,8,11,9,5,-2,1,6,5,2,0},
			{4,8,11,13,9,5,1,-2,1,4,6,8,5,2,0,2,3,2,1}
	};
	
	/**
	 * Draws back to front: the companions, the slingshot base, the loaded figure, the flame if
	 * charged, the rotated head, the two bands and the aim marker.
	 */
	public void paint(){
		for(int i=0;i<huoban1.length;i++){
			huoban1[i].paint();
		}
		for(int i=0;i<huoban2.length;i++){
			if(GameData.player[i+1]>=0)
			{
				if(huoban2_CD[i]==0)
					huoban2[i].paint();
				else{
					// On cooldown the faded copy (alpha 0.3) is drawn first, then the real sprite
					// is redrawn inside a clip whose height is the elapsed share of the cooldown
					// rectangle; with maxCD 10 and CD 4, that is 60 percent.
					huoban2_cd[i].paint();
					Rectangle rect=huoban2[i].spine.getCoolRect();
					// The batch is ended before clipping and begun again inside it, so sprites
					// already queued are not cut by the clip.
					DrawUtil.batchEnd();
					
					boolean clip = DrawUtil
							.clipBegin(
									0,
									huoban2[i].y,
									GameConfig.SW,
									(rect.height * (huoban2_maxCD[i] - huoban2_CD[i]) / huoban2_maxCD[i])
							);
					
					DrawUtil.batchBegin();
					huoban2[i].paint();
					if (clip) {
						DrawUtil.clipEnd();
					}

					DrawUtil.draw(GameBegin.ar_cd, huoban2[i].x-GameBegin.ar_cd.getRegionWidth()*GameBegin.temp_zoom2/2, huoban2[i].y, 0,0,GameBegin.temp_zoom2, GameBegin.temp_zoom2, 0, false, false);
					
					float halfW = GameBegin.ar_cd2.getRegionWidth() / 2;
					float halfH = GameBegin.ar_cd2.getRegionHeight() / 2;// 旋转中心
					float px = huoban2[i].x - (1-GameBegin.temp_zoom2) * halfW - GameBegin.ar_cd2.getRegionWidth()*GameBegin.temp_zoom2/2;
					float py = huoban2[i].y - (1-GameBegin.temp_zoom2) * halfH;// 放大以后位置改变
					
					// The cooldown pointer turns by the elapsed share times -360 degrees; 6 of 10
					// seconds gone gives -216.
					DrawUtil.draw(GameBegin.ar_cd2,
							px,			// 屏幕x坐标
							py, 		// 屏幕y坐标
							halfW, 		// 旋转中心x坐标(相对于图片)
							halfH, 		// 旋转中心y坐标(相对于图片)
							GameBegin.temp_zoom2, 		// 横轴伸缩量
							GameBegin.temp_zoom2, 			// 纵轴伸缩量
							(huoban2_maxCD[i]-huoban2_CD[i])*-360/huoban2_maxCD[i], // 旋转角度
							false, 		// 是否水平翻转
							false
					);
				}
				

			}
		}
		
		DrawUtil.draw(ar_TanGong[0], tanGongX-ar_TanGong[0].getRegionWidth()*GameBegin.temp_zoom2/2, tanGongY-GameBegin.temp_zoom2*35, 0,0,GameBegin.temp_zoom2, GameBegin.temp_zoom2, 0, false, false);
		huoban3.paint();
		
		if(isxuli){
			float halfW = ar_ranshao[0].getRegionWidth() / 2;// 旋转中心
			float px = tanGongX2 - (1-GameBegin.temp_zoom2) * halfW - ar_ranshao[0].getRegionWidth()*GameBegin.temp_zoom2/2;
			float py = tanGongY2;
			// The flame cycles through its 5 frames, one frame per 50 units of GameBegin.icoke,
			// and turns with the band.
			DrawUtil.draw(ar_ranshao[GameBegin.icoke/50%5],
					px,			// 屏幕x坐标
					py, 		// 屏幕y坐标
					halfW, 		// 旋转中心x坐标(相对于图片)
					0, 		// 旋转中心y坐标(相对于图片)
					GameBegin.temp_zoom2, 		// 横轴伸缩量
					GameBegin.temp_zoom2, 			// 纵轴伸缩量
					tanGongjiaodu-270, // 旋转角度
					false, 		// 是否水平翻转
					false			// 是否垂直翻转
			);
		}
		
		float halfW = ar_TanGong[1].getRegionWidth() / 2;
		float halfH = ar_TanGong[1].getRegionHeight() / 2;// 旋转中心
		float px = tanGongX2 - (1-GameBegin.temp_zoom2) * halfW - ar_TanGong[1].getRegionWidth()*GameBegin.temp_zoom2/2;
		float py = tanGongY2 - (1-GameBegin.temp_zoom2) * halfH - ar_TanGong[1].getRegionHeight()*GameBegin.temp_zoom2/2;// 放大以后位置改变
		
		DrawUtil.draw(ar_TanGong[1],
				px,			// 屏幕x坐标
				py, 		// 屏幕y坐标
				halfW, 		// 旋转中心x坐标(相对于图片)
				halfH, 		// 旋转中心y坐标(相对于图片)
				GameBegin.temp_zoom2, 		// 横轴伸缩量
				GameBegin.temp_zoom2, 			// 纵轴伸缩量
				tanGongjiaodu, // 旋转角度
				false, 		// 是否水平翻转
				false			// 是否垂直翻转
		);
		
		// x3 and y3 are half the head's scaled height, less 5*temp_zoom2, turned at right angles
		// to the band, so each band line ends on its own side of the head.
		int tmep_jiaoduy=(int) (ar_TanGong[1].getRegionHeight()*GameBegin.temp_zoom2/2);
		tmep_jiaoduy-=(int)(GameBegin.temp_zoom2*5);
		float tmep_tanGongjiaodu=-tanGongjiaodu;
		int x3=(int)Library2.getAngleX(tmep_tanGongjiaodu+90, tmep_jiaoduy),y3=(int)Library2.getAngleY(tmep_tanGongjiaodu+90, tmep_jiaoduy);
		// The bands run from the two posts at tanGongX plus or minus tanGongX3 to opposite sides
		// of the head.
		DrawUtil.drawLine(tanGongX-tanGongX3,tanGongY+tanGongY3, tanGongX2+x3,tanGongY2-y3,5,Color.BLACK  );
		DrawUtil.drawLine(tanGongX+tanGongX3,tanGongY+tanGongY3, tanGongX2-x3,tanGongY2+y3,5,Color.BLACK );
		float juli=Library2.sqrtValue(tanGongX, tanGongY, tanGongX2, tanGongY2);
		//瞄准圈
		if(juli>GameBegin.temp_zoom2*35)
			DrawUtil.draw(ar_target,
				tanGongX2-ar_target.getRegionWidth()*GameConfig.f_zoom/2,			// 屏幕x坐标
				tanGongY2, 		// 屏幕y坐标
				0, 		// 旋转中心x坐标(相对于图片)
				0, 		// 旋转中心y坐标(相对于图片)
				1, 		// 横轴伸缩量
				0.7f+juli/90, 			// 纵轴伸缩量
				tanGongjiaodu-270, // 旋转角度
				false, 		// 是否水平翻转
				false			// 是否垂直翻转
		);
	}
	
	
	public void paintchengqiang(){
		// Chooses the wall image by hit points in thirds, clamped to 0..2: with a maximum of 90, a
		// value of 90 gives 3, clamped to 2; 45 gives 1; 20 gives 0; and 0 or less gives 0.
		int I=jidiHP*3/jidiHP_max;
		if(I>=3){
			I=2;
		}else if(I<0)
			I=0;
		//城墙血量
		DrawUtil.setColor(1,ChengQiang_beiattack,ChengQiang_beiattack,1);
		// This is the left half; the right half below is the same image flipped and drawn from the
		// centre line.
		DrawUtil.draw(ar_ChengQiang[I],
				GameConfig.SW/2-ar_ChengQiang[I].getRegionWidth()*GameConfig.f_zoom,			// 屏幕x坐标
				jidiY-ar_ChengQiang[I].getRegionHeight()*0.8f*GameConfig.f_zoom, 		// 屏幕y坐标
				0, 		// 旋转中心x坐标(相对于图片)
				0, 		// 旋转中心y坐标(相对于图片)
				GameConfig.f_zoom, 		// 横轴伸缩量
				GameConfig.f_zoom, 			// 纵轴伸缩量
				0, // 旋转角度
				false, 		// 是否水平翻转
				false			// 是否垂直翻转
		);
		DrawUtil.setColor(1,ChengQiang_beiattack,ChengQiang_beiattack,1);
		DrawUtil.draw(ar_ChengQiang[I],
				GameConfig.SW/2,			// 屏幕x坐标
			jidiY-ar_ChengQiang[I].getRegionHeight()*0.8f*GameConfig.f_zoom, 		// 屏幕y坐标
				0, 		// 旋转中心x坐标(相对于图片)
				0, 		// 旋转中心y坐标(相对于图片)
				GameConfig.f_zoom, 		// 横轴伸缩量
				GameConfig.f_zoom, 			// 纵轴伸缩量
				0, // 旋转角度
				true, 		// 是否水平翻转
				false			// 是否垂直翻转
		);
		
	}
	/**
	 * Draws the landing circle for lob shots while aiming. The target lies opposite the pull at
	 * paoSheCheng times the pull share, in integer maths: with paoSheCheng 600, tanGongR 90 and a
	 * pull of 45, it is 300 pixels out.
	 */
	public void paintpaoxian(){
		if(!ispao||tanGongState!=2)
			return;
		int dis=(int)Math.min(tanGongR, Library2.sqrtValue(tanGongX, tanGongY, tanGongX2, tanGongY2));
		setPaoXY(tanGongX+Library2.getAngleX(tanGongjiaodu-180, paoSheCheng*dis/tanGongR),
				tanGongY+Library2.getAngleY(tanGongjiaodu-180, paoSheCheng*dis/tanGongR));
		
		DrawUtil.draw(ar_paoxian, paoX-paoR, paoY-paoR, 0, 0, (float)(paoR*2)/ar_paoxian.getRegionWidth(), (float)(paoR*2)/ar_paoxian.getRegionHeight(), 0, false, false);
	}
	
	/**
	 * Per-frame update: wudi, the tint and the cooldowns count in delta seconds, while
	 * siwangshijian, beifengyin and tanGongIndex count frames.
	 */
	public void run(float delta){
		if(wudi>0){
			wudi-=delta;
		}
		if(ChengQiang_beiattack<1){
			ChengQiang_beiattack+=delta*2;
			if(ChengQiang_beiattack>1){
				ChengQiang_beiattack=1;
			}
		}
		if(siwangshijian>0){
			siwangshijian--;
			if(siwangshijian<=0)
			{
				if(jidiHP<=0){
					int star=0;
					// Stars are the hit rate in percent, (shots-misses)*100/shots: 10 shots with 3
					// misses give 70, and no shots gives 0 without dividing.
					if(GameBegin.i_playernum==0)
						star=0;
					else
					{
						int bi=GameBegin.i_playernum-GameBegin.i_miss;
						star=bi*100/GameBegin.i_playernum;
					}
					// Game type 6 ends with the level-result screen instead of the loss screen.
					if(GameBegin.game_type==6){
						GameManager.forbidModule(new UI_Game_levelSuccess(false, 0, star, GameBegin.jinbi, GameBegin.baoshi, 0,GameBegin.i_wave));
					}else{
						GameManager.forbidModule(new UI_lost(GameBegin.jinbi, GameBegin.baoshi));
					}
					GameBegin.GameEnd=true;
				}
			}else if(siwangshijian==2){
				if(!GameBegin.istianti)
				{
					if(jidiHP<=0){
						if(GameBegin.game_type==6&&GameBegin.fuhuo>=GameData.fuhuocishu+3)
							;
						else{
							GameManager.forbidModule(new UI_Resurrection(gameBegin,GameBegin.fuhuo));
							GameBegin.fuhuo++;
						}
					}
				}
			}
			
		}
		// Each blocked slot unlocks after as many frames as its counter held.
		for(int i=0;i<beifengyin.length;i++){
			if(beifengyin[i]>0){
				beifengyin[i]--;
			}
		}
		
		updataSpite(delta);
		for(int i=0;i<huoban2_CD.length;i++){
			if(huoban2_CD[i]>0){
				huoban2_CD[i]-=delta;
				if(huoban2_CD[i]<=0){
					huoban2_CD[i]=0;
				}
			}
		}
		
		switch(tanGongState){
		// Reload takes three frames. The first loads the main player's kind into huoban3 and sets
		// its shot flags, frames 1 and 2 slide the figures via getProportionW, and the third snaps
		// everything to its rest place and makes the slingshot ready.
		case 0:
			tanGongIndex++;
			if(tanGongIndex>2){
				tanGongIndex=0;
				tanGongState=1;
				huoban1[0].setXY(huoban1XY[0], huoban1XY[1]);
				huoban1[1].setXY(huoban1XY[2], huoban1XY[3]);
				huoban3.setXY(tanGongX, tanGongY);
				return;
			}
			if(tanGongIndex==1){
				huoban3.initSprite(GameData.player_beibao[GameData.player[0]][1],GameData.player[0], -1, tanGongX, tanGongY, 2,-1);
				huoban3.jiaodu=0;
				// The loaded kind is then replaced with huoban1[1].kind, so the flags below follow
				// that figure.
				huoban3.kind=huoban1[1].kind;
				huoban3.state=2;
				huoban3.changeAction("ready1");
				
				if(huoban3.kind==1005||huoban3.kind==1006||huoban3.kind==1010){
					ispao=true;
					paoR=SpriteLibrary.GetbaozaW(huoban3.kind)/2;
				}else
					ispao=false;
				
				if(huoban3.kind==1007||huoban3.kind==1003){
					ischixu=true;
					chixu_time=0;
					xuliMax=2;
				}else
				{
					ischixu=false;
					xuliMax=1;
				}
				if(GameData.chongwu_item[0]>=0&&huoban3.kind==1000){
					if(Library2.throwDice(0, 99)<(GameData.chongwu_item[0]*5+20)){
						xuliMax=0.1f;
					}
				}
			}
			huoban1[0].setXY((huoban1XY[0]-(huoban1XY[2]-huoban1XY[0]))+Library2.getProportionW(huoban1XY[2]-huoban1XY[0], tanGongIndex-1, 2),
					huoban1XY[3]+Library2.getProportionW(huoban1XY[1]-huoban1XY[3], tanGongIndex-1, 2));
			huoban1[1].setXY(huoban1XY[0]+Library2.getProportionW(huoban1XY[2]-huoban1XY[0], tanGongIndex-1, 2),
					huoban1XY[1]-Library2.getProportionW(huoban1XY[1]-huoban1XY[3], tanGongIndex-1, 2));
			huoban3.setXY(huoban1XY[2]+Library2.getProportionW(tanGongX-huoban1XY[2], tanGongIndex-1, 2),
					huoban1XY[3]+Library2.getProportionW(tanGongY-huoban1XY[1], tanGongIndex-1, 2));
			break;
		case 2:
			SpiteXuli(delta);
			break;
		case 3:
			// Release takes two frames: the first snaps the head back to the base, and the second
			// spawns the shots and moves on to state 4.
			xuliMUN=0;
			tanGongIndex++;
			if(tanGongIndex>1){
				tanGongIndex=0;
				tanGongState=4;
				if(isfire){
					if(gameBegin!=null){
					if(huoban3.state>0)
					{
						if(ispao){
							// A lob shot heads from the base toward the target circle, at the
							// angle from the base to (paoX, paoY), with speed scaled by
							// firejuli/tanGongR.
							int spite=gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX, tanGongY, GameConfig.speed*800*firejuli*GameBegin.Gamezoomy/tanGongR, Library2.getAngle(tanGongX-paoX, tanGongY-paoY)-180, true, false);
							switch(huoban3.kind){
							case 1005:
								AudioUtil.PlaySound2(AudioDef.Sound_mushroom_ogg);
								GameBegin.i_playernum++;
								// In the tutorial the shot is not counted and is marked
								// ismingzhong.
								if(Jiaoxue.instance().isjiaoxue()){
									GameBegin.i_playernum--;
									if(spite>-1)
										GameBegin.GameSprite[spite].ismingzhong=true;
							}
								break;
								default:
									break;
							}
						}else{
							switch(huoban3.kind){
							case 1000:
								// The tomato sound plays on shots 1, 5, 9 and so on, and the
								// slingshot sound on the others.
								if(FQsound_num%4==0){
									AudioUtil.PlaySound2(AudioDef.Sound_tomato_ogg);
								}else
									AudioUtil.PlaySound2(AudioDef.Sound_slingshot_ogg);
								FQsound_num++;
								
								break;
							case 1001:
								AudioUtil.PlaySound2(AudioDef.Sound_onion_ogg);
								break;
							case 1002:
								AudioUtil.PlaySound2(AudioDef.Sound_potato_ogg);
								break;
							case 1003:
								AudioUtil.PlaySound2(AudioDef.Sound_pea_ogg);
								break;
							case 1004:
								AudioUtil.PlaySound2(AudioDef.Sound_carrot_ogg);
								break;
							case 1007:
								AudioUtil.PlaySound2(AudioDef.Sound_pepper_ogg);
								break;
								
							}
							
							int spite=-1;
							if(huoban3.kind==1009){
								// Kind 1009 fans five shots at -20, -10, 0, +10 and +20 degrees
								// around the aim, sized by quality and all marked ismingzhong;
								// none of them is added to i_playernum.
								for(int i=0;i<5;i++){
									spite=gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX, tanGongY, GameConfig.speed*1350f*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180-20+i*10, false, isxuli);
									addtuowei(spite, huoban3.pc_index);
									
									if(spite>-1){
										GameBegin.GameSprite[spite].size=0.7f+GameData.getPlaypinzhi(huoban3.pc_index)*0.1f;
										GameBegin.GameSprite[spite].ismingzhong=true;
									}
								}
							}else{
								// Every other kind fires one shot, which is counted in i_playernum
								// only if it spawned.
								spite=gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX, tanGongY, GameConfig.speed*1350f*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180, false, isxuli);
								addtuowei(spite, huoban3.pc_index);
								if(spite>-1){
									GameBegin.i_playernum++;
								}
							}
							if(Jiaoxue.instance().isjiaoxue()){
								GameBegin.i_playernum--;
								if(spite>-1)
									GameBegin.GameSprite[spite].ismingzhong=true;
							}
							// Skill slot 7 may add extra shots when doSkill succeeds, and the shot
							// already fired is then marked ismingzhong; kind 1011 always uses the
							// level-2 pattern.
							int jinengid=PlayerJineng.getSkill(huoban3.pc_index, 7);
							if(jinengid>-1){
								if(PlayerJineng.doSkill(huoban3.kind, 7, jinengid)>-1){
									if(spite>-1)
										GameBegin.GameSprite[spite].ismingzhong=true;
									int level=PlayerJineng.getxiaoguo(7, jinengid);
									
									if(huoban3.kind==1011)
										level=2;
									
									if(level==2){
										// Level 2 adds one full-power shot turned 30 degrees
										// toward 90: a fire angle of 120 gives 90, and so does 60.
										if(tanGongjiaodu-180>90){
											spite=gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX, tanGongY, GameConfig.speed*1350f*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180-30, false, isxuli);
										}else
											spite=gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX, tanGongY, GameConfig.speed*1350f*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180+30, false, isxuli);
										addtuowei(spite, huoban3.pc_index);
										if(spite>-1){
											GameBegin.GameSprite[spite].ismingzhong=true;
										}
									}else if(level>3){
										spite=gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX, tanGongY, GameConfig.speed*1350f*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180-15, false, isxuli);
										addtuowei(spite, huoban3.pc_index);
										if(spite>-1){
											GameBegin.GameSprite[spite].shAttackPower/=2;
											GameBegin.GameSprite[spite].ismingzhong=true;
										}
										spite=gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX, tanGongY, GameConfig.speed*1350f*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180+15, false, isxuli);
										addtuowei(spite, huoban3.pc_index);
										if(spite>-1){
											GameBegin.GameSprite[spite].shAttackPower/=2;
											GameBegin.GameSprite[spite].ismingzhong=true;
										}
										spite=gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX, tanGongY, GameConfig.speed*1350f*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180-30, false, isxuli);
										addtuowei(spite, huoban3.pc_index);
										if(spite>-1){
											GameBegin.GameSprite[spite].shAttackPower/=2;
											GameBegin.GameSprite[spite].ismingzhong=true;
										}
										spite=gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX, tanGongY, GameConfig.speed*1350f*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180+30, false, isxuli);
										addtuowei(spite, huoban3.pc_index);
										if(spite>-1){
											GameBegin.GameSprite[spite].shAttackPower/=2;
											GameBegin.GameSprite[spite].ismingzhong=true;
										}
									}else{
										spite=gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX, tanGongY, GameConfig.speed*1350f*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180-30, false, isxuli);
										addtuowei(spite, huoban3.pc_index);
										if(spite>-1){
											GameBegin.GameSprite[spite].shAttackPower/=2;
											GameBegin.GameSprite[spite].ismingzhong=true;
										}
										spite=gameBegin.addGameSprite(huoban3.kind, huoban3.pc_index, GameData.player_beibao[huoban3.pc_index][2], tanGongX, tanGongY, GameConfig.speed*1350f*firejuli*GameBegin.Gamezoomy/tanGongR, tanGongjiaodu-180+30, false, isxuli);
										addtuowei(spite, huoban3.pc_index);
										if(spite>-1){
											GameBegin.GameSprite[spite].shAttackPower/=2;
											GameBegin.GameSprite[spite].ismingzhong=true;
										}
									}
								}
							}
						}
					}
					}
					
				
					// Clean-up happens only after a real release; a cancelled pull keeps the
					// charge flag and the loaded figure for the next aim.
					if(xuliEffectId>-1)
					{
						GameBegin.GameEffect[xuliEffectId].pe.reset();
						GameBegin.GameEffect[xuliEffectId].kind=-1;
						xuliEffectId=-1;
					}
					huoban3.state=0;
					
					isxuli=false;
					ispao=false;
				}
				return;
			}
			tanGongX2=tanGongX;
			tanGongY2=tanGongY;
			huoban3.setXY(tanGongX2, tanGongY2);
			break;
		// Settling lasts tan4[0].length+1 frames and moves the angle halfway to 270 each frame
		// (200, 235, 252.5, ...); then the slingshot reloads after a shot or returns to ready
		// after a cancel.
		case 4:
			tanGongIndex++;
			if(tanGongIndex>tan4[0].length){
				tanGongIndex=0;
				if(isfire){
					tanGongState=0;
				}else{
					tanGongState=1;
				}
				return;
			}
			
			tanGongjiaodu+=270;
			tanGongjiaodu/=2;
			
			// After a cancel the figure stays in the band and turns with it.
			if(!isfire)
				huoban3.jiaodu=tanGongjiaodu-270;
			tanGongY2=tanGongY;
			// The last frame, where the index equals the row length, leaves the head at base
			// height.
			if(tanGongIndex<tan4[0].length){
				tanGongY2+=(int)(tan4[0][tanGongIndex-1]*GameBegin.temp_zoom2);
			}
			huoban3.setXY(tanGongX2, tanGongY2);
			break;
		}
	}
	
	
	/**
	 * Keeps the target circle on screen: x stays at least half the loaded figure's width from each
	 * side, and y stays between jidiY-10*f_zoom+paoR and SH+15*f_zoom-paoR. Does nothing unless a
	 * lob shot is loaded.
	 */
	public void setPaoXY(float x,float y){
		if(!(ispao))
			return;
		paoX=x;
		paoY=y;
		if(paoX<SpriteLibrary.GetW(huoban3.kind, huoban3.spine, huoban3.size)/2){
			paoX=SpriteLibrary.GetW(huoban3.kind, huoban3.spine, huoban3.size)/2;
		}else if(paoX>GameConfig.SW-SpriteLibrary.GetW(huoban3.kind, huoban3.spine, huoban3.size)/2){
			paoX=GameConfig.SW-SpriteLibrary.GetW(huoban3.kind, huoban3.spine, huoban3.size)/2;
		}
		
		if(paoY<jidiY-10*GameConfig.f_zoom+paoR)
			paoY=jidiY-10*GameConfig.f_zoom+paoR;
		else if(paoY>GameConfig.SH+15*GameConfig.f_zoom-paoR){
			paoY=GameConfig.SH+15*GameConfig.f_zoom-paoR;
		}
	}
	
	/**
	 * Resets all shared state for a new level and rebuilds the companion sprites, with positions
	 * scaled by temp_zoom2 and GameConfig.f_zoom.
	 */
	public void initjidi(){
		jidiH=(int) (260*GameBegin.temp_zoom2);
		jidiY=jidiH;
		// Wall hit points start at 40 and grow by 10 per wall level, times chengqiangHP: level 5
		// with a factor of 1 gives 90.
		jidiHP_max=(int) ((GameData.getchengqiangLevel()*10+40)*GameData.chengqiangHP);
		xuliEffectId=-1;
		wudi=0;
		jidiHP=jidiHP_max;
		xuliMUN=0;
		xuliMax=1;
		chixu_time=0;
		// Replaces the 2.5 initial value, so burst and fever timing use 3 seconds.
		chixu_timeMax=3;
		FQsound_num=0;
		isxuli=false;
		ChengQiang_beiattack=1;
		siwangshijian=0;
		ispao=false;
		ischixu=false;
		paoSheCheng=(int) (GameConfig.f_zoom*600);
		tanGongX=GameConfig.SW/2;
		tanGongY=jidiY-(int) (110*GameBegin.temp_zoom2);
		
		tanGongX2=tanGongX;
		tanGongY2=tanGongY;
		tanGongjiaodu=270;
		
		tanGongR=(int) (90*GameBegin.temp_zoom2);
		tanGongW=(int) (53*GameBegin.temp_zoom2);
		tanGongX3=tanGongW/2+(int) (28*GameBegin.temp_zoom2);
		tanGongY3=(int) (45*GameBegin.temp_zoom2);
		
		tanGongState=0;
		tanGongIndex=0;
		huoban1=new Player[2];
		huoban1XY=new int[4];
		
		int hb_w=(int) (80*GameBegin.temp_zoom2);
		// The left pair is centred around a quarter of the screen width, shifted 20*temp_zoom2
		// outward, with each figure hb_w apart; their spots are saved in huoban1XY for the reload
		// slide.
		int x=GameConfig.SW/4-hb_w/2-(int) (20*GameBegin.temp_zoom2);	
		int y=jidiY-(int) (160*GameBegin.temp_zoom2);
		for(int i=0;i<huoban1.length;i++){
			huoban1[i]=new Player(gameBegin);
			huoban1[i].initSprite(GameData.player_beibao[GameData.player[0]][1],GameData.player[0], -1, x, y, 2,-1);
			huoban1[i].changeAction("std1");
			
			huoban1XY[i*2+0]=x;
			huoban1XY[i*2+1]=y;
			x+=hb_w;
		}
		huoban3=new Player(gameBegin);
		huoban3.initSprite(GameData.player_beibao[GameData.player[0]][1],GameData.player[0], -1, tanGongX, tanGongY, 2,-1);
		huoban3.changeAction("ready1");
		beifengyin=new short[2];
		beifengyintexiaoID=new short[2];
		// The right pair mirrors the left around three quarters of the width and uses the same y.
		x=GameConfig.SW*3/4-hb_w/2+(int) (20*GameBegin.temp_zoom2);
		huoban2=new Player[2];
		huoban2_cd=new Player[huoban2.length];
		huoban2_CD=new float[huoban2.length];
		huoban2_maxCD=new float[huoban2.length];
		for(int i=0;i<huoban2.length;i++){
			if(GameData.player[i+1]>=0){
				huoban2[i]=new Player(gameBegin);
				huoban2_cd[i]=new Player(gameBegin);
				huoban2[i].initSprite(GameData.player_beibao[GameData.player[i+1]][1],GameData.player[i+1], -1, x, y, 2,-1);
				huoban2_cd[i].initSprite(GameData.player_beibao[GameData.player[i+1]][1],GameData.player[i+1], -1, x, y, 2,-1);
				huoban2[i].changeAction("std1");
				huoban2_cd[i].changeAction("std1");
				// The base cooldown comes from actor data, looked up with kind-999.
				PlayerData data=(PlayerData) SceneData.getActorData(7, huoban2[i].kind-999);
				
				huoban2_maxCD[i]=data.getCd();
				huoban2_cd[i].Alpha=0.3f;
				
				// Skill slot 6 cuts the cooldown by its value in thousandths, then a pet item for
				// that kind cuts it by item*5+20 percent: a 10 s cooldown with skill 100 and item
				// 2 becomes 9 s, then 6.3 s.
				int jineng=PlayerJineng.getSkill(GameData.player[i+1], 6);
				if(jineng>-1){
					int I2=PlayerJineng.getxiaoguo(6, jineng);
					huoban2_maxCD[i]-=huoban2_maxCD[i]*I2/1000f;
				}
				int pci =GameData.player_beibao[GameData.player[i+1]][1];
				int chongwu=0;
				// The pet item index is kind-999 for kinds 1001 to 1009; any other kind gets no
				// pet cut.
				switch(pci){
				case 1001:
					if(GameData.chongwu_item[2]>=0)
						chongwu=GameData.chongwu_item[2]*5+20;
					break;
				case 1002:
					if(GameData.chongwu_item[3]>=0)
						chongwu=GameData.chongwu_item[3]*5+20;
					break;
				case 1003:
					if(GameData.chongwu_item[4]>=0)
						chongwu=GameData.chongwu_item[4]*5+20;
					break;
				case 1004:
					if(GameData.chongwu_item[5]>=0)
						chongwu=GameData.chongwu_item[5]*5+20;
					break;
				case 1005:
					if(GameData.chongwu_item[6]>=0)
						chongwu=GameData.chongwu_item[6]*5+20;
					break;
				case 1006:
					if(GameData.chongwu_item[7]>=0)
						chongwu=GameData.chongwu_item[7]*5+20;
					break;
				case 1007:
					if(GameData.chongwu_item[8]>=0)
						chongwu=GameData.chongwu_item[8]*5+20;
					break;
				case 1008:
					if(GameData.chongwu_item[9]>=0)
						chongwu=GameData.chongwu_item[9]*5+20;
					break;
				case 1009:
					if(GameData.chongwu_item[10]>=0)
						chongwu=GameData.chongwu_item[10]*5+20;
					break;
				}
				if(chongwu>0){
					huoban2_maxCD[i]-=huoban2_maxCD[i]*chongwu/100f;
				}
			}
			x+=hb_w;
		}
		// Each idle timer starts at throwDice(2,7) seconds.
		huobanbiandong=new float[huoban1.length+huoban2.length];
		for(int i=0;i<huobanbiandong.length;i++){
			huobanbiandong[i]=(short) Library2.throwDice(2, 7);
		}
	}
	
	/**
	 * Advances every companion animation. When a timer runs out, it plays std2 once and draws a
	 * new timer; a huoban2 slot that is empty or on cooldown skips the animation but still gets a
	 * new timer.
	 */
	public void updataSpite(float delta){
		for(int i=0;i<huoban1.length;i++){
			huoban1[i].updataSprite(delta);
		}
		for(int i=0;i<huoban2.length;i++){
			if(GameData.player[i+1]>=0)
			{
				huoban2[i].updataSprite(delta);
				huoban2_cd[i].updataSprite(delta);
			}
		}
		huoban3.updataSprite(delta);
		for(int i=0;i<huobanbiandong.length;i++){
			huobanbiandong[i]-=delta;
			if(huobanbiandong[i]<=0){
				if(i>=huoban1.length){
					if(huoban2[i-huoban1.length]!=null&&huoban2_CD[i-huoban1.length]<=0)
						huoban2[i-huoban1.length].changeAction("std2",true,true,false);
				}else{
					huoban1[i].changeAction("std2",true,true,false);
				}
				huobanbiandong[i]=(short) Library2.throwDice(2, 7);
			}
		}
	}
}
