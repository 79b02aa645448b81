package com.fentera.ui.start;

import static com.fentera.ui.UI_MRjiangli7.getIntervalDays;
import static org.junit.Assert.assertEquals;

import com.fentera.ui.GameData;

import org.junit.Test;

import java.util.Calendar;

public class RulesTest {
	@Test
	public void vipLevelFollowsThePointThresholdsAndSetsItsPerks() {
		// {points, level}
		for (int[] c : new int[][] { { 0, 0 }, { 19, 0 }, { 20, 1 }, { 199, 2 }, { 200, 3 }, { 1999, 6 }, { 2000, 7 }, { 9999, 7 } }) {
			GameData.vipScore = c[0];
			assertEquals(c[0] + " points", c[1], GameData.getVipLevel());
		}
		GameData.vipScore = 0;
		GameData.addvipScore(500);
		assertEquals("5", GameData.shuaxinjineng_max);
		assertEquals(30, GameData.freeshengji);
		assertEquals(4, GameData.fuhuocishu);
	}

	@Test
	public void aNewDayBeginsAtLocalMidnight() {
		Calendar c = Calendar.getInstance();
		c.set(2024, Calendar.MAY, 10, 23, 0, 0);
		long late = c.getTimeInMillis(), hour = 3600 * 1000L;
		assertEquals(0, getIntervalDays(late, late + hour - 1000));
		assertEquals(1, getIntervalDays(late, late + 2 * hour));
		assertEquals(9, getIntervalDays(late, late + 9 * 24 * hour));
		c.set(2024, Calendar.MAY, 10, 0, 30, 0);
		assertEquals(0, getIntervalDays(c.getTimeInMillis(), c.getTimeInMillis() + 23 * hour));
	}
}
