/*
 * Shows the VIP privilege screen: the level derived from GameData.vipScore, the amount still
 * needed for the next level, and one text page per level that the player drags sideways.
 * initialize takes components from the layout loaded in loadAssetManager. It builds one
 * TextBox-backed label per level, placed one screen width apart, and starts Tuodong on the page
 * for the current level. Touches go both to the UI and to Tuodong. paint moves the labels by
 * tuodong.x every frame and refreshes the page number and arrows. Buttons close the screen, set a
 * flag on UI_chongzhi before closing, or open the VIP gift module.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.GameEngine.TextBox;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabel;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_tequaninfo extends com.fentera.GameEngine.Module {



    Component ui;
    /**
     * MAXLEVEL sizes labels and textBoxs, and initialize reads labelText and levelScore over the
     * same range, so each must have at least MAXLEVEL entries.
     */
    private  static int MAXLEVEL = 7;
    /**
     * Entry i is the score needed to reach level i + 1, and the values must be ascending for
     * getVipLevel to count correctly.
     */
    private int[] levelScore = { 20, 100, 200, 500, 1000, 1500, 2000 };
    private Tuodong tuodong = new Tuodong();
    private CCImageView arrowLeft;
    private CCImageView arrowRight;
    private CCLabel[] labels = new CCLabel[MAXLEVEL];
    private TextBox[] textBoxs = new TextBox[MAXLEVEL];
    private TextureAtlas.AtlasRegion backAtlasRegion;

    public String[] labelText = { "@Client@vip01"
	    , "@Client@vip02", "@Client@vip03", "@Client@vip04", "@Client@vip05", "@Client@vip06", "@Client@vip07"

    };

    /**
     * p is the current level, which is also the index of the next threshold. With vipScore 130 and
     * p 2: (200 - 130) / 10 = 7, rounded up. Only valid for p below MAXLEVEL.
     */
    private String getMoneyForLevelUp(int p) {
        return new StringBuilder(String.valueOf((levelScore[p] - GameData.vipScore + 9) / 10)).toString();
    }

    /**
     * Because levelScore ascends, the last threshold met equals the number met: vipScore 130 meets
     * 20 and 100 and gives level 2, and any score under 20 gives 0.
     */
    private int getVipLevel() {
        int level = 0;
        int vipS = GameData.vipScore;
        for (int i = 0; i < levelScore.length; ++i) {
            if (vipS >= levelScore[i]) level = i + 1;
        }
        return level;
    }

    private void updateUI() {

        ((CCLabelAtlas) ui.getComponent("levelnum")).setNumber(String.valueOf(tuodong.getpage() + 1));

    }

    @Override
    public boolean initialize() {
	// ui must already exist, so loadAssetManager has to run before initialize.
	ui.init();
	ui.addUITouchListener(this);
        backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);

        int level = getVipLevel();

        CCLabelAtlas vipnum01 = (CCLabelAtlas) ui.getComponent("vipnum");
        CCLabelAtlas num02 = (CCLabelAtlas) ui.getComponent("num02");
        CCLabelAtlas num01 = (CCLabelAtlas) ui.getComponent("num01");
        CCImageView coin = (CCImageView) ui.getComponent("vip_coin");
        CCImageView vipinfo = (CCImageView) ui.getComponent("vipinfo01");

        // run checks this again every frame, so the button also hides later once the gift is
        // claimed.
        if (GameData.isGet_Vip) {
            ui.getComponent("prize01").setVisible(false);
        }

        vipnum01.setNumber(new StringBuilder(String.valueOf(level)).toString());
        // At the top level there is no next level to describe, so the next-level info is hidden
        // and the coin is recentred horizontally.
        if (level == MAXLEVEL) {
            vipinfo.setVisible(false);
            coin.setWorldXY(GameConfig.SW / 2 - coin.getX() - coin.getWidth() / 2f, 0);

        } else {
            num02.setNumber(String.valueOf(level + 1));
            num01.setNumber(getMoneyForLevelUp(level));
        }
        arrowLeft = (CCImageView) ui.getComponent("arrow01");
        arrowRight = (CCImageView) ui.getComponent("arrow02");
        for (int i = 0; i < textBoxs.length; ++i) {
            String s = labelText[i];

            textBoxs[i] = new TextBox();
            textBoxs[i].setTextAlign(TextBox.LEFT);
            textBoxs[i].setString(LangUtil.getLangString(s));
            // The first size gives a provisional 100-unit height so height() can measure the
            // wrapped text, and the box is then resized to that measured height.
            textBoxs[i].setBoxSize((int) (GameConfig.SW - GameConfig.f_zoom * 130), (int) (GameConfig.f_zoomy * 100));
            textBoxs[i].setDefaultColor(-1);
            textBoxs[i].height();
            textBoxs[i].setBoxSize((int) (GameConfig.SW - GameConfig.f_zoom * 130), (int) textBoxs[i].height());
            
            if(GameData.ispad()){
        	textBoxs[i].setScale(0.85f);
            }
            
            labels[i] = new CCLabel("label" + i, textBoxs[i]);
            // Label i is centred on page i, which starts at SW * i, so dragging by one screen
            // width shows the next level.
            labels[i].setX(GameConfig.SW / 2 - labels[i].getWidth() / 2 + GameConfig.SW * i);
            labels[i].setY(arrowLeft.getY() + arrowLeft.getHeight() / 2 - labels[i].getHeight() / 2);
            if(GameData.ispad()){
        	labels[i].setY(arrowLeft.getY() + arrowLeft.getHeight() / 2 - labels[i].getHeight() / 2 - GameConfig.f_zoom*30);
            }
        }
        // Every page gap is one screen width, and Tuodong receives these gaps together with a
        // value of 5 * f_zoom.
        int[] jiange = new int[levelScore.length];
        for (int i = 0; i < jiange.length; ++i)
            jiange[i] = GameConfig.SW;
        tuodong.init((int) (5 * GameConfig.f_zoom), jiange);
        // The view opens on the current level's page: level 3 opens page 2, and level 0 falls back
        // to page 0.
        tuodong.page = getVipLevel() > 0 ? getVipLevel() - 1 : 0;
        // Setting x to that page's node position makes the view start there instead of scrolling
        // to it.
        tuodong.x = tuodong.jiedian[tuodong.page];
        updateUI();
	return false;
    }

    @Override
    public void loadAssetManager() {
	ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_vip_json));
	ui.loadAllTextureAtlas(false);
	ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_bankTexture_atlas);
	ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
	ResourceManager.addSound(AudioDef.Sound_click_ogg);
	ResourceManager.addSound(AudioDef.Sound_return_ogg);
    }

    @Override
    public void release() {
	ui.unLoadAllTextureAtlas();
	ResourceManager.unload(CocoUIDef.cocoUI_bankTexture_atlas);
	ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	ResourceManager.unload(AudioDef.Sound_click_ogg);
	ResourceManager.unload(AudioDef.Sound_return_ogg);
    }

    @Override
    public void run() {
        tuodong.run();
        // A player at level 0 has no gift to claim, so the button stays hidden in that case too.
        if (GameData.isGet_Vip || getVipLevel()<=0) {
            ui.getComponent("prize01").setVisible(false);
        }
    }

    @Override
    public void onTouchEvent(MotionEvent e) {
	ui.onTouchEvent(e);
	if (e.getPointerCount() == 0) {
	    // 0: down, 1: up, 2: move
	    if (e.getAction() == 0) {
		tuodong.onDown((int) e.getX());
	    } else if (e.getAction() == 1) {
		tuodong.onUP((int) e.getX());
	    } else if (e.getAction() == 2) {
		tuodong.onMove((int) e.getX());
	    }
	}
    }

    @Override
    public void onUITouchEvent(Component component, MotionEvent e) {
	// Returning plays the return sound, while recharge sets the static UI_chongzhi flag before
	// closing this module.
	if (e.isUiACTION_UP(component, "vip_close")) {
	    AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
	    GameManager.ChangeModule(null);
	}else if (e.isUiACTION_UP(component, "recharge")) {
	    AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
	    UI_chongzhi.UI_TEQUAN_TO_CHONGZHI = true;
	    GameManager.ChangeModule(null);
	}else if (e.isUiACTION_UP(component, "prize01")) {
	    AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
	    // The gift module receives the level computed at the moment of the tap.
	    GameManager.forbidModule(new UI_vipMRGift(getVipLevel()));
	}
    }

    @Override
    public void paint() {
	 // The backdrop is shifted by -30 * f_zoom and scaled one unit past the screen ratio so that
	 // it covers every edge.
	 DrawUtil.draw(backAtlasRegion,-30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0,
 		GameConfig.SW / (float) backAtlasRegion.getRegionWidth() + 1,
 		GameConfig.SH / (float) backAtlasRegion.getRegionHeight() + 1, 0, false, false);
	ui.paint();
        for (int i = 0; i < tuodong.jiedian.length; ++i) {
            // All labels move with tuodong.x, each one page gap further right, so a drag slides
            // every page together.
            int left = tuodong.x + tuodong.jiange * i;
            labels[i].setWorldXY(left, 0);
            labels[i].paint();
        }
        updateUI();
        // Page 6 is the last page while MAXLEVEL is 7, so only the arrow pointing toward the
        // remaining pages is shown.
        if (tuodong.getpage() == 0) {
            arrowLeft.setVisible(false);
            arrowRight.setVisible(true);
        } else if (tuodong.getpage() == 6) {
            arrowLeft.setVisible(true);
            arrowRight.setVisible(false);
        } else {
            arrowLeft.setVisible(true);
            arrowRight.setVisible(true);
        }
    }



}
