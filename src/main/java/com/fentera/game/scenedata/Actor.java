package com.fentera.game.scenedata;

import com.fentera.GameEngine.GameConfig;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * An instance placed in a scene. Record: int template id, float x, float y (design coordinates,
 * y up), then the fields of the subclass.
 */
public abstract class Actor {
	protected int refId;
	protected float x, y;
	protected float zoomx = GameConfig.f_zoomx, zoomy = GameConfig.f_zoomy;
	protected ActorData actorData;

	public void init(DataInputStream dis) throws IOException {
		refId = dis.readInt();
		x = dis.readFloat();
		y = dis.readFloat();
		actorData = SceneData.getActorData(getType(), refId);
	}

	public ActorData getActorData() {
		return actorData;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setZoomx(float z) {
		zoomx = z;
	}

	public void setZoomy(float z) {
		zoomy = z;
	}

	public void loadAssetManager() {
	}

	public void release() {
	}

	public abstract int getType();
}
