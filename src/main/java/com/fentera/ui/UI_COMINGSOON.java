/*
 * Shows the coming-soon notice from a UI layout file and closes it by passing null to
 * GameManager.ChangeModule. loadAssetManager must run before initialize, since it creates the
 * component that initialize, paint and release use.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

/**
 * 敬请期待提示界面
 */
public class UI_COMINGSOON extends com.fentera.GameEngine.Module
{
	private Component ui;
	
	@Override
	public boolean initialize()
	{
		ui.init();
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void loadAssetManager()
	{
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_comingsoon_json));
	
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event)
	{
		// 返回键
		if (keyCode == 4)
		{
			// While Jiaoxue reports the tutorial active, the back key is ignored.
			if(Jiaoxue.instance().isjiaoxue() == false)
			{
				GameManager.ChangeModule(null);
			}
			
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event)
	{
		// ui handles the event first so a widget can mark it used. A release that no widget used
		// then closes the notice, so tapping anywhere dismisses it.
		ui.onTouchEvent(event);
		// 抬起
		if(event.getAction() == 1 && !event.isUsed())
		{	
			GameManager.ChangeModule(null);
		}
	}

	

	@Override
	public void onUITouchEvent(Component com,MotionEvent event)
	{
		
		// The helpclose button closes the notice too.
		if(event.isUiACTION_UP(com,"helpclose"))
		{
			GameManager.ChangeModule(null);
		}			
		
	}

	@Override
	public void paint()
	{
		ui.paint();
	}

	@Override
	public void release()
	{
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void run()
	{

	}


}
