/*
 * Draws a scene's static background through a libGDX SpriteCache and passes update and paint on to
 * its sprite and particle actors. initialize takes the actor lists from SceneData and builds the
 * first cache at world (0, 0). update rebuilds the cache only when the world position changed, and
 * only on-screen background images are added. A rebuild must run beginCache, then add per image,
 * then endCache, which stores the layer paint draws.
 */
package com.fentera.game.scenedata;

import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;

import java.util.ArrayList;

/**
 * 背景对象
 *
 */
public class Background {
	/**
	 * 背景类型
	 */
	public static final int TYPE_LEVEL = 0;
	public static final int TYPE_WORLDMAP = 1;
	/**
	 * Only these three asset types are loaded and released by this background.
	 */
	private static int[] types = { SceneData.TYPE_BG, SceneData.TYPE_SPRITE,
			SceneData.TYPE_PARTICAL };

	/**
	 * 缓存的背景图
	 */
	SpriteCache cache;
	/**
	 * 缓存的背景图在缓存中的层数
	 */
	int layer;
	/**
	 * 缓存的背景图的数量
	 */
	int size = 0;
	/**
	 * 动画精灵
	 */
	ArrayList<Actor> spriteList;
	/**
	 * 背景
	 */
	ArrayList<Actor> bgList;
	SceneData sceneData;
	/**
	 * 上次背景更新的世界坐标
	 */
	public float lastWorldX = -1f;
	/**
	 * Starting at -1 makes initialize's call at (0, 0) always build a cache. initialize does not
	 * store the position, so a first update at (0, 0) rebuilds once more.
	 */
	public float lastWorldY = -1f;
	/**
	 * 区分关卡还是世界地图，默认为关卡
	 */
	int bgtype = 0;
	/**
	 * 地图放大系数
	 */
	float zoom;

	/**
	 * bgtype stays TYPE_LEVEL unless the scene id marks a world map.
	 */
	public Background(SceneData sceneData, float zoom) {
		super();
		this.sceneData = sceneData;
		this.zoom = zoom;
		// 根据关卡数据所在的Scenedata判断该图是世界地图还是关卡
		if (sceneData.isWorldMap()) {
			this.setBgType(TYPE_WORLDMAP);
		}

	}

	/**
	 * 添加缓存对象，每次更新时候需要先beginCache然后添加所有的image最后endCache
	 * 
	 * @param actor
	 * @param worldx
	 * @param worldy
	 */
	public void add(BgActor actor, float worldx, float worldy) {
		if (bgtype == TYPE_LEVEL) {
			// 背景图的数据是根据固定分辨率设计的，所以要位置的调整绘制需要通过屏幕分辨率和固定分辨率的比值调整
			float drawx = actor.getX() * GameConfig.f_zoomx- worldx;
			float drawy = actor.getY() * GameConfig.f_zoomy- worldy;
			TextureAtlas.AtlasRegion ar = actor.getAr();
			// 这个判断用来只绘制需要显示在屏幕可视范围内的图像
			if (drawx + ar.getRegionWidth() * zoom > 0
					&& drawx < GameConfig.SW
					&& drawy + ar.getRegionHeight() * zoom > 0
					&& drawy < GameConfig.SH) {
				// Adds the whole atlas region with origin (0, 0), scaled by the design ratio, with
				// no rotation or flip.
				cache.add(ar.getTexture(), drawx, drawy, 0, 0,
						ar.getRegionWidth(), ar.getRegionHeight(),
						GameConfig.f_zoomx, GameConfig.f_zoomy, 0,
						ar.getRegionX(), ar.getRegionY(), ar.getRegionWidth(),
						ar.getRegionHeight(), false, false);
				size++;
			}
		} else if (bgtype == TYPE_WORLDMAP) {
			// World map images scale by zoom on both axes. Example: x 200, zoom 2 and worldx 300
			// give drawx 100.
			float drawx = actor.getX() * zoom - worldx;
			float drawy = actor.getY() * zoom - worldy;
			TextureAtlas.AtlasRegion ar = actor.getAr();
			// 这个判断用来只绘制需要显示在屏幕可视范围内的图像
			if (drawx + ar.getRegionWidth() * zoom > 0
					&& drawx < GameConfig.SW
					&& drawy + ar.getRegionHeight() * zoom > 0
					&& drawy < GameConfig.SH) {
				cache.add(ar.getTexture(), drawx, drawy, 0, 0,
						ar.getRegionWidth(), ar.getRegionHeight(), zoom, zoom,
						0, ar.getRegionX(), ar.getRegionY(),
						ar.getRegionWidth(), ar.getRegionHeight(), false,
						false);
				size++;
			}
		}
	}

	/**
	 * 开始缓存，清空对象
	 */
	public void beginCache() {
		// Resetting size makes paint draw only images added in this rebuild. The old cache is
		// cleared and disposed, and a disposal error is only printed.
		size = 0;
		if (cache != null) {
			cache.clear();
			try {
				cache.dispose();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		cache = new SpriteCache();
		cache.beginCache();
	}

	public boolean checkUpdate(float worldx, float worldy) {
		// Exact float comparison, so any change in either coordinate causes a full rebuild.
		if (lastWorldX != worldx || lastWorldY != worldy) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 结束缓存
	 */
	public void endCache() {
		// The id returned here is drawn by paint together with size.
		layer = cache.endCache();
	}

	/**
	 * 初始化数据,取出背景、精灵和粒子的数据
	 */
	public void initialize() {
		this.bgList = sceneData.getAllActorListByType(SceneData.TYPE_BG);
		this.spriteList = sceneData.getAllActorListByType(SceneData.TYPE_SPRITE);
		this.particalList = sceneData.getAllActorListByType(SceneData.TYPE_PARTICAL);
		if (sceneData.isWorldMap()) {
			// On the world map, sprites and particles get the same zoom as the background images.
			for (Actor actor : spriteList) {
				actor.setZoomx(zoom);
				actor.setZoomy(zoom);
			}
			for (Actor actor : particalList) {
				actor.setZoomx(zoom);
				actor.setZoomy(zoom);
			}
		}
		updataBgActor(0, 0);
	}

	/**
	 * 加载背景资源
	 */
	public void loadAssetManager() {
		for (int i = 0; i < types.length; i++) {
			sceneData.loadAssetManager(types[i]);
		}
	}

	/**
	 * 绘制缓存
	 */
	public void paint() {
		// The cache is drawn only if at least one image was visible. The batch is begun and ended
		// before the cache draw and begun again afterwards, before the actors paint.
		if (size > 0) {
			DrawUtil.batchBegin();
			DrawUtil.batchEnd();
			cache.begin();
			cache.draw(layer, 0, size);
			cache.end();
			DrawUtil.batchBegin();
		}
		// The casts rely on SceneData.getActor creating SpriteActor and ParticalActor for these
		// types.
		for (int i = 0; i < spriteList.size(); i++) {
			((SpriteActor) spriteList.get(i)).paint();
		}
		for (int i = 0; i < particalList.size(); i++) {
			((ParticalActor) particalList.get(i)).paint();
		}
	}

	public void release() {
		for (int i = 0; i < types.length; i++) {
			sceneData.release(types[i]);
		}
	}

	public void setBgType(int type) {
		this.bgtype = type;
	}

	/**
	 * Does not record the position. update stores it after this call.
	 */
	public void updataBgActor(float worldx, float worldy) {
		// 是否需要更新背景图的判断
		if (checkUpdate(worldx, worldy)) {
			beginCache();
			for (int i = 0; i < bgList.size(); i++) {
				BgActor actor = (BgActor) bgList.get(i);
				add(actor, worldx, worldy);
			}
			endCache();
		}
	}

	ArrayList<Actor> particalList;

	public void update(float worldx, float worldy) {
		updataBgActor(worldx, worldy);
		// Stored after updataBgActor compared it, so each check is against the previous update's
		// position.
		lastWorldX = worldx;
		lastWorldY = worldy;
		for (int i = 0; i < this.spriteList.size(); i++) {
			((SpriteActor) spriteList.get(i)).update(worldx, worldy);
		}
		for (int i = 0; i < this.particalList.size(); i++) {
			((ParticalActor) particalList.get(i)).update(worldx, worldy);
		}
	}

}
