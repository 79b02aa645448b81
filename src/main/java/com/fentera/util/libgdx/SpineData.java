/*
 * Loads Spine skeleton data and caches it statically by file name. load queues the texture atlas
 * named in the skeleton's JSON and records the name; getData then returns cached SkeletonData or
 * builds it through addData, and unload drops both. Parsed JSON trees are cached by full path in a
 * synchronized map, which preLoadJson fills from a background thread.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.fentera.GameEngine.GameConfig;

import java.util.HashMap;
import java.util.HashSet;

public class SpineData {
	private static HashMap<String, SkeletonData> skeletonDatas = new HashMap<String, SkeletonData>();
	private static HashSet<String> jsonFileNames = new HashSet<String>();
	private static final java.util.Map<String, JsonValue> jsonValues = java.util.Collections.synchronizedMap(new HashMap<String, JsonValue>());
	public static boolean readJson = true; // 是否读取json

	/**
	 * The last five characters are stripped, so the name must end in a five-character extension:
	 * "spine/hero.json" gives "spine/hero", which is read as "spine/hero.json" or
	 * "spine/hero.skel" depending on readJson. The scale is baked into the cached data.
	 */
	public static SkeletonData addData(String jsonFileName) {
		String filePath = jsonFileName.substring(0, jsonFileName.length() - 5);
		TextureAtlas ta = ResourceManager.getTextureAtlas(getAtlasName(jsonFileName));
		SkeletonData sd;
		if (readJson) {
			SkeletonJson spine = new SkeletonJson(ta);
			spine.setScale(GameConfig.f_zoom2);// 设定SPINE播放比例
			sd = spine.readSkeletonData(ResourceManager.getFile(filePath + ".json"));
		} else {
			SkeletonBinary sb = new SkeletonBinary(ta);
			sb.setScale(GameConfig.f_zoom2);// 设定SPINE播放比例
			sd = sb.readSkeletonData(ResourceManager.getFile(filePath + ".skel"));
		}
		skeletonDatas.put(jsonFileName, sd);
		return sd;
	}

	/**
	 * The prefix before "/" in the first slot attachment that has one names the atlas beside the
	 * JSON file: attachment "body/arm" in "spine/hero.json" gives "spine/bodyTexture.atlas". An
	 * exception on a slot is ignored and the next sibling is tried.
	 */
	public static String getAtlasName(String jsonFileName) {
		JsonValue jv = getJsonValue(ResourceManager.getFile(jsonFileName));
		jv = jv.getChild("slots");
		String atlasName = null;
		while (jv != null) {
			try {
				String s = jv.getString("attachment");
				int pos = s.indexOf("/");
				if (pos > 0) {
					atlasName = s.substring(0, pos);
					break;
				}
			} catch (Exception e) {
			}
			jv = jv.next;
		}
		int pos = jsonFileName.lastIndexOf("/");
		if (pos > 0)
			atlasName = jsonFileName.substring(0, pos) + "/" + atlasName + "Texture.atlas";
		return atlasName;
	}

	/**
	 * Data counts as cached only if load recorded the name and addData stored it; otherwise it is
	 * read again and the cache entry is replaced.
	 */
	public static SkeletonData getData(String jsonFileName) {
		boolean hasFile = jsonFileNames.contains(jsonFileName);
		if (!hasFile)
			Log.warning("ERR!!! " + jsonFileName + " not loaded!!");
		return hasFile && skeletonDatas.containsKey(jsonFileName) ? skeletonDatas.get(jsonFileName) : addData(jsonFileName);
	}

	public static JsonValue getJsonValue(FileHandle handle) {
		// Entries are keyed by handle.path(), the full path including its directory, so equal names
		// in different folders keep separate parsed trees.
		JsonValue jv = jsonValues.get(handle.path());
		if (!jsonValues.containsKey(handle.path())) {
			jv = new JsonReader().parse(handle);
			jsonValues.put(handle.path(), jv);
		} else {
			jv = jsonValues.get(handle.path());
		}
		return jv;
	}

	public static void load(String jsonFileName) {
		System.out.println(("jsonFileName=" + jsonFileName));
		ResourceManager.addTextureAtlas(getAtlasName(jsonFileName));
		jsonFileNames.add(jsonFileName);
	}

	/**
	 * Parses the configured files on a new thread so that later getAtlasName calls can skip
	 * parsing.
	 */
	public static void preLoadJson() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String[] names = GameConfig.spinePreLoadJson;
				for (int n = 0; n < names.length; n++) {
					FileHandle handle = ResourceManager.getFile(names[n]);
					if (!jsonValues.containsKey(handle.path())) {
						JsonValue jv = new JsonReader().parse(handle);
						jsonValues.put(handle.path(), jv);
					}
				}
			}
		}).start();
	}

	/**
	 * Atlas unload errors are ignored, so the name always leaves both caches.
	 */
	public static void unload(String jsonFileName) {
		try {
			ResourceManager.unload(getAtlasName(jsonFileName));
		} catch (Exception e) {
		}
		skeletonDatas.remove(jsonFileName);
		jsonFileNames.remove(jsonFileName);
	}
}
