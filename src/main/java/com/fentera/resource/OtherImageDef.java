package com.fentera.resource;

/** Atlases and regions under otherImage/. */
public final class OtherImageDef {
	public static final String GameBg02_towerset_png = "otherImage/GameBg02/towerset.png";
	public static final String GameBgTexture_atlas = "otherImage/GameBgTexture.atlas";
	public static final String GameBg_ball_fire_1_1_png = "otherImage/GameBg/ball_fire_1_1.png";
	public static final String GameBg_ball_fire_1_2_png = "otherImage/GameBg/ball_fire_1_2.png";
	public static final String GameBg_ball_fire_1_3_png = "otherImage/GameBg/ball_fire_1_3.png";
	public static final String GameBg_ball_fire_1_4_png = "otherImage/GameBg/ball_fire_1_4.png";
	public static final String GameBg_ball_fire_1_5_png = "otherImage/GameBg/ball_fire_1_5.png";
	public static final String GameBg_dg0_0_png = "otherImage/GameBg/dg0_0.png";
	public static final String GameBg_dg0_png = "otherImage/GameBg/dg0.png";
	public static final String GameBg_dg1_0_png = "otherImage/GameBg/dg1_0.png";
	public static final String GameBg_dg1_png = "otherImage/GameBg/dg1.png";
	public static final String GameBg_dg2_0_png = "otherImage/GameBg/dg2_0.png";
	public static final String GameBg_dg2_png = "otherImage/GameBg/dg2.png";
	public static final String GameBg_dg3_0_png = "otherImage/GameBg/dg3_0.png";
	public static final String GameBg_dg3_png = "otherImage/GameBg/dg3.png";
	public static final String GameBg_paoxian_png = "otherImage/GameBg/paoxian.png";
	public static final String GameBg_target_png = "otherImage/GameBg/target.png";
	public static final String GameBg_zhalan1_1_png = "otherImage/GameBg/zhalan1_1.png";
	public static final String GameBg_zhalan1_2_png = "otherImage/GameBg/zhalan1_2.png";
	public static final String GameBg_zhalan1_3_png = "otherImage/GameBg/zhalan1_3.png";
	public static final String GameBg_zhalan2_1_png = "otherImage/GameBg/zhalan2_1.png";
	public static final String GameBg_zhalan2_2_png = "otherImage/GameBg/zhalan2_2.png";
	public static final String GameBg_zhalan2_3_png = "otherImage/GameBg/zhalan2_3.png";
	public static final String GameBg_zhalan3_1_png = "otherImage/GameBg/zhalan3_1.png";
	public static final String GameBg_zhalan3_2_png = "otherImage/GameBg/zhalan3_2.png";
	public static final String GameBg_zhalan3_3_png = "otherImage/GameBg/zhalan3_3.png";
	public static final String GameBg_zhalan4_1_png = "otherImage/GameBg/zhalan4_1.png";
	public static final String GameBg_zhalan4_2_png = "otherImage/GameBg/zhalan4_2.png";
	public static final String GameBg_zhalan4_3_png = "otherImage/GameBg/zhalan4_3.png";
	public static final String PC_Un_12Texture_atlas = "otherImage/PC_Un_12Texture.atlas";
	public static final String PC_un_10Texture_atlas = "otherImage/PC_un_10Texture.atlas";
	public static final String PC_un_11Texture_atlas = "otherImage/PC_un_11Texture.atlas";
	public static final String helpTexture_atlas = "otherImage/helpTexture.atlas";
	public static final String help_black_bg01_png = "otherImage/help/black_bg01.png";
	public static final String help_cover_button01_png = "otherImage/help/cover_button01.png";
	public static final String help_gamebg_02_png = "otherImage/help/gamebg_02.png";
	public static final String help_help_bg01_png = "otherImage/help/help_bg01.png";
	public static final String worldmapicon_cmode_png = "otherImage/worldmapicon/cmode.png";
	public static final String worldmapicon_stagestar01_png = "otherImage/worldmapicon/stagestar01.png";
	public static final String worldmapicon_stagestar02_png = "otherImage/worldmapicon/stagestar02.png";
	public static final String worldmapicon_stagestar03_png = "otherImage/worldmapicon/stagestar03.png";

	private OtherImageDef() {
	}
}
