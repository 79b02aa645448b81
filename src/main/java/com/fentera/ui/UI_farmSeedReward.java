/*
 * Runs a farm seed lottery popup. The constructor decides from index whether there is one draw or
 * ten and whether it is paid in coins or diamonds. initialize rolls each prize, grants the seed,
 * builds a grid-cell and seed image pair for it, and then charges price[index]. Each frame, run
 * moves every pair from a shared start point out to its own cell and grows it on the way; paint
 * draws all cells before all seeds. Once every pair has arrived, a touch with action 1 sets
 * farm.reward to null and farm.showBlack to false, which closes the popup.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;

import java.util.ArrayList;
import java.util.List;

public class UI_farmSeedReward extends com.fentera.GameEngine.Module{
	private static int COIN = 1;
	private static int DIAMOND=2;
	/**
	 * Weights per seed slot, in the same order as seeds. probability1 (coin draws) never gives
	 * slot 3, and probability2 (diamond draws) never gives slot 0.
	 */
	private int[] probability1 = {40,35,25,0};
	private int[] probability2 = {0,55,35,10};
	/**
	 * Cost per index: 0 and 1 are coin prices for one and ten draws, and 2 and 3 are diamond
	 * prices; updateGamedata picks the currency with index>1.
	 */
	private int[] price = {2800,25000,280,2500};
	private int[] seeds = {4,5,6,7};
	private int size = 1;
	private TextureAtlas.AtlasRegion gridAtlasRegion;
	private List<CCImageView> prizeSeed = new ArrayList<CCImageView>();
	private List<CCImageView> prizeBg = new ArrayList<CCImageView>();
	private static float speed = 10f;
	private float time = 0;
	private boolean finish = false;
	private float bgScale = 0.75f;
	private float seed1Scale = 1.5f;
	/**
	 * Grid pitch, set in setPrize to 9/8 of a cell's size, so neighbouring cells keep a gap of one
	 * eighth.
	 */
	private float dw;
	private float dh;
	private int type = -1;
	private int index;
	UI_Farm farm;
	private boolean isTen;
	
	public UI_farmSeedReward(int index,UI_Farm farm)
	{
		this.index = index;
		this.farm = farm;
		// Indexes 1 and 3 draw ten prizes; every other index draws one.
		if(index!=1&&index!=3)
		{
			size = 1;
			isTen = false;
		}else
		{
			size = 10;
			isTen = true;
		}
		
		// Indexes 2 and 3 are diamond draws, which turns on the guaranteed top seed in setPrize.
		if(index!=2&&index!=3)
		{
			type = COIN;
		}else
		{
			type = DIAMOND;
		}
		
		// Passes GameData.mandi a number and a label for each index from 0 to 3; other indexes
		// pass nothing.
		switch(index)
		{
		case 0:
			GameData.mandi(23, "JinBi1Chou");
			break;
		case 1:
			GameData.mandi(24, "JinBi10Chou");
			break;
		case 2:
			GameData.mandi(25, "BaoShi1Chou");
			break;
		case 3:
			GameData.mandi(26, "BaoShi10Chou");
			break;
		}
	}
	@Override
	public boolean initialize() {
		gridAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_grid01_png);
		// Diamond indexes roll with probability2 and coin indexes with probability1; seeds are
		// granted inside setPrize before updateGamedata takes the price.
		if(index==2||index==3)
		{
			setPrize(probability2);
		}else
		{
			setPrize(probability1);
		}
		updateGamedata();
		return false;
	}

	@Override
	public void loadAssetManager() {
	}
	@Override
	public void onTouchEvent(MotionEvent event) {
		// Touches before finish is set are ignored, so the popup stays until every prize has
		// reached its cell.
		if(event.getAction()==1)
		{
			if(finish)
			{
				farm.reward = null;
				farm.showBlack = false;
			}
		}
	}
	@Override
	public void paint() {
		for(int i=0;i<size;i++)
		{
			prizeBg.get(i).paint();
		}
		for(int i=0;i<size;i++)
		{
			prizeSeed.get(i).paint();
		}
	}

	@Override
	public void release() {
	}

	@Override
	public void run() {
		// time counts frames, so the travelled distance grows by speed*f_zoom each frame.
		time++;
		boolean allArrived = true;
		for(int i=0;i<size;i++)
		{
			CCImageView bg = prizeBg.get(i);
			// The layout position minus the current world offset gives the fixed start point that
			// the offset is measured from.
			float sx = bg.getX()-bg.getWorldX();
			float sy = bg.getY()-bg.getWorldY();
			float ex,ey;
			float scale;
			if(size == 1)
			{
				scale = seed1Scale;
			}else
			{
				scale = 1;
			}
			// A single prize goes straight down 2.5 pitches divided by its 1.5 scale, about
			// 1.67*dh.
			ey = sy - dh*2.5f/scale;
			if(size == 10)
			{
				// ten prizes are laid out in a 5x2 grid
				ex = sx - dw*((i%5)-2);
				// i/5 is integer division, so i=0..4 sit 2.5 pitches from the start and i=5..9 sit
				// 1.5 pitches; i%5 spreads the columns from +2dw (i=0) to -2dw (i=4).
				ey = sy - dh*(2.5f-i/5);
			}else
			{
				ex = sx;
			}
			double length = speed*time*GameConfig.f_zoom;
			float dx = ex -sx;
			float dy = ey- sy;
			double distance=Math.sqrt(dx*dx+dy*dy);
			// per is the fraction of the path travelled, capped at 1, and it drives both the
			// position and the growth to full size.
			float per = (float) (length/distance);
			if(per>1)
				per = 1;
			float mScale = bg.getScaleX();
			// While travelling, the offset is length along the direction; after arrival dx and dy
			// keep the full end offset, so the pair rests exactly on its cell.
			if(length<distance)
			{
				// For a single prize dx is 0 and dy is negative: dy/dx is -Infinity, atan gives
				// -90, and calDir returns 270, so cos is 0 and sin is -1 and the step is straight
				// along -y.
				float rotation = calDir(sx, sy, ex, ey);
				float deltaX = getDirX(rotation, speed*time*GameConfig.f_zoom);
				float deltaY = getDirY(rotation, speed*time*GameConfig.f_zoom);
				// finish becomes true only once every prize has reached its cell.
				allArrived=false;
				dx = deltaX;
				dy = deltaY;
			}
			
			bg.setScaleX(bgScale*per*scale);
			bg.setScaleY(bgScale*per*scale);
			
			// Shifts the world offset by half of (per-bgScale) of the pitch; at per=1 that is
			// (1-0.75)/2=0.125 of dw and dh.
			float ddw = per-bgScale;
			
			ddw = ddw/2;
			
			float a = (dw*ddw);
			float b = (dh*ddw);
			bg.setWorldXY(dx-a, dy-b);
			
			CCImageView seed = prizeSeed.get(i);
			seed.setScaleX(per*scale);
			seed.setScaleY(per*scale);
			// Re-centres the seed on its cell, because both have just been rescaled.
			seed.setX(bg.getX()+(bg.getWidth()-seed.getWidth())/2);
			seed.setY(bg.getY()+(bg.getHeight()-seed.getHeight())/2);
		}
		// finish is recomputed every frame from allArrived.
		finish = allArrived;
	}
	private void setPrize(int[] p)
	{
		int three = 0;
		for(int i=0;i<size;i++)
		{
			int res = Library2.throwDice(p);
			// a ten-draw with diamonds always yields at least one top seed
			if(type==DIAMOND&&isTen)
			{
				if(res==3)
					three++;
				// On the last of the ten rolls, if no roll has been 3, the result is forced to 3
				// before addItem, so the icon shown and the item granted agree.
				if(i==size-1&&three==0)
				{
					res = 3;
				}
			}
			GameData.addItem(seeds[res], 1, false);
			TextureAtlas.AtlasRegion seedRegion = getAtlasRegionByArray(res);
			CCImageView bg = new CCImageView("bg"+i,gridAtlasRegion);
			CCImageView seed = new CCImageView("seed"+i,seedRegion);
			float scale;
			if(size == 1)
			{
				scale = seed1Scale;
			}else
			{
				scale = 1;
			}
			seed.setScaleX(seed.getScaleX()*scale);
			seed.setScaleY(seed.getScaleY()*scale);
			
			bg.setScaleX(bgScale*scale);
			bg.setScaleY(bgScale*scale);
			// Every cell starts centred horizontally at SH/2+SH/20; run moves it out only through
			// the world offset.
			bg.setX(GameConfig.SW/2-bg.getWidth()/2);
			bg.setY(GameConfig.SH/2+GameConfig.SH/20);
			// dw and dh are overwritten with the same values on each iteration, because every cell
			// uses the same region and scale.
			dw = (9f/8)*bg.getWidth();
			dh = (9f/8)*bg.getHeight();
			seed.setX(bg.getX()+(bg.getWidth()-seed.getWidth())/2);
			seed.setY(bg.getY()+(bg.getHeight()-seed.getHeight())/2);
			prizeSeed.add(seed);
			prizeBg.add(bg);
		}
	}
	private TextureAtlas.AtlasRegion getAtlasRegionByArray(int res)
	{
		// Builds the image name by replacing each '1' in the farm_seed_01_png constant with
		// seeds[res]-3; for example, res 3 gives 7-3=4.
		return ResourceManager.getAtlasRegion(CocoUIDef.farm_seed_01_png.replace("1", (seeds[res]-3)+""));
	}
	private void updateGamedata()
	{
		// Indexes 2 and 3 subtract price[index] from gems, and 0 and 1 subtract it from money.
		if(index>1)
		{
			GameData.addgem(-price[index]);
		}else
		{
			GameData.addmoney(-price[index]);
		}
	}
	// angle in degrees (0..360) of the direction from (x1,y1) to (x2,y2)
	public static float calDir (float x1,float y1,float x2,float y2) {
		// Maps atan's -90..90 range onto a full circle by quadrant; for dx=-1, dy=1, atan gives
		// -45 and the second branch returns 135.
		float dx = x2 - x1;
		float dy = y2 - y1;
		double result = Math.atan(dy/dx)/Math.PI*180;
		if(dy>=0&&dx>=0)
		{
			return (float)result;
		}else if(dx<0&&dy>=0)
		{
			return (float) (result+180);
		}else if(dx<0&&dy<0)
		{
			return (float)(result+180);
		}else if(dx>=0&&dy<0)
		{
			return (float) (result+360);
		}
		return (float)result;
	}
	public static float getDirX (float rotation, float length) {
		// Returns the x part of a step of the given length at rotation degrees; getDirY returns
		// the y part.
		return length * MathUtils.cosDeg(rotation);
	}

	public static float getDirY (float rotation, float length) {
		return length * MathUtils.sinDeg(rotation);
	}

}
