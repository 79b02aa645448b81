/*
 * Runs a farm piece lottery popup. initialize sets one draw or ten from index, then rolls a piece
 * and a quantity for each draw, grants them, and builds a cell, a piece image and a count label
 * per draw. It then saves GameData; no price is taken in this class. Each frame, run moves every
 * trio from a shared start point out to its own cell and grows it on the way, and paint draws
 * cells, then pieces, then counts. Once every trio has arrived, a touch with action 1 sets
 * farm.rewardStone to null and farm.showBlack to false, which closes the popup.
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
import com.fentera.util.ui.CCLabelAtlas;

import java.util.ArrayList;
import java.util.List;

public class UI_farmStoneReward extends com.fentera.GameEngine.Module{
	/**
	 * Equal weights over the twelve piece slots in seeds, so every slot is equally likely.
	 */
	private int[] probability1 = {9,9,9,9,9,9,9,9,9,9,9,9};
	/**
	 * Quantity weights in the same order as Num: 1, 2 or 3 pieces with weights 50, 30 and 20.
	 */
	private int[] probabilityNum = {50,30,20};
	private int[] Num = {1,2,3};
	private int[] seeds = {10,11,12,13,14,15,16,17,18,19,20,21};
	private int size = 1;
	private TextureAtlas.AtlasRegion gridAtlasRegion;
	private TextureAtlas.AtlasRegion numAtlasRegion;
	private List<CCImageView> prizeSeed = new ArrayList<CCImageView>();
	private List<CCImageView> prizeBg = new ArrayList<CCImageView>();
	private List<CCLabelAtlas> prizeNum = new ArrayList<CCLabelAtlas>();
	private static float speed = 10f;
	private float time = 0;
	private boolean finish = false;
	private float bgScale = 0.75f;
	private float seed1Scale = 1.5f;
	private float numScale = 0.75f;
	/**
	 * Grid pitch, set in setPrize to 9/8 of a cell's size.
	 */
	private float dw;
	private float dh;
	private int index;
	UI_Farm farm;
	
	public UI_farmStoneReward(int index,UI_Farm farm)
	{
		this.index = index;
		this.farm = farm;
	}
	@Override
	public boolean initialize() {
		gridAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_grid01_png);
		numAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.sell_num_02_png);
		// Index 3 draws one prize; every other index draws ten.
		if(index==3)
		{
			size = 1;
		}else
		{
			size = 10;
		}
		setPrize(probability1);
		// Saves right after setPrize, so the granted pieces are stored before the animation plays.
		GameData.getInstance().save();
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if(event.getAction()==1)
		{
			// Touches are ignored until run has set finish, which happens once every trio has
			// arrived.
			if(finish)
			{
				farm.rewardStone = null;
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
		for(int i=0;i<size;i++)
		{
			prizeNum.get(i).paint();
		}
	}

	@Override
	public void release() {
	}

	@Override
	public void run() {
		time++;
		boolean done = true;
		for(int i=0;i<size;i++)
		{
			CCImageView bg = prizeBg.get(i);
			// Start point: the layout position minus the world offset that run applies.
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
			// A single prize goes straight down 2.5 pitches divided by its 1.5 scale.
			ey = sy - dh*2.5f/scale;
			if(size == 10)
			{
				// ten prizes are laid out in a 5x2 grid
				ex = sx - dw*((i%5)-2);
				// Integer i/5 puts i=0..4 at 2.5 pitches and i=5..9 at 1.5 pitches; the column
				// offset runs from +2dw at i%5=0 to -2dw at i%5=4.
				ey = sy - dh*(2.5f-i/5);
			}else
			{
				ex = sx;
			}
			double length = speed*time*GameConfig.f_zoom;
			float dx = ex -sx;
			float dy = ey- sy;
			double distance=Math.sqrt(dx*dx+dy*dy);
			// Fraction of the path travelled, capped at 1; with speed 10, f_zoom 1 and distance
			// 100, it reaches 1 at frame 10.
			float per = (float) (length/distance);
			if(per>1)
				per = 1;
			float mScale = bg.getScaleX();
			// While travelling, the offset is length along calDir's angle; on arrival dx and dy
			// stay at the exact end offset.
			if(length<distance)
			{
				float rotation = calDir(sx, sy, ex, ey);
				float deltaX = getDirX(rotation, speed*time*GameConfig.f_zoom);
				float deltaY = getDirY(rotation, speed*time*GameConfig.f_zoom);
				done=false;
				dx = deltaX;
				dy = deltaY;
			}
			
			bg.setScaleX(bgScale*per*scale);
			bg.setScaleY(bgScale*per*scale);
			
			// Moves the world position by (per-bgScale)/2 of the pitch; at per=1 that is 0.125*dw
			// and 0.125*dh.
			float ddw = per-bgScale;
			
			ddw = ddw/2;
			
			float a = (dw*ddw);
			float b = (dh*ddw);
			bg.setWorldXY(dx-a, dy-b);
			
			CCImageView seed = prizeSeed.get(i);
			seed.setScaleX(per*scale);
			seed.setScaleY(per*scale);
			seed.setX(bg.getX()+(bg.getWidth()-seed.getWidth())/2);
			seed.setY(bg.getY()+(bg.getHeight()-seed.getHeight())/2);
			
			CCLabelAtlas num = prizeNum.get(i);
			num.setScaleX(per*scale);
			num.setScaleY(per*scale);
			// Keeps the count label against the cell's right edge, on the cell's y.
			num.setX(bg.getX()+bg.getWidth()-num.getWidth());
			num.setY(bg.getY());
		}
		// finish is recomputed every frame.
		finish=done;
	}
	private void setPrize(int[] p)
	{
		for(int i=0;i<size;i++)
		{
			int res = Library2.throwDice(p);
			int resNum = Library2.throwDice(probabilityNum);
			// Grants Num[resNum] copies of the piece, so one to three.
			GameData.addItem(seeds[res], Num[resNum], false);
			TextureAtlas.AtlasRegion seedRegion = getAtlasRegionByArray(res);
			CCImageView bg = new CCImageView("bg"+i,gridAtlasRegion);
			CCImageView seed = new CCImageView("stone"+i,seedRegion);
			CCLabelAtlas num = new CCLabelAtlas("num"+i,Num[resNum]+"",numAtlasRegion,1,10);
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
			
			num.setScaleX(num.getScaleX()*scale);
			num.setScaleY(num.getScaleY()*scale);
			
			bg.setX(GameConfig.SW/2-bg.getWidth()/2);
			bg.setY(GameConfig.SH/2+GameConfig.SH/20);
			// Same value on every iteration, because every cell uses the same region and scale.
			dw = (9f/8)*bg.getWidth();
			dh = (9f/8)*bg.getHeight();
			seed.setX(bg.getX()+(bg.getWidth()-seed.getWidth())/2);
			seed.setY(bg.getY()+(bg.getHeight()-seed.getHeight())/2);
			num.setX(bg.getX()+bg.getWidth()-num.getWidth());
			num.setY(bg.getY());
			prizeSeed.add(seed);
			prizeBg.add(bg);
			prizeNum.add(num);
		}
	}
	private TextureAtlas.AtlasRegion getAtlasRegionByArray(int res)
	{
		if(res<9)
		{
			// Slots 0..8 hold seeds 10..18, so seeds[res]%10+1 gives 1..9, which replaces each '1'
			// in the farm_piece01_png constant; for example, res 4 gives 14%10+1=5.
			return ResourceManager.getAtlasRegion(CocoUIDef.farm_piece01_png.replace("1", (seeds[res]%10+1)+""));
		}else if(res==9)
		{
			// Slots 9, 10 and 11 instead replace "01" with 10, 11 and 12.
			return ResourceManager.getAtlasRegion(CocoUIDef.farm_piece01_png.replace("01", "10"));
		}else if(res==10)
		{
			return ResourceManager.getAtlasRegion(CocoUIDef.farm_piece01_png.replace("01", "11"));
		}else if(res==11)
		{
			return ResourceManager.getAtlasRegion(CocoUIDef.farm_piece01_png.replace("01", "12"));
		}
		// Reached only when res is outside 0..11.
		return null;
	}
	// angle in degrees (0..360) of the direction from (x1,y1) to (x2,y2)
	public static float calDir (float x1,float y1,float x2,float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		// Quadrant mapping: for dx=1, dy=-1, atan gives -45 and the last branch returns 315.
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
