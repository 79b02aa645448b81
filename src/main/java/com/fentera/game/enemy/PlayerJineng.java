/*
 * Holds the hero tables and skill rules: weight tables and level formulas for player heroes.
 * addPlayer fills a GameData.player_beibao row for a new hero: slot 0 takes a zhongzi_time value,
 * slot 1 a type code, slots 2 to 4 level, experience and ladder score, and pairs from slot 5 hold
 * a skill id and its level. shuaxinPlayer and shuaxinPlayer2 redraw those skill pairs. During
 * play, getSkill reads a stored level, doSkill rolls against getjilv and applies the effects
 * handled here, and getskilltime and getxiaoguo turn a skill and level into a duration or
 * strength.
 */
package com.fentera.game.enemy;

import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.game.Library2;
import com.fentera.ui.GameData;

public class PlayerJineng {
    /**
     * Each value 0 to 18 is both a skill id stored in a player_beibao skill slot and the column
     * index into a player_skill row.
     */
    public final static byte SKILL01 = 0;//加金币
    public final static byte SKILL02 = 1;
    public final static byte SKILL03 = 2;
    public final static byte SKILL04 = 3;
    public final static byte SKILL05 = 4;//加攻击
    public final static byte SKILL06 = 5;//基地回血

    public final static byte SKILL07 = 6;//黑洞
    public final static byte SKILL08 = 7;//幽灵船
    public final static byte SKILL09 = 8;//毒圈
    public final static byte SKILL10 = 9;//顺手牵羊
    public final static byte SKILL11 = 10;//冰龙
    public final static byte SKILL12 = 11;//幽冥梦境
    public final static byte SKILL13 = 12;//狂怒恶魔
    public final static byte SKILL14 = 13;//电闪雷鸣
    public final static byte SKILL15 = 14;//火焰吐息
    public final static byte SKILL16 = 15;//烈焰帷幕
    public final static byte SKILL17 = 16;//冰霜龙卷
    public final static byte SKILL18 = 17;//炽热射线
    public final static byte SKILL19 = 18;//坚忍不拔

    /**
     * Indexed by the same pack index as the zhongzi_ tables, so there are six packs; the inline
     * comments give these as seconds (60*5 is 5 minutes).
     */
    public final static int[] zhongzi_time = new int[]{
            60*5,//5分钟
            60*15,//15分钟
            60*60,//1小时
            60*60*2,
            1,
            1
    };
    /**
     * Twelve type codes; the index of a code here is the row used in player_skill and the column
     * in each zhongzi_player_type row.
     */
    public final static int[] player_type = new int[]{
            1000,
            1001,
            1002,
            1003,
            1004,
            1005,
            1006,
            1007,
            1008,
            1009,
            1010,
            1011,
    };

    //种子包英雄出现类型随机权重
    public final static int[][] zhongzi_player_type = new int[][]{
            //初级
            new int[]{
                    1,   10,  10,  10,  10,  10, 1,  1,    10, 10, 0, 0
            },
            //新手
            new int[]{
                    5,   10,  10,  10,  10,  10, 3,  3,    12, 12, 0, 0
            },
            //强力
            new int[]{
                    8,   10,  10,  10,  10,  10, 5,  5,    13, 13, 0, 0
            },
            //超值
            new int[]{
                    8,   10,  10,  10,  10,  10, 5,  5,    15, 15, 0, 0
            },
            //巨龙英雄
            new int[]{
                    0,   0,   0,   0,   0,   0,  0,  0,    0,  0,  10, 0
            },
            //死亡骑士英雄
            new int[]{
                    0,   0,   0,   0,   0,   0,  0,  0,    0,  0,  0, 10
            }
    };
    //种子包英雄品质随机权重
    public final static int[][] zhongzi_player_pinzhi = new int[][]{
            //初级
            new int[]{
                    //   1   2   3   4
                    73, 25, 2,  0,
            },
            //新手
            new int[]{
                    //   1   2   3   4
                    0,  72, 25, 3,
            },
            //强力
            new int[]{
                    //   1   2   3   4
                    0,   0, 70, 30,
            },
            //超值
            new int[]{
                    //   1   2   3   4
                    0,   0,  0, 100,
            },
            //巨龙英雄
            new int[]{
                    //   1   2   3   4
                    45, 30,  15, 10,
            },
            //死亡骑士英雄
            new int[]{
                    //   1   2   3   4
                    10, 30,  30, 30,
            },
    };

    //各英雄类型的技能随机权重
    public final static int[][] player_skill = new int[][]{
            new int[]{
                    5,5,5,5,0,0,0,2,10,10,6,6,6,6,6,2,10,6,10,
            },
            new int[]{
                    6,0,0,0,6,6,10,16,10,0,0,6,10,10,10,0,0,10,0,
            },
            new int[]{
                    5,2,2,2,3,6,3,6,8,10,10,3,6,6,6,6,10,0,6,
            },
            new int[]{
                    5,5,5,5,5,5,10,0,5,10,5,1,2,2,2,5,10,10,8,
            },
            new int[]{
                    5,5,5,5,5,5,10,0,12,5,10,2,2,2,2,5,10,0,10,
            },
            new int[]{
                    5,5,5,5,5,5,3,0,15,5,10,3,6,2,10,3,3,0,10,
            },
            new int[]{
                    5,5,5,5,5,5,5,0,10,6,5,5,5,6,6,6,10,0,6,
            },
            new int[]{
                    5,5,5,5,5,5,5,0,20,0,5,5,15,0,0,5,5,0,10,
            },
            new int[]{
                    10,10,10,10,10,10,10,10,10,10,10,6,10,10,10,10,10,0,10,
            },
            new int[]{
                    10,10,10,10,10,10,10,0,10,10,10,6,10,10,10,10,10,10,10,
            },
            new int[]{
                    10,10,10,10,10,10,10,0,10,0,0,6,10,5,10,10,10,0,10,
            },
            new int[]{
                    10,10,10,10,10,10,10,15,10,10,0,3,0,0,0,10,10,0,10,
            },
    };

    /**
     * Level weights: the drawn index plus one is the skill level, 1 to 10, and index 0 (level 1)
     * carries weight 18 against 4 for level 10.
     */
    public final static int[] jinengdengji = new int[]{
            18, 16, 14, 12, 10, 8, 7, 6, 5, 4
    };
    /**
     * Same layout reversed for ladder refreshes, so level 10 gets weight 18 and level 1 gets 4.
     */
    public final static int[] jinengdengji_tianti = new int[]{
            4, 5, 6, 7, 8,  10, 12, 14, 16, 18
    };


    //添加一个英雄
    public static void addPlayer(int idx, int infdex, boolean demo) {
        // Demo heroes are fixed: type 1002 with skill 6 (SKILL07) and skill 5 (SKILL06), both at
        // level 1, and an empty third slot.
        if(demo) {
            GameData.player_beibao[idx][0] = 6 * 3600;
            GameData.player_beibao[idx][1] = 1002;
            GameData.player_beibao[idx][2] = 1;//等级
            GameData.player_beibao[idx][3] = 0;//经验
            GameData.player_beibao[idx][4] = 500;//天梯分数
            GameData.player_beibao[idx][5] = 6;//技能1
            GameData.player_beibao[idx][6] = 1;//技能1等级
            GameData.player_beibao[idx][7] = 5;//技能2
            GameData.player_beibao[idx][8] = 1;//技能2等级
            GameData.player_beibao[idx][9] = -1;//技能3
            GameData.player_beibao[idx][10] = -1;//技能3等级
            GameData.player_time[idx] = System.currentTimeMillis();
        }else {
            // Clears every slot from 5 on to -1 first, because getSkill and the refresh methods
            // read -1 as an empty slot and only the first pinzhi pairs get written below.
            for (int i = 5; i < GameData.player_beibao[idx].length; i++) {
                GameData.player_beibao[idx][i] = -1;
            }
            GameData.player_time[idx] = System.currentTimeMillis();
            GameData.player_beibao[idx][0] = zhongzi_time[infdex];
            // The drawn result indexes player_type, so each weight in the pack row lines up with
            // one type code.
            int id = Library2.throwDice(zhongzi_player_type[infdex]);
            GameData.player_beibao[idx][1] = player_type[id];//类型
            GameData.player_beibao[idx][2] = 1;//等级
            GameData.player_beibao[idx][3] = 0;//经验
            GameData.player_beibao[idx][4] = 500;//天梯分数

            // The draw from the four-entry quality row is used directly as the number of skill
            // pairs, so it ranges from 0 to 3; the last pack row weights only index 3, which gives
            // three skills.
            int pinzhi = Library2.throwDice(zhongzi_player_pinzhi[infdex]);

            // Pair i lives at 5+i*2 with its level at 6+i*2, so three skills fill slots 5 to 10.
            for (int i = 0; i < pinzhi; i++) {
                GameData.player_beibao[idx][5 + i * 2] = Library2.throwDice(player_skill[id]);
                GameData.player_beibao[idx][5 + i * 2 + 1] = Library2.throwDice(jinengdengji) + 1;
                for (int j = i - 1; j >= 0; j--) {
                    // When the new skill matches an earlier slot, i-- makes the loop redraw the
                    // same slot, which keeps the skills on one hero distinct.
                    if (GameData.player_beibao[idx][5 + i * 2] == GameData.player_beibao[idx][5 + j * 2]) {
                        i--;
                        break;
                    }
                }
            }
        }
    }

    //是否触发了英雄技能
    public static int doSkill(int idxplayertype,int idxsid,int lv) {
            // Success means the roll falls below the chance from getjilv. For example, SKILL10 at
            // level 2 on type 1002 gives 30+60+250=340 against a roll bounded by 1000.
            if(Library2.throwDice(0, 1000)<getjilv(idxplayertype,idxsid,lv)){
                switch(idxsid){
                    case SKILL06:
                        // getxiaoguo is read as per-mille of the base's max HP and passed in
                        // negated. Level 1 gives 40, so 4% of jidiHP_max goes in as a negative
                        // hit.
                        Gamejidi.beiattack(-(int)(Gamejidi.jidiHP_max*getxiaoguo(SKILL06,lv)/1000f));
                        break;
                    case SKILL05:
                        GameBegin.skill_addap+=getxiaoguo(SKILL05,lv);
                        break;
                    case SKILL01:
                        GameBegin.skill_addjinbi+=getxiaoguo(SKILL01,lv);
                        break;
                    default:
                        // Other skills have no effect here; the caller gets the id back and
                        // handles the effect itself, while -1 means the roll did not trigger.
                        return idxsid;
                }
                return idxsid;
            }
        return -1;
    }
    //取英雄指定技能的等级
    public static int getSkill(int idx,int skillType) {
        // A negative index means there is no hero and returns -1, the same as a hero without that
        // skill.
        if(idx<0)return -1;
        for(int i=0;i<3;i++){
            if(GameData.player_beibao[idx][5+i*2]==skillType){
                return GameData.player_beibao[idx][5+i*2+1];
            }
        }
        return -1;
    }
    //触发几率
    public static int getjilv(int type,int skilltype,int lv) {
        // tianfu is a per-type bonus added to every listed chance; 1000 and unknown codes get
        // none.
        int tianfu;
        switch (type) {
            default:
                tianfu = 0;
                break;
            case 1003://
            case 1004://
            case 1008://
            case 1009://
            case 1010://
            case 1011://
                tianfu = 100;
                break;
            case 1001://
                tianfu = 150;
                break;
            case 1002://
            case 1005://
                tianfu = 250;
                break;
            case 1006://
            case 1007://
                tianfu = 200;
                break;
        }
                switch(skilltype){
                    case SKILL12:
                        return 10+10*lv+tianfu;
                    case SKILL10:
                        return 30+30*lv+tianfu;
                    default:
                        // Skills with no listed chance, such as SKILL01, SKILL05 and SKILL06, get
                        // 1001, which is above the 1000 that doSkill passes as the roll bound.
                        return 1001;
                    case SKILL08:
                        return 15+15*lv+tianfu;
                    case SKILL09:
                        return 20+20*lv+tianfu;
                    case SKILL11:
                        return 15+15*lv+tianfu;
                    case SKILL13:
                        return 15+15*lv+tianfu;
                    case SKILL14:
                        return 20+20*lv+tianfu;
                    case SKILL15:
                        return 15+15*lv+tianfu;
                    case SKILL16:
                        return 15+15*lv+tianfu;
                    case SKILL17:
                        return 15+15*lv+tianfu;
                    case SKILL18:
                        return 15+15*lv+tianfu;
                    case SKILL19:
                        return 20+20*lv+tianfu;

                }
    }
    /**
     * Durations grow linearly with level, for example SKILL14 at level 3 gives 5000+1500=6500;
     * skills not listed return -1.
     */
    public static int getskilltime(int skilltype,int lv) {

                switch(skilltype){
                    case SKILL09:
                        return 3000+200*lv;
                    case SKILL10:
                        return 2000+100*lv;
                    case SKILL13:
                        return 4000+200*lv;
                    case SKILL14:
                        return 5000+500*lv;
                    case SKILL15:
                        return 1000+100*lv;
                    case SKILL17:
                        return 1000+200*lv;
                    case SKILL19:
                        return 3000+300*lv;

                }
        return -1;
    }

    //效果强度
    public static int getxiaoguo(int skilltype,int lv) {

                switch(skilltype){
                    case SKILL01:
                        return 10+20*lv;
                    case SKILL02:
                        return 20+20*lv;
                    case SKILL03:
                        return 10+10*lv;
                    case SKILL04:
                        return 10+10*lv;
                    case SKILL05:
                        return 10+10*lv;
                    case SKILL06:
                    case SKILL07:
                        return 20+20*lv;
                    case SKILL08:
                        // Integer division makes this a step: levels 1 to 5 give 3, and levels 6
                        // to 10 give 5.
                        return 3+lv/6*2;
                    case SKILL11:
                        return 200+lv*30;
                    case SKILL14:
                        return 200+lv*50;
                    case SKILL19:
                        return 100+lv*20;
                    case SKILL13:
                        // Truncated after the float maths, so level 3 gives 3+7.5=10.5, stored as
                        // 10.
                        return (int) (3+lv*2.5f);
                    case SKILL15:
                        return 5+lv*2;
                    case SKILL16:
                        return 300;
                    case SKILL18:
                        // Level 1 and 2 give 1, and level 3 gives 2.
                        return 1+lv/3;
                    default:
                            return -1;
                }
    }
    //刷新，指定技能锁定
    public static void shuaxinPlayer(int idx,boolean[] suoding) {
        // Finds the player_type index that matches the stored type code, so the skill weights come
        // from that type's player_skill row.
        int id=-1;
        for(int i=0;i<player_type.length;i++){
            if(player_type[i]==GameData.player_beibao[idx][1]){
                id=i;break;
            }
        }
        GameData.getPlaypinzhi(idx);
        for (int i = 0; i < 3; i++) {
            // suoding holds one flag per skill slot, and a locked slot keeps both its skill and
            // its level.
            if(suoding[i])continue;
            // Only filled slots are redrawn, so a refresh keeps the hero's skill count.
            if(GameData.player_beibao[idx][5+i*2]>-1){
                GameData.player_beibao[idx][5+i*2] = Library2.throwDice(player_skill[id]);
                GameData.player_beibao[idx][5+i*2+1] = Library2.throwDice(jinengdengji)+1;
                // Compares against both other slots, locked ones included, and redraws this slot
                // on a match.
                for (int j = 2; j >= 0; j--) {
                    if(i==j)continue;
                    if (GameData.player_beibao[idx][5+i*2] == GameData.player_beibao[idx][5+j*2]) {
                        i--;
                        break;
                    }
                }
            }
        }

    }
    //刷新，天梯刷新
    public static void shuaxinPlayer2(int[] data) {
        // Works on a caller-owned row in the player_beibao layout rather than on GameData, with no
        // locks.
        int id=-1;
        for(int i=0;i<player_type.length;i++){
            if(player_type[i]==data[1]){
                id=i;break;
            }
        }
        for (int i = 0; i < 3; i++) {
            if(data[5+i*2]>-1){
                data[5+i*2] = Library2.throwDice(player_skill[id]);
                // Draws from the ladder table, which favours high levels, where shuaxinPlayer
                // favours low ones.
                data[5+i*2+1] = Library2.throwDice(jinengdengji_tianti)+1;
                for (int j = 2; j >= 0; j--) {
                    if(i==j)continue;
                    if (data[5+i*2] == data[5+j*2]) {
                        i--;
                        break;
                    }
                }
            }
        }
    }

}
