/*
 * Owns the shared camera, stage, PolygonSpriteBatch and ShapeRenderer, which init must create
 * before any other call. The batch is kept open between calls and tracked by isBatchBegin: shape
 * drawing and clipping end it, draw with matching matrices or a pushed scissor, then begin it
 * again. setColor tints only the next sprite, because the private draw restores the colour
 * setColor saved.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.fentera.GameEngine.GameConfig;

public class DrawUtil {

	private static OrthographicCamera camera;
	private static Stage stage;
	public static PolygonSpriteBatch batch;
	public static ShapeRenderer shapeRenderer;
	private static Rectangle clipBounds;
	/**
	 * Kept in step by batchBegin and batchEnd so their begin and end calls pair up.
	 */
	private static boolean isBatchBegin;
	private static Pixmap pixmap;
	private static Color batchColor;

	public static void batchBegin() {
		// Ending first lets this be called while drawing; it flushes the queued sprites and
		// restarts the batch.
		if (isBatchBegin)
			batch.end();
		batch.begin();
		isBatchBegin = true;
	}

	public static void batchEnd() {
		// Begins an idle batch so the following end has a running batch to close.
		if (!isBatchBegin)
			batch.begin();
		batch.end();
		isBatchBegin = false;
	}

	public static boolean clipBegin(float x, float y, float width, float height) {
		if ( width <= 0 || height <= 0) {
			return false;
		}
		Rectangle area = new Rectangle();
		// The area is shifted right by GameConfig.clipDW before the stage turns it into screen
		// scissor coordinates.
		area.x = x+GameConfig.clipDW;
		area.y = y;
		area.width = width;
		area.height = height;
		Rectangle scissor = Pools.obtain(Rectangle.class);
		stage.calculateScissors(area, scissor);
		// pushScissors returns false when the intersection with the enclosing scissor has no area;
		// then nothing is pushed and the pooled rectangle is returned.
		if (ScissorStack.pushScissors(scissor)) {
			batchEnd();
			batchBegin();
			clipBounds = area;
			return true;
		}
		Pools.free(scissor);
		return false;

	}

	public static void clipEnd() {
		batchEnd();
		batchBegin();
		clipBounds = null;
		// Must follow a clipBegin that returned true, since it pops and frees the rectangle that
		// call pushed.
		Pools.free(ScissorStack.popScissors());
	}

	private static void draw(Texture texture, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX,
			boolean flipY) {

		batch.draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth,
				srcHeight, flipX, flipY);
		batch.setColor(batchColor);
	}

	public static void draw(Texture texture, float x, float y, float originX, float originY, float scaleX, float scaleY,
			float rotation, boolean flipX, boolean flipY) {
		draw(texture, x, y, originX, originY, texture.getWidth(), texture.getHeight(), scaleX, scaleY, rotation, 0, 0,
				texture.getWidth(), texture.getHeight(), flipX, flipY);
	}

	public static void draw(TextureAtlas.AtlasRegion region, float x, float y, float originX, float originY,
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		draw(region.getTexture(), x, y, originX, originY, region.getRegionWidth(), region.getRegionHeight(), scaleX,
				scaleY, rotation, region.getRegionX(), region.getRegionY(), region.getRegionWidth(),
				region.getRegionHeight(), flipX, flipY);
	}

	// graphic
	public static void drawArc(float x, float y, float radius) {
	}

	public static void drawImageText(TextureAtlas.AtlasRegion region, String[] list, String text, float x, float y,
			float w, float h, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		drawImageText(region, list, text, x, y, w, h, scaleX, scaleY, rotation, flipX, flipY, 1);
	}

	public static void drawImageText(TextureAtlas.AtlasRegion region, String[] list, String text, float x, float y,
			float w, float h, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY, float alpha) {

		// The region is split into list.length equal cells, one per entry; a 100-pixel region with
		// 10 entries gives 10-pixel cells, integer division dropping any remainder.
		int unitWidth = region.getRegionWidth() / list.length;
		for (int i = 0; i < text.length(); i++) {
			// a character missing from the list leaves its cell blank
			int index = list.length;
			for (int j = 0; j < list.length; j++) {
				if (text.substring(i, i + 1).equals(list[j])) {
					index = j;
					break;
				}
			}
			if (index == list.length)
				continue;
			// With 10-pixel cells, the glyph at index 3 is cut from regionX + 30.
			TextureAtlas.AtlasRegion temp = new TextureAtlas.AtlasRegion(region.getTexture(),
					region.getRegionX() + index * unitWidth, region.getRegionY(), unitWidth, region.getRegionHeight());
			DrawUtil.setColor(1, 1, 1,alpha);
			// Cell i sits at x + i*unitWidth, and an origin of w - i*unitWidth puts every cell's
			// pivot at the same point (x + w, y + h), so the string scales and rotates as one.
			DrawUtil.draw(temp, x + i * unitWidth, y, w - i * unitWidth, h, scaleX, scaleY, rotation, flipX, flipY);
		}
	}

	public static void drawLine(float x1, float y1, float x2, float y2, float size, Color color) {
		// ShapeRenderer draws outside the batch, so the batch is ended first and restarted
		// afterwards; copying its matrices puts shapes in the same space as sprites.
		batchEnd();

		shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
		shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
		shapeRenderer.translate(x1, y1, 0);

		shapeRenderer.setColor(color);
		shapeRenderer.begin(ShapeType.Filled);
		// After translating to (x1, y1) the line is drawn relative to it: from (10, 20) to (40,
		// 60) becomes (0, 0) to (30, 40), with thickness size.
		shapeRenderer.rectLine(0, 0, x2 - x1, y2 - y1, size);
		shapeRenderer.end();

		batchBegin();
	}

	public static void drawRect(float x1, float y1, float w, float h, Color color, ShapeType type) {
		batchEnd();
		shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
		shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
		shapeRenderer.translate(x1, y1, 0);
		shapeRenderer.setColor(color);
		shapeRenderer.begin(type);
		shapeRenderer.rect(0, 0, w, h);
		shapeRenderer.end();
		batchBegin();
	}

	public static OrthographicCamera getCamera() {
		return camera;
	}

	public static Rectangle getClipBounds() {
		if (clipBounds == null) {
			// Without an active clip the whole GameConfig.SW by SH screen is reported.
			return new Rectangle(0,0, GameConfig.SW, GameConfig.SH);
		}
		return clipBounds;
	}

	public static void init() {
		camera = new OrthographicCamera(GameConfig.SW, GameConfig.SH);
		// Centring the camera at half the screen size puts world (0, 0) at the bottom-left corner.
		camera.position.set(GameConfig.SW / 2, GameConfig.SH / 2, 0);

		stage = new Stage();
		Viewport viewport = new ScreenViewport(camera);
		viewport.update(GameConfig.SW, GameConfig.SH);
		stage.setViewport(viewport);

		batch = new PolygonSpriteBatch(4000);
		// A separate copy, so setColor can store the previous tint here without sharing the
		// batch's colour object.
		batchColor = new Color(batch.getColor());
		shapeRenderer = new ShapeRenderer();
		pixmap = new Pixmap(GameConfig.SW, GameConfig.SH, Format.RGB888);
	}

	public static void polygon(Polygon polygon, Color color) {
		batchEnd();
		shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
		shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
		// The polygon's vertices are already transformed, so no offset is added.
		shapeRenderer.translate(0, 0, 0);
		shapeRenderer.setColor(color);
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.polygon(polygon.getTransformedVertices());
		shapeRenderer.end();
		batchBegin();
	}

	public static void setColor(float r, float g, float b, float a) {
		// Saves the current tint before replacing it; the private draw restores it after the next
		// sprite.
		batchColor.set(batch.getColor());
		batch.setColor(r, g, b, a);
	}

}
