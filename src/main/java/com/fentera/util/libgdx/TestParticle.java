/*
 * Runs a standalone libgdx test of a pooled particle effect. create loads a template effect,
 * scales it by the game zoom and makes a pool from it. While the screen is touched, render keeps
 * at most one pooled effect in the list and moves it to the touch point. It draws the list and
 * drops effects that have finished.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fentera.GameEngine.GameConfig;

import java.util.ArrayList;

public class TestParticle implements ApplicationListener {
	SpriteBatch batch;
	ParticleEffect particle;
	BitmapFont bf;
	ParticleEffect tem;
	ParticleEffectPool particlepool;
	ArrayList<ParticleEffect> particlelist;

	@Override
	public void create() {
		batch = new SpriteBatch();
		bf = new BitmapFont();
		particle = new ParticleEffect();
		particle.load(Gdx.files.internal("particle/particle.p"), Gdx.files.internal("particle/")); // 初始化
		scaleEffect(particle, GameConfig.f_zoom);
		// The template is scaled before the pool is built, so effects from the pool start from the
		// scaled values.
		particlepool = new ParticleEffectPool(particle, 5, 10); // 初始容量5，最多保留10个
		particlelist = new ArrayList<ParticleEffect>();
	}

	@Override
	public void dispose() {
		batch.dispose();
		bf.dispose();
		particle.dispose();
		if (tem != null)
			tem.dispose();
		particlepool.clear();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render() {
		// The colour set after the clear is used by the next frame's clear.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); // 清除屏幕
		Gdx.gl.glClearColor(0, 0, 0, 0);

		// 顯示畫面資訊
		batch.begin();
		bf.draw(batch, particlelist.size() + ",FPS:" + Gdx.graphics.getFramesPerSecond(), 0, Gdx.graphics.getHeight() - 20);
		batch.end();

		if (Gdx.input.isTouched()) {
			// Input y counts down from the top of the screen and drawing y counts up, so it is
			// flipped against the screen height.
			particle.setPosition(Gdx.input.getX(), Gdx.graphics.getHeight() - Gdx.input.getY());
		}

		if (Gdx.input.isTouched()) {
			// With the list empty a pooled effect is fetched and placed; otherwise the existing
			// one is moved, so at most one effect is shown.
			if (particlelist.size() == 0) {
				tem = particlepool.obtain();
				tem.setPosition(Gdx.input.getX(), Gdx.graphics.getHeight() - Gdx.input.getY());
				particlelist.add(tem);
			} else {

				particlelist.get(0).setPosition(Gdx.input.getX(), Gdx.graphics.getHeight() - Gdx.input.getY());
			}
		}
		batch.begin();
		for (int i = 0; i < particlelist.size(); i++) {
			// Drawing with the frame delta also advances each effect's simulation.
			particlelist.get(i).draw(batch, Gdx.graphics.getDeltaTime());
		}
		batch.end();

		for (int i = 0; i < particlelist.size(); i++) {
			if (particlelist.get(i).isComplete())
				particlelist.remove(i);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	/**
	 * Both ends of the high and low ranges for size, velocity, gravity, wind and spawn area are
	 * multiplied by zoom, and the offsets only in their low range. With zoom 2, a velocity high
	 * range of 100..200 becomes 200..400.
	 */
	public void scaleEffect(ParticleEffect pe, float zoom) {
		for (ParticleEmitter pm : pe.getEmitters()) {
			pm.getXScale().setHigh(pm.getXScale().getHighMin() * zoom, pm.getXScale().getHighMax() * zoom);
			pm.getXScale().setLow(pm.getXScale().getLowMin() * zoom, pm.getXScale().getLowMax() * zoom);
			pm.getVelocity().setHigh(pm.getVelocity().getHighMin() * zoom, pm.getVelocity().getHighMax() * zoom);
			pm.getVelocity().setLow(pm.getVelocity().getLowMin() * zoom, pm.getVelocity().getLowMax() * zoom);
			pm.getGravity().setHigh(pm.getGravity().getHighMin() * zoom, pm.getGravity().getHighMax() * zoom);
			pm.getGravity().setLow(pm.getGravity().getLowMin() * zoom, pm.getGravity().getLowMax() * zoom);
			pm.getWind().setHigh(pm.getWind().getHighMin() * zoom, pm.getWind().getHighMax() * zoom);
			pm.getWind().setLow(pm.getWind().getLowMin() * zoom, pm.getWind().getLowMax() * zoom);
			pm.getSpawnWidth().setHigh(pm.getSpawnWidth().getHighMin() * zoom, pm.getSpawnWidth().getHighMax() * zoom);
			pm.getSpawnWidth().setLow(pm.getSpawnWidth().getLowMin() * zoom, pm.getSpawnWidth().getLowMax() * zoom);
			pm.getSpawnHeight().setHigh(pm.getSpawnHeight().getHighMin() * zoom, pm.getSpawnHeight().getHighMax() * zoom);
			pm.getSpawnHeight().setLow(pm.getSpawnHeight().getLowMin() * zoom, pm.getSpawnHeight().getLowMax() * zoom);
			pm.getXOffsetValue().setLow(pm.getXOffsetValue().getLowMin() * zoom, pm.getXOffsetValue().getLowMax() * zoom);
			pm.getYOffsetValue().setLow(pm.getYOffsetValue().getLowMin() * zoom, pm.getYOffsetValue().getLowMax() * zoom);
		}
	}
}
