/*
 * Runs a seven-day check-in reward screen whose progress lives in GameData statics: daymun7 counts
 * claimed days, isStartGame7 flags each claimed day, startGameDate7 holds the last claim time and
 * firstCalendar anchors the cycle. loadAssetManager must load the layout before initialize, which
 * looks up widgets and captures the current time once in getUI, then runs refresh and init to
 * reset finished cycles and choose which buttons to show. Touches route to qiandaoPrize for
 * today's claim or to buqian, paid in gems, for missed days. Both paths grant rewards from
 * GameData.dayReward7, save, and open UI_showReward7.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.Calendar;

public class UI_MRjiangli7 extends com.fentera.GameEngine.Module{
	
	/**
	 * Cycle length; day arithmetic below uses both this and a literal 7.
	 */
	private static final int COUNTE=7;
	private CCImageView[]imgItem = new CCImageView[COUNTE];
	private CCImageView[]imgItem1 = new CCImageView[COUNTE];
	public static final int TITLE=0;
	public static final int DAXUANGUAN=1;
	/**
	 * Either TITLE or DAXUANGUAN; it decides where closing the screen leads.
	 */
	private int selectIndx;
	private CCButton btnQiandao,btnBuqian,btnBuqianRmb;
	
	/**
	 * Read by run: the screen closes itself on backToMRjiangli only when this is false.
	 */
	private boolean canBuqian;
	Component ui;
	
	/**
	 * Captured once in getUI, so every day calculation in one visit uses the same instant.
	 */
	private long curCalendar;	
	/**
	 * Set only in the new-day branch of initIsBuqian; it changes the formula in initRemainingDay.
	 */
	private boolean isSameMonth;

	private CCLabelAtlas rmb1;
	private CCLabelAtlas rmb2;
	private CCImageView rmbdot01;
	/**
	 * Public static flag cleared in initialize; when another module sets it, run closes this
	 * screen.
	 */
	public static boolean backToMRjiangli;
	/**
	 * Once set, onTouchEvent no longer closes the module on touch-up after both buttons are
	 * hidden.
	 */
	boolean back;
	public UI_MRjiangli7(int dayIndx){
		selectIndx=dayIndx;
	}

	
	/**
	 * buqianCount and daymun7 rise before the index is taken, so the reward is the newly filled
	 * day's. The cost label then shows the next tier, 50, 100, then 300 gems.
	 */
	private void buqian() {
		GameData.buqianCount++;
		GameData.daymun7++;
		GameData.isStartGame7[GameData.daymun7 - 1] = true;
		updateUI();
		int index = GameData.daymun7 - 1;
		GameData.startGameDate7=curCalendar;
		getReward(index);
		String str = "time=" + GameData.buqianCount;
		String[] data ={str};
		Platform.platform.collectUserData("remark", data);
		String diamondnum="";
		if(GameData.buqianCount==0){
			diamondnum="50";
		} else if(GameData.buqianCount==1){
			diamondnum="100";
		}else {
			diamondnum="300";
		}
		((CCLabelAtlas) ui.getComponent("diamondnum")).setNumber(diamondnum);
		// Day within the cycle (interval % 7, 1-based) minus days claimed: with interval 4 and
		// daymun7 3, 5 - 3 = 2 > 0, so missed days remain and the buqian button stays up.
		if((getIntervalDays(GameData.firstCalendar, curCalendar))%7+1-GameData.daymun7>0){
			setbuqianvisable(true);
			canBuqian=true;
			ui.getComponent("dp_button_close2").setVisible(false);
		}
		else {
			canBuqian=false;
			setbuqianvisable(false);
			ui.getComponent("dp_button_close2").setVisible(true);

			}
		GameData.getInstance().save();
		GameManager.forbidModule(new UI_showReward7(GameData.dayReward7[GameData.daymun7-1]));
	}

	/**
	 * Counts whole days from the calendar day of firstCalendar (hours, minutes and seconds
	 * cleared) to curCalendar, with integer division truncating: 10:00 on day 1 to 09:00 on day 3
	 * spans 57 hours, giving 2.
	 */
	public static int getIntervalDays(long firstCalendar, long curCalendar) {
		Calendar cal2 = (Calendar) Calendar.getInstance().clone();
		cal2.setTimeInMillis(firstCalendar);
		cal2.set(cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH),
				cal2.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		return (int) ((curCalendar - cal2.getTimeInMillis()) / (1000 * 60 * 60 * 24));
	}

	public static long getServerTime() {
		return Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * True once seven or more days have passed since firstCalendar, or once GameData.daymun
	 * reaches 28.
	 */
	public static boolean isEnd() {
		long curTime = getServerTime();
		if (curTime == -1)
			return true;
		if (((UI_MRjiangli7.getIntervalDays(GameData.firstCalendar, curTime)) >= UI_MRjiangli7.COUNTE)||GameData.daymun>=28)
			return true;
		else
			return false;
	}


	/**
	 * Claims today's slot: the flag is set for the new daymun7 and startGameDate7 becomes now,
	 * which makes initIsBuqian see "same day" on the next visit.
	 */
	private void qiandaoPrize() {
		GameData.daymun7++;
		setqiandaovisable(false);
		GameData.isStartGame7[GameData.daymun7 - 1] = true;
		int index = GameData.daymun7 - 1;
		updateUI();
		if((UI_MRjiangli7.getIntervalDays(GameData.firstCalendar, curCalendar))%7+1-GameData.daymun7>0){
			setbuqianvisable(true);
			canBuqian=true;
			ui.getComponent("dp_button_close2").setVisible(false);
		}
		else {
			canBuqian=false;
			ui.getComponent("dp_button_close2").setVisible(true);			
		}
		
		byte todayDay = (byte) GameData.daymun7;
		GameData.startGameDate7=curCalendar;
		
		getReward(index);
		GameData.getInstance().save();
	}
	
	/**
	 * Each reward row is {type, amount}. Types 6, 5, 2 and 19 go to addItem, 1000 to money and
	 * 1001 to gems; other types grant nothing.
	 */
	public void getReward(int day) {
		final int reward24[][] = GameData.dayReward7[day];
		for (int i = 0; i < reward24.length; i++) {
			int type = reward24[i][0];
			int num =  reward24[i][1];
			switch (type) {
			case 6:
			case 5:
			case 2:
			case 19:
				GameData.addItem(type, num, false);
				break;
			case 1000:
				GameData.addmoney(num, false);
				break;
			case 1001:
				GameData.addgem(num, false);
				break;
			}
		}

	}

	/**
	 * Widgets are found by the names dailyprize01..07 and dailyprize01_1..07_1.
	 */
	public void getUI() {
		for (int i = 0; i < imgItem.length; i++) {
			int index=i;
			imgItem[index] = (CCImageView)ui.getComponent("dailyprize0" + ((index)+1));
			imgItem1[index] = (CCImageView)ui.getComponent("dailyprize0" + ((index)+1)+"_1");
		}
		btnQiandao = (CCButton)ui.getComponent("button_get");
		btnBuqian = (CCButton)ui.getComponent("button_buqian");
		btnBuqianRmb = (CCButton)ui.getComponent("button_buqianrmb");
		curCalendar=getServerTime();
	}

	public void init() {
		updateUI();
		initBuqianText();
		initIsBuqian();
		initRemainingDay();
	}

	public void initBuqianText() {
		String numstr="";
		if(GameData.buqianCount==0){
			numstr="50";
		} else if(GameData.buqianCount==1){
			numstr="100";
		}else {
			numstr="300";
		}
		((CCLabelAtlas) ui.getComponent("diamondnum")).setNumber(numstr);
		btnBuqian.setVisible(false);
		btnBuqianRmb.setVisible(false);
	}

	/**
	 * On a new day the cycle resets when today's position in the cycle is below the days since the
	 * last claim. With first 10 days ago (10 % 7 = 3) and last claim 5 days ago, 3 < 5, so that
	 * claim belonged to an earlier cycle. A zero startGameDate7 maps to -1, so no reset.
	 */
	public void initIsBuqian() {
		if (getIntervalDays(GameData.startGameDate7,
				curCalendar) != 0) {
			int fristsign=getIntervalDays(GameData.firstCalendar,
					curCalendar);
			int startsign=GameData.startGameDate7==0?-1: getIntervalDays(GameData.startGameDate7,
					curCalendar);
			
			if (fristsign%(COUNTE)<startsign) {
				isSameMonth = false;
				GameData.daymun7=0;
				for (int i = 0; i < GameData.isStartGame7.length; i++) {
					GameData.isStartGame7[i] = false;
				}
				GameData.getInstance().save();
				updateUI();
			} else {
				isSameMonth = true;
			}
			setbuqianvisable(false);
			setqiandaovisable(true);
	
		} else {
			if((UI_MRjiangli7.getIntervalDays(GameData.firstCalendar, curCalendar))%7+1-GameData.daymun7>0){
				canBuqian=true;
				setbuqianvisable(true);
				setqiandaovisable(false);
				ui.getComponent("dp_button_close2").setVisible(false);
			}
			else {
				
				setbuqianvisable(false);
				setqiandaovisable(false);
				ui.getComponent("dp_button_close2").setVisible(true);

				}
		}
	}

	/**
	 * Days left in the cycle: in the same cycle, y = 3 gives 7 - 3 = 4, and a y of exactly 7 in a
	 * new cycle gives 7. lock0(i+1) is hidden when 7 - i exceeds that count, so day 4 hides lock01
	 * to lock03 and leaves the rest as loaded.
	 */
	public void initRemainingDay() {
		CCLabelAtlas daynum = (CCLabelAtlas) ui.getComponent("daynum");
		int y = getIntervalDays(GameData.firstCalendar,
				curCalendar); // 相差的天数
		int day=0;
		if (!isSameMonth) {
			day = Math.abs(UI_MRjiangli7.COUNTE -(y ))==0?7:Math.abs(7-(y)%7);
		} else {
			day = 7 - (y)%7;
		}
		daynum.setNumber(String.valueOf(day));
		CCImageView []locl=new CCImageView[6];
		for (int i = 0; i < locl.length; i++) {
			int index=i;
			locl[index] = (CCImageView)ui.getComponent("lock0" + ((index)+1));
			if(UI_MRjiangli7.COUNTE-index>day){
				locl[index].setVisible(false);
			}
		}
		
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backToMRjiangli = false;
		getUI();
		// refresh must run before init so a completed cycle is cleared before the buttons are
		// chosen.
		refresh();
		init();
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_get_ogg);

		ui=Component.load((ResourceManager.getFile(CocoUIDef.uijson_7dailyprize_json)));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		System.out.println("mr touch");
		// action 1 is touch up
		if (event.getAction() == 1&&!btnBuqian.isVisible()&&!btnQiandao.isVisible()) {
			if(back==true)return;
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent e) {
		// From TITLE, closing opens UI_xuanguan_da. From DAXUANGUAN, it only sets back and closes.
		if (e.isUiACTION_UP(ui, UIStr.json_dailyprize_dp_button_closse)){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			if (selectIndx == TITLE) {
				GameManager.ChangeModule(null);
				GameManager.forbidModule(new UI_xuanguan_da());
			} else if(selectIndx == DAXUANGUAN){
				back=true;
				GameManager.ChangeModule(null);
			}
	}else if (e.isUiACTION_UP(ui, UIStr.json_dailyprize_button_get)){
		AudioUtil.PlaySound(AudioDef.Sound_get_ogg);
		back=true;
		qiandaoPrize();
		
		String str = "day=" + GameData.daymun7;
		String[] a = { str };
		Platform.platform.collectUserData("MeiRiQianDao", a);
		GameManager.forbidModule(new UI_showReward7(GameData.dayReward7[GameData.daymun7-1]));
	}else if(e.isUiACTION_UP(ui, "button_buqianrmb")||e.isUiACTION_UP(ui, "button_buqian")){
		back=true;
		AudioUtil.PlaySound(AudioDef.Sound_get_ogg);
		// The gem tier follows buqianCount. With too few gems a notice opens, and nothing is
		// deducted or claimed.
		int gemneed=0;
		if (GameData.buqianCount == 0) {
			
			gemneed=50;
		} else if (GameData.buqianCount == 1) {
			
			gemneed=100;
		} else {
			gemneed=300;
		}
		if (GameData.getgem() < gemneed) {
			GameManager.forbidModule(new UI_noEnoughDiamond());
		} else {
			GameData.addgem(-gemneed);
			buqian();
		}
	}

	}

	public void paint() {
		ui.paint();
	}
	
	/**
	 * On a new day after all seven days were claimed, it clears the flags and count so a fresh
	 * cycle starts.
	 */
	public void refresh(){
		if (getIntervalDays(GameData.startGameDate7, curCalendar) != 0) {
			if (GameData.daymun7 == COUNTE) {
				int len = GameData.isStartGame7.length;
				for (int i = 0; i < len; i++) {
					GameData.isStartGame7[i] = false;
				}
				GameData.daymun7 = 0;
				GameData.getInstance().save();
			}
		}
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_get_ogg);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {
		// Lets another module ask this screen to close, but only while no buqian is pending.
		if(!canBuqian&&backToMRjiangli){
			backToMRjiangli=false;
			if (selectIndx == TITLE) {
				GameManager.ChangeModule(null);
				GameManager.forbidModule(new UI_xuanguan_da());
			} else {
				GameManager.ChangeModule(null);
			}
		}
	}

	/**
	 * The price tier string (0.1, then 1 while buqianCount is 2 or less, then 2) is passed to the
	 * platform. When it is enabled, a value below 1 shows the full label set with "1", otherwise
	 * only rmb02 with the whole part. When it is not enabled, index 0.5 writes "50" to rmb01.
	 */
	public void setRMbPrice(float index) {
		String str;
		if(GameData.buqianCount==0){
			str="0.1";
		}else if(GameData.buqianCount<=2){
			str="1";
		}else{
			str="2";
		}
		if (Platform.platform.isPriceEnable("" + str)) {
			rmb1 = (CCLabelAtlas) btnBuqianRmb.getComponent("rmb01");
			rmbdot01=(CCImageView)btnBuqianRmb.getComponent("rmbdot01");
			rmb2 = (CCLabelAtlas) btnBuqianRmb.getComponent("rmb02");
			if(index<1){
				rmb1.setVisible(true);
				rmbdot01.setVisible(true);
				rmb2.setVisible(true);
				rmb2.setNumber(1 + "");
			}else{
				rmb1.setVisible(false);
				rmbdot01.setVisible(false);
				rmb2.setVisible(true);
				rmb2.setNumber(((int)index) + "");
			}
			
			btnBuqian.setVisible(false);
		} else {
			rmb1.setNumber(((int) (index*100)) + "");
			btnBuqianRmb.setVisible(false);
		}
	}
	
	/**
	 * true shows the gem button and hides the rmb button, after refreshing the cost label. false
	 * hides both. dp_button_close always follows b.
	 */
	public void setbuqianvisable(boolean b) {
		if(b){
			String diamondnum="";
			if(GameData.buqianCount==0){
				diamondnum="50";
			} else if(GameData.buqianCount==1){
				diamondnum="100";
			}else {
				diamondnum="300";
			}
			((CCLabelAtlas) ui.getComponent("diamondnum")).setNumber(diamondnum);
			btnBuqian.setVisible(b);
			btnBuqianRmb.setVisible(!b);
		}
		else {
			btnBuqian.setVisible(b);
			btnBuqianRmb.setVisible(b);

			}
		ui.getComponent("dp_button_close").setVisible(b);
	
	
	}

	public void setqiandaovisable(boolean b) {
		btnQiandao.setVisible(b);
	}

	/**
	 * Days up to daymun7 show the _1 image and hide the plain one, and later days do the reverse:
	 * daymun7 3 marks days 1 to 3. On pads both images are placed at a y offset of f_zoomy * 40.
	 */
	public void updateUI() {
		int index = GameData.daymun7-1;
		for (int j = 0; j < COUNTE; j++) {
			if (j<=index) {
			ui.getComponent("dailyprize0" + (j+1)).setVisible(false);
			ui.getComponent("dailyprize0" + (j+1)+"_1").setVisible(true);
			
			if (GameData.ispad()) {
				((CCImageView) ui.getComponent("dailyprize0" + (j+1))).setWorldXY(0, GameConfig.f_zoomy* 40);
				((CCImageView) ui.getComponent("dailyprize0" + (j+1)+"_1")).setWorldXY(0, GameConfig.f_zoomy* 40);
			}
			} else  {
				ui.getComponent("dailyprize0" + (j+1)).setVisible(true);
				ui.getComponent("dailyprize0" + (j+1)+"_1").setVisible(false);
				if (GameData.ispad()){
					((CCImageView) ui.getComponent("dailyprize0" + (j+1))).setWorldXY(0, GameConfig.f_zoomy* 40);
					((CCImageView) ui.getComponent("dailyprize0" + (j+1)+"_1")).setWorldXY(0, GameConfig.f_zoomy* 40);
				}
			}
			
		}
	}
}
