/*
 * Keeps one ParticleEffectPool per key, built on first request from ResourceManager's effect, and
 * hands out effects scaled by GameConfig.f_zoom. update advances effects by the frame delta, and
 * draw renders them into DrawUtil's shared batch, optionally outlining the bounds of an emitter
 * named "box" in green. unload drops a key's pool and clears the effects it holds.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.fentera.GameEngine.GameConfig;

import java.util.HashMap;

public class ParticleUtil {

	private static final HashMap<String, Integer> couters = new HashMap<String, Integer>();

	private static final HashMap<String, ParticleEffectPool> particlePools = new HashMap<String, ParticleEffectPool>();

	public static void addParticleToPool(String key, ParticleEffect effect) {
		// Starts with room for 1 effect and keeps at most 10 freed effects for reuse.
		ParticleEffectPool particlePool = new ParticleEffectPool(effect, 1, 10);
		particlePools.put(key, particlePool);
	}

	public static void draw(ParticleEffect effect) {
		effect.draw(DrawUtil.batch);

		// Debug overlay: drawRect ends and restarts the batch, so the outline is drawn over the
		// effect.
		if (GameConfig.SHOW_PARTICAL_BOUNDING) {
			Rectangle rect = getCollisionRect(effect);
			if (rect != null) {
				DrawUtil.drawRect(rect.x, rect.y, rect.width, rect.height, Color.GREEN, ShapeRenderer.ShapeType.Line);
			}
		}
	}

	public static Rectangle getCollisionRect(ParticleEffect effect) {
		BoundingBox bound = null;
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (ParticleEmitter emitter : emitters) {
			// Only the first emitter named "box" defines the collision area; if there is none the
			// result is null.
			if (emitter.getName().equals("box")) {
				bound = emitter.getBoundingBox();
				break;
			}
		}
		if (bound == null) {
			return null;
		}
		// Min (2, 3) and max (12, 8) give a rectangle at (2, 3) sized 10 by 5.
		return new Rectangle(bound.min.x, bound.min.y, bound.max.x - bound.min.x, bound.max.y - bound.min.y);
	}

	public static ParticleEffect getParticleFromPool(String key) {
		ParticleEffectPool particlePool = particlePools.get(key);
		if (particlePool == null) {
			// Lazily creates the pool from the effect ResourceManager returns for this key.
			addParticleToPool(key, ResourceManager.getParticle(key));
		}
		ParticleEffect effect = particlePools.get(key).obtain();
		// Scaling is applied to each obtained effect, whether newly made or reused from the pool.
		scaleEffect(effect, GameConfig.f_zoom);
		return effect;
	}

	public static void removePool(String key) {
	}

	public static void scaleEffect(ParticleEffect effect, float f_zoom) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (ParticleEmitter emitter : emitters) {
			// Each ranged value has the min and max of its high and low ranges multiplied; with
			// f_zoom 2 a velocity high range of 100..200 becomes 200..400.
			emitter.getXScale().setHigh(emitter.getXScale().getHighMin() * f_zoom,
					emitter.getXScale().getHighMax() * f_zoom);
			emitter.getXScale().setLow(emitter.getXScale().getLowMin() * f_zoom, emitter.getXScale().getLowMax() * f_zoom);
			emitter.getVelocity().setHigh(emitter.getVelocity().getHighMin() * f_zoom,
					emitter.getVelocity().getHighMax() * f_zoom);
			emitter.getVelocity().setLow(emitter.getVelocity().getLowMin() * f_zoom,
					emitter.getVelocity().getLowMax() * f_zoom);

			emitter.getGravity().setHigh(emitter.getGravity().getHighMin() * f_zoom,
					emitter.getGravity().getHighMax() * f_zoom);
			emitter.getGravity().setLow(emitter.getGravity().getLowMin() * f_zoom,
					emitter.getGravity().getLowMax() * f_zoom);

			emitter.getWind().setHigh(emitter.getWind().getHighMin() * f_zoom,
					emitter.getWind().getHighMax() * f_zoom);
			emitter.getWind().setLow(emitter.getWind().getLowMin() * f_zoom, emitter.getWind().getLowMax() * f_zoom);

			emitter.getSpawnWidth().setHigh(emitter.getSpawnWidth().getHighMin() * f_zoom,
					emitter.getSpawnWidth().getHighMax() * f_zoom);
			emitter.getSpawnWidth().setLow(emitter.getSpawnWidth().getLowMin() * f_zoom,
					emitter.getSpawnWidth().getLowMax() * f_zoom);
			emitter.getSpawnHeight().setHigh(emitter.getSpawnHeight().getHighMin() * f_zoom,
					emitter.getSpawnHeight().getHighMax() * f_zoom);
			emitter.getSpawnHeight().setLow(emitter.getSpawnHeight().getLowMin() * f_zoom,
					emitter.getSpawnHeight().getLowMax() * f_zoom);

			// Only the low range of the x and y offsets is scaled.
			emitter.getXOffsetValue().setLow(emitter.getXOffsetValue().getLowMin() * f_zoom,
					emitter.getXOffsetValue().getLowMax() * f_zoom);
			emitter.getYOffsetValue().setLow(emitter.getYOffsetValue().getLowMin() * f_zoom,
					emitter.getYOffsetValue().getLowMax() * f_zoom);
		}
	}

	public static void setRotate(ParticleEffect effect,float r) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (ParticleEmitter emitter : emitters) {
			// Each value is activated so the new setting takes effect; the emission angle gets -r
			// while each particle's rotation gets r.
			emitter.getAngle().setActive(true);
			emitter.getAngle().setHigh(-r);
			emitter.getRotation().setActive(true);
			emitter.getRotation().setHigh(r);
		}
	}

	public static void unload(String key) {
		ParticleEffectPool pool = particlePools.remove(key);
		if (pool != null) {
			// Clearing drops the freed effects the pool still holds.
			pool.clear();
		}
	}

	public static void update(ParticleEffect effect) {
		// Advances by the last frame's duration, so one call per frame keeps effects at real-time
		// speed.
		effect.update(Gdx.graphics.getDeltaTime());
	}

}
