package com.fentera.game.scenedata;

import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

public class SpriteActor extends Actor {
	private SpineUtil spine;

	public SpriteData getActorData() {
		return (SpriteData) actorData;
	}

	public int getType() {
		return SceneData.TYPE_SPRITE;
	}

	public void loadAssetManager() {
		SpineData.load(getActorData().getJson());
	}

	public void release() {
		SpineData.unload(getActorData().getJson());
		spine = null;
	}

	public void update(float worldX, float worldY) {
		if (spine == null) {
			spine = new SpineUtil();
			spine.init(getActorData().getJson(), getActorData().getAction());
		}
		spine.update(x * zoomx - worldX, y * zoomy - worldY, zoomx, zoomy, 0, false, false, null);
	}

	public void paint() {
		if (spine != null)
			spine.draw();
	}
}
