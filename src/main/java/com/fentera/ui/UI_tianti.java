/*
 * Screen for building a three-member tianti team from shared static GameData, which is saved after
 * candidates are generated and after each pick. initialize loads tables of 11 character regions
 * and 19 skill icons, then init reads the saved rows to decide which team slot (1–3) is being
 * chosen. It fills three candidates in player_tianti when needed and shows them. Tapping
 * button_s1–s3 copies that candidate into player_beibao rows 30–32 and advances the slot,
 * generating fresh candidates until the team is full. At slot 4 the chosen team is shown, and
 * button_s4 starts a GameBegin run that uses up one player_tianti_time.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameBegin;
import com.fentera.game.Library2;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_tianti extends com.fentera.GameEngine.Module {

private TextureAtlas.AtlasRegion backAtlasRegion;
    
    private Component ui;
    
    /**
     * ar_player is indexed by character id minus 1000 (ids 1000–1010); ar_player_skill is indexed
     * by the stored skill value directly (0–18).
     */
    TextureAtlas.AtlasRegion ar_player[];
    TextureAtlas.AtlasRegion ar_player_skill[];
    //情况：1，第一次进界面，没读到存档  2 读到存档，但是没有创建AI  3 读到存档，创建3个AI，但是锁容是空的
    @Override
	public boolean initialize() {
    	backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
    	
    	ui.init();
        ui.addUITouchListener(this);
        
        ar_player=new TextureAtlas.AtlasRegion[11];
    	ar_player[0] = ResourceManager.getAtlasRegion(CocoUIDef.character_tomato_04_png);
    	ar_player[1] = ResourceManager.getAtlasRegion(CocoUIDef.character_Onions_04_png);
    	ar_player[2] = ResourceManager.getAtlasRegion(CocoUIDef.character_potatoes_04_png);
    	ar_player[3] = ResourceManager.getAtlasRegion(CocoUIDef.character_peas_04_png);
    	ar_player[4] = ResourceManager.getAtlasRegion(CocoUIDef.character_radish_04_png);
    	ar_player[5] = ResourceManager.getAtlasRegion(CocoUIDef.character_mushroom_04_png);
    	ar_player[6] = ResourceManager.getAtlasRegion(CocoUIDef.character_cauliflower_04_png);
    	ar_player[7] = ResourceManager.getAtlasRegion(CocoUIDef.character_chili_04_png);
    	ar_player[8] = ResourceManager.getAtlasRegion(CocoUIDef.character_Eggplant_04_png);
    	ar_player[9] = ResourceManager.getAtlasRegion(CocoUIDef.character_enoki_04_png);
    	ar_player[10] = ResourceManager.getAtlasRegion(CocoUIDef.character_melon_04_png);
    	
    	ar_player_skill=new TextureAtlas.AtlasRegion[19];
		ar_player_skill[0]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon01_png);
		ar_player_skill[1]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon02_png);
		ar_player_skill[2]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon03_png);
		ar_player_skill[3]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon04_png);
		ar_player_skill[4]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon05_png);
		ar_player_skill[5]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon06_png);
		ar_player_skill[6]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon07_png);
		ar_player_skill[7]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon08_png);
		ar_player_skill[8]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon09_png);
		ar_player_skill[9]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon10_png);
		ar_player_skill[10]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon11_png);
		ar_player_skill[11]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon12_png);
		ar_player_skill[12]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon13_png);
		ar_player_skill[13]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon14_png);
		ar_player_skill[14]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon15_png);
		ar_player_skill[15]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon16_png);
		ar_player_skill[16]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon17_png);
		ar_player_skill[17]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon18_png);
		ar_player_skill[18]=ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon19_png);
		
        // Runs after both tables are filled, because initUI2 reads them.
        init();
        
        return false;
    }
    /**
     * Team slot being chosen (1–3), or 4 when the team is full; slot n maps to player_beibao row
     * n+29.
     */
    int index=0;
    public void init(){
    	// A negative id in the first candidate row means no candidates exist, so all three team
    	// rows are cleared and generation starts at slot 1. Otherwise the first team row with a
    	// negative id sets the slot.
    	if(GameData.player_tianti[0][1]<0){
			index=1;
			GameData.player_beibao[30][1]=-1;
    		GameData.player_beibao[31][1]=-1;
    		GameData.player_beibao[32][1]=-1;
			init2();
		}else if(GameData.player_beibao[30][1]<0){
			index=1;
			initUI();
		}else if(GameData.player_beibao[31][1]<0){
			index=2;
			initUI();
		}else if(GameData.player_beibao[32][1]<0){
			index=3;
			initUI();
		}else{//队伍已完成剩挑战
			index=4;
			initUI();
		}
    	((CCLabelAtlas)ui.getComponent("timenum")).setNumber(""+GameData.player_tianti_time);
    }
    
    /**
     * On slot 1 every candidate gets id 1000; otherwise each gets throwDice(0, 9)+1001, rerolled
     * while it equals the id in team row 31. Fields 2, 5, 7 and 9 are then set before
     * PlayerJineng.shuaxinPlayer2 runs on each row.
     */
    public void init2(){
		for(int i=0;i<GameData.player_tianti.length;i++){
			if(index!=1){
				GameData.player_tianti[i][1]=Library2.throwDice(0, 9)+1001;
				while(GameData.player_tianti[i][1]==GameData.player_beibao[31][1]){
					GameData.player_tianti[i][1]=Library2.throwDice(0, 9)+1001;
				}
			}else{
				GameData.player_tianti[i][1]=1000;
			}
			// 5*5 gives 25.
			GameData.player_tianti[i][2]=5*5;
			GameData.player_tianti[i][5]=1;
			GameData.player_tianti[i][7]=1;
			GameData.player_tianti[i][9]=1;
			PlayerJineng.shuaxinPlayer2(GameData.player_tianti[i]);
		}
		initUI();
		
		GameData.getInstance().save();
    }

    /**
     * At slot 4 the selection texts and buttons s1–s3 are hidden, only s4 is shown, and the chosen
     * team is displayed in place of the candidates.
     */
    public void initUI(){
    	if(index==4){
    		ui.getComponent("text05").setVisible(false);
			ui.getComponent("text06").setVisible(false);
			ui.getComponent("button_s1").setVisible(false);
			ui.getComponent("button_s2").setVisible(false);
			ui.getComponent("button_s3").setVisible(false);
			ui.getComponent("button_s4").setVisible(true);
			initUI2(1, GameData.player_beibao[30]);//记得第一个序号为1
			initUI2(2, GameData.player_beibao[31]);
			initUI2(3, GameData.player_beibao[32]);
    	}else{
    		initUI2(1, GameData.player_tianti[0]);//记得第一个序号为1
			initUI2(2, GameData.player_tianti[1]);
			initUI2(3, GameData.player_tianti[2]);
    	}
    }
    
    /**
     * Slot id maps to image "c"+id and to skill and level components 3id-2 to 3id, so id 2 uses
     * ts04–ts06 and lvnum04–lvnum06. Row columns 5, 7 and 9 hold skill icon indices; 6, 8 and 10
     * hold the numbers shown beside them.
     */
    public void initUI2(int id,int[] player){
    	((CCImageView)(ui.getComponent("c"+id))).setAtlasRegion(ar_player[player[1]-1000]);
		((CCImageView)(ui.getComponent("ts0"+(3*(id-1)+1)))).setAtlasRegion(ar_player_skill[player[5]]);
		((CCLabelAtlas)ui.getComponent("lvnum0"+(3*(id-1)+1))).setNumber(""+player[6]);
		((CCImageView)(ui.getComponent("ts0"+(3*(id-1)+2)))).setAtlasRegion(ar_player_skill[player[7]]);
		((CCLabelAtlas)ui.getComponent("lvnum0"+(3*(id-1)+2))).setNumber(""+player[8]);
		((CCImageView)(ui.getComponent("ts0"+(3*(id-1)+3)))).setAtlasRegion(ar_player_skill[player[9]]);
		((CCLabelAtlas)ui.getComponent("lvnum0"+(3*(id-1)+3))).setNumber(""+player[10]);
    }
    
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		// initialize depends on ui created here.
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_tt01_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_farmTexture_atlas);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event){
		// 4 = back key
		if(keyCode==4){
			// While Jiaoxue.instance().isjiaoxue() returns true, back does nothing more; otherwise
			// the module is closed.
			if(Jiaoxue.instance().isjiaoxue()){
				
			}else{
				GameManager.forbidModule(null);
			}
		}
		return false;
		
	}
	
	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}
	
	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {
		if(event.isUiACTION_UP(component, "button_back01")){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.forbidModule(null);
		}else if(event.isUiACTION_UP(component, "button_rank01")){
			Platform.platform.showRank();
		}else if(event.isUiACTION_UP(component, "button_s1")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			for(int i=0;i<GameData.player_tianti[0].length;i++){
				// Copies the whole candidate row into team row index+29, so slot 2 writes row 31.
				GameData.player_beibao[index+30-1][i]=GameData.player_tianti[0][i];
			}
			// Below 4, new candidates are generated, and init2 saves; at 4, the full team is shown
			// and saved.
			index++;
			if(index<4){
				init2();
			}else{
				initUI();
				GameData.getInstance().save();
			}
		}else if(event.isUiACTION_UP(component, "button_s2")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			for(int i=0;i<GameData.player_tianti[1].length;i++){
				GameData.player_beibao[index+30-1][i]=GameData.player_tianti[1][i];
			}
			index++;
			if(index<4){
				init2();
			}else{
				initUI();
				GameData.getInstance().save();
			}
		}else if(event.isUiACTION_UP(component, "button_s3")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			for(int i=0;i<GameData.player_tianti[2].length;i++){
				GameData.player_beibao[index+30-1][i]=GameData.player_tianti[2][i];
			}
			index++;
			if(index<4){
				init2();
			}else{
				initUI();
				GameData.getInstance().save();
			}
		}else if(event.isUiACTION_UP(component, "button_s4")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			
				// Marking the first candidate absent makes the next init clear the team and start
				// over. The decrement is saved before the module switch.
				GameData.player_tianti[0][1]=-1;//把第一个改为不存在状态
				GameData.player_tianti_time--;
				GameData.getInstance().save();
				GameBegin.istianti=true;
		    	GameData.guanka=2;
		    	GameData.guanka2=1002;
		    	
		    	// Reported only when the remaining count reaches 2 after this decrement.
		    	if(GameData.player_tianti_time==2){
		    		Platform.platform.collectUserData("JinRuTianTi",null);
		    	}
		    	
		    	GameManager.ResetToRunModule(new GameBegin());
		}else if(event.isUiACTION_UP(component, "button_help01")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_tt_help());
		}
	}

	@Override
	public void paint() {
		// Starts at -30*zoom and scales the region to screen size over region size plus 1, so the
		// screen is covered; SW 800 with a 100-wide region gives scale 9, which is 900 px wide.
		DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0,(float)GameConfig.SW/(float)backAtlasRegion.getRegionWidth()+1,(float)GameConfig.SH/(float)backAtlasRegion.getRegionHeight()+1, 0, false, false);
		
		ui.paint();
	}

	@Override
	public void release() {
		// Unloads what loadAssetManager added, including the layout's atlases.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_farmTexture_atlas);
	}

	@Override
	public void run() {
	}
	


}
