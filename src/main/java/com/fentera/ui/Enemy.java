/*
 * Wraps one row of the shared GameData.Emeny table as a touchable, drawable enemy button. Column 0
 * of the row is a kind code that the two lookup methods map to an atlas image and that
 * getEnemyType groups into a type index. Column 1 decides whether the enemy is drawn as shown or
 * dimmed. initialize must run first: it stores the row index, builds the button, shadow and clock
 * images, and records the unscaled button width that both paint methods use to centre the scaled
 * button on x.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;

public class Enemy {
	CCButton enemyButton;
	/**
	 * Row index into GameData.Emeny; the kind, type and show queries all read this row, so it must
	 * be a valid index before they are called.
	 */
	int id;
	TextureAtlas.AtlasRegion enemyAtlasRegion;
	/**
	 * initialize appends the id to this prefix, so enemy 3's button is named enemyButton3 and each
	 * enemy's button name is distinct.
	 */
	public static final String enemyButtonStr = "enemyButton";
	public CCImageView imgShadow;
	public CCImageView imgClock;
	/**
	 * Unscaled button width, read once in initialize; the paint methods multiply it by factor to
	 * centre the scaled button.
	 */
	float width;
	
	/**
	 * Type indices returned by getEnemyType, numbered consecutively from 0 here up to 14 for the
	 * last; getEnemyType returns -1 when a kind has no type.
	 */
	final int enemy_Type_DDL = 0;// X龙
	final int enemy_Type_DMN = enemy_Type_DDL+1;// 带鸟类
	final int enemy_Type_GDS = enemy_Type_DMN+1;// 老鼠类
	final int enemy_Type_BLM = enemy_Type_GDS+1;// 米米
	final int enemy_Type_JCL = enemy_Type_BLM+1;// 赤龙类
	final int enemy_Type_YDPX = enemy_Type_JCL+1;
	final int enemy_Type_DanDanL = enemy_Type_YDPX+1;
	final int enemy_Type_JSL = enemy_Type_DanDanL+1;// 巨兽类 巨兽
	final int enemy_Type_WDDJG = enemy_Type_JSL+1;// 金钢
	final int enemy_Type_SQJE = enemy_Type_WDDJG+1;
	final int enemy_Type_FKJK = enemy_Type_SQJE+1;
	final int enemy_Type_BBLlan = enemy_Type_FKJK+1;
	final int enemy_Type_DXY = enemy_Type_BBLlan+1;
	final int enemy_Type_DYL = enemy_Type_DXY+1;
	final int enemy_Type_HYL = enemy_Type_DYL+1;// 	 花猿龙

	public Enemy() {
		super();
	}
	/**
	 * Maps a kind code straight to its atlas image without reading GameData. Kinds with an empty
	 * case, such as 11, 13 or 40, and any unlisted kind, such as 47 to 60 or a negative code,
	 * leave resImg null. The method then prints the kind and returns null, so callers must handle
	 * a null result. Kinds 0 and 39 share one image, and so do 34, 35 and 36.
	 */
	public static TextureAtlas.AtlasRegion getEnemtByKind(int enemyKind){
		TextureAtlas.AtlasRegion resImg  = null;
		switch(enemyKind){
		case 0:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongA_png);
			break;
		case 1:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongB_png);
			break;
		case 2:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongC_png);
			break;
		case 3:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongD_png);
			break;
		case 4:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DaiNiaoA_png);
			break;
		case 5:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DaiNiaoB_png);
			break;
		case 6:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DaiNiaoC_png);
			break;
		case 7:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MouseA_png);
			break;
		case 8:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MouseB_png);
			break;
		case 9:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiA_png);
			break;
		case 10:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiB_png);
			break;
		case 11:
			break;
		case 12:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiC_png);
			break;
		case 13:
			break;
		case 14:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongA_png);
			break;
		case 15:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongB_png);
			break;
		case 16:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongC_png);
			break;
		case 17:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongD_png);
			break;
		case 18:
			break;
		case 19:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_PangXieA_png);
			break;
		case 20:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_PangXieB_png);
			break;
		case 21:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_PangXieC_png);
			break;
		case 22:
			break;
		case 23:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DDlongA_png);
			break;
		case 24:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DDlongB_png);
			break;
		case 25:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiD_png);
			break;
		case 26:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_JuShou_png);
			break;
		case 27:
			break;
		case 28:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_JinGang_png);
			break;
		case 29:
			break;
		case 30:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_Eyu_png);
			break;
		case 31:
			break;
		case 32:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_BigLong_png);
			break;
		case 33:
			break;
		case 34:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_BaiLong_png);
			break;
		case 35:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_BaiLong_png);
			break;
		case 36:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_BaiLong_png);
			break;
		case 37:
			break;
		case 38:
			break;
		case 39:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongA_png);
			break;
		case 40:
			
			
			break;
		case 41:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_DuYeA_png);
			break;
		case 42:
			break;
		case 43:
			break;
		case 44:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_HuaYuan_png);
			break;
		case 45:
			break;
		case 46:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MouseC_png);
			break;
			//大螃蟹
		case 61:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_BigXieA_png);
			break;
		}
		if(resImg == null){
			System.out.println("kind = "+ enemyKind + " null");
		}
		return resImg;
	}
	/**
	 * Uses the same kind-to-image mapping as getEnemtByKind, but reads the kind from column 0 of
	 * the given row, and the null message also names the row. The parameter, not the field, picks
	 * the row. An id outside the table throws ArrayIndexOutOfBoundsException before any lookup.
	 */
	public TextureAtlas.AtlasRegion getEnemy(int id) {
		int enemyKind = GameData.Emeny[id][0];
		TextureAtlas.AtlasRegion resImg  = null;
		switch(enemyKind){
		case 0:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongA_png);
			break;
		case 1:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongB_png);
			break;
		case 2:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongC_png);
			break;
		case 3:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongD_png);
			break;
		case 4:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DaiNiaoA_png);
			break;
		case 5:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DaiNiaoB_png);
			break;
		case 6:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DaiNiaoC_png);
			break;
		case 7:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MouseA_png);
			break;
		case 8:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MouseB_png);
			break;
		case 9:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiA_png);
			break;
		case 10:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiB_png);
			break;
		case 12:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiC_png);
			break;
		case 14:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongA_png);
			break;
		case 15:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongB_png);
			break;
		case 16:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongC_png);
			break;
		case 17:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_ChilongD_png);
			break;
		case 19:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_PangXieA_png);
			break;
		case 20:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_PangXieB_png);
			break;
		case 21:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_PangXieC_png);
			break;
		case 23:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DDlongA_png);
			break;
		case 24:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_DDlongB_png);
			break;
		case 25:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MimiD_png);
			break;
		case 26:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_JuShou_png);
			break;
		case 28:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_JinGang_png);
			break;
		case 30:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_Eyu_png);
			break;
		case 32:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_BigLong_png);
			break;
		// These three kinds share one image, but getEnemyType lists only 34, so 35 and 36 get -1
		// there.
		case 34:
		case 35:
		case 36:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_BaiLong_png);
			break;
		case 39:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_XLongA_png);
			break;
		case 41:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_DuYeA_png);
			break;
		case 44:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_boss_HuaYuan_png);
			break;
		case 46:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_MouseC_png);
			break;
			//大螃蟹
		case 61:
			resImg = ResourceManager.getAtlasRegion(CocoUIDef.enemy_NPC_BigXieA_png);
			break;
		}
		if(resImg == null){
			System.out.println("id"+ id + "kind = "+ enemyKind + " null");
		}
		return resImg;
	}

	public int getEnemyKind() {
		return GameData.Emeny[id][0];
	}

	/**
	 * Groups the kind in this enemy's row into one of the type constants; the order of the case
	 * labels does not matter. Example: kind 46 joins 7 and 8 as enemy_Type_GDS, giving 2, and kind
	 * 25 joins 9, 10 and 12 as 3. Any unlisted kind returns -1, including kinds that do have an
	 * image.
	 */
	public int getEnemyType() {
		int type = 0;
		int kind = GameData.Emeny[id][0];
		switch (kind) {

		case 4:
		case 5:
		case 6:
			type = enemy_Type_DMN;// 带鸟类
			break;
			case 0:
		case 1:
		case 2:
		case 3:
			type = enemy_Type_DDL;// X龙
			break;
		case 46:
		case 7:
		case 8:
			type = enemy_Type_GDS;// 老鼠类
			break;
		case 10:
		case 9:
		case 25:
		case 12:
			type = enemy_Type_BLM;// 米米
			break;
		case 19:
		case 20:
		case 21:
			type = enemy_Type_YDPX;
			break;
		case 14:
		case 15:
		case 16:
		case 17:
			type = enemy_Type_JCL;// 赤龙类
			break;
			
		case 23:
		case 24:
			type = enemy_Type_DanDanL;
			break;
		case 26:
			type = enemy_Type_JSL;// 巨兽类 巨兽
			break;
		case 28:
			type = enemy_Type_WDDJG;// 金钢
			break;
		case 30:
			type = enemy_Type_SQJE;
			break;
		case 32:
			type = enemy_Type_FKJK;
			break;
		case 34:
			type = enemy_Type_BBLlan;
			break;
		case 39:
			type = enemy_Type_DXY;
			break;
		case 41:
			type = enemy_Type_DYL;
			break;
		case 44:
			type = enemy_Type_HYL;//  花猿龙
			break;
		default:
			type = -1;
			break;
		}
		return type;
	}

	public int getId() {
		return id;
	}

	public float getWidth() {
		return width;
	}

	/**
	 * Must run before paint or onTouchEvent. id is stored first because getEnemy reads that row.
	 * The module is registered as the button's touch listener, and width is taken from the button
	 * at its unscaled size. A kind with no image passes a null region to the button.
	 */
	public void initialize(com.fentera.GameEngine.Module module, int id) {
		this.id = id;
		enemyAtlasRegion = getEnemy(id);

		TextureAtlas.AtlasRegion cshadow = ResourceManager
				.getAtlasRegion(CocoUIDef.character_cshadow_png);
		imgShadow = new CCImageView("vegShadow", cshadow);

		TextureAtlas.AtlasRegion clock = ResourceManager
				.getAtlasRegion(CocoUIDef.character_clock_png);
		imgClock = new CCImageView("vegclock", clock);

		enemyButton = new CCButton(enemyButtonStr + id, enemyAtlasRegion);
		enemyButton.addUITouchListener(module);
		width = enemyButton.getWidth();
	}

	/**
	 * Any positive value in column 1 counts as shown; zero or a negative value counts as hidden.
	 */
	public boolean isShow() {
		return GameData.Emeny[id][1] > 0 ? true : false;
	}

	public void onTouchEvent(MotionEvent e) {
		enemyButton.onTouchEvent(e);
	}

	/**
	 * Draws the shadow, then the button, then the clock, so each layer overlays the one before.
	 * Nothing is drawn until initialize has built the button. Only the button is scaled; the
	 * shadow and clock are centred on x at their own widths.
	 */
	public void paint(float x, float y, float factor) {
		if (enemyButton != null) {
			imgShadow.setWorldXY(x - imgShadow.getWidth() / 2, y);
			imgShadow.paint();

			// Hidden enemies are drawn at half opacity and also get the clock overlay below; shown
			// enemies are drawn at full opacity.
			if(!isShow()){
				enemyButton.setAlpha(0.5f);
			} else {
				enemyButton.setAlpha(1f);
			}
			
			enemyButton.setScaleX(factor);
			enemyButton.setScaleY(factor);
			// Moving left by half the scaled width centres the button on x. With width 100 and
			// factor 0.8, the left edge is x - 40.
			enemyButton.setWorldXY(x - getWidth() / 2 * factor, y);

			enemyButton.paint();

			if(!isShow()){
				imgClock.setWorldXY(x - imgClock.getWidth() / 2, y);
				imgClock.paint();
			}
		}
	}

	/**
	 * Draws only the button, with no shadow or clock and regardless of the show state; the scaled
	 * size and opacity come only from the distance to the screen centre.
	 */
	public void paint(float x, float y, float factor, int id) {
		if (enemyButton != null) {
			int screenX = GameConfig.SW / 2;
			// Horizontal pixel distance of x from the screen centre, with x truncated to an int
			// first.
			int s1 = Math.abs(screenX - (int) x);

			// The cap limits the reduction to 400 * 0.002 = 0.8. Example: factor 1 with x 250
			// pixels from centre gives 1 - 0.5 = 0.5; at 400 or more pixels it bottoms out at 0.2.
			if (s1 > 400) {
				s1 = 400;
			}

			// shrink and fade the further the enemy is from the screen centre
			factor = factor - s1 * 0.002f;
			// One adjusted value drives both alpha and scale, so the button fades by exactly as
			// much as it shrinks.
			enemyButton.setAlpha(factor);
			enemyButton.setScaleX(factor);
			enemyButton.setScaleY(factor);
			enemyButton.setWorldXY(x - getWidth() / 2 * factor, y);

			enemyButton.paint();
		}
	}

	/**
	 * Changes only the row index. The button, its name and its width stay as initialize built
	 * them, so later kind, type and show queries read the new row while the drawn image stays the
	 * same.
	 */
	public void setId(int id) {
		this.id = id;
	}
}
