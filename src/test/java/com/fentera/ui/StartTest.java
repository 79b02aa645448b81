package com.fentera.ui;

import static com.fentera.GdxTestSupport.click;
import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.start;
import static com.fentera.GdxTestSupport.waitFor;
import static com.fentera.GdxTestSupport.waitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentera.GameEngine.GameManager;
import com.fentera.resource.SpineDef;

import org.junit.Test;

public class StartTest {
	@Test
	public void firstStartLeadsThroughIntroWhatsNewAndSignInToTheWorldSelect() throws Exception {
		start();
		final UI_Title title = waitTop(UI_Title.class);
		waitFor(() -> !title.spine.getCurrentActionName().equals(SpineDef.cover_event1), 600);
		int coins = GameData.getmoney();
		click(240, 400);
		waitTop(UI_updateInfo2.class);
		assertTrue(!GameData.startingMovie);
		clickWidget("button_close00");
		waitTop(UI_MRjiangli7.class);
		clickWidget(UIStr.json_dailyprize_button_get);
		waitTop(UI_showReward7.class);
		click(240, 400);
		waitTop(UI_xuanguan_da.class);
		assertEquals(2, GameManager.modules.size());
		assertEquals(1, GameData.daymun7);
		assertEquals(coins + GameData.dayReward7[0][0][1], GameData.getmoney());
	}
}
