package com.fentera.ui.shop;

import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.frames;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.top;
import static com.fentera.GdxTestSupport.waitFor;
import static com.fentera.ui.shop.ShopSupport.back;
import static com.fentera.ui.shop.ShopSupport.field;
import static com.fentera.ui.shop.ShopSupport.fromMap;
import static com.fentera.ui.shop.ShopSupport.ready;
import static com.fentera.ui.shop.ShopSupport.setMoney;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentera.ui.GameData;
import com.fentera.ui.UI_pet1;
import com.fentera.ui.UI_pet2;
import com.fentera.ui.UI_pet3;
import com.fentera.ui.UI_pet4;
import com.fentera.ui.UI_pet_help;
import com.fentera.util.ui.Component;

import java.util.Arrays;

import org.junit.Test;

public class PetTest {
	private static UI_pet1 pet(final int level, final int exp, final int food) throws Exception {
		return fromMap("wm_pet", UI_pet1.class, () -> {
			GameData.chongwu_level = level;
			GameData.chongwu_exp = exp;
			GameData.chongwu_shiwu = food;
			GameData.chongwu_weishiCD_time = GameData.chongwu_tansuoCD_time = -1;
			Arrays.fill(GameData.chongwu_item, -1);
			setMoney(1000, 20);
		});
	}

	@Test
	public void petIsFedLevelledExploresAndBuysFoodAndTime() throws Exception {
		pet(1, 0, 1);
		clickWidget("button_eat");
		waitFor(() -> GameData.chongwu_level == 2, 600);
		frames(2);
		assertEquals(0, GameData.chongwu_shiwu);
		assertTrue(GameData.chongwu_weishiCD_time > 0);
		assertEquals(29 * 60 * 1000, GameData.chongwu_zhandouCD_max);

		clickWidget("button_addfood");
		ready(UI_pet3.class);
		clickWidget("buy0");
		ready(UI_pet1.class);
		assertEquals(10, GameData.chongwu_shiwu);
		assertEquals(0, GameData.getmoney());
		clickWidget("button_eat");
		assertEquals(10, GameData.chongwu_shiwu);

		clickWidget("button_search");
		ready(UI_pet2.class);
		assertTrue(GameData.chongwu_tansuoCD_time > 0);
		assertEquals(13, GameData.chongwu_shiwu);
		int found = Arrays.stream(GameData.chongwu_item).filter(l -> l == 0).toArray().length;
		assertEquals(1, found);
		back();
		ready(UI_pet1.class);
		clickWidget("button_shuaxin");
		ready(UI_pet4.class);
		clickWidget("button_ok");
		ready(UI_pet1.class);
		assertEquals(-1, GameData.chongwu_tansuoCD_time);
		assertEquals(0, GameData.getgem());

		clickWidget("a1");
		ready(UI_pet2.class);
		back();
		clickWidget("button_help");
		ready(UI_pet_help.class);
	}

	@Test
	public void levelsTakeOneThreeOrFiveFeedsUpToThirty() throws Exception {
		pet(10, 1, 20);
		clickWidget("button_eat");
		waitFor(() -> GameData.chongwu_exp == 2, 600);
		frames(60);
		assertEquals(10, GameData.chongwu_level);
		assertEquals(14, GameData.chongwu_shiwu);

		pet(29, 4, 20);
		clickWidget("button_eat");
		waitFor(() -> GameData.chongwu_level == 30, 600);
		frames(2);
		assertEquals(20 - 15, GameData.chongwu_shiwu);
		assertEquals(60 * 1000, GameData.chongwu_zhandouCD_max);
		final Object screen = top();
		assertFalse(onGl(() -> ((Component) field(screen, "ui")).getComponent("button_eat").isVisible()));
	}
}
