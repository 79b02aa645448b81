/*
 * A static lookup table for sprite kinds. Integer kind ids stand for player units, enemies, their
 * projectiles, effects, bosses and level objects, and each static method switches on such an id to
 * return a value for it: Spine json and atlas paths from SpineDef, a category, a movement style,
 * cooldowns, score, hit points or sizes. GetSpriteJson picks a json per kind and skin, while
 * GetTexture_atlas picks one atlas per kind, so every skin of a kind shares one atlas. The class
 * keeps no mutable state of its own. It reads GameData.chongwu_level and GameBegin.temp_zoom2 at
 * call time, and GetSp depends on the category that isEnemy returns.
 */
package com.fentera.game;

import com.badlogic.gdx.math.Rectangle;
import com.fentera.resource.SpineDef;
import com.fentera.ui.GameData;
import com.fentera.util.libgdx.SpineUtil;

/**
 * Holds only static constants, static lookup methods and one static table, so it is used without
 * an instance.
 */
public class SpriteLibrary {
	
	/**
	 * Category codes returned by isEnemy. Callers compare the result against these, and -1 means
	 * the kind is unknown.
	 */
	public static final byte isPlayer = 0;
	public static final byte isEnemy = 1;
	public static final byte isEnemy_zidan = 2;
	public static final byte isEffect = 3;// 效果
	public static final byte isBoss = 4;
	public static final byte isJIGUAN = 5;
	
	/**
	 * Enemy kind ids run 0 to 70 with no gaps. GetCD and Getsroce switch on these same numbers
	 * written as raw literals, so renumbering a constant here silently changes what those two
	 * methods return for it.
	 */
	public static final int Enemy_DDL = 0;// 大嘟龙
	public static final int Enemy_MYL = 1;// 萌蚁龙
	public static final int Enemy_KSL = 2;// 枯树龙
	public static final int Enemy_YZL = 3;// 椰子龙

	public static final int Enemy_DMN = 4;// 核桃猫
	public static final int Enemy_DZN = 5;// 大针鼠
	public static final int Enemy_DDN = 6;// 大地鼠
	public static final int Enemy_GDS = 7;// 蝎虎鼠
	public static final int Enemy_LYS = 8;// 大耳鼠

	public static final int Enemy_BLM = 9;// 泡泡猫
	public static final int Enemy_SLM = 10;// 泡泡猫
	public static final int Enemy_SLM_zidan = 11;// 泡泡猫
	public static final int Enemy_PPM = 12;// 泡泡猫
	public static final int Enemy_PPM_zidan = 13;// 泡泡猫
	
	public static final int Enemy_JCL = 14;// 大嘟龙
	public static final int Enemy_LZL = 15;// 大栗子龙
	public static final int Enemy_HSL = 16;// 大椰子龙
	public static final int Enemy_HML = 17;// 核桃龙
	public static final int Enemy_HML_zidan = 18;//核桃龙子弹
	
	public static final int Enemy_YDPX = 19;// 移动螃蟹
	public static final int Enemy_HLPX = 20;// 火力螃蟹
	public static final int Enemy_LGPX = 21;// 螺旋螃蟹
	public static final int Enemy_LGPX2 = 22;// 螺旋螃蟹
	public static final int Enemy_DanDanL= 23;// 大叮当龙
	public static final int Enemy_LBL= 24;// 连弹龙
	public static final int Enemy_WSM= 25;// 猬鼠猫

	public static final int Enemy_JSL = 26;// BOSS巨兽龙 
	public static final int Enemy_JSL_zidan = 27;// BOSS巨兽龙  
	public static final int Enemy_WDDJG = 28;// BOSS  无敌的金刚龙兽神之力  
	public static final int Enemy_WDDJG_zidan = 29;// BOSS  无敌的金刚龙兽神之力  
	public static final int Enemy_SQJE = 30;// BOSS  
	public static final int Enemy_SQJE_zidan = 31;// BOSS  
	public static final int Enemy_FKJK = 32;// BOSS  
	public static final int Enemy_FKJK_zidan = 33;// BOSS  
	public static final int Enemy_BBLlan = 34;// 兵兵龙蓝 巨大天使龙
	public static final int Enemy_BBLlv = 35;// 兵兵龙蓝绿
	public static final int Enemy_BBLhong = 36;// 兵兵龙蓝红
	public static final int Enemy_BBL_zidan1 = 37;// 兵兵龙蓝子弹
	public static final int Enemy_BBL_zidan2 = 38;// 兵兵龙子弹2
	public static final int Enemy_DXY = 39;// 大象鱼
	public static final int Enemy_DXY_zidan = 40;// 大象鱼子弹
	public static final int Enemy_DYL = 41;// 毒液龙
	public static final int Enemy_DYL_zidan1 = 42;// 毒液龙子弹1
	public static final int Enemy_DYL_zidan2 = 43;// 毒液龙子弹2
	public static final int Enemy_HYL = 44;// 花园龙
	public static final int Enemy_HYL_zidan = 45;// 花园龙子弹
	public static final int Enemy_ZDLS= 46;// 捕鼠夹老鼠
	public static final int Effect_JYG = 47;// 惊羽龟
	public static final int Effect_MW = 48;
	public static final int Enemy_HYL_zidan2 = 49;
	public static final int Enemy_HYL_zidan3 = 50;// 花园龙子弹

	public static final int Enemy_TTJ = 51;// 兔兔夹
	public static final int Enemy_ZAW1 = 52;// 跳跳兔
	public static final int Enemy_ZAW2 = 53;// 冲刺兔
	public static final int Enemy_ZAW3 = 54;// 喷火兔
	public static final int Enemy_ZAW4 = 55;// 喷毒兔
	public static final int Enemy_ZCM = 56;// 招财猫
	public static final int Enemy_SQ = 57;// 水雷
	public static final int Enemy_HDC= 58;// 航道车
	public static final int Enemy_HDC_zidan= 59;// 航道车子弹
	public static final int Enemy_SQJE2 = 60;// BOSS  
	public static final int Enemy_PXJJ= 61;// BOSS  
	public static final int Enemy_PXJJ2= 62;// BOSS  
	public static final int Enemy_PXJJ_zidan= 63;// BOSS  
	public static final int Enemy_ZAW5 = 64;// 捕手兔
	public static final int Enemy_DYL2 = 65;
	public static final int Enemy_FKJK2= 66;// BOSS  
	public static final int Enemy_HZJ= 67;// 黄蜂夹
	public static final int Enemy_HZJ_zidan= 68;// 黄蜂夹子弹
	public static final int Enemy_HQ = 69;// 航墙
	
	public static final int Enemy_FKJK_zidan2 = 70;// BOSS  
	
	/**
	 * Level object ids sit at 10000 and up, away from the enemy range 0–70 and the player ranges
	 * 1000–1012, 1100–1105 and 2000–2002, so every id falls into exactly one switch case.
	 */
	public static final int JIGUAN_CSM = 10000;
	public static final int JIGUAN_JRGS = 10001;
	public static final int JIGUAN_SHTT = 10002;
	public static final int JIGUAN_SMXZ = 10003;

	/**
	 * Player kinds 1000 to 1012 take a skin id in GetSpriteJson. Their atlas does not depend on
	 * the skin.
	 */
	public static final int Player_FQ = 1000;// 番茄
	public static final int Player_YC = 1001;// 洋葱
	public static final int Player_TD = 1002;// 土豆
	public static final int Player_WD = 1003;// 豌豆
	public static final int Player_LB = 1004;// 萝卜
	public static final int Player_MG = 1005;// 蘑菇
	public static final int Player_HYC = 1006;// 花椰菜
	public static final int Player_LJ = 1007;// 辣椒
	public static final int Player_QZ = 1008;// 茄子
	public static final int Player_JZG = 1009;// 金针菇
	public static final int Player_DG = 1010;// 冬瓜
	public static final int Player_BC = 1011;// 菠菜
	public static final int Player_BC2 = 1012;// 菠菜技能
	
	/**
	 * Kinds 1100 to 1105 each map to one fixed json and atlas, and they ignore the skin id.
	 */
	public static final int Player_fangyuta1 = 1100;
	public static final int Player_fangyuta2 = 1101;
	public static final int Player_fangyuta3 = 1102;
	public static final int Player_fangyuta4 = 1103;
	public static final int Player_fangyuta5 = 1104;
	public static final int Player_fangyuta6 = 1105;
	
	/**
	 * These three kinds use a special json. Player_chongwu also depends on the current
	 * GameData.chongwu_level.
	 */
	public static final int Player_WZL = 2000;
	public static final int Player_CRFF = 2001;
	public static final int Player_chongwu = 2002;
	
	/**
	 * Returns the Spine skeleton json path for a kind. For the twelve skinned player kinds, skin
	 * 0, 1 and 2 pick variants A, B and C, and any other skin id, including negative ones, picks
	 * D. For example, (Player_FQ, 5) gives the TomatoD json. Kinds that have no entry return the
	 * empty string, so callers must handle "".
	 */
	public static String GetSpriteJson(int skinType,int skinId){
		
		// The first switch covers player, tower, pet and level-object kinds. Any kind that none of
		// its cases returns from drops through to the enemy switch below.
		switch (skinType) {
		case Player_FQ:
			switch (skinId) {
			case 0:return SpineDef.spine_PC_TomatoA_json;
			case 1:return SpineDef.spine_PC_TomatoB_json;
			case 2:return SpineDef.spine_PC_TomatoC_json;
			default:return SpineDef.spine_PC_TomatoD_json;
			}
		case Player_YC:
			switch (skinId) {
			case 0:return SpineDef.spine_PC_OnionA_json;
			case 1:return SpineDef.spine_PC_OnionB_json;
			case 2:return SpineDef.spine_PC_OnionC_json;
			default:return SpineDef.spine_PC_OnionD_json;
			}
		case Player_TD:
			switch (skinId) {
			case 0:return SpineDef.spine_PC_PotatoA_json;
			case 1:return SpineDef.spine_PC_PotatoB_json;
			case 2:return SpineDef.spine_PC_PotatoC_json;
			default:return SpineDef.spine_PC_PotatoD_json;
			}
		case Player_WD:
			switch (skinId) {
			case 0:return SpineDef.spine_PC_PeaA_json;
			case 1:return SpineDef.spine_PC_PeaB_json;
			case 2:return SpineDef.spine_PC_PeaC_json;
			default:return SpineDef.spine_PC_PeaD_json;
				
			}
		case Player_LB:
			switch (skinId) {
			case 0:return SpineDef.spine_PC_RadishA_json;
			case 1:return SpineDef.spine_PC_RadishB_json;
			case 2:return SpineDef.spine_PC_RadishC_json;
			default:return SpineDef.spine_PC_RadishD_json;
				
			}
		case Player_MG:
			switch (skinId) {
			case 0:return SpineDef.spine_PC_MushroomA_json;
			case 1:return SpineDef.spine_PC_MushroomB_json;
			case 2:return SpineDef.spine_PC_MushroomC_json;
			default:return SpineDef.spine_PC_MushroomD_json;
				
			}
		case Player_HYC:
			switch (skinId) {
			case 0:return SpineDef.spine_PC_BroccoliA_json;
			case 1:return SpineDef.spine_PC_BroccoliB_json;
			case 2:return SpineDef.spine_PC_BroccoliC_json;
			default:return SpineDef.spine_PC_BroccoliD_json;
				
			}
		case Player_LJ:
			switch (skinId) {
			case 0:return SpineDef.spine_PC_ChiliA_json;
			case 1:return SpineDef.spine_PC_ChiliB_json;
			case 2:return SpineDef.spine_PC_ChiliC_json;
			default:return SpineDef.spine_PC_ChiliD_json;
			}
		case Player_QZ:
			switch (skinId) {
			case 0:return SpineDef.spine_PC_EggplantA_json;
			case 1:return SpineDef.spine_PC_EggplantB_json;
			case 2:return SpineDef.spine_PC_EggplantC_json;
			default:return SpineDef.spine_PC_EggplantD_json;
			}
		case Player_JZG:
			switch (skinId) {
			case 0:return SpineDef.spine_PC_EnokiA_json;
			case 1:return SpineDef.spine_PC_EnokiB_json;
			case 2:return SpineDef.spine_PC_EnokiC_json;
			default:return SpineDef.spine_PC_EnokiD_json;
			}
		case Player_DG:
			switch (skinId) {
			case 0:return SpineDef.spine_PC_MelonA_json;
			case 1:return SpineDef.spine_PC_MelonB_json;
			case 2:return SpineDef.spine_PC_MelonC_json;
			default:return SpineDef.spine_PC_MelonD_json;
			}
		case Player_BC:
			switch (skinId) {
			case 0:return SpineDef.spine_PC_GreensA_json;
			case 1:return SpineDef.spine_PC_GreensB_json;
			case 2:return SpineDef.spine_PC_GreensC_json;
			default:return SpineDef.spine_PC_GreensD_json;
			}
		case Player_BC2:
			switch (skinId) {
			case 0:return SpineDef.spine_PC_GreensA_skillEF_json;
			case 1:return SpineDef.spine_PC_GreensB_skillEF_json;
			case 2:return SpineDef.spine_PC_GreensC_skillEF_json;
			default:return SpineDef.spine_PC_GreensD_skillEF_json;
			}
		
		//------道具蔬菜---------------
		case Player_WZL:return SpineDef.spine_ITEM_Sp_04_json;
		case Player_CRFF:	return SpineDef.spine_PC_TomatoF_json;
		// The pet skeleton is chosen by level rather than by skinId. Level 20 or more gives C, 10
		// to 19 gives B, and anything lower gives A. For example, level 15 fails the first test
		// and passes the second, so it returns MenglB.
		case Player_chongwu:
				if(GameData.chongwu_level>=20){
					return SpineDef.spine_PC_MenglC_json;
				}else if(GameData.chongwu_level>=10){
					return SpineDef.spine_PC_MenglB_json;
				}else{
					return SpineDef.spine_PC_MenglA_json;
				}
		//------天使--------------------
		case Player_fangyuta1: return SpineDef.spine_BT_BoneA_1_EF_json;
		case Player_fangyuta2: return SpineDef.spine_BT_BoneA_2_EF_json;
		case Player_fangyuta3: return SpineDef.spine_BT_BoneA_3_EF_json;
		case Player_fangyuta4: return SpineDef.spine_BT_BoneA_1_2EF_json;
		case Player_fangyuta5: return SpineDef.spine_BT_BoneB_1_2EF_json;
		case Player_fangyuta6: return SpineDef.spine_BT_BoneC_1_EF_json;
		
		//-------关卡物体------------
		case JIGUAN_CSM:break;
		case JIGUAN_SHTT:break;
		case JIGUAN_SMXZ:return SpineDef.spine_SL_Yil_json;
		}

		
		// Enemy, projectile and effect kinds. Here skinId is ignored, so each kind has exactly one
		// skeleton.
		switch (skinType) {

		case Enemy_DDL:return SpineDef.spine_NPC_XLongA_json;
		case Enemy_MYL:return SpineDef.spine_NPC_XLongB_json;
		case Enemy_KSL:return SpineDef.spine_NPC_XLongC_W_json;
		case Enemy_YZL:return SpineDef.spine_NPC_XLongD_json;
		
		case Enemy_DMN:return SpineDef.spine_NPC_DaiNiaoA_json;
		case Enemy_DZN:return SpineDef.spine_NPC_DaiNiaoB_json;
		case Enemy_DDN:return SpineDef.spine_NPC_DaiNiaoC_json;
		
		case Enemy_GDS:return SpineDef.spine_NPC_MouseA_json;
		case Enemy_LYS:return SpineDef.spine_NPC_MouseB_json;
		
		case Enemy_BLM:return SpineDef.spine_NPC_MimiA_json;
		case Enemy_SLM:return SpineDef.spine_NPC_MimiB_json;
		case Enemy_SLM_zidan:return SpineDef.spine_BT_MimiB_json;
		case Enemy_PPM:return SpineDef.spine_NPC_MimiC_W_json;
		case Enemy_PPM_zidan:return SpineDef.spine_BT_MimiC_atkEF_json;
		
		case Enemy_JCL:return SpineDef.spine_NPC_ChilongA_json;// 大吉他龙
		case Enemy_LZL:return SpineDef.spine_NPC_ChilongB_json;// 大栗子龙
		case Enemy_HSL:return SpineDef.spine_NPC_ChilongC_W_json;// 大椰子龙
		case Enemy_HML:return SpineDef.spine_NPC_ChilongD_json;// 核桃龙
		// Some kinds, such as this one, Enemy_DXY and the Effect kinds, return "" from their own
		// case. The result is the same as an unlisted kind.
		case Enemy_HML_zidan:return "";//核桃龙子弹
		
		case Enemy_YDPX:return SpineDef.spine_NPC_PangXieA_json; // 移动螃蟹
		case Enemy_HLPX:return SpineDef.spine_NPC_PangXieB_W_json;// 火力螃蟹
		case Enemy_LGPX:return SpineDef.spine_NPC_PangXieC_json;// 螺旋直线螃蟹
		case Enemy_LGPX2:return SpineDef.spine_NPC_PangXieC2_json;// 螺旋斜线螃蟹
		case Enemy_DanDanL:return SpineDef.spine_NPC_DDlongA_json; // 大党党龙
		case Enemy_LBL:return SpineDef.spine_NPC_DDlongB_W_json;// 连弹龙
		case Enemy_WSM:return SpineDef.spine_NPC_MimiD_json;// 蝟鼠猫
		
		case Enemy_JSL:return SpineDef.spine_NPC_JuShou_json;
		case Enemy_JSL_zidan:return SpineDef.spine_BT_JuShou_json; 
		
		case Enemy_WDDJG:return SpineDef.spine_NPC_JinGang_json;
		case Enemy_WDDJG_zidan:return SpineDef.spine_BT_JinGang_json;
		
		case Enemy_SQJE:
			return SpineDef.spine_NPC_EyuA_W_json;
		case Enemy_SQJE_zidan:return  SpineDef.spine_BT_EyuA_json;
		
		case Enemy_FKJK:
			return SpineDef.spine_NPC_BigLongA_json;
		case Enemy_FKJK_zidan:return SpineDef.spine_BT_BigLong_json;
		case Enemy_BBLlan:return SpineDef.spine_NPC_BaiLongA_json;
		case Enemy_BBLlv:return SpineDef.spine_NPC_BaiLongB_json;
		case Enemy_BBLhong:return SpineDef.spine_NPC_BaiLongC_json;
		case Enemy_BBL_zidan1:return SpineDef.spine_BT_BaiLong_json;
		case Enemy_BBL_zidan2:return SpineDef.spine_BT_BaiLongB_json;
		case Enemy_DXY:return "";
		case Enemy_DXY_zidan:return "";
		case Enemy_DYL:
			return	SpineDef.spine_NPC_DuYeA_json;
		case Enemy_DYL_zidan1:return "";// 毒液龙子弹1
		case Enemy_DYL_zidan2:return ""; // 毒液龙子弹2
		case Enemy_HYL:return SpineDef.spine_NPC_HuaYuan_json; //花园龙
		case Enemy_HYL_zidan:return SpineDef.spine_BT_HuaYuanB_json;
		case Enemy_ZDLS:return SpineDef.spine_NPC_MouseC_json;
		case Effect_JYG:return "";
		case Effect_MW:return "";
		case Enemy_HYL_zidan2:return SpineDef.spine_NPC_HuaduoA_json;
		case Enemy_HYL_zidan3:return SpineDef.spine_NPC_HuaduoB_json;

		case Enemy_TTJ:return SpineDef.spine_NPC_Bulldozer_json;
		case Enemy_ZAW1:return SpineDef.spine_NPC_TuTA_json;
		case Enemy_ZAW2:return SpineDef.spine_NPC_TuTB_json;
		case Enemy_ZAW3:return SpineDef.spine_NPC_TuTC_json;
		case Enemy_ZAW4:return SpineDef.spine_NPC_TuTD_json;
		case Enemy_ZCM:return SpineDef.spine_NPC_Lucky_json;
		case Enemy_SQ:return SpineDef.spine_NPC_Wall_W_json;
		case Enemy_HDC:return SpineDef.spine_NPC_Corsair_json;
		case Enemy_HDC_zidan:return SpineDef.spine_BT_Cannon_json;
		case Enemy_SQJE2:return SpineDef.spine_NPC_EyuB_W_json;
		
		case Enemy_PXJJ:return SpineDef.spine_NPC_BigXieA_json;
		case Enemy_PXJJ2:return SpineDef.spine_NPC_BigXieB_json;
		case Enemy_PXJJ_zidan:return SpineDef.spine_BT_Fish_01_json;
		case Enemy_ZAW5:return SpineDef.spine_NPC_TuTE_json;
		case Enemy_DYL2:return SpineDef.spine_NPC_DuYeB_json;
		case Enemy_FKJK2:return SpineDef.spine_NPC_BigLongB_json;
		case Enemy_HZJ:return SpineDef.spine_NPC_Bomber_json;//黄蜂夹
		case Enemy_HZJ_zidan:return SpineDef.spine_NPC_TimeBombA_json;//黄蜂夹子弹
		case Enemy_HQ:return SpineDef.spine_NPC_Wall_F_json;//航墙
		
		case Enemy_FKJK_zidan2:return SpineDef.spine_BT_BigLong01_json;
		
		}
		// Reached for any id not returned above, including unknown ids and the level objects that
		// break out of the first switch.
		return "";
	}


	/**
	 * Returns the texture atlas path for a kind, or "" when none is listed. The atlas depends only
	 * on the kind. Several kinds share one atlas, for example all four XLong enemies or Player_BC
	 * and its skill kind Player_BC2. This must stay consistent with the skeleton that
	 * GetSpriteJson returns for the same kind.
	 */
	public static String GetTexture_atlas(int skinType){
		
		switch (skinType) {
		
		case Player_FQ:return SpineDef.spine_PC_TomatoTexture_atlas;
		case Player_YC:return SpineDef.spine_PC_OnionTexture_atlas;
		case Player_TD:return SpineDef.spine_PC_PotatoTexture_atlas;
		case Player_WD:return SpineDef.spine_PC_PeaTexture_atlas;
		case Player_LB:return SpineDef.spine_PC_RadishTexture_atlas;
		case Player_MG:return SpineDef.spine_PC_MushroomTexture_atlas;
		case Player_HYC:return SpineDef.spine_PC_BroccoliTexture_atlas;
		case Player_LJ:return SpineDef.spine_PC_ChiliTexture_atlas;
		case Player_QZ:return SpineDef.spine_PC_EggplantTexture_atlas;
		case Player_JZG:return SpineDef.spine_PC_EnokiTexture_atlas;
		case Player_DG:return SpineDef.spine_PC_MelonTexture_atlas;
		// Player_BC falls through to Player_BC2, so both use the Greens atlas.
		case Player_BC:
		case Player_BC2:return SpineDef.spine_PC_GreensTexture_atlas;
		
		//------道具蔬菜---------------
		case Player_WZL:return SpineDef.spine_ITEM_Sp_04Texture_atlas;
		case Player_CRFF:return SpineDef.spine_PC_TomatoTexture_atlas;
		case Player_chongwu:return SpineDef.spine_PC_MenglTexture_atlas;
		//------天使--------------------
		case Player_fangyuta1: return SpineDef.spine_BT_BoneA_1_EFTexture_atlas;
		case Player_fangyuta2: return SpineDef.spine_BT_BoneA_2_EFTexture_atlas;
		case Player_fangyuta3: return SpineDef.spine_BT_BoneA_3_EFTexture_atlas;
		case Player_fangyuta4: return SpineDef.spine_BT_BoneA_1_2EFTexture_atlas;
		case Player_fangyuta5: return SpineDef.spine_BT_BoneB_1_2EFTexture_atlas;
		case Player_fangyuta6: return SpineDef.spine_BT_BoneC_1_EFTexture_atlas;
						
		//-------关卡物体------------
		case JIGUAN_CSM:break;
		case JIGUAN_SHTT:break;
		case JIGUAN_SMXZ:return SpineDef.spine_SL_YilTexture_atlas;
				
		}
		
		
		// Like GetSpriteJson, this switch on enemy kinds is only reached when the first switch did
		// not return.
		switch (skinType) {

		case Enemy_DDL:
		case Enemy_MYL:
		case Enemy_KSL:
		case Enemy_YZL:
			// Four separate skeleton jsons in GetSpriteJson resolve against this single shared
			// atlas.
			return SpineDef.spine_NPC_XlongATexture_atlas;
			
		case Enemy_DMN:
		case Enemy_DZN:
		case Enemy_DDN:
			return SpineDef.spine_NPC_DaiNiaoTexture_atlas;
			
		case Enemy_GDS:
		case Enemy_LYS:
		case Enemy_ZDLS:
			return SpineDef.spine_NPC_MouseTexture_atlas;

		case Enemy_BLM:
		case Enemy_SLM:
		case Enemy_PPM:
		case Enemy_WSM:	
			return SpineDef.spine_NPC_MimiTexture_atlas;
		// The projectiles of Enemy_PPM and Enemy_SLM reuse the Mimi atlas rather than a separate
		// one.
		case Enemy_PPM_zidan:return SpineDef.spine_NPC_MimiTexture_atlas;	
		case Enemy_SLM_zidan:return SpineDef.spine_NPC_MimiTexture_atlas;
		
		case Enemy_JCL:
		case Enemy_LZL:
		case Enemy_HSL:
		case Enemy_HML:
			return SpineDef.spine_NPC_ChiLongTexture_atlas;
		case Enemy_HML_zidan:
			return "";
			
		case Enemy_YDPX:
		case Enemy_HLPX:
		case Enemy_LGPX:
		case Enemy_LGPX2:	
			return SpineDef.spine_NPC_PangXieTexture_atlas;
		case Enemy_DanDanL:
		case Enemy_LBL:	
			return SpineDef.spine_NPC_DDlongTexture_atlas;
			
		case Enemy_JSL:
			return SpineDef.spine_NPC_JuShouTexture_atlas;
		case Enemy_JSL_zidan:	
			return SpineDef.spine_NPC_JuShouTexture_atlas;
		case Enemy_WDDJG:
			return SpineDef.spine_NPC_JinGangTexture_atlas;
		case Enemy_WDDJG_zidan:	
			return SpineDef.spine_NPC_JinGangTexture_atlas;	
		
		case Enemy_SQJE:
		case Enemy_SQJE2:	
			return SpineDef.spine_NPC_EyuTexture_atlas;
		case Enemy_SQJE_zidan:return SpineDef.spine_BT_CannonTexture_atlas;
		case Enemy_FKJK:
		case Enemy_FKJK2:	
			return SpineDef.spine_NPC_BaiLongTexture_atlas;
		case Enemy_FKJK_zidan:return SpineDef.spine_BT_BiglongTexture_atlas;
		case Enemy_BBLlan:return SpineDef.spine_NPC_BaiLongTexture_atlas;
		case Enemy_BBLlv:return SpineDef.spine_NPC_BaiLongTexture_atlas;
		case Enemy_BBLhong:return SpineDef.spine_NPC_BaiLongTexture_atlas;
		case Enemy_BBL_zidan1:return SpineDef.spine_NPC_BaiLongTexture_atlas;
		case Enemy_BBL_zidan2:return SpineDef.spine_NPC_BaiLongTexture_atlas;
		case Enemy_DXY:return "";
		case Enemy_DXY_zidan:return "";
		case Enemy_DYL:
		case Enemy_DYL2:	
			return SpineDef.spine_NPC_DuYeTexture_atlas;
		case Enemy_DYL_zidan1:return "";// 毒液龙子弹1
		case Enemy_DYL_zidan2:return ""; // 毒液龙子弹2
		case Enemy_HYL:return SpineDef.spine_NPC_HuaYuanTexture_atlas; //花园龙
		case Enemy_HYL_zidan:return SpineDef.spine_NPC_HuaYuanTexture_atlas;
		case Enemy_HYL_zidan2:return SpineDef.spine_NPC_HuaYuanTexture_atlas;
		case Enemy_HYL_zidan3:return SpineDef.spine_NPC_HuaYuanTexture_atlas;
		case Effect_JYG:return "";
		case Effect_MW:return "";
		
		case Enemy_TTJ:return SpineDef.spine_NPC_BulldozerTexture_atlas;
		case Enemy_ZAW1:
		case Enemy_ZAW2:
		case Enemy_ZAW3:
		case Enemy_ZAW4:
		case  Enemy_ZAW5:
			return SpineDef.spine_NPC_TuTTexture_atlas;
			
		case Enemy_ZCM:return SpineDef.spine_NPC_LuckyTexture_atlas; 
		case Enemy_SQ:
		case  Enemy_HQ:	
			return SpineDef.spine_NPC_Wall_WTexture_atlas; 
		case Enemy_HDC:return SpineDef.spine_NPC_CorsaiTexture_atlas;
		case Enemy_HDC_zidan:return SpineDef.spine_BT_CannonTexture_atlas;
		
		case Enemy_PXJJ:
		case Enemy_PXJJ2:	
			return SpineDef.spine_NPC_BigXieTexture_atlas;
		case Enemy_PXJJ_zidan:return SpineDef.spine_BT_Fish_01Texture_atlas; 	
		case Enemy_HZJ:
			return SpineDef.spine_NPC_BomberTexture_atlas;
			
		case Enemy_FKJK_zidan2:return SpineDef.spine_BT_BiglongTexture_atlas;
		case Enemy_HZJ_zidan:return SpineDef.spine_NPC_TimeBombTexture_atlas;	
		
		
		}
		// This covers unknown ids, JIGUAN_CSM, JIGUAN_SHTT and JIGUAN_JRGS. It also covers
		// Enemy_HML_zidan, the DXY and DYL projectiles and the effect kinds, which already return
		// "" from their own cases.
		return "";
	}
	
	/**
	 * Returns the movement speed for a kind. It asks isEnemy for the category: any kind in the
	 * isEnemy_zidan group gets 400, and every other kind, including unknown ids (category -1),
	 * gets 80.
	 */
	public static float GetSp(int npckind){
		if(isEnemy(npckind)==isEnemy_zidan){
			return 400;
		}
		return 80;
	}
	/**
	 * Returns a small movement style code for a kind, from 0 to 9. Unknown ids and the four basic
	 * player kinds both produce 0, so a result of 0 does not prove the id was recognised. The
	 * meaning of each code lives in the code that reads it.
	 */
	public static byte GetMoveStyle(int npckind){
		switch (npckind) {
		
		case Enemy_GDS:
		case Enemy_LYS:
			return 4;
			
		case Enemy_SLM:
		case Enemy_PPM:
			return 3;
		case Enemy_SLM_zidan:
		case Enemy_PPM_zidan:
			return 7;
			
		case Enemy_JSL:
		case Enemy_WDDJG:
		case Enemy_SQJE:
		case Enemy_FKJK:
		case Enemy_BBLlan:
		case Enemy_BBLlv:
		case Enemy_BBLhong:
			return 3;
		case Enemy_JSL_zidan:
		case Enemy_WDDJG_zidan:
		case Enemy_SQJE_zidan:
		case Enemy_FKJK_zidan:
		case Enemy_BBL_zidan1:
		case Enemy_BBL_zidan2:
			return 7;
			
		case Enemy_DYL:
		case Enemy_HYL:
			return 3;
		case Enemy_HYL_zidan:
			return 7;
			
		case Enemy_ZDLS:
		case Enemy_HYL_zidan2:
		case Enemy_HYL_zidan3:
		case Enemy_ZAW1:
		case Enemy_ZAW2:
		case Enemy_ZAW3:
		case Enemy_ZAW4:
		case Enemy_SQ:
		case Enemy_ZAW5:
		case Enemy_HQ:
			return 6;
		case Enemy_ZCM:
			return 8;
		case Enemy_HDC:
		case Enemy_HZJ:
			return 2;
		case Enemy_HDC_zidan:
		case Enemy_PXJJ_zidan:
			return 7;
		case Enemy_SQJE2:
		case Enemy_PXJJ:
		case Enemy_PXJJ2:
		case Enemy_DYL2:
		case Enemy_FKJK2:
		case Enemy_FKJK_zidan2:
			return 3;
		case Enemy_HZJ_zidan:
			return 9;
			
		// Player kinds share the same code space as enemies. For example, Player_MG returns 2, the
		// same value as Enemy_HDC.
		case Player_FQ:
		case Player_YC:
		case Player_TD:
		case Player_WD:
			return 0;
		case Player_LB:
		case Player_LJ:
		case Player_JZG:
		case Player_BC:
			return 1;
		case Player_MG:
		case Player_HYC:
		case Player_DG:
			return 2;
		case Player_QZ:
			return 5;
		case Player_BC2:
			return 6;
			
		case Player_fangyuta1:
		case Player_fangyuta2:
		case Player_fangyuta3:
		case Player_fangyuta4:
		case Player_fangyuta5:
			return 1;
		case Player_fangyuta6:
			return 4;
			
		case Player_WZL:
			return 3;
		case Player_CRFF:
			return 4;
		case Player_chongwu:
			return 7;
			
		case JIGUAN_SMXZ:
			return 6;
		default:
			break;
		}
		// Reached for unknown ids and for kinds with no case, such as Enemy_DDL.
		return 0;
		
	}
	/**
	 * Returns starting hit points. npcleve is not used. Every listed kind gets 1 or 99, and any
	 * unlisted kind, including every ordinary enemy and boss, also gets 1.
	 */
	public static int GetHP(int npckind,int npcleve){
		
		// The kinds that return 99 here are Player_LB, Player_LJ, Player_QZ, Player_BC,
		// Player_fangyuta6 and Enemy_FKJK_zidan2.
		switch (npckind) {
		
		case Player_FQ:return 1;
		case Player_YC:return 1;
		case Player_TD:return 1;
		case Player_WD:return 1;
		case Player_LB:return 99;
		case Player_MG:return 1;
		case Player_HYC:return 1;
		case Player_LJ:return 99;
		case Player_QZ:return 99;
		case Player_JZG:return 1;
		case Player_DG:return 1;
		case Player_BC:return 99;
		case Player_BC2:return 1;	
		
		case Player_fangyuta1:
		case Player_fangyuta2:
		case Player_fangyuta3:
		case Player_fangyuta4:	
		case Player_fangyuta5:
			return 1;
		case Player_fangyuta6:
			return 99;	
		case Enemy_PPM_zidan:
		case Enemy_LGPX:
			return 1;
		case Enemy_FKJK_zidan2:
			return 99;
		}
		
		
		return 1;
	}
	/**
	 * Always returns 5, whatever the kind and level.
	 */
	public static int GetAp(int npckind,int npcleve){
		
		
		return 5;
	}
	/**
	 * Returns the collision height in whole units. It scales the height of the rectangle the image
	 * reports by zoom and truncates toward zero. For example, height 40 with zoom 1.5 gives 60.
	 * With no image or no rectangle it falls back to 50 × zoom, so zoom 1.5 gives 75.
	 */
	public static int GetH(int npckind,SpineUtil image,float zoom){
		if(image!=null){
			Rectangle rect;
			// The rectangle is read fresh on each call, so the result follows whatever the image
			// currently reports.
			rect=image.getCollisionRect();
			if (rect!=null) {
				return (int) (rect.height*zoom);
			}else {
				// A missing rectangle is only printed to standard output and is not thrown, so the
				// caller silently gets the 50-based fallback.
				System.out.println("kind="+npckind+" is not Rect");
			}
		}
		return (int) (50*zoom);
	}
	
	/**
	 * Works like GetH but uses the rectangle width, with the same 50 × zoom fallback and
	 * truncation. For example, width 33 with zoom 2 gives 66.
	 */
	public static int GetW(int npckind,SpineUtil image,float zoom){
		
		if(image!=null){
			Rectangle rect;
			rect=image.getCollisionRect();
			if (rect!=null) {
				return (int) (rect.width*zoom);
			}else {
				System.out.println("kind="+npckind+" is not Rect");
			}
		}
		
		return (int) (50*zoom);
	}

	/**
	 * Classifies a kind id into one of the category codes defined at the top of the class. The
	 * return type is int rather than byte so that -1 can mark unknown ids. GetSp depends on this:
	 * a kind must be listed in the isEnemy_zidan group to get projectile speed.
	 */
	public static int isEnemy(int kind){
		switch (kind) {
		// 普通怪物
		case Enemy_DDL:
		case Enemy_MYL:
		case Enemy_KSL:
		case Enemy_YZL:
		case Enemy_DMN:
		case Enemy_DZN:
		case Enemy_DDN:
		case Enemy_GDS:
		case Enemy_LYS:
		case Enemy_BLM:
		case Enemy_SLM:
		case Enemy_PPM:
		case Enemy_JCL:
		case Enemy_LZL:
		case Enemy_HSL:
		case Enemy_HML:
		case Enemy_YDPX:
		case Enemy_HLPX:
		case Enemy_LGPX:
		case Enemy_LGPX2:
		case Enemy_DanDanL:
		case Enemy_LBL:
		case Enemy_WSM:
		case Enemy_TTJ:
		case Enemy_ZCM:
		case Enemy_HDC:
		case Enemy_HZJ:
			return isEnemy;
			
		//子弹
		case Enemy_SLM_zidan:
		case Enemy_PPM_zidan:
		case Enemy_HML_zidan:
		case Enemy_JSL_zidan:
		case Enemy_WDDJG_zidan:
		case Enemy_SQJE_zidan:
		case Enemy_FKJK_zidan:
		case Enemy_BBL_zidan1:
		case Enemy_BBL_zidan2:
		case Enemy_DXY_zidan:
		case Enemy_DYL_zidan1:
		case Enemy_DYL_zidan2:
		case Enemy_HYL_zidan:
		case Enemy_HYL_zidan2:
		case Enemy_HYL_zidan3:
		case Enemy_HDC_zidan:
		case Enemy_PXJJ_zidan:
		case Enemy_HZJ_zidan:
		case Enemy_FKJK_zidan2:
			return isEnemy_zidan;
			
		// boss
		case Enemy_JSL:
		case Enemy_WDDJG:
		case Enemy_SQJE:
		case Enemy_FKJK:
		case Enemy_BBLlan:
		case Enemy_BBLlv:
		case Enemy_BBLhong:
		case Enemy_DXY:
		case Enemy_DYL:
		case Enemy_HYL:// 花园龙
		case Enemy_SQJE2:
		case Enemy_PXJJ:
		case Enemy_PXJJ2:
		case Enemy_DYL2:
		case Enemy_FKJK2:
			return isBoss;
			
		// These enemy-numbered kinds are grouped with the level objects and not with ordinary
		// enemies. Their category therefore matches JIGUAN_SMXZ rather than isEnemy.
		case Enemy_ZDLS:
		case Enemy_ZAW1:
		case Enemy_ZAW2:
		case Enemy_ZAW3:
		case Enemy_ZAW4:
		case Enemy_SQ:
		case Enemy_ZAW5:
		case Enemy_HQ:
			return isJIGUAN;
			
		case Effect_JYG:
		case Effect_MW:
			return isEffect;
			
		case Player_FQ:
		case Player_YC:
		case Player_TD:
		case Player_WD:
		case Player_LB:
		case Player_MG:
		case Player_HYC:
		case Player_LJ:
		case Player_QZ:
		case Player_JZG:
		case Player_DG:
		case Player_BC:
		case Player_BC2:
		case Player_fangyuta1:
		case Player_fangyuta2:
		case Player_fangyuta3:
		case Player_fangyuta4:
		case Player_fangyuta5:
		case Player_fangyuta6:
		case Player_WZL:
		case Player_CRFF:
		case Player_chongwu:
			return isPlayer;
			
		case JIGUAN_CSM:
		case JIGUAN_JRGS:
		case JIGUAN_SHTT:
		case JIGUAN_SMXZ:
			return isJIGUAN;
	
		default:
			break;
		}
		// Unknown ids return -1, which matches none of the category constants.
		return -1;
	}
	
	
	/**
	 * Shorthand for GetCD(npckind, 0). With stat 0, only kinds 58 (4), 67 (15) and 70 (-1) differ
	 * from the default; every other kind gets 2.
	 */
	public static float GetCD(int npckind){
		return GetCD(npckind, 0);
	}
	/**
	 * Returns a cooldown for a kind in a given state. The case labels are raw kind ids, for
	 * example 26 for Enemy_JSL and 30/60 for Enemy_SQJE/Enemy_SQJE2. A case whose stat matches
	 * none of its tests breaks out to the default of 2. For example, (26, 2) returns 5, but (26,
	 * 4) returns 2.
	 */
	public static float GetCD(int npckind,int stat){
		
		switch (npckind) {
		// Kinds 4 and 6 give the same value for stat 1 and stat 2, and 2 for any other stat.
		case 4:
		case 6:
			if(stat==1){
				return 4;
			}
			if(stat==2){
				return 4;
			}
			break;
		case 5:
			if(stat==1){
				return 9;
			}
			break;
		case 9://泡泡猫
			if(stat==1){
				return 4;
			}
			break;
		case 15:
			if(stat==1){
				return 6;
			}
			break;
		case 16:
			if(stat==1){
				return 4;
			}
			break;
		case 17:
			if(stat==1){
				return 6;
			}
			break;
		// For kind 20, stat 1 returns 0 rather than the default 2.
		case 20:
			if(stat==1){
				return 0;
			}
			break;
		case 24:	
			if(stat==1){
				return 3;
			}
			break;
		case 26:	
			if(stat==1){
				return 8;//forDF
			}else if(stat==2){
				return 5;//filv
			}else if(stat==3){
				return 7;//beihua
			}
			break;
		case 28:
			if(stat==1){
				return 8;
			}
			if(stat==2){
				return 5;
			}
			break;
		case 30:
		case 60:	
			if(stat==1){
				return 8;//forDF
			}else if(stat==2){
				return 10;//filv
			}else if(stat==3){
				return 6;//beihua
			}
			break;
		case 32:	
			if(stat==1){
				return 15;
			}
			if(stat==2){
				return 12;
			}
			break;
		case 34:
		case 35:
		case 36:
			if(stat==1){
				return 8;//冰冻直线
			}
			if(stat==2){
				return 7;
			}
			break;
		case 41:
			if(stat==1){
				return 10;
			}
			if(stat==2){
				return 3;
			}
			break;
		case 44:	
			if(stat==1){
				return 20;//danfa
			}
			if(stat==2){
				return 18;//juli
			}
			break;
		// Kind 58 is the only case that tests stat 0 itself, so the single-argument overload gives
		// it 4 instead of 2.
		case 58:	
			if(stat==0){
				return 4;
			}
			if(stat==1){
				return 8;
			}
			if(stat==2){
				return 10;
			}
			break;
		case 61:
		case 62:	
			if(stat==1){
				return 5;
			}
			if(stat==2){
				return 8;
			}
			if(stat==3){
				return 8;
			}
			break;
		case 65:
			if(stat==1){
				return 10;
			}
			if(stat==2){
				return 3;
			}	
			if(stat==3){
				return 5;
			}	
			break;
		case 66:
			if(stat==1){
				return 10;
			}
			if(stat==2){
				return 9;
			}
			if(stat==3){
				return 8;
			}
			break;
		// Kinds 67 and 70 ignore stat completely. Kind 70 returns -1, the only negative cooldown
		// here.
		case 67:
			return 15;
		case 70:
			return -1;
			
		default:
			break;
		}
		// The default cooldown for unlisted kinds and for unmatched stats of listed kinds.
		return 2;
		
	}
	
	/**
	 * Returns the score for a kind at a level. Every listed case is a base value plus a tenth of
	 * that base per level, so base B at level L gives B + L × B / 10. For example, kind 26 at
	 * level 3 gives 15000 + 3 × 1500 = 19500. The result is int, so a very large level can
	 * overflow.
	 */
	public static int Getsroce(int npckind,int npc_leve){
		
		
		switch (npckind) {
		case 0:
			return 1000+npc_leve*100;
		case 1:
			return 2000+npc_leve*200;
		case 2:
			return 3000+npc_leve*300;
		case 3:
			return 4000+npc_leve*400;
		case 4:
			return 1500+npc_leve*150;
		case 5:
			return 1500+npc_leve*150;
		case 6:
			return 3000+npc_leve*300;
		case 7:
			return 3000+npc_leve*300;
		case 8:
			return 4000+npc_leve*400;
		case 9:
			return 3000+npc_leve*300;
		case 10:
			return 3000+npc_leve*300;
		case 12:
			return 3000+npc_leve*300;	
			
		case 14:
			return 2000+npc_leve*200;
		case 15:
			return 3000+npc_leve*300;
		case 16:
			return 3000+npc_leve*300;	
		case 17:
			return 6000+npc_leve*600;
			
		case 23:
			return 2000+npc_leve*200;
		case 24:
			return 3000+npc_leve*300;
		case 25:
			return 3000+npc_leve*300;	
		case 19:
			return 3000+npc_leve*300;
		case 20:
			return 3000+npc_leve*300;
		case 21:	//直线螃蟹
			return 1500+npc_leve*150;
		case 22:
			return 1500+npc_leve*150;	
			
		case 26:
			return 15000+npc_leve*1500;	
			
		case 28:
			return 30000+npc_leve*3000;	
			
		case 30:
		case 60:	
			return 30000+npc_leve*3000;
			
		case 32:	
			return 30000+npc_leve*3000;	
			
		case 39:
			return 3000+npc_leve*300;	
				
		case 41:
		case 65:	
		case 66:
			return 30000+npc_leve*3000;	
		case 44:	
			return 20000+npc_leve*2000;
			
		case 61:
		case 62:	
			return 30000+npc_leve*3000;
		
		// Projectiles, level objects, player kinds and any other unlisted ids score 0.
		default:
			return 0;
			
		}
		
	}
	
	/**
	 * Always returns 100. Neither parameter affects the result.
	 */
	public static int getPlayjiaqian(int leve,int npc_leve){
		
		return 100;
		        		
	}
	
	/**
	 * Returns a small index, 0 to 7, for a boss kind. Several bosses share an index: the three BBL
	 * kinds and any unlisted kind all give 0, and Enemy_DXY and the PXJJ pair both give 4.
	 */
	public static byte Getbosstouxiang(int kind){
		
		switch (kind) {
		case Enemy_JSL:	
			return 1;
		case Enemy_WDDJG:
			return 2;
		case Enemy_BBLlan:
		case Enemy_BBLlv:
		case Enemy_BBLhong:
			return 0;
		case Enemy_DXY:
			return 4;
		case Enemy_HYL:// 花园龙
			return 3;	
		case Enemy_SQJE:
		case Enemy_SQJE2:	
			return 5;
		case Enemy_FKJK:
		case Enemy_FKJK2:	
			return 7;	
		case Enemy_PXJJ:
		case Enemy_PXJJ2:	
			return 4;	
		case Enemy_DYL:
		case Enemy_DYL2:	
			return 6;
					
		default:
			return 0;
		}
	}
	
	/**
	 * Always returns 0 for every kind and level.
	 */
	public static byte Getattackzhan(int kind,int npc_leve){
		
		return 0;
	}
	
	/**
	 * Returns a width scaled by GameBegin.temp_zoom2 and truncated to int. The case labels are raw
	 * ids: 1001 is Player_YC, 46 is Enemy_ZDLS, and 1104/1105 are Player_fangyuta5/6. For example,
	 * 1005 with a zoom of 1.2 gives (int) 300.0 = 300. Unlisted ids, and 1105 itself, use the base
	 * 120.
	 */
	public static int GetbaozaW(int ID){
		
		switch (ID) {
		// The zoom is read on every call, so results change if GameBegin.temp_zoom2 changes
		// between calls.
		case 1001:
			return (int) (300*GameBegin.temp_zoom2);
		case 1005://蘑菇
			return (int) (250*GameBegin.temp_zoom2);
		case 1010://冬瓜
			return (int) (250*GameBegin.temp_zoom2);
		case 1002://土豆
			return (int) (300*GameBegin.temp_zoom2);
		case 1006://花椰菜
			return (int) (250*GameBegin.temp_zoom2);
		case 46:
			return (int) (300*GameBegin.temp_zoom2);
		case 1009://金针菇
			return (int) (200*GameBegin.temp_zoom2);
		case 1104://土豆B技能
			return (int) (200*GameBegin.temp_zoom2);
		case 1105:
			return (int) (120*GameBegin.temp_zoom2);
		default:
			break;
		}
		
		// The fallback uses the same 120 base as case 1105. With a zoom of 0.5, for example, it
		// gives 60.
		return (int) (120*GameBegin.temp_zoom2);
	}
	
	/**
	 * Height counterpart of GetbaozaW, with the same bases per id. Its first case is written as
	 * Player_YC, which is the same value as the 1001 used there. Changing a base in one method
	 * without the other would make the two dimensions differ.
	 */
	public static int GetbaozaH(int ID){
		
		switch (ID) {
		case Player_YC:
			return (int) (300*GameBegin.temp_zoom2);
		case 1005://蘑菇
			return (int) (250*GameBegin.temp_zoom2);
		case 1010://冬瓜
			return (int) (250*GameBegin.temp_zoom2);
		case 1002://土豆
			return (int) (300*GameBegin.temp_zoom2);
		case 1006://花椰菜
			return (int) (250*GameBegin.temp_zoom2);
		case 46:
			return (int) (300*GameBegin.temp_zoom2);
		case 1009://金针菇
			return (int) (200*GameBegin.temp_zoom2);
		case 1104://土豆B技能
			return (int) (200*GameBegin.temp_zoom2);
		case 1105:
			return (int) (120*GameBegin.temp_zoom2);
		default:
			break;
		}
		return (int) (120*GameBegin.temp_zoom2);
	}
	
	
	/**
	 * Always returns 0 for every kind, and the two methods below do the same.
	 */
	public static int GetAttackRate(int kind){
		
		return 0;
	}
	public static int GetAttackStyle(int kind){
		
		return 0;
	}
	public static int GetAttackStyle_time(int kind){
		
		return 0;
	}

	/**
	 * A table of three rows of ten ints. The first column holds -1000, -1001 and -1002. It is
	 * public, static and non-final, so any code can replace the array or change its entries.
	 */
	public static int [][] diaoluo={
		{-1000,10000,6,6,0,0,0,0,0,0},
		{-1001,0,0,0,10000,1,1,0,0,0},
		{-1002,0,0,0,0,0,0,10000,1,1},
		};
}
