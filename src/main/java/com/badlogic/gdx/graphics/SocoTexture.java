package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;

/**
 * Reaches libGDX's package-private list of managed textures, so that ResourceManager can rebuild
 * textures after the GL context was lost.
 */
public class SocoTexture {
	public static Application[] getApplications() {
		return Texture.managedTextures.keySet().toArray(new Application[0]);
	}

	public static void clearAllTextures() {
		Texture.managedTextures.clear();
	}

	public static void addManagedTexture(Application app, Texture texture) {
		Array<Texture> textures = Texture.managedTextures.get(app);
		if (textures == null) {
			textures = new Array<Texture>();
			Texture.managedTextures.put(app, textures);
		}
		textures.add(texture);
	}

	public static void invalidateAllTextures(AssetManager assetManager) {
		Texture.setAssetManager(assetManager);
		Texture.invalidateAllTextures(Gdx.app);
	}
}
