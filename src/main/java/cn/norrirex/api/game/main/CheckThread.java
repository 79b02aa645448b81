package cn.norrirex.api.game.main;

import android.content.Intent;

import cn.norrirex.api.game.AdManager;
import cn.norrirex.api.game.ad.Logger;

/**
 * Waits for SS.instance, then hands off to AdManager.showSplash with the success and failed
 * activity classes.
 */
class CheckThread extends Thread{
	boolean running = true;
	
	public void run() {
		// Polls once a second and gives up about 10 s after splashStartTime; the time is checked
		// after the sleep, so the wait can reach about 11 s.
		while (running) {
			if(SS.instance != null){
				running = false;
			}else {
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
				}
			}
			
			// stop waiting 10 seconds after the splash started
			if (System.currentTimeMillis() - SplashActivity.splashStartTime > 10000L)
				running = false;
		}

		// The splash ad is shown whether or not SS.instance appeared.
		try {
			Class<?> nextSuccessedClass = Class.forName(SplashActivity.nextSuccessActivity);
			Class<?> nextFailedClass = Class.forName(SplashActivity.nextFailedActivity);
			Logger.log("nextSuccessedClass=" + nextSuccessedClass);
			Logger.log("nextFailedActivity=" + SplashActivity.nextFailedActivity);
			AdManager.showSplash(SplashActivity.ins, nextSuccessedClass, nextFailedClass);
		} catch (Exception e) {
			if (SplashActivity.nextFailedActivity != null) {
				try {
					Class<?> nextClass = Class.forName(SplashActivity.nextFailedActivity);
					SplashActivity.ins.startActivity(new Intent(SplashActivity.ins, nextClass));
					SplashActivity.ins.finish();
				} catch (Exception ex) {
				}
			}
		}
	}
};
