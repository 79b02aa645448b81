/*
 * Test activity that stacks nine buttons, with ids 101 to 109, in a vertical layout. onClick maps
 * each id to one Tool ad call: banner add, remove, show and hide, interval show, native show and
 * remove, float-window add, and reward video show. onCreate builds the view, stores the static
 * instance and then starts the interval, native, float-window and video setup with listeners bound
 * to this activity. Pause and resume are forwarded to Tool and LotuseedHelper, and destroy is
 * forwarded to Tool.
 */
package cn.obvelia.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.norrirex.api.game.main.Listener;
import cn.norrirex.api.game.main.Tool;
import cn.norrirex.api.game.stats.LotuseedHelper;
import cn.norrirex.api.game.ad.Logger;

public class HAdTest extends Activity implements View.OnClickListener {
	/**
	 * Assigned in onCreate and used there as the Toast context; creating another instance
	 * overwrites it.
	 */
	static HAdTest instance; 
	static Class cachedClass;
	static Object cachedObject;
	RelativeLayout rootLayout = null;
	/**
	 * These listeners are built during field initialisation, before onCreate runs, and each one
	 * holds this activity.
	 */
	Listener bannerListener = new HAdTestBannerListener(this);
	Listener intervalListener = new HAdTestIntervalListener(this);
	Listener nativeListener = new HAdTestNativeListener(this);
	Listener floatWinListener = new HAdTestFloatWinListener(this);
	
	/**
	 * Only the positive button has a handler; the negative button just dismisses the dialog.
	 */
	public void showExitDialog(){
		new AlertDialog.Builder(this).setTitle("退出")
		.setMessage("确定退出游戏吗？")
		.setPositiveButton("确定", new HAdTestExitClickListener(this))
		.setNegativeButton("返回", null)
		.show();
	}
	
	@Override
	public void onBackPressed() {
		showExitDialog();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		Log.i("tagsms", "click id:" + id);
		
		// The ids match those given to the buttons in onCreate; any other id does nothing.
		switch (id){
			case 101:
				Tool.adBannerAdd(this, 0, bannerListener);
			break;
			case 102:
				Tool.adBannerRemove(this);
			break;
			case 103:
				Tool.adBannerSetVisible(true);
			break;
			case 104:
				Tool.adBannerSetVisible(false);
			break;
			case 105:
				Tool.adIntervalShow(HAdTest.this, 0);
			break;
			case 106:
				// This uses the overload with four fractions plus a flag and 15, where HAdTest2
				// passes only the four fractions.
				Tool.adNativeShow(this, 0.2f, 0.3f, 0.6f, 0.3f, true, 15);
			break;
			case 107:
				Tool.adNativeRemove(this);
			break;
			case 108:
				// The arguments differ from HAdTest2 in two places: 1.2f here where HAdTest2
				// passes 0f, and -1 after the 5 where HAdTest2 passes 1.
				Tool.adFloatWinAdd(this, floatWinListener, 1.2f, 0.5f, 50, 50, 10, 10, true, true, 5, -1, 2, 10);
			break;
			case 109:
				// The video is shown only once Tool.isLoadReward() reports it loaded; otherwise a
				// long Toast reports that it is not cached.
				if(!Tool.isLoadReward()) {
					Toast.makeText(HAdTest.this, "视频未缓存成功", Toast.LENGTH_LONG).show();
				} else {
					Tool.adRewardVideoShow(HAdTest.this);
				}
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Every button reuses one variable: create, label, set the id onClick switches on, fill
		// the width, register this activity, then append in order.
		Button btn_userlogin = new Button(HAdTest.this);
		btn_userlogin.setText("banner加载");
		btn_userlogin.setId(101);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest.this);
		btn_userlogin.setText("banner 移除");
		btn_userlogin.setId(102);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest.this);
		btn_userlogin.setText("banner显示");
		btn_userlogin.setId(103);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest.this);
		btn_userlogin.setText("banner隐藏");
		btn_userlogin.setId(104);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest.this);
		btn_userlogin.setText("插屏展示");
		btn_userlogin.setId(105);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest.this);
		btn_userlogin.setText("原生展示");
		btn_userlogin.setId(106);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest.this);
		btn_userlogin.setText("原生移出");
		btn_userlogin.setId(107);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest.this);
		btn_userlogin.setText("悬浮窗");
		btn_userlogin.setId(108);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest.this);
		btn_userlogin.setText("视频展示");
		btn_userlogin.setId(109);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		setContentView(rootLayout);
		Log.i("tagsms", "HAdTest onCreate");
		
		// instance is set before the init calls so the closing Toast can use it; the banner is not
		// set up here and is only added by button 101.
		instance = this;
		// 加载插屏广告
		Tool.adIntervalInit(this, intervalListener);
		// 加载原生广告
		Tool.adNativeInit(this, nativeListener);
		// 加载悬浮窗广告
		Tool.adFloatWinInit(this, floatWinListener);
		//加载视频广告
		Tool.adVideoInit(this, new HAdTestVideoListener(this));
		//显示广告提示
		Toast.makeText(instance, "splash success", Toast.LENGTH_SHORT).show();
	}
	@Override
    protected void onDestroy() {
        super.onDestroy();
        Tool.onDestroy();
    }
	@Override
    public void onPause() {
		Logger.log("onPause");
        // The superclass pause runs first, then Tool and the statistics helper are notified;
        // onResume follows the same order.
        super.onPause();      
        Tool.onPause();
        LotuseedHelper.onPause(this);
    }
	
	@Override
    public void onResume() {
		Logger.log("onResume");
        super.onResume();
        Tool.onResume();
        LotuseedHelper.onResume(this);
    }
}
