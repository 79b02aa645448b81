package com.fentera.ui;

import com.fentera.GameEngine.MotionEvent;

/**
 * Shows the sign-in rewards {type, count} of the day just claimed (UI_MRjiangli7 has granted them):
 * 1000 coins, 1001 gems, else an item. Any tap closes it, and the calendar closes after it.
 */
public class UI_showReward7 extends UI_HELP {
	public UI_showReward7(int[][] rewards) {
		super("uijson/dlg_showreward7.json");
		StringBuilder sb = new StringBuilder();
		for (int[] r : rewards) {
			if (sb.length() > 0)
				sb.append('\n');
			if (r[0] == 1000)
				sb.append("+").append(r[1]).append(" coins");
			else if (r[0] == 1001)
				sb.append("+").append(r[1]).append(" gems");
			else
				sb.append("+").append(r[1]).append(" x ").append(UI_package_dialog.getName(r[0]));
		}
		text = sb.toString();
	}

	@Override
	void close() {
		UI_MRjiangli7.backToMRjiangli = true;
		super.close();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (event.getAction() == 1)
			close();
	}
}
