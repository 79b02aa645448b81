/*
 * Builds and draws one entry of the player's bag as a touchable button with shadow, star and clock
 * images. The static helpers read a bag row, take its item code from index 1 and a quality tier
 * from the skill slots at indexes 5, 7 and 9, then map the code and tier to an atlas region. One
 * initialize overload must run before any paint or touch call, because it creates every image and
 * the button and hands the button's touches to the given Module. The paint overloads then place,
 * scale and fade those pieces on each frame.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;

public class Vegetable {
	
	/**
	 * Row index into the player table, also used in the button name and in the player_vegs lookup
	 * of the three-argument paint; the two-argument initialize accepts a negative value and then
	 * loads no row.
	 */
	int id;
	
	/**
	 * Shared by every instance: each initialize call replaces it, so the last caller decides which
	 * table all Vegetables read.
	 */
	static int[][] player;
	
	public CCImageView imgShadow;
	public CCImageView imgClock;
	public CCImageView[] imgStar;
	public CCButton vegButton;
	/**
	 * One row of player data; the static helpers read index 1 for the item code and indexes 5, 7
	 * and 9 for the skill slots.
	 */
	int[] props;
	public static final String vegButtonStr = "vegButton";
	/**
	 * Region the button is built from; the two-argument initialize only overwrites it for a
	 * non-negative id, so for a negative id a region passed to setAtlasRegion beforehand is kept.
	 */
	TextureAtlas.AtlasRegion vegAtlasRegion;
	/**
	 * Unscaled button width captured in initialize; the paint methods multiply it by the current
	 * scale and subtract half of it so the button stays centred on the given x.
	 */
	float width;
	/**
	 * NORMAL (-1) is also the value an empty skill slot holds, and any value above it counts as a
	 * filled slot.
	 */
	static final int PURPLE = -4;
	static final int BLUE = -3;
	static final int GREEN = -2;
	static final int NORMAL = -1;
	/**
	 * Indexes into a props row, not quality codes.
	 */
	static final int VEGETABLE = 1;
	static final int SKILL1 = 5;
	static final int SKILL2 = 7;
	static final int SKILL3 = 9;
	public Vegetable()
	{
		
	}
	
	public int getId()
	{
		return id;
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	public int[] getProps()
	{
		return this.props;
	}
	
	public void setProps(int[] props)
	{
		this.props = props;
	}
	
	public float getWidth()
	{
		return width;
	}
	
	/**
	 * Returns {itemCode, quality}, with the skill slots read in order. All three filled gives
	 * PURPLE, the first two gives BLUE, only the first gives GREEN and none gives NORMAL. For
	 * example, skills {3, 0, -1} give BLUE. Any other pattern, such as only the second slot
	 * filled, matches no branch and leaves quality at the array default 0, which getVeg maps to
	 * null.
	 */
	public static int[] getVegAndQuality(int[] playerProps)//获得蔬菜编号和品质
	{
		int[] vegAndQuality = new int[2];
		vegAndQuality[0] = playerProps[1];
		
		if(playerProps[SKILL1] > NORMAL && playerProps[SKILL2] > NORMAL && playerProps[SKILL3] > NORMAL)
			vegAndQuality[1] = PURPLE;
		else if(playerProps[SKILL1] > NORMAL && playerProps[SKILL2] > NORMAL && playerProps[SKILL3] == NORMAL)
			vegAndQuality[1] = BLUE;
		else if(playerProps[SKILL1] > NORMAL && playerProps[SKILL2] == NORMAL && playerProps[SKILL3] == NORMAL)
			vegAndQuality[1] = GREEN;
		else if(playerProps[SKILL1] == NORMAL && playerProps[SKILL2] == NORMAL && playerProps[SKILL3] == NORMAL)
			vegAndQuality[1] = NORMAL;
		return vegAndQuality;
	}
	/**
	 * Same rule as getVegAndQuality, but every unmatched pattern falls through to NORMAL instead
	 * of 0, so this always returns one of the four codes.
	 */
	public static int getQuality(int[] playerProps)
	{
		if(playerProps[SKILL1] > NORMAL && playerProps[SKILL2] > NORMAL && playerProps[SKILL3] > NORMAL)
			return PURPLE;
		else if(playerProps[SKILL1] > NORMAL && playerProps[SKILL2] > NORMAL && playerProps[SKILL3] == NORMAL)
			return BLUE;
		else if(playerProps[SKILL1] > NORMAL && playerProps[SKILL2] == NORMAL && playerProps[SKILL3] == NORMAL)
			return GREEN;
		return NORMAL;
	}
	/**
	 * Looks up the bag row at bagLoc in GameData.player_beibao and resolves it through the two-int
	 * overload; the result is null when the code or quality has no entry.
	 */
	public static TextureAtlas.AtlasRegion getVeg(int bagLoc)
	{
		int[] vegAndQuality = getVegAndQuality(GameData.player_beibao[bagLoc]);
		getVeg(vegAndQuality[0],vegAndQuality[1]);
		return getVeg(vegAndQuality[0], vegAndQuality[1]);
	}
	/**
	 * Instance form that takes the {code, quality} pair from getVegAndQuality. Codes 1000 to 1011
	 * each have four images, _01 for NORMAL through _04 for PURPLE.
	 */
	public TextureAtlas.AtlasRegion getVeg(int[] vegAndQuality)//获得蔬菜透明图
	{
		int vegetable = vegAndQuality[0];
		int qua = vegAndQuality[1];
		// A code outside 1000–1011, or a quality that matches none of the four codes, leaves the
		// switch and returns null.
		switch(vegetable)
		{
		case 1000:
			if(qua == NORMAL)			
				return ResourceManager.getAtlasRegion(CocoUIDef.character_tomato_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_tomato_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_tomato_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_tomato_04_png);
			break;
		case 1001:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Onions_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Onions_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Onions_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Onions_04_png);
			break;
		case 1002:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_potatoes_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_potatoes_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_potatoes_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_potatoes_04_png);
			break;
		case 1003:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_peas_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_peas_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_peas_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_peas_04_png);
			break;
		case 1004:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_radish_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_radish_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_radish_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_radish_04_png);
			break;
		case 1005:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_mushroom_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_mushroom_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_mushroom_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_mushroom_04_png);
			break;
		case 1006:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_cauliflower_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_cauliflower_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_cauliflower_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_cauliflower_04_png);
			break;
		case 1007:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_chili_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_chili_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_chili_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_chili_04_png);
			break;
		case 1008:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Eggplant_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Eggplant_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Eggplant_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Eggplant_04_png);
			break;
		case 1009:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_enoki_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_enoki_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_enoki_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_enoki_04_png);
			break;
		case 1010:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_melon_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_melon_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_melon_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_melon_04_png);
			break;
		case 1011:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_NPC_QingCai_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_NPC_QingCai_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_NPC_QingCai_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_NPC_QingCai_04_png);
			break;
		}
		return null;
	}
	/**
	 * Static form of the same mapping, usable without an instance; for example, (1003, BLUE)
	 * resolves to the _03 peas image, and any unknown pair returns null.
	 */
	public static TextureAtlas.AtlasRegion getVeg(int vegetable, int qua)//获得蔬菜透明图
	{
		switch(vegetable)
		{
		case 1000:
			if(qua == NORMAL)			
				return ResourceManager.getAtlasRegion(CocoUIDef.character_tomato_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_tomato_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_tomato_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_tomato_04_png);
			break;
		case 1001:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Onions_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Onions_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Onions_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Onions_04_png);
			break;
		case 1002:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_potatoes_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_potatoes_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_potatoes_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_potatoes_04_png);
			break;
		case 1003:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_peas_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_peas_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_peas_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_peas_04_png);
			break;
		case 1004:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_radish_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_radish_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_radish_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_radish_04_png);
			break;
		case 1005:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_mushroom_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_mushroom_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_mushroom_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_mushroom_04_png);
			break;
		case 1006:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_cauliflower_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_cauliflower_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_cauliflower_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_cauliflower_04_png);
			break;
		case 1007:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_chili_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_chili_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_chili_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_chili_04_png);
			break;
		case 1008:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Eggplant_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Eggplant_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Eggplant_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_Eggplant_04_png);
			break;
		case 1009:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_enoki_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_enoki_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_enoki_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_enoki_04_png);
			break;
		case 1010:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_melon_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_melon_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_melon_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_melon_04_png);
			break;
		case 1011:
			if(qua == NORMAL)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_NPC_QingCai_01_png);
			else if(qua == GREEN)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_NPC_QingCai_02_png);
			else if(qua == BLUE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_NPC_QingCai_03_png);
			else if(qua == PURPLE)
				return ResourceManager.getAtlasRegion(CocoUIDef.character_NPC_QingCai_04_png);
			break;
		}
		return null;
	}
	/**
	 * Loads the row from GameData.player_beibao when id is non-negative; for a negative id, props
	 * keeps its earlier value and the button uses whatever region was last set, which may be null.
	 */
	public void initialize(Module module, int id)
	{
		this.id = id;
		player = GameData.player_beibao;
		if(id >= 0)
			props = player[id];
		//1.阴影
		TextureAtlas.AtlasRegion vegshadow = ResourceManager.getAtlasRegion(CocoUIDef.character_cshadow_png);
		imgShadow = new CCImageView("vegShadow",vegshadow);
		//2.沙漏
		TextureAtlas.AtlasRegion ac = ResourceManager.getAtlasRegion(CocoUIDef.character_clock_png);
		imgClock = new CCImageView("vegclock", ac);
		//3.星
		imgStar = new CCImageView[4];
		// Builds four star badges, vegStar1 to vegStar4, from the 1stars to 4stars images; the bag
		// paint picks one by quality, index 0 for NORMAL through 3 for PURPLE.
		for(int i=0;i<4;i++)
		{
			TextureAtlas.AtlasRegion as = ResourceManager.getAtlasRegion("cocoUI/character/"+(i+1)+"stars.png");
			imgStar[i] = new CCImageView("vegStar"+(i+1),as);
		}
		//4.蔬菜
		if(id >= 0)
			vegAtlasRegion = getVeg(getVegAndQuality(props));
		// The name is vegButtonStr followed by id, for example vegButton3 or vegButton-1; width is
		// read only after the button exists.
		vegButton = new CCButton(vegButtonStr + id,vegAtlasRegion);
		vegButton.addUITouchListener(module);	
		width = vegButton.getWidth();
	}
	
	/**
	 * Takes the table explicitly, stores it in the shared static player and reads row id with no
	 * sign check, so id must be a valid index.
	 */
	public void initialize(Module module, int id, int[][] player) {
		this.id = id;
		Vegetable.player = player;
		this.props = player[id];
		//1.阴影
		TextureAtlas.AtlasRegion vegshadow = ResourceManager.getAtlasRegion(CocoUIDef.character_cshadow_png);
		imgShadow = new CCImageView("vegShadow",vegshadow);
		//2.沙漏
		TextureAtlas.AtlasRegion ac = ResourceManager.getAtlasRegion(CocoUIDef.character_clock_png);
		imgClock = new CCImageView("vegclock", ac);
		//3.星
		imgStar = new CCImageView[4];
		for(int i=0;i<4;i++)
		{
			TextureAtlas.AtlasRegion as = ResourceManager.getAtlasRegion("cocoUI/character/"+(i+1)+"stars.png");
			imgStar[i] = new CCImageView("vegStar"+(i+1),as);
		}
		//4.蔬菜
		vegAtlasRegion = getVeg(getVegAndQuality(props));
		vegButton = new CCButton(vegButtonStr + id,vegAtlasRegion);
		vegButton.addUITouchListener(module);	
		width = vegButton.getWidth();
	}
	
	/**
	 * Forwards the touch to the button, which exists only after initialize.
	 */
	public void onTouchEvent(MotionEvent event) {
		vegButton.onTouchEvent(event);
	}
	
	/**
	 * Fades and shrinks the button by its horizontal distance d from the screen centre, clamped to
	 * 400: factor = heightScale - d * 0.002. For example, heightScale 1 with screenX 150 px off
	 * centre gives 0.7 for alpha and both scales, and past 400 px the factor stays at heightScale
	 * - 0.8.
	 */
	public void paint(float screenX,float screenY,float heightScale,int a)
	{
    	if(vegButton != null)
    	{
			int disToScreenMidX = GameConfig.SW/2 - (int)screenX;
			disToScreenMidX = Math.abs(disToScreenMidX);
			if(disToScreenMidX > 400)
			{
				disToScreenMidX= 400;
			}
			vegButton.setAlpha(heightScale-disToScreenMidX * 0.002f);
			vegButton.setScaleX(heightScale-disToScreenMidX * 0.002f);
			vegButton.setScaleY(heightScale-disToScreenMidX * 0.002f);
    		// Shifting left by half the scaled width keeps the button centred on screenX at any
    		// scale.
    		vegButton.setWorldXY(screenX - (getWidth()/2f)* (heightScale-disToScreenMidX * 0.002f), screenY);
    		vegButton.paint();
    	}
	}
	
	/**
	 * Same fade as the four-argument paint, with heightScale fixed at 1 and d first divided by
	 * GameConfig.f_zoom; for example, d 400 with f_zoom 2 gives 1 - 200 * 0.002 = 0.6.
	 */
	public void paint(float screenX,float screenY)
	{
    	if(vegButton != null)
    	{
			int disToScreenMidX = GameConfig.SW/2 - (int)screenX;
			disToScreenMidX = Math.abs(disToScreenMidX);
			if(disToScreenMidX > 400)
			{
				disToScreenMidX= 400;
			}
			vegButton.setAlpha(1-disToScreenMidX /GameConfig.f_zoom * 0.002f);
			vegButton.setScaleX(1-disToScreenMidX /GameConfig.f_zoom * 0.002f);
			vegButton.setScaleY(1-disToScreenMidX /GameConfig.f_zoom * 0.002f);
    		vegButton.setWorldXY(screenX - (getWidth()/2f)* (1-disToScreenMidX /GameConfig.f_zoom * 0.002f), screenY);
    		vegButton.paint();
    	}
	}
	
	/**
	 * Only stores the region; the button takes it in initialize, so this must be called before
	 * initialize to change what is drawn.
	 */
	public void setAtlasRegion(TextureAtlas.AtlasRegion vegAtlasRegion) {
		this.vegAtlasRegion = vegAtlasRegion;
	}

	/**
	 * Draws the bag view at (ax, ay) in this order: shadow, scaled button, quality star, and the
	 * clock when this id's player_vegs value is 0, so each later image is drawn over the earlier
	 * ones. Needs props set, so id must have been non-negative at initialize.
	 */
	public void paint(float ax,float ay,float scale)
	{
		if(vegButton != null)
		{
			imgShadow.setWorldXY(ax - imgShadow.getWidth()/2f, ay);
			imgShadow.paint();
			getQuality(props);
			// Maps quality to a star index: GREEN (-2) to 1, BLUE (-3) to 2, PURPLE (-4) to 3, and
			// anything else stays 0.
			int q=0;
			if(getQuality(props)==-2)
				q=1;
			if(getQuality(props)==-3)
				q=2;
			if(getQuality(props)==-4)
				q=3;
			
			// Both branches set alpha because the other paint overloads also change it on the same
			// button; zero means half alpha plus the clock.
			if(GameData.player_vegs[id]==0)
			{
				vegButton.setAlpha(0.5f);
				imgStar[q].setAlpha(0.5f);
			}
			else
			{
				vegButton.setAlpha(1f);
				imgStar[q].setAlpha(1f);
			}
			vegButton.setScaleX(scale);
			vegButton.setScaleY(scale);
			// The offset uses width times scale to stay centred on ax; the star and clock are
			// centred by their own unscaled widths.
			vegButton.setWorldXY(ax - (getWidth()/2f)*scale, ay);
			vegButton.paint();	
			// The star is placed at ay minus its own height, one star height away from the
			// button's base.
			imgStar[q].setWorldXY(ax - imgStar[q].getWidth()/2f, ay-imgStar[q].getHeight());
			imgStar[q].paint();
			if(GameData.player_vegs[id]==0)
			{
				imgClock.setWorldXY(ax - imgClock.getWidth()/2f, ay);
				imgClock.paint();	
			}
	
		}
	}
}
