package com.fentera.game;

/**
 * A money burst (chest, jar reward): every baotimeMax seconds it drops diaobaolv at a random point
 * of the w x h area around x, y; the last of its baonum bursts also rolls diaobaolv2 and dropItems.
 */
public class GameBaoQian {
	public boolean youxiao;
	public int[] diaobaolv, diaobaolv2;
	public int[][] dropItems;
	public int baonum;
	public float baotime, baotimeMax, x, y;
	public int w, h;

	public void update(float dt, GameBegin g) {
		if (!youxiao)
			return;
		baotime += dt;
		if (baotime < baotimeMax)
			return;
		baotime = 0;
		float px = x + Library2.throwDice(-w / 2, w / 2), py = y + Library2.throwDice(-h / 2, h / 2);
		g.Emenydiaoluo(diaobaolv, null, px, py);
		if (--baonum <= 0) {
			g.Emenydiaoluo(diaobaolv2, dropItems, px, py);
			youxiao = false;
		}
	}
}
