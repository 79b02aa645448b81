package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.iap.IapHandler;
import com.fentera.resource.AudioDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

/**
 * Top-up shop: tab 0 buys coins (PayInfo type 1), tab 1 gems and the two gem packs (type 2). A paid
 * purchase is granted as IapHandler grants it; an unpaid one grants nothing. The VIP page opens
 * from here, and its recharge button comes back to the gem tab through UI_TEQUAN_TO_CHONGZHI.
 */
public class UI_chongzhi extends UI_HELP {
	public static boolean UI_TEQUAN_TO_CHONGZHI;
	/** {coins, VIP points, pay point}: IapConfig's PAYID_BUYGOLD_2, _5, _10 and _20 with their gold. */
	private static final int[][] COINS = { { 20000, 20, 2 }, { 60000, 60, 1 }, { 130000, 100, 0 }, { 258000, 200, 3 } };
	/** {IapHandler gem index, buy id (IapConfig pay point), VIP points}; buy ids 14 and 15 are the packs. */
	private static final int[][] GEMS = { { 3, 5, 20 }, { 6, 8, 50 }, { 2, 4, 100 }, { 4, 6, 150 }, { 5, 7, 200 },
			{ 0, 14, 100 }, { 1, 15, 300 } };
	private int tab;

	public UI_chongzhi(int tab) {
		super("uijson/dlg_chongzhi.json");
		this.tab = tab;
	}

	private String getRowText(int i) {
		if (tab == 0)
			return COINS[i][0] + " coins";
		int gems = IapHandler.diamond[GEMS[i][0]];
		if (GEMS[i][1] == 14)
			return gems + " gems + props pack";
		if (GEMS[i][1] == 15)
			return gems + " gems + deluxe pack";
		return gems + " gems" + (GameData.firstPays[GEMS[i][0]] ? " (x2 first time)" : "");
	}

	private void setTab(int tab) {
		this.tab = tab;
		ui.getComponent("tab0on").setVisible(tab == 0);
		ui.getComponent("tab1on").setVisible(tab == 1);
		int rows = tab == 0 ? COINS.length : GEMS.length;
		for (int i = 0; i < GEMS.length; i++) {
			ui.getComponent("row" + i).setVisible(i < rows);
			ui.getComponent("buy" + i).setVisible(i < rows);
			if (i < rows)
				setText("row" + i, getRowText(i));
		}
		setText("balance", "Coins: " + GameData.getmoney() + "    Gems: " + GameData.getgem()
				+ "    VIP " + GameData.getVipLevel());
	}

	private void buy(int i) {
		final PayInfo payInfo = new PayInfo();
		int payPoint;
		if (tab == 0) {
			payInfo.setType(IapHandler.BUY_TYPE_1);
			payInfo.saveBuy1Params(COINS[i][1], COINS[i][0]);
			payPoint = COINS[i][2];
		} else {
			payInfo.setType(IapHandler.BUY_TYPE_2);
			payInfo.saveBuy2Params(GEMS[i][2], false, GEMS[i][0], GEMS[i][1]);
			payPoint = GEMS[i][1];
		}
		setText("status", "");
		Platform.platform.pay(payPoint, PayID.getOrderID(), payInfo, new PaymentListener() {
			@Override
			public void payNotify(boolean success, String msg) {
				if (success) {
					IapHandler.getInstance().doRepairOrder(payInfo);
					GameData.getInstance().platformIAP(payPoint);
					GameData.getInstance().save();
					AudioUtil.PlaySound(AudioDef.Sound_get_ogg);
					setTab(tab);
				} else {
					AudioUtil.PlaySound(AudioDef.Sound_buyfail_ogg);
					setText("status", "Not paid: nothing was bought.");
				}
			}
		});
	}

	@Override
	public boolean initialize() {
		super.initialize();
		setTab(tab);
		return false;
	}

	@Override
	public void loadAssetManager() {
		super.loadAssetManager();
		ResourceManager.addSound(AudioDef.Sound_get_ogg);
		ResourceManager.addSound(AudioDef.Sound_buyfail_ogg);
	}

	@Override
	public void release() {
		super.release();
		ResourceManager.unload(AudioDef.Sound_get_ogg);
		ResourceManager.unload(AudioDef.Sound_buyfail_ogg);
	}

	@Override
	public void run() {
		if (UI_TEQUAN_TO_CHONGZHI) {
			UI_TEQUAN_TO_CHONGZHI = false;
			setTab(1);
		}
	}

	@Override
	public void onUITouchEvent(Component parentUI, MotionEvent event) {
		super.onUITouchEvent(parentUI, event);
		if (event.isUiACTION_UP(parentUI, "button_vip")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_tequaninfo());
		} else if (event.startWithUiACTION_UP(parentUI, "tab")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			setTab(Integer.parseInt(parentUI.getName().substring(3)));
		} else if (event.startWithUiACTION_UP(parentUI, "buy")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			buy(Integer.parseInt(parentUI.getName().substring(3)));
		}
	}
}
