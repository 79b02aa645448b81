package cn.norrirex.api.game;

/**
 * Result of UpdateManager.updateSdk: 0 failed, 1 success (res is the new plugin package), 2
 * overtime, 3 delete success, 4 delete failed.
 */
public interface UpdateCallback {
	void onUpdateResult(int resultCode, Object res);
}
