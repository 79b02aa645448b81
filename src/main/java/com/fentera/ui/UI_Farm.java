/*
 * Runs the farm screen. It builds 30 land tiles across five pages of six and keeps them in step
 * with the per-land arrays in GameData. It also handles taps for sowing, harvesting, unlocking,
 * speeding growth, collecting coins, buying seeds and gourd draws. Column 0 of each player_beibao
 * row acts as that land's state: above 0 it is the total growing seconds, 0 means ripe, -1 means
 * empty and -2 marks the next land to unlock. loadAssetManager must run before initialize, because
 * farmUi and the shop layouts are only loaded there. run updates timers and overlays each frame
 * and paint draws them. Child screens opened for curLandId report back through
 * GameData.landOperateState, which updatelandlist reads on the next frame.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A game-engine Module, so the engine calls loadAssetManager, initialize, run, paint, the touch
 * and key handlers, and release. A land id is the same index into landList, player_beibao,
 * player_time, player_time_ripe, player_coinNum and the other GameData per-land arrays.
 */
public class UI_Farm extends com.fentera.GameEngine.Module{
	/**
	 * The enterType values. Leaving with DAXUANGUAN goes back to UI_xuanguan_da; XIAOXUANGUAN and
	 * OTHER both go back to the WorldMap of the current stage.
	 */
	public static final int DAXUANGUAN=0;
	public static final int XIAOXUANGUAN=1;
	public static final int OTHER=2;
	static final int EMPTY=-1;
	/**
	 * Equals the ripe value of player_beibao[i][0] and is passed as the tile status when a land is
	 * ripe.
	 */
	static final int RIPE=0;
	/**铜雀种子id*/
	private static final int SEEDIDOFBRASS=4;
	/**白银雀种子id*/
	private static final int SEEDIDOFSLIVER=5;
	/**金雀种子id*/
	private static final int SEEDIDOFGOLD=6;
	private static final int TIME=1800;
	/**
	 * Static flag, true while the stone draw panel is open. It is set by Button_seedshop2 and
	 * cleared in run once shopStoneMove reaches status 0.
	 */
	public static boolean isShopStone;
	/**
	 * Static flag set outside this class. run consumes it once to open UI_Farm_TISHI and clears
	 * it.
	 */
	public static boolean newdi;
	public static Move shopStoneMove;
	/**
	 * Page dots are named pageButton0 to pageButton4. The tap handler cuts this prefix off and
	 * parses the rest as the page number.
	 */
	public static String pageButtonStr = "pageButton";
	/**
	 * Frame counter. The ad with id 2 is shown only on the second call to run, when the
	 * pre-increment first reaches 2.
	 */
	private int adFrame=0;
	/**
	 * One upgrade effect slot per land, indexed by land id. Slots are filled when every growing
	 * land ripens at once in updatelandlist, and run and paint update and draw each non-null slot
	 * every frame.
	 */
	public static ParticleEffect[] peall = new ParticleEffect[30];
	/**
	 * Static request flag. run opens the seed panel once when it sees true, then clears the flag.
	 */
	public static boolean showShopseed;
	private ParticleEffect treeFlusheffect;
	
	private ParticleEffect peTreEffect;
	
	private ParticleEffect getSeedeEffect;
	
	/**
	 * seed1X to seed3X are the label X positions read in initialize. seed4X to seed6X are the same
	 * positions moved right by 7*f_zoom, used for one-digit counts. For example, a brass count of
	 * 7 draws at seed4X and a count of 12 draws at seed1X.
	 */
	float seed1X;
	float seed2X;
	float seed3X;
	float seed4X;
	float seed5X;
	float seed6X;
	
	private int enterType=0;

	TextureAtlas.AtlasRegion greenAtlasRegion;
	TextureAtlas.AtlasRegion blueAtlasRegion;
	TextureAtlas.AtlasRegion purpleAtlasRegion;
	
	TextureAtlas.AtlasRegion landLockAtlasRegion;
	
	TextureAtlas.AtlasRegion backAtlasRegion;
	
	CCImageView arrowLeft;
	CCImageView arrowRight;
	
	private CCButton tree_imageButton;
	
	private TextureAtlas.AtlasRegion rewardBackAtlasRegion;
	
	
	/**是否正在播放抽取种子动画*/
	boolean isGetingSeed;
	CCButton close;

	/**种子铜雀的个数*/
	private CCLabelAtlas numSeedOfBrass;
	/**种子白银雀的个数*/
	private CCLabelAtlas numSeedOfSilver;
	/**种子金雀的个数*/
	private CCLabelAtlas numSeedOfGold;
	
	CCLabelAtlas tempCom_coin;
	CCLabelAtlas tempCom_diamond;
	
	/**
	 * Filled in land id order 0..29, so landList.get(id) finds the tile for an id parsed from a
	 * component name.
	 */
	ArrayList<UI_Farm_land> landList = new ArrayList<UI_Farm_land>();
	/**
	 * The five page dots, created in initialize; setPage makes the current one opaque and dims the
	 * others.
	 */
	ArrayList<CCButton> landPageButtons = new ArrayList<CCButton>();
	/**
	 * While non-null, this overlay receives every key and touch event and the farm ignores them;
	 * run creates it when the gourd draw animation finishes.
	 */
	UI_farmSeedReward reward;
	UI_farmStoneReward rewardStone;
	float landWorldX;
	float lastLandWorldX;
	/**
	 * Base Y of the top row of tiles before zoom; on wide pads it is lowered by 50.
	 */
	float landWorldY = 350;
	int curPage = 0;
	/**
	 * Drag-to-page state. Its x, page, jiedian and jiange fields are read directly by paint and by
	 * the page dot handler.
	 */
	Tuodong tuodong = new Tuodong();
	private Component farmUi;
	/**种子商店*/
	private Component uiShopSeed;

	/**一键成熟*/
	CCButton btnyijianchengshu;
	//刷新时间的临时变量
	long time;
	/**
	 * time holds the moment of the last whole-second tick; updateTime only counts down when at
	 * least 1000 ms have passed since then.
	 */
	Calendar currentDate;
	long curTime;
	boolean getAllCoinIsVisible;
	//当前操作的地
	private int curLandId=-1;
	/**
	 * Index of the single land that shows the lock icon and can be bought; -1 when there is none.
	 * It is set in initialize to the first row with state -2 and moves forward by one after each
	 * unlock.
	 */
	private int curLockId=-1;
	/**
	 * The number at the end of the last draw button tapped. run uses it to choose which reward
	 * screen to build.
	 */
	private int btnSeedIndex=-1;
	TextureAtlas.AtlasRegion pageButtonRegion;
	private ParticleEffect landEffect;
	/**
	 * Glow effects centred on the free buttons farmp01 and farmp02. paint draws each one only
	 * while the matching GameData.isFreeTime flag is 1.
	 */
	private ParticleEffect[] btnPe=new ParticleEffect[2];
	/**
	 * The gourd animation shared by the seed panel and the stone panel; its "box" rectangle also
	 * positions getSeedeEffect.
	 */
	private SpineUtil seedSpine;
	private float x;
	private float y;
	private Component uiShopSeed2;
	private Move shopSeedMove;
	private Move shopSeedMove2;
	/**
	 * Set when a draw starts. From then on paint adds a second dark layer under the gourd
	 * animation.
	 */
	boolean showBlack=false;
	/**
	 * True from setSpineAction until run sees the magic animation complete. While it is true,
	 * touch and key input to the farm is ignored.
	 */
	private boolean isLuckDraw;
	private boolean isShopSeed;
	
	/**
	 * Draw prices indexed by button number minus one. Buttons 1 and 2 are checked against coins
	 * and buttons 3 and 4 against gems. For example, button_buy03 reads price[2] = 280 gems.
	 */
	public int[] price={2800,25000,280,2500};
	
	private CCLabelAtlas priceOfBrass;
	private CCLabelAtlas priceOfSilver;
	private CCLabelAtlas priceOfGold;

	
	
	/**铜雀价格*/
	private static final int PRICESEEDOFBRASS=1000;
	/**白银雀价格*/
	private static final int PRICESEEDOFSLIVER=5000;
	/**金雀价格*/
	private static final int PRICESEEDOFGOLD=1000;

	private Component uiShopStone;
	
	/**
	 * Set in initialize when the tree tutorial should run; the next call to run consumes it
	 * through updateTreeUnlockPlay.
	 */
	boolean playUnlockTree; 
	
	Ad5 ad5;

	public UI_Farm(int enterType){
		this.enterType=enterType;
	}

	/**
	 * Inclusive ranges of remaining seconds, each matched in getPriceByTime to the Levelupprice
	 * entry at the same index. For example, 0–60 s costs 10 and 3601–7200 s costs 500.
	 */
	int [][] leveluptime={new int[]{0,60},new int[]{61,300},new int[]{301,900},new int[]{901,1800},
						new int[]{1801,3600},new int[]{3601,7200}
						};
	int [] Levelupprice={10,40,100,150,240,500};
	/**
	 * Read with index landId - 3, so the table covers land ids 3 to 29. For example, land 3 costs
	 * 5 gems and land 29 reads index 26, which is 675.
	 */
	int [] priceUnlockLand={5,10,15,25,35,45,60,75,90,110,130,150,175,200,225,255,285,315,350,385,420,460,500,540,585,630,675};
	/**
	 * Both tables are indexed by stars minus one, and stars are 1 to 4. coinNumPreMin is the
	 * amount added per full 300 seconds in getMoney and per call in updateCoinNum. coinUpperLimit
	 * is the cap at which the land's stored total resets.
	 */
	public int[] coinUpperLimit = {720, 1440, 2160, 4320};
	public int[] coinNumPreMin = {10, 20, 30, 60};
	
	public void resetCurId(){
		curLandId=-1;
	}
	
	/**
	 * Moves tutorial 16 on to step 1 with the tree button as its target, and sets the first-tree
	 * flag so the sequence is not started again.
	 */
	private void endTreeUnlockPlay(){
		playUnlockTree=false;
		Jiaoxue.instance().next(16, 1, tree_imageButton);
		GameData._isFirstTree=true;
	}
	
	/**
	 * Builds one sort key per bag row. Counting stops at the first row whose state is below -1, so
	 * locked rows and everything after them are left out. Keys are: empty 0, growing 1, ripe in
	 * line-up slot 0 gives 10000, ripe in slot 1 or 2 gives 9999, and any other ripe row gives
	 * GameData.getPlayerAP of that row.
	 */
	private int[] getSortArray(){
		int count = 0;
		for (int i = 0; i < GameData.player_beibao.length; i++) {
			if (GameData.player_beibao[i][0]<-1) {
				break;
			}
			count++;
		}
		int[] a = new int[count];
		for (int i = 0; i < a.length; i++) {
			if (GameData.player_beibao[i][0] == -1) {
				a[i] = 0;
			}else if (GameData.player_beibao[i][0] > 0) {
				a[i] = 1;
			}else if(isEquip(i)){
				for (int j = 0; j < GameData.player.length; j++) {
					if (i == GameData.player[0]) {
						a[i] = 10000;
						break;
					} else if (i == GameData.player[1] || i == GameData.player[2]) {
						a[i] = 9999;
						break;
					}
				}
			}else{
				a[i] = GameData.getPlayerAP(i);
			}
		}
		return a;
	}
	
	/**
	 * Line-up slots in GameData.player hold land ids; this returns true if any slot points at the
	 * given row.
	 */
	private boolean isEquip(int landId){
		for (int i = 0; i < GameData.player.length; i++) {
			if (landId == GameData.player[i]) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Bubble sort in descending key order. Each swap moves the whole bag row together with its
	 * planting time, ripe time, coins, refresh count and skill locks; the line-up slots follow
	 * their rows.
	 */
	private void sortLandArray() {
		// The key array is swapped in step with the data, so each comparison always sees the key
		// of the row now at that index. Equal keys are never swapped, so tied rows keep their
		// order.
		int[] a = getSortArray();
		for (int i = 0; i < a.length; i++) {
			for (int j = a.length - 1; j >= 1; j--) {
				if (a[j] > a[j - 1]) {
					int t = a[j];
					a[j] = a[j - 1];
					a[j - 1] = t;
					swapLandDate(GameData.player_beibao[j], GameData.player_beibao[j - 1]);
					// Slots that pointed at one of the two swapped rows are pointed at its new
					// index, so the line-up follows the plant rather than the position.
					for (int k = 0; k < GameData.player.length; k++) {
						if (GameData.player[k] == j) {
							GameData.player[k] = j - 1;
						} else if (GameData.player[k] == j - 1) {
							GameData.player[k] = j;
						}
					}
					swapPlantingTime(j, j - 1);
					swapRipeTime(j, j - 1);
					swapLandState(j, j - 1);
				}
			}
		}
	}

	private void startTreeunLockPlay(){
		playUnlockTree=true;
	}

	/**
	 * Swaps the contents element by element through a scratch copy, so both row arrays keep their
	 * identity and only their values change. It relies on b being at least as long as a.
	 */
	private void swapLandDate(int[] a, int[] b) {
		int[] c = new int[a.length];
		for (int k = 0; k < c.length; k++) {
			c[k] = a[k];
			a[k] = b[k];
			b[k] = c[k];
		}
	}
	
	private void swapPlantingTime(int i, int j){
		long t = GameData.player_time[i];
		GameData.player_time[i] = GameData.player_time[j];
		GameData.player_time[j] = t;
	}
	
	private void swapRipeTime(int i, int j){
		long t = GameData.player_time_ripe[i];
		GameData.player_time_ripe[i] = GameData.player_time_ripe[j];
		GameData.player_time_ripe[j] = t;
	}
	
	/**
	 * Swaps the stored coin total and the skill refresh count. The skillsLock rows are swapped by
	 * reference, not copied.
	 */
	private void swapLandState(int i, int j){
		int t = GameData.player_coinNum[i];
		GameData.player_coinNum[i] = GameData.player_coinNum[j];
		GameData.player_coinNum[j] = t;
		t = GameData.landRefreshSkillNum[i];
		GameData.landRefreshSkillNum[i] = GameData.landRefreshSkillNum[j];
		GameData.landRefreshSkillNum[j] = t;
		boolean[] l = GameData.skillsLock[i];
		GameData.skillsLock[i] = GameData.skillsLock[j];
		GameData.skillsLock[j] = l;
	}

	private void updateLandCoin() {
		for (int i = 0; i < landList.size(); i++) {
			updateLandCoi(i);
		}
	}
	
	/**
	 * Refreshes the three seed counts in the shop and moves each label right when its count has
	 * one digit, using the positions saved in initialize.
	 */
	private void updateSeedNum() {
		numSeedOfBrass.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFBRASS)));
		numSeedOfSilver.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFSLIVER)));
		numSeedOfGold.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFGOLD)));
		if (GameData.getItemNum(SEEDIDOFBRASS) < 10)	numSeedOfBrass.setX(seed4X);
		else numSeedOfBrass.setX(seed1X);
		if (GameData.getItemNum(SEEDIDOFSLIVER) < 10)	numSeedOfSilver.setX(seed5X);
		else numSeedOfSilver.setX(seed2X);
		if (GameData.getItemNum(SEEDIDOFGOLD) < 10)	numSeedOfGold.setX(seed6X);
		else numSeedOfGold.setX(seed3X);
	}
	
	public void ReSetLandCoins(int landId) {
		GameData.player_coinNum[landId] = 0;
	}
	
	/**
	 * Controls the collect-all button. It returns true as soon as one ripe tile (countdown 0)
	 * ripened at least 300 seconds ago.
	 */
	public boolean getAllBtnVisible(){
		for (int i = 0; i < landList.size(); i++) {
			UI_Farm_land farm_land = landList.get(i);
			if (farm_land.getTime() == 0) {
				if ((int)((System.currentTimeMillis() - GameData.player_time_ripe[farm_land.getLandId()])/1000) >= 300) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Pays coinNumPreMin for each full 300 seconds since ripening, capped so that the land's
	 * stored total does not pass coinUpperLimit. Example: a 2-star land that ripened 1000 s ago
	 * gives 1000/300 = 3 blocks × 20 = 60. If it already holds 1400, then 1400 + 60 - 1440 = 20 >
	 * 0, so it pays 1440 - 1400 = 40.
	 */
	public int getMoney(int landId,long time){
		int time1=(int)((time-GameData.player_time_ripe[landId])/1000);
		int zhi=getStars(landId)-1;
		int money=time1/300*coinNumPreMin[zhi];
		if (GameData.player_coinNum[landId] + money - coinUpperLimit[zhi] > 0) {
			money = coinUpperLimit[zhi] - GameData.player_coinNum[landId];
		}
		return money;
	}
	
	/**
	 * Vegetable.getQuality returns -4 for purple, -3 for blue and -2 for green plates. Any other
	 * value leaves the plate null.
	 */
	public TextureAtlas.AtlasRegion getPalingBySkills(int[] player){
		int quality = Vegetable.getQuality(player);
		TextureAtlas.AtlasRegion a = null;
		switch(quality){
		case -4:
			a=purpleAtlasRegion;
			break;
		case -3:
			a=blueAtlasRegion;
			break;
		case -2:
			a=greenAtlasRegion;
			break;
		}
		return a;
	}
	
	/**
	 * Finds the bracket holding the remaining seconds. Any time above the last bracket is caught
	 * on the first pass and charged the top price. Examples: 500 s returns 100, 9000 s returns
	 * 500, and a negative time matches nothing and returns -1.
	 */
	public int getPriceByTime(int time){
		for (int i = 0; i < leveluptime.length; i++) {
			
			if(time>=leveluptime[i][0]&&time<=leveluptime[i][1]){
				System.out.println(Levelupprice[i]);
				return Levelupprice[i];
			}else if(time>leveluptime[leveluptime.length-1][1]){
				return Levelupprice[Levelupprice.length-1];
			}
		}
		return -1;
	}
	public int getPriceOFunlockLand(int landId){
		return priceUnlockLand[landId-3];
	}
	/**
	 * Skill ids are stored in columns 5, 7 and 9 of the bag row; an empty skill slot holds -1 or
	 * less.
	 */
	public int[] getSkills(int landID){
		int[] arr = new int[3];
		arr[0] = GameData.player_beibao[landID][5];
		arr[1] = GameData.player_beibao[landID][7];
		arr[2] = GameData.player_beibao[landID][9];
		return arr;
	}
	/**
	 * One star plus one per filled skill slot, so the result is always 1 to 4; callers use stars
	 * minus one as a table index.
	 */
	public int getStars(int landId){
		int[] skills = getSkills(landId);
		int count =1;
		for (int i = 0; i < skills.length; i++) {
			if(skills[i]>-1){
				count++;
			}
		}
		return count;
	}
	/**
	 * Returns PlayerJineng.zhongzi_time[stars-1] for 1 to 3 stars; a 4-star land falls through and
	 * returns 0.
	 */
	public int getTimeBySkills(int landId){
		int starts = getStars(landId);
		for (int i = 1; i < 4; i++) {
			if(i == starts){
				return PlayerJineng.zhongzi_time[i-1];
			}
		}
	
		return 0;
	}
	/**
	 * Picks the tile image from elapsed seconds since planting against the total growing seconds
	 * in column 0. It returns null for a negative status or total, or when no time has passed.
	 * Example with a total of 600: 200 s gives grow01, 400 s gives grow02, and 600 s gives the
	 * ripe vegetable and marks the row ripe through updateGameDate. For a ripe row the total is 0,
	 * so any positive elapsed time returns the vegetable.
	 */
	public TextureAtlas.AtlasRegion getVegByStatus(int status ,int landId) { 
		TextureAtlas.AtlasRegion zhiwuZhuangtai1= null;
		if(status<0){
			return null;
		}
		long now=System.currentTimeMillis();
		long curTime=GameData.player_time[landId];
		long  zhiwuTimezonghe=GameData.player_beibao[landId][0];
		if(zhiwuTimezonghe<0){
			return null;
		}
		long zhiwuZhuangtai=(now-curTime)/1000;
		if(zhiwuZhuangtai>0&&zhiwuZhuangtai>=zhiwuTimezonghe){
			zhiwuZhuangtai1 = Vegetable.getVeg(landId);   //成熟需要获取
			updateGameDate(landId);
		} else if(zhiwuZhuangtai>0){
			zhiwuZhuangtai1 =zhiwuZhuangtai<=zhiwuTimezonghe/2 ?
					ResourceManager.getAtlasRegion(CocoUIDef.farm_grow01_png):ResourceManager.getAtlasRegion(CocoUIDef.farm_grow02_png);
		}
		return zhiwuZhuangtai1;
	}
	/**
	 * Milliseconds since the land was planted, taken from the Calendar clock.
	 */
	public long getime(int i){
		return Calendar.getInstance().getTimeInMillis()-GameData.player_time[i];
	}
	/**
	 * 初始化使用的土地列表
	 */
	public void initLandList(){
		landList.clear();
		float y = 0;
		for (int i = 0; i < 30; i++) {
			UI_Farm_land farm_land=new UI_Farm_land(i);
			y=landWorldY*GameConfig.f_zoomy;
			 if(GameConfig.usePadAjust){
				if((float)GameConfig.SW / (float)GameConfig.SH > GameConfig.checkPadScale){
					y = (landWorldY-50)*GameConfig.f_zoomy;
					arrowLeft.setWorldXY(0, -50*GameConfig.f_zoomy);
					arrowRight.setWorldXY(0, -50*GameConfig.f_zoomy);
				 }
			 }
			// Six tiles per page in 3 columns and 2 rows. The page is i/6, the column is (i%6)%3
			// and the row is (i%6)/3. For example, land 10 is on page 1, column 1, row 1. Its x is
			// column × (width + 10·zoom) + 5·zoom + page × SW, and its y is lowered by one row
			// gap.
			int  yushu=i%6;    //余数
			int a = i%6;
			if(GameData.ispad()){
				y-= a/3 * (farm_land.getHeight()+GameConfig.f_zoomy*8);
			}else{
				y-= a/3 * (farm_land.getHeight()+GameConfig.f_zoomy*50);
			}
			long now;
			long curTime;
			long zhiwuTimezonghe;
			long zhiwuZhuangtai;
			if(GameData.player_beibao[i][0]>0){
				now=System.currentTimeMillis();
				curTime=GameData.player_time[i];
				zhiwuTimezonghe=GameData.player_beibao[i][0];
				// Negative means seconds still to grow; zero or more means the land ripened while
				// the screen was closed. Example: planted 1000 s ago with a 600 s total gives
				// +400, so it is ripe.
				zhiwuZhuangtai=(now-curTime)/1000-zhiwuTimezonghe;
				if (zhiwuZhuangtai<0) {
					farm_land.setTime(Math.abs(zhiwuZhuangtai));
					farm_land.SetHMS();
				} else {
					// The ripe time is set to the exact moment of ripening (planting time + total
					// × 1000 ms), not to now, so the 300-second coin blocks count from when the
					// plant ripened.
					GameData.player_time_ripe[i]=GameData.player_time[i]+zhiwuTimezonghe*1000;
					GameData.player_beibao[i][0]=0;
					GameData.setTujianVegs(GameData.getVegID(i));
				}
				
			} else if(GameData.player_beibao[i][0]==-1){
				farm_land.setTime(-1);
			}else if(GameData.player_beibao[i][0]==-2){
				farm_land.setTime(-1);
				farm_land.setStatus(-2);
			}else if(GameData.player_beibao[i][0]==0){
				farm_land.setTime(0);
				farm_land.setStatus(RIPE);
			}
			farm_land.initialize(this,(yushu%3)*(farm_land.getWidth()+10*GameConfig.f_zoom)+5*GameConfig.f_zoom+(i/6)*GameConfig.SW,y);
			if (GameData.player_beibao[i][0]>0) {
				farm_land.setVegAtlasRegion(getVegByStatus(GameData.player_beibao[i][0], i), false);
			} else if (GameData.player_beibao[i][0] == 0) {
				farm_land.setVegAtlasRegion(getVegByStatus(GameData.player_beibao[i][0], i), true);
				farm_land.setLandPaling(getPalingBySkills(GameData.player_beibao[i]));
				farm_land.setLandPalingVisible(true);
				// A positive planting time on a ripe row means the plant has not yet been shown as
				// new. It is set to -2 so the new badge is shown only on this first pass.
				if (GameData.player_time[i] > 0) {
					farm_land.setNewVisible(true);
					GameData.player_time[i] = -2;
				}
				for (int q = 0; q < GameData.player.length; q++) {
					if (GameData.player[q] > -1 && GameData.player[q] == i) {
						farm_land.setEquipedVisible(true);
					}
				}
			}else{
				farm_land.setVegAtlasRegion(null, true);
			}
			//记录未解锁的那块地 如果有的话
			if(curLockId==i){
				farm_land.setLandStatusAtlasRegion(landLockAtlasRegion);
			}
			
			//开启按钮
			if(farm_land.getTime()>0){
				farm_land.setBtnVisable(true);
				farm_land.setVisable(true);
			}else{
				farm_land.setBtnVisable(false);
			}
			landList.add(farm_land);
		}
	}
	
	/**
	 * Sets up the farm screen from the layouts loaded in loadAssetManager. It creates the panels,
	 * effects and all 30 tiles, picks the locked land, builds the page dots and drag stops,
	 * applies the tutorial state, and saves. It returns false.
	 */
	@Override
	public boolean initialize() {	
		Ad5.resetAll();
		ad5=Ad5.getAd5(5);
		//农场ui
		farmUi.init();
		farmUi.addUITouchListener(this);
		//种子商店ui
		uiShopSeed.init();
		uiShopSeed.addUITouchListener(this);
		uiShopSeed2.init();
		uiShopSeed2.addUITouchListener(this);
		uiShopStone.init();
		uiShopStone.addUITouchListener(this);
		// The stone panel shows its diamond price pieces and hides its coin price pieces.
		uiShopStone.getComponent("piececoin01").setVisible(false);
		uiShopStone.getComponent("piececoin02").setVisible(false);
		uiShopStone.getComponent("piecediamond01").setVisible(true);
		uiShopStone.getComponent("piecediamond02").setVisible(true);
		//隐藏ui1
		uiShopSeed.setVisible(false);
		//隐藏是uI2
		uiShopSeed2.setVisible(false);
		uiShopStone.setVisible(false);
		
		//new一个种子(蜜罐)模型
		seedSpine=new SpineUtil();
		//初始化
		seedSpine.init(SpineDef.spine_PC_Gourddraw_json,SpineDef.PC_Gourddraw_shaking);
		//根据底图的宽度计算从屏幕中拉出来的距离
		float w=uiShopSeed2.getComponent("seed_bg01").getWidth();
		//移动实体
		shopSeedMove2=new Move(uiShopSeed2, w);
		shopStoneMove=new Move(uiShopStone,w);
		//种子各数据初始化
		numSeedOfBrass=(CCLabelAtlas) uiShopSeed.getComponent(UIStr.json_shop_seed_num_01);
		numSeedOfSilver=(CCLabelAtlas) uiShopSeed.getComponent(UIStr.json_shop_seed_num_02);
		numSeedOfGold=(CCLabelAtlas) uiShopSeed.getComponent(UIStr.json_shop_seed_num_03);
		//一键成熟
		btnyijianchengshu=(CCButton) farmUi.getComponent(UIStr.json_farm01_Button_ripe02);
		//价格初始化
		priceOfBrass=(CCLabelAtlas) uiShopSeed.getComponent("icon_num01");
		priceOfSilver=(CCLabelAtlas) uiShopSeed.getComponent("icon_num02");
		priceOfGold=(CCLabelAtlas) uiShopSeed.getComponent("icon_num03");
		priceOfBrass.setNumber(String.valueOf(PRICESEEDOFBRASS));
		priceOfSilver.setNumber(String.valueOf(PRICESEEDOFSLIVER));
		priceOfGold.setNumber(String.valueOf(PRICESEEDOFGOLD));
		//关闭按钮
		close=(CCButton) farmUi.getComponent(UIStr.json_farm01_farm_button_back);
		
		// Must run after the three count labels are fetched, since the narrow-number offsets are
		// based on their layout positions.
		seed1X=numSeedOfBrass.getX();
		seed2X=numSeedOfSilver.getX();
		seed3X=numSeedOfGold.getX();
		seed4X=seed1X+7*GameConfig.f_zoom;
		seed5X=seed2X+7*GameConfig.f_zoom;
		seed6X=seed3X+7*GameConfig.f_zoom;
		//更新种子显示
		updateSeedNum();
		
		CCButton farmp1 = (CCButton)farmUi.getComponent("farmp01");
		btnPe[0] = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_LongButton_00_p);
		btnPe[0].setPosition(farmp1.getX()+farmp1.getWidth()/2, farmp1.getY()+farmp1.getHeight()/2);
		farmp1.setNoAdjustScale(true);
		CCButton farmp2 = (CCButton)farmUi.getComponent("farmp02");
		btnPe[1] = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_LongButton_00_p);
		btnPe[1].setPosition(farmp2.getX()+farmp2.getWidth()/2, farmp2.getY()+farmp2.getHeight()/2);
		farmp2.setNoAdjustScale(true);
		
		landLockAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_icon_lock_png);
		
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		
		getSeedeEffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_PC_Gourd_shakingEF_p);
		getSeedeEffect.setPosition(GameConfig.SW/2,GameConfig.SH/2);

		
		tempCom_coin=(CCLabelAtlas) farmUi.getComponent(UIStr.json_public_name_coinnum);
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond=(CCLabelAtlas) farmUi.getComponent(UIStr.json_public_name_diamondnum);
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
		
		greenAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_zl01_png);
		blueAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_zl02_png);
		purpleAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_zl03_png);
		
		arrowLeft=(CCImageView)farmUi.getComponent("farrow_left");
		arrowRight=(CCImageView) farmUi.getComponent("farrow_right");

		//更新播放时间
		currentDate=Calendar.getInstance();
		time = System.currentTimeMillis();
		//去掉加锁的按钮用
		 for (int i = 0; i < GameData.player_beibao.length; i++) {
			 if (GameData.player_beibao[i][0]==-2) {
				curLockId=i;
				break;
			}
		}

		float y = 0;
		//每行土地的间距
		float rowGap = 0;
	
		// Same layout and state pass as initLandList.
		for (int i = 0; i < 30; i++) {
			UI_Farm_land farm_land=new UI_Farm_land(i);
			y=landWorldY*GameConfig.f_zoomy;
			 if(GameConfig.usePadAjust){
				if((float)GameConfig.SW / (float)GameConfig.SH > GameConfig.checkPadScale){
					y = (landWorldY-50)*GameConfig.f_zoomy;
					arrowLeft.setWorldXY(0, -50*GameConfig.f_zoomy);
					arrowRight.setWorldXY(0, -50*GameConfig.f_zoomy);
				 }
			 }
			int  yushu=i%6;    //余数
			int a = i%6;
			if(GameData.ispad()){
				rowGap = farm_land.getHeight()+GameConfig.f_zoomy*8;
			}else{
				rowGap = farm_land.getHeight()+GameConfig.f_zoomy*50;
			}
			// rowGap keeps the value from the last tile after the loop, and the page dots below
			// use it to sit under the second row.
			y-= a/3 * rowGap;
			long now;
			long curTime;
			long zhiwuTimezonghe;
			long zhiwuZhuangtai;
			if(GameData.player_beibao[i][0]>0){
				now=System.currentTimeMillis();
				curTime=GameData.player_time[i];
				zhiwuTimezonghe=GameData.player_beibao[i][0];
				zhiwuZhuangtai=(now-curTime)/1000-zhiwuTimezonghe;
				if (zhiwuZhuangtai<0) {
					farm_land.setTime(Math.abs(zhiwuZhuangtai));
					farm_land.SetHMS();
				} else {
					GameData.player_time_ripe[i]=GameData.player_time[i]+zhiwuTimezonghe*1000;
					GameData.player_beibao[i][0]=0;
					GameData.setTujianVegs(GameData.getVegID(i));
				}
				
			} else if(GameData.player_beibao[i][0]==-1){
				farm_land.setTime(-1);
			}else if(GameData.player_beibao[i][0]==-2){
				farm_land.setTime(-1);
				farm_land.setStatus(-2);
			}else if(GameData.player_beibao[i][0]==0){
				farm_land.setTime(0);
				farm_land.setStatus(RIPE);
			}
			farm_land.initialize(this,(yushu%3)*(farm_land.getWidth()+10*GameConfig.f_zoom)+5*GameConfig.f_zoom+(i/6)*GameConfig.SW,y);
			if (GameData.player_beibao[i][0]>0) {
				farm_land.setVegAtlasRegion(getVegByStatus(GameData.player_beibao[i][0], i), false);
			} else if (GameData.player_beibao[i][0] == 0) {
				farm_land.setVegAtlasRegion(getVegByStatus(GameData.player_beibao[i][0], i), true);
				farm_land.setLandPaling(getPalingBySkills(GameData.player_beibao[i]));
				farm_land.setLandPalingVisible(true);
				if (GameData.player_time[i] > 0) {
					farm_land.setNewVisible(true);
					GameData.player_time[i] = -2;
				}
				for (int q = 0; q < GameData.player.length; q++) {
					if (GameData.player[q] > -1 && GameData.player[q] == i) {
						farm_land.setEquipedVisible(true);
					}
				}
			}else{
				farm_land.setVegAtlasRegion(null, true);
			}
			//记录未解锁的那块地 如果有的话
			if(curLockId==i){
				farm_land.setLandStatusAtlasRegion(landLockAtlasRegion);
			}
			
			//开启按钮
			if(farm_land.getTime()>0){
				farm_land.setBtnVisable(true);
				farm_land.setVisable(true);
			}else{
				farm_land.setBtnVisable(false);
			}
			landList.add(farm_land);
		}
		
		CCButton	Button_tree=(CCButton) farmUi.getComponent("Button_tree");
		
		peTreEffect=ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_tree_p);
		peTreEffect.setPosition(GameConfig.SW/2,Button_tree.getY()+Button_tree.getHeight()/2+40*GameConfig.f_zoom);

		// Either branch shows the button, so after setup it is visible whenever the bag has rows.
		// run hides it again when no land is growing.
		for(int i = 0;i<GameData.player_beibao.length;i++){
			if(GameData.player_beibao[i][0] > 0){
				btnyijianchengshu.setVisible(true);
				break;
			}else if(i == GameData.player_beibao.length - 1){
				btnyijianchengshu.setVisible(true);
			}
		}
		
		pageButtonRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_farm_dot_png);
		for (int i = 0; i<5; i++){
			CCButton pageButton = new CCButton(pageButtonStr+i, pageButtonRegion);
			float y2 =landWorldY*GameConfig.f_zoomy;
			// Centres the five dots: dot 2 sits at SW/2, and the others are offset by whole dot
			// widths. For example, with a width of 20, the dots sit from SW/2 - 40 to SW/2 + 40.
			pageButton.setX(GameConfig.SW/2 - (2-i)*pageButton.getWidth());
			pageButton.setY(y2 - rowGap - pageButton.getHeight() - 48*GameConfig.f_zoomx);
			pageButton.addUITouchListener(this);
			landPageButtons.add(pageButton);
		}
		
		// All five stops hold the same page width, SW - 10·f_zoom; paint uses the same width to
		// offset each page.
		int[] jiedian = new int[5]; //拖动的位置
		for (int i = 0; i < jiedian.length; i++) {
			jiedian[i] = (int) (GameConfig.SW -10*GameConfig.f_zoom);
		}
		tuodong.init((int) (5*GameConfig.f_zoom), jiedian);
		setPage(0);
		tree_imageButton = (CCButton) farmUi.getComponent("Button_tree");
		//前期教学
		Jiaoxue.instance().begin(4,null,null);
		
		//开始完成教学
		if(Jiaoxue.instance().isbegin(7)){
			if(!Jiaoxue.instance().isbegin(16, 1)){
				startTreeunLockPlay();
			}
			if(Jiaoxue.instance().isbegin(16)||Jiaoxue.instance().isbegin(16, 0)){
				tree_imageButton.setTouchAble(true);
			}else{
				tree_imageButton.setTouchAble(false);
			}
		}else{
			tree_imageButton.setTouchAble(false);
		}
		treeFlusheffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_LuckyTree_00_p);
		ParticleUtil.scaleEffect(treeFlusheffect,0.6f);
		
		rewardBackAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);

		updateFreeTime();
		//埋点
		GameData.mandi(34, "JinRuNongChang");
		//保存基本信息
		GameData.getInstance().save();
		
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addParticle(ParticleDef.particle_SL_Upgrade_00_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_tree_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_LuckyTree_00_p);
		ResourceManager.addParticle(ParticleDef.particle_PC_Gourd_magicEF_p);
		ResourceManager.addParticle(ParticleDef.particle_PC_Gourd_shakingEF_p);
		//调用菜园界面的音效
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_gold_ogg);
		ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);
		//调用自动升级的音效
		ResourceManager.addSound(AudioDef.Sound_upgrade_ogg);
		//调用幻灯片播放的音效
		ResourceManager.addSound(AudioDef.Sound_slide_ogg);
		ResourceManager.addSound(AudioDef.Sound_matrue_ogg);

		//旋转动画
		SpineData.load(SpineDef.spine_SL_Rotation_json);	
		//蜜罐抽取动画
		SpineData.load(SpineDef.spine_PC_Gourddraw_json);
		//加载粒子效果
		ResourceManager.addParticle(ParticleDef.particle_SL_LongButton_00_p);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
		//菜园UI,商店UI
		//综合
		farmUi=Component.load(ResourceManager.getFile(CocoUIDef.uijson_farm01_json));
		farmUi.loadAllTextureAtlas(false);
		//种子
		uiShopSeed=Component.load(ResourceManager.getFile(CocoUIDef.uijson_shop_seed_json));
		uiShopSeed.loadAllTextureAtlas(false);
		//商店种子
		uiShopSeed2=Component.load(ResourceManager.getFile(CocoUIDef.uijson_shop_seed02_json));
		uiShopSeed2.loadAllTextureAtlas(false);
		uiShopStone=Component.load(ResourceManager.getFile(CocoUIDef.uijson_shop_seed03_json));
		uiShopStone.loadAllTextureAtlas(false);
		
		//出售ui资源
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_sellTexture_atlas);
		//分享资源
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		//菜园UI资源
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_farmTexture_atlas);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if(reward != null){
			reward.onKeyUp(keyCode, event);
			return false;
		}
		if(rewardStone != null){
			rewardStone.onKeyUp(keyCode, event);
			return false;
		}
		
		if (isLuckDraw) {
			return false;
		}
		
		//返回键
		if(keyCode==4 && !Jiaoxue.instance().isjiaoxue()){
			// Back closes the seed panel first, then the stone panel, and only leaves the farm
			// when neither is open. The stone flag itself is cleared later in run, once its slide
			// reaches status 0.
			if (isShopSeed) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				isShopSeed = false;
				shopSeedMove2.changeStatus();
			} else if (isShopStone) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				shopStoneMove.changeStatus();
			} else {
				// 播放按钮音效
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				
				//关闭当前界面,重载下一个主循环界面
				GameManager.ChangeModule(null);
				if(enterType==DAXUANGUAN){
					GameManager.ResetToRunModule(new UI_xuanguan_da());
				}else if(enterType==XIAOXUANGUAN){
					GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
				}else{
					GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
				}
			}
			ad5.reset();
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (reward != null) {
			reward.onTouchEvent(event);
			return;
		}
		if(rewardStone != null){
			rewardStone.onTouchEvent(event);
			return;
		}
		
		if (isLuckDraw) {
			return;
		}
		
		ad5.reset();
		
		// During tutorial step 3, before step 4/0, a release opens the tutorial reward screen and
		// every other touch is swallowed.
		if (Jiaoxue.instance().isjiaoxue() && Jiaoxue.instance().isbegin(3) && !Jiaoxue.instance().isbegin(4,0)){
			if(event.getAction()==1){
				GameManager.forbidModule(new UI_JiaoxueTakeReward(this));
			}
			return;
		}
		System.out.println(event.getX());
		System.out.println(event.getY());
		
		//拖动翻页
		if (event.getPointerCount() == 0) {
			// Actions 0, 1 and 2 are handled as press, release and drag. A drag cancels the
			// pressed state of every tile. When the drag has turned into a page slide, the event
			// goes no further.
			if (event.getAction() == 0) {
				tuodong.onDown((int) event.getX());
			} else if (event.getAction() == 1) {
				tuodong.onUP((int) event.getX());
				setPage(tuodong.page);
			} else if (event.getAction() == 2) {
				tuodong.onMove((int) event.getX());

				for (int i = 0; i < landList.size(); i++) {
					landList.get(i).setPressing(false, event);
				}
			}
			if(tuodong.effect){
				return;
			}
		}
		
		// An open shop panel takes the touch exclusively, so tiles and page dots underneath do not
		// react.
		if(isShopSeed || isShopStone){
			if(isShopSeed) {
				uiShopSeed2.onTouchEvent(event);
			}else if(isShopStone){
				uiShopStone.onTouchEvent(event);
			}
			return;
		}
		
		for (int i = 0; i < landList.size(); i++) {
			landList.get(i).onTouchEvent(event);
		}
		
		for (int i = 0; i < landPageButtons.size(); i++) {
			landPageButtons.get(i).onTouchEvent(event);
		}
		farmUi.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		
		if (event.isUiACTION_UP(ui, UIStr.json_farm01_Button_seedshop)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			System.out.println("种子商店");
			isShopSeed = true;
			getSeedeEffect.start();
			shopSeedMove2.changeStatus();
			return;
		} else if (event.isUiACTION_UP(ui, UIStr.json_farm01_Button_ripe02)) {
			System.out.println("一键成熟");
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_Grow02());
			return;
		} else if (event.isUiACTION_UP(ui, "zhengli_button")) {
			System.out.println("排序");
			sortLandArray();
			initLandList();
			GameData.getInstance().save();
		
				
		} else if (event.isUiACTION_UP(ui, "farmp01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (GameData.isFreeTime1 == 1) {
				GameManager.forbidModule(new UI_free_tishi2(0));
			}else {
				GameManager.forbidModule(new UI_free_tishi2(2));
			}
			return;
		} else if (event.isUiACTION_UP(ui, "farmp02")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (GameData.isFreeTime2 == 1) {
				GameManager.forbidModule(new UI_free_tishi2(1));
			}else {
				GameManager.forbidModule(new UI_free_tishi2(2));
			}
			return;
		} else if (event.startWithUiACTION_UP(ui, pageButtonStr)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Jumps straight to the tapped page by moving the drag offset to that page's stop,
			// with no slide.
			int id = Integer.parseInt(ui.getName().substring(pageButtonStr.length()));
			tuodong.page = id;
			tuodong.x = tuodong.jiedian[tuodong.page];
			setPage(tuodong.page);
			return;
		} else if (event.startWithUiACTION_UP(ui, "landBg")) { //收获或种植
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			// Names of landBg, lock, unlock, water and coin items end in the land id 0..29. An
			// empty land opens sowing and a ripe land opens the harvest view; a growing land leads
			// the farm tutorial on to its water drop.
			int id = Integer.parseInt(ui.getName().substring("landBg".length()));
			// A growing land with remaining time points the farm tutorial at its water drop. The
			// next test only opens sowing for an empty land.
			if (GameData.player_beibao[id][0] > 0)
				Jiaoxue.instance().next(4, 7, landList.get(id).getWaterButton());
			if (GameData.player_beibao[id][0] == -1) {
				//进入种植界面
				GameManager.forbidModule(new UI_Farm_sowseeds(this, id));
				curLandId=id;
			}else {
				if (GameData.player_beibao[id][0] == 0) {
					//进入收获界面
					landList.get(id).setNewVisible(false);
					GameManager.ChangeModule(new UI_Farm_chakan(this, id));
					curLandId=id;
				}
			}
			return;
		} else if(event.isUiACTION_UP(ui, "illu_button")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_illustration());
			return;
		} else if (event.startWithUiACTION_UP(ui, "lock")) {
			//锁的事件
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			// Only the land at curLockId reacts. The first tap shows its gem price from
			// getPriceOFunlockLand, and the next tap hides it again.
			int id = Integer.parseInt(ui.getName().substring("lock".length()));
			
			//得到菜地按钮
			if (id == curLockId) {
				if (landList.get(id).locked==false) {
					landList.get(id).locked=true;
					//解锁菜地需要钻石数量
					landList.get(id).numLableAtlas.setNumber(String.valueOf(getPriceOFunlockLand(id)));
				} else {
					landList.get(id).locked=false;
				}
				landList.get(id).setLockVisable();
			}
			return;
		} else if (event.startWithUiACTION_UP(ui, "unlock")) {
			//解锁的事件
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			int id = Integer.parseInt(ui.getName().substring("unlock".length()));
			// The gem balance is checked before the id is compared with curLockId, but gems are
			// only spent when the id matches. Example: unlocking land 5 costs priceUnlockLand[2] =
			// 15 gems and moves the lock to land 6. After land 29 the lock index becomes -1.
			int price=getPriceOFunlockLand(id);
			if (GameData.getgem()>=price) {
				if (curLockId==id) {
					GameData.addgem(-price,false);
					landList.get(id).lockBtn.setVisible(false);
					GameData.player_beibao[id][0]=-1;
					//解锁完毕,检查是否需要更改锁的状态
					curLockId += 1;
					if (curLockId<30) {
						landList.get(curLockId).setLandStatusAtlasRegion(landLockAtlasRegion);
					}else{
						curLockId=-1;
					}
					{
						String[] value={"item=TuDiJieSuo"};
						Platform.platform.collectUserData("propUsed",value);
					}
					//埋点
					GameData.mandi(15, "KaiQiXinTuDi");
					GameData.getInstance().save();
				}
			}else{
				GameManager.forbidModule(new UI_noEnoughDiamond());
			}
			//锁解锁完毕
			landList.get(id).locked=false;
			landList.get(id).setLockVisable();
		} else	if (event.startWithUiACTION_UP(ui, "water")) {
			//对水滴的点击事件
			int id = Integer.parseInt(ui.getName().substring("water".length()));			
			Jiaoxue.instance().next(4, 8, null);
			//需要价格
			int price=getPriceByTime((int)landList.get(id).getTime());
		
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			GameManager.forbidModule(new UI_Grow01(this,id,price));
			curLandId=id;
			return;
		}else if(event.isUiACTION_UP(ui, "allget_button")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			long time = System.currentTimeMillis();
			// Collects from each land whose ripe time is set and at least 300 s old. Resetting the
			// ripe time to now drops any part-block. For example, at 1000 s three blocks are paid
			// and the other 100 s are lost.
			for (int i = 0; i < GameData.player_time_ripe.length; i++) {
				if (GameData.player_time_ripe[i]>-1 && (time - GameData.player_time_ripe[i])/1000 >= 300) {
					int money= getMoney(i,time);
					GameData.player_time_ripe[i]=time;
					GameData.player_coinNum[i] += money;
					int zhi=getStars(i);
					// Reaching the cap resets the stored total to 0, so the next cycle starts from
					// an empty store. Example: a 2-star land at 1400 that collects 40 reaches 1440
					// and resets.
					if (GameData.player_coinNum[i] >= coinUpperLimit[zhi-1]) {
						GameData.player_coinNum[i] = 0;
					}
					landList.get(i).setCoinNum(money);
					landList.get(i).setImgCoinVisible(true);
					landList.get(i).setIsAding(true);
					GameData.addmoney(money,false);
				}
			}
			GameData.getInstance().save();
		} else if (event.startWithUiACTION_UP(ui, "coin")) {
			// Same payout as collect-all for one land, without the 300-second test here.
			// updateLandCoi only makes the coin touchable once the 300 seconds have passed.
			int id = Integer.parseInt(ui.getName().substring("coin".length()));
			
			long time = System.currentTimeMillis();
			int money = getMoney(id,time);
			GameData.player_time_ripe[id]=time;
			int zhi = getStars(id);

	
			GameData.player_coinNum[id] += money;
			if (GameData.player_coinNum[id] >= coinUpperLimit[zhi-1]) {
				GameData.player_coinNum[id] = 0;
			}
			landList.get(id).setCoinNum(money);
			landList.get(id).setImgCoinVisible(true);
			landList.get(id).setIsAding(true);	
			GameData.addmoney(money,false);
			GameData.mandi(32, "HuoQuMianFeiJinBi");
			GameData.getInstance().save();
		}else if(event.isUiACTION_UP(ui, "seed_close")){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			shopSeedMove2.changeStatus();
		}else if(event.isUiACTION_UP(ui, "seed_close3")){
			shopStoneMove.changeStatus();
		}else if(event.isUiACTION_UP(ui, UIStr.json_shop_seed_Button_buy01)){
			//铜雀已经超过999，则不能购买
			if (GameData.getItemNum(SEEDIDOFBRASS) >= 999) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				return;
			}
			if (GameData.getmoney() < PRICESEEDOFBRASS) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_noEnoughCion());
			}else{
				//金币音效
				AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);

				GameData.addmoney(-PRICESEEDOFBRASS,false);
				GameData.addItem(SEEDIDOFBRASS, 1,false);
				numSeedOfBrass.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFBRASS)));
				if (GameData.getItemNum(SEEDIDOFBRASS) < 10) numSeedOfBrass.setX(seed4X);
				else numSeedOfBrass.setX(seed1X);				
				String[] value={"item="+GameData.GameItemName[SEEDIDOFBRASS]};
				Platform.platform.collectUserData("purchaseMadeShop",value);
				GameData.getInstance().save();
			}
		}else if(event.isUiACTION_UP(ui, UIStr.json_shop_seed_Button_buy02)){
			if (GameData.getItemNum(SEEDIDOFSLIVER) >= 999) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				return;
			}
			if (GameData.getmoney() < PRICESEEDOFSLIVER) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_noEnoughCion());
			}else {
				AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);

				GameData.addmoney(-PRICESEEDOFSLIVER,false);
				GameData.addItem(SEEDIDOFSLIVER, 1,false);
				numSeedOfSilver.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFSLIVER)));
				if (GameData.getItemNum(SEEDIDOFSLIVER) < 10) {
					numSeedOfSilver.setX(seed5X);
				}else {
					numSeedOfSilver.setX(seed2X);
				}
				String[] value={"item="+GameData.GameItemName[SEEDIDOFSLIVER]};
				Platform.platform.collectUserData("purchaseMadeShop",value);
				GameData.getInstance().save();
			}
		}else if(event.isUiACTION_UP(ui, UIStr.json_shop_seed_Button_buy03)){
			if (GameData.getItemNum(SEEDIDOFGOLD) >= 999) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				return;
			}
			// This button checks and spends gems, not coins, and shows the not-enough-diamonds
			// screen when short.
			if (GameData.getgem() < PRICESEEDOFGOLD) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_noEnoughDiamond());
			}else{
				AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);

				GameData.addgem(-PRICESEEDOFGOLD,false);
				GameData.addItem(SEEDIDOFGOLD, 1,false);
				numSeedOfGold.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFGOLD)));
				if (GameData.getItemNum(SEEDIDOFGOLD) < 10) {
					numSeedOfGold.setX(seed6X);
				}else {
					numSeedOfGold.setX(seed3X);
				}
				String[] value={"item="+GameData.GameItemName[SEEDIDOFGOLD]};
				Platform.platform.collectUserData("purchaseMadeShop",value);
				GameData.getInstance().save();
			}
		}else if(event.isUiACTION_UP(ui, UIStr.json_farm01_farm_button_back)){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			
			GameManager.ChangeModule(null);
			if(enterType==DAXUANGUAN){
				GameManager.ResetToRunModule(new UI_xuanguan_da());
			}else if(enterType==XIAOXUANGUAN){
				GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
			}else{
				GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka)));
			}
			Jiaoxue.instance().next(4,18,null);
		}else if(event.isUiACTION_UP(ui, UIStr.json_public_name_button_addcoin)){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chongzhi(0));
			return;
		}else if(event.isUiACTION_UP(ui, UIStr.json_public_name_button_adddiamand)){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chongzhi(1));
			return;
		}else if(event.isUiACTION_UP(ui, "Button_tree")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Adds one to task counter 2 before opening the lucky tree screen.
			GameData.setrenwu(2,GameData.getrenwu(2)+1,true);
			GameManager.forbidModule(new UI_luckyTree());
			return;
		}else if(event.isUiACTION_UP(ui, "arming_button_change")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_EquipMent_Player(UI_EquipMent_Player.FARM));
			return;
		}
		 /*
		  * 种子按钮点击事件
		  */
		else if(event.startWithUiACTION_UP(ui, "button_buy0")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
			// The digit after "button_buy0" selects the price. Buttons 3 and 4 are checked against
			// gems and 1 and 2 against coins. This handler only starts the gourd animation; run
			// builds UI_farmSeedReward with the number minus one when the animation completes.
			btnSeedIndex=Integer.parseInt(ui.getName().substring("button_buy0".length()));
			
			getSeedeEffect.start();

			isGetingSeed = true;

			for (int i = 1; i <= 4; i++) {
				if(btnSeedIndex==i){
					if (i>2) {
						if(GameData.getgem()>=price[i-1]){
							setSpineAction();
						}else{
							GameManager.forbidModule(new UI_noEnoughDiamond());
						}
						break;
					}
					if (GameData.getmoney()>=price[i-1]) {
						setSpineAction();
					}else{
						GameManager.forbidModule(new UI_noEnoughCion());
					}
					break;
				}
			}
			return;
		}
		else if(event.isUiACTION_UP(ui, "Button_seedshop2")){
			isShopStone=true;
			getSeedeEffect.start();
			 shopStoneMove.changeStatus();
		}
		//魂石抽取的点击事件
		else if(event.startWithUiACTION_UP(ui, "button3_buy0")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Cutting the shorter "button_buy0" prefix off names such as "button3_buy03" leaves
			// "03", which parses to 3. Button 3 costs 300 gems and any other number costs 2780,
			// paid before the animation starts.
			btnSeedIndex=Integer.parseInt(ui.getName().substring("button_buy0".length()));
		
			int price=2780;
			if (btnSeedIndex==3) {
				price=300;
			}
			if (GameData.getgem()>=price) {
				GameData.addgem(-price,false);
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

				getSeedeEffect.start();
				setSpineAction();
				//购买统计埋点
				if(btnSeedIndex==3){

					String[] value={"IAP=魂石1抽"};
					Platform.platform.collectUserData("GouMaiJiFei",value);
	
					{
						String[] value1={"HunShi1Chou"};
						Platform.platform.collectUserData("GongNengChuFa",value1);
					}
				}else{

					String[] value={"IAP=魂石10抽"};
					Platform.platform.collectUserData("GouMaiJiFei",value);
	
					{
						String[] value1={"HunShi10Chou"};
						Platform.platform.collectUserData("GongNengChuFa",value1);
					}
					
				}
			}else{
				GameManager.forbidModule(new UI_noEnoughDiamond());
			}
		} 
	}
	
	/**
	 * Marks the row ripe and records the vegetable in the illustration book.
	 */
	public void updateGameDate(int position){
		GameData.player_beibao[position][0]=0;
		GameData.setTujianVegs(GameData.getVegID(position));
	}
	
	/**
	 * Adds one block of coins for the land's star count and resets the total to 0 once it reaches
	 * the cap. Stars are always 1 to 4, so the loop always matches.
	 */
	public void updateCoinNum(int landId){
		int zhi=getStars(landId);
		
		for (int i = 1; i <= 4; i++) {
			if(zhi==i){
				GameData.player_coinNum[landId]+=coinNumPreMin[i-1];
				if (GameData.player_coinNum[landId]>=coinUpperLimit[i-1]) {
					ReSetLandCoins(landId);
				}
				break;
			}
			
		}
		GameData.getInstance().save();
	}
	/**
	 * First applies any result from a child screen, then does one tick when at least a second has
	 * passed since the last one. Frames inside the same second only refresh ripe tiles.
	 */
	public void updateTime(){
		updatelandlist();
		curTime=System.currentTimeMillis();
		long tempTime=(curTime-time)/1000;
		if(tempTime>0){
			time=curTime;
			long now ;
			long zhiwuZhuangtai;
			for (int i = 0; i < landList.size(); i++) {
				UI_Farm_land farm_land = landList.get(i);
				if(GameData.player_beibao[i][0]>0){
					// For a growing row the countdown is recomputed from the wall clock each tick.
					// The shared step below then takes one more second off the tile's display.
					now=Math.abs(curTime-GameData.player_time[i])/1000;
					zhiwuZhuangtai=now-GameData.player_beibao[i][0];
					if (zhiwuZhuangtai < 0) {						
						farm_land.setTime(Math.abs(zhiwuZhuangtai));
					}else{
						farm_land.setTime(0);
						GameData.player_beibao[i][0]=0;
						GameData.setTujianVegs(GameData.getVegID(i));
						GameData.player_time_ripe[i]=curTime;
						GameData.player_time[i]=-2;
						AudioUtil.PlaySound(AudioDef.Sound_matrue_ogg);
						landEffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
						landEffect.setPosition(farm_land.getLandX(),farm_land.getLandY());
						farm_land.setNewVisible(true);
					}
				}
				if(farm_land.getTime()>0){
					farm_land.setTime(farm_land.getTime() -1);
					farm_land.SetHMS();
					farm_land.updateTime();
					// Switches the image at the halfway point of the total. With a 600 s total,
					// 400 s left gives grow01 and 200 s left gives grow02. The status flags keep
					// each image from being set again on every tick.
					if(farm_land.getTime() >= GameData.player_beibao[i][0]/2){
						if (farm_land.isVegstatus1()==false) {
							farm_land.setVegAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.farm_grow01_png), false);
							farm_land.setVegstatus1(true);
						}
					}else if(farm_land.getTime()>0 &&  farm_land.getTime() < GameData.player_beibao[i][0]/2){
						if (farm_land.isVegstatus2()==false) {
							farm_land.setVegAtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.farm_grow02_png), false);
							farm_land.setVegstatus2(true);
						}
					}
					// The tile's own countdown reaching 0 ripens the land the same way as the
					// wall-clock check: the row is marked ripe, the coin timer starts now, a sound
					// and effect play, and the data is saved.
					if(farm_land.getTime() ==0){
						//成熟
						farm_land.setVegAtlasRegion(Vegetable.getVeg(i), true);
						if(farm_land.isVegstatus1()){
							farm_land.setVegstatus1(false);
						}
						if(farm_land.isVegstatus2()){
							farm_land.setVegstatus2(false);
						}
						GameData.player_beibao[i][0]=0;
						GameData.setTujianVegs(GameData.getVegID(i));
						GameData.player_time[i]=-2;
						GameData.player_time_ripe[i]=curTime;
						farm_land.setLandPaling(getPalingBySkills(GameData.player_beibao[i]));
						AudioUtil.PlaySound(AudioDef.Sound_matrue_ogg);
						landEffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
						landEffect.setPosition(farm_land.getLandX(),farm_land.getLandY());
						farm_land.setNewVisible(true);
						farm_land.setLandPalingVisible(true);  //铭牌
						farm_land.setVisable(false);
						farm_land.setBtnVisable(false);
					
						GameData.getInstance().save();
					}
				}
				
			}
		}else{
			for (int i = 0; i < landList.size(); i++) {
				UI_Farm_land farm_land = landList.get(i);
				if(farm_land.getTime() ==0){
						farm_land.setVegAtlasRegion(Vegetable.getVeg(i), true);
						if(farm_land.isVegstatus1()){
							farm_land.setVegstatus1(false);
						}
						if(farm_land.isVegstatus2()){
							farm_land.setVegstatus2(false);
						}
						farm_land.setLandPaling(getPalingBySkills(GameData.player_beibao[i]));
						farm_land.setLandPalingVisible(true);
						farm_land.setVisable(false);
						farm_land.setBtnVisable(false);
						// The first line-up slot that matches shows the equipped badge and hides
						// the new badge; every slot checked before a match clears the badge.
						for (int j = 0; j < GameData.player.length; j++) {
							
							if(GameData.player[j] == farm_land.landId){
								farm_land.setEquipedVisible(true);
								if(farm_land.newIsVisible()){
									farm_land.setNewVisible(false);
								}
								break;
							}else{
								farm_land.setEquipedVisible(false);
							}
							
						}
						// State 3 on a ripe tile hides its new badge, resets the state to -1 and
						// saves.
						if(GameData.landOperateState[i] == 3){
							if(farm_land.newIsVisible()){
								farm_land.setNewVisible(false);
							}
							GameData.landOperateState[i] = -1;
							GameData.getInstance().save();
						}
					
					
				}
				
			}
		}
		updateFreeTime();
	}
	
	@Override
	public void run() {
		if(++adFrame==2)
			Ad.showAd(2);
		
		ad5.show();
		
		((CCLabelAtlas)farmUi.getComponent("fpnum01")).setNumber(""+GameData.freeshengji);
		AudioUtil.PlayMusic(AudioDef.Music_farm_ogg);
		//显示新的地名弹出
		if(newdi){
			newdi=false;
			GameManager.forbidModule(new UI_Farm_TISHI());
		}
		
		// The gourd effect follows the animation's "box" rectangle and restarts whenever it
		// completes, so it loops while a panel is open.
		if (isShopSeed) {
			x = seedSpine.getRect("box").getX();
			y = seedSpine.getRect("box").getY();
			getSeedeEffect.setPosition(x, y);
			ParticleUtil.update(getSeedeEffect);
			if (getSeedeEffect.isComplete()) {
				getSeedeEffect.start();
			}
		}
		if (isShopStone) {
			x = seedSpine.getRect("box").getX();
			y = seedSpine.getRect("box").getY();
			getSeedeEffect.setPosition(x, y);
			ParticleUtil.update(getSeedeEffect);
			if (getSeedeEffect.isComplete()) {
				getSeedeEffect.start();
			}
		}
		
		ParticleUtil.update(btnPe[0]);
		ParticleUtil.update(btnPe[1]);
		tuodong.run();
		
		// The left arrow is hidden on page 0 and the right arrow on page 4; middle pages show
		// both.
		if (tuodong.getpage()==0) {
			arrowLeft.setVisible(false);
			arrowRight.setVisible(true);
		}else if (tuodong.getpage()==4) {
			arrowLeft.setVisible(true);
			arrowRight.setVisible(false);
		} else {
			arrowLeft.setVisible(true);
			arrowRight.setVisible(true);
		}
		//刷新时间
		updateTime();
		
		if(isShopSeed) {
			shopSeedMove2.updateStatus();
		}
		if(isShopStone){
			shopStoneMove.updateStatus();
		}
		// A panel slide that returns to status 0 means it has closed, so its open flag is cleared.
		if(shopSeedMove2.mm_status==0){
			isShopSeed=false;
		}
		if(shopStoneMove.mm_status==0){
			isShopStone=false;
		}
		
		updateMoney();
		updateSeedNum();
		if (landEffect!=null) {
			ParticleUtil.update(landEffect);
		}
		if (peTreEffect!=null) {
			ParticleUtil.update(peTreEffect);
		}
		for (int i = 0; i < peall.length; i++) {
			if (peall[i] != null) {
				ParticleUtil.update(peall[i]);
			}
		}
		// The ripen-all button stays visible while any land is growing.
		for(int i=0;i<GameData.player_beibao.length;i++){
			if(GameData.player_beibao[i][0] > 0){
				btnyijianchengshu.setVisible(true);
				break;
			}
		}
		if (Platform.platform.isShareEnable()) {
			for (int i=0;i<GameData.player_beibao.length;i++){
			// Opens the share screen once, the first time a ripe land has quality 3 while share
			// flag 0 is set; the flag is then cleared.
			if(GameData.player_beibao[i][0] == 0 && GameData.isfenxiang[0] && GameData.getPlaypinzhi(i)==3){
				GameData.isfenxiang[0] = false;
				GameManager.forbidModule(new UI_share(0));	
			}
			}
			
		}
		
		int count = 0;
		// count reaches the row count only when no land is growing, and the ripen-all button is
		// hidden then.
		for(int i = 0;i<GameData.player_beibao.length;i++){
			if(GameData.player_beibao[i][0] > 0){
				break;
			}else{
				count += 1;
			}
			if(count == GameData.player_beibao.length){
				btnyijianchengshu.setVisible(false);
				count = 0;
			}
			
		}
		if(showShopseed){
			isShopSeed=true;
			shopSeedMove2.changeStatus();
			showShopseed = false;
		}

		updateTreeUnlockPlay();

		if(UI_luckyTree.reachTime()){
			updateTreeflushTime();
		}
		
		//地里冒出金币的效果
		updateLandCoin();
		
		if(getAllBtnVisible()) {
			farmUi.getComponent("allget_button").setVisible(true);
		}else{
			farmUi.getComponent("allget_button").setVisible(false);
		}
		
		
		// When the magic animation finishes, the gourd goes back to shaking and a seed reward is
		// built with the button number minus one. The stone panel below passes the number as it
		// is. On pads the gourd is drawn 35·f_zoom lower.
		if(isShopSeed) {
			if (isLuckDraw) {
				if (seedSpine.isComplete()) {
					isLuckDraw=false;
					seedSpine.setAction(SpineDef.PC_Gourddraw_shaking,false,null);
					reward = new UI_farmSeedReward(btnSeedIndex - 1,this);
					reward.initialize();
					
				}
			}
			if(GameData.ispad()){
				seedSpine.update(GameConfig.SW/2,GameConfig.SH/2+GameConfig.SH/20-35*GameConfig.f_zoom, 1.0f, 1.0f, 1.0f, false, false,null);
			}else{
				seedSpine.update(GameConfig.SW/2,GameConfig.SH/2+GameConfig.SH/20, 1.0f, 1.0f, 1.0f, false, false,null);
			}
			if (reward!=null) {
				reward.run();
			}
		}
		
		if(isShopStone) {
			if (isLuckDraw) {
				if (seedSpine.isComplete()) {
					isLuckDraw=false;
					seedSpine.setAction(SpineDef.PC_Gourddraw_shaking,false,null);
					rewardStone = new UI_farmStoneReward(btnSeedIndex,this);
					rewardStone.initialize();
				}
			}
			if(GameData.ispad()){
				seedSpine.update(GameConfig.SW/2,GameConfig.SH/2+GameConfig.SH/20-35*GameConfig.f_zoom, 1.0f, 1.0f, 1.0f, false, false,null);
			}else{
				seedSpine.update(GameConfig.SW/2,GameConfig.SH/2+GameConfig.SH/20, 1.0f, 1.0f, 1.0f, false, false,null);
			}
			if (rewardStone!=null) {
				rewardStone.run();
			}
		}
		
		
	}

	public void shouhuoCoin(long time,int landId) {
	}
	
	/**更新点击金币的时间*/
	public void updateLandCoi(int landId){
		UI_Farm_land farm_land = landList.get(landId);
		if (farm_land.getTime() == 0) {
			int zhi = getStars(landId);
			for (int i = 1; i <= 4; i++) {
				if(zhi==i){
					int time = (int) ((System.currentTimeMillis()-GameData.player_time_ripe[landId])/1000);
					if (time >= 300) {
						farm_land.setSpineCoin();
						farm_land.setbtnCoinSpine();
						farm_land.setTouch(true);
						farm_land.updateCoin();
					}else {
						farm_land.setSpineCoinNull();
					}
					break;
				}
			}
		}
	}
	
	/**更新金币钻石数量显示*/
	public void updateMoney()
	{
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
	}


	/**刷新幸运树特效*/
	void updateTreeflushTime() {
		// Restarts the tree effect whenever it completes, so it loops at the centre of the tree
		// button while the tree timer is reached.
		if(treeFlusheffect.isComplete()){
			treeFlusheffect.setPosition(tree_imageButton.getX()+tree_imageButton.getWidth()/2,tree_imageButton.getY()+tree_imageButton.getHeight()/2);
			treeFlusheffect.start();
		}else{
			treeFlusheffect.setPosition(tree_imageButton.getX()+tree_imageButton.getWidth()/2,tree_imageButton.getY()+tree_imageButton.getHeight()/2);
			ParticleUtil.update(treeFlusheffect);
		}
	}

	/**
	 * 根据土地操作状态刷新土地列表
	 */
	public void updatelandlist() {
		if(curLandId > -1 && GameData.landOperateState[curLandId] == 0){
			landList.get(curLandId).setTime(GameData.player_beibao[curLandId][0]);
			landList.get(curLandId).SetHMS();
			landList.get(curLandId).setVisable(true);
			landList.get(curLandId).setBtnVisable(true);
			GameData.landOperateState[curLandId] = -1;
			GameData.getInstance().save();
			resetCurId();

		}else if(curLandId > -1 && GameData.landOperateState[curLandId] == 1){
			//成熟数据
			UI_Farm_land farm_land =landList.get(curLandId);
			GameData.landOperateState[curLandId] = -1;
			//去掉的时间，为加速计时
			int	n = 0;
			// Finds the baoshiTime bracket that the remaining seconds fell into, with the values
			// treated as minutes by the ×60. n is the upper index u where the time lies in
			// (baoshiTime[u-1]·60, baoshiTime[u]·60], and it stays 0 if there is no match.
			for (int u = 0; u < GameData.baoshiTime.length; u++) {
				int m = u-1;
				if(m >= 0 && farm_land.getTime() > GameData.baoshiTime[m]*60 && farm_land.getTime() <= GameData.baoshiTime[u]*60){
					n = u;
				}
			}
			
			{
				String[] value={"time="+n};
				Platform.platform.collectUserData("timeSaver",value);
			}
			//宝石加速埋点
			GameData.mandi(12, "BaoShiJiaSu");
			GameData.player_time[curLandId]=-2;
			AudioUtil.PlaySound(AudioDef.Sound_matrue_ogg);
			GameData.player_beibao[curLandId][0]=0;
			GameData.player_time_ripe[curLandId]=System.currentTimeMillis();
			GameData.setTujianVegs(GameData.getVegID(curLandId));
			landEffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
			landEffect.setPosition(farm_land.getLandX(),farm_land.getLandY());
			farm_land.setTime(0);
			farm_land.setNewVisible(true);
			GameData.getInstance().save();
			resetCurId();
		}else if(curLandId > -1 && GameData.landOperateState[curLandId] == 2){
			//状态2时不做处理
		}else if(curLandId > -1 && GameData.landOperateState[curLandId] == 3){
			landList.get(curLandId).setTime(-1);
			landList.get(curLandId).setVegAtlasRegion(null, true);
			landList.get(curLandId).setLandPalingVisible(false);//铭牌去掉
			landList.get(curLandId).setNewVisible(false);//光效去掉
			landList.get(curLandId).setCoinVisible(false);  //金币去掉
			GameData.player_time[curLandId]=-1;
			GameData.player_time_ripe[curLandId]=-1;
			GameData.player_coinNum[curLandId] = 0;
			GameData.getInstance().save();
			resetCurId();
		}else if (GameData.ischengshu==true) {
			long curTime=System.currentTimeMillis();
			
			for (int i = 0; i < landList.size(); i++) {
				UI_Farm_land farm_land =landList.get(i);
				//成熟数据
				if(farm_land.getTime()>0){
					farm_land.setTime(0);
					// Each ripened land gets its own effect in peall at its index, so many lands
					// can show the effect at once.
					peall[i] = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
					peall[i].setPosition(farm_land.getLandX(),farm_land.getLandY());
					farm_land.setNewVisible(true);
					GameData.player_beibao[i][0]=0;
					GameData.player_time_ripe[i]=curTime;
					GameData.setTujianVegs(GameData.getVegID(i));
					AudioUtil.PlaySound(AudioDef.Sound_matrue_ogg);
					GameData.player_time[i]=-2;
				}
			
				
			}
			GameData.ischengshu =false;
			GameData.getInstance().save();
		
		}
	}
	
	/**
	 * Clamps the page to 0..4, so a request for page 7 shows page 4, then highlights only that
	 * dot.
	 */
	public void setPage(int page) {
		//限定页码范围
		if (page < 0) {
			page = 0;
		} else if (page > landPageButtons.size() - 1) {
			page = landPageButtons.size() - 1;
		}
		curPage = page;
		for (int i = 0; i < landPageButtons.size(); i++) {
			if(i != page){
				landPageButtons.get(i).setAlpha(0.5f);
			}
			else{
				landPageButtons.get(i).setAlpha(1.0f);
			}
		}
	}
	
	//设置状态
	public void setSpineAction(){
		// Ignores repeat calls while a draw is already running, so a second tap cannot restart the
		// animation or start another draw.
		if(!isLuckDraw){
			seedSpine.setAction((SpineDef.PC_Gourddraw_magic), false, null);
			isLuckDraw=true;
			showBlack=true;
		}
	}
	
	/**
	 * Once tutorial 5 has begun, it shows the two free buttons and sets each to ready or counting
	 * down. A timer is ready when its start time is negative or its period has passed. Example: a
	 * 600000 ms period with 125000 ms elapsed leaves 475 s, shown as "07" minutes and "55"
	 * seconds.
	 */
	public void updateFreeTime(){
		if (Jiaoxue.instance().isbegin(5)) {
			((CCButton)farmUi.getComponent("farmp01")).setVisible(true);
			((CCButton)farmUi.getComponent("farmp02")).setVisible(true);
			long time = System.currentTimeMillis();
			if (GameData.FreeTime1 < 0 || time - GameData.FreeTime1 >= GameData.FreeTime1_num) {
				GameData.isFreeTime1=1;
				((CCImageView)farmUi.getComponent("fptext01")).setVisible(true);
				((CCImageView)farmUi.getComponent("time01")).setVisible(false);
			}else {
				int t1 = (int) (GameData.FreeTime1_num-(time - GameData.FreeTime1) )/1000/60;
				int t2 = (int) ((GameData.FreeTime1_num-(time - GameData.FreeTime1) )/1000)%60;
				GameData.isFreeTime1=0;
				((CCImageView)farmUi.getComponent("fptext01")).setVisible(false);
				((CCImageView)farmUi.getComponent("time01")).setVisible(true);
				((CCLabelAtlas)farmUi.getComponent("min01")).setNumber((t1<10 ? "0"+t1 : ""+t1));
				((CCLabelAtlas)farmUi.getComponent("sec01")).setNumber((t2<10 ? "0"+t2 : ""+t2));
			}
		
			if (GameData.FreeTime2 < 0 || time - GameData.FreeTime2 >= GameData.FreeTime2_num) {
				// When button 2 first becomes ready, a roll below 10 from Library2.throwDice(0,
				// 100) sets the reward id to 1, and any other roll sets it to 0. The id is kept
				// until the next countdown, so the shown seed icon does not change each frame.
				if (GameData.isFreeTime2 != 1) {
					GameData.isFreeTime2=1;
					((CCImageView)farmUi.getComponent("fptext02")).setVisible(true);
					((CCImageView)farmUi.getComponent("time02")).setVisible(false);
					if (Library2.throwDice(0, 100)<10) {
						GameData.FreeTime2_id = 1;
					}else {
						GameData.FreeTime2_id = 0;
					}
				}
				if (GameData.FreeTime2_id == 1) {
					((CCImageView)farmUi.getComponent("fpseed01")).setVisible(true);
					((CCImageView)farmUi.getComponent("fpseed")).setVisible(false);
					}else {
						((CCImageView)farmUi.getComponent("fpseed")).setVisible(true);
						((CCImageView)farmUi.getComponent("fpseed01")).setVisible(false);
					}
			}else {
				GameData.isFreeTime2=0;
				int t1 = (int) (GameData.FreeTime2_num-(time - GameData.FreeTime2) )/1000/60;
				int t2 = (int) ((GameData.FreeTime2_num-(time - GameData.FreeTime2) )/1000)%60;
				((CCImageView)farmUi.getComponent("fptext02")).setVisible(false);
				((CCImageView)farmUi.getComponent("time02")).setVisible(true);
				((CCLabelAtlas)farmUi.getComponent("min02")).setNumber((t1<10 ? "0"+t1 : ""+t1));
				((CCLabelAtlas)farmUi.getComponent("sec02")).setNumber((t2<10 ? "0"+t2 : ""+t2));
			}
		}else{
			GameData.isFreeTime1=-1;
			GameData.isFreeTime2=-1;
			((CCButton)farmUi.getComponent("farmp01")).setVisible(false);
			((CCButton)farmUi.getComponent("farmp02")).setVisible(false);
		}
		
	}

	/**
	 * Draws in layers: the farm layout, the free-button and tree effects, the tiles page by page,
	 * the page dots, any open panel with its dark backdrop and gourd, then the land effects on
	 * top.
	 */
	@Override
	public void paint() {
		farmUi.paint();
		
		if(GameData.isFreeTime1 == 1){
			ParticleUtil.draw(btnPe[0]);
		}
		if(GameData.isFreeTime2 == 1){
			ParticleUtil.draw(btnPe[1]);
		}
		if(UI_luckyTree.reachTime()){
			ParticleUtil.draw(treeFlusheffect);
		}
		int biao = 0;
		
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			// Page i starts at the drag offset plus its stop width and its spacing. The tile's own
			// x already includes i·SW, so that amount is subtracted again here.
			int x = tuodong.x + tuodong.jiange*i+biao;
			for (int j = 0; j < 6; j++) {
				if (6*i+j >= landList.size()) {
					break;
				}
				UI_Farm_land farm_land = landList.get(6*i+j);
				// A coin that is being added rises by 2·f_zoomy per frame. Once it reaches
				// 30·f_zoomy it is reset, hidden, and the adding state ends.
				if (farm_land.isAdding()) {
					if (farm_land.getOrigin() < 30*GameConfig.f_zoomy) {
						farm_land.setOrigin(2*GameConfig.f_zoomy);
					}else {
						farm_land.initOrigin();
						farm_land.setImgCoinVisible(false);
						farm_land.setIsAding(false);
					}
				}
				farm_land.paint(x-GameConfig.SW*i, 0, farm_land.getOrigin());
			}
			biao+=(int) (GameConfig.SW -10*GameConfig.f_zoom);
		}
		for (int i = 0; i <landPageButtons.size(); i++) {
			landPageButtons.get(i).paint();
		}

		if (isShopSeed) {
			//背景绘制
			DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/backAtlasRegion.getRegionWidth() + 1,(float)GameConfig.SH/backAtlasRegion.getRegionHeight() + 1, 0,false, false);
			
			uiShopSeed2.paint();
			// The gourd, its effect and the reward are drawn only when the slide has status 2.
			if(shopSeedMove2.mm_status==2){
					if(showBlack) {
						DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/rewardBackAtlasRegion.getRegionWidth() + 1,(float)GameConfig.SH/rewardBackAtlasRegion.getRegionHeight() + 1, 0,false, false);
					}
					seedSpine.draw();
					ParticleUtil.draw(getSeedeEffect);
					if (reward!=null) {
						reward.paint();
					}	
			}
		}
		if (isShopStone) {
			DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/backAtlasRegion.getRegionWidth() + 1,(float)GameConfig.SH/backAtlasRegion.getRegionHeight() + 1, 0,false, false);
			
			uiShopStone.paint();
			if(shopStoneMove.mm_status==2){
					if(showBlack) {
						DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/rewardBackAtlasRegion.getRegionWidth() + 1,(float)GameConfig.SH/rewardBackAtlasRegion.getRegionHeight() + 1, 0,false, false);
					}
					seedSpine.draw();
					ParticleUtil.draw(getSeedeEffect);
					if (rewardStone!=null) {
						rewardStone.paint();
					}	
			}
		}
		if (landEffect!=null) {
			ParticleUtil.draw(landEffect);
		}
		if (peTreEffect!=null) {
			ParticleUtil.draw(peTreEffect);
		}
		for (int i = 0; i < peall.length; i++) {
			if (peall[i] != null) {
				ParticleUtil.draw(peall[i]);
			}
		}
	}

	@Override
	public void release() {
		ResourceManager.unload(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.unload(ParticleDef.particle_SL_Upgrade_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_tree_p);
		ResourceManager.unload(ParticleDef.particle_SL_LuckyTree_00_p);
		ResourceManager.unload(ParticleDef.particle_PC_Gourd_magicEF_p);
		ResourceManager.unload(ParticleDef.particle_PC_Gourd_shakingEF_p);
		farmUi.unLoadAllTextureAtlas();
		uiShopSeed.unLoadAllTextureAtlas();
		uiShopSeed2.unLoadAllTextureAtlas();
		uiShopStone.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.unload(ParticleDef.particle_SL_LongButton_00_p);
		//卸载音效
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_gold_ogg);
		ResourceManager.unload(AudioDef.Sound_fulllevel_ogg);
		//卸载自动升级的音效
		ResourceManager.unload(AudioDef.Sound_upgrade_ogg);
		ResourceManager.unload(AudioDef.Sound_slide_ogg);
		ResourceManager.unload(AudioDef.Sound_matrue_ogg);
		//旋转动画
		SpineData.unload(SpineDef.spine_SL_Rotation_json);
		//蜜罐抽取动画
		SpineData.unload(SpineDef.spine_PC_Gourddraw_json);
		
		//出售资源
		ResourceManager.unload(CocoUIDef.cocoUI_sellTexture_atlas);
		//分享卸载
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		//农场主界面资源
		ResourceManager.unload(CocoUIDef.cocoUI_farmTexture_atlas);
	}
	
	/**
	 * Ends the tree unlock sequence on the first frame after it starts, advancing the tutorial
	 * from run.
	 */
	public void updateTreeUnlockPlay() {
		if (playUnlockTree) {
			endTreeUnlockPlay();
		}
	}
	


}
