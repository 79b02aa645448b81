/*
 * Shows a reward package and grants its contents as soon as the screen opens. The constructor
 * stores a package id. initialize binds five icon and number slots from the layout, hides them,
 * and calls init. init fetches the reward rows for that id from Platform.platform.getPrizeList,
 * and initReward_xx credits each row to GameData while filling one slot. Game data is saved after
 * all rows are granted. Closing opens UI_xuanguan_da when the id is "30" and otherwise just closes
 * this module.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_tequanjiangli extends com.fentera.GameEngine.Module {

    /**
     * The id is passed to getPrizeList and compared with "30" when the screen is closed.
     */
    private String index;

    public UI_tequanjiangli(String i) {
	this.index = i;
    }



    Component ui;
    private TextureAtlas.AtlasRegion backAtlasRegion;
    private CCImageView img[];
    private CCLabelAtlas num[];

    public void init( String c  ) {
        // Each row is {item id, count}, and the save comes after initReward_xx so that every
        // credited row is stored.
        int[][] reward =  Platform.platform.getPrizeList(c);
        initReward_xx(reward);
	GameData.getInstance().save();
    }
    
    

    /**
     * Rows use the same {id, count} shape that initReward_xx reads.
     */
    int[][] reword30 = { { 0x03e9, 300 }, { 0x00, 20 }, { 0x01, 20 }, { 0x02, 10 }, { 0x06, 1 } };

    /**
     * Row i fills slot i, so a list longer than five rows runs past the img and num arrays. Ids 0
     * to 20 and 40 to 45 go to addItem, 1000 to money and 1001 to gems. For example, {1000, 300}
     * shows the coin icon, adds 300 money and displays "300".
     */
    public void initReward_xx(int[][] reword) {
	// Because xx is declared outside the loop, an id with no case grants nothing and reuses the
	// previous row's icon, or null on the first row.
	TextureAtlas.AtlasRegion xx = null;

	for (int i = 0; i < reword.length; ++i) {
	    img[i].setVisible(true);

	    switch (reword[i][0]) {
	    case 0:// 星星
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_01_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 1:// 炸弹
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_04_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 2:// 钥匙
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_03_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case  3:// 点数
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_02_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 4:// 种子
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_01_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 5:// 经验种子
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_02_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 6:// 宠物种子
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_03_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case   8:// 强化券
		xx = ResourceManager.getAtlasRegion(CocoUIDef.bank_dazhe_05_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 9:// 回复券
		xx = ResourceManager.getAtlasRegion(CocoUIDef.bank_dazhe_06_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case   10:// 强化券碎片
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece01_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case   11:// 回复券碎片
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece02_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case  12:// 钥匙碎片
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece03_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case   13:// 炸弹碎片
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece04_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case   14:// 星星碎片
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece05_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case   15:// 种子碎片
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece06_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case  16:// 杀手碎片
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece07_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case  17://  女武者碎片
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece08_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 18:// 防御战士碎片
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece09_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 19:// 牧师碎片
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece10_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 20:// 小偷使徒碎片
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_piece11_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 40:// 树枝
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_material_branch_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 41:// 麻布
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_material_hemp_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 42:// 碎片
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_material_chips_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 43:// 石头
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_material_stones_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 44:// 铁
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_material_iron_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 45:// 水晶
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_material_spar_png);
		GameData.addItem(reword[i][0], reword[i][1], false);
		break;
	    case 1000:// 金币
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzicon01_png);
		GameData.addmoney(reword[i][1], false);
		break;
	    case 1001:// 钻石
		xx = ResourceManager.getAtlasRegion(CocoUIDef.dazhe_bankdiamond06_png);
		GameData.addgem(reword[i][1], false);
		break;
	    }

	    img[i].setAtlasRegion(xx);
	    num[i].setNumber(String.valueOf(reword[i][1]));
	}

    }

    @Override
    public boolean initialize() {
	ui.init();
	ui.addUITouchListener(this);
	// Five slots match the layout names npicon01 to npicon05 and npnum01 to npnum05.
	img = new CCImageView[5];
	num = new CCLabelAtlas[5];
	backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
	for (int i = 0; i < img.length; ++i) {
	    // The names are built as "0" plus the slot number, which holds only for single-digit
	    // slots.
	    img[i] = (CCImageView) ui.getComponent("npicon0" + (i + 1));
	    num[i] = (CCLabelAtlas) ui.getComponent("npnum0" + (i + 1));
	    // Slots stay hidden unless a reward row fills them, so a shorter list leaves the rest
	    // empty.
	    img[i].setVisible(false);
	}

	// This must follow the loop above, because initReward_xx writes into img and num.
	init(index);
	return false;
    }

    @Override
    public void loadAssetManager() {
	ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_newpackage01_json));
	ui.loadAllTextureAtlas(false);
	ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_dazheTexture_atlas);
	ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
    }

    @Override
    public void release() {
	ui.unLoadAllTextureAtlas();

	ResourceManager.unload(CocoUIDef.cocoUI_dazheTexture_atlas);
	ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
    }

    @Override
    public void run() {

    }

    @Override
    public void onTouchEvent(MotionEvent e) {
	ui.onTouchEvent(e);
    }

    @Override
    public void onUITouchEvent(Component component, MotionEvent e) {
	if (e.isUiACTION_UP(component, "np_close01")) {
	    // Package "30" continues to the level select module through forbidModule instead of simply
	    // closing.
	    if(index.equals("30")){
		GameManager.forbidModule(new UI_xuanguan_da());
	    }else{
		GameManager.ChangeModule(null);
	    }
	}
    }

    @Override
    public void paint() {
	// The backdrop is stretched past every screen edge in the same way as on the VIP screen.
	DrawUtil.draw(backAtlasRegion,-30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0,
 		GameConfig.SW / (float) backAtlasRegion.getRegionWidth() + 1,
 		GameConfig.SH / (float) backAtlasRegion.getRegionHeight() + 1, 0, false, false);
	ui.paint();
    }



}
