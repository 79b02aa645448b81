/*
 * Wraps one Spine skeleton with its animation state on track 0, built by init from the data that
 * SpineData caches; init must run before any other instance method. Each frame, update temporarily
 * rewrites the root bone's setup data, poses and transforms the skeleton, then restores that data
 * from the snapshot init took. draw renders with one static renderer. Collision rectangles come
 * from bounding-box attachments in the slots "box", "cool" and "atkbox".
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.fentera.GameEngine.GameConfig;

public class SpineUtil {
	private static final SkeletonRenderer renderer = new SkeletonRenderer();
	private SkeletonData skeletonData;
	private Skeleton skeleton; // 实例运算
	private AnimationState state; // 外层动作控制(切换)
	private SkeletonBounds bounds;
	private Bone root;
	private BoneData saveRootData;
	/**
	 * Kept so the current action's name is still known after track 0 has emptied.
	 */
	private String lastActionName = "";

	public static float calDir(float x1, float y1, float x2, float y2) {
		float delX = x2 - x1;
		float delY = y2 - y1;

		double dir;
		// atan gives -90..90; the quadrant fixes below map the result to 0..360. Example: delta
		// (-1, 1) gives -45 + 180 = 135. Radians are converted to degrees by dividing by pi.
		// delX 0 gives 90 or 270; both deltas 0 give NaN.
		dir = Math.atan(delY / delX) / Math.PI * 180;
		if (delY >= 0 && delX >= 0) {
			// 第1象限
		} else if (delX < 0 && delY >= 0) {
			// 第2象限
			dir += 180;
		} else if (delX < 0 && delY < 0) {
			// 第3象限
			dir += 180;
		} else if (delX >= 0 && delY < 0) {
			// 第4象限
			dir += 360;
		}

		return (float) dir;
	}

	/**
	 * Of the three corners after the first, the one whose squared distance is neither the smallest
	 * nor the largest gives the direction, which for a rectangle is its longer edge. Example:
	 * (0,0),(4,0),(4,2),(0,2) gives distances 16, 20 and 4; neither middle test matches, so corner
	 * (4,0) is used and the result is 0. Ties fall through to the second corner.
	 */
	public static float calDir(float[] rectPoints) {
		// 判断距离
		float x = rectPoints[0];
		float y = rectPoints[1];
		float dis1 = (rectPoints[2] - x) * (rectPoints[2] - x) + (rectPoints[3] - y) * (rectPoints[3] - y);
		float dis2 = (rectPoints[4] - x) * (rectPoints[4] - x) + (rectPoints[5] - y) * (rectPoints[5] - y);
		float dis3 = (rectPoints[6] - x) * (rectPoints[6] - x) + (rectPoints[7] - y) * (rectPoints[7] - y);
		if (dis2 < dis1 && dis2 > dis3 || dis2 > dis1 && dis2 < dis3) {
			return calDir(x, y, rectPoints[4], rectPoints[5]);
		}
		if (dis3 < dis1 && dis3 > dis2 || dis3 > dis1 && dis3 < dis2) {
			return calDir(x, y, rectPoints[6], rectPoints[7]);
		}
		return calDir(x, y, rectPoints[2], rectPoints[3]);
	}

	public static void resize(int width, int height) {
		DrawUtil.batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
	}

	/**
	 * Queues the animation to start once the current one on track 0 ends, with no extra delay.
	 */
	public void addAction(String triggerName, boolean isLoop) {
		state.addAnimation(0, triggerName, isLoop, 0); // 骨架动作實例 框架0
		lastActionName = triggerName;
	}

	/**
	 * Debug outlines are drawn before the skeleton, with the box outline inset by 2.
	 */
	public void draw() {
		if (GameConfig.SHOW_SPINE_BOUNDING) {
			Rectangle r = getCollisionRect();
			if (r != null)
				DrawUtil.drawRect(r.x + 2, r.y + 2, r.width - 2, r.height - 2, Color.GREEN, ShapeRenderer.ShapeType.Line);
			Polygon p = getAtkCollisonRect();
			if (p != null) {
				DrawUtil.polygon(p, Color.GREEN);
			}
		}
		renderer.draw(DrawUtil.batch, skeleton);
	}

	/**
	 * Rotated four-corner shape of the "atkbox" slot in world space. The world vertex array holds
	 * five floats per corner, so corner k has its x at index 5k and its y at index 5k+1.
	 */
	public Polygon getAtkCollisonRect() {
		Slot slot = skeleton.findSlot("atkbox");
		if (slot == null)
			return null;
		Rectangle r = getLocalCollisionRect("atkbox");
		if (r == null)
			return null;

		RegionAttachment ra = new RegionAttachment("atkbox");
		ra.setX(r.x + r.width / 2);
		ra.setY(r.y + r.height / 2);
		ra.setWidth(r.width);
		ra.setHeight(r.height);
		ra.updateOffset();
		ra.updateWorldVertices(slot, false);
		float[] rP = ra.getWorldVertices();
		float[] points = new float[8];
		points[0] = rP[0]; // x
		points[1] = rP[1]; // y
		points[2] = rP[5]; // x1
		points[3] = rP[6]; // y1
		points[4] = rP[10]; // x2
		points[5] = rP[11]; // y2
		points[6] = rP[15]; // x3
		points[7] = rP[16]; // y3

		Polygon p = new Polygon(points);
		return p;
	}

	public Rectangle getCollisionRect() {
		return getRect("box");
	}

	public Rectangle getCoolRect() {
		Rectangle r = getRect("cool");
		return r == null ? getCollisionRect() : r;
	}

	public String getCurrentActionName() {
		String s = "";
		if (state.getCurrent(0) == null) {
			s = lastActionName;
		} else {
			s = state.getCurrent(0).getAnimation().getName();
		}
		return s;
	}

	/**
	 * The slot's attachment must be a bounding box. Its vertices alternate x and y in local space,
	 * and their extremes give the box: (0,0),(10,0),(10,5),(0,5) gives x 0, y 0, width 10, height
	 * 5.
	 */
	public Rectangle getLocalCollisionRect(String name) {
		Slot slot = skeleton.findSlot(name);
		if (slot == null)
			return null;
		BoundingBoxAttachment attachment = (BoundingBoxAttachment) slot.getAttachment();
		float[] rv = attachment.getVertices();
		float minX = rv[0];
		float minY = rv[1];
		float maxX = rv[0];
		float maxY = rv[1];
		for (int i = 2; i < rv.length; i += 2) {
			if (rv[i] < minX)
				minX = rv[i];
			if (rv[i] > maxX)
				maxX = rv[i];
		}
		for (int j = 3; j < rv.length; j += 2) {
			if (rv[j] < minY)
				minY = rv[j];
			if (rv[j] > maxY)
				maxY = rv[j];
		}
		Rectangle r = new Rectangle(minX, minY, maxX - minX, maxY - minY);
		return r;
	}

	/**
	 * Track time divided by the animation end, with 1 when no track plays. Time 0.5 on a 2-second
	 * animation gives 0.25.
	 */
	public float getPercentage() {
		float percentage = 1;
		AnimationState.TrackEntry te = state.getCurrent(0);
		if (te != null) {
			percentage = te.getTrackTime() / te.getAnimationEnd();
		}
		return percentage;
	}

	/**
	 * A region centred on the local box and the same size is moved to world space by the slot's
	 * bone. The axis-aligned bounds of its corners are returned, so a bone rotated 90 degrees
	 * swaps width and height.
	 */
	public Rectangle getRect(String name) {
		Slot slot = skeleton.findSlot(name);
		if (slot == null)
			return null;
		Rectangle r = getLocalCollisionRect(name);
		if (r == null)
			return null;
		RegionAttachment ra = new RegionAttachment(name);
		ra.setX(r.x + r.width / 2);
		ra.setY(r.y + r.height / 2);
		ra.setWidth(r.width);
		ra.setHeight(r.height);
		ra.updateOffset();
		ra.updateWorldVertices(slot, false);
		float[] rv = ra.getWorldVertices();

		float minX = rv[0];
		float minY = rv[1];
		float maxX = rv[0];
		float maxY = rv[1];
		for (int i = 5; i < rv.length; i += 5) {
			if (rv[i] < minX)
				minX = rv[i];
			if (rv[i] > maxX)
				maxX = rv[i];
		}
		for (int j = 6; j < rv.length; j += 5) {
			if (rv[j] < minY)
				minY = rv[j];
			if (rv[j] > maxY)
				maxY = rv[j];
		}
		Rectangle r1 = new Rectangle(minX, minY, maxX - minX, maxY - minY);
		return r1;
	}

	/**
	 * The bounds object is created once and refreshed on every call, with AABB computation on.
	 */
	public SkeletonBounds getSkeletonBounds() {
		if (bounds == null)
			bounds = new SkeletonBounds();
		bounds.update(skeleton, true);
		return bounds;
	}

	public SkeletonData getSkeletonData() {
		return skeletonData;
	}

	public AnimationState getState() {
		return state;
	}

	/**
	 * A null animationName picks the first animation in the data. The root's setup data is copied
	 * without a parent so update can restore it.
	 */
	public void init(String jsonName, String animationName) {
		skeletonData = SpineData.getData(jsonName);
		skeleton = new Skeleton(skeletonData); // 骨架
		root = skeleton.getRootBone();
		AnimationStateData animationStateData = new AnimationStateData(skeletonData); // 动作态数据
		state = new AnimationState(animationStateData); // 轨迹状态表實例

		if (animationName == null)
			animationName = skeletonData.getAnimations().get(0).getName(); // 初始动作
		state.setAnimation(0, animationName, true); // 骨架动作實例 框架0,循环播放
		saveRootData = new BoneData(root.getData(), null);
	}

	/**
	 * Entries that are complete are skipped along the queue, so the result is true when track 0 is
	 * empty or every entry is complete.
	 */
	public boolean isComplete() {
		AnimationState.TrackEntry track = state.getCurrent(0);
		while (track != null) {
			if (track.isComplete()) {
				track = track.getNext();
			} else {
				break;
			}
		}
		if (track == null)
			return true;
		return track.isComplete();
	}

	/**
	 * Resetting to the setup pose first keeps bones keyed by the previous animation from holding
	 * their last values.
	 */
	public boolean setAction(String actionName, boolean loop, AnimationState.AnimationStateAdapter listener) {
		skeleton.setToSetupPose();
		if (listener == null) {
			state.setAnimation(0, actionName, loop); // 骨架动作實例 框架0 actionName
		} else
			state.setAnimation(0, actionName, loop).setListener(listener); // 骨架动作實例 框架0,设置回调
		lastActionName = actionName;
		return true;
	}

	public void setSkeletonData(SkeletonData skeletonData) {
		this.skeletonData = skeletonData;
	}

	public void setSkin(String skinName) {
		skeleton.setSkin(skinName);
		skeleton.setToSetupPose();
	}

	/**
	 * The root's BoneData belongs to SkeletonData shared by every instance built from the same
	 * file, so the changes below must be undone before returning. Flipping negates the saved
	 * offset rather than the current one, so repeated calls give the same result.
	 */
	public void update(float x, float y, float sx, float sy, float rotation, boolean flipX, boolean flipY, Color color) {
		if (flipX)
			root.getData().setX(-saveRootData.getX()); // 在水平翻转时,让背景箭头反方向时,这样就不用在编辑器里再压个骨骼了;
		if (flipY)
			root.getData().setY(-saveRootData.getY()); // 在垂直翻转时,让背景箭头反方向时,这样就不用在编辑器里再压个骨骼了;
		root.getData().setScaleX(sx);
		root.getData().setScaleY(sy);
		root.getData().setRotation(rotation);
		root.setToSetupPose();

		// 把AnimationState的状态轨迹放到Skeleton上生成结果值
		// 好了以后Skeleton就一直保持这个状态
		// 然后updateWorldTransform根据这个状态刷新世界矩阵
		state.update(Gdx.graphics.getDeltaTime()); // 设置帧序动作時间间隔
		state.apply(skeleton); // 动作應用在骨骼上

		skeleton.setX(x);
		skeleton.setY(y);

		skeleton.setFlipX(flipX); // 左右翻转
		skeleton.setFlipY(flipY); // 上下翻转
		skeleton.updateWorldTransform(); // 更新坐标轴
		skeleton.update(Gdx.graphics.getDeltaTime());// 更新面片的顶点坐标
		if (color != null)
			skeleton.getColor().set(color);

		// 还原根骨骼数据
		root.getData().setX(saveRootData.getX());
		root.getData().setY(saveRootData.getY());
		root.getData().setScaleX(saveRootData.getScaleX());
		root.getData().setScaleY(saveRootData.getScaleY());
		root.getData().setRotation(saveRootData.getRotation());
		root.setToSetupPose();
	}
}
