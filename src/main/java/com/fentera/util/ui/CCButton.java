/*
 * Implements a touchable button component that draws either a Spine animation or a texture region,
 * then its optional centred label. While pressed the drawing scales up by 1.2 and is offset so it
 * grows about the same anchor. On wide screens an extra zoom can also apply. onTouchEvent turns
 * down, up and move events into the pressing state, forwards them to the UI touch listener,
 * consumes events the button handles and plays the click sound on release. The static touchAbles
 * set acts as a global filter: while it has any names, only buttons with those names react.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineUtil;

import java.util.HashSet;

public class CCButton extends Component {
	/**
	 * Lets one button opt out of the wide-screen scale adjustment applied in draw and updateUI.
	 */
	private boolean padAjust = true;
	private CCLabel label;
	private SpineUtil spine;
	private boolean useOutSideEffect = false;
	private MotionEvent downEvent;
	private String sound = GameConfig.defalutButtonClickSound;
	/**
	 * Shared by every CCButton; when empty, all buttons accept touches.
	 */
	private static HashSet<String> touchAbles = new HashSet<String>();

	public CCButton(String name, float width, float height) {
		this.name = name;
		this.width = width;
		this.height = height;
		this.originX = this.width / 2.0f;
		this.originY = this.height / 2.0f;
	}

	public CCButton() {
	}

	public String getAtlas() {
		// Assumes values is set; returns the normal-state image path, or null when there is none.
		if (values.getNormalData() != null)
			return values.getNormalData().getPath();
		return null;
	}

	public CCButton(String name, TextureAtlas.AtlasRegion atlasRegion) {
		this.name = name;
		this.width = atlasRegion.getRegionWidth();
		this.height = atlasRegion.getRegionHeight();
		this.originX = this.width / 2.0f;
		this.originY = this.height / 2.0f;
		this.atlasRegion = atlasRegion;
	}

	@Override
	public void reset() {
		if (values != null) {
			// Paths containing "GUI/" are skipped, so atlasRegion stays as already set; other
			// paths are looked up under dir + atlasDir.
			if (values.getNormalData() != null
					&& values.getNormalData().getPath().indexOf("GUI/") < 0) {
				String path = values.getNormalData().getPath();
				atlasRegion = ResourceManager.getAtlasRegion(this.dir
						+ this.atlasDir + "/" + path);
			}
			if (values.getClassname().equals("TextButton")) {
				CCLabelBMFont tt = new CCLabelBMFont(this.name + "_Text",
						values.getText());
				// Centres the text on the button: a 100-wide button with a 40-wide label puts the
				// label at getX() + 30.
				tt.setX(getX() + (getWidth() - tt.getWidth()) / 2);
				tt.setY(getY() + (getHeight() - tt.getHeight()) / 2);
				this.label = tt;
			}
		}
	}

	@Override
	public void draw(TextureAtlas.AtlasRegion atlasRegion2) {
		// With a spine set, atlasRegion2 is ignored and the spine's position comes from updateUI.
		if (spine != null) {
			spine.draw();
			return;
		} else {
			float scaleX = this.scaleX;
			float scaleY = this.scaleY;
			if (isPressing()) {
				scaleX = scaleX * 1.2f;
				scaleY = scaleY * 1.2f;
			}
			// When the screen aspect ratio SW/SH exceeds checkPadScale, adjustment is switched on;
			// nothing in this class switches it off again.
			if (GameConfig.usePadAjust && padAjust
					&& ((float) GameConfig.SW / GameConfig.SH > GameConfig.checkPadScale)) {
				setAdjustScale(true);
			}

			boolean ajust = isAdjustScale();
			float azoom = getAzoom();
			if (ajust) {
				scaleX *= azoom + 1;
				scaleY *= azoom + 1;
			}
			float originX = getOriginX();
			float originY = getOriginY();

			// With zoom 1, originX 50 and a pressed scale of 1.2, this adds (1.2 - 1) * 50 = 10,
			// and the press offset below subtracts 100 * 0.1 = 10, so x ends at getX().
			float x = getX() - (1 - this.zoom) * originX
					+ (scaleX - 1) * originX * this.zoom;
			float y = getY() - (1 - this.zoom) * originY
					+ (scaleY - 1) * originY * this.zoom;
			if (isPressing()) {
				x -= getWidth() * 0.1f;
				y -= getHeight() * 0.1f;
			}
			if (ajust) {
				// With azoom 0.2 and width 100, the scale grows by a factor of 1.2 and x moves
				// back by 10, half of the extra width.
				x -= getWidth() * azoom / 2;
				y -= getHeight() * azoom / 2;
			}
			DrawUtil.setColor(1.0f, 1.0f, 1.0f, getAlpha());
			DrawUtil.draw(atlasRegion2, x, y, originX, originY, scaleX
					* this.zoom, scaleY * this.zoom, this.rotation, this.flipX,
					this.flipY);
		}
	}

	public boolean isTouchAble() {
		return touchAble;
	}

	@Override
	public void onTouchEvent(MotionEvent evt) {
		super.onTouchEvent(evt);
		// Hidden, untouchable and non-whitelisted buttons ignore the event after the base class
		// has seen it.
		if (!isVisible() || !isTouchAble() || !checkAllTouchAble()) {
			return;
		}
		if (uITouchListener != null) {
			// Only events inside the bounds that no other component has consumed reach the
			// listener here.
			if (contains(evt) && !evt.isUsed()) {
				uITouchListener.onUITouchEvent(this, evt);
				// 0: down, 1: up, 2: move
				if (evt.getAction() == 0) {
					setPressing(true);
					downEvent = evt;
					if (isPressing())
						evt.setUsed(true);
				} else if (evt.getAction() == 1) {
					if (isPressing())
						evt.setUsed(true);
					setPressing(false);
					downEvent = null;
					// Plays on any release inside the bounds, whether or not the matching down
					// landed on this button.
					AudioUtil.PlaySound(this.sound);
				} else if (evt.getAction() == 2) {
					if (isPressing())
						evt.setUsed(true);
				}
			} else if (evt.getAction() == 1) {
				// A release outside still clears pressing, so dragging off the button cancels the
				// pressed look.
				if (isPressing() && contains(evt))
					evt.setUsed(true);
				setPressing(false);
				// Only when enabled does the listener also see releases and moves outside the
				// bounds, for example to track a drag.
				if (useOutSideEffect)
					uITouchListener.onUITouchEvent(this, evt);
				downEvent = null;
			} else if (evt.getAction() == 2) {
				if (isPressing() && contains(evt))
					evt.setUsed(true);
				if (useOutSideEffect)
					uITouchListener.onUITouchEvent(this, evt);
			}
		}
	}

	public void paint() {
		// Skipping invisible buttons here also hides the label, which is painted after the button
		// so it sits on top.
		if (!isVisible())
			return;
		super.paint();
		if (label != null)
			label.paint();
	}

	public void replaceAtlasRegion(TextureAtlas.AtlasRegion tmpTexRegion) {
		this.atlasRegion = tmpTexRegion;
	}

	@Override
	protected void updateUI() {
		// Spine buttons are positioned here each update rather than in draw; other buttons do
		// nothing.
		if (spine != null) {
			float sx = this.scaleX;
			float sy = this.scaleY;
			float x = 0;
			float y = 0;
			float ox = this.getWidth() / 2.0f;
			if (isPressing()) {
				sx = sx * 1.2f;
				sy = sy * 1.2f;
			}
			if (GameConfig.usePadAjust && padAjust
					&& ((float) GameConfig.SW / GameConfig.SH > GameConfig.checkPadScale)) {
				setAdjustScale(true);
			}

			boolean ajust = isAdjustScale();
			float azoom = getAzoom();
			if (ajust) {
				sx *= azoom + 1;
				sy *= azoom + 1;
			}
			// Because x and y start at 0, the zoom terms vanish and x and y reduce to getX() and
			// getY().
			x = getX() - (1 - this.zoom) * x + (sx - 1) * x * this.zoom;
			y = getY() - (1 - this.zoom) * y + (sy - 1) * y * this.zoom;
			if (isPressing()) {
				x -= getWidth() * 0.1f;
				y -= getHeight() * 0.1f;
				ox += getWidth() * 0.1f;
			}

			if (ajust) {
				x -= getWidth() * azoom / 2;
				y -= getHeight() * azoom / 2;
				ox += getWidth() * azoom / 2;
			}
			// Pressing moves x back by 0.1 * width and moves ox forward by the same amount, so x +
			// ox stays at getX() + width / 2 while y drops by 0.1 * height.
			spine.update(x + ox, y, sx * this.zoom / GameConfig.f_zoom, sy
					* this.zoom / GameConfig.f_zoom, this.rotation, false,
					false, null);
		}
	}

	public CCLabel getLabel() {
		return label;
	}

	public void setUseOutSideEffect(boolean useOutSideEffect) {
		this.useOutSideEffect = useOutSideEffect;
	}

	public boolean isUseOutSideEffect() {
		return useOutSideEffect;
	}

	public MotionEvent getDownEvent() {
		return downEvent;
	}

	public void setDownEvent(MotionEvent downEvent) {
		this.downEvent = downEvent;
	}

	public void setLabel(CCLabel label) {
		// The label must not be null; it is centred on the button's current position and size.
		this.label = label;
		this.label.setX(getX() + (getWidth() - this.label.getWidth()) / 2);
		this.label.setY(getY() + (getHeight() - this.label.getHeight()) / 2);
	}

	public void setSpine(SpineUtil spine) {
		this.spine = spine;
	}

	public void setPadAjust(boolean padAjust) {
		this.padAjust = padAjust;
	}

	public void setSound(String string) {
		this.sound = string;
	}

	public String getSound() {
		return sound;
	}

	public static void addTouchAble(String name) {
		touchAbles.add(name);
	}

	public static void clearTouchAble() {
		touchAbles.clear();
	}

	public static void removeTouchAble(String name) {
		touchAbles.remove(name);
	}

	public boolean checkAllTouchAble() {
		// After addTouchAble("ok"), only a button named "ok" passes this check until the name is
		// removed or the set is cleared.
		return touchAbles.size() == 0 || touchAbles.contains(name);
	}

	public SpineUtil getSpine() {
		return spine;
	}

	public boolean isPadAjust() {
		return padAjust;
	}
}
