package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/** A stage, id = scene id: int stage type (SceneData.SCENCE_ICONTYPE_*), float time limit (s, type 2). */
public class LevelData extends ActorData {
	private int stageType;
	private float time;

	public void init(DataInputStream dis) throws IOException {
		super.init(dis);
		stageType = dis.readInt();
		time = dis.readFloat();
	}

	public int getStageType() {
		return stageType;
	}

	public float getTime() {
		return time;
	}
}
