/*
 * Keeps a reference count per asset key and passes loads and unloads to one shared libGDX
 * AssetManager. Only the first add of a key queues a load; later adds only raise its count, and
 * unload releases the asset when the last reference goes. Getters read straight from the manager,
 * so callers must add an asset and let update or waitLoadFinsh finish loading before any get.
 * Atlas regions are found from an image path that also names its atlas, or loaded as whole
 * standalone textures and cached. reLoad clears frame buffers and SocoTexture's registry,
 * re-registers the textures held by counted fonts, particles, atlases and textures, and then
 * blocks until loading completes.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.SocoTexture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.fentera.SocoMain;

import java.util.HashMap;
import java.util.Map;

public class ResourceManager {
    /**
     * The one manager behind every static method; the counters in couters decide when load and
     * unload calls reach it.
     */
    private static final AssetManager assetManager = new AssetManager();
    /**
     * FileHandles cached by getFile, keyed by the name passed in; only files that exist are
     * stored.
     */
    private static final HashMap<String, FileHandle> files = new HashMap<>();
    /**
     * Reference count per asset key; audio keys are stored after AudioUtil.getKey, the same key
     * that getMusic, getSound and unload use.
     */
    private final static HashMap<String, Integer> couters = new HashMap<>();
    /**
     * Substrings checked by getAtlasRegion(String); a path containing any of them is loaded as its
     * own texture rather than looked up in an atlas, and with the empty default every path goes to
     * an atlas.
     */
    public static String[] textureNameFromCache = new String[0];

	/**
	 * Whole-texture regions keyed by path; each entry also holds one reference in couters, taken
	 * through addTexture.
	 */
	private static final HashMap<String, TextureAtlas.AtlasRegion> textureAtlasRegionCache = new HashMap<>();

    /**
     * Returns true only for the first reference, when the count is missing or non-positive, which
     * tells the caller to queue the load; a count of 2 becomes 3 and returns false. A null or
     * empty name prints a message and returns false, so nothing is queued.
     */
    private static boolean add(String name) {
        if (name == null || name.length() == 0) {
            System.out.println("加载资源传入的name长度为0，请检查代码！！！！");
            return false;
        }
        Integer val = couters.get(name);
        if (val == null || val <= 0) {
            val = 1;
            couters.put(name, val);
            Log.warning("ResourceManager add: " + name);
            return true;
        } else {
            val++;
            couters.put(name, val);
        }
        return false;
    }

    public static void addBitmapFont(String name) {
        if (add(name)) {
            assetManager.load(name, BitmapFont.class);
        }
    }

    public static void addMusic(String name) {
        // The key is normalized so that add, get and unload all agree on it.
        String fileName = AudioUtil.getKey(name);
        if (add(fileName)) {
            try {
				assetManager.load(fileName, Music.class);
            } catch (Exception e) {
                Log.error(e);
            }
        }
    }

    public static void addParticle(String name) {
        if (add(name)) {
            assetManager.load(name, ParticleEffect.class);
        }
    }

    public static void addSound(String name) {
        String fileName = AudioUtil.getKey(name);
        if (add(fileName)) {
            assetManager.load(fileName, Sound.class);
        }
    }

    public static void addTexture(String name) {
        if (add(name)) {
            assetManager.load(name, Texture.class);
        }
    }

    public static void addTextureAtlas(String name) {
        if (add(name)) {
            assetManager.load(name, TextureAtlas.class);
        }
    }

	public static void clearTextureAtlasRegionCache() {
		// Each cached region gives back the single texture reference taken when it was cached,
		// which may unload the texture.
		for (String key : textureAtlasRegionCache.keySet()) {
			ResourceManager.unload(key);
        }
		textureAtlasRegionCache.clear();
    }

	public static TextureAtlas.AtlasRegion getAtlasRegion(String filePath) {
        // A substring match sends the path to the whole-texture cache; otherwise the atlas is
        // derived from the path.
        for (int i = 0; i < textureNameFromCache.length; i++) {
            if (filePath.indexOf(textureNameFromCache[i]) != -1) {
				return getTextureAtlasRegionFromCache(filePath);
            }
        }
        return getAtlasRegion(filePath, null);
    }

    /**
     * @param filePath
     *            如：example_ui/ui_common/AttributeIcon/atk.png或者/example_ui/ui_common/xxx
     */
    public static TextureAtlas.AtlasRegion getAtlasRegion(String filePath, TextureAtlas textureAtlas) {
        // Example for "example_ui/ui_common/AttributeIcon/atk.png": the split gives 4 parts, the
        // extension is stripped, url is "example_ui/ui_common/AttributeIcon" and imageName is
        // "atk", region is "AttributeIcon", url is cut to "example_ui/ui_common", and the atlas is
        // "example_ui/ui_common/AttributeIconTexture.atlas", which must already be loaded.
        String url = null;
        String[] fileSplit = filePath.split("/");
        if (fileSplit.length < 2) {
            throw new GdxRuntimeException("getAtlasRegion not support format fileName");
        }
        // Drops the last four characters whenever ".png" or ".jpg" occurs anywhere, so the
        // extension is taken to end the path.
        if (filePath.indexOf(".png") != -1 || filePath.indexOf(".jpg") != -1) {
            filePath = filePath.substring(0, filePath.length() - 4);
        }
        String imageName = "";
        int index = filePath.lastIndexOf("/");
        if (index != -1) {
            url = filePath.substring(0, index);
            imageName = filePath.substring(index + 1);
        } else {
            url = filePath;
            imageName = filePath;
        }
        int index2 = url.lastIndexOf("/");
        // last directory name, used as the atlas name
        String region = url.substring(index2 + 1);
        // With only two parts, as in "ui/atk.png", url stays "ui" and the atlas is
        // "ui/uiTexture.atlas".
        if (fileSplit.length > 2) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        if (textureAtlas == null) {
            textureAtlas = getTextureAtlas(url + "/" + region + "Texture.atlas");
        }
        int itemIndex = -1;
        // A trailing "_<digits>" becomes the region index: "atk_3" looks up findRegion("atk", 3),
        // while any other name keeps index -1.
        int indexitem = imageName.lastIndexOf("_");
        if (indexitem > -1) {
            String subString = imageName.substring(indexitem + 1);
            if (isNumeric(subString)) {
                itemIndex = Integer.parseInt(subString);
                imageName = imageName.substring(0, indexitem);
            }
        }
        TextureAtlas.AtlasRegion textureRegion = textureAtlas.findRegion(imageName, itemIndex);
        if (textureRegion == null) {
            throw new GdxRuntimeException(filePath + "TextureRegion is Null");
        }
        return textureRegion;
    }

    public static TextureAtlas.AtlasRegion getAtlasRegionByTexture(String fileName) {
        TextureAtlas.AtlasRegion atlasRegion = null;
        // The texture must already be loaded; the region spans it from the origin at full width
        // and height.
        Texture texture = assetManager.get(fileName, Texture.class);
        atlasRegion = new TextureAtlas.AtlasRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
        return atlasRegion;
    }

    public static BitmapFont getBitmapFont(String name) {
        return assetManager.get(name, BitmapFont.class);
    }

    public static FileHandle getFile(String fileName) {
        FileHandle file = files.get(fileName);
        // Missing files print a message and return null without being cached, so later calls check
        // the disk again.
        if (file == null) {
            file = Gdx.files.internal(fileName);
            if (!file.exists()) {
                System.out.println("filename = " + fileName + "is not exists");
                return null;
            }
            files.put(fileName, file);
        }
        return file;
    }

    public static int getLoadedAssets() {
        return assetManager.getLoadedAssets();
    }

    public static Music getMusic(String name) {
        name = AudioUtil.getKey(name);
        try {
            // An untyped get inferred as Music; any exception is logged and null is returned.
            return assetManager.get(name);
        } catch (Exception e) {
            Log.error(e);
            return null;
        }
    }

    public static ParticleEffect getParticle(String name) {
        return assetManager.get(name, ParticleEffect.class);
    }

    public static float getProgress() {
        return assetManager.getProgress();
    }

    public static Sound getSound(String name) {
        name = AudioUtil.getKey(name);
        return assetManager.get(name);
    }

    public static Texture getTexture(String name) {
        return assetManager.get(name, Texture.class);
    }

    public static TextureAtlas getTextureAtlas(String name) {
        return assetManager.get(name, TextureAtlas.class);
    }

	public static TextureAtlas.AtlasRegion getTextureAtlasRegionFromCache(String name) {
		TextureAtlas.AtlasRegion atlasRegion = textureAtlasRegionCache.get(name);
		// On a miss this takes a texture reference and blocks until every queued asset has loaded,
		// not only this one.
		if (atlasRegion == null) {
            addTexture(name);
            waitLoadFinsh();
			atlasRegion = getAtlasRegionByTexture(name);
			textureAtlasRegionCache.put(name, atlasRegion);
        }
		return atlasRegion;
    }

	public static boolean isNumeric(String str) {
        // Scans from the end; an empty string returns true because the loop never runs.
        for (int i = str.length(); --i >= 0;) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static void reLoad() {
        // Clears the frame buffers of each application that SocoTexture reports.
        Application[] applications = SocoTexture.getApplications();
        for (Application app : applications) {
            FrameBuffer.clearAllFrameBuffers(app);
        }
		// The game's frame buffer is disposed and set to null before refreshForbidMode runs.
		if (SocoMain.getInstance().gm.frameBuffer != null) {
			SocoMain.getInstance().gm.frameBuffer.dispose();
			SocoMain.getInstance().gm.frameBuffer = null;
			SocoMain.getInstance().gm.refreshForbidMode();
        }
        SocoTexture.clearAllTextures();
        // Each counted key's textures are registered by asset type; music, sound and other types
        // are skipped.
        for (Map.Entry<String, Integer> entry : couters.entrySet()) {
            if (assetManager.getAssetType(entry.getKey()) == Texture.class) {
                Texture texture = assetManager.get(entry.getKey());
                SocoTexture.addManagedTexture(Gdx.app, texture);
            } else if (assetManager.getAssetType(entry.getKey()) == TextureAtlas.class) {
                TextureAtlas textureAtlas = assetManager.get(entry.getKey());
                for (Texture texture : textureAtlas.getTextures()) {
                    SocoTexture.addManagedTexture(Gdx.app, texture);
                }
            } else if (assetManager.getAssetType(entry.getKey()) == ParticleEffect.class) {
                ParticleEffect particleEffect = assetManager.get(entry.getKey());
                for (ParticleEmitter emitter : particleEffect.getEmitters()) {
                    for (com.badlogic.gdx.graphics.g2d.Sprite s : emitter.getSprites()) SocoTexture.addManagedTexture(Gdx.app, s.getTexture());
                }
            } else if (assetManager.getAssetType(entry.getKey()) == BitmapFont.class) {
                BitmapFont font = assetManager.get(entry.getKey());
                com.badlogic.gdx.utils.Array<TextureRegion> regions = font.getRegions();
                for (int j = 0; j < regions.size; j++) {
                    SocoTexture.addManagedTexture(Gdx.app, regions.get(j).getTexture());
                }

            }
        }
        SocoTexture.invalidateAllTextures(assetManager);

        FontUtil.reset();
        // Polls until update reports completion and prints progress on each pass; update also
        // returns false after an exception, so the loop keeps polling.
        while (!update()) {
            System.out.println(getProgress());
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static void unload(String name) {
        if (name == null || name.length() == 0) {
            System.out.println("卸载资源传入的name长度为0，请坚持代码！！！！");
            return;
        }
        String name_ = AudioUtil.getKey(name);
        Integer val = couters.get(name_);
        // The manager is called only when this is the last reference (count 1) or the key has no
        // count; ".p" particle keys also release ParticleUtil state.
        if (val == null || val <= 1) {
            Log.warning("ResourceManager unload: " + name_);
            assetManager.unload(name_);
            if (name_.endsWith(".p")) {
                ParticleUtil.unload(name_);
            }
        }
        // A count of 2 is stored as 1; a count of 1 reaches 0 and the key is removed.
        val--;
        if (val == 0) {
            couters.remove(name_);
        } else {
            couters.put(name_, val);
        }
    }

    public static boolean update() {
        try {
            // Exceptions are logged and reported as not finished.
            return assetManager.update();
        } catch (Exception e) {
            Log.error(e);
            return false;
        }
    }
    
    public static void waitLoadFinsh(){
        // Blocks the calling thread, sleeping 1 ms between polls; an interrupt is printed and
        // polling goes on.
        while (!ResourceManager.update()) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
