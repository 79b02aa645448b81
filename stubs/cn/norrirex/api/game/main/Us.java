/*
 * Stand-in for Us, the ad plugin's hourly update-check service that HDTool's alarm starts. The
 * check itself belongs to the plugin, which can't be had here: it logs the start and stops.
 */
package cn.norrirex.api.game.main;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.norrirex.api.game.ad.Logger;

public class Us extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.log("Us hourly check");
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
