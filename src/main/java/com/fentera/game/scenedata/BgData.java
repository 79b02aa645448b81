package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/** A background piece: UTF atlas path, UTF region path. */
public class BgData extends ActorData {
	private String atlas, png;

	public void init(DataInputStream dis) throws IOException {
		super.init(dis);
		atlas = dis.readUTF();
		png = dis.readUTF();
	}

	public String getAtlas() {
		return atlas;
	}

	public String getPng() {
		return png;
	}
}
