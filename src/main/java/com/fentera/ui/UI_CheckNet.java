/*
 * Shows the no-network notice from a UI layout file. loadAssetManager creates the component and
 * queues the return sound, initialize wires touch input, and release frees both. A back key press
 * outside the tutorial, or any touch release, plays the return sound and passes null to
 * GameManager.ChangeModule.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

/*无网络的提醒界面
 */
public class UI_CheckNet extends com.fentera.GameEngine.Module
{ 
	private Component ui;
	
	
	public UI_CheckNet()
	{

	}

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
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_neterror_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event)
	{
		// 返回键
		if (keyCode == 4)
		{
			//手势引导不可以返回
			if(Jiaoxue.instance().isjiaoxue() == false)
			{
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
			}
			
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event)
	{
		// The release check ignores whether a widget used the event, so any tap closes the notice.
		ui.onTouchEvent(event);
		// 抬起
		if(event.getAction() == 1)
		{
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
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
		// Unloads the sound added in loadAssetManager, keeping the add and unload paired.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}

	@Override
	public void run()
	{

	}


}
