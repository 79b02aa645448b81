package com.fentera.game.scenedata;

public class BlockActor extends Actor {
	public int getType() {
		return SceneData.TYPE_BLOCK;
	}
}
