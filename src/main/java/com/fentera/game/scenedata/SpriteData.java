package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/** An animated decoration: UTF skeleton json, UTF looping animation. */
public class SpriteData extends ActorData {
	private String json, action;

	public void init(DataInputStream dis) throws IOException {
		super.init(dis);
		json = dis.readUTF();
		action = dis.readUTF();
	}

	public String getJson() {
		return json;
	}

	public String getAction() {
		return action;
	}
}
