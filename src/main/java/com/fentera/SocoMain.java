package com.fentera;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.ui.UI_Title;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineUtil;

/**
 * The libGDX application: sets the screen size, builds the module stack and passes every frame,
 * touch, key and gesture to it. Touches, keys and gestures go to the top module; Escape acts as
 * the back key.
 */
public class SocoMain implements ApplicationListener, InputProcessor, GestureDetector.GestureListener {
	private static SocoMain instance;
	public GameManager gm;

	public SocoMain() {
		instance = this;
	}

	public static SocoMain getInstance() {
		return instance;
	}

	@Override
	public void create() {
		GameConfig.setScreenSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		DrawUtil.init();
		gm = new GameManager();
		Gdx.input.setInputProcessor(new InputMultiplexer(this, new GestureDetector(this)));
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		GameManager.ResetToRunModule(new UI_Title());
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		ResourceManager.update();
		gm.run();
		AudioUtil.updataSound();
	}

	@Override
	public void resize(int width, int height) {
		SpineUtil.resize(width, height);
	}

	@Override
	public void pause() {
		AudioUtil.PauseMusic();
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	private boolean touch(int action, int screenX, int screenY, int pointer) {
		gm.onTouchEvent(new MotionEvent(action, screenX, GameConfig.SH - screenY, pointer));
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return touch(MotionEvent.ACTION_DOWN, screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return touch(MotionEvent.ACTION_UP, screenX, screenY, pointer);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return touch(MotionEvent.ACTION_MOVE, screenX, screenY, pointer);
	}

	@Override
	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return touch(MotionEvent.ACTION_UP, screenX, screenY, pointer);
	}

	@Override
	public boolean keyUp(int keycode) {
		int code = keycode == Input.Keys.ESCAPE ? Input.Keys.BACK : keycode;
		return gm.onKeyUp(code, new SocoKeyEvent(code));
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return gm.fling(velocityX, velocityY, button);
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return gm.pan(x, y, deltaX, deltaY);
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return gm.panStop(x, y, pointer, button);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}
}
