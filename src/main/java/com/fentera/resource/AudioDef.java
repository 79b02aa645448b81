package com.fentera.resource;

/** Sound effects (Sound/) and music (Music/). */
public final class AudioDef {
	public static final String Music_background_ogg = "Music/background.ogg";
	public static final String Music_farm_ogg = "Music/farm.ogg";
	public static final String Music_levelfail_ogg = "Music/levelfail.ogg";
	public static final String Music_levelsuccess_ogg = "Music/levelsuccess.ogg";
	public static final String Sound_aperture_ogg = "Sound/aperture.ogg";
	public static final String Sound_baibianchange_ogg = "Sound/baibianchange.ogg";
	public static final String Sound_baibianskill1_ogg = "Sound/baibianskill1.ogg";
	public static final String Sound_baibianskill3_ogg = "Sound/baibianskill3.ogg";
	public static final String Sound_broken_ogg = "Sound/broken.ogg";
	public static final String Sound_buyfail_ogg = "Sound/buyfail.ogg";
	public static final String Sound_carrot_ogg = "Sound/carrot.ogg";
	public static final String Sound_charge_ogg = "Sound/charge.ogg";
	public static final String Sound_citywall_ogg = "Sound/citywall.ogg";
	public static final String Sound_clearance_ogg = "Sound/clearance.ogg";
	public static final String Sound_click_ogg = "Sound/click.ogg";
	public static final String Sound_coinsdown_ogg = "Sound/coinsdown.ogg";
	public static final String Sound_coinspick_ogg = "Sound/coinspick.ogg";
	public static final String Sound_drop_ogg = "Sound/drop.ogg";
	public static final String Sound_explosion_ogg = "Sound/explosion.ogg";
	public static final String Sound_failure_ogg = "Sound/failure.ogg";
	public static final String Sound_farshot_ogg = "Sound/farshot.ogg";
	public static final String Sound_flute_ogg = "Sound/flute.ogg";
	public static final String Sound_fulllevel_ogg = "Sound/fulllevel.ogg";
	public static final String Sound_gamebegin_ogg = "Sound/gamebegin.ogg";
	public static final String Sound_get_ogg = "Sound/get.ogg";
	public static final String Sound_gold_ogg = "Sound/gold.ogg";
	public static final String Sound_howl_ogg = "Sound/howl.ogg";
	public static final String Sound_huayuanskill3_ogg = "Sound/huayuanskill3.ogg";
	public static final String Sound_info01_ogg = "Sound/info01.ogg";
	public static final String Sound_info02_ogg = "Sound/info02.ogg";
	public static final String Sound_info03_ogg = "Sound/info03.ogg";
	public static final String Sound_info04_ogg = "Sound/info04.ogg";
	public static final String Sound_info05_ogg = "Sound/info05.ogg";
	public static final String Sound_jingangskill1_ogg = "Sound/jingangskill1.ogg";
	public static final String Sound_jingangskill2_ogg = "Sound/jingangskill2.ogg";
	public static final String Sound_jingangskill3_ogg = "Sound/jingangskill3.ogg";
	public static final String Sound_jushouskill1_ogg = "Sound/jushouskill1.ogg";
	public static final String Sound_jushouskill2_ogg = "Sound/jushouskill2.ogg";
	public static final String Sound_jushouskill3_ogg = "Sound/jushouskill3.ogg";
	public static final String Sound_laugh_ogg = "Sound/laugh.ogg";
	public static final String Sound_lightning_ogg = "Sound/lightning.ogg";
	public static final String Sound_locked_ogg = "Sound/locked.ogg";
	public static final String Sound_matrue_ogg = "Sound/matrue.ogg";
	public static final String Sound_mushroom_ogg = "Sound/mushroom.ogg";
	public static final String Sound_npcattack_ogg = "Sound/npcattack.ogg";
	public static final String Sound_onion_ogg = "Sound/onion.ogg";
	public static final String Sound_pea_ogg = "Sound/pea.ogg";
	public static final String Sound_pepper_ogg = "Sound/pepper.ogg";
	public static final String Sound_potato_ogg = "Sound/potato.ogg";
	public static final String Sound_press_ogg = "Sound/press.ogg";
	public static final String Sound_reply_ogg = "Sound/reply.ogg";
	public static final String Sound_return_ogg = "Sound/return.ogg";
	public static final String Sound_shout_ogg = "Sound/shout.ogg";
	public static final String Sound_slide_ogg = "Sound/slide.ogg";
	public static final String Sound_slingshot_ogg = "Sound/slingshot.ogg";
	public static final String Sound_star1_ogg = "Sound/star1.ogg";
	public static final String Sound_star2_ogg = "Sound/star2.ogg";
	public static final String Sound_star3_ogg = "Sound/star3.ogg";
	public static final String Sound_succinct_ogg = "Sound/succinct.ogg";
	public static final String Sound_superman_ogg = "Sound/superman.ogg";
	public static final String Sound_tomato_ogg = "Sound/tomato.ogg";
	public static final String Sound_upgrade_ogg = "Sound/upgrade.ogg";

	private AudioDef() {
	}
}
