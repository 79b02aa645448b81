/*
 * Forwards game analytics to the TalkingData game SDK. The single entry point, collectTG, receives
 * a name and an array of "key=value" strings, then calls the matching static method with the first
 * string. Most methods drop a fixed prefix such as "level=" to keep the value. They then send it
 * as a custom event through TalkingDataGA, as an item purchase or use through TDGAItem, as a
 * mission step through TDGAMission, or as a charge or reward through TDGAVirtualCurrency. The
 * class keeps no mutable state. Its lookup tables are static arrays indexed by numbers parsed from
 * the incoming strings.
 */
package com.fentera.technology;

import com.fentera.veggies3.BaseActivity;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so callers use the class directly and never create an instance.
 */
public class TalkingGame {

	/**
	 * Billing-point labels used by purchaseMadeIAP: the number after "IAP=" indexes this array.
	 * For example, "IAP=4" reports the element at index 4, and an index of 19 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static String[] smsname = new String[] { "130000金币", "60000金币", "20000金币",
			"258000金币", "1200宝石", "200宝石", "1888宝石", "2586宝石", "500宝石", "一键成熟","开启第二场景",
			"当月首次补签", "当月第二次补签","当月三次以上补签","缤纷钻石礼包","至尊钻石礼包","限时打折 1888宝石","限时打折 2586宝石","购买伪装恐龙5个"};
	/**
	 * Gift labels used by giftRecieved. Index 0 is an empty string, so "name=0" reports an item
	 * with an empty name; valid indices run from 0 to 8.
	 */
	static String[] giftRecieved = new String[] { "", "VIP1", "VIP2", "VIP3",
			"VIP4", "VIP5", "VIP6", "VIP7", "VIP8" };
	/**
	 * Time-range labels used by timeSaver, indexed by the number after "time=". Index 0 is empty,
	 * and indices 1 to 11 hold the ranges in rising order.
	 */
	static String[] timeSaver = new String[] { "", "0~5分钟", "5~15分钟",
			"15分钟~30分钟", "30分钟~60分钟", "60分钟~120分钟", "120分钟~240分钟",
			"240分钟~420分钟", "420分钟~660分钟", "660分钟~960分钟", "960分钟~1320分钟",
			"1320分钟~1760分钟" };
	/**
	 * Task labels used by XinmissionComplete, indexed by the number after "mission=". The last
	 * element, index 6, is an empty string.
	 */
	static String[] Complete = new String[] { "任意关卡完成5关", "升级3次蔬菜",
			"探索幸运树2次", "杀100个怪", "使用3次道具", "种植一个蔬菜", "" };

	/**
	 * Cuts the first five characters, the length of "time=", and sends the remainder as the event
	 * value. The prefix text is not compared, so any string loses its first five characters. A
	 * string shorter than five characters throws StringIndexOutOfBoundsException.
	 */
	public static void remark(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "time=".length();
		int End = str.length();
		dataMap.put("补签的次数", str.substring(Length, End));
		TalkingDataGA.onEvent("每日登陆", dataMap);
	}

	/**
	 * Drops the six characters of "level=". The LBused, TDused, YCused, HCused, MGused, WDused and
	 * LJused methods all send the same event name and differ only in the map key. The event
	 * therefore carries which vegetable was used as its key and the level as its value, e.g.
	 * "level=3" sends "3".
	 */
	public static void LBused(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "level=".length();
		int End = str.length();
		dataMap.put("萝卜", str.substring(Length, End));
		TalkingDataGA.onEvent("携带蔬菜", dataMap);
	}

	public static void TDused(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "level=".length();
		int End = str.length();
		dataMap.put("土豆", str.substring(Length, End));
		TalkingDataGA.onEvent("携带蔬菜", dataMap);
	}

	public static void YCused(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "level=".length();
		int End = str.length();
		dataMap.put("洋葱", str.substring(Length, End));
		TalkingDataGA.onEvent("携带蔬菜", dataMap);
	}

	public static void HCused(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "level=".length();
		int End = str.length();
		dataMap.put("花菜", str.substring(Length, End));
		TalkingDataGA.onEvent("携带蔬菜", dataMap);
	}

	public static void MGused(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "level=".length();
		int End = str.length();
		dataMap.put("蘑菇", str.substring(Length, End));
		TalkingDataGA.onEvent("携带蔬菜", dataMap);
	}

	public static void WDused(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "level=".length();
		int End = str.length();
		dataMap.put("豌豆", str.substring(Length, End));
		TalkingDataGA.onEvent("携带蔬菜", dataMap);
	}

	/**
	 * The argument is ignored; each call sends one event whose map always holds the same fixed key
	 * and value, so only the count of calls carries information.
	 */
	public static void TeQuanMa(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("特权码使用", "次数");
		TalkingDataGA.onEvent("特权码", dataMap);
	}

	public static void LJused(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "level=".length();
		int End = str.length();
		dataMap.put("辣椒", str.substring(Length, End));
		TalkingDataGA.onEvent("携带蔬菜", dataMap);
	}

	public static void RanShaoShuCai(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("蔬菜蓄力", "次数");
		TalkingDataGA.onEvent("燃烧蔬菜使用", dataMap);
	}

	/**
	 * Sends the text after "rank=" unchanged. It is not parsed as a number, so non-numeric ranks
	 * pass through without error.
	 */
	public static void veggieUpgrade(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "rank=".length();
		int End = str.length();
		dataMap.put("蔬菜种类", str.substring(Length, End));
		TalkingDataGA.onEvent("升级蔬菜", dataMap);
	}

	/**
	 * Unlike the prefixed methods, this sends the whole argument as the value, including any
	 * "key=" part the caller included.
	 */
	public static void XinShouYinDao(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("事件", str);
		TalkingDataGA.onEvent("新手引导", dataMap);
	}

	public static void MeiRiQianDao(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("签到天数", str);
		TalkingDataGA.onEvent("每日签到", dataMap);
	}

	public static void FangYuTaShengJi(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "level=".length();
		int End = str.length();
		dataMap.put("防御塔等级", str.substring(Length, End));
		TalkingDataGA.onEvent("防御塔升级进阶", dataMap);
	}

	/**
	 * Sends the text after "location=", nine characters, as the level at which billing happened.
	 */
	public static void GuanKaJiFei(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "location=".length();
		int End = str.length();
		dataMap.put("关卡", str.substring(Length, End));
		TalkingDataGA.onEvent("计费关卡", dataMap);
	}

	/**
	 * Reports a TDGAItem purchase of quantity 1 whose price is the gem count after "baoshi=". For
	 * example, "baoshi=30" records a price of 30. A non-numeric value throws NumberFormatException
	 * before anything is sent.
	 */
	public static void JiSuShengJiBaoShi(String str) {
		int Length = "baoshi=".length();
		int End = str.length();
		String gems = str.substring(Length, End);
		TDGAItem.onPurchase("极速升级", 1, Integer.parseInt(gems));
	}

	public static void ZhongZhiJiaSuBaoShi(String str) {
		int Length = "baoshi=".length();
		int End = str.length();
		String gems = str.substring(Length, End);
		TDGAItem.onPurchase("宝石加速", 1, Integer.parseInt(gems));
	}

	public static void ShuaXinJiNengBaoShi(String str) {
		int Length = "baoshi=".length();
		int End = str.length();
		String gems = str.substring(Length, End);
		TDGAItem.onPurchase("刷蔬菜技能", 1, Integer.parseInt(gems));
	}

	public static void GuankaFuHuo(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("复活列表", str);
		TalkingDataGA.onEvent("关卡复活购买", dataMap);
	}

	/**
	 * Reports charge success first, using the order ID held by the current BaseActivity, and then
	 * sends the raw text after "IAP=" as the billing point. purchaseMadeIAP does the same but maps
	 * the number through smsname instead.
	 */
	public static void GouMaiJiFei(String str) {
		TDGAVirtualCurrency.onChargeSuccess(BaseActivity.getActivity()
				.getOrderID());
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "IAP=".length();
		int End = str.length();
		dataMap.put("计费点", str.substring(Length, End));
		TalkingDataGA.onEvent("计费成功", dataMap);
	}

	/**
	 * Parses the text after "mission=" as an index into Complete and sends that label. For
	 * example, "mission=3" sends Complete[3], and a value of 7 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void XinmissionComplete(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "mission=".length();
		int End = str.length();
		dataMap.put("任务列表",
				Complete[Integer.parseInt(str.substring(Length, End))]);
		TalkingDataGA.onEvent("每日任务", dataMap);
	}

	/**
	 * openTreasureBox, treeCleaner and treeRefresh take no argument and send a constant key and
	 * value. Like TeQuanMa, they only count occurrences.
	 */
	public static void openTreasureBox() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("开启", "次数");
		TalkingDataGA.onEvent("开启宝箱", dataMap);
	}

	public static void treeCleaner() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("清扫", "次数");
		TalkingDataGA.onEvent("树清扫功能", dataMap);
	}

	public static void treeRefresh() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("刷新财宝", "次数");
		TalkingDataGA.onEvent("刷新树上财宝", dataMap);
	}

	public static void GongNengChuFa(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("功能类型", str);
		TalkingDataGA.onEvent("功能触发", dataMap);
	}

	/**
	 * Sends the star total, the text after "star=", under a fixed event name that does not depend
	 * on the value.
	 */
	public static void starWining(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "star=".length();
		int End = str.length();
		dataMap.put("星星总数", str.substring(Length, End));
		TalkingDataGA.onEvent("打完40关", dataMap);
	}

	public static void plantVeggie(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "veggie=".length();
		int End = str.length();
		dataMap.put("蔬菜种类", str.substring(Length, End));
		TalkingDataGA.onEvent("种植蔬菜", dataMap);
	}

	public static void XinXieDaiShuCai(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("蔬菜类型", str);
		TalkingDataGA.onEvent("新携带蔬菜出场", dataMap);
	}

	public static void TiaoZhanMoShi() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("挑战", "次数");
		TalkingDataGA.onEvent("挑战模式", dataMap);
	}

	/**
	 * Parses the number after "time=" and sends the matching timeSaver range label instead of the
	 * raw number. For example, "time=2" sends timeSaver[2], and "time=0" sends the empty first
	 * element.
	 */
	public static void timeSaver(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "time=".length();
		int End = str.length();
		dataMap.put("剩余时间",
				timeSaver[Integer.parseInt(str.substring(Length, End))]);
		TalkingDataGA.onEvent("宝石加速", dataMap);
	}

	/**
	 * Records gold spent as a TDGAItem purchase of quantity 1, with the amount after "cost=" used
	 * as the price. costgems does the same under a different item name; collectTG selects the two
	 * by their own names.
	 */
	public static void costgold(String str) {
		int Length = "cost=".length();
		int End = str.length();
		String gears = str.substring(Length, End);
		TDGAItem
				.onPurchase("金币损耗", 1, Integer.parseInt(gears));
	}

	public static void costgems(String str) {
		int Length = "cost=".length();
		int End = str.length();
		String gears = str.substring(Length, End);
		TDGAItem.onPurchase("宝石损耗", 1, Integer.parseInt(gears));
	}

	/**
	 * The four levelFailway methods send the same event name and differ only in the map key, so
	 * the key tells which stage group the failure belongs to. The argument is sent whole, without
	 * removing a prefix.
	 */
	public static void levelFailway1(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("1段关卡", str);
		TalkingDataGA.onEvent("关卡失败途径", dataMap);
	}

	public static void levelFailway2(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("2段关卡", str);
		TalkingDataGA.onEvent("关卡失败途径", dataMap);
	}

	public static void levelFailway3(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("3段关卡", str);
		TalkingDataGA.onEvent("关卡失败途径", dataMap);
	}

	public static void levelFailway4(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("4段关卡", str);
		TalkingDataGA.onEvent("关卡失败途径", dataMap);
	}

	public static void fastUpgrade(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "jump=".length();
		int End = str.length();
		dataMap.put("快速升级的等级", str.substring(Length, End));
		TalkingDataGA.onEvent("极速升级", dataMap);
	}

	/**
	 * Parses the number after "name=" as an index into the giftRecieved array and records one use
	 * of that item. It then reports a virtual-currency reward of 10 whose reason is the full
	 * original string, prefix included.
	 */
	public static void giftRecieved(String str) {
		int Length = "name=".length();
		int End = str.length();
		String gifts = str.substring(Length, End);
		TDGAItem.onUse(giftRecieved[Integer.parseInt(gifts)], 1);
		TDGAVirtualCurrency.onReward(10, str);
	}

	/**
	 * Records one use of the item named by the text after "item=". No lookup table is involved, so
	 * the caller's string becomes the item name as it stands.
	 */
	public static void propUsed(String str) {
		int Length = "item=".length();
		int End = str.length();
		String props = str.substring(Length, End);
		TDGAItem.onUse(props, 1);
	}

	public static void uniqueLevelPlayer(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		String value = str.substring("level=".length(), str.length());
		dataMap.put("关卡", value);
		String identifier = "用户关卡流失";
		TalkingDataGA.onEvent(identifier, dataMap);
	}

	/**
	 * The mission id is the text after "level=". levelComplete and levelFail derive their ids the
	 * same way, so a begin call and its outcome call with the same input refer to the same
	 * TDGAMission id.
	 */
	public static void levelStart(String str) {
		TDGAMission.onBegin(str.substring("level=".length(), str.length()));
	}

	/**
	 * The hard variants put a fixed prefix before the level id. Hard and normal attempts at the
	 * same level therefore become distinct missions, and the start, complete and fail calls for
	 * hard mode must all use these variants to stay paired.
	 */
	public static void levelStarthard(String str) {
		TDGAMission.onBegin("困难"
				+ str.substring("level=".length(), str.length()));
	}

	public static void levelComplete(String str) {
		TDGAMission.onCompleted(str.substring("level=".length(), str.length()));
	}

	public static void levelCompletehard(String str) {
		TDGAMission.onCompleted("困难"
				+ str.substring("level=".length(), str.length()));
	}

	/**
	 * Reports a failure for the mission id derived from "level=" with a constant failure reason,
	 * so every failure carries the same cause text.
	 */
	public static void levelFail(String str) {
		TDGAMission.onFailed(str.substring("level=".length(), str.length()),
				"亲！你的手太慢了");
	}

	public static void levelFailhard(String str) {
		TDGAMission.onFailed("困难"
				+ str.substring("level=".length(), str.length()), "亲！你的手太慢了");
	}

	/**
	 * Reports charge success with the current activity's order ID, then maps the number after
	 * "IAP=" through smsname. If the index is invalid, the charge is already reported but the
	 * event is not sent.
	 */
	public static void purchaseMadeIAP(String str) {
		TDGAVirtualCurrency.onChargeSuccess(BaseActivity.getActivity()
				.getOrderID());
		Map<String, Object> dataMap = new HashMap<String, Object>();
		String smsvalue = str.substring("IAP=".length(), str.length());
		dataMap.put("计费点", smsname[Integer.parseInt(smsvalue)]);
		String moneyname1 = "计费成功";
		TalkingDataGA.onEvent(moneyname1, dataMap);
	}

	/**
	 * Sends the text after "location=" as the level progress under a separate first-charge event.
	 * Nothing here checks that this is actually the first charge; the caller decides when to
	 * invoke it.
	 */
	public static void purchaseMadeIAPWhere(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		String smsWhere = str.substring("location=".length(), str.length());
		dataMap.put("关卡进度", smsWhere);
		String ID1 = "第一次计费成功";
		TalkingDataGA.onEvent(ID1, dataMap);
	}

	public static void purchaseMadeShop(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		String shoping = str.substring("item=".length(), str.length());
		dataMap.put("道具类型", shoping);
		String IDshopping = "购买道具";
		TalkingDataGA.onEvent(IDshopping, dataMap);
	}

	/**
	 * Dispatches on stName by exact string comparison and passes only valueKeyList[0] on. The
	 * no-argument handlers ignore the array. Unrecognised names do nothing, a null stName throws
	 * NullPointerException, and an empty array throws ArrayIndexOutOfBoundsException for any
	 * handler that reads element 0.
	 */
	static public void collectTG(String stName, String[] valueKeyList) {
		// This check stands alone, before the else-if chain. After purchaseMadeIAP runs, the chain
		// below is still evaluated, but none of its names equal "purchaseMadeIAP", so exactly one
		// handler still runs.
		if (stName.equals("purchaseMadeIAP")) {
			purchaseMadeIAP(valueKeyList[0]);
		}
		if (stName.equals("purchaseMadeIAPWhere")) {
			purchaseMadeIAPWhere(valueKeyList[0]);
		} else if (stName.equals("purchaseMadeShop")) {
			purchaseMadeShop(valueKeyList[0]);
		} else if (stName.equals("levelStart")) {
			levelStart(valueKeyList[0]);
		} else if (stName.equals("levelComplete")) {
			levelComplete(valueKeyList[0]);
		} else if (stName.equals("levelFail")) {
			levelFail(valueKeyList[0]);
		} else if (stName.equals("uniqueLevelPlayer")) {
			uniqueLevelPlayer(valueKeyList[0]);
		} else if (stName.equals("propUsed")) {
			propUsed(valueKeyList[0]);
		} else if (stName.equals("giftRecieved")) {
			giftRecieved(valueKeyList[0]);
		} else if (stName.equals("timeSaver")) {
			timeSaver(valueKeyList[0]);
		} else if (stName.equals("skillLocked")) {
			skillLocked(valueKeyList[0]);
		} else if (stName.equals("skillRefresh")) {
			skillRefresh(valueKeyList[0]);
		} else if (stName.equals("treeCleaner")) {
			treeCleaner();
		} else if (stName.equals("treeRefresh")) {
			treeRefresh();
		} else if (stName.equals("openTreasureBox")) {
			openTreasureBox();
		} else if (stName.equals("plantVeggie")) {
			plantVeggie(valueKeyList[0]);
		} else if (stName.equals("LBused")) {
			LBused(valueKeyList[0]);
		} else if (stName.equals("YCused")) {
			YCused(valueKeyList[0]);
		} else if (stName.equals("MGused")) {
			MGused(valueKeyList[0]);
		} else if (stName.equals("TDused")) {
			TDused(valueKeyList[0]);
		} else if (stName.equals("HCused")) {
			HCused(valueKeyList[0]);
		} else if (stName.equals("WDused")) {
			WDused(valueKeyList[0]);
		} else if (stName.equals("LJused")) {
			LJused(valueKeyList[0]);
		} else if (stName.equals("veggieUpgrade")) {
			veggieUpgrade(valueKeyList[0]);
		} else if (stName.equals("fastUpgrade")) {
			fastUpgrade(valueKeyList[0]);
		} else if (stName.equals("starWining")) {
			starWining(valueKeyList[0]);
		} else if (stName.equals("XinmissionComplete")) {
			XinmissionComplete(valueKeyList[0]);
		} else if (stName.equals("remark")) {
			remark(valueKeyList[0]);
		} else if (stName.equals("宝石消耗")) {
			costgems(valueKeyList[0]);
		} else if (stName.equals("金币消耗")) {
			costgold(valueKeyList[0]);
		} else if (stName.equals("XinShouYinDao")) {
			XinShouYinDao(valueKeyList[0]);
		} else if (stName.equals("1levelfailway")) {
			levelFailway1(valueKeyList[0]);
		} else if (stName.equals("2levelfailway")) {
			levelFailway2(valueKeyList[0]);
		} else if (stName.equals("3levelfailway")) {
			levelFailway3(valueKeyList[0]);
		} else if (stName.equals("4levelfailway")) {
			levelFailway4(valueKeyList[0]);
		} else if (stName.equals("TiaoZhanMoShi")) {
			TiaoZhanMoShi();
		} else if (stName.equals("GongNengChuFa")) {
			GongNengChuFa(valueKeyList[0]);
		} else if (stName.equals("MeiRiQianDao")) {
			MeiRiQianDao(valueKeyList[0]);
		} else if (stName.equals("RanShaoShuCai")) {
			RanShaoShuCai(valueKeyList[0]);
		} else if (stName.equals("TeQuanMa")) {
			TeQuanMa(valueKeyList[0]);
		} else if (stName.equals("levelStarthard")) {
			levelStarthard(valueKeyList[0]);
		} else if (stName.equals("levelCompletehard")) {
			levelCompletehard(valueKeyList[0]);
		} else if (stName.equals("levelFailhard")) {
			levelFailhard(valueKeyList[0]);
		} else if (stName.equals("FangYuTaShengJi")) {
			FangYuTaShengJi(valueKeyList[0]);
		} else if (stName.equals("GuanKaJiFei")) {
			GuanKaJiFei(valueKeyList[0]);
		} else if (stName.equals("JiSuShengJiBaoShi")) {
			JiSuShengJiBaoShi(valueKeyList[0]);
		} else if (stName.equals("ZhongZhiJiaSuBaoShi")) {
			ZhongZhiJiaSuBaoShi(valueKeyList[0]);
		} else if (stName.equals("ShuaXinJiNengBaoShi")) {
			ShuaXinJiNengBaoShi(valueKeyList[0]);
		} else if (stName.equals("GouMaiJiFei")) {
			GouMaiJiFei(valueKeyList[0]);
		} else if (stName.equals("XinXieDaiShuCai")) {
			XinXieDaiShuCai(valueKeyList[0]);
		} else if (stName.equals("GuankaFuHuo")) {
			GuankaFuHuo(valueKeyList[0]);
		}

	}

	/**
	 * Parses the gem cost after "cost=" once and uses it twice: as the price of a TDGAItem
	 * purchase, then as an Integer value in a custom event map. Most other events store string
	 * values instead.
	 */
	public static void skillRefresh(String str) {
		int Length = "cost=".length();
		int End = str.length();
		String Refresh = str.substring(Length, End);
		int few = Integer.parseInt(Refresh);
		TDGAItem.onPurchase("刷新蔬菜技能", 1, few);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("宝石数", few);
		TalkingDataGA.onEvent("刷新蔬菜技能", dataMap);
	}

	/**
	 * Sends the amount after "amount=" as a custom event and records one use of a fixed item name.
	 * It then reports a reward of 10 whose reason is the whole input string, prefix included.
	 */
	public static void skillLocked(String str) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		int Length = "amount=".length();
		int End = str.length();
		dataMap.put("数量", str.substring(Length, End));
		TalkingDataGA.onEvent("锁定技能", dataMap);
		TDGAItem.onUse("刷新蔬菜技能", 1);
		TDGAVirtualCurrency.onReward(10, str);
	}
}
