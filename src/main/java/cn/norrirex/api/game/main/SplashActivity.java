package cn.norrirex.api.game.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.norrirex.api.game.AdManager;
import cn.norrirex.api.game.ad.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Launch screen; the next activity class names come from string resources, and the static fields
 * are read by CheckThread.
 */
public class SplashActivity extends Activity{
	private final static long SPLASH_MAX_TIME = 10 * 1000;

	static String nextSuccessActivity = "";
	static String nextFailedActivity = "";
	
	static long splashStartTime = 0L;
	
	static SplashActivity ins = null;
	
	/**
	 * Returns 0 when the resource does not exist.
	 */
	private int GetResourceId(String resourceName, String resourceType) {  
		String packageName = getPackageName();  

		Resources res = getResources();  
		return res.getIdentifier(resourceName, resourceType, packageName);  
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        
        ins = this;
        
        splashStartTime = System.currentTimeMillis();
        
        
        // Both strings must name activity classes; a missing resource makes getString throw and
        // onCreate fail.
        int id_nextSuccessActivity = GetResourceId("hh_splash_successed_name", "string"); 
        int id_nextFailedActivity = GetResourceId("hh_splash_failed_name", "string"); 
        
        nextSuccessActivity = getResources().getString(id_nextSuccessActivity);
        
        nextFailedActivity = getResources().getString(id_nextFailedActivity);
        
        int api_level = 0;

		try {
			api_level = Build.VERSION.SDK_INT;
		} catch (NumberFormatException nfe) {
			api_level = 0;
		}
        
        Logger.log("nextSuccessActivity=" + nextSuccessActivity);
        
        Logger.log("nextFailedActivity=" + nextFailedActivity);
        Logger.log("api_level=" + api_level);
        
        // Below API 11 the SDK is skipped and the failed activity opens directly.
        if (api_level >= 11) {
        	// Runtime permissions exist only from API 23; below that they are granted at install,
        	// so the SDK connects at once.
        	if (api_level >= 23) {
        		checkAndRequestPermission();
        	} else {
        		connectSdk(this);
        	}
        }else{
        	if (nextFailedActivity != null) {
				try {
					Class<?> nextClass = Class.forName(nextFailedActivity);
					startActivity(new Intent(this, nextClass));
					Logger.log("nextClass=" + nextClass);
				} catch (Exception e) {
				}
			}
        }
    }
    
	/**
	 * Back is ignored while the splash is shown.
	 */
	@Override  
	public void onBackPressed() { 
	}
    

    /**
     * Only called on API 23 and above, which is why NewApi is suppressed.
     */
    @SuppressLint("NewApi")
	private void checkAndRequestPermission() {
		List<String> lackedPermission = new ArrayList<String>();
		if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
		}

		if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}
		
		// 权限都已经有了，那么直接调用SDK
		if (lackedPermission.size() == 0) {
			connectSdk(ins);
		} else {
			// 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
			String[] requestPermissions = new String[lackedPermission.size()];
			lackedPermission.toArray(requestPermissions);
			// 1024 must match the request code checked in onRequestPermissionsResult.
			requestPermissions(requestPermissions, 1024);
		}
	}
 
	/**
	 * An empty array yields true, since there is no denied entry.
	 */
	private boolean hasAllPermissionsGranted(int[] grantResults) {
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any other request code, including the 1 used by requestAllPower, takes the failed path
		// and finishes the splash.
		if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
			connectSdk(ins);
		} else {
			try {
				Class<?> nextClass = Class.forName(nextFailedActivity);
				ins.startActivity(new Intent(ins, nextClass));
				ins.finish();
				return;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	 /**
	  * SS.ad_init gets the static ins, not the activity argument; CheckThread then waits for
	  * SS.instance before showing the splash ad.
	  */
	 public static void connectSdk(Activity activity) {
		Tool.loadSh(activity);
        SS.ad_init(ins);
        (new CheckThread()).start();
	}
	 
	 public static Activity getActivityIns(){
		 return ins;
	 }
	 
	 @Override
	 protected void onResume(){
		 super.onResume();
		 // onForeground fires only if the flag is still true at resume; onPause clears it, so
		 // resuming after this activity's own pause does not trigger it.
		 if(AdManager.foreground){
			AdManager.onForeground();
		 }
		 AdManager.foreground = true;
	 }
	 
	 @Override
	 protected void onPause(){
		 super.onPause();
		 AdManager.foreground = false;
	 }
	 
	 public void requestAllPower() {
	        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
	            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
	                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
	            } else {
	                ActivityCompat.requestPermissions(this,
	                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
	                        1);
	            }
	        }
	    }
}
