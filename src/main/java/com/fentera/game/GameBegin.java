package com.fentera.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.GameEngine.Module;
import com.fentera.SocoMain;
import com.fentera.game.enemy.Enemy;
import com.fentera.game.enemy.Player;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.game.scenedata.Actor;
import com.fentera.game.scenedata.ActorData;
import com.fentera.game.scenedata.Background;
import com.fentera.game.scenedata.LevelData;
import com.fentera.game.scenedata.MonsterActor;
import com.fentera.game.scenedata.MonsterData;
import com.fentera.game.scenedata.PlayerData;
import com.fentera.game.scenedata.SceneData;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.SpineDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.ui.UI_GAMEBUY;
import com.fentera.ui.UI_Game_levelSuccess;
import com.fentera.ui.UI_fever;
import com.fentera.ui.UI_xuanguan_da;
import com.fentera.ui.WorldMap;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The battle: waves of the stage's monsters walk at the wall, the slingshot (Gamejidi) throws the
 * line-up's heroes, towers, props, the pet and Fever help. Slots 0-39 of GameSprite hold the
 * player side, 40-119 the enemies. A win opens UI_Game_levelSuccess; a loss is Gamejidi's.
 */
public class GameBegin extends Module {
	public static float temp_zoom2 = 1, temp_zoom2x = 1, temp_zoom2y = 1, Gamezoomy = 1;
	public static Sprite[] GameSprite = new Sprite[120];
	public static int sprite_num;
	public static int[] spriteIndex = new int[120];
	public static Effect[] GameEffect;
	public static int Effect_jibi_num;
	public static GameBaoQian[] gameBaoQian;
	public static int Enemy_num, Enemy_zhaohuan_num, Item02_num;
	public static float Item03_time, jufeng;
	public static boolean isFever, Feverbegin, isHard, istianti, GameEnd;
	public static float Fever_time, Fever_time_max = 15, Fever_nomiss;
	public static int game_type = 1;
	public static float game_time;
	public static int i_playernum, i_miss, Combo_num, i_wave, defen, jinbi, baoshi, fuhuo, icoke, daojutishi_num,
			skill_addap, skill_addjinbi;
	public static long system_time;
	public static float[] daojuCD = new float[4], daojuCD_max = { 10, 15, 30, 20 };
	public static AtlasRegion ar_Number01, ar_Number02, ar_Number03, ar_combonum, ar_cd, ar_cd2, ar_item_bg,
			ar_moneydiamond_01, ar_SL_YiL_00, ar_pet, ar_pet2, ar_shadow;
	public static AtlasRegion[] ar_item, ar_moneyicon, ar_PC_un_10, ar_PC_un_11, ar_PC_un_12;
	/** Item ids with an icon in ar_item: props, seed packs, soul-stone pieces, materials, pet food. */
	public static int[] ar_item_id = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 40,
			41, 42, 43, 44, 45, 47 };

	private static final String ATLAS = "cocoUI/battleTexture.atlas", A = "cocoUI/battle/";
	private static final String[] SOUNDS = { AudioDef.Sound_aperture_ogg, AudioDef.Sound_baibianchange_ogg,
			AudioDef.Sound_baibianskill1_ogg, AudioDef.Sound_baibianskill3_ogg, AudioDef.Sound_broken_ogg,
			AudioDef.Sound_carrot_ogg, AudioDef.Sound_charge_ogg, AudioDef.Sound_citywall_ogg,
			AudioDef.Sound_coinsdown_ogg, AudioDef.Sound_coinspick_ogg, AudioDef.Sound_drop_ogg,
			AudioDef.Sound_explosion_ogg, AudioDef.Sound_farshot_ogg, AudioDef.Sound_flute_ogg, AudioDef.Sound_howl_ogg,
			AudioDef.Sound_huayuanskill3_ogg, AudioDef.Sound_jingangskill1_ogg, AudioDef.Sound_jingangskill2_ogg,
			AudioDef.Sound_jingangskill3_ogg, AudioDef.Sound_jushouskill1_ogg, AudioDef.Sound_jushouskill2_ogg,
			AudioDef.Sound_jushouskill3_ogg, AudioDef.Sound_laugh_ogg, AudioDef.Sound_lightning_ogg,
			AudioDef.Sound_mushroom_ogg, AudioDef.Sound_npcattack_ogg, AudioDef.Sound_onion_ogg, AudioDef.Sound_pea_ogg,
			AudioDef.Sound_pepper_ogg, AudioDef.Sound_potato_ogg, AudioDef.Sound_press_ogg, AudioDef.Sound_slingshot_ogg,
			AudioDef.Sound_superman_ogg, AudioDef.Sound_tomato_ogg, AudioDef.Sound_reply_ogg };
	/** Tutorial steps advanced by a battle event instead of a tap: {tutorial, step}. */
	private static final int[][] EVENT_STEPS = { { 2, 3 }, { 2, 6 }, { 3, 0 }, { 7, 2 }, { 7, 5 }, { 14, 0 },
			{ 14, 1 }, { 14, 2 } };

	public int sceneId;
	SceneData sceneData;
	Background bg;
	Gamejidi jidi;
	Gamefangyuta tower;
	Gamebutton[] buttons;
	int pressed = -1;
	ArrayList<MonsterActor>[] waves;
	int maxWave, spawnIdx;
	boolean waveOn;
	float waveTime, waveDelay, playTime, parTime, birdTime, catTime;
	AtlasRegion ar_bar, ar_hp;
	private final LinkedHashSet<String> spines = new LinkedHashSet<String>();

	@Override
	public void loadAssetManager() {
		temp_zoom2 = GameConfig.f_zoom;
		temp_zoom2x = GameConfig.f_zoomx;
		temp_zoom2y = Gamezoomy = GameConfig.f_zoomy;
		sceneId = (GameData.guanka2 >= 1000 ? GameData.guanka2 : GameData.guanka * 40 + GameData.guanka2) + 1;
		sceneData = SceneData.getSceneData(sceneId);
		bg = new Background(sceneData, GameConfig.f_zoom);
		bg.loadAssetManager();
		ResourceManager.addTextureAtlas(OtherImageDef.GameBgTexture_atlas);
		ResourceManager.addTextureAtlas("otherImage/GameBg02Texture.atlas");
		ResourceManager.addTextureAtlas(ATLAS);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_sellTexture_atlas);
		for (int k = 0; k <= 70; k++)
			spines.add(SpriteLibrary.GetSpriteJson(k, -1));
		for (int k = 1000; k <= 1012; k++)
			for (int skin = 0; skin < 4; skin++)
				spines.add(SpriteLibrary.GetSpriteJson(k, skin));
		for (int k : new int[] { 1100, 1101, 1102, 1103, 1104, 1105, 2000, 2001, 2002, 10003 })
			spines.add(SpriteLibrary.GetSpriteJson(k, 0));
		spines.add(SpineDef.spine_NPC_Towers_json);
		spines.add(SpineDef.spine_htp_json);
		spines.remove("");
		for (String s : spines)
			SpineData.load(s);
		for (int k = 0; k < Effect.EFFECT_Max; k++)
			Effect.loadAssetManager(k);
		Jiaoxue.instance().loadAsset();
		for (String s : SOUNDS)
			ResourceManager.addSound(s);
	}

	@Override
	public boolean initialize() {
		SocoMain.getInstance().gm.setJiaoxue(Jiaoxue.instance());
		sprite_num = Effect_jibi_num = Enemy_num = Enemy_zhaohuan_num = Item02_num = 0;
		i_playernum = i_miss = Combo_num = defen = jinbi = baoshi = fuhuo = icoke = daojutishi_num = 0;
		skill_addap = skill_addjinbi = 0;
		Item03_time = jufeng = Fever_time = Fever_nomiss = 0;
		Fever_time_max = 15;
		isFever = Feverbegin = GameEnd = false;
		i_wave = 1;
		daojuCD = new float[4];
		isHard = GameData.isHardModel;
		for (int[] row : GameData.GameAddItem)
			row[1] = 0;
		if (istianti) {
			GameData.lineup = GameData.player;
			GameData.player = new int[] { 30, 31, 32 };
		}
		LevelData level = (LevelData) SceneData.getActorData(SceneData.TYPE_LEVELDATA, sceneId);
		game_type = istianti ? SceneData.SCENCE_ICONTYPE_UNLIMIT : level.getStageType();
		game_time = level.getTime();

		GameSprite = new Sprite[120];
		for (int i = 0; i < GameSprite.length; i++)
			GameSprite[i] = i < 40 ? new Player(this) : new Enemy(this);
		GameEffect = new Effect[200];
		for (int i = 0; i < GameEffect.length; i++)
			GameEffect[i] = new Effect(this);
		gameBaoQian = new GameBaoQian[10];
		for (int i = 0; i < gameBaoQian.length; i++)
			gameBaoQian[i] = new GameBaoQian();

		ar_Number01 = region("num01");
		ar_Number02 = region("num02");
		ar_Number03 = region("num03");
		ar_combonum = region("combonum");
		ar_cd = region("cd");
		ar_cd2 = region("cd2");
		ar_item_bg = region("itembg");
		ar_moneydiamond_01 = region("diamond");
		ar_SL_YiL_00 = region("bird");
		ar_pet = region("pet");
		ar_pet2 = region("pet2");
		ar_shadow = region("shadow");
		ar_bar = region("bar");
		ar_hp = region("hp");
		ar_moneyicon = new AtlasRegion[4];
		ar_PC_un_10 = new AtlasRegion[4];
		ar_PC_un_11 = new AtlasRegion[4];
		ar_PC_un_12 = new AtlasRegion[4];
		for (int i = 0; i < 4; i++) {
			ar_moneyicon[i] = region("coin_" + (i + 1));
			ar_PC_un_10[i] = ResourceManager.getAtlasRegion("otherImage/PC_un_10/PC_un_10_" + (i + 1) + ".png");
			ar_PC_un_11[i] = ResourceManager.getAtlasRegion("otherImage/PC_un_11/PC_un_11_" + (i + 1) + ".png");
			ar_PC_un_12[i] = ResourceManager.getAtlasRegion("otherImage/PC_Un_12/PC_Un_12_" + (i + 1) + ".png");
		}
		ar_item = new AtlasRegion[ar_item_id.length];
		String[] mats = { "branch", "hemp", "chips", "stones", "iron", "spar" };
		for (int i = 0; i < ar_item.length; i++) {
			int id = ar_item_id[i];
			ar_item[i] = id < 4 ? region("item_" + id) : id < 10 ? ResourceManager.getAtlasRegion("cocoUI/sell/seed_0" + (id - 3) + ".png")
					: id < 22 ? ResourceManager.getAtlasRegion(String.format("cocoUI/sell/piece%02d.png", id - 9))
							: id < 46 ? ResourceManager.getAtlasRegion("cocoUI/sell/material_" + mats[id - 40] + ".png") : region("food");
		}

		bg.initialize();
		jidi = new Gamejidi(this);
		tower = new Gamefangyuta(this);
		AtlasRegion btn = region("btn");
		float by = 40 * temp_zoom2y;
		buttons = new Gamebutton[] { new Gamebutton(btn, 0, 40 * temp_zoom2x, by), new Gamebutton(btn, 1, 100 * temp_zoom2x, by),
				new Gamebutton(btn, 2, GameConfig.SW - 160 * temp_zoom2x, by), new Gamebutton(btn, 3, GameConfig.SW - 100 * temp_zoom2x, by),
				new Gamebutton(ar_pet, Gamebutton.button11, 40 * temp_zoom2x, GameConfig.SH - 90 * temp_zoom2y),
				new Gamebutton(region("fever"), Gamebutton.button10, GameConfig.SW - 40 * temp_zoom2x, GameConfig.SH - 90 * temp_zoom2y) };
		buttons[4].isshow = GameData.chongwu_level > 0;

		ArrayList<Actor> list = sceneData.getAllActorListByType(SceneData.TYPE_MONSTER);
		maxWave = sceneData.getMaxWave();
		for (Actor a : list)
			maxWave = Math.max(maxWave, ((MonsterActor) a).getWave());
		waves = new ArrayList[maxWave + 1];
		for (int i = 0; i <= maxWave; i++)
			waves[i] = new ArrayList<MonsterActor>();
		for (Actor a : list)
			waves[((MonsterActor) a).getWave()].add((MonsterActor) a);
		for (ArrayList<MonsterActor> w : waves)
			w.sort((a, b) -> Float.compare(a.getTime(), b.getTime()));
		waveOn = false;
		waveDelay = 1;
		playTime = 0;
		parTime = game_time > 0 ? game_time : 60 + 30 * maxWave;
		birdTime = Library2.throwDice(15, 30);
		catTime = Library2.throwDice(20, 50);

		for (int i = 0; i < 3; i++) {
			int row = GameData.player[i];
			for (int j = 0; row >= 0 && j < 3; j++) {
				int sid = GameData.player_beibao[row][5 + j * 2], lv = GameData.player_beibao[row][6 + j * 2];
				if (sid == PlayerJineng.SKILL01 || sid == PlayerJineng.SKILL05)
					PlayerJineng.doSkill(GameData.player_beibao[row][1], sid, lv);
			}
		}
		if (GameData.guanka == 0 && !isHard && !istianti) {
			if (GameData.guanka2 == 0)
				Jiaoxue.instance().begin(Jiaoxue.JX03, null, null);
			else if (GameData.guanka2 == 1 && Jiaoxue.instance().begin(Jiaoxue.JX04, buttonXY(buttons[0]), null))
				GameData.addItem(0, Math.max(0, 1 - GameData.getItemNum(0)));
			else if (GameData.guanka2 == 2)
				Jiaoxue.instance().begin(Jiaoxue.JX08, null, null);
		}
		if (game_type == SceneData.SCENCE_ICONTYPE_UNLIMIT)
			Jiaoxue.instance().begin(Jiaoxue.JX12, null, null);
		if (buttons[4].isshow && (GameData.guanka > 0 || GameData.guanka2 >= 4))
			Jiaoxue.instance().begin(Jiaoxue.JX11, buttonXY(buttons[4]), null);
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
		return false;
	}

	private static AtlasRegion region(String name) {
		return ResourceManager.getAtlasRegion(A + name + ".png");
	}

	private static int[] buttonXY(Gamebutton b) {
		return new int[] { (int) b.x, (int) b.y };
	}

	/** Stars of a won stage: hit rate 80+, wall 66%+, time left (or a time-limit stage). */
	public static int starOf(int hit, int hp, int leftTime) {
		return (hit >= 80 ? 1 : 0) + (hp >= 66 ? 1 : 0) + (leftTime > 0 || game_type == SceneData.SCENCE_ICONTYPE_LIMITTIME ? 1 : 0);
	}

	public static int hitRate() {
		return i_playernum == 0 ? 0 : Math.max(0, (i_playernum - i_miss) * 100 / i_playernum);
	}

	@Override
	public void run() {
		float dt = Math.min(Gdx.graphics.getDeltaTime(), 0.05f);
		system_time = System.currentTimeMillis();
		icoke++;
		bg.update(0, 0);
		Jiaoxue jx = Jiaoxue.instance();
		if (jx.isjiaoxue()) {
			Gamejidi.wudi = Math.max(Gamejidi.wudi, 0.1f);
			if (Gamejidi.tanGongState == 4 && Gamejidi.isfire && (isStep(2, 3) || isStep(2, 6) || isStep(7, 2)))
				jx.next(jx.jiaoxueID, jx.jiaoxue_index, null, null);
			else if (isStep(7, 5) && Gamejidi.isxuli)
				jx.next(7, 5, null, null);
		}
		playTime += dt;
		if (game_type == SceneData.SCENCE_ICONTYPE_LIMITTIME && game_time > 0)
			game_time = Math.max(0, game_time - dt);
		for (int i = 0; i < 4; i++)
			daojuCD[i] = Math.max(0, daojuCD[i] - dt);
		if (jufeng > 0)
			jufeng -= dt;
		if (Fever_time > 0) {
			if (!isFever) {
				isFever = true;
				Gamejidi.beiattack(-Gamejidi.jidiHP_max * 3 / 10);
				for (int k = 51; k <= 54; k++)
					addGameEffect(k, Gamejidi.tanGongX, Gamejidi.jidiY, Fever_time_max + 1, 1);
				jx.begin(Jiaoxue.JX16, null, null);
			}
			Fever_nomiss = 1;
			Fever_time += dt;
			if (Fever_time >= Fever_time_max) {
				Fever_time = 0;
				isFever = Feverbegin = false;
			}
		} else if (Fever_nomiss > 0)
			Fever_nomiss -= dt;
		if (!GameEnd && !jx.isjiaoxue())
			spawnWaves(dt);
		randomEvents(dt);

		sprite_num = 0;
		for (int i = 0; i < GameSprite.length; i++) {
			Sprite s = GameSprite[i];
			if (s.kind < 0 || s.state == 0) {
				s.kind = -1;
				s.state = 0;
			} else
				spriteIndex[sprite_num++] = i;
		}
		for (int a = 1; a < sprite_num; a++)
			for (int b = a; b > 0 && GameSprite[spriteIndex[b]].y > GameSprite[spriteIndex[b - 1]].y; b--) {
				int t = spriteIndex[b];
				spriteIndex[b] = spriteIndex[b - 1];
				spriteIndex[b - 1] = t;
			}
		for (int i = 0; i < GameSprite.length; i++)
			updateSprite(i, dt);
		if (Item03_time > 0) {
			Item03_time -= dt;
			for (int i = 40; i < 120; i++) {
				Sprite s = GameSprite[i];
				if (SpriteLibrary.isEnemy(s.kind) == 1 && (s.state == 3 || s.state == 4) && s.y < GameConfig.SH - 80 * temp_zoom2y) {
					s.y += s.org_byMoveSpeed * 2 * dt + (s.state == 4 ? 5 * temp_zoom2y : 0);
					if (s.state == 4) {
						s.state = 3;
						s.changeAction("walk");
					}
				}
			}
		}
		Enemy_num = Enemy_zhaohuan_num = 0;
		for (int i = 40; i < 120; i++)
			if (alive(GameSprite[i]) && counts(GameSprite[i].kind)) {
				Enemy_num++;
				if (GameSprite[i].iszhaohuan)
					Enemy_zhaohuan_num++;
			}

		if (tower.Visible) {
			tower.initjuli();
			for (int i = 40; i < 120; i++)
				if (target(i) && GameSprite[i].y > Gamejidi.jidiY - 20 * temp_zoom2y)
					tower.juli(i, GameSprite[i].x, GameSprite[i].y);
		}
		tower.run(dt);
		jidi.run(dt);
		for (Effect e : GameEffect)
			if (e.kind >= 0)
				e.updataEffect(dt);
		for (GameBaoQian b : gameBaoQian)
			b.update(dt, this);
		if (Gamejidi.jidiHP <= Gamejidi.jidiHP_max / 3 && daojutishi_num <= 0 && !GameEnd) {
			addGameEffect(Effect.EFFECT_SL_Button_00, buttons[1].x, buttons[1].y, 100000, 1);
			daojutishi_num++;
		}
		if (!GameEnd && isWon())
			win();
	}

	private boolean isStep(int id, int index) {
		return Jiaoxue.instance().jiaoxueID == id && Jiaoxue.instance().jiaoxue_index == index;
	}

	private void spawnWaves(float dt) {
		if (!waveOn) {
			waveDelay -= dt;
			if (waveDelay <= 0 && (i_wave <= maxWave || game_type == SceneData.SCENCE_ICONTYPE_UNLIMIT && maxWave > 0)) {
				waveOn = true;
				waveTime = 0;
				spawnIdx = 0;
				if (i_wave > 1)
					for (int i = 0; i < 3; i++) {
						int row = GameData.player[i];
						int lv = PlayerJineng.getSkill(row, PlayerJineng.SKILL06);
						if (lv > 0)
							PlayerJineng.doSkill(GameData.player_beibao[row][1], PlayerJineng.SKILL06, lv);
					}
			}
			return;
		}
		waveTime += dt;
		int w = (i_wave - 1) % maxWave + 1, cycle = (i_wave - 1) / maxWave;
		ArrayList<MonsterActor> list = waves[w];
		while (spawnIdx < list.size() && list.get(spawnIdx).getTime() <= waveTime) {
			MonsterActor a = list.get(spawnIdx++);
			MonsterData md = a.getActorData();
			int slot = addGameSprite(md.getMonsterType(), -1, md.getLevel(), (int) (a.getX() * GameConfig.f_zoomx),
					(int) (a.getY() * GameConfig.f_zoomy), -1, 270, false, false);
			if (slot < 0)
				continue;
			Sprite s = GameSprite[slot];
			if (cycle > 0) {
				s.lifeMax = s.life = s.lifeMax * (10 + 3 * cycle) / 10;
			}
			int type = SpriteLibrary.isEnemy(s.kind);
			if (type == SpriteLibrary.isEnemy && !isHard) {
				int r = Library2.throwDice(0, 99);
				int fx = r < 3 ? Effect.EFFECT_SL_JY_00 : r < 9 ? Effect.EFFECT_SL_JY_00_01 : r < 12 ? Effect.EFFECT_SL_JY_00_03 : -1;
				int e = fx < 0 ? -1 : addGameEffect(fx, s.x, s.y, 100000, 1);
				if (e >= 0)
					GameEffect[e].gensuiID = slot;
			}
			if (s.kind == SpriteLibrary.Enemy_TTJ)
				Jiaoxue.instance().begin(Jiaoxue.JX15, null, null);
			else if (type == SpriteLibrary.isBoss)
				Jiaoxue.instance().begin(Jiaoxue.JX13, null, null);
			else if (type == SpriteLibrary.isJIGUAN)
				Jiaoxue.instance().begin(Jiaoxue.JX14, null, null);
		}
		if (spawnIdx >= list.size() && Enemy_num <= 0) {
			waveOn = false;
			waveDelay = 2;
			i_wave++;
		}
	}

	private void randomEvents(float dt) {
		if (GameEnd || Jiaoxue.instance().isjiaoxue())
			return;
		birdTime -= dt;
		if (birdTime <= 0) {
			birdTime = Library2.throwDice(20, 40);
			int r = Library2.throwDice(0, 99), item, n = 1;
			if (r < 50) {
				item = 1000;
				n = Library2.throwDice(3, 6);
			} else if (r < 65)
				item = 1001;
			else if (r < 85 || game_type == SceneData.SCENCE_ICONTYPE_LIMITTIME)
				item = Library2.throwDice(0, 3);
			else {
				item = SpriteLibrary.JIGUAN_SMXZ;
				n = Library2.throwDice(1, 2);
			}
			int e = addGameEffect(Effect.EFFECT_TYPE_FEINIAO, -40 * temp_zoom2x,
					Library2.throwDice((int) (GameConfig.SH - 220 * temp_zoom2y), (int) (GameConfig.SH - 120 * temp_zoom2y)), n, 1);
			if (e >= 0)
				GameEffect[e].shang = (short) item;
		}
		if (catTime > 0) {
			catTime -= dt;
			if (catTime <= 0 && Library2.throwDice(0, 1) == 0) {
				int slot = addGameSprite(SpriteLibrary.Enemy_ZCM, -1, 1, (int) (GameConfig.SW + 40 * temp_zoom2x),
						Library2.throwDice(Gamejidi.jidiY + (int) (250 * temp_zoom2y), (int) (GameConfig.SH - 150 * temp_zoom2y)), -1, 180, false, false);
				if (slot >= 0) {
					GameSprite[slot].diaobaolv = new int[] { 10000, 5, 10 + GameData.guanka * 5, 5000, 1, 3 };
					GameSprite[slot].byMovetime = 0;
				}
			}
		}
	}

	private void updateSprite(int i, float dt) {
		Sprite s = GameSprite[i];
		if (s.kind < 0 || s.state == 0)
			return;
		if (s.state == Sprite.SPRITE_STATE_DEAD || s.state == Sprite.SPRITE_STATE_DEAD2 || s.state == Sprite.SPRITE_STATE_DEAD3) {
			if (s.state == Sprite.SPRITE_STATE_DEAD2) {
				s.x += Library2.getAngleX(s.byMovejiaodu, s.byMoveSpeed * dt);
				s.y += Library2.getAngleY(s.byMovejiaodu, s.byMoveSpeed * dt);
				s.jiaodu += 720 * dt;
				if (s.y > GameConfig.SH + 100 * temp_zoom2 || s.x < -100 * temp_zoom2 || s.x > GameConfig.SW + 100 * temp_zoom2)
					s.Alpha = 0;
			} else {
				s.Alpha -= dt * 2;
				if (s.state == Sprite.SPRITE_STATE_DEAD3)
					s.size = Math.max(0.1f, s.size - dt * 2);
			}
			if (s.Alpha <= 0) {
				s.kind = -1;
				s.state = 0;
				return;
			}
			s.updataSprite(dt);
			return;
		}
		if (s.kind == SpriteLibrary.Enemy_ZCM && (s.byMovetime += dt) > 15) {
			s.kind = -1;
			s.state = 0;
			return;
		}
		s.Move(dt);
		if (s.kind < 0 || s.state == 0)
			return;
		s.Attack(i, dt);
		if (s.kind < 0 || s.state == 0)
			return;
		s.jineng(dt);
		if (s.kind < 0 || s.state == 0)
			return;
		s.updataSprite(dt);
	}

	boolean isWon() {
		if (game_type == SceneData.SCENCE_ICONTYPE_UNLIMIT || istianti || i_wave <= maxWave || Enemy_num > 0 || Effect_jibi_num > 0
				|| Gamejidi.jidiHP <= 0 || Jiaoxue.instance().isjiaoxue())
			return false;
		for (Effect e : GameEffect)
			if (e.kind == Effect.EFFECT_NPC_JuShou_skill2EF || e.kind == Effect.EFFECT_NPC_HuaYuan_skill2EF
					|| e.kind == Effect.EFFECT_NPC_EyuA_skill2EF)
				return false;
		for (GameBaoQian b : gameBaoQian)
			if (b.youxiao)
				return false;
		return true;
	}

	private void win() {
		GameEnd = true;
		int hit = hitRate();
		int hp = Math.max(0, Gamejidi.jidiHP) * 100 / Gamejidi.jidiHP_max;
		int left = (int) ((game_type == SceneData.SCENCE_ICONTYPE_LIMITTIME ? game_time : Math.max(0, parTime - playTime)) * 1000);
		GameManager.forbidModule(new UI_Game_levelSuccess(true, starOf(hit, hp, left), hit, jinbi, baoshi, hp, left));
	}

	static boolean alive(Sprite s) {
		return s.kind >= 0 && s.state != 0 && s.state != Sprite.SPRITE_STATE_DEAD && s.state != Sprite.SPRITE_STATE_DEAD2
				&& s.state != Sprite.SPRITE_STATE_DEAD3;
	}

	/** Enemies that must be beaten to clear a wave (not bullets, traps, the lucky cat or the bulldozer). */
	static boolean counts(int kind) {
		int t = SpriteLibrary.isEnemy(kind);
		return (t == SpriteLibrary.isEnemy || t == SpriteLibrary.isBoss) && kind != SpriteLibrary.Enemy_ZCM
				&& kind != SpriteLibrary.Enemy_TTJ;
	}

	/** Enemies that shots, blasts and towers hit. */
	private boolean target(int i) {
		Sprite s = GameSprite[i];
		int t = SpriteLibrary.isEnemy(s.kind);
		return alive(s) && (t == SpriteLibrary.isEnemy || t == SpriteLibrary.isBoss);
	}

	private Rectangle box(Sprite s) {
		Rectangle r = s.isSpine ? s.spine.getCollisionRect() : null;
		if (r == null) {
			float w = 50 * temp_zoom2 * s.size;
			r = new Rectangle(s.x - w / 2, s.y, w, w);
		}
		return r;
	}

	private static MonsterData monsterData(int kind, int level) {
		MonsterData md = (MonsterData) SceneData.getActorData(SceneData.TYPE_MONSTER, kind * 100 + level);
		if (md != null)
			return md;
		for (ActorData d : SceneData.actorData.get(SceneData.TYPE_MONSTER).values()) {
			MonsterData m = (MonsterData) d;
			if (m.getMonsterType() == kind && (md == null || Math.abs(m.getLevel() - level) < Math.abs(md.getLevel() - level)))
				md = m;
		}
		return md;
	}

	public int addGameSprite(int kind, int pc, int level, int x, int y, float sp, float angle, boolean b1, boolean b2) {
		int type = SpriteLibrary.isEnemy(kind);
		boolean enemy = type != SpriteLibrary.isPlayer;
		int slot = -1;
		for (int i = enemy ? 40 : 0; i < (enemy ? 120 : 40); i++)
			if (GameSprite[i].kind < 0 || GameSprite[i].state == 0) {
				slot = i;
				break;
			}
		if (slot < 0)
			return -1;
		Sprite s = GameSprite[slot];
		s.initSprite(kind, pc, level, x, y, enemy ? Sprite.SPRITE_STATE_MOVE : Sprite.SPRITE_STATE_NORMAL, slot);
		if (enemy) {
			MonsterData md = monsterData(kind, level);
			if (md != null) {
				s.shAttackPower = (short) Math.min(Short.MAX_VALUE, md.getAttack() * (isHard ? 3 : 2) / 2);
				if (type == SpriteLibrary.isEnemy || type == SpriteLibrary.isBoss) {
					s.lifeMax = s.life = md.getLife() * (isHard ? 2 : 1);
					if (md.getSpeed() > 0)
						s.byMoveSpeed = s.org_byMoveSpeed = md.getSpeed() * Gamezoomy * GameConfig.speed;
				}
				if (type != SpriteLibrary.isEnemy_zidan) {
					s.diaobaolv = md.getDiaobaolv();
					s.dropItems = md.getDropItems();
				}
			}
		} else if (kind >= SpriteLibrary.Player_fangyuta1 && kind <= SpriteLibrary.Player_fangyuta6) {
			s.shAttackPower = (short) Gamefangyuta.getAP();
		} else if (kind <= SpriteLibrary.Player_BC2) {
			PlayerData pd = (PlayerData) SceneData.getActorData(SceneData.TYPE_PLAYER, kind - 999);
			float atk = pd.getAttack() * (9 + Math.max(1, level)) / 10f + GameData.gettangongLevel() * 0.5f;
			s.shAttackPower = (short) Math.min(Short.MAX_VALUE, atk * (100 + skill_addap) / 100);
		}
		s.initSprite2(sp, angle, b1, b2);
		if (s.kind < 0)
			return -1;
		if (enemy && counts(kind))
			Enemy_num++;
		if (s.isSpine)
			s.spine.update(s.x, s.y, s.size, s.size, s.jiaodu, false, false, null);
		if (!enemy && b2 && kind <= SpriteLibrary.Player_BC) {
			int e = addGameEffect(Effect.EFFECT_SL_Charge_00, x, y, 10, 1);
			if (e >= 0)
				GameEffect[e].gensuiID = slot;
		}
		return slot;
	}

	public int addGameEffect(int kind, float x, float y, float num, float size) {
		for (int i = 0; i < GameEffect.length; i++)
			if (GameEffect[i].kind == -1) {
				GameEffect[i].initEffect(kind, x, y, num, size);
				return i;
			}
		return -1;
	}

	/** Reflects a bouncing shot off a side wall (true) or the top (false). */
	public static void GameSpritefantan(Sprite s, boolean side) {
		float a = side ? 180 - s.byMovejiaodu : 360 - s.byMovejiaodu;
		while (a < 0)
			a += 360;
		s.byMovejiaodu = a % 360;
	}

	/** Damage of a player-side shot: charged shots double, Fever adds half. */
	private int power(Sprite p) {
		return (int) (p.shAttackPower * (p.isPlayerXuli ? 2 : 1) * (isFever ? 1.5f : 1));
	}

	/**
	 * Area damage to the enemies in area: who >= 0 is the exploding shot's slot, who < 0 a fixed
	 * damage of -who. type 1000 tornado (slows), 1001 poison gas (once a second), 1002 lightning
	 * (stuns), 1004 freeze without damage; the others only damage.
	 */
	public void PlayerBoom(int who, int type, Rectangle area) {
		Sprite p = who >= 0 ? GameSprite[who] : null;
		int dmg = p != null ? power(p) : -who;
		for (int i = 40; i < 120; i++) {
			if (!target(i) || !box(GameSprite[i]).overlaps(area))
				continue;
			Sprite s = GameSprite[i];
			if (type == 1004) {
				freeze(s, 5);
				continue;
			} else if (type == 1001) {
				if (s.Te_zhongdu > 0)
					continue;
				s.Te_zhongdu = 1;
			} else if (type == 1000)
				slow(s, 1);
			else if (type == 1002)
				stun(s, 0.5f);
			if (p != null) {
				p.ismingzhong = true;
				status(p, s);
			}
			damage(i, dmg, Library2.throwDice(0, 2));
		}
	}

	/** One hit on target: attacker >= 0 is the hitting shot's slot, < 0 a fixed damage. */
	public void EmenyShouShang(int attacker, int target, boolean fromStatus, int variant) {
		Sprite s = GameSprite[target];
		if (!alive(s))
			return;
		if (attacker < 0) {
			damage(target, -attacker, variant);
			return;
		}
		Sprite p = GameSprite[attacker];
		int dmg = power(p);
		p.ismingzhong = true;
		Combo_num++;
		if (Combo_num % 5 == 0)
			addGameEffect(Effect.EFFECT_SHOW_Fever, GameConfig.SW / 2, GameConfig.SH / 2 + 100 * temp_zoom2y, Combo_num, 1);
		status(p, s);
		if (p.pc_index >= 0 && p.kind <= SpriteLibrary.Player_BC)
			skills(p, target, dmg);
		damage(target, dmg, variant);
	}

	/** The status a shot leaves: 2 slows, 4 stuns, 5 freezes, for byAttack_time seconds. */
	private void status(Sprite p, Sprite s) {
		if (p.byAttackStyle == 2)
			slow(s, p.byAttack_time);
		else if (p.byAttackStyle == 4)
			stun(s, p.byAttack_time);
		else if (p.byAttackStyle == 5)
			freeze(s, p.byAttack_time);
	}

	/** The hero's proc skills (PlayerJineng 8-19) on a hit. */
	private void skills(Sprite p, int target, int dmg) {
		Sprite s = GameSprite[target];
		for (int j = 0; j < 3; j++) {
			int sid = GameData.player_beibao[p.pc_index][5 + j * 2], lv = GameData.player_beibao[p.pc_index][6 + j * 2];
			if (sid < PlayerJineng.SKILL09 || PlayerJineng.doSkill(p.kind, sid, lv) < 0)
				continue;
			float t = PlayerJineng.getskilltime(sid, lv) / 1000f;
			int v = PlayerJineng.getxiaoguo(sid, lv), e = -1, sh = dmg;
			switch (sid) {
			case PlayerJineng.SKILL09:
				e = addGameEffect(Effect.EFFECT_PC_un_06, s.x, s.y, t, 1);
				break;
			case PlayerJineng.SKILL10:
				Emenydiaoluo(new int[] { 10000, 1, 1 + lv / 3, 0, 0, 0 }, null, s.x, s.y);
				break;
			case PlayerJineng.SKILL11:
				addGameEffect(Effect.EFFECT_PC_un_04, s.x, s.y, 0, 1);
				freeze(s, 2);
				damage(target, dmg * (v - 100) / 100, 0);
				break;
			case PlayerJineng.SKILL12:
				stun(s, 2);
				break;
			case PlayerJineng.SKILL13:
			case PlayerJineng.SKILL15:
				burn(s, t);
				break;
			case PlayerJineng.SKILL14:
				e = addGameEffect(Effect.EFFECT_PC_un_08, s.x, s.y, t, 1);
				sh = dmg * v / 100;
				break;
			case PlayerJineng.SKILL16:
				addGameEffect(Effect.EFFECT_SL_Smoke_01, s.x, s.y, 0, 2);
				PlayerBoom(-dmg * v / 100, 0, new Rectangle(s.x - 100 * temp_zoom2, s.y - 100 * temp_zoom2, 200 * temp_zoom2, 200 * temp_zoom2));
				break;
			case PlayerJineng.SKILL17:
				e = addGameEffect(Effect.EFFECT_PC_un_05, s.x, s.y, t + 1, 1);
				break;
			case PlayerJineng.SKILL18:
				for (int k = 0; k < v; k++)
					addGameSprite(SpriteLibrary.Player_fangyuta6, -1, 1, Gamejidi.tanGongX, Gamejidi.jidiY, 600, 90 - 10 * (v - 1) + 20 * k, false, false);
				break;
			case PlayerJineng.SKILL19:
				Gamejidi.wudi = Math.max(Gamejidi.wudi, t);
				addGameEffect(Effect.EFFECT_PC_un_09, Gamejidi.tanGongX, Gamejidi.jidiY, 0, 1);
				break;
			}
			if (e >= 0)
				GameEffect[e].shang = (short) Math.min(Short.MAX_VALUE, sh);
		}
	}

	private void stun(Sprite s, float t) {
		if (s.Te_yunxuan <= 0)
			addGameEffect(Effect.EFFECT_PC_un_10, s.x, s.y + SpriteLibrary.GetH(s.kind, s.spine, s.size), s.id, 1);
		s.Te_yunxuan = Math.max(s.Te_yunxuan, t);
	}

	private void slow(Sprite s, float t) {
		if (s.Te_jiansu <= 0) {
			s.byMoveSpeed = s.org_byMoveSpeed / 2;
			addGameEffect(Effect.EFFECT_PC_un_12, s.x, s.y, s.id, 1);
		}
		s.Te_jiansu = Math.max(s.Te_jiansu, t);
	}

	private void freeze(Sprite s, float t) {
		if (s.Te_bingdong <= 0) {
			int e = addGameEffect(Effect.EFFECT_PC_un_02_1, s.x, s.y, t + 1, 1);
			if (e >= 0)
				GameEffect[e].gensuiID = s.id;
		}
		s.Te_bingdong = Math.max(s.Te_bingdong, t);
		s.r = s.g = 0.5f;
	}

	private void burn(Sprite s, float t) {
		if (s.Te_zhuoshao <= 0) {
			int e = addGameEffect(Effect.EFFECT_PC_un_01, s.x, s.y, t + 1, 1);
			if (e >= 0)
				GameEffect[e].gensuiID = s.id;
		}
		s.Te_zhuoshao = Math.max(s.Te_zhuoshao, t);
	}

	private void damage(int target, int dmg, int variant) {
		Sprite s = GameSprite[target];
		if (!alive(s) || s.wudi > 0 || dmg <= 0)
			return;
		if (s.Te_hujia > 0)
			dmg = Math.max(1, dmg / 2);
		s.life -= dmg;
		addGameEffect(Effect.EFFECT_TYPE_NUM, s.x, s.y + SpriteLibrary.GetH(s.kind, s.spine, s.size), dmg, 1);
		if (s.life > 0) {
			s.g = s.b = 0.4f;
			if (SpriteLibrary.isEnemy(s.kind) == SpriteLibrary.isEnemy && (s.state == 3 || s.state == 4))
				s.changeAction("hurt");
			return;
		}
		s.life = 0;
		defen += SpriteLibrary.Getsroce(s.kind, s.level);
		Emenydiaoluo(s.diaobaolv, s.dropItems, s.x, s.y);
		if (variant == 1 && SpriteLibrary.isEnemy(s.kind) != SpriteLibrary.isBoss) {
			s.state = Sprite.SPRITE_STATE_DEAD2;
			s.byMoveSpeed = 1500 * temp_zoom2y;
			s.byMovejiaodu = Library2.throwDice(20, 160);
		} else
			s.state = variant == 2 ? Sprite.SPRITE_STATE_DEAD3 : Sprite.SPRITE_STATE_DEAD;
	}

	/**
	 * Drops of a beaten enemy: diaobaolv holds {chance of 10000, min, max} for coins, then gems;
	 * dropItems rows {item, chance of 10000}.
	 */
	public void Emenydiaoluo(int[] diaobaolv, int[][] dropItems, float x, float y) {
		for (int j = 0; diaobaolv != null && j < 2 && j * 3 + 2 < diaobaolv.length; j++) {
			if (Library2.throwDice(0, 9999) >= diaobaolv[j * 3])
				continue;
			int n = Library2.throwDice(diaobaolv[j * 3 + 1], diaobaolv[j * 3 + 2]);
			if (j == 0)
				n = n * (100 + skill_addjinbi) / 100;
			for (int i = 0; i < n; i++)
				addGameEffect(j == 0 ? Effect.EFFECT_TYPE_DIAOLOU : Effect.EFFECT_TYPE_DIAOLOU2, x, y, i * 35 * (i % 2 == 0 ? 1 : -1), 1);
		}
		for (int j = 0; dropItems != null && j < dropItems.length; j++)
			if (Library2.throwDice(0, 9999) < dropItems[j][1]) {
				int e = addGameEffect(Effect.EFFECT_TYPE_DIAOLOU3, x, y, (j + 1) * 30 * (j % 2 == 0 ? 1 : -1), 1);
				if (e >= 0)
					GameEffect[e].shang = (short) dropItems[j][0];
			}
	}

	public int GameSpriteCollision(int self, int mode) {
		return GameSpriteCollision(self, mode, null, box(GameSprite[self]));
	}

	/** mode 1: the first enemy in the area; mode 0: the first player-side sprite not in ignore. */
	public int GameSpriteCollision(int self, int mode, int[] ignore, float x, float y, float w, float h) {
		return GameSpriteCollision(self, mode, ignore, new Rectangle(x, y, w, h));
	}

	private int GameSpriteCollision(int self, int mode, int[] ignore, Rectangle r) {
		for (int i = mode == 1 ? 40 : 0; i < (mode == 1 ? 120 : 40); i++) {
			Sprite s = GameSprite[i];
			if (i == self || s.wudi > 0 || (mode == 1 ? !target(i) : !alive(s) || s.kind == SpriteLibrary.Player_WZL
					|| s.kind == SpriteLibrary.Player_chongwu))
				continue;
			boolean skip = false;
			for (int k = 0; ignore != null && k < ignore.length; k++)
				skip |= ignore[k] == s.kind;
			if (!skip && box(s).overlaps(r))
				return i;
		}
		return -1;
	}

	/** -1000 when the two boxes don't touch, else heading reflected off the side that was hit. */
	public float isCollision(float heading, SpineUtil me, SpineUtil other) {
		Rectangle a = me.getCollisionRect(), b = other.getCollisionRect();
		if (a == null || b == null || !a.overlaps(b))
			return -1000;
		float ox = Math.min(a.x + a.width, b.x + b.width) - Math.max(a.x, b.x);
		float oy = Math.min(a.y + a.height, b.y + b.height) - Math.max(a.y, b.y);
		float h = ox < oy ? 180 - heading : 360 - heading;
		while (h < 0)
			h += 360;
		return h % 360;
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		if (GameEnd)
			return;
		int x = (int) e.getX(), y = (int) e.getY();
		Jiaoxue jx = Jiaoxue.instance();
		if (jx.isjiaoxue() && !eventStep()) {
			if (e.getAction() == MotionEvent.ACTION_UP) {
				int id = jx.jiaoxueID, next = jx.jiaoxue_index + 1;
				boolean pouch = id == 2 && (next == 3 || next == 6) || id == 7 && (next == 2 || next == 5);
				jx.next(id, next - 1, pouch ? new int[] { Gamejidi.tanGongX, Gamejidi.tanGongY } : null, null);
			}
			return;
		}
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			pressed = -1;
			for (int i = 0; i < buttons.length; i++)
				if (buttons[i].CollisionTest(x, y)) {
					pressed = i;
					buttons[i].isanxia = true;
					return;
				}
		}
		if (pressed >= 0) {
			if (e.getAction() == MotionEvent.ACTION_UP) {
				Gamebutton b = buttons[pressed];
				b.isanxia = false;
				pressed = -1;
				if (b.CollisionTest(x, y))
					useButton(b.kind);
			}
			return;
		}
		jidi.onTouchEvent(e);
	}

	private boolean eventStep() {
		for (int[] s : EVENT_STEPS)
			if (isStep(s[0], s[1]))
				return true;
		return false;
	}

	private void useButton(int k) {
		if (k == Gamebutton.button10) {
			if (!isFever)
				GameManager.forbidModule(new UI_fever());
			return;
		}
		if (k == Gamebutton.button11) {
			if (system_time - GameData.chongwu_zhandouCD_time < GameData.chongwu_zhandouCD_max)
				return;
			if (addGameSprite(SpriteLibrary.Player_chongwu, -1, GameData.chongwu_level, (int) (GameConfig.SW + 100 * temp_zoom2x),
					GameConfig.SH / 2, GameConfig.speed * 360 * temp_zoom2x, 180, false, false) >= 0) {
				Item02_num++;
				GameData.chongwu_zhandouCD_time = system_time;
				GameData.chongwu_zhandouCD_max = (31 - GameData.chongwu_level) * 60000L;
				GameData.getInstance().save();
			}
			return;
		}
		if (daojuCD[k] > 0)
			return;
		if (GameData.getItemNum(k) <= 0) {
			GameManager.forbidModule(new UI_GAMEBUY(this, k));
			return;
		}
		GameData.addItem(k, -1);
		GameData.getInstance().save();
		daojuCD[k] = daojuCD_max[k];
		switch (k) {
		case 0:
			AudioUtil.PlaySound2(AudioDef.Sound_explosion_ogg);
			for (int i = 40; i < 120; i++)
				if (target(i)) {
					addGameEffect(Effect.EFFECT_SL_Smoke_01, GameSprite[i].x, GameSprite[i].y, 0, 1);
					burn(GameSprite[i], 5);
				}
			break;
		case 1:
			Gamejidi.beiattack(-Gamejidi.jidiHP_max / 2);
			addGameEffect(Effect.EFFECT_TYPE_NUM2, Gamejidi.tanGongX, Gamejidi.jidiY, Gamejidi.jidiHP_max / 2, 1);
			addGameEffect(Effect.EFFECT_SL_Reward_00, Gamejidi.tanGongX, Gamejidi.jidiY, 0, 1);
			break;
		case 2:
			if (addGameSprite(SpriteLibrary.Player_WZL, -1, 1, (int) (GameConfig.SW + 100 * temp_zoom2x), GameConfig.SH / 2,
					GameConfig.speed * 360 * temp_zoom2x, 180, false, false) >= 0)
				Item02_num++;
			break;
		case 3:
			Item03_time = 10;
			int e = addGameEffect(Effect.EFFECT_PC_un_05, GameConfig.SW / 2, GameConfig.SH / 2, 10, 2);
			if (e >= 0)
				GameEffect[e].shang = (short) Gamefangyuta.getAP();
			break;
		}
		if (isStep(3, 0))
			Jiaoxue.instance().next(3, 0, null, null);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent e) {
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue() && !GameEnd) {
			GameData.getInstance().save();
			GameManager.ResetToRunModule(istianti ? new UI_xuanguan_da() : new WorldMap(GameData.getWorldMapId(GameData.guanka)));
			return true;
		}
		return false;
	}

	@Override
	public void paint() {
		for (Effect e : GameEffect)
			e.isPaint = false;
		DrawUtil.setColor(1, 1, 1, 1);
		bg.paint();
		jidi.paintchengqiang();
		paintEffects(0);
		DrawUtil.setColor(1, 1, 1, 1);
		for (int n = 0; n < sprite_num; n++) {
			Sprite s = GameSprite[spriteIndex[n]];
			if (s.kind >= 0 && s.state != 0 && SpriteLibrary.isEnemy(s.kind) == SpriteLibrary.isEnemy)
				DrawUtil.draw(ar_shadow, s.x - ar_shadow.getRegionWidth() * temp_zoom2 * s.size / 2, s.y - 6 * temp_zoom2, 0, 0,
						temp_zoom2 * s.size, temp_zoom2 * s.size, 0, false, false);
		}
		for (int n = 0; n < sprite_num; n++)
			GameSprite[spriteIndex[n]].paint();
		paintEffects(1);
		tower.paint();
		jidi.paint();
		jidi.paintpaoxian();
		paintEffects(2);
		paintHud();
		paintEffects(3);
	}

	private void paintEffects(int layer) {
		DrawUtil.setColor(1, 1, 1, 1);
		for (Effect e : GameEffect)
			if (e.kind >= 0)
				e.paintEffect((byte) layer);
	}

	private void paintHud() {
		DrawUtil.setColor(1, 1, 1, 1);
		float top = GameConfig.SH - 26 * temp_zoom2y, z = temp_zoom2;
		DrawUtil.draw(ar_bar, 10 * z, top, 0, 0, z, z, 0, false, false);
		DrawUtil.draw(ar_hp, 10 * z, top, 0, 0, z * Math.max(0, Gamejidi.jidiHP) / Gamejidi.jidiHP_max, z, 0, false, false);
		DrawUtil.draw(ar_moneyicon[0], 180 * z, top - 3 * z, 0, 0, z, z, 0, false, false);
		DrawUtil.draw(ar_moneydiamond_01, 265 * z, top - 3 * z, 0, 0, z, z, 0, false, false);
		for (Gamebutton b : buttons)
			b.paint();
		BitmapFont f = FontUtil.getFont(0.8f * z);
		f.setColor(Color.WHITE);
		f.draw(DrawUtil.batch, Gamejidi.jidiHP + "/" + Gamejidi.jidiHP_max, 14 * z, top + 13 * z);
		f.draw(DrawUtil.batch, "" + jinbi, 204 * z, top + 14 * z);
		f.draw(DrawUtil.batch, "" + baoshi, 289 * z, top + 14 * z);
		String info = game_type == SceneData.SCENCE_ICONTYPE_UNLIMIT ? "W" + i_wave + " " + defen : "W" + Math.min(i_wave, maxWave) + "/" + maxWave;
		if (game_type == SceneData.SCENCE_ICONTYPE_LIMITTIME)
			info += String.format(" %d:%02d", (int) game_time / 60, (int) game_time % 60);
		f.draw(DrawUtil.batch, info, 340 * z, top + 14 * z);
		for (int i = 40; i < 120; i++) {
			Sprite s = GameSprite[i];
			if (alive(s) && SpriteLibrary.isEnemy(s.kind) == SpriteLibrary.isBoss) {
				DrawUtil.setColor(1, 1, 1, 1);
				DrawUtil.draw(ar_bar, GameConfig.SW / 2 - 80 * z, top - 30 * z, 0, 0, z, z, 0, false, false);
				DrawUtil.draw(ar_hp, GameConfig.SW / 2 - 80 * z, top - 30 * z, 0, 0, z * s.life / s.lifeMax, z, 0, false, false);
				f.draw(DrawUtil.batch, "BOSS", GameConfig.SW / 2 - 16 * z, top - 17 * z);
				break;
			}
		}
		DrawUtil.setColor(1, 1, 1, 1);
	}

	@Override
	public void release() {
		if (GameData.lineup != null) {
			GameData.player = GameData.lineup;
			GameData.lineup = null;
		}
		istianti = false;
		if (jidi != null) {
			jidi.Release();
			tower.Release();
		}
		bg.release();
		boolean again = false;
		for (Module m : GameManager.modules)
			again |= m instanceof GameBegin;
		if (!again) {
			Effect.release();
			for (String s : spines)
				SpineData.unload(s);
		}
		ResourceManager.unload(OtherImageDef.GameBgTexture_atlas);
		ResourceManager.unload("otherImage/GameBg02Texture.atlas");
		ResourceManager.unload(ATLAS);
		ResourceManager.unload(CocoUIDef.cocoUI_sellTexture_atlas);
		for (String s : SOUNDS)
			ResourceManager.unload(s);
	}
}
