/*
 * Runs a catalogue screen with two grids of four columns: 48 vegetables and 30 enemies, with two
 * tab buttons to switch between them. initialize builds both lists and gives each grid its own
 * Tuodong scroller. onTouchEvent passes touches to the items of the visible grid and feeds
 * vertical drags to that grid's scroller. run advances the scroller each frame, and paint reads it
 * to place the rows inside a clipped band. Tapping an item whose GameData entry is set stores its
 * index in a static selection, which a particle effect marks, and opens a UI_Game_tujian module;
 * loadAssetManager must run before initialize because it creates the layout that initialize
 * queries.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class UI_illustration extends com.fentera.GameEngine.Module {
	private Component layout;
	private CCButton clostButton;
	private CCImageView imgName, imgIntro;
	private CCImageView btnVegButton, btnEnemyButton;
	/**
	 * True while the enemy grid is shown; changed only through setButton, and it picks which list,
	 * scroller and clip branch each method uses.
	 */
	private boolean isEnemy;
	private final static int CHENGSHU = 0;
	private final static int VEGETABLE = 1;
	/**
	 * The values 5, 7 and 9 match the columns that getVegs fills with 1 or -1.
	 */
	private final static int SKILL1 = 5;
	private final static int SKILL2 = 7;
	private final static int SKILL3 = 9;
	private ArrayList<Vegetable> allVegs = new ArrayList<Vegetable>();
	private ArrayList<Enemy> allEnemy = new ArrayList<Enemy>();
	/**
	 * Static, so the selection is shared by every instance of this screen; the default 0 marks the
	 * first item before any tap.
	 */
	private static int choice_vegs_id;
	private static int choice_enemy_id;
	private ParticleEffect selectEffect;
	float vegX;
	float vegY;
	Ad5 adBanner;
	int[][] typeKind;

	public UI_illustration() {
		typeKind = new int[][] { { 0, 4 }, { 4, 3 }, { 7, 3 }, { 9, 4 },
				{ 14, 4 }, { 19, 3 }, { 23, 2 }, { 26, 1 }, { 28, 1 },
				{ 30, 1 }, { 32, 1 }, { 36, 1 }, { 39, 1 }, { 41, 1 },
				{ 44, 1 } };
	}

	/**
	 * Shows only the tab image of the grid now active and records that grid in isEnemy.
	 */
	private void setButton(boolean isEnemy) {
		this.isEnemy = isEnemy;
		if (isEnemy == false) {
			btnVegButton.setVisible(true);
			btnEnemyButton.setVisible(false);
		} else {
			btnVegButton.setVisible(false);
			btnEnemyButton.setVisible(true);
		}
	}

	/**
	 * Builds enemies 0..29 and one scroller for them; 30 items at four per row give 7 full rows
	 * plus one row of two, so hang is 8. Each row gets the same height of 101 scaled by f_zoom.
	 */
	public void getEnemy() {
		allEnemy.clear();
		for (int i = 0; i < 30; i++) {
			Enemy enemy = new Enemy();
			enemy.initialize(this, i);
			allEnemy.add(enemy);
		}
		int hang = 0;
		if (allEnemy.size() % 4 == 0)
			hang = allEnemy.size() / 4;
		else
			hang = allEnemy.size() / 4 + 1;
		int offset[] = new int[hang];
		for (int i = 0; i < hang; i++) {
			offset[i] = (int) (GameConfig.f_zoom * 101);

		}
		tuodong2 = new Tuodong();
		tuodong2.init((int) (20 * GameConfig.f_zoom), offset);
	}

	/**
	 * Builds a 48 by 11 table in which each block of four consecutive indices shares one kind.
	 * Column 1 gets 1000 plus the kind, and columns 5, 7 and 9 get 1 in turn as the position in
	 * the block rises, otherwise -1. For example, i=6 gives kind 1 and position 2, so the row
	 * holds 1001, 1, 1 and -1; kinds run 0..11, or 1000..1011.
	 */
	public void getVegs() {
		int[][] veges = new int[48][11];
		int kind = 0;
		for (int i = 0; i < 48; i++) {
			veges[i][5] = -1;
			veges[i][7] = -1;
			veges[i][9] = -1;
			int tmp = i % 4;
			if (tmp == 0) {
				// Only i=0 reaches this, so the kind restarts at 0; each later block start adds
				// one.
				if (i < 4) {
					kind = 0;
				} else {
					kind += 1;
				}
			} else if (tmp == 1) {
				veges[i][5] = 1;
			} else if (tmp == 2) {
				veges[i][5] = 1;
				veges[i][7] = 1;
			} else if (tmp == 3) {
				veges[i][5] = 1;
				veges[i][7] = 1;
				veges[i][9] = 1;
			}
			veges[i][0 + 1] = kind + 1000;


		}
		allVegs.clear();
		for (int i = 0; i < 48; i++) {
			Vegetable vegetable = new Vegetable();
			vegetable.initialize(this, i, veges);
			allVegs.add(vegetable);
		}
		int hang = 0;
		if (allVegs.size() % 4 == 0)
			hang = allVegs.size() / 4;
		else
			hang = allVegs.size() / 4 + 1;
		int offset[] = new int[hang];
		for (int i = 0; i < hang; i++) {
			offset[i] = (int) (GameConfig.f_zoom * 101);

		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), offset);
	}

	Tuodong tuodong;
	Tuodong tuodong2;

	@Override
	public boolean initialize() {
		// Needs layout, which loadAssetManager creates, and setButton needs the tab images looked
		// up just before it.
		adBanner = Ad5.getAd5(6);
		layout.init();
		layout.addUITouchListener(this);
		clostButton = (CCButton) layout
				.getComponent(UIStr.json_illustration_button_close);
		imgName = (CCImageView) layout
				.getComponent(UIStr.json_illustration_name);
		imgIntro = (CCImageView) layout
				.getComponent(UIStr.json_illustration_intro);
		btnVegButton = (CCImageView) layout
				.getComponent(UIStr.json_illustration_button_veg);
		btnEnemyButton = (CCImageView) layout
				.getComponent(UIStr.json_illustration_button_enemy);
		setButton(false);
		clostButton.setVisible(true);
		vegY = GameConfig.f_zoomy * 500;
		getVegs();
		getEnemy();
		// Same start as column 0 in paint: the left edge that centres four columns, taken from the
		// first vegetable's width.
		vegX = GameConfig.SW / 2
				- (allVegs.get(0).getWidth() - GameConfig.f_zoomx * 125) * 4
				/ 2;
		selectEffect = ParticleUtil
				.getParticleFromPool(ParticleDef.particle_SL_CombatChoice_00_p);
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager
				.addParticle(ParticleDef.particle_SL_CombatChoice_00_p);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_enemyTexture_atlas);
		ResourceManager
				.addTextureAtlas(CocoUIDef.cocoUI_characterTexture_atlas);
		// The layout is created here rather than in initialize, so this method must run first.
		layout = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_illustrations_json));
		layout.loadAllTextureAtlas(false);

	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// 4 is the back key
		if (keyCode == 4) {
			// The back key does nothing while Jiaoxue.instance().isjiaoxue() returns true.
			if (Jiaoxue.instance().isjiaoxue() == false) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
				adBanner.reset();
			}
		}
		return false;
	}

	boolean isReturn;

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Every touch resets the banner, and the layout gets the event before the grid items.
		adBanner.reset();
		isReturn = false;
		layout.onTouchEvent(event);

		// The row and column loops visit indices 0 to size-1 in order, skipping the unused cells
		// of a partial last row.
		if (isEnemy == false) {
			int hang = 0;
			if (allVegs.size() % 4 == 0)
				hang = allVegs.size() / 4;
			else
				hang = allVegs.size() / 4 + 1;
			for (int i = 0; i < hang; i++) {
				for (int j = 0; j < 4; j++) {
					int q = i * 4 + j;
					if (q < allVegs.size()) {
						Vegetable pot = allVegs.get(q);
						pot.onTouchEvent(event);
					}
				}
			}
		} else {
			int hang = 0;
			if (allEnemy.size() % 4 == 0)
				hang = allEnemy.size() / 4;
			else
				hang = allEnemy.size() / 4 + 1;

			for (int i = 0; i < hang; i++) {
				for (int j = 0; j < 4; j++) {
					int q = i * 4 + j;
					if (q < allEnemy.size()) {
						Enemy pot = allEnemy.get(q);
						pot.onTouchEvent(event);
					}
				}
			}

		}

		// action 0 = down, 1 = up, 2 = move
		if (isEnemy == false) {
			// Flips the touch Y to a bottom-up value with SH minus y, so the scroller works in
			// drawing coordinates; drags are fed only when getPointerCount() is 0.
			int newY = GameConfig.SH - (int) event.getY();

			if (event.getPointerCount() == 0) {
				if (event.getAction() == 0) {
					tuodong.onDown(newY);
				} else if (event.getAction() == 1) {
					tuodong.onUP(newY);
				} else if (event.getAction() == 2) {
					tuodong.onMove(newY);
				}
			}

		} else {
			int newY = GameConfig.SH - (int) event.getY();

			if (event.getPointerCount() == 0) {
				if (event.getAction() == 0) {
					tuodong2.onDown(newY);
				} else if (event.getAction() == 1) {
					tuodong2.onUP(newY);
				} else if (event.getAction() == 2) {
					tuodong2.onMove(newY);
				}
			}
		}

	}

	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {
		System.out.println("onUITouchEvent");
		if (event
				.isUiACTION_UP(component, UIStr.json_illustration_button_close)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(component,
				UIStr.json_illustration_button_veg01)) {
			isReturn = true;
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			setButton(false);

		} else if (event.isUiACTION_UP(component,
				UIStr.json_illustration_button_enemy01)) {
			isReturn = true;
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			setButton(true);

		} else if (event.startWithUiACTION_UP(component, "vegButton")) {
			isReturn = true;
			String stra = component.getName();// id=vegButton06
			int id = Integer.parseInt(stra.substring(9));
			if (GameData.player_vegs[id] != 0) {
				choice_vegs_id = id;

				Vegetable veg = allVegs.get(id);
				int[] props = veg.getProps();
				Vegetable.getQuality(props);
				// Maps quality -2, -3 and -4 to 1, 2 and 3, and any other value to 0.
				int tujian = 0;
				if (Vegetable.getQuality(props) == -2)
					tujian = 1;
				if (Vegetable.getQuality(props) == -3)
					tujian = 2;
				if (Vegetable.getQuality(props) == -4)
					tujian = 3;

				UI_Game_tujian tishi = new UI_Game_tujian(props[1], false,
						tujian);
				GameManager.forbidModule(tishi);
			}
		} else if (event.startWithUiACTION_UP(component, "enemyButton")) {
			isReturn = true;
			String stra = component.getName();// id=enemyButton06
			// "enemyButton" is 11 characters long, so its suffix is taken from index 11; the
			// detail view opens only when GameData.Emeny[id][1] is positive.
			int id = Integer.parseInt(stra.substring(11));
			if (GameData.Emeny[id][1] > 0) {
				choice_enemy_id = id;

				Enemy enemy = allEnemy.get(id);
				UI_Game_tujian tishi = new UI_Game_tujian(enemy.getEnemyKind(),
						false, 0);
				GameManager.forbidModule(tishi);
			}
		}
	}

	@Override
	public void paint() {
		layout.paint();
		DrawUtil.batchEnd();

		if (isEnemy == false) {
			int hang = 0;
			if (allVegs.size() % 4 == 0)
				hang = allVegs.size() / 4;
			else
				hang = allVegs.size() / 4 + 1;

			// Clips to the band from 130 to 600 scaled by f_zoomy, so the clip height is 470
			// scaled, and scrolled rows are cut off outside it.
			boolean isClip = DrawUtil.clipBegin(0, 130 * GameConfig.f_zoomy,
					GameConfig.SW, GameConfig.f_zoomy * 600 - 130
							* GameConfig.f_zoomy);

			for (int i = 0; i < hang; i++) {
				for (int j = 0; j < 4; j++) {
					int q = i * 4 + j;
					if (q < allVegs.size()) {
						Vegetable pot = allVegs.get(q);
						// Column j starts at SW/2 - (w-125fx)*2 and steps by w-100fx. With
						// SW=1280, fx=1 and w=210, the columns fall at 470, 580, 690 and 800.
						float x = GameConfig.SW / 2
								- (pot.getWidth() - GameConfig.f_zoomx * 125)
								* 4
								/ 2 + (pot.getWidth() - GameConfig.f_zoomx
								* 100)
								* j;
						// Row i sits at the scroll value plus i times (jiange plus 121 scaled). It
						// is drawn at vegY minus that value, so later rows appear lower on screen.
						float y = tuodong.x + tuodong.jiange * i
								+ i * (121 * GameConfig.f_zoomx);
						// The effect is drawn before the item, so the selected cell is painted
						// over it.
						if (q == choice_vegs_id) {
							if (selectEffect != null) {

								selectEffect.setPosition(x, vegY - y);
								ParticleUtil.draw(selectEffect);

							}
						}
						// Vegetables pass 0.6f as the third argument, while enemies pass 1f.
						pot.paint(x, vegY - y, 0.6f);
					}
				}
			}
			if (isClip) {
				DrawUtil.clipEnd();
			}
		} else {

			int hang = 0;
			if (allEnemy.size() % 4 == 0)
				hang = allEnemy.size() / 4;
			else
				hang = allEnemy.size() / 4 + 1;
			boolean isClip = DrawUtil.clipBegin(0, 130 * GameConfig.f_zoomy,
					GameConfig.SW, GameConfig.f_zoomy * 600 - 130
							* GameConfig.f_zoomy);

			for (int i = 0; i < hang; i++) {
				for (int j = 0; j < 4; j++) {
					int q = i * 4 + j;
					if (q < allEnemy.size()) {
						Enemy pot = allEnemy.get(q);
						// Enemies use a fixed width of 210 scaled instead of the item's own width;
						// the column formula is the same.
						float width = 210 * GameConfig.f_zoomx;
						float x = GameConfig.SW
								/ 2
								- (width - GameConfig.f_zoomx * 125)
								* 4
								/ 2 + (width - GameConfig.f_zoomx * 100) * j;
						float y = tuodong2.x + tuodong2.jiange * i
								+ i * (121 * GameConfig.f_zoomx);
						if (q == choice_enemy_id) {
							if (selectEffect != null) {
								selectEffect.setPosition(x, vegY - y);
								ParticleUtil.draw(selectEffect);
							}
						}

						pot.paint(x, vegY - y, 1f);
					}
				}
			}

			if (isClip) {

				DrawUtil.clipEnd();
			}
		}

	}

	@Override
	public void release() {
		// Unloads the same resources that loadAssetManager added, plus the layout's atlases.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager
				.unload(ParticleDef.particle_SL_CombatChoice_00_p);
		ResourceManager
				.unload(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager
				.unload(CocoUIDef.cocoUI_enemyTexture_atlas);
		layout.unLoadAllTextureAtlas();
	}

	@Override
	public void run() {
		// Only the scroller of the visible grid advances, so the hidden grid keeps its scroll
		// position.
		adBanner.show();
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
		if (isEnemy == false) {
			tuodong.run();
		} else {
			tuodong2.run();
		}

		if (selectEffect != null)
			ParticleUtil.update(selectEffect);
	}

	public void updateTextOfEnemy() {

		// The name image uses the enemy kind, while the intro image goes through introIndex by
		// enemy type. Type 5, for example, gives "ite21_1.png"; the type must lie in 0..14 to
		// index the table.
		Enemy enemy = allEnemy.get(choice_enemy_id);
		TextureAtlas.AtlasRegion name = ResourceManager.getAtlasRegion("cocoUI/illutext/ite"
				+ enemy.getEnemyKind() + ".png");
		// intro image index per enemy type
		int[] introIndex = new int[] { 0, 4, 7, 9, 14, 21, 23, 26, 28, 0, 0,
				34, 0, 0, 44 };
		TextureAtlas.AtlasRegion intro = ResourceManager.getAtlasRegion("cocoUI/illutext/ite"
				+ introIndex[enemy.getEnemyType()] + "_1.png");
		imgName.setAtlasRegion(name, 1.0f);
		imgIntro.setAtlasRegion(intro, 1.0f);

	}

	public void updateTextOfVegs() {
		Vegetable veg = allVegs.get(choice_vegs_id);
		// Removes the 1000 offset that getVegs adds in column 1; 1003 gives 3, which loads
		// "it3_1.png" and "it3_2.png".
		int id = veg.getProps()[1] % 1000;
		TextureAtlas.AtlasRegion name = ResourceManager.getAtlasRegion("cocoUI/illutext/it"
				+ id + "_1.png");
		TextureAtlas.AtlasRegion intro = ResourceManager.getAtlasRegion("cocoUI/illutext/it"
				+ id + "_2.png");
		imgName.setAtlasRegion(name, 1.0f);
		imgIntro.setAtlasRegion(intro, 1.0f);
	}

}
