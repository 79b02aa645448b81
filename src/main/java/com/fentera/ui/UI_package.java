/*
 * Shows the player's bag as a paged grid of item cells over a dimmed backdrop, with swipe and
 * dot-button paging, and a tap on a cell opens a detail dialog for that item. loadAssetManager
 * must run first, because it queues the sounds and atlases and loads the ui component that
 * initialize, paint and release use. init builds one UI_packageItem per owned id in items, twenty
 * per page, and gives the page widths to the Tuodong scroller. onTouchEvent feeds the scroller and
 * paint reads its offset to shift each page. run rebuilds everything once whenever the static
 * update flag is set.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class UI_package extends com.fentera.GameEngine.Module{
	/**
	 * Layout loaded from the bag JSON in loadAssetManager and null until then; it receives each
	 * touch before the grid does and is painted before the cells.
	 */
	Component ui;
	
	
	/**
	 * Name prefix for the page dot buttons: init appends the page index and onUITouchEvent parses
	 * it back off, so pageButton1 selects page 1.
	 */
	public static String pageButtonStr = "pageButton";
	/**
	 * Holds cells for owned items only, in items order, so index 20*p+j is cell j of page p, which
	 * paint relies on.
	 */
	ArrayList<UI_packageItem> packageItemList = new ArrayList<UI_packageItem>();
	TextureAtlas.AtlasRegion backAtlasRegion;
	
	private int curPage;
	private TextureAtlas.AtlasRegion pageButtonRegion;
	ArrayList<CCButton> itemButtons = new ArrayList<CCButton>();
	/**
	 * Unscaled y of the top grid row; init scales it by f_zoomy, and the page dots sit five row
	 * pitches below it.
	 */
	private int itemWorldY = 615;

	
	/**
	 * Horizontal drag scroller whose page, x, jiedian and jiange fields this class reads and
	 * writes directly.
	 */
	private Tuodong tuodong = new Tuodong();
	/**
	 * Static, so any code can ask the bag to rebuild; run checks it each tick, calls updateUI and
	 * then clears it.
	 */
	public static boolean update;
	/**
	 * Display order of item ids, and each one has a case in getAtlasRegionById. An id is shown
	 * only while its count is above zero, so when an earlier id runs out every later cell moves up
	 * one slot.
	 */
	private int[] items = new int[] {
			40,
			41,
			42,
			43,
			44,
			45,
			
			10,
			11,
			12,
			13,
			14,
			15,
			16,
			17,
			18,
			19,
			20,
			21,
			
			4,
			5,
			6,
			7,
			8,
			9,
			
			46
	};
	
	
	/**
	 * Maps an item id to its icon region in the sell atlas; any id without a case yields null.
	 */
	private TextureAtlas.AtlasRegion getAtlasRegionById(int id){
		TextureAtlas.AtlasRegion atlasRegion  = null;
		switch(id){
			case 40: atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_branch_png); break;
			case 41	: 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_hemp_png); break;		
			case 42: 		atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_chips_png);	break;	
			case 43	: 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_stones_png); break;		
			case 44	: 		atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_iron_png); 	break;	
			case 45	: 		atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_spar_png); break;		
			case 10	: 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece01_png); break;		
			case 11	: 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece02_png); break;		
			case 12		: 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece03_png); 	break;	
			case 13 : atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece04_png);	break;	
			case 14					: 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece05_png); 	break;	
			case 15	: 		atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece06_png);	break;	
			case 16 : 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece07_png);	break;	
			case 17	: 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece08_png); break;		
			case 18		: 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece09_png); 	break;	
			case 19	: 		atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece10_png);	break;	
			case 20	: 		atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece11_png);	break;	
			case 21 : 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece12_png); break;		
			case 4 : 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_01_png); 	break;	
			case 5	: 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_02_png);	break;	
			case 6	: 		atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_03_png);	break;	
			case 7: 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_04_png); 	break;	
			case 8		: 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_05_png); 	break;	
			case 9	: 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_06_png);  	break; 	
			case 46	: 	atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_godticket01_png);  	break; 	
			default : atlasRegion = null; break;
		}
		return atlasRegion;
	}
	
	private int getNumById(int id){
		return GameData.getItemNum(id);
	}


	
	/**
	 * Needs ui from loadAssetManager; registering the module as ui's listener is what lets
	 * onUITouchEvent see the back button.
	 */
	@Override
	public boolean initialize() {
		ui.init();
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		ui.addUITouchListener(this);
		
		init();
		return false;
	}
	
	public void init(){
		
		// Keeps the row pitch of the last cell built, which is reused below to place the dot row.
		float h = 0;
		// Counts cells placed so far, giving the 1-based slot of the current cell, not a page
		// count.
		int pageNum  = 0;
		for (int i = 0; i < items.length; i++) {
			float h1 = itemWorldY*GameConfig.f_zoomy;
			//判断有没有这个物体
			if(GameData.getItemNum(items[i]) <= 0)
				continue;
			pageNum++;
			//计算icon的位置
			UI_packageItem cui = new UI_packageItem(items[i]);
			
			// Row pitch is the cell height plus 10 scaled units; columns step by the cell width
			// plus 30 scaled units, with a 30-unit left margin.
			h = cui.getHeight()+GameConfig.f_zoomy*10;
			float x,y;
			// Four columns and five rows per page: the 6th cell gets row (6-1)/4 = 1 and column
			// (6-1)%4 = 1, while the 21st gets (21-1)%20 = 0 and so lands at row 0, column 0.
			if(pageNum > 20){
				// items past the first 20 go on the second page, one screen width to the right
				y = h1-((pageNum-1)%20)/4 *h ;
				x = (pageNum-1)%4*(cui.getWidth()+ GameConfig.f_zoomx*30)+(GameConfig.f_zoomx*30)+GameConfig.SW;
			}else{
				y = h1 - ((pageNum-1)/4) *h ;
				x = ((pageNum-1)%4)*(cui.getWidth()+ GameConfig.f_zoomx*30)+(GameConfig.f_zoomx*30);
			}
			cui.initialize(this, x, y);
			cui.setIcon(getAtlasRegionById(items[i]));
			cui.setNum(getNumById(items[i]));
			packageItemList.add(cui);

		}	
		
		pageButtonRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_farm_dot_png);
		// Integer division truncates toward zero, so 0 cells gives (0-1)/20+1 = 1 page, 20 cells
		// give 1 page and 21 give 2.
		int pagecount = (pageNum-1)/20+1;
		
		// Dots exist only when there are two or more pages; with one page itemButtons stays empty.
		if(pagecount > 1){
			for (int i = 0; i < pagecount; i++){
				CCButton cb  = new CCButton(pageButtonStr+i, pageButtonRegion);
				float y = itemWorldY*GameConfig.f_zoomy-h*5;
				int centerX = GameConfig.SW/2;
				// Dots are spaced one button width apart around the screen centre; with two pages,
				// dot 0 starts one width left of centre and dot 1 starts at centre.
				cb.setX(centerX - (pagecount/2-i)*cb.getWidth());
				cb.setY(y);
				cb.addUITouchListener(this);
				itemButtons.add(cb);
			}
		}
		
		//每一页的宽度
		int [] pageWidth = new int[pagecount];
		// Every page gets the same width, SW less 10 scaled units, which is the same figure paint
		// uses when stepping between pages.
		for (int i = 0; i < pageWidth.length; i++) {
			pageWidth[i] = (int) (GameConfig.SW - GameConfig.f_zoom*(10));
		}
		tuodong.init((int)(GameConfig.f_zoom*(5)), pageWidth);
				
		//设置分页按钮的当前页面
		setPage(0);	
		
	}
	
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg); //声音
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_sellTexture_atlas); //icon与背景
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas); //图片
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas); //数字
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_farmTexture_atlas); //分页小点点
		
		// ui is created only here, so this must run before initialize; everything queued in this
		// method is unloaded again in release.
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_bag01_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void onTouchEvent(MotionEvent motionEvent) {
		// ui gets the raw event first, then the scroller, the cells and the page dots.
		ui.onTouchEvent(motionEvent);
		// Only events with a pointer count of 0 drive the scroller's down, up and move handlers;
		// on up, the page the scroller settled on becomes the highlighted dot.
		if(motionEvent.getPointerCount() == 0){
			if(motionEvent.getAction() == 0){
				tuodong.onDown((int)motionEvent.getX());
			}else if(motionEvent.getAction() == 1){
				tuodong.onUP((int)motionEvent.getX());
				setPage(tuodong.page);
			}else if(motionEvent.getAction() == 2){
				tuodong.onMove((int)motionEvent.getX());
				// During a drag, any cell whose press started more than half a cell away is
				// released, so a long swipe does not leave a cell pressed.
				for (int i = 0; i < packageItemList.size(); i++) {
					packageItemList.get(i).setPressing(false, motionEvent);
				}
			}
		}
		
		for (int i = 0; i < packageItemList.size(); i++) {
			packageItemList.get(i).onTouchEvent(motionEvent);
		}
		
		for (int i = 0; i < itemButtons.size(); i++) {
			itemButtons.get(i).onTouchEvent(motionEvent);
		}
	}
	
	@Override
	public void onUITouchEvent(Component component, MotionEvent motionEvent){
		// The back button is tested first, and its name does not begin with bg, so it never falls
		// into the cell branch.
		if(motionEvent.isUiACTION_UP(component, "bag01_button_back")){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}else if(motionEvent.startWithUiACTION_UP(component, "bg")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			String name = component.getName();
			int item = Integer.parseInt(name.substring("bg".length()));
			System.out.println("背包：item=="+item);
			int num = GameData.getItemNum(item);
			GameManager.forbidModule(new UI_package_dialog(item, num));
		}else if(motionEvent.startWithUiACTION_UP(component, pageButtonStr)){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			String name = component.getName();
			int i = Integer.parseInt(name.substring(pageButtonStr.length()));
			tuodong.page = i;
			tuodong.x = tuodong.jiedian[tuodong.page];
			setPage(tuodong.page);
		}
	}

	@Override
	public void paint() {
		// Each scale factor is the screen size divided by the region size, plus 1, and drawing
		// starts 30 scaled units below and to the left of the origin.
		DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/backAtlasRegion.getRegionWidth()+1, (float)GameConfig.SH/backAtlasRegion.getRegionHeight()+1, 0, false, false);
		ui.paint();
				//画icon 包括背景，icon，个数
		int start = 0;
		int k = 0;
		// One pass per scroller node, where start adds one page width for each earlier page. For
		// page 1, whose cells init already placed SW to the right, the offset passed works out to
		// tuodong.x + jiange - 10*f_zoom.
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			start += k;
			k = (int)(GameConfig.SW- GameConfig.f_zoom*10);
			int tempX = tuodong.x + tuodong.jiange*i+start;
			// Cells 20*i to 20*i+19 belong to page i, and the loop stops at the end of the list.
			for (int j = 0; j < 20; j++) {
				if((20*i+j)<packageItemList.size()){
					packageItemList.get(20*i+j).paint(tempX - GameConfig.SW*i, 0);
				}else{
					break;
				}
			}
		}
		
		//画页面按钮
		for (int i = 0; i < itemButtons.size(); i++) {
			itemButtons.get(i).paint();
		}
	}
	
	@Override
	public void release() {
		// Undoes loadAssetManager by releasing the ui's own atlases, the four atlases and both
		// sounds.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_sellTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_farmTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

	@Override
	public void run() {
		tuodong.run();
		if(update){
			updateUI();
			update = false;
		}
	}
	
	/**
	 * Clamps page into the dot range and sets every other dot to half alpha. With no dots the
	 * upper bound is -1, so curPage becomes -1 and no alpha changes.
	 */
	public void setPage(int page){
		if(page<0){
			this.curPage = 0;
		}else if(page>itemButtons.size()-1){
			this.curPage = itemButtons.size()-1;
		}else{
			this.curPage = page;
		}
		for (int i = 0; i < itemButtons.size(); i++) {
			if(i != this.curPage){
				itemButtons.get(i).setAlpha((float) 0.5);
			}else {
				itemButtons.get(i).setAlpha((float) 1);
			}
		}
	}
	
	public void updateUI(){
		// Both lists must be emptied because init only appends; without this, cells and dots would
		// be duplicated. Counts are read again from GameData.
		packageItemList.clear();
		itemButtons.clear();
		init(); 
	}
	
}
