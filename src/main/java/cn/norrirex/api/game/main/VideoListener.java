package cn.norrirex.api.game.main;

/**
 * Events of the reward video; onAdEnd comes when the video was watched to its end.
 */
public interface VideoListener {
	void initSuccess(String msg);

	void initFailure(String msg);

	void onAdStart();

	void onAdEnd(String msg);
}
