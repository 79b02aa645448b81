/*
 * Test activity, parallel to HAdTest, that builds nine ad buttons with ids 101 to 109 in one
 * column and sends each click to a matching Tool call. It differs in the native show overload, two
 * float-window arguments and the Toast text shown after setup. onCreate sets the view, records the
 * static instance and starts the interval, native, float-window and video setup with listeners
 * that hold this activity. Lifecycle events go to Tool, and pause and resume also go to
 * LotuseedHelper.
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

public class HAdTest2 extends Activity implements View.OnClickListener {
	/**
	 * Written in onCreate and used as the Toast context; each newly created instance replaces it.
	 */
	static HAdTest2 instance; 
	static Class cachedClass;
	static Object cachedObject;
	RelativeLayout rootLayout = null;
	/**
	 * The listeners are made as fields, before onCreate, and each one keeps a reference to this
	 * activity.
	 */
	Listener bannerListener = new HAdTest2BannerListener(this);
	Listener intervalListener = new HAdTest2IntervalListener(this);
	Listener nativeListener = new HAdTest2NativeListener(this);
	Listener floatWinListener = new HAdTest2FloatWinListener(this);
	
	/**
	 * The positive button gets the exit handler; the negative button has none and only closes the
	 * dialog.
	 */
	public void showExitDialog(){
		new AlertDialog.Builder(this).setTitle("退出")
		.setMessage("确定退出游戏吗？")
		.setPositiveButton("确定", new HAdTest2ExitClickListener(this))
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
		
		// Each case corresponds to one button id set in onCreate; unknown ids are ignored.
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
				Tool.adIntervalShow(HAdTest2.this, 0);
			break;
			case 106:
				// This uses the four-fraction native overload, without the extra flag and 15 that
				// HAdTest passes.
				Tool.adNativeShow(this, 0.2f, 0.3f, 0.6f, 0.3f);
			break;
			case 107:
				Tool.adNativeRemove(this);
			break;
			case 108:
				// HAdTest passes 1.2f and -1 in these two slots, while this call uses 0f and 1;
				// the other values are the same.
				Tool.adFloatWinAdd(this, floatWinListener, 0f, 0.5f, 50, 50, 10, 10, true, true, 5, 1, 2, 10);
			break;
			case 109:
				// Showing is gated on Tool.isLoadReward(); when it returns false, a long Toast
				// reports that the video is not cached instead.
				if(!Tool.isLoadReward()) {
					Toast.makeText(HAdTest2.this, "视频未缓存成功", Toast.LENGTH_LONG).show();
				} else {
					Tool.adRewardVideoShow(HAdTest2.this);
				}
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		
		// The same variable serves all nine buttons, each labelled, given the id onClick tests,
		// stretched to full width, wired to this activity and added in order.
		Button btn_userlogin = new Button(HAdTest2.this);
		btn_userlogin.setText("banner加载");
		btn_userlogin.setId(101);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest2.this);
		btn_userlogin.setText("banner移出");
		btn_userlogin.setId(102);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest2.this);
		btn_userlogin.setText("banner显示");
		btn_userlogin.setId(103);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest2.this);
		btn_userlogin.setText("banner隐藏");
		btn_userlogin.setId(104);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest2.this);
		btn_userlogin.setText("插屏展示");
		btn_userlogin.setId(105);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest2.this);
		btn_userlogin.setText("原生展示");
		btn_userlogin.setId(106);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest2.this);
		btn_userlogin.setText("原生移出");
		btn_userlogin.setId(107);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest2.this);
		btn_userlogin.setText("悬浮窗");
		btn_userlogin.setId(108);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		btn_userlogin = new Button(HAdTest2.this);
		btn_userlogin.setText("视频展示");
		btn_userlogin.setId(109);
		btn_userlogin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		btn_userlogin.setOnClickListener(this);
		rootLayout.addView(btn_userlogin);
		
		setContentView(rootLayout);
		Log.i("tagsms", "HAdTest2 onCreate");
		
		// instance must be set before the Toast below uses it; banners are not set up here and are
		// only added through button 101.
		instance = this;
		// 加载插屏广告
		Tool.adIntervalInit(this, intervalListener);
		// 加载原生广告
		Tool.adNativeInit(this, nativeListener);
		// 加载悬浮窗广告
		Tool.adFloatWinInit(this, floatWinListener);
		//加载视频广告
		Tool.adVideoInit(this, new HAdTest2VideoListener(this));
		//显示广告提示
		Toast.makeText(instance, "splash failed", Toast.LENGTH_SHORT).show();
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        Tool.onDestroy();
    }
	@Override
    public void onPause() {
		Logger.log("onPause");
        // Superclass pause comes first, then Tool and the statistics helper; onResume repeats this
        // order.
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
