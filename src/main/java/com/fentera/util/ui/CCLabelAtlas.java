/*
 * Draws a string of characters as cells cut from one atlas image, passing oriText
 * (GameConfig.numbers by default) and the string to DrawUtil.drawImageText. The cell size splitW
 * by splitH comes from dividing the region by its column and row counts, or from values during
 * reset. setNumber derives the label size from the cell size and the string length and puts the
 * origin at the centre. The aligned overload then moves x so that the left edge, centre or right
 * edge stays in place.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

public class CCLabelAtlas extends Component {

	public final static int AlignLeft = 0;

	public final static int AlignMID = 1;

	public final static int AlignRight = 2;

	public CCLabelAtlas() {

	}

	private String number;

	private String[] oriText = GameConfig.numbers;

	private int splitW;

	private int splitH;

	public CCLabelAtlas(String name, String number, TextureAtlas.AtlasRegion atlas, int row, int col) {

		this.name = name;
		this.atlasRegion = atlas;
		// Integer division drops leftover pixels. For example, a region 105 wide with 10 columns
		// gives splitW 10.
		this.splitW = atlas.getRegionWidth() / col;
		this.splitH = atlas.getRegionHeight() / row;

		this.setNumber(number + "");
	}

	@Override
	public void draw(TextureAtlas.AtlasRegion atlasRegion) {
		float sx = scaleX;
		float sy = scaleY;
		boolean adjustScale = isAdjustScale();
		if (adjustScale) {
			// adjustScale enlarges both axes by getAzoom()+1, and the draw point is later shifted
			// back by half of getAzoom times the width and height.
			float azoom = getAzoom() + 1;
			sx *= azoom;
			sy *= azoom;
		}
		float originX = getOriginX();
		float originY = getOriginY();
		// Adjusts the position for the origin under the current zoom and scale, so scaling happens
		// around originX and originY.
		float x = getX() - (1 - zoom) * originX
				+ (sx - 1) * originX * zoom;
		float y = getY() - (1 - zoom) * originY
				+ (sy - 1) * originY * zoom;
		if (adjustScale) {
			float azoom = getAzoom() / 2;
			x -= getWidth() * azoom;
			y -= getHeight() * azoom;
		}
		DrawUtil.drawImageText(atlasRegion, oriText, number, x, y,originX,
				originY, sx * zoom, sy
				* zoom, rotation, flipX, flipY,
				getAlpha());
	}

	@Override
	public String getAtlas() {
		if (values.getCharMapFileData() != null)
			return values.getCharMapFileData().getPath();
		else
			return null;

	}

	public String getNumber() {
		return number;
	}

	public String[] getOriText() {
		return oriText;
	}

	public int getSplitH() {
		return splitH;
	}

	public int getSplitW() {
		return splitW;
	}

	@Override
	public void reset() {
		if (values != null) {
			splitW = values.getItemWidth();
			splitH = values.getItemHeight();
			number = values.getStringValue();
			if (values.getCharMapFileData() != null) {
				// Paths that contain "GUI/" keep the current atlasRegion. Any other path is loaded
				// from dir+atlasDir and split into a 10 by 1 grid, replacing the item size read
				// from values.
				if(values.getCharMapFileData().getPath().indexOf("GUI/")<0)
				{
					// 不是自带的图集
					String atlas = values.getCharMapFileData().getPath();
					atlasRegion = ResourceManager.getAtlasRegion(dir + atlasDir
							+ "/" + atlas);
					splitW = atlasRegion.getRegionWidth() / 10;
					splitH = atlasRegion.getRegionHeight() / 1;
				}
			}
		}
	}

	public void setNumber(String number) {
		this.number = number;
		// Width grows with the character count. For example, splitW 10, 3 characters and scaleX 2
		// give 60.
		this.width = splitW * number.length() * scaleX;
		this.height = splitH * scaleY;
		this.originX = this.width / 2;
		this.originY = this.height / 2;
	}

	public void setNumber(String number, int align) {
		// AlignMID keeps the centre: growing from 30 to 50 moves x by -10. AlignRight adds the old
		// width minus the new width. Any other align value changes nothing.
		if(align==AlignMID)
		{
			float width=getWidth();
			setNumber(number);
			float nw=getWidth();
			this.x-=(nw-width)/2;
		}else if(align==AlignLeft)
		{
			setNumber(number);
		}else if(align==AlignRight)
		{
			float width=getWidth();
			setNumber(number);
			float nw=getWidth();
			this.x+=(width-nw);
		}
		
	}

	public void setOriText(String[] oriText) {
		this.oriText = oriText;
	}

	public void setSplitH(int splitH) {
		this.splitH = splitH;
	}

	public void setSplitW(int splitW) {
		this.splitW = splitW;
	}
	
	

}
