package com.fentera.ui.shop;

import static com.fentera.GdxTestSupport.click;
import static com.fentera.GdxTestSupport.clickWidget;
import static com.fentera.GdxTestSupport.onGl;
import static com.fentera.GdxTestSupport.top;
import static com.fentera.GdxTestSupport.waitFor;
import static com.fentera.ui.shop.ShopSupport.back;
import static com.fentera.ui.shop.ShopSupport.clickOn;
import static com.fentera.ui.shop.ShopSupport.field;
import static com.fentera.ui.shop.ShopSupport.fromMap;
import static com.fentera.ui.shop.ShopSupport.ready;
import static com.fentera.ui.shop.ShopSupport.setItem;
import static com.fentera.ui.shop.ShopSupport.worldSelect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentera.resource.OtherImageDef;
import com.fentera.ui.GameData;
import com.fentera.ui.UI_EquipMent;
import com.fentera.ui.UI_EquipMent_Player;
import com.fentera.ui.UI_Game_tujian;
import com.fentera.ui.UI_chengjiu;
import com.fentera.ui.UI_illustration;
import com.fentera.ui.UI_package;
import com.fentera.ui.UI_package_dialog;
import com.fentera.ui.Vegetable;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.List;

import org.junit.Test;

public class CollectionTest {
	@Test
	public void bagListsOwnedItemsWithCountsAndShowsAnItemsCard() throws Exception {
		final UI_package bag = fromMap("wm_bag", UI_package.class, () -> {
			for (int i = 4; i < 47; i++)
				setItem(i, 0);
			setItem(41, 3);
			setItem(45, 7);
			setItem(5, 1);
		});
		String shown = onGl(() -> {
			String s = "";
			for (Object cell : (List<?>) field(bag, "packageItemList"))
				s += ((Component) field(cell, "itembg")).getName() + "x" + ((CCLabelAtlas) field(cell, "num")).getNumber() + " ";
			return s;
		});
		assertEquals("bg41x3 bg45x7 bg5x1 ", shown);
		clickOn(() -> (Component) field(((List<?>) field(bag, "packageItemList")).get(1), "itembg"));
		assertEquals(45, field(ready(UI_package_dialog.class), "item"));
	}

	@Test
	public void codexShowsTheVegetablesAndEnemiesMetAndTheirCards() throws Exception {
		worldSelect();
		onGl(() -> {
			GameData.player_vegs[1] = 0;
			GameData.Emeny[3][1] = 1;
		});
		clickWidget("button_illu");
		final UI_illustration codex = ready(UI_illustration.class);
		vegetable(codex, 1);
		assertTrue(top() instanceof UI_illustration);
		vegetable(codex, 0);
		final UI_Game_tujian card = ready(UI_Game_tujian.class);
		waitFor(() -> (Integer) field(card, "index") == 1, 100);
		click(240, 400);
		ready(UI_illustration.class);
		clickWidget("button_enemy01");
		clickOn(() -> (Component) field(((List<?>) field(codex, "allEnemy")).get(4), "enemyButton"));
		assertTrue(top() instanceof UI_illustration);
		clickOn(() -> (Component) field(((List<?>) field(codex, "allEnemy")).get(3), "enemyButton"));
		assertEquals(GameData.Emeny[3][0], field(ready(UI_Game_tujian.class), "kind"));
	}

	private static void vegetable(final UI_illustration codex, final int i) throws Exception {
		clickOn(() -> ((Vegetable) ((List<?>) field(codex, "allVegs")).get(i)).vegButton);
	}

	@Test
	public void achievementsMarkTheTiersReached() throws Exception {
		worldSelect();
		onGl(() -> {
			GameData.Gamechengjiu = new int[] { 0, 20, 30, 0, 0, 0, 0, 0 };
		});
		clickWidget("button_ac");
		UI_chengjiu list = ready(UI_chengjiu.class);
		String marks = onGl(() -> {
			String s = "";
			for (Object bar : (List<?>) field(list, "list"))
				s += ((Component) bar).getComponent("text_complet").isVisible() ? 1 : 0;
			return s;
		});
		assertEquals("000110100000000000000000", marks);
		assertEquals("150", onGl(() -> ((CCLabelAtlas) ((List<Component>) field(list, "list")).get(10).getComponent("prize_num01")).getNumber()));
	}

	@Test
	public void lineUpShowsTheHeroesPropsWallAndSlingshot() throws Exception {
		final UI_EquipMent lineUp = fromMap("wm_team", UI_EquipMent.class, () -> {
			GameData.player = new int[] { 0, -1, -1 };
			GameData.chengqiangLevel = "25";
			GameData.tangongLevel = "40";
			GameData.item = new int[] { 0, 1 };
			setItem(0, 4);
		});
		String shown = onGl(() -> {
			Component ui = (Component) field(lineUp, "ui");
			return ui.getComponent("name_avatar_01").isVisible() + " " + ui.getComponent("name_avatar_02").isVisible() + " "
					+ ((CCLabelAtlas) ui.getComponent("num01")).getNumber() + " "
					+ (ui.getComponent("shopgrid_01").getAtlasRegion() == ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan3_1_png)) + " "
					+ (ui.getComponent("shopgrid_02").getAtlasRegion() == ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg3_png));
		});
		assertEquals("false true 4 true true", shown);
		clickWidget("arming_button_change");
		ready(UI_EquipMent_Player.class);
		back();
		ready(UI_EquipMent.class);
	}
}
