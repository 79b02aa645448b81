package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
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
	private String layout, closeName = "button_close", back = "cocoUI/dialogs/dim.png";
	private String[] sounds = { AudioDef.Sound_return_ogg, AudioDef.Sound_click_ogg };
	private int backShift;
	String text;

	public UI_HELP() {
		this("uijson/dlg_help.json");
	}

	UI_HELP(String layout) {
		this.layout = layout;
	}

	/** A farm dialog: its close button and sounds, over the farm's black backdrop. */
	UI_HELP(String layout, String closeName, String... sounds) {
		this(layout);
		this.closeName = closeName;
		this.sounds = sounds;
		back = CocoUIDef.share_black_bg00_png;
		backShift = -30;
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
		backAtlasRegion = ResourceManager.getAtlasRegion(back);
		if (text != null)
			setText("msg", text);
		return false;
	}

	@Override
	public void loadAssetManager() {
		for (String s : sounds)
			ResourceManager.addSound(s);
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
		if (event.isUiACTION_UP(parentUI, closeName))
			close();
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, backShift * GameConfig.f_zoom, backShift * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		for (String s : sounds)
			ResourceManager.unload(s);
	}
}
