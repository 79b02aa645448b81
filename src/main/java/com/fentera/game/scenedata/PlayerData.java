package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/** A hero kind, id = kind-999: float partner cooldown (s), int attack. */
public class PlayerData extends ActorData {
	private float cd;
	private int attack;

	public void init(DataInputStream dis) throws IOException {
		super.init(dis);
		cd = dis.readFloat();
		attack = dis.readInt();
	}

	public float getCd() {
		return cd;
	}

	public int getAttack() {
		return attack;
	}
}
