/*
 * Grants in-game rewards for a paid order that is being repaired. doRepairOrder switches on the
 * PayInfo type and adds VIP score, money, gems, items, unlocks or revival effects, all kept in
 * static GameData and Gamejidi state. Type 2 hands off to getBuying, which uses the PayInfo buy id
 * and buy index to pick a gift bundle or a gem amount. The handler keeps no state of its own.
 * Every path, including an unmatched type, ends with GameData.updataVIP.
 */
package com.fentera.game.iap;

import com.fentera.game.Gamejidi;
import com.fentera.support.pay.PayInfo;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.ui.UI_accomplete;

public class IapHandler {

	public static final int BUY_TYPE_1 = 1;
	public static final int BUY_TYPE_2 = 2;
	public static final int BUY_TYPE_3 = 3;
	public static final int BUY_TYPE_4 = 4;
	public static final int BUY_TYPE_5 = 5;
	public static final int BUY_TYPE_6 = 6;
	public static final int BUY_TYPE_7 = 7;
	public static final int BUY_TYPE_8 = 8;
	public static final int BUY_TYPE_9 = 9;
	public static final int BUY_TYPE_10 = 10;

	public static final int BUY_TYPE_11 = 11;
	public static final int BUY_TYPE_12 = 12;
	public static final int BUY_TYPE_13 = 13;
	public static final int BUY_TYPE_14 = 14;
	public static final int BUY_TYPE_15 = 15;
	public static final int BUY_TYPE_16 = 16;
	public static final int BUY_TYPE_17 = 17;
	/**
	 * Gem amounts per buy index for the iOS path of getBuying's default case. diamond is used on
	 * the other platform and by the gift cases. Both arrays hold seven entries, so buyIndex must
	 * be 0 to 6.
	 */
	public static final int[] dia_num_ios = { 1260, 2888, 600, 1260, 3200,
			15000, 68000 };
	public static final int[] diamond = { 1280, 2888, 1200, 200, 1888, 2586,
			500 };// 宝石数目
	
	// 每项为 {物品类型, 数量}
	public static final int[][] GIFT_1_ITEM = { { 0, 10 },
			{ 2, 5 }, { 6, 1 } };
	/**
	 * Larger bundle, granted together with the gems for buy ids 15 or 30. Rows have the same
	 * {type, count} shape as GIFT_1_ITEM.
	 */
	public static final int[][] GIFT_2_ITEM = {{0, 20}, {1, 20}, {2, 10}, {6, 1},{8, 1},{9, 1}};
	/**
	 * Row 0 is read differently by each consumer. Type 9 adds 2888 as gems and rows 1 to 6 as
	 * items. Type 17 adds 2888 as money, adds row 1's 20 as gems, and adds rows 2 to 6 as items.
	 */
	public static final int [][] reward = {{1001, 2888},
			{ 0, 20 },
			{ 1, 20 },
			{ 2, 10 },
			{ 6, 1 },
			{ 8, 1 }
	        ,{9, 1}
	};
	/**
	 * Buy ids 14/29 and 15/30 give diamond[buyIndex] gems plus a fixed bundle, with no
	 * first-purchase doubling. Any other id gives platform-specific gems, doubled while
	 * GameData.firstPays[buyIndex] is true.
	 */
	private void getBuying(int type, int buyIndex, boolean isiOS) {
		switch (type) {
		case BUY_TYPE_14:
		case 29:
			GameData.addgem(diamond[buyIndex]);
			for (int i = 0; i < GIFT_1_ITEM.length; i++) {
				GameData.addItem(GIFT_1_ITEM[i][0],GIFT_1_ITEM[i][1]);
			}
			

			break;

		case BUY_TYPE_15:
		case 30:
			GameData.addgem(diamond[buyIndex]);
			for (int i = 0; i < GIFT_2_ITEM.length; i++) {
				GameData.addItem(GIFT_2_ITEM[i][0],GIFT_2_ITEM[i][1]);
			}
			
			break;

		default:
			// 首次购买双倍宝石
			if (isiOS) {
				// Example: the first iOS purchase of index 2 adds 600 * 2 = 1200 gems and clears
				// the flag, so a later purchase of index 2 adds 600.
				if (GameData.firstPays[buyIndex]) {
					GameData.addgem(dia_num_ios[buyIndex] * 2);
					GameData.firstPays[buyIndex] = false;
				} else {
					GameData.addgem(dia_num_ios[buyIndex]);
				}
			} else {
				// Example: index 3 first adds 200 * 2 = 400 gems, and 200 afterwards.
				if (GameData.firstPays[buyIndex]) {
					GameData.addgem(diamond[buyIndex] * 2);
					GameData.firstPays[buyIndex] = false;
				} else {
					GameData.addgem(diamond[buyIndex]);
				}
			}
			break;
		}
	}

	/**
	 * Created eagerly at class load and returned by getInstance.
	 */
	private static IapHandler _instance = new IapHandler();

	public static IapHandler getInstance() {
		return _instance;
	}

	/**
	 * 处理补单
	 * 
	 * @param payInfo
	 */
	public void doRepairOrder(PayInfo payInfo) {
		switch (payInfo.getType()) {
		// 购买金币
		case BUY_TYPE_1:
			GameData.addvipScore(payInfo.getVipScore());
			GameData.addmoney(payInfo.getMoney());
			break;
		case BUY_TYPE_2:
			GameData.addvipScore(payInfo.getVipScore());
			// The buy id, not the outer type, is getBuying's switch key, so the bundle is chosen
			// by ids 14/29/15/30 even though this branch is type 2.
			getBuying(payInfo.getBuyId(), payInfo.getBuyIndex(),
					payInfo.isIos());
			break;
		case BUY_TYPE_3:
		case BUY_TYPE_4:// 奖励宝石
			GameData.addvipScore(payInfo.getVipScore());
			if (payInfo.isIos()) {
				GameData.addgem(GameData.giftGem_ios[payInfo.getGiftIndex()]);
			} else {
				GameData.addgem(GameData.giftGem[payInfo.getGiftIndex()]);
			}
			// The same gift index selects both the gem table entry and the giftRecord slot set to
			// 1, for both type 3 and type 4.
			GameData.giftRecord[payInfo.getGiftIndex()] = 1;
			break;
		// VIP点数
		case BUY_TYPE_5:
			// Ignores payInfo.getVipScore. Seed index 3 grants 2 * 10 = 20 points, and any other
			// index grants 15 * 10 = 150.
			int vipScore = 15;
			if (payInfo.getSeedIndex() == 3) {
				vipScore = 2;
			}
			GameData.addvipScore(vipScore * 10);
			break;
		case BUY_TYPE_6:
			// Overwrites column 2 of the backpack row chosen by getId6 with the PayInfo max level,
			// then increments the renwu value at index 1 by one.
			GameData.player_beibao[payInfo.getId6()][2] = payInfo.getMaxLevel();
			GameData.addvipScore(payInfo.getVipScore());
			GameData.setrenwu(1, GameData.getrenwu(1) + 1, true);
			break;
		case BUY_TYPE_7:// 关卡商店购买道具
			GameData.addvipScore(payInfo.getVipScore());
			GameData.addItem(payInfo.getKind(), payInfo.getAddNum(),false,false);
			GameData.mandi(5, "GuanQiaShangDian");
			GameData.getInstance().save();
			break;
		case BUY_TYPE_8:
			GameData.addvipScore(payInfo.getVipScore());
			// Reports platform code 31 on iOS and 9 otherwise. Then column 0 of every backpack row
			// holding a positive value is zeroed, and each cleared row's veg id is passed to
			// setTujianVegs.
			if (payInfo.isIos()) {
				GameData.getInstance().platformIAP(31);
			} else {
				GameData.getInstance().platformIAP(9);
			}
			for (int i = 0; i < GameData.player_beibao.length; i++) {
				if (GameData.player_beibao[i][0] > 0) {
					GameData.player_beibao[i][0] = 0;
					GameData.setTujianVegs(GameData.getVegID(i));
				}
			}
			GameData.ischengshu = true;
			break;
		case BUY_TYPE_9:// 新手大礼包
			// Row 0 becomes gems, and rows 1 to 6, including {0, 20}, become items.
			for (int i = 0; i < reward.length; i++) {
				if (i == 0) {
					GameData.addgem(reward[0][1], false);
				}else{
					GameData.addItem(reward[i][0], reward[i][1],false);
				}
				
			}
			GameData.addvipScore(payInfo.getVipScore());// VIP点
			if (payInfo.isIos()) {
				GameData.getInstance().platformIAP(30);
			}else{
				
				GameData.getInstance().platformIAP(15);
			}
			GameData.getInstance().save();
			break;
		case BUY_TYPE_12:// 解开世界地图

			GameData.addvipScore(payInfo.getVipScore());
			GameData.getInstance().platformIAP(10);
			// Stage index 1 clears WORLDMAPID[2][1] and 2 clears [3][1]. Any other value,
			// including 0, clears [1][1].
			if (payInfo.getStageIndex() == 1) {
				GameData.WORLDMAPID[2][1] = 0;
			} else if (payInfo.getStageIndex() == 2) {
				GameData.WORLDMAPID[3][1] = 0;
			} else {
				GameData.WORLDMAPID[1][1] = 0;
			}
			GameData.getInstance().save();
			break;
		case BUY_TYPE_13:// 战斗复活
			// Sets wudi to 10 and refills jidiHP to its max before the tier grant. A getFuhuo
			// value outside 0 to 3 falls to the default of 5 of item 2 and 5 of item 1.
			Gamejidi.wudi = 10;
			Gamejidi.jidiHP = Gamejidi.jidiHP_max;
			switch (payInfo.getFuhuo()) {
			case 0:
				GameData.addItem(0, 2, false,false);
				break;
			case 1:
				GameData.addItem(0, 3, false,false);
				GameData.addItem(1, 1, false,false);
				break;
			case 2:
				GameData.addItem(2, 2, false,false);
				GameData.addItem(1, 1, false,false);
				break;
			case 3:
				GameData.addItem(3, 3, false,false);
				GameData.addItem(2, 3, false,false);
				break;
			default:
				GameData.addItem(2, 5, false,false);
				GameData.addItem(1, 5, false,false);
				break;
			}
			GameData.mandi(27, "ZhanDouFuHuo");
			GameData.getInstance().save();
			GameData.addvipScore(payInfo.getVipScore());// vip加点
			break;
		case BUY_TYPE_14:// 城墙解锁所有
			// The row 1 achievements are filled only when isjiaoxue is false, isCompleted(1) holds
			// and the entry at getIndex(1) is still unset.
			GameData.chengqiangLevel = "40";
			GameData.Gamechengjiu[1] = 40;
			GameData.addvipScore(payInfo.getVipScore());// vip加点

			// 兑换成就
			if (!Jiaoxue.instance().isjiaoxue()) {
				if (UI_accomplete.isCompleted(1)) {
					if (!GameData.chengjiucomplete[1][UI_accomplete
							.getIndex(1)]) {
						GameData.chengjiucomplete[1][UI_accomplete.getIndex(1)] = true;
						// Once the current entry was unset, every entry of row 1 is marked
						// complete, not only that one.
						for (int i = 0; i < GameData.chengjiucomplete[1].length; i++) {
							GameData.chengjiucomplete[1][i] = true;
						}
					}
				}
			}
			GameData.getInstance().save();
			break;
		case BUY_TYPE_15:// 解锁所有
			// Same pattern as type 14, but for row 0: tangongLevel and Gamechengjiu[0] become 40,
			// under the same three checks.
			GameData.tangongLevel = "40";
			GameData.Gamechengjiu[0] = 40;

			if (!Jiaoxue.instance().isjiaoxue()) {
				if (UI_accomplete.isCompleted(0)) {
					if (!GameData.chengjiucomplete[0][UI_accomplete
							.getIndex(0)]) {
						GameData.chengjiucomplete[0][UI_accomplete.getIndex(0)] = true;
						for (int i = 0; i < GameData.chengjiucomplete[0].length; i++) {
							GameData.chengjiucomplete[0][i] = true;
						}
					}
				}
			}
			GameData.addvipScore(payInfo.getVipScore());// vip加点
			GameData.getInstance().save();
			break;
			
		case BUY_TYPE_16:
			GameData.addvipScore(payInfo.getVipScore());// vip加点
			GameData.setfangyutaLevel1(3, false);
			GameData.setfangyutaLevel2(30, false);
			GameData.getInstance().save();
			break;
		// 成功购买新手礼包
		case BUY_TYPE_17:
			for (int i = 0; i < reward.length; i++) {
				if (i == 0) {
					GameData.addmoney(reward[0][1], false);
				} else if (i == 1) {
					GameData.addgem(reward[1][1], false);
				} else {
					GameData.addItem(reward[i][0], reward[i][1],false);
				}
			}
			// Platform code 46 is reported on both platforms.
			GameData.isxinshou = true;
			GameData.addvipScore(payInfo.getVipScore());// VIP点
			GameData.getInstance().platformIAP(46);
			GameData.getInstance().save();
			break;
		}
		// Runs after every branch, so the VIP level reflects any score just added.
		GameData.updataVIP();
	}
}
