package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCLabel;
import com.fentera.util.ui.Component;

/**
 * The game's help page, and the base of the simple dialogs: a layout over a dim backdrop, its
 * "msg" label set to text when given, closed by button_close or the back key.
 */
public class UI_HELP extends Module {
	Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private String layout;
	String text;

	public UI_HELP() {
		this("uijson/dlg_help.json");
	}

	UI_HELP(String layout) {
		this.layout = layout;
	}

	void setText(String name, String s) {
		((CCLabel) ui.getComponent(name)).setText(s);
	}

	void close() {
		AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
		GameManager.ChangeModule(null);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion("cocoUI/dialogs/dim.png");
		if (text != null)
			setText("msg", text);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(layout));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue())
			close();
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component parentUI, MotionEvent event) {
		if (event.isUiACTION_UP(parentUI, "button_close"))
			close();
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, 0, 0, 0, 0, (float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}
}
