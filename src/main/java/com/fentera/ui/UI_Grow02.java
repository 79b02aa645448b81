package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.iap.IapHandler;
import com.fentera.resource.AudioDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

/**
 * 一键成熟: buys the ripening of every growing land (pay point 9). A paid answer is granted as
 * IapHandler grants BUY_TYPE_8; UI_Farm then shows the lands ripe (GameData.ischengshu).
 */
public class UI_Grow02 extends UI_HELP {
	public UI_Grow02() {
		super("uijson/farm_grow02.json", "g2_close", AudioDef.Sound_return_ogg, AudioDef.Sound_click_ogg);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		super.onUITouchEvent(c, event);
		if (event.isUiACTION_UP(c, "g2_buy")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			final PayInfo payInfo = new PayInfo();
			payInfo.setType(IapHandler.BUY_TYPE_8);
			payInfo.saveBuy8Params(100, false);
			Platform.platform.pay(9, PayID.getOrderID(), payInfo, new PaymentListener() {
				public void payNotify(boolean success, String message) {
					if (success) {
						IapHandler.getInstance().doRepairOrder(payInfo);
						GameData.getInstance().save();
						GameManager.ChangeModule(null);
					}
				}
			});
		}
	}
}
