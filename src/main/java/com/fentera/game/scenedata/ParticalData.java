package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/** A particle decoration: UTF particle file. */
public class ParticalData extends ActorData {
	private String particle;

	public void init(DataInputStream dis) throws IOException {
		super.init(dis);
		particle = dis.readUTF();
	}

	public String getParticle() {
		return particle;
	}
}
