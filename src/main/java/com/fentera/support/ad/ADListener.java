package com.fentera.support.ad;

/** Result of an ad or a rewarded interstitial. */
public interface ADListener {
	void finish(int index);

	void cancel(int index);
}
