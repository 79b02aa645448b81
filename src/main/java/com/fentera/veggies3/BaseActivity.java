package com.fentera.veggies3;

import android.os.Bundle;

import cn.norrirex.api.game.main.Tool;
import cn.norrirex.api.game.stats.LotuseedHelper;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.fentera.SocoMain;
import com.fentera.util.platform.Platform;

/**
 * The game's activity: libGDX runs SocoMain in it with the Android platform, and the ad SDK
 * follows its lifecycle as in the SDK's demo. Back reaches the game through libGDX.
 */
public class BaseActivity extends AndroidApplication {
	private static BaseActivity instance;
	/** The order of the latest purchase, for the analytics of a charge. */
	String orderID;

	public BaseActivity() {
		instance = this;
	}

	public static BaseActivity getActivity() {
		return instance;
	}

	public String getOrderID() {
		return orderID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Platform.platform = new AndroidPlatform(this);
		initialize(new SocoMain());
	}

	@Override
	protected void onPause() {
		super.onPause();
		Tool.onPause();
		LotuseedHelper.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Tool.onResume();
		LotuseedHelper.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Tool.onDestroy();
	}
}
