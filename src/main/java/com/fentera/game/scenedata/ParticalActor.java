package com.fentera.game.scenedata;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;

public class ParticalActor extends Actor {
	private ParticleEffect pe;

	public ParticalData getActorData() {
		return (ParticalData) actorData;
	}

	public int getType() {
		return SceneData.TYPE_PARTICAL;
	}

	public void loadAssetManager() {
		ResourceManager.addParticle(getActorData().getParticle());
	}

	public void release() {
		ResourceManager.unload(getActorData().getParticle());
		pe = null;
	}

	public void update(float worldX, float worldY) {
		if (pe == null) {
			pe = ParticleUtil.getParticleFromPool(getActorData().getParticle());
			pe.start();
		}
		pe.setPosition(x * zoomx - worldX, y * zoomy - worldY);
		ParticleUtil.update(pe);
	}

	public void paint() {
		if (pe != null)
			ParticleUtil.draw(pe);
	}
}
