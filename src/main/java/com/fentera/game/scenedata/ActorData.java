package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/** A template of actorData.bytes. Record: int id, then the fields of the subclass. */
public class ActorData {
	public int type;
	protected int id;

	public void init(DataInputStream dis) throws IOException {
		id = dis.readInt();
	}

	public int getId() {
		return id;
	}
}
