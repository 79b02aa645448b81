package cn.norrirex.api.game.main;

/**
 * Events of a banner, interstitial, native or float-window ad; msg is the engine's text.
 */
public interface Listener {
	void onAdInitSucessed(String msg);

	void onAdInitFailed(String msg);

	void onAdPresent(String msg);

	void onAdFailed(String msg);

	void onAdClick(String msg);

	void onAdClosed(String msg);
}
