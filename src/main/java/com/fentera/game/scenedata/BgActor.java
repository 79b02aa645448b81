package com.fentera.game.scenedata;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.util.libgdx.ResourceManager;

public class BgActor extends Actor {
	private TextureAtlas.AtlasRegion ar;

	public BgData getActorData() {
		return (BgData) actorData;
	}

	public int getType() {
		return SceneData.TYPE_BG;
	}

	public TextureAtlas.AtlasRegion getAr() {
		if (ar == null)
			ar = ResourceManager.getAtlasRegion(SceneData.assetDir + getActorData().getPng());
		return ar;
	}

	public void loadAssetManager() {
		ResourceManager.addTextureAtlas(SceneData.assetDir + getActorData().getAtlas());
	}

	public void release() {
		ResourceManager.unload(SceneData.assetDir + getActorData().getAtlas());
		ar = null;
	}
}
