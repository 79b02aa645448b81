package com.fentera.veggies3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import cn.norrirex.api.game.main.Listener;
import cn.norrirex.api.game.main.Tool;
import cn.norrirex.api.game.main.VideoListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidEventListener;
import com.fentera.sdk.RegistCode;
import com.fentera.sdk.RegistListener;
import com.fentera.sdk.billing.BillingService;
import com.fentera.sdk.servertime.ServerTime;
import com.fentera.support.ad.ADListener;
import com.fentera.support.pay.DialogListener;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PayStatusListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.support.reward.RewardListener;
import com.fentera.technology.TalkingGame;
import com.fentera.technology.iap.IapConfig;
import com.fentera.technology.iap.IapInfo;
import com.fentera.util.platform.Platform;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * The game's hooks on Android: billing, analytics, the privilege-code dialog, the ad SDK's
 * interstitial and reward video, and the server time. Answers reach the game on its GL thread
 * while libGDX runs, at once otherwise.
 */
public class AndroidPlatform extends Platform {
	private static final String GAME_ID = "veggies3";
	private static final String CHANNEL_ID = "android";
	private static final int SHARE = 1;

	private final BaseActivity activity;
	/** Orders not yet answered by the billing service: order id to its PayInfo as JSON. */
	private final SharedPreferences orders;
	private ADListener adListener;
	private int adTag;
	private PaymentListener videoListener;
	private DialogListener shareListener;

	private final Listener interval = new Listener() {
		public void onAdInitSucessed(String msg) {
		}

		public void onAdInitFailed(String msg) {
		}

		public void onAdPresent(String msg) {
		}

		public void onAdFailed(String msg) {
			adDone(false);
		}

		public void onAdClick(String msg) {
		}

		public void onAdClosed(String msg) {
			adDone(true);
		}
	};

	private final VideoListener video = new VideoListener() {
		public void initSuccess(String msg) {
		}

		public void initFailure(String msg) {
		}

		public void onAdStart() {
		}

		public void onAdEnd(String msg) {
			PaymentListener l = videoListener;
			videoListener = null;
			answer(l, true, msg);
		}
	};

	public AndroidPlatform(BaseActivity activity) {
		this.activity = activity;
		orders = activity.getSharedPreferences("PayOrders", Context.MODE_PRIVATE);
		IapConfig.init();
		ServerTime.sync(activity);
		Tool.adIntervalInit(activity, interval);
		Tool.adVideoInit(activity, video);
		activity.addAndroidEventListener(new AndroidEventListener() {
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				final DialogListener l = shareListener;
				if (requestCode != SHARE || l == null)
					return;
				shareListener = null;
				toGame(l::confirm);
			}
		});
	}

	private static void toGame(Runnable r) {
		if (Gdx.app != null)
			Gdx.app.postRunnable(r);
		else
			r.run();
	}

	private static void answer(final PaymentListener l, final boolean success, final String msg) {
		if (l != null)
			toGame(() -> l.payNotify(success, msg));
	}

	@Override
	public int getPaltForm() {
		return PLATFORM_ADROID;
	}

	@Override
	public String getSystemLang() {
		return Locale.getDefault().getLanguage();
	}

	@Override
	public void exit() {
		activity.runOnUiThread(activity::finish);
	}

	@Override
	public void showToast(final String mode) {
		activity.runOnUiThread(() -> Toast.makeText(activity, mode, Toast.LENGTH_SHORT).show());
	}

	@Override
	public boolean isShareEnable() {
		return true;
	}

	/** The system's share sheet; coming back from it confirms, and nothing that can share cancels. */
	@Override
	public void share(final String title, final String content, final DialogListener dialog) {
		activity.runOnUiThread(() -> {
			Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, content);
			if (send.resolveActivity(activity.getPackageManager()) == null) {
				toGame(dialog::cancel);
				return;
			}
			shareListener = dialog;
			activity.startActivityForResult(Intent.createChooser(send, title), SHARE);
		});
	}

	@Override
	public boolean isKaiwangyeEnable() {
		return true;
	}

	@Override
	public void kaiwangye(String url) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			showToast(url);
		}
	}

	@Override
	public void kaipinglun() {
		kaiwangye("market://details?id=" + activity.getPackageName());
	}

	/** The order waits with its PayInfo until the billing service answers it. */
	@Override
	public void pay(int index, final String orderId, PayInfo propsinfo, final PaymentListener paymentListener) {
		activity.orderID = orderId;
		orders.edit().putString(orderId, write(propsinfo)).commit();
		final IapInfo item = IapConfig.getIapInfo(index);
		activity.runOnUiThread(() -> BillingService.pay(activity, orderId, item.getName(), item.getPrice(), paid -> {
			orders.edit().remove(orderId).commit();
			answer(paymentListener, paid, paid ? "paid" : "not paid");
		}));
	}

	/** Reports every order left unanswered, paid or not by the billing service's record, once, as the activity's order. */
	@Override
	public void checkPayStatus(final PayStatusListener listener) {
		for (Map.Entry<String, ?> order : orders.getAll().entrySet()) {
			final String orderId = order.getKey();
			final PayInfo info = read((String) order.getValue());
			final boolean paid = BillingService.isPaid(orderId);
			orders.edit().remove(orderId).commit();
			toGame(() -> {
				activity.orderID = orderId;
				listener.onPayStatus(paid, orderId, info);
			});
		}
	}

	private static String write(PayInfo info) {
		try {
			JSONObject o = new JSONObject();
			for (Field f : PayInfo.class.getDeclaredFields()) {
				f.setAccessible(true);
				o.put(f.getName(), f.get(info));
			}
			return o.toString();
		} catch (ReflectiveOperationException | JSONException e) {
			throw new RuntimeException(e);
		}
	}

	private static PayInfo read(String s) {
		try {
			JSONObject o = new JSONObject(s);
			PayInfo info = new PayInfo();
			for (Field f : PayInfo.class.getDeclaredFields()) {
				f.setAccessible(true);
				f.set(info, o.get(f.getName()));
			}
			return info;
		} catch (ReflectiveOperationException | JSONException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void collectUserData(String type, String[] data) {
		TalkingGame.collectTG(type, data);
	}

	@Override
	public boolean isRewardEnable() {
		return true;
	}

	/** A code the server accepts answers with its prizes (the server's data) as the code. */
	@Override
	public void inputRewardKey(final RewardListener listener) {
		RegistCode.inputVipCode(activity, GAME_ID, CHANNEL_ID, new RegistListener() {
			public void notify(final boolean success, String code, JSONObject data, String msg) {
				if (!success)
					showToast(msg);
				final String answer = success ? String.valueOf(data) : msg;
				toGame(() -> listener.notify(success, answer));
			}
		});
	}

	/** The prizes are the server's data for the code: item id to amount, e.g. {"1001":300}. */
	@Override
	public int[][] getPrizeList(String prizeString) {
		try {
			JSONObject data = new JSONObject(prizeString);
			int[][] list = new int[data.length()][];
			Iterator<String> ids = data.keys();
			for (int i = 0; ids.hasNext(); i++) {
				String id = ids.next();
				list[i] = new int[] { Integer.parseInt(id), data.getInt(id) };
			}
			return list;
		} catch (JSONException e) {
			return super.getPrizeList(prizeString);
		}
	}

	/** The interstitial: closed finishes, failed cancels. */
	@Override
	public void showAdsInterval(final int tag, final ADListener listener) {
		activity.runOnUiThread(() -> {
			adListener = listener;
			adTag = tag;
			Tool.adIntervalShow(activity, tag);
		});
	}

	@Override
	public void advertise(int kouwei, ADListener listener) {
		showAdsInterval(kouwei, listener);
	}

	private void adDone(final boolean shown) {
		final ADListener l = adListener;
		final int tag = adTag;
		adListener = null;
		if (l != null)
			toGame(() -> {
				if (shown)
					l.finish(tag);
				else
					l.cancel(tag);
			});
	}

	/** The reward video: watched to its end pays, none loaded answers unpaid. */
	@Override
	public void TV_show(int sChannelId, final PaymentListener paymentListener) {
		activity.runOnUiThread(() -> {
			if (!Tool.isLoadReward()) {
				answer(paymentListener, false, "no video");
				return;
			}
			videoListener = paymentListener;
			Tool.adRewardVideoShow(activity);
		});
	}

	@Override
	public long getServerTime() {
		return ServerTime.getTime();
	}
}
