package cn.norrirex.api.game.main;

import android.os.Handler;
import android.os.Message;

import cn.norrirex.api.game.ad.AdManager;

/**
 * Reward video events; a message without obj is dropped, including codes that do not use the text.
 */
class RewardHandler extends Handler{
	@Override
	public void handleMessage(Message msg) {
		String content = null;
		if (msg.obj != null) {
			content = (String) msg.obj;
		} else {
			return;
		}

		switch (msg.what) {
		case 1: {
			if (Tool.rewardListener != null) {
				Tool.rewardListener.initSuccess(content);
			}
			break;
		}
		case 2: {
			if (Tool.rewardListener != null) {
				Tool.rewardListener.initFailure(content);
			}
			break;
		}
		// After showing, the rotation advances only when checkAd reports true.
		case 3: {
			if (Tool.rewardActivity != null) {
				AdManager adRotator = new AdManager();
				adRotator.showAd(Tool.rewardActivity, "video");

				adRotator = new AdManager();
				if (adRotator.checkAd(Tool.rewardActivity, "video")) {
					adRotator = new AdManager();
					adRotator.advanceAd(Tool.rewardActivity, "video");
				}
			}
			if (Tool.rewardListener != null) {
				// onAdStart is called even when no activity is registered.
				Tool.rewardListener.onAdStart();
			}
			break;
		}
		case 7: {
			if (Tool.rewardListener != null) {
				Tool.rewardListener.onAdEnd(content);
			}
			break;
		}
		default:
			break;
		}
	}
}
