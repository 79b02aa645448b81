package com.fentera.ui.shop;

import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.frames;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.top;
import static com.fentera.ui.shop.ShopSupport.back;
import static com.fentera.ui.shop.ShopSupport.clickOn;
import static com.fentera.ui.shop.ShopSupport.field;
import static com.fentera.ui.shop.ShopSupport.fromMap;
import static com.fentera.ui.shop.ShopSupport.ready;
import static com.fentera.ui.shop.ShopSupport.setItem;
import static com.fentera.ui.shop.ShopSupport.setMoney;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentera.game.Gamefangyuta;
import com.fentera.ui.GameData;
import com.fentera.ui.UI_Shop_daoju;
import com.fentera.ui.UI_accomplete;
import com.fentera.ui.UI_materialDialog;
import com.fentera.ui.UI_noEnoughCion;
import com.fentera.ui.UI_towerDialog;
import com.fentera.util.ui.Component;

import java.util.List;

import org.junit.Test;

public class ShopTest {
	@Test
	public void propsAreBoughtForCoinsOrGemsAndTheCountsSaved() throws Exception {
		final UI_Shop_daoju shop = fromMap("wm_shop", UI_Shop_daoju.class, () -> {
			setMoney(8000, 120);
			for (int i = 0; i < 4; i++)
				setItem(i, 0);
		});
		for (int row = 0; row < 4; row++)
			buy(shop, row);
		assertArrayEquals(new int[] { 0, 0, 1, 1, 1, 1 }, new int[] { GameData.getmoney(), GameData.getgem(),
				GameData.getItemNum(0), GameData.getItemNum(1), GameData.getItemNum(2), GameData.getItemNum(3) });
		buy(shop, 1);
		ready(UI_noEnoughCion.class);
		assertEquals(1, GameData.getItemNum(0));
		onGl(() -> {
			setItem(3, 0);
			GameData.getInstance().load();
		});
		assertEquals(1, GameData.getItemNum(3));
	}

	@SuppressWarnings("unchecked")
	private static void buy(final UI_Shop_daoju shop, final int row) throws Exception {
		clickOn(() -> ((List<Component>) field(shop, "list")).get(row).getComponent("button_propbuy01"));
	}

	@Test
	public void wallAndSlingshotLevelUpForCoinsToFortyAndTheirAchievementsPayOnce() throws Exception {
		fromMap("wm_shop", UI_Shop_daoju.class, () -> {
			setMoney(10000, 0);
			GameData.chengqiangLevel = "5";
			GameData.tangongLevel = "9";
			GameData.Gamechengjiu[0] = 9;
			GameData.chengjiucomplete[0] = new boolean[3];
		});
		clickWidget("shop_button_equ01");
		clickWidget("button_lup01");
		assertEquals("6", GameData.chengqiangLevel);
		assertEquals(10000 - 640, GameData.getmoney());
		clickWidget("button_lup02");
		ready(UI_accomplete.class);
		assertEquals("10", GameData.tangongLevel);
		assertEquals(10000 - 640 - 2125 + 2000, GameData.getmoney());
		back();
		ready(UI_Shop_daoju.class);
		clickWidget("button_lup02");
		assertEquals("11", GameData.tangongLevel);
		assertEquals(10000 - 640 - 2125 + 2000 - 2545, GameData.getmoney());
		assertTrue(top() instanceof UI_Shop_daoju);

		onGl(() -> {
			GameData.chengqiangLevel = "39";
			setMoney(30000, 0);
		});
		clickWidget("button_lup01");
		clickWidget("button_lup01");
		assertEquals("40", GameData.chengqiangLevel);
		assertEquals(30000 - 24100, GameData.getmoney());

		clickWidget("button_lup02_0");
		frames(3);
		assertEquals("11", GameData.tangongLevel);
		assertEquals(0, GameData.getgem());
	}

	@Test
	public void towerLevelsWithMaterialsAdvancesWithSparAndCoinsAndTheBattleUsesIt() throws Exception {
		fromMap("wm_shop", UI_Shop_daoju.class, () -> {
			GameData.fangyutaLevel1 = "1";
			GameData.fangyutaLevel2 = "9";
			GameData.sign = true;
			for (int i = 40; i < 45; i++)
				setItem(i, i < 43 ? 2 : 0);
			setItem(45, 20);
			setMoney(5000, 0);
		});
		clickWidget("shop_button_tower01");
		clickWidget("tlv01_button");
		assertEquals("10", GameData.fangyutaLevel2);
		assertFalse(GameData.sign);
		assertEquals(0, GameData.getItemNum(40) + GameData.getItemNum(41) + GameData.getItemNum(42));
		assertEquals(13, Gamefangyuta.getAP());
		assertTrue(says("tlv01_button", UI_towerDialog.class, "text").toString().contains("top level"));

		clickWidget("tevo01_button");
		assertEquals("2", GameData.fangyutaLevel1);
		assertEquals("1", GameData.fangyutaLevel2);
		assertTrue(GameData.sign);
		assertEquals(0, GameData.getItemNum(45) + GameData.getmoney());
		assertEquals(14, Gamefangyuta.getAP());
		assertTrue(says("tevo01_button", UI_towerDialog.class, "text").toString().contains("spar"));
		assertEquals(41, says("mtbar01m", UI_materialDialog.class, "item"));
	}

	/** Clicks a button that opens a dialog of the given class, closes the dialog and returns one of its fields. */
	private static Object says(String button, Class<? extends com.fentera.GameEngine.Module> dialog, String field) throws Exception {
		clickWidget(button);
		Object value = field(ready(dialog), field);
		back();
		ready(UI_Shop_daoju.class);
		return value;
	}
}
