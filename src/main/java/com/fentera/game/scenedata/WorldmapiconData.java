package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/** A stage icon: UTF atlas, UTF open, closed and hard region paths, int stage type. */
public class WorldmapiconData extends ActorData {
	private String atlas, openPng, closePng, hardPng;
	private int stageType;

	public void init(DataInputStream dis) throws IOException {
		super.init(dis);
		atlas = dis.readUTF();
		openPng = dis.readUTF();
		closePng = dis.readUTF();
		hardPng = dis.readUTF();
		stageType = dis.readInt();
	}

	public String getOpenPng() {
		return openPng;
	}

	public String getClosePng() {
		return closePng;
	}

	public String getHardPng() {
		return hardPng;
	}

	public String getAtals() {
		return atlas;
	}

	public int getStageType() {
		return stageType;
	}
}
