/*
 * Runs one effect slot: floating damage and heal numbers, coin, gem and item drops that arc and
 * then fly to the screen corner to credit rewards, birds that scatter drops, status icons on
 * sprites, and libgdx particle effects for skills. initEffect resets the slot and, per kind,
 * chooses particle or image drawing, looping or one-shot, the draw layer (tuchen) and what num
 * holds. updataEffect advances the slot by the frame delta twoValue and sets kind to -1 when it
 * ends; paintEffect draws it when the layer passed in equals tuchen. The static part keeps one
 * flag per kind (isload), so loadAssetManager queues each kind's atlas or particle file once and
 * release unloads all of them. Effects read and write static state on GameBegin, Gamejidi and
 * GameData, and spawn further effects, sprites and area damage through the gameBegin instance.
 */
package com.fentera.game;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.ParticleDef;
import com.fentera.ui.GameData;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;

public class Effect {
	/**
	 * Instance used from updataEffect to add effects and sprites, run sprite collision queries and
	 * apply area damage through PlayerBoom.
	 */
	GameBegin gameBegin;

	public Effect(GameBegin gameBegin){
		this.gameBegin = gameBegin;
	}
	
	//一般系列
	public static final int EFFECT_TYPE_NUM=0;//红伤害
	public static final int EFFECT_TYPE_NUM2=1;//橙恢复
	public static final int EFFECT_TYPE_DIAOLOU=43;//金币掉落
	public static final int EFFECT_TYPE_DIAOLOU2=44;//宝石掉落
	public static final int EFFECT_TYPE_DIAOLOU3=45;//物品掉落
	public static final int EFFECT_TYPE_DIAOLOU4=48;//物品掉落2
	public static final int EFFECT_TYPE_FEINIAO=49;//丢水果飞鸟
	
	public static final int EFFECT_NPC_MimiA_skillEF=2;//Q球子弹
	public static final int EFFECT_BT_MimiB_atkEF=3;//假Q球子弹，网匪普通攻击
	public static final int EFFECT_SL_Appear_00=4;//扇狼出现的时候的烟雾
	public static final int EFFECT_PC_un_10 = 5;//金水桶
	public static final int EFFECT_PC_un_11 = 6;//小药剂(片片呼呼)
	public static final int EFFECT_PC_un_12 = 7;//箭（烟）（鱿鱼）
	public static final int EFFECT_SL_Offset_00 = 8;//送水女巫的小火焰（水滴效果）
	public static final int EFFECT_PC_MushroomA_skillEF = 9;//香菇孢子霰弹
	public static final int EFFECT_PC_MushroomD_skillEF = 10;
	public static final int EFFECT_PC_PotatoA_skillEF = 11;//土豆泥 当前砸落物
	public static final int EFFECT_PC_PotatoC_skillEF = 12;//土豆土弹落地物
	public static final int EFFECT_PC_PotatoD_skillEF = 13;//土豆木乃伊小土弹
	public static final int EFFECT_SL_Smoke_01 = 14;//烟雾
	public static final int EFFECT_PC_un_01 = 15;
	public static final int EFFECT_PC_un_03 = 16;
	public static final int EFFECT_PC_un_04 = 17;//冰箭
	public static final int EFFECT_PC_un_09 = 18;//打雷
	public static final int EFFECT_PC_un_05 = 19;//龙卷风
	public static final int EFFECT_PC_un_06 = 20;//毒气(丢瓶子)
	public static final int EFFECT_PC_un_07 = 21;//下落
	public static final int EFFECT_PC_un_08 = 22;//多重闪电
	public static final int EFFECT_PC_un_02_1 = 23;//寒冰雨
	public static final int EFFECT_PC_un_02_2 = 24;//寒冰雨融化
	public static final int EFFECT_PC_PeaA_skillEF = 25;//豌豆（小）
	public static final int EFFECT_PC_PeaC_skillEF = 26;
	public static final int EFFECT_PC_PeaD_skillEF = 27;//豌豆木乃伊小模糊弹
	public static final int EFFECT_SL_Charge_00 = 28;//充能
	public static final int EFFECT_NPC_MimiD_skill_1 = 29;//爆炸 Q球子弹，网匪普通攻击
	public static final int EFFECT_NPC_MimiD_skill_2 = 30;//封印 Q球子弹，网匪普通攻击
	public static final int EFFECT_NPC_ChiLongD_SkillEF = 31;//吐岩浆龙 火射线
	public static final int EFFECT_NPC_DDlongA_skillEF = 32;//滴滴龙(斜着喷水) 子弹
	public static final int EFFECT_NPC_JuShou_skill1EF = 33;//大鹰(爆毒) 子弹
	public static final int EFFECT_NPC_JuShou_skill2EF = 34;//大鹰 二技能(带开的炸)
	public static final int EFFECT_NPC_JuShou_skill3EF = 35;//雏鹰(叉子)
	public static final int EFFECT_NPC_JinGang_skill2EF = 36;//独眼巨人二技能射线
	public static final int EFFECT_NPC_JinGang_skill3EF = 37;//独眼巨人三技能
	public static final int EFFECT_NPC_HuaYuan_skill2EF = 38;//摩游客三技能
	public static final int EFFECT_NPC_HuaYuan_skill3EF = 39;//摩游客蝎子暗杀
	
	public static final int EFFECT_NPC_BaiLongA_skillEF = 40;
	public static final int EFFECT_NPC_BaiLongA_skill2EF = 41;//白蟾蛙龙 三技能
	public static final int EFFECT_NPC_BaiLong_skill_greenEf = 42;//白蟾速度
	public static final int EFFECT_SL_Ready_00 = 46;//战士战士球球蓄力
	public static final int EFFECT_SL_Ready_01 = 47;//战士战士黄环
	public static final int EFFECT_SL_Reward_00 = 50;//加救兵
	public static final int EFFECT_SL_Fever_00 = 51;//Fever加血
	public static final int EFFECT_SL_Fever_01 = 52;//Fever加攻击
	public static final int EFFECT_SL_Fever_02 = 53;//Fever加速
	public static final int EFFECT_SL_Fever_03 = 54;//Fever加无敌
	
	public static final int EFFECT_SL_FireArticle_00 = 55;//熊熊燃烧的火把道具攻击效果
	public static final int EFFECT_ITEM_Sp_01EF = 56;
	public static final int EFFECT_ITEM_Sp_04_HowLEF = 57;//狼声道具 
	public static final int EFFECT_ITEM_Sp_03 = 58;//猪八戒道具 特效
	
	public static final int EFFECT_SL_JY_00 = 59;//宝箱
	public static final int EFFECT_SL_JY_00_01 = 60;//小金币
	public static final int EFFECT_SL_JY_00_03 = 61;//小宝石

	public static final int EFFECT_PC_TomatoF_skillEF = 62;//大番茄炸弹
	public static final int EFFECT_SL_XiangZ_00 = 63; //雪狼啸叫特效
	public static final int EFFECT_SL_XiangZ_01 = 64; //雪狼嚎叫引导特效
	public static final int EFFECT_SL_XiangZ_02 = 65; //雪狼 球球变冻气泡
	public static final int EFFECT_SL_XiangZ_03 = 66; //雪狼 球球变冻漂浮气泡
	public static final int EFFECT_SHOW_Fever = 67;//屏显跳动数值Fever
	public static final int EFFECT_SL_Button_00 = 68;//防御塔提示特效
	
	public static final int EFFECT_jiangli = 69;//过关奖励跳动效果
	public static final int EFFECT_NPC_EyuA_skill2EF = 70;//独眼鱼_二技能 子弹
	public static final int EFFECT_NPC_PangXieB_SkillEF = 71;//螃蟹道具使用道具效果
	public static final int EFFECT_NPC_DDlongB_skillEF = 72;//滴滴龙B二技能 子弹
	public static final int EFFECT_NPC_EyuA_skill3E = 73;//独眼鱼三技能
	public static final int EFFECT_NPC_BigLongA_skillEF = 74;//皇家龙龙一技能
	public static final int EFFECT_NPC_BigLongB_skill3EF = 75;//皇家龙龙三技能
	public static final int EFFECT_SL_GLhuoyan_00= 76;//冥火球子弹
	/**
	 * One above the highest id, 76; isload has 100 slots, so every id here fits as an index.
	 */
	public static final int EFFECT_Max = 77;//最大值
	
	
	//特效类型
	public int kind=-1;
	
	//是否是粒子类型
	public boolean isParticle=true;
	//绘制状态
	public boolean isPaint=false;						//是否已经被绘制
	/**
	 * Looping particles live for num time units, counted down in updataEffect; non-looping ones
	 * end when the particle reports complete.
	 */
	public boolean isloop=true;							//是否循环特效
	/**
	 * Cleared after the first landing sound of a DIAOLOU4 drop, so paintEffect plays that sound
	 * only once.
	 */
	public boolean issound=true;						//是否还需播放音效  如贴地的金币出现时播放一次
	
	/**
	 * paintEffect draws only when its layer argument equals this. The values used here are 0 to 3,
	 * and arcing drops switch to 1 on landing and back to 2 when they fly off.
	 */
	public byte tuchen=1;									//图层   由tuchen变量决定绘制
	public float size=1;									//尺寸放大缩小缩放尺寸*100    40%的话==0.4
	public float Alpha =1;								//透明度
	public float jiaodu=0;								//角度
	/**
	 * Index into GameBegin.GameSprite, or -1 when detached. Following kinds end (num=0) once that
	 * sprite's kind goes negative or its state leaves the allowed set.
	 */
	public int gensuiID=-1;                               //跟随的精灵下标
	public float x=-1;									//x坐标
	public float y=-1;									//y坐标
	/**
	 * Height of a DIAOLOU4 drop, which falls to 0 in updataEffect; it is also added to y when
	 * coins, gems and items are drawn.
	 */
	public float z=0;									//2D方向意义的z坐标
	/**
	 * Meaning depends on kind: the number shown, the remaining life of a looping particle, the
	 * sideways speed of an arcing drop, the wait before a DIAOLOU4 drop flies off, a bird's drop
	 * count, or a sprite index for status icons.
	 */
	public float num=0;									//数值
	/**
	 * Unit varies by kind: update ticks for number popups, summed deltas for drops and birds; for
	 * arcing drops the value 1000 marks a landed drop.
	 */
	public float eTime=0;								//生命周期
	/**
	 * Arc duration for DIAOLOU 1 to 3, from throwDice(600, 1100)/1000, so between 0.6 and 1.1; -15
	 * is the floor for the Fever popup.
	 */
	public float eTimeMax	 = 0;	
	/**
	 * Damage carried by attack particles; item id, or 1000 for a coin and 1001 for a gem, on
	 * DIAOLOU4; the first addGameSprite argument for a bird when 10003; the orbit angle in degrees
	 * for BigLongA.
	 */
	public short shang=0;								//伤害值或物品编号
	/**
	 * Set only for particle kinds, taken from ParticleUtil's pool with the kind's particle path as
	 * key.
	 */
	public ParticleEffect pe;
	/**
	 * Counted down by twoValue before the Fever popup starts to move or draw; initEffect does not
	 * reset it.
	 */
	public float time1=0;
	/**
	 * Extra hold time after the Fever popup's rise ends; initEffect does not reset it.
	 */
	public float time2=0;
	
	//动画效果参数
	public short frames=0;								//动画帧数据
	public short framesjiange=2;						//两帧之间的间隔

	/**
	 * One flag per kind, meaning assets were queued. It is indexed by kind, so kind must be 0 to
	 * 99. It is set even for kinds that have nothing to load.
	 */
	public static boolean [] isload=new boolean[100];
	/**
	 * Maps a kind to its ParticleDef path. The same string is the pool key in ParticleUtil and the
	 * asset name in ResourceManager, so initEffect, loadAssetManager and release rely on this one
	 * table. Kinds without a case fall through to the final empty return.
	 */
	public static String getParticle(int kind){
		switch(kind)
		{
		case EFFECT_PC_un_10:
			break;
		case EFFECT_PC_un_11:
			break;
		case EFFECT_PC_un_12:
			break;
		case EFFECT_PC_MushroomA_skillEF:
			return ParticleDef.particle_PC_MushroomA_skillEF_p;
		case EFFECT_PC_MushroomD_skillEF:
			return ParticleDef.particle_PC_MushroomD_skillEF_p;
		case EFFECT_PC_PotatoA_skillEF:
			return ParticleDef.particle_PC_PotatoA_skillEF_p;
		case EFFECT_PC_PotatoC_skillEF:
			return ParticleDef.particle_PC_PotatoC_skillEF_p;
		case EFFECT_PC_PotatoD_skillEF:
			return ParticleDef.particle_PC_PotatoD_skillEF_p;
		case EFFECT_PC_PeaA_skillEF:
			return ParticleDef.particle_PC_PeaA_skillEF_p;
		case EFFECT_PC_PeaC_skillEF:
			return ParticleDef.particle_PC_PeaC_skillEF_p;
		case EFFECT_PC_PeaD_skillEF:
			return ParticleDef.particle_PC_PeaD_skillEF_p;
		case EFFECT_SL_Charge_00:
			return ParticleDef.particle_SL_Charge_00_p;
		case EFFECT_SL_Appear_00:
			return ParticleDef.particle_SL_Appear_00_p;
		case EFFECT_SL_Offset_00:
			return ParticleDef.particle_SL_Offset_00_p;
		case EFFECT_NPC_MimiA_skillEF:
			return ParticleDef.particle_NPC_MimiA_skillEF_p;
		case EFFECT_NPC_MimiD_skill_1:
			return ParticleDef.particle_NPC_MimiD_skill_1_p;
		case EFFECT_NPC_MimiD_skill_2:
			return ParticleDef.particle_NPC_MimiD_skill_2_p;
		case EFFECT_NPC_ChiLongD_SkillEF:
			return ParticleDef.particle_NPC_ChiLongD_SkillEF_p;
		case EFFECT_NPC_DDlongA_skillEF:
			return ParticleDef.particle_NPC_DDlongA_skillEF_p;
		case EFFECT_NPC_JuShou_skill1EF:
			return ParticleDef.particle_NPC_JuShou_skill1EF_p;
		case EFFECT_NPC_JuShou_skill2EF:
			return ParticleDef.particle_NPC_JuShou_skill2EF_p;
		case EFFECT_NPC_JuShou_skill3EF:
			return ParticleDef.particle_NPC_JuShou_skill3EF_p;
		case EFFECT_NPC_JinGang_skill3EF:
			return ParticleDef.particle_NPC_JinGang_skill3EF_p;
		case EFFECT_NPC_JinGang_skill2EF:
			return ParticleDef.particle_NPC_JinGang_skill2EF_p;
		case EFFECT_NPC_HuaYuan_skill2EF:
			return ParticleDef.particle_NPC_HuaYuan_skill2EF_p;
		case EFFECT_NPC_HuaYuan_skill3EF:
			return ParticleDef.particle_NPC_HuaYuan_skill3EF_p;
		case EFFECT_BT_MimiB_atkEF:
			return ParticleDef.particle_NPC_MimiB_atkEF_p;
			
		case EFFECT_NPC_BaiLongA_skillEF://白蟾蜍 子弹
			return ParticleDef.particle_NPC_BaiLongA_skillEF_p;
			
		case EFFECT_NPC_BaiLongA_skill2EF://白蟾蛙龙 三技能
			return ParticleDef.particle_NPC_BaiLongA_skill2EF_p;
		case EFFECT_NPC_BaiLong_skill_greenEf: //白蟾速度图
			return ParticleDef.particle_NPC_BaiLong_skill_greenEF_p;
			
		case EFFECT_SL_Ready_00://蓄力
			return ParticleDef.particle_SL_Ready_00_p;
		case EFFECT_SL_Ready_01:
			return ParticleDef.particle_SL_Ready_01_p;
		case EFFECT_SL_Fever_00:
			return ParticleDef.particle_SL_Fever_00_p;		
		case EFFECT_SL_Reward_00:
			return ParticleDef.particle_SL_Reward_00_p;
		case EFFECT_SL_Fever_01://加攻击
			return ParticleDef.particle_SL_Fever_01_p;
		case EFFECT_SL_Fever_02://加速
			return ParticleDef.particle_SL_Fever_02_p;
		case EFFECT_SL_Fever_03://加无敌
			return ParticleDef.particle_SL_Fever_03_p;
		case EFFECT_SL_FireArticle_00://燃烧的火把
			return ParticleDef.particle_SL_FireArticle_00_p;
			
		case EFFECT_PC_un_01:
			return ParticleDef.particle_PC_un_01_p;
		case EFFECT_PC_un_02_1:
			return ParticleDef.particle_PC_un_02_p;
		// This kind maps to the file named under SL_XiangZ_00, not to a PC_un_02 file.
		case EFFECT_PC_un_02_2:
			return ParticleDef.particle_SL_XiangZ_00_iceend_p;
		case EFFECT_PC_un_03:
			return ParticleDef.particle_PC_un_03_p;
		case EFFECT_PC_un_04:
			return ParticleDef.particle_PC_un_04_p;
		case EFFECT_PC_un_05:
			return ParticleDef.particle_PC_un_05_p;
		case EFFECT_PC_un_06:
			return ParticleDef.particle_PC_un_06_p;
		case EFFECT_PC_un_07:
			return ParticleDef.particle_PC_Un_07_p;
		case EFFECT_PC_un_08:
			return ParticleDef.particle_PC_un_08_p;
		case EFFECT_PC_un_09:
			return ParticleDef.particle_PC_Un_09_01_p;
		case EFFECT_SL_Smoke_01:
			return ParticleDef.particle_SL_Smoke_01_p;
			
		case EFFECT_ITEM_Sp_01EF:
			return ParticleDef.particle_ITEM_Sp_01EF_p;
		case EFFECT_ITEM_Sp_04_HowLEF://狼声道具
			return ParticleDef.particle_ITEM_Sp_04_HowlEF_p;
		case EFFECT_ITEM_Sp_03://猪八戒道具
			return ParticleDef.particle_ITEM_Sp_03_p;
		case EFFECT_SL_JY_00:
			return ParticleDef.particle_SL_JY_00_p;
		case EFFECT_SL_JY_00_01:
			return ParticleDef.particle_SL_JY_00_01_p;
		case EFFECT_SL_JY_00_03:
			return ParticleDef.particle_SL_JY_00_03_p;
		
		case EFFECT_PC_TomatoF_skillEF:
			return ParticleDef.particle_PC_TomatoF_skillEF_p;
			
		case EFFECT_SL_XiangZ_00:
			return ParticleDef.particle_SL_XiangZ_00_p;	
		case EFFECT_SL_XiangZ_01:
			return ParticleDef.particle_SL_XiangZ_01_p;
		case EFFECT_SL_XiangZ_02:
			return ParticleDef.particle_SL_XiangZ_02_p;
		case EFFECT_SL_XiangZ_03:
			return ParticleDef.particle_SL_XiangZ_03_p;
			
		case EFFECT_SL_Button_00:
			return ParticleDef.particle_SL_Button_00_p;
			
		case EFFECT_NPC_EyuA_skill2EF:  //独眼鱼_二技能 子弹
			return ParticleDef.particle_NPC_EyuA_skill2EF_p;
		case EFFECT_NPC_EyuA_skill3E:  //独眼鱼_三技能
			return ParticleDef.particle_NPC_EyuA_skill3EF_p;
		case EFFECT_NPC_DDlongB_skillEF://滴滴龙B二技能 子弹
			return ParticleDef.particle_NPC_DDlongB_skillEF_p;
		case EFFECT_NPC_PangXieB_SkillEF://螃蟹道具使用道具效果
			return ParticleDef.particle_NPC_PangXieB_SkillEF_p;
		case EFFECT_NPC_BigLongA_skillEF://皇家龙龙一技能
			return ParticleDef.particle_NPC_BigLong_skill1EF_p;
		case EFFECT_NPC_BigLongB_skill3EF://皇家龙龙三技能
			return ParticleDef.particle_NPC_BigLongB_skill3EF_p;
			
		case EFFECT_SL_GLhuoyan_00:
			return ParticleDef.particle_SL_GLhuoyan_00_p;	
			
		default:
			break;
		}	
		return "";
	}
	
	public static void loadAssetManager(int kind){
		// Early return keeps a kind from being queued twice until release clears its flag.
		if(isload[kind])
			return;
		switch(kind)
		{
		// The three image-drawn kinds load texture atlases instead of particle files.
		case EFFECT_PC_un_10:
			ResourceManager.addTextureAtlas(OtherImageDef.PC_un_10Texture_atlas);
			break;
		case EFFECT_PC_un_11:
			ResourceManager.addTextureAtlas(OtherImageDef.PC_un_11Texture_atlas);
			break;
		case EFFECT_PC_un_12:
			ResourceManager.addTextureAtlas(OtherImageDef.PC_Un_12Texture_atlas);
			break;
		case EFFECT_PC_MushroomA_skillEF:
		case EFFECT_PC_MushroomD_skillEF:
		case EFFECT_PC_PotatoA_skillEF:
		case EFFECT_PC_PotatoC_skillEF:
		case EFFECT_PC_PotatoD_skillEF:
		case EFFECT_PC_PeaA_skillEF:
		case EFFECT_PC_PeaC_skillEF:
		case EFFECT_PC_PeaD_skillEF:
		case EFFECT_SL_Charge_00:
		case EFFECT_SL_Appear_00:
		case EFFECT_SL_Offset_00:
		case EFFECT_NPC_MimiA_skillEF:
		case EFFECT_NPC_MimiD_skill_1:
		case EFFECT_NPC_MimiD_skill_2:
		case EFFECT_NPC_ChiLongD_SkillEF:
		case EFFECT_NPC_DDlongA_skillEF:
		case EFFECT_NPC_JuShou_skill1EF:
		case EFFECT_NPC_JuShou_skill2EF:
		case EFFECT_NPC_JuShou_skill3EF:
		case EFFECT_NPC_JinGang_skill3EF:
		case EFFECT_NPC_JinGang_skill2EF:
		case EFFECT_NPC_HuaYuan_skill2EF:
		case EFFECT_NPC_HuaYuan_skill3EF:
		case EFFECT_BT_MimiB_atkEF:
		case EFFECT_NPC_BaiLongA_skillEF:
		case EFFECT_SL_Ready_00:
		case EFFECT_SL_Ready_01:
		case EFFECT_SL_Reward_00:
		case EFFECT_SL_Fever_00:
		case EFFECT_SL_Fever_01:
		case EFFECT_SL_Fever_02:
		case EFFECT_SL_Fever_03:
		case EFFECT_SL_FireArticle_00:
		case EFFECT_PC_un_01:
		case EFFECT_PC_un_02_1:
		case EFFECT_PC_un_02_2:
		case EFFECT_PC_un_03:
		case EFFECT_PC_un_04:
		case EFFECT_PC_un_05:
		case EFFECT_PC_un_06:
		case EFFECT_PC_un_07:
		case EFFECT_PC_un_08:
		case EFFECT_PC_un_09:
		case EFFECT_SL_Smoke_01:
		case EFFECT_NPC_BaiLongA_skill2EF:
		case EFFECT_NPC_BaiLong_skill_greenEf:
		case EFFECT_ITEM_Sp_01EF:
		case EFFECT_ITEM_Sp_04_HowLEF:
		case EFFECT_ITEM_Sp_03:
		case EFFECT_SL_JY_00:
		case EFFECT_SL_JY_00_01:
		case EFFECT_SL_JY_00_03:
		
		case EFFECT_PC_TomatoF_skillEF:
		
		case EFFECT_SL_XiangZ_00:
		case EFFECT_SL_XiangZ_01:
		case EFFECT_SL_XiangZ_02:
		case EFFECT_SL_XiangZ_03:
		case EFFECT_SL_Button_00:
		case EFFECT_NPC_EyuA_skill2EF:
		case EFFECT_NPC_EyuA_skill3E:
		case EFFECT_NPC_PangXieB_SkillEF:
		case EFFECT_NPC_DDlongB_skillEF:
		case EFFECT_NPC_BigLongA_skillEF:
		case EFFECT_NPC_BigLongB_skill3EF:
		case EFFECT_SL_GLhuoyan_00:
			// Queues the particle file under the same path that initEffect later uses as the pool
			// key.
			ResourceManager.addParticle(getParticle(kind));
			break;
		default:
			break;
		}	
		// Marked even for ids no case matches, so they are skipped on later calls.
		isload[kind]=true;
	}
	
	public static void release()
	{
		// Walks all 100 flags and undoes loadAssetManager for each kind marked. The flag is
		// cleared first, so a later loadAssetManager call queues the asset again.
		for(int i=0;i<isload.length;i++)
		{
			if(isload[i])
			{		
				isload[i]=false;	
				switch(i)
				{		
				case EFFECT_PC_un_10:
					ResourceManager.unload(OtherImageDef.PC_un_10Texture_atlas);
					break;
				case EFFECT_PC_un_11:
					ResourceManager.unload(OtherImageDef.PC_un_11Texture_atlas);
					break;
				case EFFECT_PC_un_12:
					ResourceManager.unload(OtherImageDef.PC_Un_12Texture_atlas);
					break;
				case EFFECT_PC_MushroomA_skillEF:
				case EFFECT_PC_MushroomD_skillEF:
				case EFFECT_PC_PotatoA_skillEF:
				case EFFECT_PC_PotatoC_skillEF:
				case EFFECT_PC_PotatoD_skillEF:
				case EFFECT_PC_PeaA_skillEF:
				case EFFECT_PC_PeaC_skillEF:
				case EFFECT_PC_PeaD_skillEF:
				case EFFECT_SL_Charge_00:
				case EFFECT_SL_Appear_00:
				case EFFECT_SL_Offset_00:
				case EFFECT_NPC_MimiA_skillEF:
				case EFFECT_NPC_MimiD_skill_1:
				case EFFECT_NPC_MimiD_skill_2:
				case EFFECT_NPC_ChiLongD_SkillEF:
				case EFFECT_NPC_DDlongA_skillEF:
				case EFFECT_NPC_JuShou_skill1EF:
				case EFFECT_NPC_JuShou_skill2EF:
				case EFFECT_NPC_JuShou_skill3EF:
				case EFFECT_NPC_JinGang_skill3EF:
				case EFFECT_NPC_JinGang_skill2EF:
				case EFFECT_NPC_HuaYuan_skill2EF:
				case EFFECT_NPC_HuaYuan_skill3EF:
				case EFFECT_BT_MimiB_atkEF:
				case EFFECT_NPC_BaiLongA_skillEF:
				case EFFECT_NPC_BaiLongA_skill2EF:
				case EFFECT_NPC_BaiLong_skill_greenEf:
				case EFFECT_SL_Ready_00:
				case EFFECT_SL_Ready_01:
				case EFFECT_SL_Reward_00:
				case EFFECT_SL_Fever_00:
				case EFFECT_SL_Fever_01:
				case EFFECT_SL_Fever_02:
				case EFFECT_SL_Fever_03:
				case EFFECT_SL_FireArticle_00:
				case EFFECT_PC_un_01:
				case EFFECT_PC_un_02_1:
				case EFFECT_PC_un_02_2:
				case EFFECT_PC_un_03:
				case EFFECT_PC_un_04:
				case EFFECT_PC_un_05:
				case EFFECT_PC_un_06:
				case EFFECT_PC_un_07:
				case EFFECT_PC_un_08:
				case EFFECT_PC_un_09:
				case EFFECT_SL_Smoke_01:
				case EFFECT_ITEM_Sp_01EF:
				case EFFECT_ITEM_Sp_04_HowLEF:
				case EFFECT_ITEM_Sp_03:
				case EFFECT_SL_JY_00:
				case EFFECT_SL_JY_00_01:
				case EFFECT_SL_JY_00_03:
						
				case EFFECT_PC_TomatoF_skillEF:
			
				case EFFECT_SL_XiangZ_00:
				case EFFECT_SL_XiangZ_01:
				case EFFECT_SL_XiangZ_02:
				case EFFECT_SL_XiangZ_03:
				case EFFECT_SL_Button_00:
				case EFFECT_NPC_EyuA_skill2EF:
				case EFFECT_NPC_EyuA_skill3E:
				case EFFECT_NPC_PangXieB_SkillEF:
				case EFFECT_NPC_DDlongB_skillEF:
				case EFFECT_NPC_BigLongA_skillEF:
				case EFFECT_NPC_BigLongB_skill3EF:
				case EFFECT_SL_GLhuoyan_00:	
					// Drops the pooled effects for this path before unloading the file itself.
					ParticleUtil.removePool(getParticle(i));
					ResourceManager.unload(getParticle(i));
					break;
				default:
					break;
				}	
			}
		}
	}

	
	//初始化特效
	public void initEffect(int kind,float x,float y,float num,float size){
		// Resets the shared fields first so values from an earlier use of this object do not carry
		// over; time1, time2 and pe are not reset here.
		this.issound=true;
		this.x=x;
		this.y=y;
		this.z=0;
		this.kind=kind;
		this.frames=0;
		this.size=size;
		this.eTime=(float) 0;
		this.eTimeMax=0;
		// Default layer 2; the switch overrides it per kind.
		this.tuchen=2;
		this.shang=0;
		this.isParticle=true;
		this.isloop=true;
		this.Alpha=1;
		this.gensuiID=-1;
		this.jiaodu=0;
		isPaint=false;
		
		// Each case picks particle or image drawing, looping or one-shot, the layer and the role
		// of num. Kinds without a case keep the defaults: particle, looping, layer 2.
		switch(kind)
		{
		case EFFECT_SHOW_Fever:
		case EFFECT_TYPE_NUM://数字
		case EFFECT_TYPE_NUM2://数字
			this.num=num;
			// The Fever popup and the drop and bird kinds raise Effect_jibi_num; updataEffect
			// lowers it when they finish, so it counts the live ones.
			if(kind==EFFECT_SHOW_Fever){
				GameBegin.Effect_jibi_num++;
				// eTime falls by one per update from 15; the popup moves while eTime > eTimeMax
				// (-15), then ends once eTime ≤ -30 and time2 has run out.
				eTime=15;
				eTimeMax=-15;
			}
			else
				eTime=(float) (33+Library2.throwDice(0, 9));
			// Number popups last 33 ticks plus a throwDice(0, 9) roll, for example 38, and are
			// drawn as digit images rather than particles.
			isParticle=false;
			tuchen=2;
			break;
		// Looping particles on layer 0; num is stored after the switch as their life.
		case EFFECT_NPC_MimiA_skillEF:
		case EFFECT_PC_un_05: //龙卷风
		case EFFECT_PC_un_06://毒气(丢瓶子)
		case EFFECT_PC_un_08://多重闪电
		case EFFECT_NPC_JinGang_skill2EF://独眼巨人二技能射线
		case EFFECT_SL_FireArticle_00:
		case EFFECT_SL_JY_00:
		case EFFECT_SL_JY_00_01:
		case EFFECT_SL_JY_00_03:
			isParticle=true;
			isloop=true;
			this.tuchen=0;
			break;
		// One-shot particles on layer 2, ended when the particle completes; num is kept for the
		// kind's later use.
		case EFFECT_BT_MimiB_atkEF: // 假Q球子弹，网匪普通攻击
		case EFFECT_SL_Appear_00: //扇狼出现的时候的烟雾
		case EFFECT_SL_Offset_00:
		case EFFECT_SL_Smoke_01://烟雾
		case EFFECT_PC_un_03:
		case EFFECT_PC_un_04://冰箭
		case EFFECT_PC_un_09://打雷
		case EFFECT_PC_un_07://下落
		case EFFECT_PC_un_02_2:
		case EFFECT_NPC_MimiD_skill_1:
		case EFFECT_NPC_MimiD_skill_2:
		case EFFECT_NPC_DDlongA_skillEF:
		case EFFECT_NPC_JuShou_skill1EF:
		case EFFECT_NPC_BaiLongA_skillEF:
		case EFFECT_SL_Ready_01:
		case EFFECT_ITEM_Sp_01EF:
		case EFFECT_SL_XiangZ_00:
		case EFFECT_SL_XiangZ_01:
		case EFFECT_SL_XiangZ_03:
		case EFFECT_NPC_PangXieB_SkillEF: //螃蟹道具效果
			isParticle=true;
			isloop=false;
			this.num=num;
			this.tuchen=2;
			break;
		// Status icons drawn from atlases; num is the index of the sprite they sit on.
		case EFFECT_PC_un_10:
		case EFFECT_PC_un_11:
			isParticle=false;
			this.num=num;
			this.tuchen=2;
			break;
		case EFFECT_PC_un_12://箭（烟）（鱿鱼）
			isParticle=false;
			this.num=num;
			this.tuchen=0;
			break;
		// One-shot particles drawn on layer 0.
		case EFFECT_PC_MushroomA_skillEF://香菇孢子霰弹
		case EFFECT_PC_MushroomD_skillEF:
		case EFFECT_PC_PotatoA_skillEF://土豆泥 当前砸落物
		case EFFECT_PC_PotatoC_skillEF://土豆土弹落地物
		case EFFECT_PC_PotatoD_skillEF://土豆木乃伊小土弹
		case EFFECT_NPC_JuShou_skill2EF://大鹰 二技能(带开的炸)
		case EFFECT_NPC_JuShou_skill3EF://雏鹰(叉子)
		case EFFECT_NPC_JinGang_skill3EF://独眼巨人三技能
		case EFFECT_NPC_HuaYuan_skill2EF:
		case EFFECT_NPC_EyuA_skill2EF:  //独眼鱼_二技能子弹
			isParticle=true;
			isloop=false;
			this.num=num;
			tuchen=0;
			break;
		// Looping particles on layer 2 whose life is num.
		case EFFECT_PC_un_01:
		case EFFECT_PC_PeaA_skillEF://豌豆（小）
		case EFFECT_PC_PeaC_skillEF:
		case EFFECT_PC_PeaD_skillEF://豌豆木乃伊小模糊弹
		case EFFECT_SL_Charge_00: 					//  充能
		case EFFECT_NPC_ChiLongD_SkillEF://吐岩浆龙 火射线
		case EFFECT_NPC_BaiLongA_skill2EF: //白蟾蛙龙 三技能
		case EFFECT_NPC_BaiLong_skill_greenEf:
		case EFFECT_SL_Ready_00://蓄力
		case EFFECT_ITEM_Sp_04_HowLEF:
		case EFFECT_ITEM_Sp_03:			//猪八戒道具效果
		case EFFECT_PC_TomatoF_skillEF:
		case EFFECT_SL_XiangZ_02:
		case EFFECT_NPC_DDlongB_skillEF:
		case EFFECT_NPC_EyuA_skill3E://独眼鱼三技能
		case EFFECT_NPC_BigLongB_skill3EF:
			isParticle=true;
			isloop=true;
			this.tuchen=2;
			break;
		// Looping particles on the middle layer 1.
		case EFFECT_PC_un_02_1:
		case EFFECT_NPC_HuaYuan_skill3EF:
		case EFFECT_NPC_BigLongA_skillEF:   //皇家龙龙一技能
		case EFFECT_SL_GLhuoyan_00:
			isParticle=true;
			isloop=true;
			this.tuchen=1;
			break;
		// Arcing drops: for example a throwDice result of 800 gives an arc time of 0.8, and num
		// becomes the sideways speed.
		case EFFECT_TYPE_DIAOLOU://金币
		case EFFECT_TYPE_DIAOLOU2://宝石
		case EFFECT_TYPE_DIAOLOU3://物品掉落
			GameBegin.Effect_jibi_num++;
			this.num=num;
			this.eTime=0;
			this.eTimeMax=(float)Library2.throwDice(600, 1100)/1000;
			isParticle=false;
			tuchen=2;
			break;
		// Falls from height z, then waits until eTime reaches num before flying off. The caller
		// sets shang and z after this returns.
		case EFFECT_TYPE_DIAOLOU4:
			GameBegin.Effect_jibi_num++;
			this.num=num;
			this.eTime=0;
			isParticle=false;
			tuchen=1;
			break;
		// The bird flies for 0.8 time units and then scatters num drops.
		case EFFECT_TYPE_FEINIAO:
			GameBegin.Effect_jibi_num++;
			this.num=num;
			isParticle=false;
			eTime=0.8f;
			tuchen=2;
			break;
		case EFFECT_SL_Reward_00:
			isParticle=true;
			isloop=false;
			this.num=num;
			this.tuchen=3;
			break;
		case EFFECT_SL_Fever_00:
		case EFFECT_SL_Fever_01:
		case EFFECT_SL_Fever_02:
		case EFFECT_SL_Fever_03:
		case EFFECT_SL_Button_00:
			isParticle=true;
			this.num=num;
			this.tuchen=3;
			isloop=true;
			break;
		// Reward popup on layer 3 that grows and fades in updataEffect.
		case EFFECT_jiangli:
			isParticle=false;
			isloop=false;
			this.num=num;
			this.tuchen=3;
			break;
		default:
			break;
		}
		
		// Particle kinds take a pooled effect by their file path, then place it at x, y and scale
		// it to size.
		if(this.isParticle){
			this.pe=ParticleUtil.getParticleFromPool(getParticle(kind));
			this.pe.setPosition(x, y);
			ParticleUtil.scaleEffect(this.pe,size);
			// Stores the life for looping kinds whose case above did not set num.
			if(isloop)
				this.num=num;
		}
	}
	
	public void onTouchEvent(MotionEvent event) {
		
	}
	//绘制方法
	public void paintEffect(byte indexValue){
		// DIAOLOU4 drops draw their shadow on the layer-0 pass before the isPaint check, so the
		// shadow shows even though the drop is on layer 1 or 2.
		if(kind==EFFECT_TYPE_DIAOLOU4&&indexValue==0){
			if(eTime<num){
				// The shadow appears only once the falling height is within 300 scaled units of
				// the ground; the first such frame also plays the landing sound.
				float temp=GameBegin.temp_zoom2y*300;
				if(z<=temp){
					if(issound){
						// shang 1 picks the coin sound; any other value picks the generic drop
						// sound.
						if(shang==1)
							AudioUtil.PlaySound2(AudioDef.Sound_coinsdown_ogg);
						else
							AudioUtil.PlaySound2(AudioDef.Sound_drop_ogg);
						issound=false;
					}
					// The shadow is centred on x by subtracting half its scaled width.
					DrawUtil.draw(GameBegin.ar_shadow, x-GameBegin.ar_shadow.getRegionWidth()*size*GameBegin.temp_zoom2/2,y,0,0,size*GameBegin.temp_zoom2,size*GameBegin.temp_zoom2,0,false,false);
				}
			}
		}
		
		// Draws at most once per init: isPaint stays true after the first matching pass, and only
		// initEffect clears it in this class.
		if(isPaint||tuchen!=indexValue)
			return;
		isPaint=true;
		
		//绘制代码区
		if(isParticle){
			ParticleUtil.draw(pe);
		}else if(kind==EFFECT_jiangli){
			DrawUtil.setColor(1, 1, 1, Alpha);
			// num 1000 draws the coin icon and 1001 the gem; other values draw nothing.
			if(num==1000){
				DrawUtil.draw(GameBegin.ar_moneyicon[0], x-GameBegin.ar_moneyicon[0].getRegionWidth()*GameBegin.temp_zoom2*size/2,
						y-GameBegin.ar_moneyicon[0].getRegionHeight()*GameBegin.temp_zoom2*size/2, 0, 0, GameBegin.temp_zoom2*size,GameBegin.temp_zoom2*size, 0, false, false);
			}else if(num==1001){
				DrawUtil.draw(GameBegin.ar_moneydiamond_01, x-GameBegin.ar_moneydiamond_01.getRegionWidth()*GameBegin.temp_zoom2*size/2,
						y-GameBegin.ar_moneydiamond_01.getRegionHeight()*GameBegin.temp_zoom2*size/2, 0, 0, GameBegin.temp_zoom2*size,GameBegin.temp_zoom2*size, 0, false, false);
			}
		}else if(kind==EFFECT_SHOW_Fever){
			// Nothing is drawn during the time1 delay; a negative num shows the coin icon instead
			// of digits.
			if(time1<=0){
				if(num<0)
					DrawUtil.draw(GameBegin.ar_moneyicon[0], x-GameBegin.ar_moneyicon[0].getRegionWidth()*size*GameBegin.temp_zoom2/2,y+z, 0, 0, size*GameBegin.temp_zoom2,size*GameBegin.temp_zoom2, 0, false, false);
				else
					DrawUtil.drawImageText(GameBegin.ar_combonum,GameConfig.numbers, ""+(int)num,
							x-("" + (int)num).length()*size*GameBegin.ar_Number01.getRegionWidth()/GameConfig.numbers.length/2, y,
								0, 0, size*GameBegin.temp_zoom2,size*GameBegin.temp_zoom2, 0, false, false);
			}
		}
		else if(kind==EFFECT_TYPE_NUM){
			// Centres the digit string using digit count × size × one glyph cell (strip width /
			// numbers.length), halved; for example num 125 counts as 3 cells.
			DrawUtil.drawImageText(GameBegin.ar_Number01,
						GameConfig.numbers, ""+(int)num, x-("" + (int)num).length()*size*GameBegin.ar_Number01.getRegionWidth()/GameConfig.numbers.length/2, y,
						0, 0, size*GameBegin.temp_zoom2,size*GameBegin.temp_zoom2, 0, false, false);
		}else if(kind==EFFECT_TYPE_NUM2){
			// Heal numbers draw from the ar_Number02 strip but take their centring width from
			// ar_Number01.
			DrawUtil.drawImageText(GameBegin.ar_Number02,
					GameConfig.numbers, ""+(int)num, x-("" + (int)num).length()*size*GameBegin.ar_Number01.getRegionWidth()/GameConfig.numbers.length/2, y,
					0, 0, size*GameBegin.temp_zoom2,size*GameBegin.temp_zoom2, 0, false, false);
		
		}else if(kind==EFFECT_TYPE_DIAOLOU||(kind==EFFECT_TYPE_DIAOLOU4&&shang==1000)){
			
			// icoke/40%4 picks one of four coin frames, each held for 40 icoke counts; for example
			// icoke 130 gives frame 3.
			DrawUtil.draw(GameBegin.ar_moneyicon[GameBegin.icoke/40%4], x-GameBegin.ar_moneyicon[0].getRegionWidth()*size*GameBegin.temp_zoom2/2,y+z, 0, 0, size*GameBegin.temp_zoom2,size*GameBegin.temp_zoom2, 0, false, false);
		}
		else if(kind==EFFECT_TYPE_DIAOLOU2||(kind==EFFECT_TYPE_DIAOLOU4&&shang==1001)){
			DrawUtil.draw(GameBegin.ar_moneydiamond_01, x-GameBegin.ar_moneydiamond_01.getRegionWidth()*size*GameBegin.temp_zoom2/2,y+z, 0, 0, size*GameBegin.temp_zoom2,size*GameBegin.temp_zoom2, 0, false, false);
		}else if(kind==EFFECT_TYPE_DIAOLOU3||(kind==EFFECT_TYPE_DIAOLOU4&&shang>=0&&shang<=3)){
			// Finds the atlas slot whose id equals shang; when none matches, nothing is drawn.
			int temppager=-1;
			for(int i=0;i<GameBegin.ar_item_id.length;i++){
				if(GameBegin.ar_item_id[i]==shang){
					temppager=i;
					break;
				}
			}
			if(temppager>=0){
				DrawUtil.draw(GameBegin.ar_item[temppager], x-GameBegin.ar_item[temppager].getRegionWidth()*size*GameBegin.temp_zoom2/2,y+z, 0, 0, size*GameBegin.temp_zoom2,size*GameBegin.temp_zoom2, 0, false, false);
			}
		}else if(kind==EFFECT_PC_un_10){
			DrawUtil.draw(GameBegin.ar_PC_un_10[GameBegin.icoke/40%4], x-GameBegin.ar_PC_un_10[0].getRegionWidth()*size*GameBegin.temp_zoom2/2,y, 0, 0, size*GameBegin.temp_zoom2,size*GameBegin.temp_zoom2, 0, false, false);
		}else if(kind==EFFECT_PC_un_11){
			// Rotates by jiaodu about half the region width and -20 scaled units; xxx and yyy
			// shift the position by (1 - zoom) times that pivot and centre the scaled width on x.
			float xx=GameBegin.ar_PC_un_11[0].getRegionWidth()/2;
			float yy=-20*GameBegin.temp_zoom2;
			float xxx=x-(1-GameBegin.temp_zoom2)*xx-GameBegin.ar_PC_un_11[0].getRegionWidth()*GameBegin.temp_zoom2/2;
			float yyy=y-(1-GameBegin.temp_zoom2)*yy;
			DrawUtil.draw(GameBegin.ar_PC_un_11[GameBegin.icoke/40%4], xxx,yyy, xx, yy, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2,jiaodu, false, false);
		}else if(kind==EFFECT_TYPE_FEINIAO){
			// Same pivot and offset scheme as the potion icon above, for the bird image.
			float xx=GameBegin.ar_SL_YiL_00.getRegionWidth()/2;
			float yy=-20*GameBegin.temp_zoom2;
			float xxx=x-(1-GameBegin.temp_zoom2)*xx-GameBegin.ar_SL_YiL_00.getRegionWidth()*GameBegin.temp_zoom2/2;
			float yyy=y-(1-GameBegin.temp_zoom2)*yy;
			DrawUtil.draw(GameBegin.ar_SL_YiL_00, xxx,yyy, xx, yy, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2,jiaodu, false, false);
		}else if(kind==EFFECT_PC_un_12){
			DrawUtil.draw(GameBegin.ar_PC_un_12[GameBegin.icoke/40%4], x-GameBegin.ar_PC_un_12[0].getRegionWidth()*size*GameBegin.temp_zoom2/2,y, 0, 0, size*GameBegin.temp_zoom2,size*GameBegin.temp_zoom2, 0, false, false);
		}
	}
	
	//更新方法
	public void updataEffect(float twoValue){
		// Particle kinds first advance the libgdx effect by the delta, then either run the
		// per-kind looping logic with a num countdown or wait for isComplete.
		if(isParticle){
			pe.update(twoValue);
			
			if(isloop){
				// The burn effect follows its sprite while the sprite is in a live state and
				// Te_zhuoshao > 0; otherwise num=0 ends it this update.
				if(kind==EFFECT_PC_un_01){
					if(gensuiID>-1&&GameBegin.GameSprite[gensuiID].kind>=0
							&&GameBegin.GameSprite[gensuiID].state!=6&&GameBegin.GameSprite[gensuiID].state!=7&&GameBegin.GameSprite[gensuiID].state!=11&&GameBegin.GameSprite[gensuiID].state!=0
							&&GameBegin.GameSprite[gensuiID].Te_zhuoshao>0){
						x=GameBegin.GameSprite[gensuiID].x;
						y=GameBegin.GameSprite[gensuiID].y;
						pe.setPosition(x, y);
					}else
						num=0;
				}else if(kind==EFFECT_SL_Button_00){
					// The hint effect ends, and gives back one daojutishi_num, once base HP rises
					// above a third of its max.
					if(Gamejidi.jidiHP>Gamejidi.jidiHP_max/3)
					{
						GameBegin.daojutishi_num--;
						num=0;	
					}
				}else if(kind==EFFECT_PC_TomatoF_skillEF){//番茄降落
					// Falls at speed*800 per time unit; for example a delta of 0.016 with speed 1
					// moves it 12.8.
					y+=GameConfig.speed*800*twoValue;
					pe.setPosition(x, y);
					if(y>GameConfig.SH+100*GameBegin.temp_zoom2)
						num=0;
					else{
						if(y>Gamejidi.jidiY+50)
						{						
							// Once past jidiY+50, each update with an even icoke adds a small item
							// burst at a random spot between the base line and the tomato.
							if(GameBegin.icoke%2==0){
								gameBegin.addGameEffect(EFFECT_ITEM_Sp_01EF, Library2.throwDice(50, GameConfig.SW-50), Library2.throwDice(Gamejidi.jidiY+50, (int)y+1), 0, Library2.throwDice(100, 150)/100f);//随机掉落
							}
						}
							// Runs every update until the tomato leaves the screen, striking the
							// full-width strip from y=0 down to the current y.
							gameBegin.PlayerBoom(-99999, 0, new Rectangle(0,0,GameConfig.SW,y));
					}
				}else if(	kind==EFFECT_SL_JY_00
						||kind==EFFECT_SL_JY_00_01
						||kind==EFFECT_SL_JY_00_03){
					// Chest and coin effects follow their sprite. When it goes (kind below 0,
					// state 0 or 7) they pay out loot once and end.
					if(gensuiID>-1&&GameBegin.GameSprite[gensuiID].kind>=0
							&&GameBegin.GameSprite[gensuiID].state!=7&&GameBegin.GameSprite[gensuiID].state!=0){
						x=GameBegin.GameSprite[gensuiID].x;
						y=GameBegin.GameSprite[gensuiID].y;
						pe.setPosition(x, y);
					}else{
						// Nothing drops in hard mode, but the effect still ends.
						if(!GameBegin.isHard){
							if(Library2.throwDice(0, 100)<(100+1)){//随机掉落
								int len=0;
								if(kind==EFFECT_SL_JY_00){
									// Takes the first gameBaoQian slot not in use; if every slot
									// is busy, the chest drops nothing.
									for(int i=0;i<GameBegin.gameBaoQian.length;i++){
										if(!GameBegin.gameBaoQian[i].youxiao){
											GameBegin.gameBaoQian[i].youxiao=true;
											if(GameBegin.istianti)
											{
												// Ladder mode uses fixed drop tables; other modes
												// scale them with the level guanka, and game_type 6
												// gets larger values.
												GameBegin.gameBaoQian[i].diaobaolv=new int[]{10000,8,10,8000,1,3};
												GameBegin.gameBaoQian[i].diaobaolv2=new int[]{10000,1,2,0,0,0};
												GameBegin.gameBaoQian[i].dropItems=null;
												GameBegin.gameBaoQian[i].baonum=Library2.throwDice(6, 12);
											}
											else
											{
												if(GameBegin.game_type==6)
												{
													GameBegin.gameBaoQian[i].diaobaolv=new int[]{10000,8,GameData.guanka+10,8000,1,4};
													GameBegin.gameBaoQian[i].diaobaolv2=new int[]{10000,1,GameData.guanka/2+2,0,0,0};
													GameBegin.gameBaoQian[i].dropItems=new int[][]{{1,GameData.guanka*200+500},{2,GameData.guanka*200+500},{3,GameData.guanka*200+500},{4,GameData.guanka*200+500}};
													GameBegin.gameBaoQian[i].baonum=Library2.throwDice(GameData.guanka+6, GameData.guanka+12);
												}
												else
												{
													GameBegin.gameBaoQian[i].diaobaolv=new int[]{10000,5,GameData.guanka+7,8000,1,4};
													GameBegin.gameBaoQian[i].diaobaolv2=new int[]{10000,1,GameData.guanka/2+1,0,0,0};
													GameBegin.gameBaoQian[i].dropItems = new int[][]{{1,GameData.guanka*100+200},{2,GameData.guanka*100+200},{3,GameData.guanka*100+200},{4,GameData.guanka*100+200}};
												
													GameBegin.gameBaoQian[i].baonum=Library2.throwDice(GameData.guanka+5, GameData.guanka+7);
												}
											}
										
											// The burst runs for 0.15 time units over a 150 by 50
											// scaled area at the chest's position.
											GameBegin.gameBaoQian[i].baotime=0;
											GameBegin.gameBaoQian[i].baotimeMax=0.15f;
											GameBegin.gameBaoQian[i].x=x;
											GameBegin.gameBaoQian[i].y=y;
											GameBegin.gameBaoQian[i].w=(int)(GameBegin.temp_zoom2x*150);
											GameBegin.gameBaoQian[i].h=(int)(GameBegin.temp_zoom2y*50);
											break;
										}
									}
								}else if(kind==EFFECT_SL_JY_00_01){
									// Coin count; for example normal mode at guanka 4 rolls
									// throwDice(7, 13).
									if(GameBegin.istianti)
										len=Library2.throwDice(6, 12);
									else{
										if(GameBegin.game_type==6)
											len=Library2.throwDice(GameData.guanka+7, GameData.guanka+13);
										else
											len=Library2.throwDice(GameData.guanka+3, GameData.guanka+9);
									}
								}else if(kind==EFFECT_SL_JY_00_03){
									if(GameBegin.istianti)
										len=Library2.throwDice(3, 7);
									else{
										if(GameBegin.game_type==6)
											len=Library2.throwDice(GameData.guanka+2, GameData.guanka+8);
										else
											len=Library2.throwDice(GameData.guanka+1, GameData.guanka+4);
									}
								}
								
								// Spreads coins left and right with growing sideways speed: i
								// values 0, 1, 2 and 3 give 0, -35, 70 and -105.
								for(int i=0;i<len;i++){//金币左右交替散开
									gameBegin.addGameEffect(EFFECT_TYPE_DIAOLOU, x, y, ((i)*35)*((i%2==0)?1:-1), 1);
								}
							}
							// The coin and gem effects, not the chest, also add a gem when
							// throwDice(0, 100) is under 60 in game_type 6, or under 30 otherwise.
							if(kind!=EFFECT_SL_JY_00&&Library2.throwDice(0, 100)<((GameBegin.game_type==6)?60:30))//随机掉落宝石
								gameBegin.addGameEffect(EFFECT_TYPE_DIAOLOU2, x, y, 0, 1);
						}
						num=0;
					}
				}else if(kind==EFFECT_SL_Charge_00){
					// The charge effect follows the sprite only while that sprite is charging
					// (isPlayerXuli).
					if(gensuiID>-1&&GameBegin.GameSprite[gensuiID].kind>=0
							&&GameBegin.GameSprite[gensuiID].state!=0
							&&GameBegin.GameSprite[gensuiID].isPlayerXuli){
						// Restarts emission when the aim angle changes, so the effect starts again
						// at the new angle.
						if(jiaodu!=GameBegin.GameSprite[gensuiID].byMovejiaodu){
							pe.reset();
						}
						x=GameBegin.GameSprite[gensuiID].x;
						y=GameBegin.GameSprite[gensuiID].y;
						// Placed 64 scaled units out along the aim angle and rotated to -angle-180
						// to match it.
						pe.setPosition(x+Library2.getAngleX(GameBegin.GameSprite[gensuiID].byMovejiaodu, GameBegin.temp_zoom2*64), y+Library2.getAngleY(GameBegin.GameSprite[gensuiID].byMovejiaodu, GameBegin.temp_zoom2*64));
							ParticleUtil.setRotate(pe,-GameBegin.GameSprite[gensuiID].byMovejiaodu-180);
						jiaodu=GameBegin.GameSprite[gensuiID].byMovejiaodu;
					}else
						num=0;
				}else if(kind==EFFECT_SL_Ready_00){
					// Tracks the base's launcher point; only the num countdown ends this effect.
					x=Gamejidi.tanGongX2;
					y=Gamejidi.tanGongY2;
						pe.setPosition(x, y);
				}else if(kind==EFFECT_SL_FireArticle_00//熊熊燃烧的火把道具攻击效果
						||kind==EFFECT_SL_Fever_00
						||kind==EFFECT_SL_Fever_01
						||kind==EFFECT_SL_Fever_02
						||kind==EFFECT_SL_Fever_03){
					// Fever buffs and the torch end as soon as fever mode is off.
					if(!GameBegin.isFever){
						num=0;
					}
				}else if(kind==EFFECT_NPC_BaiLongA_skill2EF){
					// Follows the sprite only while its kind is 34 and its state is live.
					if(gensuiID>-1&&GameBegin.GameSprite[gensuiID].kind>=0
							&&GameBegin.GameSprite[gensuiID].state!=6&&GameBegin.GameSprite[gensuiID].state!=7&&GameBegin.GameSprite[gensuiID].state!=11&&GameBegin.GameSprite[gensuiID].state!=0
							&&GameBegin.GameSprite[gensuiID].kind==34){
						x=GameBegin.GameSprite[gensuiID].x;
						y=GameBegin.GameSprite[gensuiID].y;
						pe.setPosition(x, y);
					}else
						num=0;
				}else if(kind==EFFECT_NPC_HuaYuan_skill3EF){
					// Ends once its sprite is gone or in state 0; it never moves.
					if(gensuiID<=-1||GameBegin.GameSprite[gensuiID].kind<0
							||GameBegin.GameSprite[gensuiID].state==0)
						num=0;	
				}
				else if(kind==EFFECT_NPC_ChiLongD_SkillEF ||kind==EFFECT_NPC_BaiLong_skill_greenEf){//沿角度飞行的子弹
					// Straight bullet moving at 300*Gamezoomy*speed per time unit along jiaodu.
					float sp=300*twoValue;
					x+=Library2.getAngleX(jiaodu,GameBegin.Gamezoomy*sp*GameConfig.speed);
					y+=Library2.getAngleY(jiaodu,sp*GameBegin.Gamezoomy*GameConfig.speed);
					// Leaving past SH or either side (50 scaled units of margin) ends it; passing
					// above jidiY minus 20 scaled units deals shang to the base and ends it.
					if(y>GameConfig.SH+GameBegin.temp_zoom2*50
							||x<GameBegin.temp_zoom2*-50||x>GameConfig.SW+GameBegin.temp_zoom2*50){
						num=0;
					}else{
						if(y<Gamejidi.jidiY-GameBegin.temp_zoom2*20){
							Gamejidi.beiattack(shang);
							num=0;
						}
					}
					// While still alive, a 120 by 100 scaled box around the bullet is tested
					// against sprites of the listed kinds. A hit shows the offset effect and stops
					// the bullet, and hit sprites of four kinds are also removed.
					if(num>0){
						int []gamesprite=new int[]{1005,1006,1010};
						int voidIndex = gameBegin.GameSpriteCollision(-1,0, gamesprite,x-GameBegin.temp_zoom2*60, y-GameBegin.temp_zoom2*50, GameBegin.temp_zoom2*120, GameBegin.temp_zoom2*100);
						if(voidIndex>-1){
							gameBegin.addGameEffect(EFFECT_SL_Offset_00, x, y, 0, 1);
							if(GameBegin.GameSprite[voidIndex].kind==1000||GameBegin.GameSprite[voidIndex].kind==1100||GameBegin.GameSprite[voidIndex].kind==1101||GameBegin.GameSprite[voidIndex].kind==1102){
								GameBegin.GameSprite[voidIndex].kind=-1;
								GameBegin.GameSprite[voidIndex].state=0;
							}
							num=0;
						}
					}
					// The rotation and position are applied after the move, so the particle
					// matches this update's x, y.
					ParticleUtil.setRotate(this.pe,-jiaodu-180);
					pe.setPosition(x, y);
				}
				else if(kind==EFFECT_NPC_MimiA_skillEF){
					// Ends once its sprite leaves state 8.
					if(gensuiID<=-1||GameBegin.GameSprite[gensuiID].kind<0
							||GameBegin.GameSprite[gensuiID].state!=8)
						num=0;
				}
				else if(kind==EFFECT_NPC_BigLongA_skillEF){//绕着精灵转动
					if(gensuiID>-1&&GameBegin.GameSprite[gensuiID].kind>=0
							&&GameBegin.GameSprite[gensuiID].state!=6&&GameBegin.GameSprite[gensuiID].state!=7&&GameBegin.GameSprite[gensuiID].state!=11&&GameBegin.GameSprite[gensuiID].state!=0){
						// Orbits on an ellipse of 70 by 60 scaled units with shang as the angle,
						// stepping 5 degrees per update and wrapping below 0 to 359; for example 3
						// goes to -2 and then to 359.
						x=GameBegin.GameSprite[gensuiID].x+Library2.getAngleX(shang, GameBegin.temp_zoom2*70);
						y=GameBegin.GameSprite[gensuiID].y+Library2.getAngleY(shang, GameBegin.temp_zoom2*60);
						
						pe.setPosition(x, y);
						
						shang-=5;
						if(shang<0)
							shang=359;
						
						// Any sprite of the listed kinds touching the orbiting effect is removed
						// outright.
						int []gamesprite=new int[]{1005,1006};
						int voidIndex = gameBegin.GameSpriteCollision(-1,0, gamesprite,x-GameBegin.temp_zoom2*60,y-GameBegin.temp_zoom2*50, GameBegin.temp_zoom2*120, GameBegin.temp_zoom2*100);
						if(voidIndex>-1){
							gameBegin.addGameEffect(EFFECT_SL_Offset_00, x, y, 0, 1);
							GameBegin.GameSprite[voidIndex].kind=-1;
							GameBegin.GameSprite[voidIndex].state=0;
						}
					}else
						num=0;
				}else if(kind==EFFECT_PC_un_02_1){
					// The freeze effect follows its sprite while Te_bingdong > 0.
					if(gensuiID>-1&&GameBegin.GameSprite[gensuiID].kind>=0
							&&GameBegin.GameSprite[gensuiID].state!=6&&GameBegin.GameSprite[gensuiID].state!=7&&GameBegin.GameSprite[gensuiID].state!=11&&GameBegin.GameSprite[gensuiID].state!=0
							&&GameBegin.GameSprite[gensuiID].Te_bingdong>0){
						x=GameBegin.GameSprite[gensuiID].x;
						y=GameBegin.GameSprite[gensuiID].y;
						pe.setPosition(x, y);
					}else
						num=0;
				}else if(kind==EFFECT_PC_PeaA_skillEF||kind==EFFECT_PC_PeaC_skillEF||kind==EFFECT_PC_PeaD_skillEF){
					// The pea trail follows its sprite. When the sprite goes, the trail detaches
					// and lingers 0.5 more time units instead of stopping at once.
					if(gensuiID>-1){
						if(GameBegin.GameSprite[gensuiID].kind>=0
								&&GameBegin.GameSprite[gensuiID].state!=0){
							x=GameBegin.GameSprite[gensuiID].x;
							y=GameBegin.GameSprite[gensuiID].y;
							pe.setPosition(x, y);
						}else{
							num=0.5f;
							gensuiID=-1;
						}
					}
				}else if(kind==EFFECT_PC_un_05){//龙卷风
					// Hits once each time num crosses a whole number from 10 down to 1; for
					// example num 3.02 with delta 0.03 crosses 3 and hits.
					for(float i=10;i>0;i--){
						if(num>i&&num-twoValue<=i){
							gameBegin.PlayerBoom(-this.shang, 1000, ParticleUtil.getCollisionRect(pe));
						}
					}
				}else if(kind==EFFECT_PC_un_06){//毒气(丢瓶子)
					// The poison cloud applies PlayerBoom on every update.
					gameBegin.PlayerBoom(-this.shang, 1001, ParticleUtil.getCollisionRect(pe));
				}else if(kind==EFFECT_PC_un_08){//多重闪电
					// Same crossing test in steps of 0.1. Each crossing adds a lightning strike at
					// a random point inside the particle's collision rect and hands it this
					// effect's damage.
					for(float i=10;i>0;i-=0.1f){
						if(num>i&&num-twoValue<=i){
							//碰撞区域内的随机位置
							Rectangle rect=ParticleUtil.getCollisionRect(pe);
							int randomX=Library2.throwDice((int)rect.x, (int)(rect.x+rect.width));
							int randomY=Library2.throwDice((int)rect.y, (int)(rect.y+rect.height));
							//播放雷声
							AudioUtil.PlaySound2(AudioDef.Sound_lightning_ogg);
							//添加雷效果
							int voidIndex=gameBegin.addGameEffect(EFFECT_PC_un_07, randomX, randomY, 0, 1);
							//传递伤害值
							if(voidIndex>-1)
								GameBegin.GameEffect[voidIndex].shang=this.shang;
						}
					}
				}
				// Countdown in the same units as twoValue. A num set to 0 above drops below zero
				// here, so the effect ends in the same update.
				num-=twoValue;
				if(num<=0){
					pe.reset();
					kind=-1;
				}
				// Looping particles skip the one-shot checks below.
				return;
			}else if(pe.isComplete()){
				// One-shot particles finish here, and some start a follow-up.
				if(kind==EFFECT_NPC_MimiD_skill_1){
						// The first stage chains into the second at double size.
						gameBegin.addGameEffect(EFFECT_NPC_MimiD_skill_2, x, y, 0, 2);
				}else if(kind==EFFECT_SL_XiangZ_01){
					// In game_type 2 with time left, this effect deals 10000 to the base when it
					// completes.
					if(GameBegin.game_type==2){
						if(GameBegin.game_time>0)
							Gamejidi.beiattack(10000);
					}
				}
				else if(kind==EFFECT_NPC_JuShou_skill2EF ||kind==EFFECT_NPC_HuaYuan_skill2EF||kind==EFFECT_NPC_EyuA_skill2EF){
					// Summoning shells pick one sprite kind at random from a per-kind list and
					// spawn it at x, y, passing num. EyuA picks its list by its exact size: 1,
					// 1.1, 1.15 or 1.2.
					int []guaiID=null;
						if(kind==EFFECT_NPC_JuShou_skill2EF){
							guaiID= new int[]{0,4,7};
						}else if(kind==EFFECT_NPC_HuaYuan_skill2EF){
							guaiID=new int[]{5,10,23};
						}
						else if(kind==EFFECT_NPC_EyuA_skill2EF){
							if(size==1f)
								guaiID=new int[]{12,2,16};
							else if(size==1.1f)
								guaiID=new int[]{20};
							else if(size==1.15f)
								guaiID=new int[]{25};
							else if(size==1.2f)
								guaiID=new int[]{17};
						}
						int tempid=gameBegin.addGameSprite(guaiID[Library2.throwDice(0, guaiID.length-1)], -1, (int)num, (int)x, (int)y, 0, 0, false,true);
						// The new sprite starts invisible with 0.15 of invulnerability, under an
						// appear-smoke effect that gets its index as num.
						if(tempid>-1){
							gameBegin.addGameEffect(EFFECT_SL_Appear_00, x, y, tempid, 1);
							GameBegin.GameSprite[tempid].Alpha=0;
							GameBegin.GameSprite[tempid].wudi=0.15f;
						}
				}
				pe.reset();
				kind=-1;
			}else if(kind==EFFECT_PC_un_07&&shang>0){
				// Lightning deals its damage once while playing, then clears shang so later
				// updates skip this.
				gameBegin.PlayerBoom(-this.shang, 1002, ParticleUtil.getCollisionRect(pe));
				shang=0;
			}
		}else if(kind==EFFECT_TYPE_NUM || kind==EFFECT_TYPE_NUM2){
			// Number popups count ticks, not delta. From eTime 38 they move 2 scaled units per
			// tick down to 28, then 4, 3, 2, 1 units as they slow to a stop at 23, then wait until
			// eTime reaches 0.
			if(eTime>27)
				y+=GameBegin.temp_zoom2*2;
			else if(eTime>23)
				y+=(eTime-23)*GameBegin.temp_zoom2;
			else if(eTime<=0)
				kind=-1;
			eTime--;
		}
		else if(kind==EFFECT_SHOW_Fever){
			if(time1>0)
				time1-=twoValue;
			else{
				// Holds until eTime falls to twice eTimeMax (-30), then counts time2 down and
				// ends.
				if(eTime>eTimeMax*2){//固定不变
					
				}
				else{
					if(time2>0)
						time2-=twoValue;
					else{
						kind=-1;
						GameBegin.Effect_jibi_num--;
					}	
				}
				// The y offset grows by eTime while eTime is above -15: 15, 14 … -14, for a net of
				// 15.
				if(eTime>eTimeMax)// 固定不变
					y+=eTime;
				eTime--;
			}
		}
		else if(kind==EFFECT_TYPE_DIAOLOU||kind==EFFECT_TYPE_DIAOLOU2||kind==EFFECT_TYPE_DIAOLOU3){
			// Arc phase; eTime stays below 1000 until the drop lands.
			if(eTime<1000){
				x+=num*GameBegin.temp_zoom2/100;
				// The vertical step (eTimeMax/2 - eTime)*42 scaled is positive for the first half
				// of the arc and negative after it; for example eTimeMax 0.8 gives +16.8 at eTime
				// 0 and -16.8 at 0.8.
				y+=(eTimeMax/2-eTime)*42*GameBegin.temp_zoom2;
				eTime+=twoValue;
				// Lands after 1.07 × eTimeMax, or earlier with a 10-in-100 chance per update past
				// 0.95 ×. Setting 1000 marks it landed, and layer 1 puts it on the ground layer.
				if(eTime>eTimeMax*1.07f){//到达顶点后下落
					eTime=1000;
					tuchen=1;
				}else if(eTime>eTimeMax*0.95f){
					if(Library2.throwDice(0, 99)<10){//取定下的一个百分比设定值是否掉落
						eTime=1000;
						tuchen=1;
					}
				}
				return;
			}
			// Rests for 0.5 time units, while eTime goes from 1000 to 1000.5.
			if(eTime<1000.5f){//落地后停留0.5秒
				eTime+=twoValue;
				return;
			}
			// Flies toward the corner (SW, 0) at 2000 scaled units per time unit on layer 2, and
			// counts as collected once it is within one step's distance.
			tuchen=2;
			float julifrom=Library2.getAngle(GameConfig.SW-x, 0-y);
			float sp=GameBegin.temp_zoom2*2000*twoValue;
			x+=Library2.getAngleX(julifrom, sp);
			y+=Library2.getAngleY(julifrom, sp);
			if(Library2.sqrtValue((int)x, (int)y, GameConfig.SW, 0)<=sp){//判定是否到达终点区域
				switch(kind){
				case EFFECT_TYPE_DIAOLOU:
					// A coin is worth 20, raised when chongwu_item[11] is set; for example 2 gives
					// (10+120)*20/100 = 26.
					int jishu=20;
					if(GameData.chongwu_item[11]>=0){//猪八戒加金币
						jishu=(5*GameData.chongwu_item[11]+120)*20/100;
					}
					GameData.addmoney(jishu,false);
					GameBegin.jinbi+=jishu;
					break;
				case EFFECT_TYPE_DIAOLOU2:
					GameData.addgem(1,false);
					GameBegin.baoshi+=1;
					break;
				case EFFECT_TYPE_DIAOLOU3:
					// Item 47 goes to chongwu_shiwu and GameAddItem[28][1] instead of addItem.
					if(this.shang==47)
					{
						GameData.chongwu_shiwu++;
						GameData.GameAddItem[28][1]++;
					}
					else
					{
						GameData.addItem(this.shang, 1,false);
					}
					break;
				}
				//音效设定点
				AudioUtil.PlaySound2(AudioDef.Sound_coinspick_ogg);
				// Collected drops release their Effect_jibi_num count and end.
				GameBegin.Effect_jibi_num--;
				kind=-1;//初始化

			}
		}
		else if(kind==EFFECT_TYPE_DIAOLOU4){
			// Falls at 2000*temp_zoom2y per time unit and stops at 0; for example from z 1200 with
			// zoom 1 it lands after 0.6.
			z-=GameBegin.temp_zoom2y*2000*twoValue;
			if(z<=0)
				z=0;
			// Waits until eTime reaches num (1.5 when a bird spawns it) before flying to the
			// corner; z keeps falling during the wait.
			if(eTime<num){
				eTime+=twoValue;
			}else{
				tuchen=2;
				float julifrom=Library2.getAngle(GameConfig.SW-x, 0-y);
				float sp=GameBegin.temp_zoom2*2000*twoValue;
				x+=Library2.getAngleX(julifrom, sp);
				y+=Library2.getAngleY(julifrom, sp);
				if(Library2.sqrtValue((int)x, (int)y, GameConfig.SW, 0)<=sp){//判定是否到达终点区域
					AudioUtil.PlaySound2(AudioDef.Sound_coinspick_ogg);
					// Rewards depend on the shang code; other codes credit nothing, but the drop
					// still ends.
					if(shang==1000){
						int jishu=20;
						if(GameData.chongwu_item[11]>=0){//猪八戒加金币
							jishu=(5*GameData.chongwu_item[11]+120)*20/100;
						}
						GameData.addmoney(jishu,false);
						GameBegin.jinbi+=jishu;
					}else if(shang==1001){
						GameData.addgem(1,false);
						GameBegin.baoshi+=1;
					}else if(shang>=0&&shang<=3){
						GameData.addItem(shang, 1,false);
					}
					GameBegin.Effect_jibi_num--;
					kind=-1;//初始化
				}
			}
		}
		else if(kind==EFFECT_TYPE_FEINIAO){
			// Flies along jiaodu at 1000 scaled units per time unit until the 0.8 timer runs out,
			// then makes num drops and ends.
			float max=1000*GameBegin.temp_zoom2;
			float sp=max*twoValue;
			x+=Library2.getAngleX(jiaodu, sp);
			y+=Library2.getAngleY(jiaodu, sp);
			eTime-=twoValue;
			if(eTime<0){
				for(int i=0;i<num;i++){
					int voidIndex=-1;
					
					// shang 10003 spawns that sprite kind at a random spot between the base line
					// and the lower screen edge. Otherwise DIAOLOU4 drops carry shang, start 1000
					// to 1500 scaled units high, and items 0 to 3 shrink to 0.8.
					if(shang==10003)
					{
						gameBegin.addGameSprite(10003, -1, 1, Library2.throwDice((int)(50*GameBegin.temp_zoom2x), GameConfig.SW-(int)(50*GameBegin.temp_zoom2x)), Library2.throwDice(Gamejidi.jidiY+(int)(100*GameBegin.temp_zoom2y), GameConfig.SH-(int)(200*GameBegin.temp_zoom2y)), 0, 0, false, false);
					}
					else
					{
						voidIndex=gameBegin.addGameEffect(EFFECT_TYPE_DIAOLOU4, Library2.throwDice(0, GameConfig.SW), Library2.throwDice(Gamejidi.jidiY, GameConfig.SH-(int)(100*GameBegin.temp_zoom2y)), 1.5f, 1);
						if(voidIndex>-1){
							GameBegin.GameEffect[voidIndex].shang=shang;
							GameBegin.GameEffect[voidIndex].z=Library2.throwDice((int)(GameBegin.temp_zoom2y*1000), (int)(GameBegin.temp_zoom2y*1500));
							if(GameBegin.GameEffect[voidIndex].shang>=0&&GameBegin.GameEffect[voidIndex].shang<=3)
								GameBegin.GameEffect[voidIndex].size=0.8f;
						}
					}
				}
				GameBegin.Effect_jibi_num--;
				kind=-1;
				return;
			}
		}else if(kind==EFFECT_PC_un_10||kind==EFFECT_PC_un_12){
			// num holds the sprite index. The icon ends when the sprite leaves a live state or its
			// status timer runs out: Te_yunxuan for un_10, Te_jiansu for un_12.
			if(GameBegin.GameSprite[(int)num].kind>=0
					&&GameBegin.GameSprite[(int)num].state!=6&&GameBegin.GameSprite[(int)num].state!=7&&GameBegin.GameSprite[(int)num].state!=11&&GameBegin.GameSprite[(int)num].state!=0){
				if(kind==EFFECT_PC_un_10){
					if(GameBegin.GameSprite[(int)num].Te_yunxuan<=0){
						kind=-1;//初始化
					}
				}else if(kind==EFFECT_PC_un_12){
					if(GameBegin.GameSprite[(int)num].Te_jiansu<=0)
						kind=-1;//初始化
					else{
						x=GameBegin.GameSprite[(int)num].x;
						// The slow icon tracks the sprite, offset by minus half the icon's height
						// plus 5 scaled units.
						y=GameBegin.GameSprite[(int)num].y-GameBegin.ar_PC_un_12[0].getRegionHeight()/2+5*GameBegin.temp_zoom2;
					}
				}
			}else
				kind=-1;//初始化
			
		}
		else if(kind==EFFECT_PC_un_11){
			// The potion icon follows the sprite's position and angle while its life is at least
			// 2.
			if(GameBegin.GameSprite[(int)num].kind>=0
					&&GameBegin.GameSprite[(int)num].state!=0&&GameBegin.GameSprite[(int)num].life>=2){
				jiaodu= GameBegin.GameSprite[(int)num].jiaodu;
				x=GameBegin.GameSprite[(int)num].x;
				y=GameBegin.GameSprite[(int)num].y+20*GameBegin.temp_zoom2;
			}else
				kind=-1;//初始化
		}
		else if(kind==EFFECT_jiangli){
			// Grows 0.1 and fades 0.05 per update, so it ends after about 20 updates.
			size+=0.1f;
			Alpha-=0.05;
			if(Alpha<=0){
				kind=-1;//初始化
			}
		}
		
	}
	
}
