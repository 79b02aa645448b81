package com.fentera.ui.shop;

import static com.fentera.ui.shop.ShopSupport.setItem;
import static com.fentera.ui.shop.ShopSupport.setMoney;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentera.game.Gamefangyuta;
import com.fentera.ui.GameData;
import com.fentera.ui.UI_Shop_daoju;

import org.junit.Test;

/** The rules behind the shop's tabs: prices by level, material needs and tower tiers. */
public class ShopRulesTest {
	@Test
	public void pricesRiseWithTheSquareOfTheNextLevel() {
		UI_Shop_daoju shop = new UI_Shop_daoju(null, UI_Shop_daoju.EQUIP);
		assertArrayEquals(new int[] { 160, 24100, 205, 32125 }, new int[] { shop.getCqLevelupMoney(1),
				shop.getCqLevelupMoney(39), shop.getDgLevelupMoney(1), shop.getDgLevelupMoney(39) });
		assertArrayEquals(new int[] { 5000, 20, 100, 3000 }, new int[] { shop.getPriceOfProp(0), shop.getPriceOfProp(1),
				shop.getPriceOfProp(2), shop.getPriceOfProp(3) });
	}

	@Test
	public void eachTierLevelsUpWithTwoOfItsThreeMaterials() {
		for (int tier = 0; tier < 3; tier++) {
			for (int i = 40; i < 45; i++)
				setItem(i, i >= 40 + tier && i < 43 + tier ? 2 : 0);
			assertTrue(UI_Shop_daoju.isEnoughMaterial(tier));
			setItem(42 + tier, 1);
			assertFalse(UI_Shop_daoju.isEnoughMaterial(tier));
		}
		assertFalse(UI_Shop_daoju.isEnoughMaterial(3));
	}

	@Test
	public void aTierAdvancesOnlyWhenFinishedWithItsSparAndCoins() {
		tower("1", "10", false, 20, 5000);
		assertTrue(UI_Shop_daoju.canAdvance());
		assertTrue(UI_Shop_daoju.isCanlevelup());
		tower("1", "9", true, 20, 5000);
		assertFalse(UI_Shop_daoju.canAdvance());
		tower("2", "15", false, 39, 10000);
		assertFalse(UI_Shop_daoju.canAdvance());
		tower("2", "15", false, 40, 9999);
		assertFalse(UI_Shop_daoju.canAdvance());
		tower("2", "15", false, 40, 10000);
		assertTrue(UI_Shop_daoju.canAdvance());
		tower("3", "30", true, 99, 99999);
		assertFalse(UI_Shop_daoju.canAdvance());
		assertFalse(UI_Shop_daoju.isCanlevelup());
		assertEquals(30 + 10 + 15 + 3, Gamefangyuta.getAP());
	}

	private static void tower(String star, String level, boolean sign, int spar, int coins) {
		GameData.fangyutaLevel1 = star;
		GameData.fangyutaLevel2 = level;
		GameData.sign = sign;
		setItem(45, spar);
		setMoney(coins, 0);
		for (int i = 40; i < 45; i++)
			setItem(i, 0);
	}
}
