package com.fentera.desktop;

import com.badlogic.gdx.Gdx;
import com.fentera.support.ad.ADListener;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.platform.Platform;

import java.util.Locale;

/**
 * The desktop's platform. It has no ad or payment service: an ad is reported as shown and closed,
 * and every purchase answers unpaid. Answers come on the next frame, as a real service's would.
 */
public class DesktopPlatform extends Platform {
	@Override
	public int getPaltForm() {
		return PLATFORM_DESKTOP;
	}

	@Override
	public int getPlatform() {
		return PLATFORM_DESKTOP;
	}

	@Override
	public String getSystemLang() {
		return Locale.getDefault().getLanguage();
	}

	@Override
	public void exit() {
		Gdx.app.exit();
	}

	private static void answer(final PaymentListener listener, final boolean success, final String msg) {
		if (listener != null)
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					listener.payNotify(success, msg);
				}
			});
	}

	@Override
	public void pay(int serviceId, String DanjiID, int sPayMode, PaymentListener paymentListener) {
		answer(paymentListener, false, "no payment service");
	}

	@Override
	public void pay(int index, String orderId, PayInfo propsinfo, PaymentListener paymentListener) {
		answer(paymentListener, false, "no payment service");
	}

	@Override
	public void pay(int serviceId, String DanjiID, String cpOrderId, int sPayMode, PaymentListener paymentListener) {
		answer(paymentListener, false, "no payment service");
	}

	@Override
	public void TV_show(int sChannelId, PaymentListener paymentListener) {
		answer(paymentListener, true, "ad closed");
	}

	@Override
	public void showAdsInterval(final int tag, final ADListener listener) {
		if (listener != null)
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					listener.finish(tag);
				}
			});
	}
}
