/*
 * Builds, lays out, draws and routes touches for a tree of UI nodes described by a JSON layout
 * export. load parses the file once per file name and caches it, genComponent picks a concrete
 * node for each widget class name, and read copies size, scale, anchor and flip values, then turns
 * layout coordinates into screen coordinates through adjustX and adjustY. Children sit in a list
 * kept sorted by zOrder plus a name map. paint draws each parent before its children, and
 * onTouchEvent visits children from last to first. Setters for controller, listener, pressing,
 * alpha, adjust-scale and world offset push the value down the whole subtree.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.Log;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.model.CCExport;
import com.fentera.util.ui.model.CCOption;
import com.fentera.util.ui.model.CCWidget;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class Component {

	/**
	 * Screen position produced by adjustX/adjustY; width and height are layout size already
	 * multiplied by the accumulated scale, before zoom.
	 */
	protected float x, y, width, height; // 面板的位置及宽高
	protected float originX, originY;
	protected float rotation;
	protected float scaleX = 1, scaleY = 1;
	/**
	 * Multiplies width and height in getWidth/getHeight and the scale passed to DrawUtil.draw.
	 */
	protected float zoom = GameConfig.f_zoomx;
	protected float azoom;
	/**
	 * Offset added on top of x and y by getX/getY; setWorldXY gives the same value to every
	 * descendant.
	 */
	protected float worldX, worldY; // 位移
	protected boolean flipX, flipY;

	protected TextureAtlas.AtlasRegion atlasRegion;

	/**
	 * Kept in ascending zOrder by add, so paint draws higher zOrder later (on top) and
	 * onTouchEvent reaches it first.
	 */
	protected LinkedList<Component> comps = new LinkedList<Component>();
	/**
	 * Name lookup for direct children; a repeated name replaces the map entry, but both nodes stay
	 * in comps.
	 */
	private HashMap<String, Component> compMap = new HashMap<String, Component>();

	private Object controller;

	private Component parent;

	protected String name;

	protected float zOrder;

	/**
	 * Lower-left corner in layout space (position minus origin), set by read and used as the input
	 * to adjustX/adjustY.
	 */
	protected float realx, realy;

	private boolean hasInit;

	/**
	 * A pressed node is drawn 20% larger and shifted back by half the growth, so it stays centred.
	 */
	public static final float pressScale = 0.2f;

	private boolean pressing;

	protected boolean visible = true;

	protected boolean touchAble = true;

	protected float alpha = 1;

	protected float anchorPointX;
	protected float anchorPointY;

	protected String atlasDir;

	protected boolean adjustScale = false;
	/**
	 * When true, setAdjustScale returns at once for this node, which also shields its subtree.
	 */
	protected boolean noAdjustScale = false;

	Color bgColor = null;
	Color color = null;

	protected UITouchListener uITouchListener;

	/**
	 * Parsed exports shared across all loads, keyed by the file name alone, so each name is parsed
	 * once.
	 */
	protected static HashMap<String, CCExport> exports = new HashMap<String, CCExport>();

	protected CCOption values;

	protected String dir;

	public Component() {
	}

	/**
	 * Button and TextButton both yield CCButton; any other unlisted class name throws.
	 */
	public static Component genComponent(String classname) {
		if (classname.equals("Panel")) {
			return new CCPanel();
		} else if (classname.equals("Button") || classname.equals("TextButton")) {
			return new CCButton();
		} else if (classname.equals("ImageView")) {
			return new CCImageView();
		} else if (classname.equals("LabelBMFont")) {
			return new CCLabelBMFont();
		} else if (classname.equals("LabelAtlas")) {
			return new CCLabelAtlas();
		} else if (classname.equals("Label")) {
			return new CCLabel();
		} else {
			throw new GdxRuntimeException(classname + "不支持的coco UI");
		}
	}

	public static float getAzoom() {
		// The float cast keeps SW/SH from truncating; for example ajustScale 1.5 with a 4:3 screen
		// gives 1.5 / 1.333 - 1 = 0.125, the extra scale factor draw applies.
		return GameConfig.ajustScale / ((float) GameConfig.SW / GameConfig.SH) - 1;
	}

	public static Component load(FileHandle handle) {
		CCExport exp = exports.get(handle.name());
		if (exp == null) {
			String content = handle.readString("utf-8");
			Json json = new Json();
			json.setIgnoreUnknownFields(true);
			exp = json.fromJson(CCExport.class, content);
			exports.put(handle.name(), exp);
		}
		Component c = genComponent(exp.getWidgetTree().getClassname());
		// Strips the file name, the cocoUIJsonPack folder and one separator; e.g. "ui/json/a.json"
		// with a pack folder of "json" gives length 14 - 6 - 4 - 1 = 3, so dir is "ui/".
		String dir = handle.path().substring(0, handle.path().length() - handle.name().length() - GameConfig.cocoUIJsonPack.length() - 1);
		c.read(dir, exp.getWidgetTree(), c);
		return c;
	}

	/**
	 * Sets the parent, registers the name, lifts zOrder to at least the parent's, then inserts
	 * after the last child whose zOrder is not higher, so equal values keep insertion order:
	 * adding 2 to [0, 2, 5] stops at index 1 and yields [0, 2, new 2, 5].
	 */
	public void add(Component c) {
		c.parent = this;
		if (compMap.containsKey(c.getName())) {
			Log.debug(c.getName() + " has allready exsit!!!");
		}
		compMap.put(c.getName(), c);
		if (c.parent != null && c.zOrder < c.parent.zOrder) {
			c.zOrder = c.parent.zOrder;
		}
		int i;
		for (i = comps.size() - 1; i >= 0; i--) {
			if (c.zOrder >= comps.get(i).zOrder) {
				break;
			}
		}
		comps.add(i + 1, c);
	}

	/**
	 * Reaches only the children present now; read calls this on each child it creates.
	 */
	public void addUITouchListener(UITouchListener l) {
		uITouchListener = l;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).addUITouchListener(l);
		}
	}

	/**
	 * Maps layout x to screen x. With anchor 1 the distance to the right edge is scaled, e.g.
	 * realx 860, w 100, OSW 960, SW 1280 gives 1280 - 0 - 100 = 1180, pinning the right edge.
	 * Otherwise it scales proportionally, or keeps the gap to the parent's anchor point.
	 */
	public float adjustX() {
		float w = width;
		float nw = getWidth();
		float sw = GameConfig.OSW;
		float dw = GameConfig.SW;
		float anchorPointX = getAnchorPointX();
		float reax = realx;
		float ax;
		if (anchorPointX > 0.5f) {
			ax = dw - (sw - (reax + w * anchorPointX)) / sw * dw - nw * anchorPointX;
		} else {
			if (parent != null && !(parent instanceof CCPanel)) {
				float ysw = GameConfig.OSW;
				// np / ysw equals nw / w, which is the zoom, so the layout gap from the parent's
				// anchor point is scaled by zoom and measured from the parent's screen x.
				float np = GameConfig.OSW * nw / w;
				ax = parent.x + (parent.getWidth() * anchorPointX) - (parent.realx + parent.width * anchorPointX - (reax + (w * anchorPointX))) / ysw * np - (nw * anchorPointX);
			} else {
				// Proportional mapping, e.g. anchor 0, realx 100, OSW 960, SW 1280 gives 133.3.
				ax = (reax + w * anchorPointX) / sw * GameConfig.SW - nw * anchorPointX;
			}
		}
		return ax;
	}

	public float adjustY() {
		float w = height;
		float nw = getHeight();
		float sw = GameConfig.OSH;
		float dw = GameConfig.SH;
		float anchorPointY = getAnchorPointY();
		float reay = realy;

		float ay,aX;
		// Anchor 0 is scaled by the width ratio OSW/SW; anchor 1 keeps the gap to the top edge,
		// and anchor 0.5 scales by the height ratio.
		if (anchorPointY == 0) {
			ay = (reay + w * anchorPointY) / GameConfig.OSW * GameConfig.SW - nw * anchorPointY;
		} else if (anchorPointY > 0.5f) {
			sw = GameConfig.OSH;
			dw = GameConfig.SH;
			if (parent != null && !(parent instanceof CCPanel)) {
				aX = width;
				float nX = getWidth();
				float dX = GameConfig.OSW;
				float npX = GameConfig.OSW * nX / aX;
				// As in adjustX, npX / dX equals the zoom, so the gap below the parent's top edge
				// is scaled by zoom.
				ay = parent.y + parent.getHeight() - (parent.realy + parent.height - (reay + w)) / dX * npX - nw;
			} else {
				ay = dw - (sw - (reay + w * anchorPointY)) / sw * dw - nw * anchorPointY;
			}
		} else {
			ay = (reay + w * anchorPointY) / sw * dw - nw * anchorPointY;
		}
		return ay;
	}

	/**
	 * 锚点只能是 0、0.5 或 1，否则抛出异常
	 * 
	 * @param a
	 */
	public void checkAnchorPoint(float a) {
		// Exact float comparison; values must already be set, which read does before calling this.
		if (a != 0 && a != 0.5f && a != 1) {
			throw new GdxRuntimeException(values.getName() + " 锚点不对");
		}
	}

	/**
	 * A hit on any descendant returns true even when this node is hidden or not touchable.
	 */
	public boolean contains(MotionEvent event) {
		Rectangle r = getBounds();
		if (r.contains(event.getX(), event.getY()) && isVisible() && isTouchAble()) {
			return true;
		}
		for (int i = 0; i < comps.size(); i++) {
			if (comps.get(i).contains(event)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * With scaleX 1, zoom 1 and originX 0, pressing gives sx 1.2 and dx = getX() - 0.1 * width, so
	 * the image grows 20% and moves left by half the growth.
	 */
	public void draw(TextureAtlas.AtlasRegion atlasRegion) {
		float sx = scaleX;
		float sy = scaleY;
		if (isPressing()) {
			sx = sx * (1 + pressScale);
			sy = sy * (1 + pressScale);
		}
		if (isAdjustScale()) {
			sx = sx * (1 + getAzoom());
			sy = sy * (1 + getAzoom());
		}
		float originX = getOriginX();
		float originY = getOriginY();
		// With zoom 1 and scale 1 both correction terms are zero and dx is just getX().
		float dx = getX() - (1 - zoom) * originX + (sx - 1) * originX * zoom;
		float dy = getY() - (1 - zoom) * originY + (sy - 1) * originY * zoom;
		if (isPressing()) {
			dx = dx - getWidth() * (pressScale / 2);
			dy = dy - getHeight() * (pressScale / 2);
		}
		if (isAdjustScale()) {
			dx = dx - getWidth() * (getAzoom() / 2);
			dy = dy - getHeight() * (getAzoom() / 2);
		}

		if (color != null) {
			DrawUtil.setColor(color.r, color.g, color.b, getAlpha());
		} else {
			DrawUtil.setColor(1, 1, 1, getAlpha());
		}

		DrawUtil.draw(atlasRegion, dx, dy, originX, originY, sx * zoom, sy * zoom, rotation, flipX, flipY);
	}

	public float getAlpha() {
		return alpha;
	}

	public float getAnchorPointX() {
		return anchorPointX;
	}

	public float getAnchorPointY() {
		return anchorPointY;
	}

	/**
	 * Subclasses return their image path; null means the node adds no atlas.
	 */
	protected String getAtlas() {
		return null;
	}

	protected void getAtlasList(HashSet<String> list) {
		String atlas = getAtlas();
		// Paths containing "GUI/" are skipped; others keep only their folder, so "hero/btn.png"
		// adds "hero", and the set removes duplicates.
		if (atlas != null && atlas.indexOf("GUI/") < 0) {
			atlas = atlas.substring(0, atlas.lastIndexOf("/"));
			list.add(atlas);
		}
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).getAtlasList(list);
		}
	}

	public TextureAtlas.AtlasRegion getAtlasRegion() {
		return atlasRegion;
	}

	public Color getBgColor() {
		return bgColor;
	}

	/**
	 * A new rectangle on each call, in screen space with world offset and zoom applied.
	 */
	public Rectangle getBounds() {
		Rectangle r = new Rectangle(getX(), getY(), getWidth(), getHeight());
		return r;
	}

	public LinkedList<Component> getChildrens() {
		return comps;
	}

	/**
	 * Checks direct children by name first, then searches each child's subtree depth-first in list
	 * order; returns null when nothing matches.
	 */
	public Component getComponent(String name) {
		Component c = compMap.get(name);
		if (c == null) {
			for (int i = 0; i < comps.size(); i++) {
				c = comps.get(i).getComponent(name);
				if (c != null) {
					return c;
				}
			}
		}
		return c;
	}

	public Object getController() {
		return controller;
	}

	public float getHeight() {
		return height * zoom;
	}

	public LinkedList<Component> getLink() {
		return comps;
	}

	public HashMap<String, Component> getMap() {
		return compMap;
	}

	public String getName() {
		return name;
	}

	public float getOriginX() {
		return originX;
	}

	public float getOriginY() {
		return originY;
	}

	public float getRotation() {
		return rotation;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getWidth() {
		return width * zoom;
	}

	public float getWorldX() {
		return worldX;
	}

	public float getWorldY() {
		return worldY;
	}

	public float getX() {
		return worldX + x;
	}

	public float getY() {
		return worldY + y;
	}

	public float getZoom() {
		return zoom;
	}

	public UITouchListener getuITouchListener() {
		return uITouchListener;
	}

	public float getzOrder() {
		return zOrder;
	}

	/**
	 * reset runs once per node, and children are reset after their parent.
	 */
	public void init() {
		if (hasInit) {
			return;
		}
		hasInit = true;
		reset();
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).init();
		}
	}

	public boolean isAdjustScale() {
		return adjustScale;
	}

	public boolean isFlipX() {
		return flipX;
	}

	public boolean isFlipY() {
		return flipY;
	}

	public boolean isPressing() {
		return pressing;
	}

	public boolean isTouchAble() {
		return touchAble;
	}

	/**
	 * True only when this node and every ancestor are visible; the parent chain is walked on each
	 * call.
	 */
	public boolean isVisible() {
		boolean parentVis = true;
		if (parent != null) {
			parentVis = parent.isVisible();
		}
		if (parentVis) {
			return visible;
		}
		return parentVis;
	}

	public void loadAllTextureAtlas(boolean wait) {
		HashSet<String> list = new HashSet<String>();
		getAtlasList(list);
		Iterator<String> iter = list.iterator();
		String atlas;
		while (iter.hasNext()) {
			atlas = iter.next();
			// Builds dir + "cocoUI\" + folder + "Texture.atlas", then turns backslashes into
			// forward slashes.
			atlas = dir + atlasDir + "\\" + atlas;
			ResourceManager.addTextureAtlas((atlas + "Texture.atlas").replaceAll("\\\\", "/"));
			// When waiting, the loader is polled with 1 ms sleeps until update returns true before
			// the next atlas is queued; an interrupt is printed and polling goes on.
			if (wait) {
				while (!ResourceManager.update()) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 派发事件
	 * 
	 * @param event
	 */
	public void onTouchEvent(MotionEvent event) {
		for (int i = comps.size() - 1; i >= 0; i--) {
			comps.get(i).onTouchEvent(event);
		}
	}

	/**
	 * 先画父控件，再画子控件
	 */
	public void paint() {
		if (!isVisible()) {
			return;
		}
		Rectangle r = getBounds();
		// A node wholly off-screen skips its own drawing, but its children are still visited and
		// cull themselves.
		boolean isOB = r.x + r.width < 0 || r.x > GameConfig.SW || r.y + r.height < 0 || r.y > GameConfig.SH;
		if (!isOB && bgColor != null) {
			// The background is 2 px taller on each side than the bounds.
			DrawUtil.drawRect(getX(), getY() - 2, getWidth(), getHeight() + 4, bgColor, ShapeRenderer.ShapeType.Filled);
		}
		if (atlasRegion != null && !isOB) {
			draw(atlasRegion);
		}
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).paint();
		}
		if (GameConfig.SHOW_COCOUI_BOUNDING && !isOB) {
			// A debug outline inset by 1 px inside the bounds.
			DrawUtil.drawRect(r.x + 1, r.y + 1, r.width - 2, r.height - 2, Color.RED, ShapeRenderer.ShapeType.Line);
		}
	}

	public void reSizeAtlasRegion(int width, int height) {
		// atlasRegion must be non-null here.
		atlasRegion.setRegionWidth(width);
		atlasRegion.setRegionHeight(height);
	}

	/**
	 * Order matters: scale before size, size before origin, origin before realx, and realx before
	 * adjustX/adjustY, each step reading the one before.
	 */
	public void read(String dir, CCWidget wi, Component parent) {
		atlasDir = "cocoUI";
		this.dir = dir;
		values = wi.getOptions();

		name = values.getName();

		setVisible(values.isVisible());
		setTouchAble(values.isTouchAble());

		anchorPointX = values.getAnchorPointX();
		anchorPointY = values.getAnchorPointY();
		checkAnchorPoint(getAnchorPointX());
		checkAnchorPoint(getAnchorPointY());
		scaleX = values.getScaleX();
		scaleY = values.getScaleY();
		// Scale accumulates down the tree, so this.parent must be set before read; the child loop
		// below does that.
		if (this.parent != null) {
			scaleX *= this.parent.scaleX;
			scaleY *= this.parent.scaleY;
		}
		width = values.getWidth() * scaleX;
		height = values.getHeight() * scaleY;
		originX = values.getAnchorPointX() * width;
		originY = values.getAnchorPointY() * height;
		zOrder = values.getZOrder();
		rotation = values.getRotation();
		flipX = values.isFlipX();
		flipY = values.isFlipY();

		if (this.parent == null) {
			realx = values.getX() - originX;
			realy = values.getY() - originY;
		} else {
			realx = this.parent.originX - (originX - values.getX() * this.parent.scaleX) + this.parent.realx;
			realy = this.parent.originY - (originY - values.getY() * this.parent.scaleY) + this.parent.realy;
		}

		x = adjustX();
		y = adjustY();
		Component c;

		if (this instanceof CCLabelBMFont) {
			((CCLabelBMFont) this).setText(LangUtil.getLangString(values.getText()));
			((CCLabelBMFont) this).setSize(values.getFontSize());
			((CCLabelBMFont) this).setArgb((values.getColorR() << 16) + 0xff000000 + (values.getColorG() << 8) + values.getColorB());
			((CCLabelBMFont) this).setTextBoxFroCocoUI();
		} else if (this instanceof CCLabel) {
			((CCLabel) this).setText(LangUtil.getLangString(values.getText()));
			((CCLabel) this).setSize(values.getFontSize());
			((CCLabel) this).setArgb((values.getColorR() << 16) + 0xff000000 + (values.getColorG() << 8) + values.getColorB());
			((CCLabel) this).setTextBoxFroCocoUI();
		}

		for (int i = 0; i < wi.getChildren().size(); i++) {
			CCWidget cChildrenWidget = wi.getChildren().get(i);
			c = Component.genComponent(cChildrenWidget.getClassname());
			// The parent is linked before read so scale and position inheritance work; add relinks
			// it and sorts by zOrder.
			c.parent = this;
			c.read(dir, cChildrenWidget, parent);
			c.addUITouchListener(uITouchListener);
			add(c);
		}
	}

	public void reset() {
	};

	public void setAdjustScale(boolean adjustScale) {
		// Returns before propagating, so children keep their own flag.
		if (!GameConfig.usePadAjust || noAdjustScale) {
			return;
		}
		this.adjustScale = adjustScale;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setAdjustScale(adjustScale);
		}
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	/**
	 * 子控件跟着父控件一起透明
	 * 
	 * @param alpha
	 */
	public void setAlphaAndAllChildren(float alpha) {
		this.alpha = alpha;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setAlphaAndAllChildren(alpha);
		}
	}

	public void setBgColor(Color color) {
		this.bgColor = color;
	}

	public void setChildrens(LinkedList<Component> comps) {
		// compMap is left as it was.
		this.comps = comps;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void setController(Object controller) {
		this.controller = controller;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setController(controller);
		}
	}

	public void setFlipX(boolean flip) {
		flipX = flip;
	}

	public void setFlipY(boolean flip) {
		flipY = flip;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNoAdjustScale(boolean noAdjustScale) {
		this.noAdjustScale = noAdjustScale;
	}

	public void setOriginX(float originX) {
		this.originX = originX;
	}

	public void setOriginY(float originY) {
		this.originY = originY;
	}

	/**
	 * 压下状态的时候子节点也同样显示压下状态
	 * 
	 * @param pressing
	 */
	public void setPressing(boolean pressing) {
		this.pressing = pressing;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setPressing(pressing);
		}
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setScaleX(float scaleX) {
		// Rescales width by the new/old ratio: width 100 at scale 1 set to 2 gives 200; a current
		// scale of 0 makes the ratio non-finite.
		width = width * (scaleX / this.scaleX);
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		height = height * (scaleY / this.scaleY);
		this.scaleY = scaleY;
	}

	public void setTouchAble(boolean touchAble) {
		this.touchAble = touchAble;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setWorldXY(float wx, float wy) {
		this.worldX = wx;
		this.worldY = wy;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setWorldXY(wx, wy);
		}
	}

	public void setX(float x) {
		this.x = x;
	}

	/**
	 * Gives every node in the subtree the same x and y, children first.
	 */
	public void setXYWithChilds(float wx, float wy) {
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setXYWithChilds(wx, wy);
		}
		this.x = wx;
		this.y = wy;
	}

	public void setXYWithChilds(float nx, float ny, float ox, float oy) {
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setXYWithChilds(nx, ny, ox, oy);
		}
		// Moves by the delta nx - ox, e.g. x 30, ox 10, nx 50 gives 70.
		this.x = nx + this.x - ox;
		this.y = ny + this.y - oy;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public void setzOrder(float zOrder) {
		this.zOrder = zOrder;
	}

	public void unLoadAllTextureAtlas() {
		HashSet<String> list = new HashSet<String>();
		getAtlasList(list);
		Iterator<String> iter = list.iterator();
		String atlas;
		while (iter.hasNext()) {
			atlas = iter.next();
			// Uses the same path rule as loadAllTextureAtlas so the same keys are unloaded.
			atlas = dir + atlasDir + "\\" + atlas;
			ResourceManager.unload((atlas + "Texture.atlas").replaceAll("\\\\", "/"));
		}
	}

	public void update() {
		if (!isVisible()) {
			return;
		}
		Rectangle r = getBounds();
		// Only horizontal culling here; children are still updated.
		boolean isOB = r.x + r.width < 0 || r.x > GameConfig.SW;
		if (!isOB) {
			updateUI();
		}
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).update();
		}
	}

	protected void updateUI() {
	};

}
