package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/** A monster spawn of a stage: the base fields, then int wave (1-based) and float delay in the wave (s). */
public class MonsterActor extends Actor {
	private int wave;
	private float time;

	public void init(DataInputStream dis) throws IOException {
		super.init(dis);
		wave = dis.readInt();
		time = dis.readFloat();
	}

	public MonsterData getActorData() {
		return (MonsterData) actorData;
	}

	public int getType() {
		return SceneData.TYPE_MONSTER;
	}

	public int getWave() {
		return wave;
	}

	public float getTime() {
		return time;
	}
}
