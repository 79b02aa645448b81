/*
 * Loads a layout from JSON plus character atlases, then draws a row of copies of one
 * onion-character region and slides it by touch. Each touch goes to the layout first, and its x is
 * then passed to a Tuodong object by action code (down, move, up). run advances that object once
 * per frame, and paint reads its x, jiange and jiedian to place each copy. In paint, each copy's
 * alpha and scale fall with its distance from screen centre, giving a carousel look.
 * loadAssetManager must run before initialize, because initialize calls ui.init and looks up atlas
 * regions. touchMove and move form a separate drag model: they shift five x positions by the drag
 * step divided by baseDistance.
 */
package com.fentera.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCPanel;
import com.fentera.util.ui.Component;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;

// 滑动
public class UI_test extends com.fentera.GameEngine.Module {

	private ArrayList<Vegetable> listVeg = new ArrayList<Vegetable>();
	private LinkedList<Vegetable> allVeg = new LinkedList<Vegetable>();

	private TextureAtlas.AtlasRegion boom;
	private CCImageView img;
	private CCPanel img2;
	private float x_down, x_move, x_up;
	private float y_down, y_move, y_up;

	/**
	 * touchMove reacts only to touches strictly between bottomY and topY.
	 */
	private float topY, bottomY;
	float x1, x2, x3, x4, x, y, temp_y, scale;
	/**
	 * tempx is the last x seen, so each move step uses only the change since the previous event,
	 * not the total drag.
	 */
	float tempx, tempscale;
	private Component ui;
	private float distanceTopToBottom;
	
	/**
	 * Holds the slide state; paint reads its x, jiange and jiedian on every frame.
	 */
	Tuodong tuodong = new Tuodong();

	int index, index1, index2, index3;

	@Override
	public boolean initialize() {
		// ui is created in loadAssetManager, so that method must already have run.
		ui.init();

		ui.addUITouchListener(this);

		boom = ResourceManager
				.getAtlasRegion(CocoUIDef.character_Onions_01_png);

		// Ten item widths, all equal to the onion region's width, are passed to tuodong together
		// with a start offset of -20 scaled by f_zoom.
		int[] pic=new int[10];
		for(int i=0;i<pic.length;i++){
			pic[i]=boom.getRegionWidth();
		}
		tuodong.init((int)(GameConfig.f_zoom*-20), pic);
		// With more than one stop, the view starts on the second stop (page 1) instead of the
		// first.
		if(tuodong.jiedian.length>1){
			tuodong.page=1;
			tuodong.x=tuodong.jiedian[tuodong.page];
		}
		
		return false;
	}

	/**
	 * Returns the back-button region only for vegetable type 0, and null for any other type.
	 */
	public TextureAtlas.AtlasRegion getAtlasRegion(Vegetable vegetable) {
		if (vegetable.getVegteable() != 0) {
			return null;
		}

		return ResourceManager
				.getAtlasRegion(CocoUIDef.share_button_back_png);
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_star1_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_InterfaceTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_textTexture_atlas);

		ResourceManager
				.addTextureAtlas(CocoUIDef.cocoUI_characterTexture_atlas);
		ui = Component.load(ResourceManager
				.getFile("uijson/select02.json"));
		ui.loadAllTextureAtlas(false);
	}

	// 获取比例
	float scaleX = 1.0f, scaleY = 1.0f, baseDistance = 200, distance = 400;

	/**
	 * To the right, x moves by distance times the step since tempx, and scale is then recomputed
	 * from the whole drag; above 1 it folds to 1 minus its fraction, rounded to two places. scaleX
	 * becomes (1+scale)/2, so a 300-pixel drag gives 1.5, then 0.5, then 0.75. To the left, x
	 * moves back by the raw pixel step and scaleX takes scale directly.
	 */
	public void move() {

		if (x_move - x_down > 0) {

			scale = (x_move - tempx) / baseDistance;
			tempx = x_move;

			x += distance * scale;
			scale = (x_move - x_down) / baseDistance;

			tempscale = scale;
			System.out.println("scale->" + scale);
			if (scale > 1) {
				scale = 1 - tempscale % 1;
				scale = Float.valueOf(df.format(scale));
			}

			scaleX = (distance + distance * scale) / (distance * 2.0f);
			scaleY = (distance + distance * scale) / (distance * 2.0f);
			System.out.println("scaleX==" + scaleX);
			System.out.println("xmove-xdown==" + (x_move - x_down));
		} else if (x_move - x_down < 0) {
			x -= tempx - x_move;
			tempx = x_move;
			scale = Math.abs((x_move - x_down)) / baseDistance;

			tempscale = scale;
			if (scale > 1) {
				scale = 1 - tempscale % 1;
				scale = Float.valueOf(df.format(scale));
			}
			scaleX =  scale;
			scaleY =  scale;

		}

	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {

		// 4 = back key
		if (keyCode == 4) {
			Jiaoxue.instance().isjiaoxue();
			return false;

		}
		return false;
	}

	/**
	 * Rounds to two decimal places in move; field initializers run before any method, so declaring
	 * it after move is fine.
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);

		// action 0 = down, 1 = up, 2 = move
		int motionX = (int) event.getX();
		// Action codes: 0 starts the drag, 1 ends it, 2 moves it, each with the x truncated to a
		// whole pixel.
		if (event.getAction() == 0) {
			tuodong.onDown(motionX);
		} else if (event.getAction() == 1) {
			tuodong.onUP(motionX);
		} else if (event.getAction() == 2) {
			tuodong.onMove(motionX);
		} 
		
		
	}

	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {

	}

	float scale1, scaleX1 = 1.0f, scaleY1 = 1.0f;

	float scaleX2 = 1.0f, scaleY2 = 1.0f;
	float scaleX3 = 1.0f, scaleY3 = 1.0f;
	float scaleX4 = 1.0f, scaleY4 = 1.0f;

	@Override
	public void paint() {
		
		ui.paint();
		// basex adds one region width per item, so item i sits at centre plus tuodong.x plus i
		// times (jiange plus width).
		int basex=0;
		for(int i=0;i<tuodong.jiedian.length;i++){
			int xx=GameConfig.SW/2+tuodong.x+tuodong.jiange*i+basex;
			int yy=(int)y;
			// The distance is capped at 400, so scale never drops below 1 - 400*0.002 = 0.2; an
			// item 150 px from centre gets 0.7.
			int distance=Math.abs(GameConfig.SW/2-xx);
			if(distance>400){
				distance=400;
			}
			float scale=1-distance*0.002f;
			// The same factor is used as alpha, so farther items are both smaller and fainter.
			DrawUtil.setColor(1, 1, 1, scale);
			// Shifting left by half the scaled width centres each item on xx.
			DrawUtil.draw(boom, xx-boom.getRegionWidth()/2*scale, yy, 1.0f, 1.0f, scale, scale, 1, false, false);
			basex+=boom.getRegionWidth();
		}

	}

	@Override
	public void release() {

	}

	@Override
	public void run() {
		Gdx.graphics.getDeltaTime();
		
		// Advances the slide state once per frame.
		tuodong.run();
		

	}
	
	/**
	 * Clears drag state on release so the next press starts from zero.
	 */
	private void reset() {
		x_down = 0;
		y_down = 0;
		x_up = 0;
		y_up = 0;
		x_move = 0;
		y_move = 0;
		scale = 0;
		tempscale = 0;
		tempx = 0;
	
	}

	/**
	 * Plain holder for a region, its position, its scale and its type and level numbers.
	 */
	class Vegetable {
		TextureAtlas.AtlasRegion veg;
		float x;
		float y;

		float scale;
		int vegteable;// 植物种类
		int vegteableLevel;// 植物等级

		public float getScale() {
			return scale;
		}

		public TextureAtlas.AtlasRegion getVeg() {
			return veg;
		}

		public int getVegteable() {
			return vegteable;
		}

		public int getVegteableLevel() {
			return vegteableLevel;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public void setScale(float scale) {
			this.scale = scale;
		}

		public void setVeg(TextureAtlas.AtlasRegion veg) {
			this.veg = veg;
		}

		public void setVegteable(int vegteable) {
			this.vegteable = vegteable;
		}

		public void setVegteableLevel(int vegteableLevel) {
			this.vegteableLevel = vegteableLevel;
		}

		public void setX(float x) {
			this.x = x;
		}

		public void setY(float y) {
			this.y = y;
		}

	}
	/**
	 * Down records the start point and seeds tempx; up calls reset. Move to the right decrements
	 * index once per whole baseDistance dragged, wrapping below zero to allVeg.size(). It then
	 * shifts x through x4 and wraps any that pass the right limit. Move to the left shifts them
	 * back and clamps any beyond the screen width.
	 */
	public void touchMove(MotionEvent event) {
		if (event.getY() > bottomY && event.getY() < topY) {
			// action 0 = down, 1 = up, 2 = move
			if (event.getAction() == 0) {
				x_down = event.getX();
				y_down = event.getY();
				tempx = x_down;
			}
			if (event.getAction() == 1) {
				x_up = event.getX();
				y_up = event.getY();
				reset();
			}
			if (event.getAction() == 2) {

				x_move = event.getX();
				y_move = event.getY();
				// 右移
				if (x_move - x_down > 0) {
					// 获取index
					if (Math.abs(x_move - x_down) / baseDistance > 0) {

						// A drag of 450 with baseDistance 200 gives 2 steps.
						int size = (int) (Math.abs(x_move - x_down) / baseDistance);

						for (int i = 0; i < size; i++) {
							index--;
							if (index < 0) {
								index = allVeg.size();
							}
							
						}

					}
					

					scale = (x_move - tempx) / baseDistance;
					tempx = x_move;

					x += distance * scale;
					x1 += distance * scale;
					x2 += distance * scale;
					x3 += distance * scale;
					x4 += distance * scale;
					// With an 800-wide screen and a 100-wide region, the limit is 800+200-50=950,
					// and a position past it wraps to -50.
					if (x > Gdx.graphics.getWidth() + Gdx.graphics.getWidth()
							/ 4 - boom.getRegionWidth() / 2) {

						x = -boom.getRegionWidth() / 2;
					}
					if (x1 > Gdx.graphics.getWidth()
							+ Gdx.graphics.getWidth() / 4
							- boom.getRegionWidth() / 2) {
						x1 = -boom.getRegionWidth() / 2;
					}
					if (x2 > Gdx.graphics.getWidth()
							+ Gdx.graphics.getWidth() / 4
							- boom.getRegionWidth() / 2) {
						x2 = -boom.getRegionWidth() / 2;
					}
					if (x3 > Gdx.graphics.getWidth()
							+ Gdx.graphics.getWidth() / 4
							- boom.getRegionWidth() / 2) {
						x3 = -boom.getRegionWidth() / 2;
					}
					if (x4 > Gdx.graphics.getWidth()
							+ Gdx.graphics.getWidth() / 4
							- boom.getRegionWidth() / 2) {
						x4 = -boom.getRegionWidth() / 2;
					}

				} else if (x_move - x_down < 0) {// 左移
					scale = Math.abs((x_move - tempx)) / baseDistance;
					tempx = x_move;
					x -= distance * scale;
					x1 -= distance * scale;
					x2 -= distance * scale;
					x3 -= distance * scale;
					x4 -= distance * scale;
					// Only positions beyond the right edge are reset here; positions going left
					// are not limited.
					if (x > Gdx.graphics.getWidth()) {

						x = Gdx.graphics.getWidth() - boom.getRegionWidth() / 2;
					}
					if (x1 > Gdx.graphics.getWidth()) {
						x1 = Gdx.graphics.getWidth() - boom.getRegionWidth() / 2;
					}
					if (x2 > Gdx.graphics.getWidth()) {
						x2 = Gdx.graphics.getWidth() - boom.getRegionWidth() / 2;
					}
					if (x3 > Gdx.graphics.getWidth()) {
						x3 = Gdx.graphics.getWidth() - boom.getRegionWidth() / 2;
					}
					if (x4 > Gdx.graphics.getWidth()) {
						x4 = Gdx.graphics.getWidth() - boom.getRegionWidth() / 2;
					}

				}

			}

		}
	}

}
