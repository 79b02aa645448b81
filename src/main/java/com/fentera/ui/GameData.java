package com.fentera.ui;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameSave;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.SaveData;
import com.fentera.util.platform.Platform;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The player's progress. Every static field that is neither final nor transient is saved by name
 * through SaveData; the initial values are those of a first start.
 */
public class GameData implements GameSave {
	private static final GameData instance = new GameData();

	public static GameData getInstance() {
		return instance;
	}

	// coins, gems and item counts (items 0-47)
	private static int money = 2000;
	private static int gem = 50;
	private static int[] itemNum = new int[48];
	private static int tili = 100;
	private static int[] renwu = new int[3];

	/**
	 * Hero rows: [0] grow seconds (>0 growing, 0 ripe, -1 empty land, -2 locked), [1] type, [2]
	 * level, [3] exp, [4] ladder score, then (skill, level) pairs at 5/6, 7/8, 9/10. Rows 0-29 are
	 * the farm's lands, 30-32 the ladder team.
	 */
	public static int[][] player_beibao = new int[33][];
	public static long[] player_time = new long[33];
	public static long[] player_time_ripe = new long[33];
	public static int[] player_coinNum = new int[30];
	public static transient int[] landOperateState = new int[30];
	public static int[] landRefreshSkillNum = new int[30];
	public static boolean[][] skillsLock = new boolean[30][3];
	/** Line-up: main hero row, then two partner rows or -1. */
	public static int[] player = { 0, -1, -1 };
	/** The player's own line-up while a ladder battle lends player to its draft; saved in its place. */
	public static transient int[] lineup;
	public static int[] player_vegs = new int[48];
	public static int[][] player_tianti = new int[3][];
	public static int player_tianti_time = 3;
	/** Enemies of the codex: {kind, times met}. */
	public static int[][] Emeny = new int[30][2];
	private static final int[] ENEMY_KINDS = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 15, 16, 17, 19, 20, 21, 23,
			24, 25, 26, 28, 30, 32, 34, 39, 41, 44 };
	public static int[] item = { 0, 1 };
	public static String[] GameItemName = new String[48];
	public static String[][] GameItemNum = { { "0", "0" }, { "1", "0" }, { "2", "0" }, { "3", "0" } };
	/** Items picked up in the current battle: {item, count}; row 28 is pet food. */
	public static transient int[][] GameAddItem = new int[29][2];

	public static int vipScore;
	public static boolean isGet_Vip;
	public static int tili_max = 100;
	public static long tili_time;

	public static String chengqiangLevel = "1";
	public static String tangongLevel = "1";
	public static float chengqiangHP = 1f;
	public static String fangyutaLevel1 = "1";
	public static String fangyutaLevel2 = "0";
	public static int[] fangyutaLevel1_max = { 10, 15, 30 };
	public static boolean sign = true;

	public static int[] Gamechengjiu = { 1, 1, 0, 0, 0, 0, 0, 0 };
	public static int[][] chengjiu = { { 10, 20, 40 }, { 10, 20, 40 }, { 30, 60, 120 }, { 30, 60, 120 },
			{ 30, 60, 120 }, { 30, 60, 120 }, { 30, 60, 120 }, { 30, 60, 120 } };
	public static boolean[][] chengjiucomplete = new boolean[8][3];

	/** Stars per stage: -1 locked, 0 open, 1-3 stars. */
	public static byte[][] GameGuanka = new byte[4][40];
	public static byte[][] GameGuanka_hard = new byte[4][40];
	public static int[][] GameGuanka_hard_num = new int[4][40];
	/** Endless and movie stages per world: {level that opens it, -1 locked / 0 open}. */
	public static int[][][] GameUNLIMITGuanka = { { { 10, -1 } }, { { 10, -1 } }, { { 10, -1 } }, { { 10, -1 } } };
	public static int[][][] GameMovieGuanka = { { { 20, -1 } }, { { 20, -1 } }, { { 20, -1 } }, { { 20, -1 } } };
	public static byte guanka;
	public static int guanka2;
	public static boolean isHardModel;
	public static boolean isFirstGk40;
	/** {world map scene, 0 open / -1 locked} */
	public static int[][] WORLDMAPID = { { 10001, 0 }, { 10002, -1 }, { 10003, -1 }, { 10004, -1 } };
	/** Tutorials still to show; those nothing starts (JX02, JX06, JX07, JX10, JX17) are not pending. */
	public static boolean[] isjiaoxue = new boolean[17];

	public static int chongwu_level = 1;
	public static int chongwu_exp;
	public static int chongwu_shiwu = 5;
	public static int chongwu_weishi_mun = 1;
	public static long chongwu_weishiCD_time = -1, chongwu_weishiCD_max = 10 * 60 * 1000;
	public static long chongwu_tansuoCD_time = -1, chongwu_tansuoCD_max = 30 * 60 * 1000;
	public static long chongwu_zhandouCD_time = -1, chongwu_zhandouCD_max = 30 * 60 * 1000;
	public static int[] chongwu_item = { 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };

	public static long FreeTime1 = -1, FreeTime2 = -1;
	public static int FreeTime1_num = 60000, FreeTime2_num = 600000;
	public static int isFreeTime1 = -1, isFreeTime2 = -1;
	public static int FreeTime2_id;
	public static boolean FreeTime1_notishi, FreeTime2_notishi, FreeTime3_notishi;
	public static int freeshengji = 10;
	public static int yijianmanjiquan;
	public static String shuaxinjineng = "0";
	public static String shuaxinjineng_max = "1";
	public static String shuaxinxingyunshu = "0";
	/** Speed-up time brackets in minutes. */
	public static int[] baoshiTime = { 0, 1, 5, 15, 30, 60, 120 };
	public static boolean ischengshu;
	public static boolean _isFirstTree = true;
	public static long[] lotuAdsRewardsLeftTime = new long[8];
	public static long[] lotuAdsRewardsResetTime = new long[8];

	/** Days claimed in the 7-day sign-in; 29 marks a first start. */
	public static int daymun7 = 29;
	public static int daymun;
	public static boolean[] isStartGame7 = new boolean[7];
	/** Sign-in rewards per day: {type, count}; types 2, 5, 6, 19 are items, 1000 coins, 1001 gems. */
	public static int[][][] dayReward7 = { { { 1000, 1000 } }, { { 2, 1 } }, { { 1001, 20 } }, { { 5, 1 } },
			{ { 1000, 3000 } }, { { 6, 1 } }, { { 1001, 50 }, { 19, 5 } } };
	public static long startGameDate7, firstCalendar, refreshCalendar;
	public static int buqianCount;
	public static boolean isRefresh;
	public static long timeCutoffGitCalendar1 = -1;
	public static long timeCutoffGiftRemainTime1, timeCutoffGiftRemainTime2;
	public static int timegiftIndex;
	public static int[] giftGem = { 120, 100 };
	public static int[] giftGem_ios = { 120, 100 };
	public static int[] giftRecord = new int[2];
	public static boolean[] firstPays = { true, true, true, true, true, true, true };
	public static boolean isxinshou;
	public static int[] budan = { -1, -1, -1, -1, -1 };
	public static boolean startingMovie = true;
	public static boolean login_First = true, login_First2 = true, loginFirst = true;
	public static int pinglun;
	public static boolean[] isfenxiang = { true, true, true, true, true, true };
	public static String[] fenxiang = { "Veggies", "Veggies", "Veggies", "Veggies", "Veggies", "Veggies" };
	public static String[] fenxiang2 = { "Come and defend the farm!", "Come and defend the farm!",
			"Come and defend the farm!", "Come and defend the farm!", "Come and defend the farm!",
			"Come and defend the farm!" };
	public static boolean issound = true, ismusic = true;
	public static int fuhuocishu;
	public static String[] numbers1 = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ":" };
	/** Lucky-tree slots: {prize kind, price}. */
	public static int[][] dropTreeData = new int[6][2];
	/** {min, max} box prices, row = box index - 2. */
	public static int[][] openPriceCost = { { 10, 30 }, { 30, 60 }, { 60, 100 }, { 100, 150 } };

	private static final int[] VIP_SCORES = { 20, 100, 200, 500, 1000, 1500, 2000 };

	static {
		for (int i = 0; i < player_beibao.length; i++) {
			player_beibao[i] = new int[] { i < 3 ? -1 : -2, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
			player_time[i] = -1;
			player_time_ripe[i] = -1;
		}
		player_beibao[0] = new int[] { 0, 1000, 1, 0, 500, -1, -1, -1, -1, -1, -1 };
		player_vegs[0] = 1;
		for (int i = 0; i < player_tianti.length; i++)
			player_tianti[i] = new int[] { -2, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
		for (int i = 0; i < landOperateState.length; i++)
			landOperateState[i] = -1;
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 40; j++) {
				GameGuanka[i][j] = -1;
				GameGuanka_hard[i][j] = -1;
				GameGuanka_hard_num[i][j] = 3;
			}
		}
		GameGuanka[0][0] = 0;
		GameGuanka_hard[0][0] = 0;
		for (int i = 0; i < Emeny.length; i++)
			Emeny[i][0] = ENEMY_KINDS[i];
		for (int i = 0; i < isjiaoxue.length; i++)
			isjiaoxue[i] = i != 1 && i != 5 && i != 6 && i != 9 && i != 16;
		for (int i = 0; i < GameItemName.length; i++)
			GameItemName[i] = "item" + i;
		for (int i = 0; i < 28; i++)
			GameAddItem[i][0] = i < 22 ? i : i + 18;
		GameAddItem[28][0] = 47;
		itemNum[0] = itemNum[1] = 3;
		itemNum[4] = 1;
	}

	public String getSaveDataName() {
		return Platform.platform.getSaveDataName();
	}

	public void writefile(ObjectOutputStream out) throws Exception {
		HashMap<String, Object> values = new HashMap<String, Object>();
		for (Field f : saved())
			values.put(f.getName(), f.getName().equals("player") && lineup != null ? lineup : f.get(null));
		out.writeObject(values);
	}

	@SuppressWarnings("unchecked")
	public void loadfile(ObjectInputStream in) throws Exception {
		Map<String, Object> values = (Map<String, Object>) in.readObject();
		for (Field f : saved())
			if (values.containsKey(f.getName()))
				f.set(null, values.get(f.getName()));
		AudioUtil.setMusicDisabled(!ismusic);
		AudioUtil.IsSoundDisabled = !issound;
	}

	private static java.util.List<Field> saved() {
		java.util.List<Field> list = new java.util.ArrayList<Field>();
		for (Field f : GameData.class.getDeclaredFields()) {
			int m = f.getModifiers();
			if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !Modifier.isTransient(m))
				list.add(f);
		}
		return list;
	}

	public void load() {
		SaveData.loadGame(this);
	}

	public void save() {
		SaveData.saveData(this);
	}

	/** {world, stage} of the furthest open stage. */
	public int[] getOpenGuanKa(boolean hard) {
		byte[][] stars = hard ? GameGuanka_hard : GameGuanka;
		int[] open = { 0, 0 };
		for (int i = 0; i < stars.length; i++)
			for (int j = 0; j < stars[i].length; j++)
				if (stars[i][j] >= 0) {
					open[0] = i;
					open[1] = j;
				}
		return open;
	}

	/** Reports a completed purchase of a billing point to the platform's statistics. */
	public void platformIAP(int id) {
		Platform.platform.collectUserData("purchaseMadeIAP", new String[] { "IAP=" + id });
	}

	public static int getVipLevel() {
		int level = 0;
		while (level < VIP_SCORES.length && vipScore >= VIP_SCORES[level])
			level++;
		return level;
	}

	/** Applies the VIP level's perks: more free skill refreshes, free level-ups and revives. */
	public static void updataVIP() {
		int level = getVipLevel();
		shuaxinjineng_max = "" + (1 + level);
		freeshengji = 10 + 5 * level;
		fuhuocishu = level;
	}

	public static int getmoney() {
		return money;
	}

	public static void addmoney(int n) {
		addmoney(n, false);
	}

	public static void addmoney(int n, boolean save) {
		money += n;
		if (save)
			instance.save();
	}

	public static int getgem() {
		return gem;
	}

	public static void addgem(int n) {
		addgem(n, false);
	}

	public static void addgem(int n, boolean save) {
		gem += n;
		if (save)
			instance.save();
	}

	public static int getItemNum(int id) {
		return itemNum[id];
	}

	public static void addItem(int id, int n) {
		addItem(id, n, false, false);
	}

	/** An item picked up: it is also counted in GameAddItem for the battle's result. */
	public static void addItem(int id, int n, boolean save) {
		addItem(id, n, save, true);
	}

	public static void addItem(int id, int n, boolean save, boolean pickup) {
		itemNum[id] += n;
		if (pickup && n > 0)
			for (int[] row : GameAddItem)
				if (row[0] == id)
					row[1] += n;
		if (save)
			instance.save();
	}

	public static void addvipScore(int n) {
		vipScore += n;
		updataVIP();
	}

	public static int gettili() {
		return tili;
	}

	public static void settili(int n) {
		tili = n;
	}

	public static void addtili(int n) {
		tili += n;
	}

	public static int getchengqiangLevel() {
		return Integer.parseInt(chengqiangLevel);
	}

	public static int gettangongLevel() {
		return Integer.parseInt(tangongLevel);
	}

	public static int getfangyutaLevel1() {
		return Integer.parseInt(fangyutaLevel1);
	}

	public static int getfangyutaLevel2() {
		return Integer.parseInt(fangyutaLevel2);
	}

	public static void addfangyutaLevel1(int n, boolean save) {
		setfangyutaLevel1(getfangyutaLevel1() + n, save);
	}

	public static void addfangyutaLevel2(int n, boolean save) {
		setfangyutaLevel2(getfangyutaLevel2() + n, save);
	}

	public static void setfangyutaLevel1(int n, boolean save) {
		fangyutaLevel1 = "" + n;
		if (save)
			instance.save();
	}

	public static void setfangyutaLevel2(int n, boolean save) {
		fangyutaLevel2 = "" + n;
		if (save)
			instance.save();
	}

	/** Stars won in a world, hard stages included; -1 sums every world. */
	public static int getStarNum(int world) {
		int sum = 0;
		for (int i = 0; i < GameGuanka.length; i++)
			if (world < 0 || world == i)
				for (int j = 0; j < GameGuanka[i].length; j++)
					sum += Math.max(0, GameGuanka[i][j]) + Math.max(0, GameGuanka_hard[i][j]);
		return sum;
	}

	/** A world is open once bought or once its first stage is reached. */
	public static boolean isWorldOpen(int i) {
		return i >= 0 && i < WORLDMAPID.length && (WORLDMAPID[i][1] == 0 || GameGuanka[i][0] >= 0);
	}

	public static int getWorldMapId(int i) {
		return WORLDMAPID[i][0];
	}

	/** Filled skill slots of a hero row, 0-3; -1 (no hero) gives 0. */
	public static int getPlaypinzhi(int row) {
		if (row < 0)
			return 0;
		int n = 0;
		for (int i = 5; i < 11; i += 2)
			if (player_beibao[row][i] > -1)
				n++;
		return n;
	}

	/** A hero's power: level and skill levels. */
	public static int getPlayerAP(int row) {
		int[] r = player_beibao[row];
		int ap = r[2] * 10;
		for (int i = 6; i < 11; i += 2)
			if (r[i] > 0)
				ap += r[i] * 20;
		return ap;
	}

	/** Index into player_vegs: four quality grades per type. */
	public static int getVegID(int row) {
		return (player_beibao[row][1] - 1000) * 4 + getPlaypinzhi(row);
	}

	public static void setTujianVegs(int vegId) {
		if (vegId >= 0 && vegId < player_vegs.length)
			player_vegs[vegId] = 1;
	}

	public static String getVegsName(int[] row) {
		for (int i = 0; i < PlayerJineng.player_type.length; i++)
			if (PlayerJineng.player_type[i] == row[1])
				return "veg" + i;
		return "veg";
	}

	/** A tablet: a screen wider than the design's aspect. */
	public static boolean ispad() {
		return (float) GameConfig.SW / GameConfig.SH > GameConfig.checkPadScale;
	}

	public static void setsound(boolean on) {
		issound = on;
		AudioUtil.IsSoundDisabled = !on;
	}

	public static void setmusic(boolean on) {
		ismusic = on;
		AudioUtil.setMusicDisabled(!on);
	}

	/** Reports a tracking point to the platform's statistics. */
	public static void mandi(int id, String name) {
		Platform.platform.collectUserData("mandi", new String[] { "id=" + id, "name=" + name });
	}

	public static int getrenwu(int i) {
		return renwu[i];
	}

	public static void setrenwu(int i, int v, boolean save) {
		renwu[i] = v;
		if (save)
			instance.save();
	}
}
