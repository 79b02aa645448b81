/*
 * Runs two automatic defense towers, one near each side of the screen, whose tier comes from
 * GameData.getfangyutaLevel1(); tier 0 makes the instance invisible, and paint, run, Release and
 * onTouchEvent then return at once. Each frame the owner is expected to call initjuli, then juli
 * for each candidate sprite so each tower holds its nearest target, then run, which turns each
 * tower toward that target and drives a per-tower state machine. Once aligned, a tower starts one
 * of up to three skills or a basic attack by playing a non-looping spine action. It spawns
 * projectiles through gameBegin.addGameSprite once the animation passes 70 percent and goes back
 * to the idle loop when the animation ends.
 */
package com.fentera.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.SpineDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineUtil;

public class Gamefangyuta {
	
	
	/**
	 * Each state value equals its column in action: ATTACK plays action[level][1], JINENG1 column
	 * 2, and so on, with column 0 the looping idle.
	 */
	public static final byte STATE_NORMAL = 0;// 正常行为
	public static final byte STATE_ATTACK = 1;// 攻击
	public static final byte STATE_JINENG1=2;//发射散弹
	public static final byte STATE_JINENG2=3;//发射三管弹
	public static final byte STATE_JINENG3=4;
	
	boolean Visible=true;
	
	/**
	 * Rows are indexed by level (tier minus one), so only tiers 1 to 3 have animations.
	 */
	public String[][] action={{"BT_BoneA","BT_BoneA2","BT_BoneA2","BT_BoneA2","BT_BoneA2"},
								{"NPC_TowersB_std","BT_BoneB","BT_BoneB2","BT_BoneB","BT_BoneB"},
								{"NPC_TowersC_std","BT_BoneC_2","BT_BoneC","BT_BoneC_2","BT_BoneC_2"},
			};
	
	GameBegin gameBegin;
	
	public TextureAtlas.AtlasRegion ar_fangyuta;
	/**
	 * Each per-tower array is created in initfangyuta with two entries, index 0 for the left tower
	 * and 1 for the right.
	 */
	public float[] x; // 坐标
	public float[] y; // 坐标
	public float[] jiaodu;//角度
	public float[] zhuanjiaodu_speed;//转向角度速度
	/**
	 * Reset to -1 by initjuli and set by juli; run uses it as an index into GameBegin.GameSprite.
	 */
	public int[] mubiaoID; //目标ID，-1代表没有目标
	public float[] mubiaojvli;//目标距离
	public byte[] State;//状态，STATE_NORMAL，STATE_ATTACK
	boolean[] isfashe;//是否已发射子弹
	public int level=0;//等级
	/**
	 * Current sub-level plus the caps of all completed tiers; passed to every spawned projectile
	 * and used for the attack interval, the spread size and the skill 1 cooldown.
	 */
	public int level2=0;	
	public int ap=100;
	public int shecheng=100;//射程
	
	public float ap_speed=2;
	public float[] ap_time;//攻击时间间隔
	public float[] jineng1_CD;//技能	
	public float[] jineng2_CD;//技能	
	public float[] jineng3_CD;//技能	
	
	public SpineUtil[] spine_fangyuta;	
	
	public Gamefangyuta(GameBegin gameBegin)
	{
		this.gameBegin = gameBegin;
		// Tier 0 maps to level -1, which hides the tower and leaves the arrays uncreated.
		level=GameData.getfangyutaLevel1()-1;
		if(level<0)
			Visible=false;
		if(!Visible)
			return;
		ar_fangyuta=ResourceManager.getAtlasRegion(OtherImageDef.GameBg02_towerset_png);
		spine_fangyuta=new SpineUtil[2];
		for(int i=0;i<spine_fangyuta.length;i++)
		{
			spine_fangyuta[i]=new SpineUtil();
			spine_fangyuta[i].init(SpineDef.spine_NPC_Towers_json, action[level][0]);
					
		}
		
		initfangyuta();
		
	}
	/**
	 * Same sum as level2 in initfangyuta, plus 3: with tier 2, sub-level 4 and
	 * fangyutaLevel1_max[0] of 10 it returns 4+10+3 = 17.
	 */
	public static int getAP()
	{
		int ap=GameData.getfangyutaLevel2();
		for(int i=0;i<GameData.getfangyutaLevel1()-1;i++)
		{
			ap+=GameData.fangyutaLevel1_max[i];
		}
		return (int) (ap*1.0f)+3;
	}
	
	
	public void Release()
	{
		if(!Visible)
			return;
		ar_fangyuta=null;
		spine_fangyuta=null;
		
	}
	public void initfangyuta()
	{
		level2= GameData.getfangyutaLevel2();
		for(int i=0;i<GameData.getfangyutaLevel1()-1;i++)
		{
			level2+=GameData.fangyutaLevel1_max[i];
			
		}
				
		x=new float[]{GameBegin.temp_zoom2*120,GameConfig.SW-GameBegin.temp_zoom2*120};		
		y=new float[]{Gamejidi.jidiY-GameBegin.temp_zoom2*30,Gamejidi.jidiY-GameBegin.temp_zoom2*30};
		jiaodu=new float[]{0,0};
		
		zhuanjiaodu_speed=new float[]{100,100};
		
		mubiaoID=new int[]{-1,-1};
		mubiaojvli=new float[]{-1,-1};
		
		State=new byte[2];
		
		isfashe=new boolean[2];
		
		ap = getAP();
		
		shecheng = (int) (300*GameConfig.f_zoom);
		
		// The basic attack interval falls by 0.035 per level2 from 3 and is floored at 1: level2
		// 20 gives 2.3, and from level2 58 it stays at 1.
		ap_speed = Math.max(1, 3 - level2*0.035f);;
		
		ap_time=new float[]{0,0};
		// Spread shot count. Tiers 2 and 3 use the raw sub-level, not level2: tier 1 with level2 4
		// gives min(3, 4/3+1) = 2 shots. Any other tier value leaves the field's initial value.
		switch(GameData.getfangyutaLevel1())
		{
		case 1:			
			jineng1_num=Math.min(3,(level2/3+1));
			break;
		case 2:
			jineng1_num=Math.min(5,3+(GameData.getfangyutaLevel2()/4));
			break;
		case 3:
			jineng1_num=Math.min(9,5+(GameData.getfangyutaLevel2()/5));
			break;
		}
		jineng1_maxCD=10+level2*0.5f;			
		// Each tower's first cooldown is the maximum times throwDice(70, 130)/100, so the two
		// towers' timers can differ.
		jineng1_CD=new float[]{jineng1_maxCD*Library2.throwDice(70, 130)/100,jineng1_maxCD*Library2.throwDice(70, 130)/100};		
	
		if(level>=1)
		{
			
			if(GameData.getfangyutaLevel1()==3)
			{
				jineng2_num=3;
				jineng2_maxCD=35;
			}
			else
			{
				jineng2_num=1;
				jineng2_maxCD=25;
			}
			
			
			
			jineng2_CD=new float[]{jineng2_maxCD*Library2.throwDice(70, 130)/100,jineng2_maxCD*Library2.throwDice(70, 130)/100};
		}
		else
		{
			// Below level 1 this timer stays at 1, because run only counts it down when the max is
			// positive, so the skill's <= 0 test never passes.
			jineng2_CD=new float[]{1,1};
			jineng2_maxCD=-1;
		}
		if(level>=2)
		{
			jineng3_maxCD=35;
			jineng3_CD=new float[]{jineng3_maxCD*Library2.throwDice(70, 130)/100,jineng3_maxCD*Library2.throwDice(70, 130)/100};			
		}
		else
		{
			// Same lock as skill 2, for towers below level 2.
			jineng3_CD=new float[]{1,1};
			jineng3_maxCD=-1;
		}		
		// Positions both spines so they are placed correctly before the first run or paint.
		for(int i=0;i<spine_fangyuta.length;i++)
		{
			spine_fangyuta[i].update(x[i], y[i], 1, 1, jiaodu[i], false, false, new Color(1,1,1,1));
		}
		
		
	}
	/**
	 * Clears both towers' targets so the following juli calls choose the nearest sprite afresh.
	 */
	public void initjuli()
	{
		for(int i=0;i<spine_fangyuta.length;i++)
		{
			mubiaojvli[i]=-1;				
			mubiaoID[i]=-1;
			
			
		}
		
	}
	
	/**
	 * Keeps the nearest sprite per tower. The first call after initjuli always takes the sprite
	 * because the stored distance is negative; later calls replace it only when strictly closer.
	 */
	public void juli(int id,float px,float py)
	{
		for(int i=0;i<spine_fangyuta.length;i++)
		{
			float juli2=Library2.juli(x[i], y[i], px, py);
			
			if(mubiaojvli[i]<0 || juli2<mubiaojvli[i])
			{
				mubiaojvli[i]=juli2;				
				mubiaoID[i]=id;
			}			
			
		}
		
	}
	
	
	public void onTouchEvent(MotionEvent event) {
		if(!Visible)
			return;
		
		event.getX();
		event.getY();
		if (event.getAction() != 0 && event.getAction() != 1) {
			event.getAction();
		}
	}
	
	public void paint() {
		if(!Visible)
			return;


		for(int i=0;i<spine_fangyuta.length;i++)
		{
			// The base image's anchor sits four fifths of its scaled height from y instead of
			// half; the spine is drawn afterwards so it appears over the base.
			DrawUtil.draw(ar_fangyuta, x[i]-ar_fangyuta.getRegionWidth()*GameBegin.temp_zoom2/2, y[i]-ar_fangyuta.getRegionHeight()*GameBegin.temp_zoom2*4/5, 0, 0, GameBegin.temp_zoom2, GameBegin.temp_zoom2, 0, false, false);
			spine_fangyuta[i].draw();			
			
			
		}
		
	
		
		
	}
	

	public void run(float t) {
		if(!Visible)
			return;
		// While Jiaoxue reports isjiaoxue(), nothing runs, so timers and animations pause.
		if (Jiaoxue.instance().isjiaoxue())
			return;
				
		for(int i=0;i<spine_fangyuta.length;i++)
		{
			
			
			
			
			// Timers count down by t in every state, so cooldowns keep running while an action
			// animation plays.
			ap_time[i]-=t;
			if(jineng1_maxCD>0)
			{
				jineng1_CD[i]-=t;
			}
			if(jineng2_maxCD>0)
			{
				jineng2_CD[i]-=t;
			}
			if(jineng3_maxCD>0)
			{
				jineng3_CD[i]-=t;
			}
			
		
			if(State[i]==STATE_ATTACK)
			{
				// isfashe limits each animation to a single shot, taken on the first frame where
				// playback reaches 70 percent.
				if(isfashe[i]==false && spine_fangyuta[i].getPercentage()>=0.7f)
				{
					isfashe[i]=true;
					int id2;
					// The projectile id follows level: 1100 for level 0, 1101 for level 1, 1102
					// for level 2. The spawn angle adds 90 to jiaodu, undoing the -90 applied when
					// aiming.
					if(level==1)
						id2 = 1101;
					else if(level==2)
					{
						id2 = 1102;						 
					}
					else
						id2 = 1100;
					
					gameBegin.addGameSprite(id2, -1, level2, (int)(x[i]),(int)( y[i]), GameConfig.speed*600,
							jiaodu[i]+90, false, false);
				} 
			}
			else if(State[i]==STATE_JINENG1)
			{
				if(isfashe[i]==false && spine_fangyuta[i].getPercentage()>=0.7f)
				{
					isfashe[i]=true;
					
					
					// jineng1_num_jiaodu[n-1] gives the first offset and the step for n shots: 3
					// shots use {-15,15} and fly at -15, 0 and 15 degrees from the aim; 5 shots
					// use {-24,12}, giving -24 to 24 in steps of 12.
					for(int j=0;j<jineng1_num;j++)
					{
						gameBegin.addGameSprite(1103, -1, level2, (int)(x[i]),(int)( y[i]), GameConfig.speed*600,
								jiaodu[i]+90+jineng1_num_jiaodu[jineng1_num-1][0]+jineng1_num_jiaodu[jineng1_num-1][1]*j, false, false);
					}	
				} 	
			}
			else if(State[i]==STATE_JINENG2)
			{
				if(isfashe[i]==false && spine_fangyuta[i].getPercentage()>=0.7f)
				{
					isfashe[i]=true;
					
					// Tier 3 fires three projectiles at -20, 0 and +20 degrees from the aim; lower
					// tiers fire one.
					if(jineng2_num>=3)
					{
						gameBegin.addGameSprite(1104, -1, level2, (int)(x[i]),(int)( y[i]), GameConfig.speed*600,
								jiaodu[i]+90, false, false);
						gameBegin.addGameSprite(1104, -1, level2, (int)(x[i]),(int)( y[i]), GameConfig.speed*600,
								jiaodu[i]+90-20, false, false);
						gameBegin.addGameSprite(1104, -1, level2, (int)(x[i]),(int)( y[i]), GameConfig.speed*600,
								jiaodu[i]+90+20, false, false);
					}
					else					
					gameBegin.addGameSprite(1104, -1, level2, (int)(x[i]),(int)( y[i]), GameConfig.speed*600,
							jiaodu[i]+90, false, false);
				} 
				
			}
			else if(State[i]==STATE_JINENG3)
			{
				if(isfashe[i]==false && spine_fangyuta[i].getPercentage()>=0.7f)
				{
					isfashe[i]=true;
					gameBegin.addGameSprite(1105, -1, level2, (int)(x[i]),(int)( y[i]), GameConfig.speed*600,
							jiaodu[i]+90, false, false);

				} 
			}
			else if(State[i]==STATE_NORMAL)
			{
			
				// The tower turns and fires only at a target within shecheng, which is 300 times
				// GameConfig.f_zoom; otherwise it idles at its current angle.
				if(mubiaoID[i]>-1 && mubiaojvli[i]<= shecheng)
				{
					// 转向目标
					
					float a = GameBegin.GameSprite[mubiaoID[i]].x - x[i];
					float b = GameBegin.GameSprite[mubiaoID[i]].y - y[i];
	
					float angle = Library2.getAngle(a, b);
					angle -= 90;
					
					// The tower turns by at most zhuanjiaodu_speed*t per frame and is clamped at
					// the target angle, so it never overshoots and the exact equality test below
					// holds once aligned.
					if (jiaodu[i] > angle) {
						jiaodu[i] -= zhuanjiaodu_speed[i] * t;
						if (jiaodu[i] < angle) {
							jiaodu[i] = angle;
						}
	
					} else if (jiaodu[i] < angle) {
						jiaodu[i] += zhuanjiaodu_speed[i] * t;
						if (jiaodu[i] > angle) {
							jiaodu[i] = angle;
						}
					}
					if(jiaodu[i]==angle)
					{
						// Priority when aligned is skill 3, then skill 2, then skill 1, then the
						// basic attack. Each choice resets its own timer, scaled by throwDice(70,
						// 130)/100, and clears isfashe before its action starts.
						if(State[i]==STATE_NORMAL)
							if(jineng3_CD[i]<=0)
							{
								jineng3_CD[i]=(jineng3_maxCD*Library2.throwDice(70, 130)/100);
								isfashe[i]=false;
								State[i]=STATE_JINENG3;
								spine_fangyuta[i].setAction(action[level][4], false, null);
							}
							else if(jineng2_CD[i]<=0)
							{
								jineng2_CD[i]=(jineng2_maxCD*Library2.throwDice(70, 130)/100);
								isfashe[i]=false;
								State[i]=STATE_JINENG2;
								spine_fangyuta[i].setAction(action[level][3], false, null);
								
								
							}
							else if(jineng1_CD[i]<=0)
							{
								jineng1_CD[i]=(jineng1_maxCD*Library2.throwDice(70, 130)/100);
								isfashe[i]=false;
								State[i]=STATE_JINENG1;
								spine_fangyuta[i].setAction(action[level][2], false, null);
								
								
							}
							else if(ap_time[i]<=0)
							{
								ap_time[i]=ap_speed;
								isfashe[i]=false;
								State[i]=STATE_ATTACK;
								spine_fangyuta[i].setAction(action[level][1], false, null);
							}
					}					
					
				}
			}
			// When a one-shot action finishes, the tower returns to STATE_NORMAL with the looping
			// idle action, allowing the next choice.
			if(spine_fangyuta[i].isComplete())
			{
				if(State[i]!=STATE_NORMAL)
				{
					State[i]=STATE_NORMAL;
					spine_fangyuta[i].setAction(action[level][0], true, null);
				}
			}
			// Updated every frame so the spine follows the current jiaodu.
			spine_fangyuta[i].update(x[i], y[i], 1, 1, jiaodu[i], false, false, new Color(1,1,1,1));
			
		}
		
		
	
		
	
	}
	
	
	
	
	
	
	
	
	

	/**
	 * Row n-1 holds {first offset, step} in degrees for a spread of n shots; the nine rows cover
	 * up to 9 shots, the tier 3 cap.
	 */
	public final float[][] jineng1_num_jiaodu={
			{0,0},{-10,20},{-15,15},{-20,10},{-24,12},{-24,10},{-24,8},{-24,6},{-28,7}
	};
	
	public int jineng1_num=100;
	public float jineng1_maxCD=2;
	
	public int jineng2_num=100;
	public float jineng2_maxCD=2;
	
	public float jineng3_maxCD=2;
	
	

	
	
	
	
}
