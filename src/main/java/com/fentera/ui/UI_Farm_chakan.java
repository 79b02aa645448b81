/*
 * Shows and edits one entry of GameData.player_beibao, picked by id: its level, up to three skills
 * with lock state, star count, evolution material progress, and buttons to level up, max the
 * level, sell, refresh skills and evolve. loadAssetManager must run before initialize, because it
 * loads the ui tree and the four Spine skeletons that initialize then binds and fills. After that,
 * run is called each frame to update labels and particle effects and to poll static flags that
 * other modules set (level, selled, isRefresh, levelupfordiamond, istoGetStone), and paint draws
 * the backdrop, the UI, the Spine animation and the effects. skills and skillsLevel cache columns
 * 5 to 10 of the entry's row. skillsNum counts the filled slots, and that count picks the stars,
 * the Spine stage, the name image, the evolve price and the material needed.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * A module that GameManager.ChangeModule(null) closes from the close button, the back key and the
 * selled and istoGetStone flags; the sell, refresh, training and evolve dialogs open over it
 * through GameManager.forbidModule.
 */
public class UI_Farm_chakan extends com.fentera.GameEngine.Module
{
    /**
     * Private copy of the vinfo_vevo02 region that initProgressBar crops to the fill width; it is
     * rebuilt on each call so every crop starts from the full width.
     */
    private TextureAtlas.AtlasRegion progressAtlasRegion;
    /**
     * Upgrade particle effect, replaced by every level-up, max-level or evolve; run updates it and
     * paint draws it while it is non-null.
     */
    private ParticleEffect pe;
    /**
     * Region swapped onto a skill button in place of its skill icon while that slot is locked.
     */
    private TextureAtlas.AtlasRegion lockAtlasRegion;
    private CCLabelAtlas levelnum;
    /**
     * Shows LevelUpMoney(id), the coin cost of the next single level, or 0 while a free level-up
     * is available.
     */
    private CCLabelAtlas levelupLabelAtlas;
    private CCImageView imgCoin;
    private CCImageView vegNameImageView;
    private CCImageView star1ImageView;
    private CCImageView star2ImageView;
    private CCImageView star3ImageView;
    private CCImageView star4ImageView;
    private TextureAtlas.AtlasRegion backAtlasRegion;
    /**
     * Component tree loaded from the information JSON in loadAssetManager; every widget field
     * below is looked up from it in initialize.
     */
    private Component ui;
    /**
     * Handed to Jiaoxue.next as the target of stage 4 step 5 after a level-up.
     */
    public CCButton close;
    private CCButton btnsell;
    private CCButton btnLevelup;
    private CCButton btnLevelMax;
    /**
     * One button per skill slot; index i matches skills[i], skillsLevel[i], lockskill[i] and
     * refreshSkillPeY[i].
     */
    private CCButton[] btnSkill = new CCButton[3];
    
    /**
     * Evolution coin cost for the type-1000 entry, by current level; for example, level 10 with no
     * skills costs 3185.
     */
    public int[] priceOfFQEvolve1To2;
    public int[] priceOfFQEvolve2To3;
    public int[] priceOfFQEvolve3To4;
    /**
     * Same three tables for every other type; price() picks the table by skillsNum and
     * getEvolvePrice indexes it by level.
     */
    public int[] priceOfOtherVeg1To2;
    public int[] priceOfOtherVeg2To3;
    public int[] priceOfOtherVeg3To4;
    
    private CCImageView imgSkillText01;
    private CCImageView imgSkillText02;
    private CCImageView imgSkillText03;
    private CCLabelAtlas levelAtlas01;
    private CCLabelAtlas levelAtlas02;
    private CCLabelAtlas levelAtlas03;
    
    private CCImageView imgVegImageView;
    private CCButton btnRefreshButton;
    private CCButton btnLevelMax2;
    private CCLabelAtlas refreshLabelAtlas;
    private CCImageView imgRefreshCion01ImageView;
    private CCImageView imgRefreshBg02ImageView;
    private CCImageView imgHaveNoSkill;
    /**
     * Lock flag per slot; initialize replaces this array with GameData.skillsLock[id], so the same
     * array is passed to UI_skillrefresh and read by getPriceOfRefresh.
     */
    public boolean[] lockskill = new boolean[3];
    /**
     * Per-slot effect started by updateRefresh on each unlocked filled slot; a locked slot gets
     * null, so its effect is neither drawn nor counted.
     */
    private ParticleEffect[] peRefresh = new ParticleEffect[3];
    public boolean showpe1;
    /**
     * Skill id per slot, or -1 for an empty slot; this is a copy that getSkills must re-read after
     * GameData changes.
     */
    private int[] skills = new int[3];
    private int[] skillsLevel = new int[3];
    /**
     * Scratch output of getAtlasRegionByVegSkill: [0] is the skill icon and [1] the skill text.
     * Every caller reads it right after the call, because the next call overwrites it.
     */
    private TextureAtlas.AtlasRegion[] atlasRegions = new TextureAtlas.AtlasRegion[2];
    /**
     * Skeleton paths for stages A to D, indexed by skillsNum (0 to 3); filled by loadVegSpine in
     * loadAssetManager.
     */
    private String[] spineString = new String[4];
    float centralityX;
    /**
     * Button glows: index 0 over the level-max button, 1 over refresh, 2 over level-up; an entry
     * stays null when its condition fails in initialize.
     */
    private ParticleEffect[] btnPe = new ParticleEffect[3];
    /**
     * Screen that opened this one; it may be null, and the close handler branches on that.
     */
    UI_Farm father;
    private SpineUtil vegSpine;
    private int id;
    /**
     * Level read once in initialize; later updates read GameData.player_beibao[id][2] directly.
     */
    private int VegLevel;
    private static final int MaxLevel = 50;
    /**
     * Material items needed to evolve, indexed by skillsNum: 15, 30 and 60 for 0, 1 and 2 skills.
     * Entry 3 is 1, so initProgressBar can still divide by it once fully evolved.
     */
    public static final int[] evolveNum_FQ = {15, 30, 60, 1};
    /**
     * Same counts for the other types, drawn from item getVegIndex(id) rather than item 10.
     */
    public static final int[] evolveNum_other = {10, 20, 40, 1};
    /**
     * Polled by updateRefresh, which starts the refresh effects, re-reads the skills and clears
     * it.
     */
    public static boolean isRefresh = false;
    /**
     * Y of each skill button, captured in initialize; refresh effects are placed 28 zoomed units
     * above it.
     */
    float[] refreshSkillPeY = new float[3];
    /**
     * Raised by any level change; run then redraws the level number, hides the level buttons at 50
     * or more, and clears it.
     */
    public static boolean level = false;
    /**
     * When raised, run starts the upgrade effect under the avatar and clears it.
     */
    public static boolean levelupfordiamond = false;
    /**
     * When raised, run closes this module and clears it; selled works the same way.
     */
    public static boolean istoGetStone = false;
    public static boolean selled = false;
    /**
     * "evobg01" and "evonum_0": the holder and label for price(), the evolve cost. The holder is
     * hidden once three skills are filled.
     */
    private CCImageView imgMoneyForLevelup;
    private CCLabelAtlas labelMoneyForLevelup;
    
    /**
     * Fills the six price tables and stores id and father; no widgets exist until loadAssetManager
     * and initialize run.
     */
    public UI_Farm_chakan(UI_Farm father, int id) {
        // evolution prices, indexed by vegetable level (index 0 unused)
        priceOfFQEvolve1To2 = new int[] { 
        		0, 1365, 1430, 1495, 1625, 1820, 2015, 2275, 2535, 2860, 
        		3185, 3575, 4030, 4485, 4940, 5460, 6175, 7150, 8385, 9815,
                11570, 13585, 15925, 18525, 21450, 24765, 28405, 32435, 36855, 41600, 
                46800, 52455, 58500, 65000, 71955, 79430, 87360, 95810, 104780, 114335, 
                124345, 131300, 131300, 131300, 131300, 131300, 131300, 131300, 131300, 131300, 
                131300 };
        priceOfFQEvolve2To3 = new int[] {
        		0, 2248, 2345, 2443, 2638, 2930, 3223, 3613, 4003, 4490,
        		4978, 5563, 6245, 6928, 7610, 8390, 9463, 10925, 12778, 14923, 
        		17555, 20578, 24088, 27988, 32375, 37348, 42808, 48853, 55483, 62600,
        		70400, 78883, 87950, 97700, 108133, 119345, 131240, 143915, 157370, 171703, 
        		186718, 197150, 197150, 197150, 197150,197150, 197150, 197150, 197150, 197150, 
        		197150 };
        priceOfFQEvolve3To4 = new int[]{
        		0, 4496, 4690, 4886, 5276, 5860, 6446, 7226, 8006, 8980,
        		9956, 11126, 12490, 13856, 15220, 16780, 18926, 21850, 25556, 29846,
        		35110, 41156, 48176, 55976, 64750, 74696, 85616, 97706, 110966, 125200,
        		140800, 157766, 175900, 195400, 216266, 238690, 262480, 287830, 314740, 343406,
        		373436, 394300, 394300, 394300, 394300, 394300, 394300, 394300, 394300, 394300, 
        		394300 };
        priceOfOtherVeg1To2 = new int[] { 
        		0, 819, 858, 897, 975, 1092, 1209, 1365, 1521, 1716, 
        		1911, 2145, 2418, 2691, 2964, 3276, 3705, 4290, 5031, 5889, 
        		6942, 8151, 9555, 11115, 12870, 14859, 17043, 19461, 22113, 24960,
                28080, 31473, 35100, 39000, 43173, 47658, 52416, 57486, 62868, 68601, 
                74607, 78780, 78780, 78780, 78780, 78780, 78780, 78780, 78780, 78780, 
                78780 };
        priceOfOtherVeg2To3 = new int[] { 
        		0, 1349, 1407, 1466, 1583, 1758, 1934, 2168, 2402, 2694, 
        		2987, 3338, 3747, 4157, 4566, 5034, 5678, 6555, 7667, 8954, 
        		10533, 12347, 14453, 16793, 19425, 22409, 25685, 29312, 33290, 37560,
                42240, 47330, 52770, 58620, 64880, 71607, 78744, 86349, 94422, 103022, 
                112031, 118290, 118290, 118290, 118290, 118290, 118290, 118290, 118290, 118290, 
                118290 };
        priceOfOtherVeg3To4 = new int[] { 
        		0, 2923, 3049, 3176, 3430, 3809, 4190, 4697, 5204, 5837, 
        		6472, 7232, 8119, 9007, 9893, 10907, 12302, 14203, 16612, 19400, 
        		22822, 26752, 31315, 36385, 42088, 48553, 55651, 63509, 72128, 81380,
                91520, 102548, 114335, 127010, 140573, 155149, 170612, 187090, 204581, 223214, 
                242734, 256295, 256295, 256295, 256295, 256295, 256295, 256295, 256295, 256295, 
                256295 };
        spineString = new String[4];
        refreshSkillPeY = new float[3];
        this.id = id;
        this.father = father;
        // updateFreeTime writes only GameData fields, so it can run before ui is loaded and leaves
        // the free level-up state current for LevelUpMoney.
        updateFreeTime();
    }
    
    /**
     * For each slot with a skill id of 0 or more, it shows the icon, text and level and hides that
     * slot's "skillinfo0N" placeholder (04 to 06 for slots 0 to 2); an empty slot gets the
     * reverse. No lock icon is applied here; initialize and updateRefresh add it afterwards.
     */
    private void initSkills() {
        if (skills[0] > -1) {
            // Fills atlasRegions, which the next two lines read before the next slot overwrites
            // them.
            getAtlasRegionByVegSkill(skills[0]);
            btnSkill[0].replaceAtlasRegion(atlasRegions[0]);
            imgSkillText01.setAtlasRegion(atlasRegions[1]);
            levelAtlas01.setNumber(String.valueOf(skillsLevel[0]));
            btnSkill[0].setVisible(true);
            imgSkillText01.setVisible(true);
            levelAtlas01.setVisible(true);
            ui.getComponent("skillinfo04").setVisible(false);
        }
        else {
            btnSkill[0].setVisible(false);
            imgSkillText01.setVisible(false);
            levelAtlas01.setVisible(false);
            ui.getComponent("skillinfo04").setVisible(true);
        }
        if (skills[1] > -1) {
            getAtlasRegionByVegSkill(skills[1]);
            btnSkill[1].replaceAtlasRegion(atlasRegions[0]);
            imgSkillText02.setAtlasRegion(atlasRegions[1]);
            levelAtlas02.setNumber(String.valueOf(skillsLevel[1]));
            btnSkill[1].setVisible(true);
            imgSkillText02.setVisible(true);
            levelAtlas02.setVisible(true);
            ui.getComponent("skillinfo05").setVisible(false);
        }
        else {
            btnSkill[1].setVisible(false);
            imgSkillText02.setVisible(false);
            levelAtlas02.setVisible(false);
            ui.getComponent("skillinfo05").setVisible(true);
        }
        if (skills[2] > -1) {
            getAtlasRegionByVegSkill(skills[2]);
            btnSkill[2].replaceAtlasRegion(atlasRegions[0]);
            imgSkillText03.setAtlasRegion(atlasRegions[1]);
            levelAtlas03.setNumber(String.valueOf(skillsLevel[2]));
            btnSkill[2].setVisible(true);
            imgSkillText03.setVisible(true);
            levelAtlas03.setVisible(true);
            ui.getComponent("skillinfo06").setVisible(false);
        }
        else {
            btnSkill[2].setVisible(false);
            imgSkillText03.setVisible(false);
            levelAtlas03.setVisible(false);
            ui.getComponent("skillinfo06").setVisible(true);
        }
    }
    
    /**
     * Shows skillsNum + 1 stars when slots are filled in order from slot 0; for example, {4, 7,
     * -1} shows three. A gap such as an empty slot 0 with slot 1 filled matches no branch, and
     * visibility is left as it was.
     */
    private void initStars() {
        if (skills[2] > -1) {
            star1ImageView.setVisible(true);
            star2ImageView.setVisible(true);
            star3ImageView.setVisible(true);
            star4ImageView.setVisible(true);
        }
        else if (skills[2] == -1 && skills[1] > -1 && skills[0] > -1) {
            star1ImageView.setVisible(true);
            star2ImageView.setVisible(true);
            star3ImageView.setVisible(true);
            star4ImageView.setVisible(false);
        }
        else if (skills[2] == -1 && skills[1] == -1 && skills[0] > -1) {
            star1ImageView.setVisible(true);
            star2ImageView.setVisible(true);
            star3ImageView.setVisible(false);
            star4ImageView.setVisible(false);
        }
        else if (skills[2] == -1 && skills[1] == -1 && skills[0] == -1) {
            star1ImageView.setVisible(true);
            star2ImageView.setVisible(false);
            star3ImageView.setVisible(false);
            star4ImageView.setVisible(false);
        }
    }
    
    /**
     * Picks the name image for type codes 1000 to 1011 by replacing "00" in the resource name with
     * "0" + skillsNum, so an entry with 2 skills loads the "02" variant. Any other code leaves the
     * image unchanged.
     */
    private void initVegTitle(int type) {
        final TextureAtlas.AtlasRegion atlasRegion;
        switch (type) {
            case 1003: {
                atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_wd00_png.replace("00", "0" + skillsNum()));
                vegNameImageView.setAtlasRegion(atlasRegion, 1.0f);
                break;
            }
            case 1004: {
                atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_lb00_png.replace("00", "0" + skillsNum()));
                vegNameImageView.setAtlasRegion(atlasRegion, 1.0f);
                break;
            }
            case 1005: {
                atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_mg00_png.replace("00", "0" + skillsNum()));
                vegNameImageView.setAtlasRegion(atlasRegion, 1.0f);
                break;
            }
            case 1006: {
                atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_hc00_png.replace("00", "0" + skillsNum()));
                vegNameImageView.setAtlasRegion(atlasRegion, 1.0f);
                break;
            }
            case 1007: {
                atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_lj00_png.replace("00", "0" + skillsNum()));
                vegNameImageView.setAtlasRegion(atlasRegion, 1.0f);
                break;
            }
            case 1008: {
                atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_qz00_png.replace("00", "0" + skillsNum()));
                vegNameImageView.setAtlasRegion(atlasRegion, 1.0f);
                break;
            }
            case 1009: {
                atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_jzg00_png.replace("00", "0" + skillsNum()));
                vegNameImageView.setAtlasRegion(atlasRegion, 1.0f);
                break;
            }
            case 1010: {
                atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_dg00_png.replace("00", "0" + skillsNum()));
                vegNameImageView.setAtlasRegion(atlasRegion, 1.0f);
                break;
            }
            case 1011: {
                atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_qc00_png.replace("00", "0" + skillsNum()));
                vegNameImageView.setAtlasRegion(atlasRegion, 1.0f);
                break;
            }
            case 1000: {
                atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_fq00_png.replace("00", "0" + skillsNum()));
                vegNameImageView.setAtlasRegion(atlasRegion, 1.0f);
                break;
            }
            case 1001: {
                atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_yc00_png.replace("00", "0" + skillsNum()));
                vegNameImageView.setAtlasRegion(atlasRegion, 1.0f);
                break;
            }
            case 1002: {
                atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_td00_png.replace("00", "0" + skillsNum()));
                vegNameImageView.setAtlasRegion(atlasRegion, 1.0f);
                break;
            }
        }
    }
    
    /**
     * Returns the four stage skeletons A to D for the type in column 1, so index k matches a skill
     * count of k. For an unknown type all four entries stay null.
     */
    private String[] loadVegSpine() {
        final int n = GameData.player_beibao[this.id][1];
        final String[] array = new String[4];
        switch (n) {
            case 1003: {
                array[0] = SpineDef.spine_PC_PeaA_json;
                array[1] = SpineDef.spine_PC_PeaB_json;
                array[2] = SpineDef.spine_PC_PeaC_json;
                array[3] = SpineDef.spine_PC_PeaD_json;
                break;
            }
            case 1004: {
                array[0] = SpineDef.spine_PC_RadishA_json;
                array[1] = SpineDef.spine_PC_RadishB_json;
                array[2] = SpineDef.spine_PC_RadishC_json;
                array[3] = SpineDef.spine_PC_RadishD_json;
                break;
            }
            case 1005: {
                array[0] = SpineDef.spine_PC_MushroomA_json;
                array[1] = SpineDef.spine_PC_MushroomB_json;
                array[2] = SpineDef.spine_PC_MushroomC_json;
                array[3] = SpineDef.spine_PC_MushroomD_json;
                break;
            }
            case 1006: {
                array[0] = SpineDef.spine_PC_BroccoliA_json;
                array[1] = SpineDef.spine_PC_BroccoliB_json;
                array[2] = SpineDef.spine_PC_BroccoliC_json;
                array[3] = SpineDef.spine_PC_BroccoliD_json;
                break;
            }
            case 1007: {
                array[0] = SpineDef.spine_PC_ChiliA_json;
                array[1] = SpineDef.spine_PC_ChiliB_json;
                array[2] = SpineDef.spine_PC_ChiliC_json;
                array[3] = SpineDef.spine_PC_ChiliD_json;
                break;
            }
            case 1008: {
                array[0] = SpineDef.spine_PC_EggplantA_json;
                array[1] = SpineDef.spine_PC_EggplantB_json;
                array[2] = SpineDef.spine_PC_EggplantC_json;
                array[3] = SpineDef.spine_PC_EggplantD_json;
                break;
            }
            case 1009: {
                array[0] = SpineDef.spine_PC_EnokiA_json;
                array[1] = SpineDef.spine_PC_EnokiB_json;
                array[2] = SpineDef.spine_PC_EnokiC_json;
                array[3] = SpineDef.spine_PC_EnokiD_json;
                break;
            }
            case 1010: {
                array[0] = SpineDef.spine_PC_MelonA_json;
                array[1] = SpineDef.spine_PC_MelonB_json;
                array[2] = SpineDef.spine_PC_MelonC_json;
                array[3] = SpineDef.spine_PC_MelonD_json;
                break;
            }
            case 1011: {
                array[0] = SpineDef.spine_PC_GreensA_json;
                array[1] = SpineDef.spine_PC_GreensB_json;
                array[2] = SpineDef.spine_PC_GreensC_json;
                array[3] = SpineDef.spine_PC_GreensD_json;
                break;
            }
            case 1000: {
                array[0] = SpineDef.spine_PC_TomatoA_json;
                array[1] = SpineDef.spine_PC_TomatoB_json;
                array[2] = SpineDef.spine_PC_TomatoC_json;
                array[3] = SpineDef.spine_PC_TomatoD_json;
                break;
            }
            case 1001: {
                array[0] = SpineDef.spine_PC_OnionA_json;
                array[1] = SpineDef.spine_PC_OnionB_json;
                array[2] = SpineDef.spine_PC_OnionC_json;
                array[3] = SpineDef.spine_PC_OnionD_json;
                break;
            }
            case 1002: {
                array[0] = SpineDef.spine_PC_PotatoA_json;
                array[1] = SpineDef.spine_PC_PotatoB_json;
                array[2] = SpineDef.spine_PC_PotatoC_json;
                array[3] = SpineDef.spine_PC_PotatoD_json;
                break;
            }
        }
        return array;
    }
    
    /**
     * Once Jiaoxue stage 5 has begun, isFreeTime1 is 0 while fewer than FreeTime1_num ms have
     * passed since FreeTime1, and 1 otherwise. A negative FreeTime1 counts as expired: with
     * FreeTime1 = t and FreeTime1_num = 60000, a check at t + 30000 gives 0 and one at t + 70000
     * gives 1. Before that stage both flags are -1.
     */
    public static void updateFreeTime()
    {
      if (Jiaoxue.instance().isbegin(5))
      {
        long now = System.currentTimeMillis();
        if ((GameData.FreeTime1 >= 0L) && (now - GameData.FreeTime1 < GameData.FreeTime1_num)) {
          GameData.isFreeTime1 = 0;
        } else {
          GameData.isFreeTime1 = 1;
        }
        // Unlike the first timer, expiry only acts on the change to 1: FreeTime2_id is rolled once
        // (1 when the dice gives below 10, else 0) and is not re-rolled on later calls while the
        // flag stays 1.
        if ((GameData.FreeTime2 >= 0L) && (now - GameData.FreeTime2 < GameData.FreeTime2_num)) {
          GameData.isFreeTime2 = 0;
        } else if (GameData.isFreeTime2 != 1) {
          GameData.isFreeTime2 = 1;
          if (Library2.throwDice(0, 100) < 10) {
            GameData.FreeTime2_id = 1;
          } else {
            GameData.FreeTime2_id = 0;
          }
        }
      } else {
        GameData.isFreeTime1 = -1;
        GameData.isFreeTime2 = -1;
      }
    }
    
    /**
     * Coin cost of one level-up for row i, scaled by getNumByStars. Below level 15 it is linear:
     * the type-1000 entry at level 10 with one skill costs (1000 + 100) × 1.5 = 1650. From 15 on
     * it becomes quadratic: another type at level 20 with no skills costs 21² × 10 − 1500 = 2910.
     * The price uses this instance's skills even when i differs from id.
     */
    public int LevelUpMoney(int i)
    {
      // A free level-up is open when the level is under GameData.freeshengji and the free timer
      // has expired; the level-up handler then starts the timer again.
      if ((GameData.player_beibao[i][2] < GameData.freeshengji) && (GameData.isFreeTime1 == 1)) {
        return 0;
      }
      int j = 0;
      if (GameData.player_beibao[i][1] == 1000)
      {
        if (GameData.player_beibao[i][2] < 15) {
          j = (int)((GameData.player_beibao[i][2] * 100 + 100) * getNumByStars());
        } else {
          j = (int)((Math.pow(GameData.player_beibao[i][2] + 1, 2.0D) * 20.0D - 3000.0D) * getNumByStars());
        }
      }
      else if (GameData.player_beibao[i][2] < 15) {
        j = (int)((GameData.player_beibao[i][2] * 50 + 50) * getNumByStars());
      } else {
        j = (int)((Math.pow(GameData.player_beibao[i][2] + 1, 2.0D) * 10.0D - 1500.0D) * getNumByStars());
      }
      return j;
    }
    
    /**
     * Refreshes text, level and icon for each filled slot after a refresh; a locked slot ends up
     * showing lockAtlasRegion instead of its icon. Empty slots are hidden, but unlike initSkills
     * it neither shows filled slots nor toggles the "skillinfo0N" placeholders.
     */
    public void SetSkillAndText()
    {
      if (skills[0] > -1)
      {
        getAtlasRegionByVegSkill(skills[0]);
        imgSkillText01.setAtlasRegion(atlasRegions[1]);
        levelAtlas01.setNumber(String.valueOf(skillsLevel[0]));
        if (lockskill[0]) {
          btnSkill[0].replaceAtlasRegion(lockAtlasRegion);
        } else {
          btnSkill[0].replaceAtlasRegion(atlasRegions[0]);
        }
      }
      else
      {
        btnSkill[0].setVisible(false);
        imgSkillText01.setVisible(false);
        levelAtlas01.setVisible(false);
      }
      if (skills[1] > -1)
      {
        getAtlasRegionByVegSkill(skills[1]);
        btnSkill[1].replaceAtlasRegion(atlasRegions[0]);
        imgSkillText02.setAtlasRegion(atlasRegions[1]);
        levelAtlas02.setNumber(String.valueOf(skillsLevel[1]));
        if (lockskill[1]) {
          btnSkill[1].replaceAtlasRegion(lockAtlasRegion);
        } else {
          btnSkill[1].replaceAtlasRegion(atlasRegions[0]);
        }
      }
      else
      {
        btnSkill[1].setVisible(false);
        imgSkillText02.setVisible(false);
        levelAtlas02.setVisible(false);
      }
      if (skills[2] > -1)
      {
        getAtlasRegionByVegSkill(skills[2]);
        btnSkill[2].replaceAtlasRegion(atlasRegions[0]);
        imgSkillText03.setAtlasRegion(atlasRegions[1]);
        levelAtlas03.setNumber(String.valueOf(skillsLevel[2]));
        if (lockskill[2]) {
          btnSkill[2].replaceAtlasRegion(lockAtlasRegion);
        } else {
          btnSkill[2].replaceAtlasRegion(atlasRegions[0]);
        }
      }
      else
      {
        btnSkill[2].setVisible(false);
        imgSkillText03.setVisible(false);
        levelAtlas03.setVisible(false);
      }
    }
    
    /**
     * Checks and pays at once. When enough material items and coins exist for the next star, it
     * deducts both and returns true, so each call that returns true has spent the cost. It returns
     * false with no change when three skills are filled or either resource is short.
     */
    public boolean canEvolution()
    {
      if (skillsNum() == 3) {
        return false;
      }
      if (GameData.player_beibao[id][1] == 1000)
      {
        int evolveLevel = evolveNum_FQ[skillsNum()];
        int price = price();
        int itemNum = GameData.getItemNum(10);
        if ((itemNum >= evolveLevel) && (GameData.getmoney() >= price))
        {
          GameData.addmoney(-price, false);
          GameData.addItem(10, -evolveLevel, false);
          return true;
        }
      }
      else
      {
        int i = evolveNum_other[skillsNum()];
        int k = price();
        // Material item id is type % 1000 + 10, matching getVegIndex; for example, type 1004 uses
        // item 14. Type 1000 would also map to 10, the item its branch uses.
        int m = GameData.player_beibao[this.id][1] % 1000 + 10;
        int n = GameData.getItemNum(m);
        if ((n >= i) && (GameData.getmoney() >= k))
        {
          GameData.addmoney(-k, false);
          GameData.addItem(m, -i, false);
          return true;
        }
      }
      return false;
    }
    
    /**
     * Maps skill id n (0 to 18) to icon and text regions numbered n + 1; for example, id 4 gives
     * skillicon05 and skilltext_05. Any other id leaves atlasRegions holding the previous call's
     * regions.
     */
    public void getAtlasRegionByVegSkill(int i)
    {
      switch (i)
      {
      case 0: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon01_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_01_png);
        break;
      case 1: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon02_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_02_png);
        break;
      case 2: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon03_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_03_png);
        break;
      case 3: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon04_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_04_png);
        break;
      case 4: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon05_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_05_png);
        break;
      case 5: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon06_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_06_png);
        break;
      case 6: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon07_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_07_png);
        break;
      case 7: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon08_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_08_png);
        break;
      case 8: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon09_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_09_png);
        break;
      case 9: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon10_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_10_png);
        break;
      case 10: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon11_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_11_png);
        break;
      case 11: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon12_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_12_png);
        break;
      case 12: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon13_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_13_png);
        break;
      case 13: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon14_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_14_png);
        break;
      case 14: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon15_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_15_png);
        break;
      case 15: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon16_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_16_png);
        break;
      case 16: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon17_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_17_png);
        break;
      case 17: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon18_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_18_png);
        break;
      case 18: 
        atlasRegions[0] = ResourceManager.getAtlasRegion(CocoUIDef.farm_skillicon19_png);
        atlasRegions[1] = ResourceManager.getAtlasRegion(CocoUIDef.vinfo_skilltext_19_png);
      }
    }
    
    /**
     * Builds the keep mask for PlayerJineng.shuaxinPlayer on evolution: every slot is true except
     * index skillsNum, the next empty slot. With one skill it returns {true, false, true}. With
     * three skills no case matches and all three stay false.
     */
    public boolean[] getBooleanArray()
    {
      boolean[] keepSkills = new boolean[3];
      switch (skillsNum())
      {
      case 0: 
        keepSkills[0] = false;
        keepSkills[1] = true;
        keepSkills[2] = true;
        break;
      case 1: 
        keepSkills[0] = true;
        keepSkills[1] = false;
        keepSkills[2] = true;
        break;
      case 2: 
        keepSkills[0] = true;
        keepSkills[1] = true;
        keepSkills[2] = false;
      }
      return keepSkills;
    }
    
    /**
     * Indexes the table by current level, so the level must be within the table (1 to 50). A level
     * of 0 or below costs 0.
     */
    public int getEvolvePrice(int[] priceOfVegEvolution)
    {
      if (GameData.player_beibao[id][2] > 0) {
        return priceOfVegEvolution[GameData.player_beibao[id][2]];
      }
      return 0;
    }
    
    /**
     * Cost multiplier by filled skills: 0, 1, 2 and 3 skills give 1, 1.5, 2 and 3. LevelUpMoney
     * and getpriceofDiamond multiply by it.
     */
    public float getNumByStars()
    {
      float f = 0.0F;
      switch (skillsNum() + 1)
      {
      case 1: 
        f = 1.0F;
        break;
      case 2: 
        f = 1.5F;
        break;
      case 3: 
        f = 2.0F;
        break;
      case 4: 
        f = 3.0F;
      }
      return f;
    }
    
    /**
     * Diamond price of a skill refresh: a base from prior refreshes plus a lock surcharge. After
     * the decrement, refreshCount equals landRefreshSkillNum[id] in both branches. The base is 10
     * + n² × 10 capped at 300 for one skill, 20 + n² × 20 capped at 500 for two, and 50 + n² × 30
     * capped at 1000 for three; with no skills it is 0.
     */
    public int getPriceOfRefresh()
    {
      int basePrice = 0;
      int lockCount = 0;
      for (int i = 0; i < lockskill.length; i++) {
        if (lockskill[i]) {
          lockCount++;
        }
      }
      int refreshCount;
      if (GameData.landRefreshSkillNum[id] == 0) {
    	  refreshCount = 1;
      }
      else {
    	  refreshCount = GameData.landRefreshSkillNum[id] + 1;
      }
      switch (skillsNum() + 1)
      {
      case 2: 
    	  refreshCount--;
    	  basePrice = (int)(10.0D + Math.pow(refreshCount, 2.0D) * 10.0D);
          if (basePrice > 300) {
        	  basePrice = 300;
          }
          break;
        case 3: 
        	refreshCount--;
        	basePrice = 20 + (int)(Math.pow(refreshCount, 2.0D) * 20.0D);
            if (basePrice > 500) {
            	basePrice = 500;
            }
            break;
        case 4: 
        	refreshCount--;
        	basePrice = 50 + (int)(Math.pow(refreshCount, 2.0D) * 30.0D);
            if (basePrice > 1000) {
            	basePrice = 1000;
            }
      }
      // Surcharge is 100 for one locked slot and 300 for two; no lock and three locks both add
      // nothing. For example, two skills, three prior refreshes, one lock and no free refreshes
      // left gives 20 + 9 × 20 + 100 = 300.
      int price = 0;
      if (lockCount == 1) {
    	  price = 100;
      }
      else if (lockCount == 2) {
    	  price = 300;
      }
      // While free refreshes remain, meaning the used count in shuaxinjineng is below
      // shuaxinjineng_max, only the lock surcharge is charged. Both are strings, and
      // Integer.parseInt throws NumberFormatException if either is not a number.
      if (Integer.parseInt(GameData.shuaxinjineng) < Integer.parseInt(GameData.shuaxinjineng_max)) {
    	  return price;
      }
      return basePrice + price;
    }
    
    /**
     * Copies the slot ids from columns 5, 7 and 9 of row id and their levels from columns 6, 8 and
     * 10.
     */
    public void getSkills(int id)
    {
      int[] vegData = GameData.player_beibao[id];
      skills[0] = vegData[5];
      skillsLevel[0] = vegData[6];
      skills[1] = vegData[7];
      skillsLevel[1] = vegData[8];
      skills[2] = vegData[9];
      skillsLevel[2] = vegData[10];
    }
    
    /**
     * Needs spineString filled by loadAssetManager; three skills selects stage D at index 3.
     */
    public String getSpineStr()
    {
      int skillsNumber = skillsNum();
      return spineString[skillsNumber];
    }
    
    /**
     * Counts unlocked slots among the first skillsNum indices, which assumes the filled slots
     * start at slot 0 with no gap.
     */
    public int getUnlockSkillNum(boolean[] locked)
    {
      int i = 0;
      for (int j = 0; j < skillsNum(); j++) {
        if (!locked[j]) {
          i++;
        }
      }
      return i;
    }
    
    /**
     * Material item id for row i; for example, type 1007 maps to item 17.
     */
    public int getVegIndex(int i)
    {
      return GameData.player_beibao[i][1] % 1000 + 10;
    }
    
    /**
     * Diamond price of a level-up, rounded up and capped at 1000. The type-1000 entry at level 9
     * with one skill costs ceil((100 + 3) × 1.5) = ceil(154.5) = 155; other types use 0.6 and 1.8
     * in place of 1 and 3.
     */
    public int getpriceofDiamond(int i) {
      int j = 0;
      if (GameData.player_beibao[i][1] == 1000) {
        j = (int)Math.ceil((Math.pow(GameData.player_beibao[i][2] + 1, 2.0D) * 1.0D + 3.0D) * getNumByStars());
      } else {
        j = (int)Math.ceil((Math.pow(GameData.player_beibao[i][2] + 1, 2.0D) * 0.6D + 1.8D) * getNumByStars());
      }
      if (j > 1000) {
        j = 1000;
      }
      return j;
    }
    
    /**
     * True when more than one row has column 0 equal to 0 and type 1000; initialize and the sell
     * handler use it to block selling the last such row.
     */
    public boolean haveMoreFQ()
    {
      int k = 0;
      for (int j = 0; j < GameData.player_beibao.length; j++) {
        if ((GameData.player_beibao[j][0] == 0) && (GameData.player_beibao[j][1] == 1000)) {
          k++;
        }
      }
      if (k > 1) {
        return true;
      }
      return false;
    }
    
    /**
     * Shows owned material against the amount needed and crops the bar to match. With a 200 px
     * region, a need of 15 and 6 owned, the step is 200 / 15 = 13 by integer division and the fill
     * is 78 px; owning 15 or more fills 195 px. Once three skills are filled, the owned count and
     * the evolve button are hidden and the bar is drawn full.
     */
    public void initProgressBar()
    {
      // The copy constructor gives a new region, so setRegion below crops only this copy and not
      // the shared atlas entry.
      progressAtlasRegion = new TextureAtlas.AtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.vinfo_vevo02_png));
      CCLabelAtlas haveLabel = (CCLabelAtlas)ui.getComponent("evonum01");
      int vegIndex = getVegIndex(this.id);
      int num = GameData.getItemNum(vegIndex);
      haveLabel.setNumber(String.valueOf(num));
      CCLabelAtlas needLabel = (CCLabelAtlas)ui.getComponent("evonum03");
      int needNum = -1;
      if (GameData.player_beibao[this.id][1] == 1000) {
        needNum = evolveNum_FQ[skillsNum()];
      } else {
        needNum = evolveNum_other[skillsNum()];
      }
      needLabel.setNumber(String.valueOf(needNum));
      CCImageView barImage = (CCImageView)ui.getComponent("evobar02");
      // Clamps the owned count so the fill never exceeds needNum steps.
      if (num >= needNum) {
        num = needNum;
      }
      int regionWidth = progressAtlasRegion.getRegionWidth();
      regionWidth /= needNum;
      if (skillsNum() == 3)
      {
        haveLabel.setVisible(false);
        ui.getComponent("tevo01_button").setVisible(false);
        regionWidth = progressAtlasRegion.getRegionWidth() / 1;
        num = 1;
      }
      // Crops relative to the region itself, starting at its left edge and keeping the full
      // height.
      progressAtlasRegion.setRegion(progressAtlasRegion, 0, 0, regionWidth * num, progressAtlasRegion
        .getRegionHeight());
      barImage.setAtlasRegion(progressAtlasRegion);
    }
    
    /**
     * Binds every widget from ui, then fills them from GameData in order. The level and skills are
     * read first, because the lock icons, star and title images, price labels, button glows, Spine
     * stage and progress bar below all depend on skillsNum.
     */
    public boolean initialize()
    {
      // Registering this module as the UI touch listener lets ui.onTouchEvent route button
      // releases to onUITouchEvent.
      ui.init();
      ui.addUITouchListener(this);
      backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
      levelnum = ((CCLabelAtlas)ui.getComponent(UIStr.json_farm_chakan_level_num));
      btnSkill[0] = ((CCButton)ui.getComponent(UIStr.json_farm_chakan_skillicon01));
      btnSkill[1] = ((CCButton)ui.getComponent(UIStr.json_farm_chakan_skillicon02));
      btnSkill[2] = ((CCButton)ui.getComponent(UIStr.json_farm_chakan_skillicon03));
      levelAtlas01 = ((CCLabelAtlas)ui.getComponent(UIStr.json_farm_chakan_lvinfo01));
      levelAtlas02 = ((CCLabelAtlas)ui.getComponent(UIStr.json_farm_chakan_lvinfo02));
      levelAtlas03 = ((CCLabelAtlas)ui.getComponent(UIStr.json_farm_chakan_lvinfo03));
      imgSkillText01 = ((CCImageView)ui.getComponent(UIStr.json_farm_chakan_skillinfo01));
      imgSkillText02 = ((CCImageView)ui.getComponent(UIStr.json_farm_chakan_skillinfo02));
      imgSkillText03 = ((CCImageView)ui.getComponent(UIStr.json_farm_chakan_skillinfo03));
      imgVegImageView = ((CCImageView)ui.getComponent(UIStr.json_farm_chakan_info_avatar));
      imgVegImageView.setVisible(false);
      btnsell = ((CCButton)ui.getComponent(UIStr.json_farm_chakan_button_sell));
      btnLevelMax = ((CCButton)ui.getComponent(UIStr.json_farm_chakan_button_levelmax));
      btnLevelMax2 = ((CCButton)ui.getComponent("button_levelmax2"));
      btnLevelup = ((CCButton)ui.getComponent(UIStr.json_farm_chakan_button_levelup));
      vegNameImageView = ((CCImageView)ui.getComponent(UIStr.json_farm_chakan_v_name));
      star1ImageView = ((CCImageView)ui.getComponent(UIStr.json_farm_chakan_1star));
      star2ImageView = ((CCImageView)ui.getComponent(UIStr.json_farm_chakan_2stars));
      star3ImageView = ((CCImageView)ui.getComponent(UIStr.json_farm_chakan_3stars));
      star4ImageView = ((CCImageView)ui.getComponent(UIStr.json_farm_chakan_4stars));
      lockAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_skilliconlock_png);
      btnRefreshButton = ((CCButton)ui.getComponent(UIStr.json_farm_chakan_button_refresh));
      refreshLabelAtlas = ((CCLabelAtlas)ui.getComponent(UIStr.json_farm_chakan_refreshiconnum01));
      imgRefreshCion01ImageView = ((CCImageView)ui.getComponent(UIStr.json_farm_chakan_refreshcoin01));
      imgRefreshBg02ImageView = ((CCImageView)ui.getComponent(UIStr.json_farm_chakan_refreshbg02));
      levelupLabelAtlas = ((CCLabelAtlas)ui.getComponent(UIStr.json_farm_chakan_lvupnum));
      imgHaveNoSkill = ((CCImageView)ui.getComponent(UIStr.json_farm_chakan_skillinfo04));
      // Reads the level and re-reads the skills here, because the checks that follow use skillsNum
      // and the current level.
      VegLevel = GameData.player_beibao[id][2];
      getSkills(id);
      // Hides "skilllockinfo01" when fewer than two skills exist; with one skill, locking is
      // blocked anyway by the skill button handler.
      if (skillsNum() < 2) {
        ui.getComponent("skilllockinfo01").setVisible(false);
      }
      // The toggle handlers change the saved lock state of the land.
      lockskill = GameData.skillsLock[id];
      // Puts the lock icon on each slot whose saved flag is set; initSkills below swaps those
      // buttons back to their skill icons.
      int i = 0;
      while (i < lockskill.length)
      {
        if (lockskill[i]) {
          btnSkill[i].replaceAtlasRegion(lockAtlasRegion);
        }
        i++;
      }
      // Until Jiaoxue stage 4 has begun, the refresh price label shows 0 instead of
      // getPriceOfRefresh.
      if (!Jiaoxue.instance().isbegin(4)) {
        refreshLabelAtlas.setNumber(String.valueOf(0));
      } else {
        refreshLabelAtlas.setNumber(String.valueOf(getPriceOfRefresh()));
      }
      // Selling is hidden for the last type-1000 entry (see haveMoreFQ) and for an id listed in
      // GameData.player (see isEqupped); the sell handler repeats the same test.
      if (((GameData.player_beibao[id][1] == 1000) && (!haveMoreFQ())) || (isEqupped(id))) {
        btnsell.setVisible(false);
      }
      // A level-50 entry has no level-up or level-max buttons.
      if (GameData.player_beibao[id][2] == 50)
      {
        btnLevelMax.setVisible(false);
        btnLevelMax2.setVisible(false);
        btnLevelup.setVisible(false);
      }
      levelnum.setNumber(String.valueOf(VegLevel));
      initSkills();
      initVegTitle(GameData.player_beibao[this.id][1]);
      initStars();
      // With no skills there is nothing to refresh, so the refresh controls are hidden and the "no
      // skill" image is shown; updateAllUI shows them again after an evolve.
      if (skillsNum() == 0)
      {
        refreshLabelAtlas.setVisible(false);
        imgRefreshBg02ImageView.setVisible(false);
        imgRefreshCion01ImageView.setVisible(false);
        btnRefreshButton.setVisible(false);
        imgHaveNoSkill.setVisible(true);
      }
      // Sets the same "skillinfo04" to "skillinfo06" placeholders as initSkills, building each
      // name from the slot index.
      for (i = 0; i < 3; i++)
      {
        CCImageView noSkillImage = (CCImageView)ui.getComponent("skillinfo0" + (i + 4));
        if (skills[i] > -1) {
          noSkillImage.setVisible(false);
        } else {
          noSkillImage.setVisible(true);
        }
      }
      // Keeps the power number centred on its original midpoint: it records the centre, sets the
      // new text, which changes the width, and then moves x back by half the new width.
      CCLabelAtlas powerLabel = (CCLabelAtlas)ui.getComponent("powernum");
      float centerX = powerLabel.getX() + powerLabel.getWidth() / 2.0F;
      GameData.getInstance();
      powerLabel.setNumber(String.valueOf(GameData.getPlayerAP(id)));
      powerLabel.setX(centerX - powerLabel.getWidth() / 2.0F);
      imgCoin = ((CCImageView)ui.getComponent("lvupicon0"));
      centralityX = (imgCoin.getX() + imgCoin.getWidth() / 2.0F);
      // Sets the first level-up price; the level-up handler and updateAllUI refresh it later.
      levelupLabelAtlas.setNumber(String.valueOf(LevelUpMoney(id)));
      // Stores each skill button's y, where updateRefresh places that slot's refresh effect.
      for (int i3 = 0; i3 < refreshSkillPeY.length; i3++) {
        refreshSkillPeY[i3] = btnSkill[i3].getY();
      }
      close = ((CCButton)ui.getComponent(UIStr.json_information_button_close85));
      // Moves Jiaoxue stage 4 to step 2, and from step 10 on to step 11 with the training button
      // as its target.
      Jiaoxue.instance().next(4, 2, null);
      if (Jiaoxue.instance().isbegin(4, 10)) {
        Jiaoxue.instance().next(4, 11, (CCButton)ui.getComponent(UIStr.json_farm_chakan_button_training));
      }
      // Creates the glows whose conditions hold now: level-max below level 50, refresh when a
      // skill exists, and level-up while a free level-up is open. Each effect is scaled a little
      // smaller on a pad. Conditions 0 and 2 are checked again in paint each frame.
      int i4 = 0;
      while (i4 < btnPe.length)
      {
        if (i4 == 0)
        {
          if (GameData.player_beibao[id][2] < 50)
          {
            btnPe[i4] = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BigButton_00_p);
            if (GameData.ispad()) {
              ParticleUtil.scaleEffect(btnPe[i4], 0.68F);
            } else {
              ParticleUtil.scaleEffect(btnPe[i4], 0.8F);
            }
            btnPe[i4].setPosition(btnLevelMax
              .getX() + btnLevelMax.getWidth() / 2.0F, btnLevelMax
              .getY() + btnLevelMax.getHeight() / 2.0F);
          }
        }
        else if (i4 == 1)
        {
          if (skillsNum() != 0)
          {
            btnPe[i4] = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BigButton_00_p);
            if (GameData.ispad()) {
              ParticleUtil.scaleEffect(btnPe[i4], 0.65F);
            } else {
              ParticleUtil.scaleEffect(btnPe[i4], 0.8F);
            }
            btnPe[i4].setPosition(btnRefreshButton
              .getX() + btnRefreshButton.getWidth() / 2.0F, btnRefreshButton
              .getY() + btnRefreshButton.getHeight() / 2.0F);
          }
        }
        else if (i4 == 2) {
          if ((GameData.player_beibao[id][2] < GameData.freeshengji) && (GameData.isFreeTime1 == 1))
          {
            btnPe[i4] = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BigButton_00_p);
            if (GameData.ispad()) {
              ParticleUtil.scaleEffect(btnPe[i4], 0.68F);
            } else {
              ParticleUtil.scaleEffect(btnPe[i4], 0.8F);
            }
            btnPe[i4].setPosition(btnLevelup
              .getX() + btnLevelup.getWidth() / 2.0F, btnLevelup
              .getY() + btnLevelup.getHeight() / 2.0F);
          }
        }
        i4++;
      }
      // The skeleton for the current stage comes from getSpineStr, so spineString must already be
      // loaded; updateAllUI calls init again after an evolve.
      vegSpine = new SpineUtil();
      vegSpine.init(getSpineStr(), SpineDef.PC_BroccoliA_std1);
      // Needs skillsNum set, which picks the needed count and hides the bar's controls at three
      // skills.
      initProgressBar();
      imgMoneyForLevelup = ((CCImageView)ui.getComponent("evobg01"));
      labelMoneyForLevelup = ((CCLabelAtlas)ui.getComponent("evonum_0"));
      if (skillsNum() == 3) {
        imgMoneyForLevelup.setVisible(false);
      } else {
        labelMoneyForLevelup.setNumber(String.valueOf(price()));
      }
      return false;
    }
    
    /**
     * Linear scan of GameData.player for id; used to block selling an entry listed there.
     */
    public boolean isEqupped(int id)
    {
      for (int i = 0; i < GameData.player.length; i++) {
        if (id == GameData.player[i]) {
          return true;
        }
      }
      return false;
    }
    
    /**
     * Queues sounds, texture atlases and particles, loads the ui tree and loads all four stage
     * skeletons up front, so an evolve can switch stages in updateAllUI without loading anything.
     * It must run before initialize, which dereferences ui.
     */
    public void loadAssetManager()
    {
      ResourceManager.addSound(AudioDef.Sound_return_ogg);
      ResourceManager.addSound(AudioDef.Sound_click_ogg);
      ResourceManager.addSound(AudioDef.Sound_upgrade_ogg);
      ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);
      ResourceManager.addSound(AudioDef.Sound_succinct_ogg);
      ResourceManager.addSound(AudioDef.Sound_locked_ogg);
      ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_Information_json));
      ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
      ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_textTexture_atlas);
      ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_farmTexture_atlas);
      ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_vinfoTexture_atlas);
      ResourceManager.addParticle(ParticleDef.particle_SL_Upgrade_00_p);
      ResourceManager.addParticle(ParticleDef.particle_SL_Succinct_00_p);
      ResourceManager.addParticle(ParticleDef.particle_SL_BigButton_00_p);
      
      getSkills(id);
      // The skeleton list depends only on the type in column 1; release unloads the same four
      // paths.
      spineString = loadVegSpine();
      for (int i = 0; i < spineString.length; i++) {
        SpineData.load(spineString[i]);
      }
      ui.loadAllTextureAtlas(false);
    }
    
    /**
     * Key code 4 plays the return sound and closes the module, except while Jiaoxue.isjiaoxue() is
     * true; the event is never reported as consumed.
     */
    public boolean onKeyUp(int keyCode, SocoKeyEvent keyEvent)
    {
      
      if ((keyCode == 4) && (!Jiaoxue.instance().isjiaoxue()))
      {
        AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
        GameManager.ChangeModule(null);
      }
      return false;
    }
    
    /**
     * On action 1 during Jiaoxue stage 4 step 2 it advances to step 3 with the level-up button as
     * target, and at step 13 it advances to step 14 with the refresh button; every event is then
     * passed to ui for button dispatch.
     */
    public void onTouchEvent(MotionEvent event)
    {
      if ((Jiaoxue.instance().isbegin(4, 2)) && (event.getAction() == 1))
      {
        CCButton levelupButton = (CCButton)ui.getComponent(UIStr.json_farm_chakan_button_levelup);
        Jiaoxue.instance().next(4, 3, levelupButton);
      }
      if ((Jiaoxue.instance().isbegin(4, 13)) && (event.getAction() == 1))
      {
        CCButton refreshButton = (CCButton)ui.getComponent(UIStr.json_farm_chakan_button_refresh);
        Jiaoxue.instance().next(4, 14, refreshButton);
      }
      ui.onTouchEvent(event);
    }
    
    /**
     * Handles button releases; exactly one branch runs per event, matched by component name.
     */
    public void onUITouchEvent(Component component, MotionEvent event)
    {
      if (event.isUiACTION_UP(component, UIStr.json_information_button_close85))
      {
        AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
        GameManager.ChangeModule(null);
        // When opened from UI_Farm, it moves Jiaoxue stage 4 to step 6 at land 1's position, so
        // father.landList must hold at least two lands; without a father it only sets
        // UI_EquipMent_Player.isLevelUp.
        if (father != null)
        {
          UI_Farm_land farm_land = father.landList.get(1);
          int landX = (int)farm_land.getLandX();
          int landY = (int)farm_land.getLandY();
          Jiaoxue.instance().next(4, 6, new int[] { landX, landY }, "landBg1");
          if (Jiaoxue.instance().isbegin(4, 16)) {
            Jiaoxue.instance().next(4, 17, father.close);
          }
        }
        else
        {
          UI_EquipMent_Player.isLevelUp = true;
        }
      }
      else if (event.isUiACTION_UP(component, UIStr.json_farm_chakan_button_levelmax))
      {
        AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
        System.out.println("一键满级");
        // Paid level-max. The payment is built as type 6 with the id and target level 50, and the
        // entry changes only inside payNotify on success. There it sets level 50, adds 100 VIP
        // score, bumps renwu 1, logs the purchase and raises level so run redraws the level and
        // hides the buttons.
        PayInfo payInfo = new PayInfo();
        payInfo.setType(6);
        payInfo.saveBuy6Params(100, this.id, 50, false);
        Platform.platform.pay(35, PayID.getOrderID(), payInfo, new PaymentListener()
        {
          public void payNotify(boolean success, String message)
          {
            if (success)
            {
              pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
              pe.setPosition(imgVegImageView.getX() + imgVegImageView.getWidth() / 2.0F, imgVegImageView.getY() - GameConfig.f_zoom * 22.0F);
              GameData.player_beibao[id][2] = 50;           
              GameData.addvipScore(100);
              GameData.setrenwu(1, GameData.getrenwu(1) + 1, true);
              String[] userData = { "IAP=蔬菜一键50级" };
              Platform.platform.collectUserData("GouMaiJiFei", userData);
              level = true;
            }
          }
        });
      }
      else if (event.isUiACTION_UP(component, "button_levelmax2"))
      {
        // Uses one yijianmanjiquan instead of paying; run shows this button only while that count
        // is above 0 and the level is under 50. The level is set to 50 directly.
        GameData.yijianmanjiquan -= 1;
        pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
        pe.setPosition(imgVegImageView.getX() + imgVegImageView.getWidth() / 2.0F, imgVegImageView.getY() - GameConfig.f_zoom * 22.0F);
        AudioUtil.PlaySound(AudioDef.Sound_fulllevel_ogg);
        GameData.player_beibao[id][2] = 50;
        GameData.setrenwu(1, GameData.getrenwu(1) + 1, true);
        level = true;
      }
      else if (event.isUiACTION_UP(component, UIStr.json_farm_chakan_button_sell))
      {
        // Repeats initialize's sell check, so a hidden button still does nothing but click.
        // Otherwise it marks landOperateState[id] as 2 and opens UI_sellinfo; a completed sale
        // comes back through the selled flag.
        if (((GameData.player_beibao[id][1] == 1000) && (!haveMoreFQ())) || (isEqupped(id))) {
          AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
        } else {
          AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
          GameData.landOperateState[id] = 2;
          GameManager.forbidModule(new UI_sellinfo(id));
        }
      }
      else if (event.isUiACTION_UP(component, UIStr.json_farm_chakan_button_levelup))
      {
        
        int livk = LevelUpMoney(id);
        // The level-up needs coins for the current cost and a level under 50; a cost of 0 passes
        // whenever the level is under 50.
        if ((GameData.getmoney() >= livk) && (GameData.player_beibao[id][2] < 50))
        {
          Jiaoxue.instance().next(4, 4, null);
          Jiaoxue.instance().next(4, 5, close);
          pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
          pe.setPosition(imgVegImageView.getX() + imgVegImageView.getWidth() / 2.0F, imgVegImageView.getY() - GameConfig.f_zoom * 22.0F);
          GameData.addmoney(-livk, false);
          // A free level-up, which had a cost of 0, restarts the timer and doubles its length up
          // to 600000 ms; for example, 60000 becomes 120000 and 400000 becomes 600000.
          if ((GameData.player_beibao[id][2] < GameData.freeshengji) && (GameData.isFreeTime1 == 1))
          {
            GameData.FreeTime1 = System.currentTimeMillis();
            GameData.FreeTime1_num = Math.min((int)(GameData.FreeTime1_num * 2.0F), 600000);
            GameData.isFreeTime1 = 0;
          }
          GameData.player_beibao[id][2] += 1;
          // Read after the increment, so the label shows the price of the following level.
          levelupLabelAtlas.setNumber(String.valueOf(LevelUpMoney(id)));
          if (GameData.player_beibao[id][2] == 50) {
            AudioUtil.PlaySound(AudioDef.Sound_fulllevel_ogg);
          } else {
            AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
          }
          levelnum.setNumber(String.valueOf(GameData.player_beibao[id][2]));
          if (GameData.player_beibao[id][2] == 50)
          {
            btnLevelMax.setVisible(false);
            btnLevelMax2.setVisible(false);
            btnLevelup.setVisible(false);
          }
          level = true;
          GameData.setrenwu(1, GameData.getrenwu(1) + 1, true);
          
          String[] upgradeData = { "rank=" + GameData.getVegsName(GameData.player_beibao[id]) + GameData.player_beibao[id][2] };
          Platform.platform.collectUserData("veggieUpgrade", upgradeData);
          
          String[] propData = { "item=ShuCaiShengJi" };
          Platform.platform.collectUserData("propUsed", propData);
          
          // Reports the level-up through GameData.mandi with code 10, after the analytics calls
          // above.
          GameData.mandi(10, "ShengJiShuCai");
        }
        else
        {
          AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
          GameManager.forbidModule(new UI_noEnoughCion());
        }
      }
      else if (event.isUiACTION_UP(component, UIStr.json_farm_chakan_skillicon01))
      {
        // Lock toggles never let every filled slot be locked. With one skill, slot 0 cannot be
        // locked. With two, slot 0 toggles only while slot 1 is unlocked. With three, it toggles
        // only while slots 1 and 2 are not both locked. A blocked tap, even one meant to unlock,
        // only plays the click sound. Each toggle writes the saved lock array and reports code 14
        // through GameData.mandi.
        if (skillsNum() == 1) {
          AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
        } else if (skillsNum() == 2)
        {
          if (lockskill[1]) {
            AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
          } else {
            AudioUtil.PlaySound(AudioDef.Sound_locked_ogg);
            if (lockskill[0])
            {
              System.out.println("技能1");
              // Unlocking restores the slot's own icon through the scratch regions before the flag
              // is cleared.
              getAtlasRegionByVegSkill(skills[0]);
              btnSkill[0].replaceAtlasRegion(atlasRegions[0]);
              lockskill[0] = false;
            }
            else
            {
              System.out.println("锁1");
              lockskill[0] = true;
              btnSkill[0].replaceAtlasRegion(lockAtlasRegion);
            }
            GameData.mandi(14, "SuoDingJiNeng");
          }
        }
        else if (skillsNum() == 3)
        {
          if ((lockskill[1]) && (lockskill[2]))
          {
            AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
          }
          else
          {
            AudioUtil.PlaySound(AudioDef.Sound_locked_ogg);
            if (lockskill[0])
            {
              System.out.println("技能1");
              getAtlasRegionByVegSkill(skills[0]);
              btnSkill[0].replaceAtlasRegion(atlasRegions[0]);
              lockskill[0] = false;
            }
            else
            {
              System.out.println("锁1");
              lockskill[0] = true;
              btnSkill[0].replaceAtlasRegion(lockAtlasRegion);
            }
            GameData.mandi(14, "SuoDingJiNeng");
          }
        }
        else
        {
          AudioUtil.PlaySound(AudioDef.Sound_locked_ogg);
          if (lockskill[0])
          {
            System.out.println("技能1");
            getAtlasRegionByVegSkill(skills[0]);
            btnSkill[0].replaceAtlasRegion(atlasRegions[0]);
            lockskill[0] = false;
          }
          else
          {
            System.out.println("锁1");
            lockskill[0] = true;
            btnSkill[0].replaceAtlasRegion(lockAtlasRegion);
          }
          GameData.mandi(14, "SuoDingJiNeng");
        }
      }
      else if (event.isUiACTION_UP(component, UIStr.json_farm_chakan_skillicon02))
      {
        // Slot 1 follows the same rule: with two skills it toggles only while slot 0 is unlocked,
        // with three only while slots 0 and 2 are not both locked, and with any other count
        // freely.
        if (skillsNum() == 2)
        {
          if (lockskill[0]) {
            AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
          } else {
            AudioUtil.PlaySound(AudioDef.Sound_locked_ogg);
            if (lockskill[1])
            {
              System.out.println("技能2");
              getAtlasRegionByVegSkill(skills[1]);
              btnSkill[1].replaceAtlasRegion(atlasRegions[0]);
              lockskill[1] = false;
            }
            else
            {
              System.out.println("锁2");
              lockskill[1] = true;
              btnSkill[1].replaceAtlasRegion(lockAtlasRegion);
            }
            GameData.mandi(14, "SuoDingJiNeng");
          }
        }
        else if (skillsNum() == 3)
        {
          if ((lockskill[0]) && (lockskill[2]))
          {
            AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
          }
          else
          {
            AudioUtil.PlaySound(AudioDef.Sound_locked_ogg);
            if (lockskill[1])
            {
              System.out.println("技能2");
              getAtlasRegionByVegSkill(skills[1]);
              btnSkill[1].replaceAtlasRegion(atlasRegions[0]);
              lockskill[1] = false;
            }
            else
            {
              System.out.println("锁2");
              lockskill[1] = true;
              btnSkill[1].replaceAtlasRegion(lockAtlasRegion);
            }
            GameData.mandi(14, "SuoDingJiNeng");
          }
        }
        else
        {
          AudioUtil.PlaySound(AudioDef.Sound_locked_ogg);
          if (lockskill[1])
          {
            System.out.println("技能2");
            getAtlasRegionByVegSkill(skills[1]);
            btnSkill[1].replaceAtlasRegion(atlasRegions[0]);
            lockskill[1] = false;
          }
          else
          {
            System.out.println("锁2");
            lockskill[1] = true;
            btnSkill[1].replaceAtlasRegion(lockAtlasRegion);
          }
          GameData.mandi(14, "SuoDingJiNeng");
        }
      }
      else if (event.isUiACTION_UP(component, UIStr.json_farm_chakan_skillicon03))
      {
        // Slot 2 toggles unless slots 0 and 1 are both locked; with three skills that is the same
        // rule as the other slots.
        if ((lockskill[0]) && (lockskill[1]))
        {
          AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
        }
        else
        {
          AudioUtil.PlaySound(AudioDef.Sound_locked_ogg);
          if (lockskill[2])
          {
            System.out.println("技能3");
            getAtlasRegionByVegSkill(skills[2]);
            btnSkill[2].replaceAtlasRegion(atlasRegions[0]);
            lockskill[2] = false;
          }
          else
          {
            System.out.println("锁3");
            lockskill[2] = true;
            btnSkill[2].replaceAtlasRegion(lockAtlasRegion);
          }
          GameData.mandi(14, "SuoDingJiNeng");
        }
      }
      else if (event.isUiACTION_UP(component, UIStr.json_farm_chakan_button_refresh))
      {
        AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
        // The diamond check applies only once Jiaoxue stage 4 has begun. In every other case
        // UI_skillrefresh opens with the current price and the shared lockskill array, and it
        // reports back through isRefresh.
        if ((GameData.getgem() < getPriceOfRefresh()) && (Jiaoxue.instance().isbegin(4))) 
        {
          
          GameManager.forbidModule(new UI_noEnoughDiamond());
        }
        else {
          GameManager.forbidModule(new UI_skillrefresh(this, id, getPriceOfRefresh(), lockskill));
        }
      }
      else if (event.isUiACTION_UP(component, UIStr.json_farm_chakan_button_training))
      {
        AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
        System.out.println("教学");
        GameManager.forbidModule(new UI_vegdemo(id));
      }
      else if (event.isUiACTION_UP(component, "evom"))
      {
        AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
        GameManager.forbidModule(new UI_shop_AdvanceDialog(id));
      }
      else if (event.isUiACTION_UP(component, "tevo01_button"))
      {
        AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
        // canEvolution has already deducted coins and material when it returns true.
        if (canEvolution())
        {
          pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
          pe.setPosition(imgVegImageView.getX() + imgVegImageView.getWidth() / 2.0F, imgVegImageView.getY() - GameConfig.f_zoom * 22.0F);
          boolean[] select = getBooleanArray();
          int i1 = skillsNum();
          // Column i1 × 2 + 5 holds the skill id of the next empty slot; for example, one skill
          // gives column 7. It is set to 0 before PlayerJineng.shuaxinPlayer runs with the mask
          // that leaves only that slot unselected.
          GameData.player_beibao[id][(i1 * 2 + 5)] = 0;
          PlayerJineng.shuaxinPlayer(id, select);
          // Re-reads the skills before updateAllUI, which rebuilds the Spine stage, stars, title,
          // prices and progress bar from the new skillsNum; the game is then saved.
          getSkills(id);
          updateAllUI();
          
          GameData.setTujianVegs(GameData.getVegID(id));
          GameData.mandi(28, "ShuCaiShengXing");
          UI_EquipMent_Player.shuaxin = true;
          GameData.getInstance().save();
        }
        else if (GameData.player_beibao[id][1] == 1000)
        {
          int i1 = evolveNum_FQ[skillsNum()];
          int j = price();
          int playerNum = GameData.getItemNum(10);
          if (playerNum < i1)
          {
            System.out.println("魂石不足");
            GameManager.forbidModule(new UI_towerDialog(UI_towerDialog.TYPE_VEG, UI_towerDialog.NOENKOUGH_CAILIAO));
          }
          else if (j > GameData.getmoney())
          {
            GameManager.forbidModule(new UI_noEnoughCion());
          }
        }
        else
        {
          int i1 = evolveNum_other[skillsNum()];
          int j = price();
          int i2 = GameData.player_beibao[id][1] % 1000 + 10;
          int i3 = GameData.getItemNum(i2);
          if (i3 < i1) {
            GameManager.forbidModule(new UI_towerDialog(UI_towerDialog.TYPE_VEG, UI_towerDialog.NOENKOUGH_CAILIAO));
          } else if (j > GameData.getmoney()) {
            GameManager.forbidModule(new UI_noEnoughCion());
          }
        }
      }
    }
    
    /**
     * Draws in layers, back to front: the dim backdrop, the UI, the Spine animation, the upgrade
     * effect, the refresh effects and then the button glows.
     */
    public void paint()
    {
      // The backdrop starts 30 zoomed units off the top-left corner and is scaled by the
      // screen-to-region ratio plus 1, so it covers the screen past every edge.
      DrawUtil.draw(backAtlasRegion, -30.0F * GameConfig.f_zoom, -30.0F * GameConfig.f_zoom, 0.0F, 0.0F, (float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1.0F, (float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1.0F, 0.0F, false, false);
      ui.paint();
      if (vegSpine != null) {
        vegSpine.draw();
      }
      // The upgrade effect is drawn whenever one has been started.
      if (pe != null) {
        ParticleUtil.draw(pe);
      }
      for (int i = 0; i < peRefresh.length; i++) {
        if (peRefresh[i] != null) {
          ParticleUtil.draw(peRefresh[i]);
        }
      }
      for (int i = 0; i < btnPe.length; i++) {
        if (btnPe[i] != null) {
          // Glow 0 stops drawing once the level reaches 50, and glow 2 once the free level-up
          // window closes, although run still updates both.
          if (i == 0)
          {
            if (GameData.player_beibao[id][2] < 50) {
              ParticleUtil.draw(btnPe[i]);
            }
          }
          else if (i == 2)
          {
            if ((GameData.player_beibao[id][2] < GameData.freeshengji) && (GameData.isFreeTime1 == 1)) {
              ParticleUtil.draw(btnPe[i]);
            }
          }
          else if (i == 1) {
            ParticleUtil.draw(btnPe[i]);
          }
        }
      }
    }
    
    /**
     * Evolve coin cost for the next star, by type and skillsNum. For example, a non-1000 type at
     * level 20 with one skill costs priceOfOtherVeg2To3[20] = 10533. With three skills it returns
     * -1.
     */
    public int price()
    {
      int skillCount = skillsNum();
      if (GameData.player_beibao[id][1] == 1000) {
        switch (skillCount)
        {
        case 0: 
          return getEvolvePrice(priceOfFQEvolve1To2);
        case 1: 
          return getEvolvePrice(priceOfFQEvolve2To3);
        case 2: 
          return getEvolvePrice(priceOfFQEvolve3To4);
        }
      } else {
        switch (skillCount)
        {
        case 0: 
          return getEvolvePrice(priceOfOtherVeg1To2);
        case 1: 
          return getEvolvePrice(priceOfOtherVeg2To3);
        case 2: 
          return getEvolvePrice(priceOfOtherVeg3To4);
        }
      }
      return -1;
    }
    
    /**
     * Unloads what loadAssetManager queued, plus the four stage skeletons and the UI's own
     * atlases.
     */
    public void release()
    {
        ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
        ResourceManager.unload(CocoUIDef.cocoUI_textTexture_atlas);
        ResourceManager.unload(CocoUIDef.cocoUI_farmTexture_atlas);
        ResourceManager.unload(AudioDef.Sound_return_ogg);
        ResourceManager.unload(AudioDef.Sound_click_ogg);
        ResourceManager.unload(AudioDef.Sound_upgrade_ogg);
        ResourceManager.unload(AudioDef.Sound_fulllevel_ogg);
        ResourceManager.unload(AudioDef.Sound_succinct_ogg);
        ResourceManager.unload(AudioDef.Sound_locked_ogg);
        ResourceManager.unload(CocoUIDef.cocoUI_vinfoTexture_atlas);
        ResourceManager.unload(ParticleDef.particle_SL_Upgrade_00_p);
        ResourceManager.unload(ParticleDef.particle_SL_Succinct_00_p);
        ResourceManager.unload(ParticleDef.particle_SL_BigButton_00_p);
        for (int i = 0; i < spineString.length; i++) {
            SpineData.unload(spineString[i]);
        }
        ui.unLoadAllTextureAtlas();
    }
    
    public void run()
    {
      // Updates the power number and the evolve price each frame, so changes made by dialogs above
      // this module show up.
      CCLabelAtlas powerLabel = (CCLabelAtlas)ui.getComponent("powernum");
      GameData.getInstance();
      powerLabel.setNumber(String.valueOf(GameData.getPlayerAP(id)));
      labelMoneyForLevelup.setNumber(String.valueOf(price()));
      String refreshMax = GameData.shuaxinjineng_max;

      // remaining free skill refreshes
      int i = Integer.parseInt(refreshMax) - Integer.parseInt(GameData.shuaxinjineng);
      // For example, a max of "3" with "1" used shows 2 free refreshes; at 0 or fewer, the badge
      // and count are hidden.
      if (i > 0)
      {
        ((CCImageView)ui.getComponent("freeskill")).setVisible(true);
        ((CCLabelAtlas)ui.getComponent("freenum")).setVisible(true);
        ((CCLabelAtlas)ui.getComponent("freenum")).setNumber("" + i);
      }
      else
      {
        ((CCImageView)ui.getComponent("freeskill")).setVisible(false);
        ((CCLabelAtlas)ui.getComponent("freenum")).setVisible(false);
      }
      // Below level 50 it shows the coupon button while yijianmanjiquan is above 0 and the paid
      // button otherwise; at level 50 this block is skipped, so the level handlers keep both
      // hidden.
      if (GameData.player_beibao[id][2] < 50) {
        if (GameData.yijianmanjiquan > 0)
        {
          btnLevelMax2.setVisible(true);
          btnLevelMax.setVisible(false);
          ((CCLabelAtlas)btnLevelMax2.getComponent("lmaxnum2")).setNumber("" + GameData.yijianmanjiquan);
        }
        else
        {
          btnLevelMax2.setVisible(false);
          btnLevelMax.setVisible(true);
        }
      }
      if (level)
      {
        levelnum.setNumber(String.valueOf(GameData.player_beibao[this.id][2]));
        if (GameData.player_beibao[id][2] >= 50)
        {
          btnLevelMax.setVisible(false);
          btnLevelMax2.setVisible(false);
          btnLevelup.setVisible(false);
        }
        level = false;
      }
      // A sale finished in UI_sellinfo closes this module on the next frame.
      if (selled)
      {
        GameManager.ChangeModule(null);
        selled = false;
      }
      // Advances every live effect by a frame; paint only draws them.
      if (pe != null) {
        ParticleUtil.update(pe);
      }
      for (i = 0; i < peRefresh.length; i++) {
        if (peRefresh[i] != null) {
          ParticleUtil.update(peRefresh[i]);
        }
      }
      for (i = 0; i < btnPe.length; i++) {
        if (btnPe[i] != null) {
          ParticleUtil.update(btnPe[i]);
        }
      }
      // Anchors the skeleton at the avatar's horizontal centre and bottom, scaled 1.5; the avatar
      // image itself stays hidden from initialize.
      if (vegSpine != null) {
        vegSpine.update(imgVegImageView.getX() + imgVegImageView.getWidth() / 2.0F, imgVegImageView.getY(), 1.5F, 1.5F, 0.0F, false, false, null);
      }
      // Runs every frame; it does more only when isRefresh is set or refresh effects are
      // finishing.
      updateRefresh();
      if (levelupfordiamond)
      {
        pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
        pe.setPosition(imgVegImageView.getX() + imgVegImageView.getWidth() / 2.0F, imgVegImageView.getY() - GameConfig.f_zoom * 20.0F);
        levelupfordiamond = false;
      }
      if (istoGetStone)
      {
        GameManager.ChangeModule(null);
        istoGetStone = false;
      }
    }
    
    /**
     * Rolls skills for row i into each slot that select marks false and whose id is -1. The row's
     * type must appear in PlayerJineng.player_type; otherwise check stays -1 and indexing
     * player_skill with it throws. Slots that are already filled or marked true keep their values.
     */
    public void shuaxinPlayer(int i, boolean select[]){
        int check = -1;
        for(int j = 0; j < PlayerJineng.player_type.length; j++){
            if(PlayerJineng.player_type[j] == GameData.player_beibao[i][1]){
                check = j;
                break;
            }
        }
        for(int k = 0; k < 3; k++){
            if(!select[k]){
            	if (GameData.player_beibao[i][5 + k * 2] == -1) {
                    GameData.player_beibao[i][5 + k * 2] = Library2.throwDice(PlayerJineng.player_skill[check]);
                    // The level is 1 plus a roll on PlayerJineng.jinengdengji, written to the
                    // column right after the skill id.
                    GameData.player_beibao[i][6 + k * 2] = 1 + Library2.throwDice(PlayerJineng.jinengdengji);
                    
                    boolean check1 = false;
                    // Compares the new id with the ids in the other two slots, so no two slots of
                    // a row share a skill.
                    for (int j = 2; j >= 0; --j) {
                        if (k != j) {
                            if (GameData.player_beibao[i][5 + k * 2] == GameData.player_beibao[i][5 + j * 2]) {
                                check1 = true;
                                break;
                            }
                        }
                    }
                    // A rolled id that matches another slot is cleared and steps k back, so the
                    // same slot is rolled again.
                    if (check1) {
                        GameData.player_beibao[i][5 + k * 2] = -1;
                        k--;
                    }
                }
            }
        }
    }
    
    
    /**
     * Counts slots with an id of 0 or more in the cached skills, so it reflects the last getSkills
     * call, not GameData directly.
     */
    public int skillsNum()
    {
      int i = 0;
      for (int j = 0; j < this.skills.length; j++) {
        if (this.skills[j] > -1) {
          i++;
        }
      }
      return i;
    }
    
    /**
     * Rebuilds everything that depends on skillsNum after an evolve. It switches to the next stage
     * skeleton, redraws stars, skills and title, and refreshes the level cost, whose multiplier
     * grows with each skill. It then updates the progress bar and evolve price, and shows the
     * refresh controls that initialize hides while no skill exists.
     */
    public void updateAllUI()
    {
      vegSpine.init(getSpineStr(), SpineDef.PC_BroccoliA_std1);
      initStars();
      initSkills();
      levelupLabelAtlas.setNumber(String.valueOf(LevelUpMoney(id)));
      initVegTitle(GameData.player_beibao[id][1]);
      initProgressBar();
      if (skillsNum() == 3) {
        imgMoneyForLevelup.setVisible(false);
      } else {
        labelMoneyForLevelup.setNumber(String.valueOf(price()));
      }
      refreshLabelAtlas.setVisible(true);
      imgRefreshBg02ImageView.setVisible(true);
      imgRefreshCion01ImageView.setVisible(true);
      btnRefreshButton.setVisible(true);
    }
    
    public void updateRefresh()
    {
      // When a refresh has finished in the dialog, it updates the price label and starts an effect
      // on each unlocked filled slot. Locked slots are cleared to null so they are not counted. It
      // then plays the sound and re-reads the new skills from GameData.
      if (isRefresh)
      {
        if (!Jiaoxue.instance().isbegin(4)) {
          refreshLabelAtlas.setNumber(String.valueOf(0));
        } else {
          refreshLabelAtlas.setNumber(String.valueOf(getPriceOfRefresh()));
        }
        isRefresh = false;
        int skillsNumber = skillsNum();
        for (int i = 0; i < skillsNumber; i++) {
          if (!lockskill[i])
          {
            peRefresh[i] = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Succinct_00_p);
            peRefresh[i].setPosition(GameConfig.SW / 2, refreshSkillPeY[i] + GameConfig.f_zoom * 28.0F);
          }
          else
          {
            peRefresh[i] = null;
          }
        }
        AudioUtil.PlaySound(AudioDef.Sound_succinct_ogg);
        getSkills(id);
      }
      // Each frame it counts finished effects among the filled slots and compares them with the
      // unlocked count. Once all have finished, SetSkillAndText shows the new skills, and it runs
      // again on every later frame because the effects stay complete. With no skills both counts
      // are 0, so it simply hides the empty slots.
      int i = 0;
      for (int j = 0; j < skillsNum(); j++) {
        if ((peRefresh[j] != null) && 
          (peRefresh[j].isComplete())) {
          i++;
        }
      }
      // show the new skills once every refresh effect has finished
      if (i == getUnlockSkillNum(lockskill)) {
        SetSkillAndText();
      }
      // Puts the lock icon back on each locked slot every frame, over any icon set by the calls
      // above.
      for (i = 0; i < lockskill.length; i++) {
        if (lockskill[i]) {
          btnSkill[i].replaceAtlasRegion(lockAtlasRegion);
        }
      }
      // Updates the refresh price each frame, because locking or unlocking a slot changes the
      // surcharge; it shows 0 until Jiaoxue stage 4 has begun.
      if (!Jiaoxue.instance().isbegin(4)) {
        refreshLabelAtlas.setNumber(String.valueOf(0));
      } else {
        refreshLabelAtlas.setNumber(String.valueOf(getPriceOfRefresh()));
      }
    }
}
