package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.game.scenedata.Actor;
import com.fentera.game.scenedata.Background;
import com.fentera.game.scenedata.SceneData;
import com.fentera.game.scenedata.WorldmapiconActor;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

/**
 * The stage map of one world (scene 10001-10004): stage icons scrolled vertically, the selected
 * stage is played or swept from the bottom bar; stamina, coins, gems, hard mode and the discount
 * pack at the top; shop, pet, bag, line-up and farm below.
 */
public class WorldMap extends com.fentera.GameEngine.Module {
	public static float zoom = 1;
	/** Set by the result screen: the stage in guanka/guanka2 starts as soon as the map is ready. */
	public static boolean isRestart;
	/** Stamina a battle or a sweep costs, and the time one point takes to come back. */
	static final int TILI = 5;
	static final long TILI_TIME = 5 * 60 * 1000L;
	static final String ATLAS = "otherImage/sceneTexture.atlas";
	static final String ICON_ATLAS = "otherImage/worldmapiconTexture.atlas";
	static final String ICON = "WorldmapiconActor";

	public CCButton btnPlay;
	CCButton btnSweep, btnShop, btnFarm, btnSale, btnMode;
	CCLabelAtlas coinNum, gemNum, tiliNum, triesNum;
	Component ui;
	int mapId, world, selected, head;
	SceneData sceneData;
	Background bg;
	ArrayList<WorldmapiconActor> icons = new ArrayList<WorldmapiconActor>();
	TextureAtlas.AtlasRegion selRegion;
	float camY, maxCamY, downY, lastY;
	boolean dragging, touchInMap;
	Ad5 ad5;

	public WorldMap(int worldMapSceneId) {
		mapId = worldMapSceneId;
	}

	@Override
	public void loadAssetManager() {
		zoom = GameConfig.f_zoomx;
		for (int i = 0; i < GameData.WORLDMAPID.length; i++)
			if (GameData.WORLDMAPID[i][0] == mapId)
				world = i;
		GameData.guanka = (byte) world;
		sceneData = new SceneData();
		sceneData.init(mapId);
		bg = new Background(sceneData, zoom);
		bg.loadAssetManager();
		sceneData.loadAssetManager(SceneData.TYPE_WORLDMAPICON);
		ResourceManager.addTextureAtlas(ATLAS);
		ResourceManager.addTextureAtlas(ICON_ATLAS);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile("uijson/worldmap.json"));
		ui.loadAllTextureAtlas(false);
		Jiaoxue.instance().loadAsset();
	}

	@Override
	public boolean initialize() {
		Ad5.resetAll();
		ad5 = Ad5.getAd5(Ad5.b_worldmap);
		ui.init();
		ui.addUITouchListener(this);
		btnPlay = (CCButton) ui.getComponent("wm_play");
		btnSweep = (CCButton) ui.getComponent("wm_sweep");
		btnShop = (CCButton) ui.getComponent("wm_shop");
		btnFarm = (CCButton) ui.getComponent("wm_farm");
		btnSale = (CCButton) ui.getComponent("wm_sale");
		btnMode = (CCButton) ui.getComponent("wm_mode");
		coinNum = (CCLabelAtlas) ui.getComponent("wm_coinnum");
		gemNum = (CCLabelAtlas) ui.getComponent("wm_gemnum");
		tiliNum = (CCLabelAtlas) ui.getComponent("wm_tilinum");
		triesNum = (CCLabelAtlas) ui.getComponent("wm_triesnum");
		if (GameData.isHardModel)
			btnMode.replaceAtlasRegion(ResourceManager.getAtlasRegion("cocoUI/scene/normal.png"));
		ui.getComponent("wm_tries").setVisible(GameData.isHardModel);
		triesNum.setVisible(GameData.isHardModel);
		selRegion = ResourceManager.getAtlasRegion("otherImage/scene/sel.png");

		float top = 0;
		head = -1;
		for (Actor a : sceneData.getAllActorListByType(SceneData.TYPE_WORLDMAPICON)) {
			WorldmapiconActor icon = (WorldmapiconActor) a;
			icons.add(icon);
			if (!isSpecial(icon) && isOpen(icon))
				head = icons.size() - 1;
			top = Math.max(top, icon.getY());
		}
		selected = Math.max(0, head);
		boolean found = false;
		for (int i = 0; i < icons.size(); i++) {
			WorldmapiconActor icon = icons.get(i);
			icon.setOpen(isOpen(icon));
			icon.setHard(GameData.isHardModel && !isSpecial(icon));
			if (!isSpecial(icon))
				icon.setStars(stars(icon));
			if (i == head)
				icon.setHeadRegion("head", ResourceManager.getAtlasRegion("cocoUI/character/head.png"));
			icon.initialize(this, i);
			if (!isSpecial(icon))
				icon.resetNum(guanka2(icon) + 1);
			if (icon.isOpen() && guanka2(icon) == GameData.guanka2) {
				selected = i;
				found = true;
			}
		}
		maxCamY = Math.max(0, (top + 220) * zoom - GameConfig.SH + 100 * zoom);
		setCam(icons.get(selected).getY() * zoom - GameConfig.SH / 2);
		bg.initialize();
		select(selected);

		if (isRestart) {
			isRestart = false;
			if (found && play(false))
				return false;
		}
		int[] gk = GameData.getInstance().getOpenGuanKa(false);
		btnShop.setVisible(gk[0] > 0 || gk[1] + 1 >= 7);
		btnFarm.setVisible(gk[0] > 0 || gk[1] + 1 >= 6);
		if (btnShop.isVisible() && !Jiaoxue.instance().isbegin(8) && !Jiaoxue.instance().isjiaoxue())
			Jiaoxue.instance().begin(8, new int[] { (int) (btnShop.getX() + btnShop.getWidth() / 2),
					(int) (btnShop.getY() + btnShop.getHeight() / 2) }, btnShop.getName());
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
		run();
		return false;
	}

	boolean isSpecial(WorldmapiconActor icon) {
		int t = icon.getActorData().getStageType();
		return t == SceneData.SCENCE_ICONTYPE_MOVIE || t == SceneData.SCENCE_ICONTYPE_UNLIMIT;
	}

	/** The stage index GameBegin reads: 0-39 in the world, or the scene id - 1 for special stages. */
	int guanka2(WorldmapiconActor icon) {
		return icon.getStageId() < 1000 ? icon.getStageId() - 1 - world * 40 : icon.getStageId() - 1;
	}

	int stars(WorldmapiconActor icon) {
		return (GameData.isHardModel ? GameData.GameGuanka_hard : GameData.GameGuanka)[world][guanka2(icon)];
	}

	boolean isOpen(WorldmapiconActor icon) {
		int t = icon.getActorData().getStageType();
		if (t == SceneData.SCENCE_ICONTYPE_UNLIMIT)
			return GameData.GameUNLIMITGuanka[world][0][1] >= 0;
		if (t == SceneData.SCENCE_ICONTYPE_MOVIE)
			return GameData.GameMovieGuanka[world][0][1] >= 0;
		return stars(icon) >= 0;
	}

	void select(int i) {
		selected = i;
		WorldmapiconActor icon = icons.get(i);
		boolean normal = !isSpecial(icon);
		btnSweep.setVisible(normal && stars(icon) > 0);
		if (normal)
			triesNum.setNumber("" + GameData.GameGuanka_hard_num[world][guanka2(icon)]);
	}

	void setCam(float y) {
		camY = Math.max(0, Math.min(maxCamY, y));
	}

	/** Takes the stamina (and a hard try) for the selected stage; false opens the stamina shop. */
	boolean pay() {
		WorldmapiconActor icon = icons.get(selected);
		boolean hard = GameData.isHardModel && !isSpecial(icon);
		if (!icon.isOpen() || hard && GameData.GameGuanka_hard_num[world][guanka2(icon)] <= 0)
			return false;
		if (GameData.gettili() < TILI) {
			GameManager.forbidModule(new UI_buytili());
			return false;
		}
		GameData.addtili(-TILI);
		if (hard)
			GameData.GameGuanka_hard_num[world][guanka2(icon)]--;
		GameData.guanka = (byte) world;
		GameData.guanka2 = guanka2(icon);
		GameData.getInstance().save();
		return true;
	}

	boolean play(boolean sweep) {
		if (!pay())
			return false;
		if (sweep) {
			GameManager.forbidModule(new UI_saodang());
			select(selected);
		} else {
			Jiaoxue.instance().next(8, 5, null, null);
			GameManager.ResetToRunModule(new GameBegin());
		}
		return true;
	}

	/** The discount pack bought: its gems, once. */
	public void buyTimeGem(int i) {
		GameData.addgem(GameData.giftGem[i]);
		GameData.giftRecord[i] = 1;
		GameData.getInstance().save();
	}

	@Override
	public void run() {
		ad5.show();
		long now = System.currentTimeMillis();
		if (GameData.gettili() >= GameData.tili_max || GameData.tili_time <= 0) {
			GameData.tili_time = now;
		} else if (now - GameData.tili_time >= TILI_TIME) {
			int n = (int) ((now - GameData.tili_time) / TILI_TIME);
			GameData.addtili(Math.min(n, GameData.tili_max - GameData.gettili()));
			GameData.tili_time += n * TILI_TIME;
		}
		// Two one-hour offers: the first from the first visit, the second once the first is over.
		if (GameData.timeCutoffGiftRemainTime1 == 0)
			GameData.timeCutoffGiftRemainTime1 = now;
		boolean first = GameData.giftRecord[0] == 0 && now - GameData.timeCutoffGiftRemainTime1 < 3600000L;
		if (!first && GameData.timeCutoffGiftRemainTime2 == 0)
			GameData.timeCutoffGiftRemainTime2 = now;
		GameData.timegiftIndex = first ? 0 : 1;
		btnSale.setVisible(first || GameData.giftRecord[1] == 0 && now - GameData.timeCutoffGiftRemainTime2 < 3600000L);
		coinNum.setNumber("" + GameData.getmoney());
		gemNum.setNumber("" + GameData.getgem());
		tiliNum.setNumber("" + GameData.gettili());
		bg.update(0, camY);
	}

	@Override
	public void paint() {
		bg.paint();
		WorldmapiconActor sel = icons.get(selected);
		DrawUtil.draw(selRegion, (sel.getX() + 32) * zoom - selRegion.getRegionWidth() / 2 * zoom,
				(sel.getY() + 32) * zoom - camY - selRegion.getRegionHeight() / 2 * zoom, 0, 0, zoom, zoom, 0,
				false, false);
		for (WorldmapiconActor icon : icons)
			icon.paint(0, camY);
		ui.paint();
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		ad5.reset();
		ui.onTouchEvent(e);
		float y = e.getY();
		boolean inMap = y > 150 * zoom && y < GameConfig.SH - 100 * zoom;
		if (e.getAction() == 0) {
			downY = lastY = y;
			dragging = false;
			touchInMap = inMap;
		} else if (e.getAction() == 2 && touchInMap) {
			dragging |= Math.abs(y - downY) > 10 * zoom;
			if (dragging)
				setCam(camY - (y - lastY));
			lastY = y;
		}
		// A drag, or a touch outside the map, only releases a pressed icon.
		if (!inMap || dragging) {
			if (e.getAction() != 1)
				return;
			e.setUsed(true);
		}
		for (WorldmapiconActor icon : icons)
			icon.onTouchEvent(e);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent e) {
		if (e.startWithUiACTION_UP(c, ICON)) {
			int i = Integer.parseInt(c.getName().substring(ICON.length()));
			if (icons.get(i).isOpen())
				select(i);
		} else if (e.isUiACTION_UP(c, "wm_play")) {
			play(false);
		} else if (e.isUiACTION_UP(c, "wm_sweep")) {
			play(true);
		} else if (e.isUiACTION_UP(c, "wm_back")) {
			back();
		} else if (e.isUiACTION_UP(c, "wm_mode")) {
			GameData.isHardModel = !GameData.isHardModel;
			GameData.getInstance().save();
			GameManager.ResetToRunModule(new WorldMap(mapId));
		} else if (e.isUiACTION_UP(c, "wm_tili")) {
			GameManager.forbidModule(new UI_buytili());
		} else if (e.isUiACTION_UP(c, "wm_sale")) {
			GameManager.forbidModule(new UI_dazheMenu(this));
		} else if (e.isUiACTION_UP(c, "wm_shop")) {
			GameManager.forbidModule(new UI_Shop_daoju(this, UI_Shop_daoju.BUYPROP));
		} else if (e.isUiACTION_UP(c, "wm_pet")) {
			GameManager.ResetToRunModule(new UI_pet1());
		} else if (e.isUiACTION_UP(c, "wm_bag")) {
			GameManager.forbidModule(new UI_package());
		} else if (e.isUiACTION_UP(c, "wm_team")) {
			GameManager.forbidModule(new UI_EquipMent(0));
		} else if (e.isUiACTION_UP(c, "wm_farm")) {
			GameManager.ResetToRunModule(new UI_Farm(UI_Farm.XIAOXUANGUAN));
		}
	}

	void back() {
		AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
		GameManager.ResetToRunModule(new UI_xuanguan_da());
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue())
			back();
		return false;
	}

	@Override
	public void release() {
		bg.release();
		sceneData.release(SceneData.TYPE_WORLDMAPICON);
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(ATLAS);
		ResourceManager.unload(ICON_ATLAS);
		ResourceManager.unload(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}
}
