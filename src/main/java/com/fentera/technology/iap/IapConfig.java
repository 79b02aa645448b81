/*
 * Holds a static table of purchasable items keyed by integer pay id, built by init and read by
 * getIapInfo. Each id constant below is a key into that table, and each entry is an IapInfo built
 * from a label, two integers and a boolean. init must run before any lookup, because the map is
 * only created there; calling init again discards the old map and builds a new one.
 */
package com.fentera.technology.iap;

import android.annotation.SuppressLint;

import java.util.HashMap;

public class IapConfig {

	/**
	 * Null until init runs; keys are the PAYID constants, and values are the IapInfo objects that
	 * getIapInfo hands back as they are.
	 */
	private static HashMap<Integer, IapInfo> iapList;
	
	public static final int PAYID_BUYGOLD_10 = 0;
	public static final int PAYID_BUYGOLD_5 = 1;
	public static final int PAYID_BUYGOLD_2 = 2;
	public static final int PAYID_BUYGOLD_20 = 3;
	
	public static final int PAYID_BUYGEM_10 = 4;
	public static final int PAYID_BUYGEM_2 = 5;
	public static final int PAYID_BUYGEM_15 = 6;
	public static final int PAYID_BUYGEM_20 = 7;
	public static final int PAYID_BUYGEM_5 = 8;
	
	public static final int PAYID_ALLGROWNUP = 9;
	
	public static final int PAYID_OPENSECONDWORLD = 10;
	
	public static final int PAYID_BUQIAN_1 = 11;
	public static final int PAYID_BUQIAN_2 = 12;
	public static final int PAYID_BUQIAN_3 = 13;
	
	public static final int PAYID_GIFT_1 = 14;
	public static final int PAYID_GIFT_2 = 15;
	public static final int PAYID_TIMECUTOFF10 = 16;
	public static final int PAYID_TIMECUTOFF12 = 17;
	public static final int PAY_ID_5_DRAGON = 18;
	
	/**
	 * Ids jump from 18 to 35, so 19 through 34 get no entry and getIapInfo returns null for them.
	 */
	public static final int PAYID_VEGMAX = 35;
	public static final int PAYID_TOWERMAX = 36;
	public static final int PAYID_DANGONGMAX = 37;
	public static final int PAYID_WALLMAX = 38;
	public static final int PAYID_BYONESTONE = 39;
	public static final int PAYID_BYTENSTONE = 40;
	public static final int PAYID_FUHUO = 41;

	/**
	 * Returns null for an id that init never registered, and throws NullPointerException if init
	 * has not run yet.
	 */
	public static IapInfo getIapInfo(int id) {
		return iapList.get(id);
	}

	/**
	 * Suppresses the Android lint hint that suggests SparseArray in place of a HashMap with
	 * Integer keys.
	 */
	@SuppressLint("UseSparseArrays")
	public static void init() {

		iapList = new HashMap<Integer, IapInfo>();
		// Only the four gold entries pass a nonzero third argument, and it equals the number in
		// their label, e.g. 130000 for PAYID_BUYGOLD_10; every other entry passes 0.
		iapList.put(PAYID_BUYGOLD_10, new IapInfo("130000金币", 1000, 130000, false));
		iapList.put(PAYID_BUYGOLD_5, new IapInfo("60000金币", 500, 60000, false));
		iapList.put(PAYID_BUYGOLD_2, new IapInfo("20000金币", 200, 20000, false));
		iapList.put(PAYID_BUYGOLD_20, new IapInfo("258000金币", 2000, 258000, false));
		iapList.put(PAYID_BUYGEM_10, new IapInfo("1200宝石", 1000, 0, false));
		iapList.put(PAYID_BUYGEM_2, new IapInfo("200宝石", 200, 0, false));
		iapList.put(PAYID_BUYGEM_15, new IapInfo("1888宝石", 1500, 0, false));
		iapList.put(PAYID_BUYGEM_20, new IapInfo("2586宝石", 2000, 0, false));
		iapList.put(PAYID_BUYGEM_5, new IapInfo("500宝石", 500, 0, false));
		iapList.put(PAYID_ALLGROWNUP, new IapInfo("一键成熟", 1000, 0, false));
		// This entry and PAYID_TOWERMAX are the only ones that pass true as the last argument.
		iapList.put(PAYID_OPENSECONDWORLD, new IapInfo("开启第二场景", 400, 0, true));
		iapList.put(PAYID_BUQIAN_1, new IapInfo("当月首次补签", 10, 0, false));
		iapList.put(PAYID_BUQIAN_2, new IapInfo("当月第二次补签", 100, 0, false));
		iapList.put(PAYID_BUQIAN_3, new IapInfo("当月三次以上补签", 200, 0, false));
		iapList.put(PAYID_GIFT_1, new IapInfo("缤纷钻石礼包", 1000, 0, false));
		iapList.put(PAYID_GIFT_2, new IapInfo("至尊钻石礼包", 2000, 0, false));
		iapList.put(PAYID_TIMECUTOFF10, new IapInfo("限时打折1", 1000, 0, false));
		iapList.put(PAYID_TIMECUTOFF12, new IapInfo("限时打折2", 1200, 0, false));
		iapList.put(PAY_ID_5_DRAGON, new IapInfo("伪装恐龙", 200, 0, false));
		
		// The order of these puts has no effect: the map is keyed by id, so putting PAYID_FUHUO
		// before PAYID_TOWERMAX changes nothing.
		iapList.put(PAYID_VEGMAX, new IapInfo("蔬菜一键满级", 1000, 0, false));
		iapList.put(PAYID_FUHUO, new IapInfo("复活", 200, 0, false));
		iapList.put(PAYID_TOWERMAX, new IapInfo("防御塔一键满级", 2000, 0, true));
		iapList.put(PAYID_DANGONGMAX, new IapInfo("弹弓一键满级", 1500, 0, false));
		iapList.put(PAYID_WALLMAX, new IapInfo("壁垒一键满级", 1500, 0, false));
		iapList.put(PAYID_BYONESTONE, new IapInfo("单抽魂石", 200, 0, false));
		iapList.put(PAYID_BYTENSTONE, new IapInfo("魂石10连抽", 1500, 0, false));
	
	}
}
