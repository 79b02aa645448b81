/*
 * Implements an image component that draws its region in one of three ways. With nine-slice
 * enabled, the region is split into a 3x3 grid: corners keep their size, edges stretch along one
 * axis and the centre stretches both ways to fill the component. With a frame count above 1, the
 * region is treated as a horizontal strip, and one frame is drawn per call, advancing every three
 * draw calls. Otherwise drawing falls back to the base component. The setAtlasRegion overloads
 * swap the region and optionally resize the component around its old centre.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

public class CCImageView extends Component {
	/**
	 * Number of equal-width frames laid side by side in the region; 0 or 1 draws the whole region.
	 */
	private int frames;
	/**
	 * Counts draw calls in frame mode; the shown frame derives from it.
	 */
	private int curFrame = 0;
	/**
	 * Set true only by the four-argument constructor; other constructors leave it false.
	 */
	private boolean backGroundScale9Enable;

	/**
	 * Keeps the given size rather than the region's and puts the origin at the corner, as the
	 * nine-slice drawing expects.
	 */
	public CCImageView(String name, TextureAtlas.AtlasRegion atlasRegion,
			float width, float height) {
		this.backGroundScale9Enable = true;
		this.name = name;
		this.width = width;
		this.height = height;
		this.originX = 0;
		this.originY = 0;
		this.atlasRegion = atlasRegion;
	}

	public CCImageView(String name, TextureAtlas.AtlasRegion atlasRegion) {
		this.name = name;
		this.width = atlasRegion.getRegionWidth();
		this.height = atlasRegion.getRegionHeight();
		this.originX = this.width / 2.0f;
		this.originY = this.height / 2.0f;
		this.atlasRegion = atlasRegion;
	}

	public CCImageView() {
	}

	public String getAtlas() {
		// Assumes values is set; returns the file-name image path, or null when there is none.
		if (values.getFileNameData() != null)
			return values.getFileNameData().getPath();
		return null;
	}

	public void reset() {
		// Skips paths containing "GUI/", leaving atlasRegion as already set; other paths are
		// looked up under dir + atlasDir.
		if (values.getFileNameData() != null
				&& values.getFileNameData().getPath().indexOf("GUI/") < 0) {
			String path = values.getFileNameData().getPath();
			atlasRegion = ResourceManager.getAtlasRegion(this.dir
					+ this.atlasDir + "/" + path);
		}
	}

	public void setAtlasRegion(TextureAtlas.AtlasRegion atlasRegion,
			boolean adjustX) {
		if (atlasRegion != null) {
			// Keeps the centre fixed: width 100 and a new 60-wide region at scale 1 with f_zoom 1
			// move x by (100 - 60) / 2 = 20.
			this.x += (this.width - atlasRegion.getRegionWidth()
					* this.scaleX)
					* GameConfig.f_zoom / 2;
			this.y += (this.height - atlasRegion.getRegionHeight()
					* this.scaleY)
					* GameConfig.f_zoomy / 2;
			this.width = atlasRegion.getRegionWidth() * this.scaleX;
			this.height = atlasRegion.getRegionHeight() * this.scaleY;
			this.originX = this.width / 2.0f;
			this.originY = this.height / 2.0f;
		}
		// A null region clears the image but keeps the previous size and position.
		this.atlasRegion = atlasRegion;
	}

	public void setAtlasRegion(TextureAtlas.AtlasRegion atlasRegion) {
		// Swaps the image only; size, origin and position stay unchanged.
		this.atlasRegion = atlasRegion;
	}

	public void setAtlasRegion(TextureAtlas.AtlasRegion atlasRegion, float scale) {
		setAtlasRegion(atlasRegion, scale, scale);
	}

	public void setAtlasRegion(TextureAtlas.AtlasRegion atlasRegion,
			float scaleX, float scaleY) {
		// Scales are stored before the size is recomputed, so the new width uses them; only x is
		// recentred here, and y is left as is.
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		if (atlasRegion != null) {
			this.x += (this.width - atlasRegion.getRegionWidth()
					* this.scaleX)
					* GameConfig.f_zoom / 2;
			this.width = atlasRegion.getRegionWidth() * this.scaleX;
			this.height = atlasRegion.getRegionHeight() * this.scaleY;
			this.originX = this.width / 2.0f;
			this.originY = this.height / 2.0f;
		}
		this.atlasRegion = atlasRegion;
	}

	public void draw(TextureAtlas.AtlasRegion atlasRegion2) {
		if (backGroundScale9Enable) {
			// getRegionWidth is an int, so this is an integer third: a 31-pixel-wide region gives
			// columns of 10, 10 and 10 + remainW = 11 pixels.
			float sX_rate = (atlasRegion2.getRegionWidth()) / 3;

			float sY_rate = (atlasRegion2.getRegionHeight()) / 3;
			int remainW = (atlasRegion2.getRegionWidth()) % 3;
			int remainH = (atlasRegion2.getRegionHeight()) % 3;
			final TextureAtlas.AtlasRegion tmpLeftupRegion = new TextureAtlas.AtlasRegion(
					atlasRegion2.getTexture(), atlasRegion2.getRegionX(),
					atlasRegion2.getRegionY() + (int) (sY_rate * 2),
					(int) (sX_rate), (int) (sY_rate));
			// 左上
			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(tmpLeftupRegion, this.getX(), this.getY(),
					getOriginX(), getOriginY(), 1.0f * GameConfig.f_zoomx,
					1.0f * GameConfig.f_zoomy, this.getRotation(),
					this.isFlipX(), this.isFlipY());
			final TextureAtlas.AtlasRegion tmpTopRegion = new TextureAtlas.AtlasRegion(
					atlasRegion2.getTexture(),
					atlasRegion2.getRegionX() + (int) (sX_rate),
					atlasRegion2.getRegionY() + (int) (sY_rate * 2),
					(int) (sX_rate), (int) (sY_rate));
			// Stretch factor for the middle column: width 100 and f_zoomx 1 with 31-pixel columns
			// give (100 - 21) / 10 = 7.9, so the centre covers 79 pixels.
			float rate = (this.getWidth() - (int) (sX_rate * 2 + remainW)
					* GameConfig.f_zoomx)
					/ (sX_rate * GameConfig.f_zoomx * 1.0f);
			// 上
			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(tmpTopRegion, this.getX() + (int) (sX_rate)
					* GameConfig.f_zoomx, this.getY(), getOriginX(),
					getOriginY(), 1.0f * rate * GameConfig.f_zoomx,
					1.0f * GameConfig.f_zoomy, this.getRotation(),
					this.isFlipX(), this.isFlipY());
			final TextureAtlas.AtlasRegion tmpRightupRegion = new TextureAtlas.AtlasRegion(
					atlasRegion2.getTexture(),
					atlasRegion2.getRegionX() + (int) (sX_rate * 2),
					atlasRegion2.getRegionY() + (int) (sY_rate * 2),
					(int) (sX_rate + remainW), (int) (sY_rate));
			// 右上
			DrawUtil.setColor(1, 1, 1, alpha);
			// The right column, including the leftover pixels, is aligned to the component's right
			// edge, so the three columns together span exactly getWidth().
			DrawUtil.draw(tmpRightupRegion, this.getX() + this.getWidth()
					- (int) (sX_rate + remainW) * GameConfig.f_zoomx, this.getY(),
					getOriginX(), getOriginY(), 1.0f * GameConfig.f_zoomx, 1
							* GameConfig.f_zoomy, this.getRotation(), this.isFlipX(),
					this.isFlipY());
			final TextureAtlas.AtlasRegion tmpLeftRegion = new TextureAtlas.AtlasRegion(
					atlasRegion2.getTexture(), atlasRegion2.getRegionX(),
					atlasRegion2.getRegionY() + (int) (sY_rate),
					(int) (sX_rate), (int) (sY_rate));
			// 左
			float rate1 = (this.getHeight() - (int) (sY_rate * 2 + remainH)
					* GameConfig.f_zoomy)
					/ (sY_rate * 1.0f * GameConfig.f_zoomy);
			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(tmpLeftRegion, this.getX(), this.getY() + (int) (sY_rate)
							* GameConfig.f_zoomy, getOriginX(), getOriginY(), 1.0f
							* GameConfig.f_zoomx, 1.0f * rate1 * GameConfig.f_zoomy,
					this.getRotation(), this.isFlipX(), this.isFlipY());

			final TextureAtlas.AtlasRegion tmpMiddleRegion = new TextureAtlas.AtlasRegion(
					atlasRegion2.getTexture(),
					atlasRegion2.getRegionX() + (int) (sX_rate),
					atlasRegion2.getRegionY() + (int) (sY_rate),
					(int) (sX_rate), (int) (sY_rate));
			// 中
			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(tmpMiddleRegion,
					this.getX() + (int) (sX_rate) * GameConfig.f_zoomx, this.getY()
							+ (int) (sY_rate) * GameConfig.f_zoomy, getOriginX(), getOriginY(),
					1.0f * rate * GameConfig.f_zoomx, 1.0f * rate1 * GameConfig.f_zoomy,
					this.getRotation(), this.isFlipX(), this.isFlipY());
			final TextureAtlas.AtlasRegion tmpRightRegion = new TextureAtlas.AtlasRegion(
					atlasRegion2.getTexture(),
					atlasRegion2.getRegionX() + (int) (sX_rate * 2),
					atlasRegion2.getRegionY() + (int) (sY_rate),
					(int) (sX_rate + remainW), (int) (sY_rate));
			// 右
			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(tmpRightRegion, this.getX() + this.getWidth()
							- (int) (sX_rate + remainW) * GameConfig.f_zoomx, this.getY()
							+ (int) (sY_rate) * GameConfig.f_zoomy, getOriginX(), getOriginY(),
					1.0f * GameConfig.f_zoomx, 1.0f * rate1 * GameConfig.f_zoomy,
					this.getRotation(), this.isFlipX(), this.isFlipY());

			// The leftover height pixels belong to the row starting at getRegionY(), which is
			// drawn against getY() + getHeight().
			final TextureAtlas.AtlasRegion tmpLeftBottomRegion = new TextureAtlas.AtlasRegion(
					atlasRegion2.getTexture(), atlasRegion2.getRegionX(),
					atlasRegion2.getRegionY(), (int) (sX_rate),
					(int) (sY_rate + remainH));
			// 左下
			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(tmpLeftBottomRegion, this.getX(), this.getY()
							+ this.getHeight() - (int) (sY_rate + remainH)
							* GameConfig.f_zoomy, getOriginX(), getOriginY(), 1.0f * GameConfig.f_zoomx,
					1.0f * GameConfig.f_zoomy, this.getRotation(), this.isFlipX(),
					this.isFlipY());

			final TextureAtlas.AtlasRegion tmpbottomRegion = new TextureAtlas.AtlasRegion(
					atlasRegion2.getTexture(),
					atlasRegion2.getRegionX() + (int) (sX_rate),
					atlasRegion2.getRegionY(), (int) (sX_rate),
					(int) (sY_rate + remainH));
			// 下
			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(tmpbottomRegion,
					this.getX() + (int) (sX_rate) * GameConfig.f_zoomx, this.getY()
							+ this.getHeight() - (int) (sY_rate + remainH)
							* GameConfig.f_zoomy, getOriginX(), getOriginY(),
					1.0f * rate * GameConfig.f_zoomx, 1.0f * GameConfig.f_zoomy,
					this.getRotation(), this.isFlipX(), this.isFlipY());
			final TextureAtlas.AtlasRegion tmpRightBottomRegion = new TextureAtlas.AtlasRegion(
					atlasRegion2.getTexture(),
					atlasRegion2.getRegionX() + (int) (sX_rate * 2),
					atlasRegion2.getRegionY(), (int) (sX_rate + remainW),
					(int) (sY_rate + remainH));
			// 右下
			DrawUtil.setColor(1, 1, 1, alpha);
			DrawUtil.draw(
					tmpRightBottomRegion,
					this.getX() + this.getWidth() - (int) (sX_rate + remainW)
							* GameConfig.f_zoomx,
					this.getY()
							+ this.getHeight()
							- (int) (sY_rate + remainH)
							* GameConfig.f_zoomy, getOriginX(), getOriginY(),
					1.0f * GameConfig.f_zoomx, 1.0f * GameConfig.f_zoomy, this
							.getRotation(), this.isFlipX(), this.isFlipY());
		} else {
			// One frame or none means there is no strip to slice, so the base class draws the
			// whole region.
			if (frames <= 1) {
				super.draw(atlasRegion2);
			} else {
				curFrame++;
				// Each frame stays for three draw calls: with 4 frames, curFrame 1-2 shows frame
				// 0, 3-5 frame 1, 9-11 frame 3, and 12 wraps back to 0.
				int realFrame = (curFrame / 3) % (frames);

				float sx = this.scaleX;
				float sy = this.scaleY;
				float x = 0;
				float y = 0;
				if (isPressing()) {
					sx = sx * 1.2f;
					sy = sy * 1.2f;
				}

				float originX = getOriginX();
				float originY = getOriginY();

				x = getX() - (1 - this.zoom) * originX + (sx - 1) * originX
						* this.zoom;
				y = getY() - (1 - this.zoom) * originY + (sy - 1) * originY
						* this.zoom;
				if (isPressing()) {
					x -= getWidth() * 0.1f;
					y -= getHeight() * 0.1f;
				}
				// Centres the one-frame-wide slice: width 120 with 4 frames adds (120 - 30) / 2 =
				// 45.
				x += (getWidth() - getWidth() / frames) / 2;
				TextureAtlas.AtlasRegion tmpRegion = new TextureAtlas.AtlasRegion(
						atlasRegion2);
				// Integer arithmetic picks the slice: a 120-pixel strip with 4 frames gives frame
				// 2 at regionX + 60 and 30 pixels wide.
				tmpRegion.setRegion(
						tmpRegion.getRegionX() + realFrame
								* tmpRegion.getRegionWidth() / frames,
						tmpRegion.getRegionY(),
						tmpRegion.getRegionWidth() / frames,
						tmpRegion.getRegionHeight());

				DrawUtil.draw(tmpRegion, x, y, originX, originY, sx * this.zoom,
						sy * this.zoom, this.rotation, this.flipX, this.flipY);
			}
		}
	}

	public void setBackGroundScale9Enable(boolean backGroundScale9Enable) {
		this.backGroundScale9Enable = backGroundScale9Enable;
	}

	public boolean isBackGroundScale9Enable() {
		return backGroundScale9Enable;
	}

	public void setFrames(int frames) {
		this.frames = frames;
	}

	public int getFrames() {
		return frames;
	}
}
