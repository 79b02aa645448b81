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
 * The deluxe pack offer (IapHandler type 9: 2888 gems and props), opened after stage 3 of the
 * first world and when a revive is declined in battle (inGame); both offer the same. Only a paid
 * purchase grants it.
 */
public class UI_haohualibao extends UI_HELP {
	public UI_haohualibao(boolean inGame) {
		super("uijson/dlg_haohualibao.json");
	}

	@Override
	public void onUITouchEvent(Component parentUI, MotionEvent event) {
		super.onUITouchEvent(parentUI, event);
		if (event.isUiACTION_UP(parentUI, "button_buy")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			final PayInfo payInfo = new PayInfo();
			payInfo.setType(IapHandler.BUY_TYPE_9);
			payInfo.saveBuy14Params(300);
			setText("status", "");
			Platform.platform.pay(15, PayID.getOrderID(), payInfo, new PaymentListener() {
				@Override
				public void payNotify(boolean success, String msg) {
					if (success) {
						IapHandler.getInstance().doRepairOrder(payInfo);
						GameManager.ChangeModule(null);
					} else {
						setText("status", "Not paid: nothing was bought.");
					}
				}
			});
		}
	}
}
