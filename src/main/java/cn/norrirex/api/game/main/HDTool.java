package cn.norrirex.api.game.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.norrirex.api.game.Cfg;
import cn.norrirex.api.game.OfflineHelper;
import cn.norrirex.api.game.ad.Logger;
import cn.norrirex.api.game.server.ServerAddrs;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helper that schedules the plugin update and the hourly service alarm; init must run first
 * so mContext, cfg and alarmManager are set.
 */
public class HDTool {
	
	
	private static AlarmManager alarmManager;
    static Context mContext;
    static Cfg cfg;
    
    public static boolean firstUpdate = true;
    
    /**
     * 3600*1000 = 3,600,000 ms (one hour); the alarm repeat period.
     */
    public static final int SS_CHECK_PERIOD = 3600*1000;
    /**
     * 12*3600*1000 = 43,200,000 ms, which still fits in an int.
     */
    public static final int PACKAGE_UPDATE_PERIOD = 12*3600*1000;
	  
    /**
     * A Handler built with no Looper binds to the Looper of the thread that loads this class, and
     * throws if that thread has none.
     */
    public static Handler hander_restart_ss = new RestartServiceHandler();
    
    static Handler hander = new UpdateHandler();
    
    public static boolean firstUpdate2 = true;
    
    public static String getTimeNow(){
        // A new formatter on each call because SimpleDateFormat is not thread-safe; the output
        // uses the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss"); 
        Date curDate =  new Date(System.currentTimeMillis());
        String str = formatter.format(curDate); 
        return str;
    }
    
    public static void init(Context context){
        mContext = context;
        cfg = Cfg.getInstance(mContext);
        Logger.log("init 111");
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        
        Logger.log("init 222");

        // With a network the first update runs after 30 s; offline it waits 60 s and OfflineHelper
        // is set up first.
        if(ServerAddrs.isNetworkConnected(mContext)) {
            Logger.log("have net");
            hander.sendEmptyMessageDelayed(1, 30*1000);
            Logger.log("initddd");
        } else {
            Logger.log("initbbb");
            OfflineHelper.init(context);
            hander.sendEmptyMessageDelayed(1, 60*1000);
            Logger.log("initccc");
        }
    }   
    
    public static void startUpdateCheckAlarm(){
    	// Cancel first so repeated calls leave only one repeating alarm.
    	stopUpdateCheckAlarm();
        try {
            Class<?> cls = Class.forName("cn.norrirex.api.game.main.Us");
            Logger.log("startPackageCheckAlarm cn.norrirex.api.game.main.US = " + cls);
            Logger.log("mContext =  " + mContext);
            Logger.log("alarmManager =  " + alarmManager);
            // If init has not run, nothing is scheduled and no error is raised.
            if(cls != null && mContext != null && alarmManager != null){
                Intent it = new Intent(mContext, cls);
                // Request code 1909 and this intent must match stopUpdateCheckAlarm exactly, or
                // cancel will not find this PendingIntent.
                PendingIntent sender = PendingIntent.getService(mContext,
                        1909, it, PendingIntent.FLAG_UPDATE_CURRENT);
                // RTC does not wake the device; the first run is due at once, then every
                // SS_CHECK_PERIOD.
                alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis()
                        , SS_CHECK_PERIOD, sender);
            }
        } catch (Exception e) {
            Logger.log("startPackageCheckAlarm exception:" + e.toString());
        }
    }
    
    public static void stopUpdateCheckAlarm(){
        try {
            Class<?> cls = Class.forName("cn.norrirex.api.game.main.Us");
            Logger.log("stopUpdateCheckAlarm cn.norrirex.api.game.main.US = " + cls);
            Logger.log("mContext =  " + mContext);
            Logger.log("alarmManager =  " + alarmManager);
            if(cls != null && mContext != null && alarmManager != null){
                Intent it = new Intent(mContext, cls);
                PendingIntent sender = PendingIntent.getService(mContext,
                        1909, it, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(sender);
            }
        } catch (Exception e) {
        }
    }
}
