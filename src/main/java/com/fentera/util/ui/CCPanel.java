/*
 * A panel component that draws its background region either as one scaled image or as a
 * nine-slice. In nine-slice mode the region is split into 3 by 3 patches: the corners keep their
 * size, the edges stretch along one axis and the centre stretches along both. The displayed size
 * is the stored width and height times panelZoomx and panelZoomy, which default to the global
 * GameConfig zoom. getWidth and getHeight return that displayed size, and the nine-slice layout is
 * computed from it. reset reloads the background and the nine-slice flag from values. resetY moves
 * y when the panel zoom differs from the global zoom.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

public class CCPanel extends Component {

	public CCPanel() {

	}

	/**
	 * Chooses the nine-slice path in draw. The four-argument constructor and reset set it.
	 */
	private boolean backGroundScale9Enable;

	public CCPanel(String name, TextureAtlas.AtlasRegion atlasRegion) {

		this.name = name;
		this.width = atlasRegion.getRegionWidth();
		this.height = atlasRegion.getRegionHeight();
		this.originX = 0;
		this.originY = 0;
		this.atlasRegion = atlasRegion;
	}

	/**
	 * Turns on nine-slice. The given width and height are the target size, not the region size.
	 */
	public CCPanel(String name, TextureAtlas.AtlasRegion atlasRegion, float width, float height) {

		this.backGroundScale9Enable = true;
		this.name = name;
		this.width = width;
		this.height = height;
		this.originX = 0;
		this.originY = 0;
		this.atlasRegion = atlasRegion;
	}

	@Override
	public void draw(TextureAtlas.AtlasRegion atlasRegion) {
		if (backGroundScale9Enable) {
			// Patch sizes use integer division, and the remainder goes to the right column and to
			// the row that starts at regionY. For example, a region 100 wide gives side patches of
			// 33 and a right column of 34.
			int corner_patch_width = atlasRegion.getRegionWidth() / 3;
			int corner_patch_height = atlasRegion.getRegionHeight() / 3;
			int corner_patch_width_add = atlasRegion.getRegionWidth() % 3;
			int corner_patch_height_add = atlasRegion.getRegionHeight() % 3;
			// The row at regionY + 2 * patch height is drawn at getY(). The row at regionY is
			// drawn so that it ends at getY()+getHeight().
			TextureAtlas.AtlasRegion leftUpCorner = new TextureAtlas.AtlasRegion(	atlasRegion.getTexture(),
															atlasRegion.getRegionX(),
															atlasRegion.getRegionY()
																	+ 2
																	* corner_patch_height,
															corner_patch_width,
															corner_patch_height);
			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(leftUpCorner,
					getX() , 
					getY(), 
					getOriginX(), getOriginY(),
					panelZoomx * 1, panelZoomy * 1, // 上侧横向缩放
					getRotation(), isFlipX(), isFlipY());
			
			TextureAtlas.AtlasRegion midUpCorner = new TextureAtlas.AtlasRegion(	atlasRegion.getTexture(),
															atlasRegion.getRegionX()
																+ corner_patch_width,
															atlasRegion.getRegionY()
																	+ 2
																	* corner_patch_height,
															corner_patch_width,
															corner_patch_height);
			// horizontal stretch of the middle column
			float sx=(getWidth() - (2 * corner_patch_width + corner_patch_width_add) * panelZoomx) / (panelZoomx * corner_patch_width);
			// For example, with panelZoomx 1, getWidth 200, a patch of 33 and a remainder of 1, sx
			// is (200 - 67) / 33, about 4.03, so the middle column spans 133 pixels.
			float scaleY = panelZoomy * 1;
			float originX = getOriginX();
			float originY = getOriginY();
			float dx=getX() + panelZoomx*corner_patch_width;
			float dy=getY();
			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(midUpCorner,
						dx,
					  dy, 
					  originX, originY,
					  sx*panelZoomx, scaleY,
					  getRotation(), isFlipX(), isFlipY());
			
			TextureAtlas.AtlasRegion rightUpCorner = new TextureAtlas.AtlasRegion(atlasRegion.getTexture(),
															atlasRegion.getRegionX()
																	+ 2
																	* corner_patch_width,
															atlasRegion.getRegionY()
																	+ 2
																	* corner_patch_height,
															corner_patch_width
																	+ corner_patch_width_add,
															corner_patch_height);
			DrawUtil.setColor(1, 1, 1, alpha);
			// The right column is placed so that its far edge, including the remainder pixels,
			// meets getX()+getWidth().
			DrawUtil.draw(rightUpCorner,
					
					getX() + getWidth() - panelZoomx * (corner_patch_width+corner_patch_width_add),
					getY(), 
					getOriginX(), getOriginY(),
					panelZoomx * 1,
					panelZoomy * 1,
					getRotation(), isFlipX(), isFlipY());
			// middle left top y+corner_patch_height
			TextureAtlas.AtlasRegion midLeftCorner = new TextureAtlas.AtlasRegion(atlasRegion.getTexture(),
															atlasRegion.getRegionX(),
															atlasRegion.getRegionY()
																	+ corner_patch_height,
															corner_patch_width,
															corner_patch_height);
			// The vertical stretch of the middle row is worked out the same way as sx: the
			// displayed height minus the top and bottom rows, divided by one zoomed patch height.
			float sy= (getHeight()-panelZoomy * (corner_patch_height*2 + corner_patch_height_add))/( corner_patch_height * panelZoomy);
			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(midLeftCorner, 
						  getX(), 
						  getY() + panelZoomy * corner_patch_height, 
						  getOriginX(), getOriginY(), 
						  panelZoomx * 1,
						  sy * panelZoomy,
						  getRotation(), isFlipX(), isFlipY());

			TextureAtlas.AtlasRegion inCorner = new TextureAtlas.AtlasRegion(	atlasRegion.getTexture(),
														atlasRegion.getRegionX()
																+ corner_patch_width,
														atlasRegion.getRegionY()
																+ corner_patch_height,
														corner_patch_width,
														corner_patch_height);
			DrawUtil.setColor(1, 1, 1, alpha);
			// The centre patch uses both stretch factors, so it fills everything the border
			// patches leave.
			DrawUtil.draw(inCorner, getX()
					+ panelZoomx * corner_patch_width,
					getY() + panelZoomy
							* corner_patch_height, getOriginX(),
					getOriginY(),
					sx * panelZoomx,
					sy * panelZoomy, getRotation(), isFlipX(), isFlipY());
			TextureAtlas.AtlasRegion midRightCorner = new TextureAtlas.AtlasRegion(
					atlasRegion.getTexture(), // middle right top
																		// y+corner_patch_height
					atlasRegion.getRegionX() + 2 * corner_patch_width,
					atlasRegion.getRegionY() + corner_patch_height,
					corner_patch_width + corner_patch_width_add,
					corner_patch_height);
			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(midRightCorner, 
						  getX() + getWidth() - panelZoomx * (corner_patch_width+corner_patch_width_add),
						  getY() + panelZoomy*corner_patch_height, 
						  getOriginX(), getOriginY(),
						  panelZoomx * 1, 
						  sy * panelZoomy, 
						  getRotation(), isFlipX(), isFlipY());

			TextureAtlas.AtlasRegion leftDownCorner = new TextureAtlas.AtlasRegion(atlasRegion.getTexture(),
															 atlasRegion.getRegionX(),
															 atlasRegion.getRegionY(),
															 corner_patch_width,
															 corner_patch_height
																	+ corner_patch_height_add);
			DrawUtil.setColor(1, 1, 1, alpha);
			// The bottom row is placed so that its far edge meets getY()+getHeight(); the patches
			// above it only stretch to reach it.
			DrawUtil.draw(leftDownCorner, 
						  getX(), 
						  getY() + getHeight() - panelZoomy * ((corner_patch_height_add)+corner_patch_height),
						  getOriginX(), getOriginY(),
						  panelZoomx * 1, 
						  panelZoomy * 1, 
						  getRotation(),
						  isFlipX(), isFlipY());

			TextureAtlas.AtlasRegion midDownCorner = new TextureAtlas.AtlasRegion(atlasRegion.getTexture(),
															atlasRegion.getRegionX()
																	+ corner_patch_width,
															atlasRegion.getRegionY(),
															corner_patch_width,
															corner_patch_height
																	+ corner_patch_height_add);
			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(midDownCorner,
						  getX()+panelZoomx*corner_patch_width,
						  getY() + getHeight() - panelZoomy * ((corner_patch_height_add)+corner_patch_height), 
						  getOriginX(), getOriginY(), 
						  sx * panelZoomx,
						  panelZoomy * 1,
						  getRotation(), 
						  isFlipX(), isFlipY());

			TextureAtlas.AtlasRegion rightDownCorner = new TextureAtlas.AtlasRegion(atlasRegion.getTexture(),
															  atlasRegion.getRegionX()
																	  + 2
																	  * corner_patch_width,
															  atlasRegion.getRegionY(),
															  corner_patch_width
																	  + corner_patch_width_add,
															  corner_patch_height
																	  + corner_patch_height_add);
			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(rightDownCorner,
					
					getX() + getWidth() - panelZoomx * (corner_patch_width+corner_patch_width_add), 
					getY() + getHeight()- panelZoomy * ((corner_patch_height_add)+corner_patch_height), 
					getOriginX(),
					getOriginY(), 
					panelZoomx * 1, panelZoomy * 1, 
					getRotation(),
					isFlipX(), isFlipY());

		} else { // 没有九宫格显示图片
			DrawUtil.setColor(1, 1, 1, alpha);
			// Without nine-slice, the whole region is scaled by scaleX and scaleY together with
			// the panel zoom.
			DrawUtil.draw(atlasRegion,
					  getX(),
					getY(), 
					getOriginX(), getOriginY(),
					scaleX * panelZoomx, scaleY * panelZoomy,
					getRotation(), isFlipX(), isFlipY());
		}
	}

	@Override
	public float getAnchorPointX() {
		// The anchor is fixed at 0.5 and 1, whatever values holds.
		return 0.5f;
	}

	@Override
	public float getAnchorPointY() {
		return 1;
	}

	@Override
	public String getAtlas() {
		if (values.getBackGroundImageData() != null) {
			return values.getBackGroundImageData().getPath();
		} else
			return null;
	}

	/**
	 * 执行伸展之后的显示高度
	 */
	@Override
	public float getHeight() {
		// Returns the displayed height. The stored height is unzoomed.
		return height * panelZoomy;
	}

	/**
	 * Copied from the global zoom when the panel is created; later changes to GameConfig do not
	 * reach an existing panel.
	 */
	private float panelZoomx = GameConfig.f_zoomx;
	private float panelZoomy = GameConfig.f_zoomy;

	public float getPanelZoomx() {
		return panelZoomx;
	}

	public float getPanelZoomy() {
		return panelZoomy;
	}

	/**
	 * 执行伸展之后的显示宽度
	 */
	@Override
	public float getWidth() {
		return width * panelZoomx;
	}

	public boolean isBackGroundScale9Enable() {
		return backGroundScale9Enable;
	}

	@Override
	public void reset() {
		if (values.getBackGroundImageData() != null) {
			
			// Same rule as for other components: paths with "GUI/" keep the current region, and
			// any other path is loaded from dir+atlasDir.
			if(values.getBackGroundImageData().getPath().indexOf("GUI/")<0)
			{
				String backGroundImgStr = values.getBackGroundImageData().getPath();
				atlasRegion = ResourceManager.getAtlasRegion(dir + atlasDir + "/"
						+ backGroundImgStr);
			}
		}
		// The flag is always copied from values, whether or not the image was reloaded.
		backGroundScale9Enable = values.isBackGroundScale9Enable();
	}

	public void resetY() {
		// getHeight()/panelZoomy is the stored height, so the shift is (panelZoomy - f_zoomy) *
		// height * f_zoomy. For example, height 100, panelZoomy 1.5 and f_zoomy 1 move y by -50.
		float changgeH = ((panelZoomy - (GameConfig.f_zoomy)) * (getHeight() / panelZoomy * GameConfig.f_zoomy));
		y -= changgeH;
	}

	public void setBackGroundScale9Enable(boolean backGroundScale9Enable) {
		this.backGroundScale9Enable = backGroundScale9Enable;
	}

	public void setPanelZoomx(float panelZoomx) {
		this.panelZoomx = panelZoomx;
	}

	public void setPanelZoomy(float panelZoomy) {
		this.panelZoomy = panelZoomy;
	}

}
