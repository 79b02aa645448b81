package com.fentera.resource;

import static com.fentera.GdxTestSupport.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.audio.OggInputStream;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SlotData;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.CCPanel;
import com.fentera.util.ui.Component;

import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Every resource constant's file exists and loads through the project's own loaders, and every
 * layout holds the widgets the screens look up, of the type they cast to.
 */
public class AssetsTest {
	/**
	 * layout|widget:type,... with type B(utton), I(mageView), N (LabelAtlas) or P(anel); parent>child
	 * for a lookup under a parent.
	 */
	private static final String[] LAYOUTS = {
			"7dailyprize|diamondnum:N,dp_button_close:I,dp_button_close2:I,dp_button_closse:B," +
					"daynum:N,dailyprize01:I,dailyprize01_1:I,dailyprize02:I,dailyprize02_1:I,lock01:I," +
					"dailyprize03:I,dailyprize03_1:I,lock02:I,dailyprize04:I,dailyprize04_1:I,lock03:I," +
					"dailyprize05:I,dailyprize05_1:I,lock04:I,dailyprize06:I,dailyprize06_1:I,lock05:I," +
					"dailyprize07:I,dailyprize07_1:I,lock06:I,button_get:B,button_buqian:B," +
					"button_buqianrmb:B,button_buqianrmb>rmb01:N,button_buqianrmb>rmbdot01:I," +
					"button_buqianrmb>rmb02:N",
			"achievement|button_back01:B,coinnum:N,diamondnum:N",
			"achievement_bar|icon_achievement:I,actext_01:I,prize_num01:N,Button_share1:B," +
					"icon_coin01:I,icon_seed01:I,icon_diamond01:I,text_complet:I",
			"Arming|button_back02:B,coin_num:N,diamond_num:N,name_avatar_01:I,name_avatar_02:I," +
					"name_avatar_03:I,shopgrid_01:I,shopgrid_02:I,itemgrid_01:I,num01:N,itemgrid_02:I," +
					"num02:N,arming_button_change:B,Button_play:B",
			"bag01|bag01_button_back:B",
			"ci02|citext01:I,ci02bg02:I,ci02close:B",
			"ci03|info03:I",
			"comingsoon|helpclose:B",
			"dazhe01|dzicon01:I,dazhe_text01:I,dnum01:N,dazhe_text03:I,dazhe_text04:I,dnum02:N," +
					"dazhe_text05:I,dzhour01:N,dzmin01:N,dazhe_buy01:B,dazhe_close01:B",
			"enemyinfo|avatar:I,einfo01:I,einfo02:I",
			"farm01|farm_button_back:B,coinnum:N,button_addcoin:B,diamondnum:N," +
					"button_adddiamand:B,Button_seedshop:B,Button_seedshop2:B,Button_tree:B,illu_button:B," +
					"arming_button_change:B,farmp01:B,fptext01:I,time01:I,min01:N,sec01:N,fpnum01:N," +
					"farmp02:B,fptext02:I,time02:I,min02:N,sec02:N,fpseed:I,fpseed01:I,farrow_left:I," +
					"farrow_right:I,Button_ripe02:B,allget_button:B,zhengli_button:B",
			"fever|button_yes:B,button_no:B",
			"god01|cnum02:N,dnum02:N,grid01:I,grid01>image01:I,grid01>num01:N,grid02:I," +
					"grid02>image02:I,grid02>num02:N,grid03:I,grid03>image03:I,grid03>num03:N,grid04:I," +
					"grid04>image04:I,grid04>num04:N,confirm01:B",
			"goodjob|button_uw_0:B,button_uw_1:B,button_uw_2:B",
			"grow01|grow01_num02:N,grow01_confirm:B,grow01_free:B,button_close01:B",
			"heartrecover|heartrecover_num:N,heartrecover_confirm:B,button_close02:B",
			"help02|button_close00:B",
			"illustrations|button_close:B,button_veg01:B,button_veg:I,button_enemy01:B," +
					"button_enemy:I,name:I,intro:I",
			"illustrations02|illuavatar:I,infoname:I,infobar:I",
			"Information|button_close85:B,info_avatar:I,v_name:I,level_num:N,powernum:N,1star:I," +
					"2stars:I,3stars:I,4stars:I,skillicon01:B,skillinfo01:I,lvinfo01:N,skillinfo04:I," +
					"skillicon02:B,skillinfo02:I,lvinfo02:N,skillinfo05:I,skillicon03:B,skillinfo03:I," +
					"lvinfo03:N,skillinfo06:I,skilllockinfo01:I,button_refresh:B,refreshbg02:I," +
					"refreshcoin01:I,refreshiconnum01:N,freeskill:I,freenum:N,lvupicon0:I,lvupnum:N," +
					"button_levelup:B,button_levelmax:B,button_levelmax2:B,button_levelmax2>lmaxnum2:N," +
					"evobg01:I,evobar02:I,evonum01:N,evonum03:N,evom:B,tevo01_button:B," +
					"tevo01_button>evonum_0:N,button_sell:B,button_training:B",
			"mm01|mmusic01:B,mmusic02:B,msound01:B,msound02:B,mci:B,mhelp:B,mmg:B,mset:B",
			"newinfo|button_close00:B",
			"newpackage01|npicon01:I,npicon02:I,npicon03:I,npicon04:I,npicon05:I,npnum01:N," +
					"npnum02:N,npnum03:N,npnum04:N,npnum05:N,np_close01:B",
			"noprop|text_noprop:I,button_close07711:B",
			"pet1|farm_button_back:B,button_help:B,food_num:N,num_food:N,button_addfood:B,level:I," +
					"level_num:N,bar1:I,time_num:N,button_eat:B,button_eat> num_t1:N,button_eat> num_t2:N," +
					"button_eat>mask:I,button_eat>time:I,button_search:B,button_search> num_t1:N," +
					"button_search> num_t2:N,button_search>mask:I,button_search>time:I,button_shuaxin:B," +
					"a1:B,a1>mask:I,a1>num:N,a1>plus:I,a2:B,a2>mask:I,a2>num:N,a2>plus:I,a3:B,a3>mask:I," +
					"a3>num:N,a3>plus:I,a4:B,a4>mask:I,a4>num:N,a4>plus:I,a5:B,a5>mask:I,a5>num:N," +
					"a5>plus:I,a6:B,a6>mask:I,a6>num:N,a6>plus:I,a7:B,a7>mask:I,a7>num:N,a7>plus:I,a8:B," +
					"a8>mask:I,a8>num:N,a8>plus:I,a9:B,a9>mask:I,a9>num:N,a9>plus:I,a10:B,a10>mask:I," +
					"a10>num:N,a10>plus:I,a11:B,a11>mask:I,a11>num:N,a11>plus:I,a12:B,a12>mask:I," +
					"a12>num:N,a12>plus:I",
			"propbar|itemgrid_01:I,propicon01:I,propinfo01:I,propnum_01:N,icon_coin01:I," +
					"buy_num01:N,text_pbuy01:I,button_propbuy01:B",
			"propbuy01|coin_num01:N,diamond_num01:N,textbuyneed01:I,textbuyneed01>LabelAtlas01:N," +
					"textbuyneed01>rmbnum1:N,textbuyneed02:I,textbuyneed02>LabelAtlas02:N," +
					"textbuyneed02>rmbnum2:N,textbuyneed03:I,textbuyneed03>LabelAtlas03:N," +
					"textbuyneed03>rmbnum3:N,textbuyneed04:I,textbuyneed04>LabelAtlas04:N," +
					"textbuyneed04>rmbnum4:N,button_buy01:B,button_gclose:B",
			"Resurrection|diamond_num:N,button_adddiamond:B,text_resurr_0:I,text_resurr_1:I," +
					"icon_p01:I,icon_p02:I,icon_p03:I,icon_p04:I,icon_p05:I,icon_diamond:I," +
					"icon_diamond01:I,resurrnum:N,text_yes:I,text_no:I,button_yes:B,button_no:B," +
					"button_ad:B",
			"sellinfo|coin_num569:N,button_confirm99:B,button_close42:B",
			"share|sharename:I,sharename1:I,sharename2:I,prizenum02:N,button_share:B," +
					"button_noshare:B",
			"shop|shop_button_back:B,coinnum:N,button_addcoin:B,diamondnum:N,button_adddiamand:B," +
					"shop_button_prop01:B,shop_button_prop02:I,shop_button_equ01:B,shop_button_equ02:I," +
					"shop_button_tower01:B,shop_button_tower02:I,reddot014:I,dg_bg:P,dg_bg>dg_icon:I," +
					"dg_bg>lvnum002:N,dg_bg>dgskill02num:N,dg_bg>dgskill03num:N,dg_bg>lup_num02:N," +
					"dg_bg>button_lup02:B,dg_bg>button_lup02_0:B,cq_bg:P,cq_bg>cqicon01:I," +
					"cq_bg>cqicon02:I,cq_bg>lvnum001:N,cq_bg>cqskill01num:N,cq_bg>lup_num01:N," +
					"cq_bg>button_lup01:B,cq_bg>button_lup01_0:B,tower_bg02:P,tower_bg02>towerspin:I," +
					"tower_bg02>lvnum:N,tower_bg02>powernum:N,tower_bg02>tstar01:I,tower_bg02>tstar02:I," +
					"tower_bg02>tstar03:I,tower_bg02>tskill01:I,tower_bg02>tskill01icon:I," +
					"tower_bg02>tskill01info:I,tower_bg02>tskill02:I,tower_bg02>tskill02icon:I," +
					"tower_bg02>tskill02info:I,tower_bg02>tskill03:I,tower_bg02>tskill03icon:I," +
					"tower_bg02>tskill03info:I,tower_bg02>evobar02:I,tower_bg02>evonum01:N," +
					"tower_bg02>evonum03:N,tower_bg02>evom:B,tower_bg02>tevo01_button:B," +
					"tevo01_button>evonum_0:N,tower_bg02>max_button:B,tower_bg02>mtbar01m:B," +
					"tower_bg02>mtbar01_1:I,tower_bg02>mtbar01num01:N,tower_bg02>mtbar01num03:N," +
					"tower_bg02>mtbar02m:B,tower_bg02>mtbar02_2:I,tower_bg02>mtbar02num01:N," +
					"tower_bg02>mtbar02num03:N,tower_bg02>mtbar03m:B,tower_bg02>mtbar03_3:I," +
					"tower_bg02>mtbar03num01:N,tower_bg02>mtbar03num03:N,tower_bg02>tlv01_button:B",
			"shop_seed|Button_buy01:B,Button_buy02:B,Button_buy03:B,num_01:N,num_02:N,num_03:N," +
					"icon_num01:N,icon_num02:N,icon_num03:N",
			"shop_seed02|seed_bg01:I,button_buy01:B,button_buy02:B,button_buy03:B,button_buy04:B," +
					"seed_close:B",
			"shop_seed03|button3_buy03:B,button3_buy04:B,piececoin01:I,piecediamond01:I," +
					"piececoin02:I,piecediamond02:I,seed_close3:B",
			"teaching_bg|button_close11:B",
			"tt01|button_back01:B,timenum:N,button_help01:B,button_rank01:B,text05:I,text06:I," +
					"c1:I,ts01:I,lvnum01:N,ts02:I,lvnum02:N,ts03:I,lvnum03:N,c2:I,ts04:I,lvnum04:N,ts05:I," +
					"lvnum05:N,ts06:I,lvnum06:N,c3:I,ts07:I,lvnum07:N,ts08:I,lvnum08:N,ts09:I,lvnum09:N," +
					"button_s1:B,button_s2:B,button_s3:B,button_s4:B",
			"vip|vipnum:N,levelnum:N,vip_close:B,arrow01:I,vipinfo01:I,arrow02:I,vip_coin:I," +
					"num01:N,num02:N,prize01:B,recharge:B",
			"vipprize01|iocn_coin_02:I,coin_num_02:N,coin_num:N,button_get03:B",
			"win|num_gold:N,button_addcoin:B,num_hp:N,button_adddiamand:B,gameover_text:I," +
					"star01:I,star01_1:I,star02:I,star02_1:I,star03:I,star03_1:I,cleartext01:I," +
					"cleartext02:I,cleartext03:I,num_minNum:N,num_secNum:N,clearinfonum04:N,wave01:I," +
					"wavenum01:N,icon_score:I,srocenum_01:N,icon_prize00:I,prizenum_01:N,icon_prize01:I," +
					"prizenum_011:N,icon_diamond00:I,icon_diamond01:I,prizenum_111:N,getitem:I,item01:I," +
					"itemnum01:N,item02:I,itemnum02:N,item03:I,itemnum03:N,item04:I,itemnum04:N," +
					"button_shop:B,button_shop01:B,button_farm02:B,button_ad:B,button_restart:B," +
					"button_ss:B,button_next:B",
			"worldui01|star:I,starnum_01:N,num_line:I,starnum_02:N,button_illu:B,button_dp:B," +
					"button_ac:B,button_code:B,button_prize360:B,button_mg:B,button_tv:B,button_rank:B," +
					"button_tt:B,button_close059:B,arrow_left:B,arrow_right:B,t1:I,t2:I,button_farm:B," +
					"button_start:B,button_menu:B",
			"neterror|", "select02|" };
	/** animation names|skeletons that have all of them. */
	private static final String[] SKELETONS = {
			"00 01 02 03|SL_Samsung",
			"BT_BoneA BT_BoneA2 NPC_TowersB_std BT_BoneB BT_BoneB2 NPC_TowersC_std BT_BoneC_2 BT_BoneC|NPC_Towers",
			"animation|win",
			"atk|BT_BoneA_1_2EF,BT_BoneA_1_EF,BT_BoneA_2_EF,BT_BoneA_3_EF,BT_BoneB_1_2EF," +
					"BT_BoneC_1_EF",
			"atk hurt|BT_BaiLong,BT_BaiLongB,BT_BigLong,BT_BigLong01,BT_Cannon,BT_EyuA,BT_Fish_01," +
					"BT_HuaYuanB,BT_JinGang,BT_JuShou,BT_MimiB,BT_MimiC_atkEF,NPC_HuaduoA,NPC_HuaduoB," +
					"NPC_TimeBombA",
			"atk std1 death|SL_Yil",
			"atk1 atk2 atk5|htp2",
			"dash Howl|ITEM_Sp_04",
			"event1 event2|cover",
			"htp_01 htp_02 htp_03 htp_04 htp_05 htp_06 htp_07 htp_08 htp_09 htp_10 htp_11 htp_12 htp_13|htp",
			"map01|World_Map1",
			"map02|World_Map2",
			"map3|World_Map3,World_Map4",
			"map4|World_Map5",
			"ready1|PC_TomatoF",
			"shaking magic|PC_Gourddraw",
			"skill|PC_GreensA_skillEF,PC_GreensB_skillEF,PC_GreensC_skillEF,PC_GreensD_skillEF",
			"speak|PC_Gourd",
			"st std walk atk hurt skill skill2|NPC_BaiLongA,NPC_BaiLongB,NPC_BaiLongC," +
					"NPC_BigLongA,NPC_BigXieA,NPC_BigXieB,NPC_DuYeA,NPC_HuaYuan,NPC_JinGang",
			"st std walk atk hurt skill skill2 skill3|NPC_BigLongB,NPC_DuYeB,NPC_EyuA_W," +
					"NPC_EyuB_W,NPC_JuShou",
			"st1|IL_Start03",
			"st1 st2|IL_Start01",
			"st1 st2 st3|IL_Start02",
			"std|Boneteeth1,Boneteeth2,SL_Rotation,UI_TV,new",
			"std walk atk hurt|NPC_Bomber,NPC_Bulldozer,NPC_ChilongA,NPC_Lucky,NPC_MimiB," +
					"NPC_MimiC_W,NPC_MimiD,NPC_MouseA,NPC_MouseB,NPC_PangXieA,NPC_PangXieC,NPC_PangXieC2," +
					"NPC_XLongA,NPC_XLongB,NPC_XLongC_W,NPC_XLongD",
			"std walk atk hurt death1|NPC_DDlongA",
			"std walk atk hurt skill|NPC_ChilongB,NPC_ChilongC_W,NPC_ChilongD,NPC_DDlongB_W," +
					"NPC_DaiNiaoB,NPC_PangXieB_W",
			"std walk atk hurt skill skill2|NPC_Corsair,NPC_DaiNiaoA,NPC_DaiNiaoC,NPC_MimiA",
			"std walk hurt death2|NPC_MouseC,NPC_TuTA,NPC_TuTB,NPC_TuTC,NPC_TuTD,NPC_TuTE," +
					"NPC_Wall_F,NPC_Wall_W",
			"std1 std2 ready1 ready2 roll|PC_BroccoliA,PC_BroccoliB,PC_BroccoliC,PC_BroccoliD," +
					"PC_ChiliA,PC_ChiliB,PC_ChiliC,PC_ChiliD,PC_EggplantA,PC_EggplantB,PC_EggplantC," +
					"PC_EggplantD,PC_EnokiA,PC_EnokiB,PC_EnokiC,PC_EnokiD,PC_GreensA,PC_GreensB," +
					"PC_GreensC,PC_GreensD,PC_MelonA,PC_MelonB,PC_MelonC,PC_MelonD,PC_OnionA,PC_OnionB," +
					"PC_OnionC,PC_OnionD,PC_PeaA,PC_PeaB,PC_PeaC,PC_PeaD,PC_RadishA,PC_RadishB,PC_RadishC," +
					"PC_RadishD,PC_TomatoA,PC_TomatoB,PC_TomatoC",
			"std1 std2 ready1 ready2 roll celebrate celebrate2|PC_TomatoD",
			"std1 std2 ready1 ready2 roll skill|PC_PotatoA,PC_PotatoB,PC_PotatoC,PC_PotatoD",
			"std1 std2 ready1 ready2 roll skill skill2|PC_MushroomA,PC_MushroomB,PC_MushroomC," +
					"PC_MushroomD",
			"walk1 atk std1 skill1 skill2 walk2|PC_MenglA,PC_MenglB,PC_MenglC",
	};
	private static final String NO_BOX = "Boneteeth1,Boneteeth2,IL_Start01,IL_Start02,IL_Start03,NPC_Towers," +
					"PC_Gourd,SL_Rotation,SL_Samsung,UI_TV,World_Map1,World_Map2,World_Map3," +
					"World_Map4,World_Map5,cover,htp,htp2,new,win";

	/** Region paths the code builds at run time: pattern|first|last, or a plain path. */
	private static final String[] DYNAMIC = { "cocoUI/mapselect/info%02d.png|1|5", "cocoUI/farm/piece%02d.png|1|12",
			"cocoUI/farm/seed_%02d.png|1|4", "cocoUI/text/actext_%02d.png|1|24",
			"cocoUI/achievement/ac_icon_%02d.png|1|24", "cocoUI/Interface/prop_%02d.png|1|4",
			"cocoUI/text/propinfo%02d.png|1|4", "cocoUI/character/%dstars.png|1|4", "cocoUI/illutext/it%d_1.png|0|11",
			"cocoUI/illutext/it%d_2.png|0|11", "otherImage/PC_un_10/PC_un_10_%d.png|1|4",
			"otherImage/PC_un_11/PC_un_11_%d.png|1|4", "otherImage/PC_Un_12/PC_Un_12_%d.png|1|4",
			"cocoUI/text/text_free_resurrection.png", "cocoUI/text/text_quit_the_stage.png",
			"cocoUI/text/text_ads_continu.png" };
	private static final String SKILL_TEXTS = "wd,lb,mg,hc,lj,qz,jzg,dg,qc,fq,yc,td";
	private static final String ENEMY_NAMES = "0,1,2,3,4,5,6,7,8,9,10,12,14,15,16,17,19,20,21,23,24,25,26,28,30,32,"
			+ "34,35,36,39,41,44,46,61";
	private static final String ENEMY_INTROS = "0,4,7,9,14,21,23,26,28,34,44";

	private static List<String> values(Class<?> c) throws Exception {
		List<String> out = new ArrayList<String>();
		for (Field f : c.getFields())
			out.add((String) f.get(null));
		return out;
	}

	private static List<String> dynamicRegions() {
		List<String> out = new ArrayList<String>();
		for (String d : DYNAMIC) {
			String[] p = d.split("\\|");
			if (p.length == 1)
				out.add(d);
			else
				for (int i = Integer.parseInt(p[1]); i <= Integer.parseInt(p[2]); i++)
					out.add(String.format(p[0], i));
		}
		for (String s : SKILL_TEXTS.split(","))
			for (int i = 0; i < 4; i++)
				out.add("cocoUI/vinfo/" + s + "0" + i + ".png");
		for (String k : ENEMY_NAMES.split(","))
			out.add("cocoUI/illutext/ite" + k + ".png");
		for (String k : ENEMY_INTROS.split(","))
			out.add("cocoUI/illutext/ite" + k + "_1.png");
		return out;
	}

	/** cocoUI/share/x.png -> cocoUI/shareTexture.atlas, as ResourceManager.getAtlasRegion derives it. */
	private static String atlasOf(String region) {
		String dir = region.substring(0, region.lastIndexOf('/'));
		return dir.substring(0, dir.lastIndexOf('/') + 1) + dir.substring(dir.lastIndexOf('/') + 1) + "Texture.atlas";
	}

	@Test
	public void atlasesHoldEveryRegionTheCodeAsksFor() throws Exception {
		final Set<String> atlases = new LinkedHashSet<String>();
		final List<String> regions = dynamicRegions();
		for (Class<?> c : new Class<?>[] { CocoUIDef.class, OtherImageDef.class, SpineDef.class })
			for (String v : values(c))
				if (v.endsWith(".atlas"))
					atlases.add(v);
				else if (v.endsWith(".png"))
					regions.add(v);
		for (String r : regions)
			atlases.add(atlasOf(r));
		onGl(() -> {
			for (String a : atlases)
				ResourceManager.addTextureAtlas(a);
			ResourceManager.waitLoadFinsh();
			for (String a : atlases)
				assertTrue(a, ResourceManager.getTextureAtlas(a).getRegions().size > 0);
			for (String r : regions)
				assertNotNull(r, ResourceManager.getAtlasRegion(r));
			for (String a : atlases)
				ResourceManager.unload(a);
		});
	}

	@Test
	public void skeletonsLoadWithTheirAnimationsAndBoxes() throws Exception {
		final List<String> jsons = new ArrayList<String>();
		final List<Field> anims = new ArrayList<Field>();
		for (Field f : SpineDef.class.getFields())
			if (f.getName().endsWith("_json"))
				jsons.add((String) f.get(null));
			else if (!f.getName().endsWith("_atlas"))
				anims.add(f);
		onGl(() -> {
			for (String j : jsons)
				SpineData.load(j);
			ResourceManager.waitLoadFinsh();
			// These are shown without a load of their own, so they must use an atlas their screen loads.
			String map3 = SpineData.getAtlasName("spine/World_Map3.json");
			assertEquals(map3, SpineData.getAtlasName("spine/World_Map4.json"));
			assertEquals(map3, SpineData.getAtlasName("spine/World_Map5.json"));
			assertEquals(SpineData.getAtlasName("spine/htp2.json"), SpineData.getAtlasName("spine/htp.json"));
			for (String line : SKELETONS) {
				String[] p = line.split("\\|");
				for (String s : p[1].split(",")) {
					String json = "spine/" + s + ".json";
					assertTrue(json, jsons.contains(json));
					SkeletonData d = SpineData.getData(json);
					for (String a : p[0].split(" ")) {
						Animation an = d.findAnimation(a);
						assertTrue(json + " " + a, an != null && an.getDuration() > 0);
					}
					boolean box = !("," + NO_BOX + ",").contains("," + s + ",");
					SlotData slot = d.findSlot("box");
					assertEquals(json, box, slot != null && d.getDefaultSkin().getAttachment(slot.getIndex(),
							"box") instanceof BoundingBoxAttachment);
				}
			}
			for (Field f : anims) {
				String best = null;
				for (String j : jsons) {
					String skel = j.substring("spine/".length(), j.length() - 5);
					if (f.getName().startsWith(skel + "_") && (best == null || skel.length() > best.length()))
						best = skel;
				}
				String a = (String) f.get(null);
				assertNotNull(f.getName(), SpineData.getData("spine/" + best + ".json").findAnimation(a));
			}
			for (String j : jsons)
				SpineData.unload(j);
			return null;
		});
	}

	@Test
	public void particlesSoundsTexturesAndStringsLoad() throws Exception {
		final List<String> particles = values(ParticleDef.class), audio = values(AudioDef.class);
		final List<String> textures = new ArrayList<String>();
		textures.add("texture/ci03.png");
		textures.add("texture/mm.png");
		for (int k = 1000; k < 1012; k++)
			for (int v = 0; v < 4; v++)
				for (int w = 2; w <= 3; w++)
					textures.add("texture/illutext/w" + w + "ite" + k + "_" + v + ".png");
		for (String k : ENEMY_NAMES.split(","))
			for (int w = 1; w <= 3; w++)
				textures.add("texture/illutext/w" + w + "ite" + k + ".png");
		onGl(() -> {
			for (String p : particles)
				ResourceManager.addParticle(p);
			for (String a : audio)
				if (a.startsWith("Music/"))
					ResourceManager.addMusic(a);
				else
					ResourceManager.addSound(a);
			for (String t : textures)
				ResourceManager.addTexture(t);
			ResourceManager.waitLoadFinsh();
			for (String p : particles) {
				ParticleEffect e = ResourceManager.getParticle(p);
				ParticleEmitter first = e.getEmitters().first();
				assertTrue(p, first.getSprites().size > 0);
				if (p.matches("particle/PC_[uU]n_0[5-8]\\.p"))
					assertEquals(p, "box", first.getName());
				ResourceManager.unload(p);
			}
			for (String a : audio) {
				assertNotNull(a, a.startsWith("Music/") ? ResourceManager.getMusic(a) : ResourceManager.getSound(a));
				try (OggInputStream in = new OggInputStream(Gdx.files.internal(AudioUtil.getKey(a)).read())) {
					assertTrue(a, in.getChannels() > 0 && in.getSampleRate() > 0 && in.read(new byte[256]) > 0);
				}
				ResourceManager.unload(a);
			}
			for (String t : textures) {
				assertTrue(t, ResourceManager.getTexture(t).getWidth() > 0);
				ResourceManager.unload(t);
			}
			return null;
		});
		Set<String> keys = new LinkedHashSet<String>();
		Pattern key = Pattern.compile("\"(@Client@\\w+)\"");
		try (Stream<Path> files = Files.walk(Paths.get(System.getProperty("basedir", "."), "src/main/java"))) {
			for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				Matcher m = key.matcher(new String(Files.readAllBytes(f), "UTF-8"));
				while (m.find())
					keys.add(m.group(1));
			}
		}
		keys.remove("@Client@key");
		assertTrue(keys.size() > 70);
		for (String k : keys)
			assertNotEquals(k, k, LangUtil.getLangString(k));
	}

	@Test
	public void layoutsHoldTheWidgetsTheScreensLookUp() throws Exception {
		final List<String> layouts = new ArrayList<String>();
		for (String v : values(CocoUIDef.class))
			if (v.startsWith("uijson/"))
				layouts.add(v);
		layouts.add("uijson/select02.json");
		assertEquals(LAYOUTS.length, layouts.size());
		onGl(() -> {
			for (String line : LAYOUTS) {
				String path = "uijson/" + line.substring(0, line.indexOf('|')) + ".json";
				assertTrue(path, layouts.contains(path));
				Component ui = Component.load(ResourceManager.getFile(path));
				ui.loadAllTextureAtlas(false);
				ResourceManager.waitLoadFinsh();
				ui.init();
				String widgets = line.substring(line.indexOf('|') + 1);
				for (String w : widgets.isEmpty() ? new String[0] : widgets.split(",")) {
					String name = w.substring(0, w.lastIndexOf(':'));
					Component parent = ui;
					if (name.contains(">")) {
						parent = ui.getComponent(name.substring(0, name.indexOf('>')));
						name = name.substring(name.indexOf('>') + 1);
					}
					Component c = parent.getComponent(name);
					String what = path + " " + w;
					assertNotNull(what, c);
					switch (w.charAt(w.length() - 1)) {
					case 'B':
						assertTrue(what, c instanceof CCButton && c.isTouchAble() && c.getAtlasRegion() != null);
						break;
					case 'I':
						assertTrue(what, c instanceof CCImageView && c.getAtlasRegion() != null);
						break;
					case 'N':
						assertTrue(what, c instanceof CCLabelAtlas && ((CCLabelAtlas) c).getNumber() != null);
						break;
					default:
						assertTrue(what, c instanceof CCPanel);
					}
				}
				ui.unLoadAllTextureAtlas();
			}
			return null;
		});
	}
}
