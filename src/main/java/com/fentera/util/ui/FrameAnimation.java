/*
 * Plays a sequence of atlas frames as one UI node. The constructor sizes the node from the first
 * frame and centres its origin. update(float) moves to the next frame once accumulated time passes
 * one period of 1/FPS, and draw ignores its argument and renders the current frame with press
 * scaling but no tint or adjust-scale. Looping wraps to frame 0, while non-looping holds the last
 * frame and keeps adding time, which isFinish checks.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;

public class FrameAnimation extends Component {

	private int curFrame = 0;

	private float curTime = 0;

	private boolean loop = true;

	TextureAtlas.AtlasRegion[] atlasRegions;

	public FrameAnimation() {
	}

	public FrameAnimation(String name, TextureAtlas.AtlasRegion[] atlasRegions) {
		super();
		this.name = name;
		// The array must hold at least one frame.
		this.atlasRegion = atlasRegions[0];
		this.width = atlasRegion.getRegionWidth();
		this.height = atlasRegion.getRegionHeight();
		this.originX = width / 2;
		this.originY = height / 2;
		this.atlasRegions = atlasRegions;
	}

	@Override
	public void draw(TextureAtlas.AtlasRegion atlasRegion) {
		// A null slot in the array skips drawing for that frame.
		atlasRegion = atlasRegions[curFrame];
		if (atlasRegion == null) {
			return;
		}
		float sx = scaleX;
		float sy = scaleY;
		if (isPressing()) {
			sx = sx * (1 + pressScale);
			sy = sy * (1 + pressScale);
		}
		float originX = getOriginX();
		float originY = getOriginY();
		float dx = getX() - (1 - zoom) * originX + (sx - 1) * originX * zoom;
		float dy = getY() - (1 - zoom) * originY + (sy - 1) * originY * zoom;
		if (isPressing()) {
			dx = dx - getWidth() * (pressScale / 2);
			dy = dy - getHeight() * (pressScale / 2);
		}
		DrawUtil.setColor(1, 1, 1, getAlpha());
		DrawUtil.draw(atlasRegion, dx, dy, originX, originY, sx * zoom, sy * zoom, rotation, flipX, flipY);
	}

	public boolean isFinish() {
		// While looping, time on the last frame never exceeds one period, so this stays false.
		float CDOWN = 1.0f / GameConfig.FPS;
		return curFrame >= atlasRegions.length - 1 && curTime > CDOWN;
	}

	public boolean isLoop() {
		return loop;
	}

	@Override
	public void reset() {
	}

	public void restart() {
		curTime = 0;
		curFrame = 0;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public void update(float d) {
		float CDOWN = 1.0f / GameConfig.FPS;
		// At most one frame advances per call, and leftover time is dropped: with FPS 30 and d
		// 0.02, the second call reaches 0.04 > 0.033, advances and resets to 0.
		if (curTime + d > CDOWN) {
			curFrame++;
			if (curFrame > atlasRegions.length - 1) {
				if (loop) {
					curFrame = 0;
					curTime = 0;
				} else {
					curFrame = atlasRegions.length - 1;
					curTime += d;
				}
			} else {
				curTime = 0;
			}
		} else {
			curTime += d;
		}
	}

}
