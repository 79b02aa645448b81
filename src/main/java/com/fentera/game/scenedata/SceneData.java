/*
 * Reads scene layouts from binary resource files and caches them statically. A template table is
 * read once from actorData.bytes and maps each actor type and id to an ActorData. getSceneData
 * returns a cached SceneData or creates one. init loads the templates if needed, then reads the
 * scene's own file into one actor list per entry of types. Those lists drive asset loading,
 * release and getAllActorListByType.
 */
package com.fentera.game.scenedata;

import com.fentera.util.libgdx.Log;
import com.fentera.util.libgdx.ResourceManager;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用来读取、解析场景数据。
 */
public class SceneData {
	public static String assetDir = "";
	public static String dataDir = "";
	public static final int TYPE_ALL = 0;
	public static final int TYPE_BG = 1;
	public static final int TYPE_SPRITE = 2;
	public static final int TYPE_PARTICAL = 3;
	public static final int TYPE_BLOCK = 4;
	public static final int TYPE_MONSTER = 5;
	public static final int TYPE_WORLDMAPICON = 6;
	public static final int TYPE_PLAYER = 7;
	public static final int TYPE_LEVELDATA = 8;
	public static final int SCENCE_ICONTYPE_NOMARL = 1;// 关卡
	public static final int SCENCE_ICONTYPE_LIMITTIME = 2;// 时间限制
	public static final int SCENCE_ICONTYPE_DEFENCE = 3;// 塔防
	public static final int SCENCE_ICONTYPE_BOSS = 4; // Boss
	public static final int SCENCE_ICONTYPE_MOVIE = 5;
	public static final int SCENCE_ICONTYPE_UNLIMIT = 6; // 无限
	/**
	 * This order fixes both the read order of the binary files and each type's slot in
	 * allActorList. getIndexByType must match it.
	 */
	public static int[] types = { TYPE_BG, TYPE_SPRITE, TYPE_PARTICAL,
			TYPE_BLOCK, TYPE_MONSTER, TYPE_WORLDMAPICON, TYPE_PLAYER,
			TYPE_LEVELDATA };
	
	/**
	 * Returns null for TYPE_PLAYER, TYPE_LEVELDATA and unknown types. resetAllActor skips the
	 * first two before calling.
	 */
	public static Actor getActor(int type) {
		switch (type) {
		case TYPE_BG:
			return new BgActor();
		case TYPE_SPRITE:
			return new SpriteActor();
		case TYPE_PARTICAL:
			return new ParticalActor();
		case TYPE_BLOCK:
			return new BlockActor();
		case TYPE_MONSTER:
			return new MonsterActor();
		case TYPE_WORLDMAPICON:
			return new WorldmapiconActor();
		}
		return null;
	}

	public static ActorData getActorData(int type) {
		switch (type) {
		case TYPE_BG:
			return new BgData();
		case TYPE_SPRITE:
			return new SpriteData();
		case TYPE_PARTICAL:
			return new ParticalData();
		case TYPE_BLOCK:
			return new BlockData();
		case TYPE_MONSTER:
			return new MonsterData();
		case TYPE_WORLDMAPICON:
			return new WorldmapiconData();
		case TYPE_PLAYER:
			return new PlayerData();
		case TYPE_LEVELDATA:
			return new LevelData();
		}
		return null;
	}

	/**
	 * An unknown type maps to slot 0, the background list.
	 */
	public static int getIndexByType(int type) {
		switch (type) {
		case TYPE_BG:
			return 0;
		case TYPE_SPRITE:
			return 1;
		case TYPE_PARTICAL:
			return 2;
		case TYPE_BLOCK:
			return 3;
		case TYPE_MONSTER:
			return 4;
		case TYPE_WORLDMAPICON:
			return 5;
		case TYPE_PLAYER:
			return 6;
		case TYPE_LEVELDATA:
			return 7;
		}
		return 0;
	}

	/**
	 * Keyed by actor type, then by template id. It is empty until loadAllActorData succeeds.
	 */
	public static HashMap<Integer, HashMap<Integer, ActorData>> actorData = new HashMap<Integer, HashMap<Integer, ActorData>>();

	/***
	 * 不同的type 的actor初始化的时候，需要种对象池中查找模板。
	 * 
	 * @param type
	 * @param refid
	 * @return
	 */
	public static ActorData getActorData(int type, int refid) {
		// If no map was loaded for the type, the first get returns null and the call throws. An
		// unknown refid returns null.
		return actorData.get(type).get(refid);
	}

	/**
	 * The static counter starts at 100000000000000 and rises by one per genID call, across all
	 * scenes.
	 */
	private static long id = 100000000000000L;

	public static Long genID() {
		return id++;
	}

	/**
	 * 初次使用的时候加载所有模板			
	 */
	private static void loadAllActorData() {
		// A non-empty table means the templates were already read. On any read error the table is
		// cleared, so the next init tries again.
		if (actorData.size() > 0) {
			Log.debug("ActorData 已经加载了");
			return;
		}
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(ResourceManager
					.getFile(dataDir + "sceneData/actorData.bytes").read());
			// For each entry of types in order, the file holds an int count followed by that many
			// template records, including player and level data.
			for (int i = 0; i < types.length; i++) {
				int size = dis.readInt();
				HashMap<Integer, ActorData> map = new HashMap<Integer, ActorData>();
				for (int j = 0; j < size; j++) {
					ActorData adata = getActorData(types[i]);
					adata.type = types[i];
					adata.init(dis);
					map.put(adata.getId(), adata);
				}
				actorData.put(types[i], map);
			}
		} catch (Exception e) {
			actorData.clear();
			Log.error(e);
		} finally {
			closeQuietly(dis);
		}

	}

	private static void closeQuietly(DataInputStream dis) {
		if (dis != null) {
			try {
				dis.close();
			} catch (Exception e) {
				Log.error(e);
			}
		}
	}

	/**
	 * 关卡的id，即场景的id
	 */
	private int sceneId;
	/**
	 * One list per entry of types, at the index getIndexByType gives. resetAllActor replaces the
	 * array and leaves every slot non-null, whether or not the read succeeds.
	 */
	public ArrayList<Actor>[] allActorList = new ArrayList[types.length];

	public ArrayList<Actor> getAllActorListByType(int type) {
		return allActorList[getIndexByType(type)];
	}

	private int maxWave;

	public int getMaxWave() {
		return maxWave;
	}

	public int getSceneId() {
		return sceneId;
	}

	public void init(int sceneid) {
		System.out.println("scencedata id = " + sceneid);
		loadAllActorData();
		this.sceneId = sceneid;
		resetAllActor(sceneid);
	}

	/**
	 * Example: 10000 and above, such as 10001, is a world map. 9999 is a level.
	 */
	public boolean isWorldMap() {
		// 通过场景号区分世界地图与关卡
		return sceneId >= 10000;
	}

	/**
	 * 加载给定类型的素材
	 * 
	 * @param type
	 */
	public void loadAssetManager(int type) {
		try {
			for (int i = 0; i < types.length; i++) {
				// Player and level data slots hold no actors. An exception ends the loop and is
				// only logged, so later actors stay unloaded.
				if (types[i] == TYPE_PLAYER || types[i] == TYPE_LEVELDATA) {
					continue;
				}
				if (type == TYPE_ALL || types[i] == type) {
					for (int j = 0; j < allActorList[i].size(); j++) {
						allActorList[i].get(j).loadAssetManager();
					}
				}
			}
		} catch (Exception e) {
			Log.error(e);
		}
	}

	/**
	 * 释放对应类型的素材资源
	 * 
	 * @param type
	 */
	public void release(int type) {
		try {
			for (int i = 0; i < types.length; i++) {
				// Same filtering as loadAssetManager. One failing release is logged and stops the
				// remaining ones.
				if (types[i] == TYPE_PLAYER || types[i] == TYPE_LEVELDATA) {
					continue;
				}
				if (type == TYPE_ALL || types[i] == type) {
					for (int j = 0; j < allActorList[i].size(); j++) {
						allActorList[i].get(j).release();
					}
				}
			}
		} catch (Exception e) {
			Log.error(e);
		}
	}

	public static HashMap<Integer, SceneData> scencedataMap = new HashMap<Integer, SceneData>();

	public static SceneData getSceneData(int sceneId) {
		// The first request builds and inits the scene. Later requests for that id return the same
		// object.
		if (scencedataMap.containsKey(sceneId)) {
			return scencedataMap.get(sceneId);
		}
		SceneData scenedata = new SceneData();
		scenedata.init(sceneId);
		scencedataMap.put(sceneId, scenedata);
		return scenedata;
	}

	/***
	 * 解析sceneData
	 * 
	 * @param i
	 */
	public void resetAllActor(int i) {
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(ResourceManager
					.getFile(dataDir + "sceneData/" + i + ".bytes").read());
			allActorList = new ArrayList[types.length];
			// Per type in order, each section holds an int count, then that many actor records.
			// The monster section has an extra leading int for maxWave, and player and level data
			// have no section.
			for (int j = 0; j < types.length; j++) {
				if (allActorList[j] == null) {
					allActorList[j] = new ArrayList<Actor>();
				}
				if (types[j] == TYPE_PLAYER || types[j] == TYPE_LEVELDATA) {
					continue;
				}

				if (types[j] == TYPE_MONSTER) {
					this.maxWave = dis.readInt();
				}

				// Despite its name, this count is read for every type.
				int monsterWave = dis.readInt();
				for (int k = 0; k < monsterWave; k++) {
					Actor actor = getActor(types[j]);
					actor.init(dis);
					allActorList[j].add(actor);
				}
			}
		} catch (Exception e) {
			System.out.println("no stage data id = " + i);
			Log.error(e);
			// Lists read before the failure keep their actors, and the rest become empty, so
			// callers never get a null list.
			for (int j = 0; j < types.length; j++) {
				if (allActorList[j] == null) {
					allActorList[j] = new ArrayList<Actor>();
				}
			}
		} finally {
			closeQuietly(dis);
		}
	}

	public void setMaxWave(int maxWave) {
		this.maxWave = maxWave;
	}

	public void setSceneId(int sceneId) {
		this.sceneId = sceneId;
	}

}
