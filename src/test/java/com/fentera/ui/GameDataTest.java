package com.fentera.ui;

import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.start;
import static com.fentera.GdxTestSupport.waitTop;
import static org.junit.Assert.assertEquals;

import com.fentera.GameEngine.GameManager;

import org.junit.Test;

public class GameDataTest {
	@Test
	public void valuesSurviveASaveAndANewStart() throws Exception {
		start();
		waitTop(UI_Title.class);
		onGl(() -> {
			GameData.addmoney(1234);
			GameData.addItem(45, 7, false, false);
			GameData.GameGuanka[0][0] = 3;
			GameData.chengqiangLevel = "12";
			GameData.player_beibao[1] = new int[] { 0, 1003, 9, 0, 500, 4, 2, -1, -1, -1, -1 };
			GameData.getInstance().save();
			GameData.addmoney(-1234);
			GameData.addItem(45, -7, false, false);
			GameData.GameGuanka[0][0] = 0;
			GameData.chengqiangLevel = "1";
			GameData.player_beibao[1][1] = -1;
			GameManager.ResetToRunModule(new UI_Title());
		});
		waitTop(UI_Title.class);
		onGl(() -> {
			assertEquals(2000 + 1234, GameData.getmoney());
			assertEquals(7, GameData.getItemNum(45));
			assertEquals(3, GameData.GameGuanka[0][0]);
			assertEquals(12, GameData.getchengqiangLevel());
			assertEquals(1003, GameData.player_beibao[1][1]);
			assertEquals(1, GameData.getPlaypinzhi(1));
		});
	}
}
