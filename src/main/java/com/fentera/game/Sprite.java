/*
 * Holds one game entity's runtime state: position, tint and scale, combat and movement stats,
 * timed status effects, and an optional Spine animation. initSprite resets the per-entity fields,
 * loads stats from SpriteLibrary by type and level, and picks the starting animation from the
 * type. It must run before updates or drawing, which do nothing while kind is negative or state is
 * SPRITE_STATE_NONE. Each frame, updataSprite first ticks status timers through updataTeshu, then
 * eases the tint back to white and pushes position, scale, rotation and color to the animation,
 * setting isComplete when it finishes. Burn damage and its effects go through the shared
 * gameBegin.
 */
package com.fentera.game;

import com.badlogic.gdx.graphics.Color;
import com.fentera.GameEngine.GameConfig;
import com.fentera.ui.GameData;
import com.fentera.util.libgdx.SpineUtil;

public class Sprite {
    public static final byte SPRITE_STATE_STAND = 2;
    public static final byte SPRITE_STATE_MOVE = 3;// 移动
    public static final byte SPRITE_STATE_ATTACK = 4;// 攻击状态
    public static final byte SPRITE_STATE_INJURE = 5;// 受伤
    public static final byte SPRITE_STATE_JINENG1 = 8;// 魔法
    public static final byte SPRITE_STATE_JINENG2 = 9;// 魔法
    public static final byte SPRITE_STATE_JINENG3 = 10;// 魔法

    public static final byte SPRITE_STATE_NORMAL = 1;
    public static final byte SPRITE_STATE_NONE = 0;// 无状态
    /**
     * Codes 6, 7 and 11 are all treated as dead: changeAction and updataTeshu check all three.
     */
    public static final byte SPRITE_STATE_DEAD = 6;// 死亡
    public static final byte SPRITE_STATE_DEAD2 = 7;// 死亡
    public static final byte SPRITE_STATE_DEAD3 = 11;// 死亡


    // 角色模式
    public static final byte Player_AttackStyle0 = 0;// 法术攻击
    public static final byte Player_AttackStyle01 = 1;// 物理攻击
    public static final byte Player_AttackStyle02 = 2;
    public static final byte Player_AttackStyle03 = 3;
    public static final byte Player_AttackStyle04 = 4;
    public static final byte Player_AttackStyle05 = 5;
    public static final byte Player_MoveStyle0 = 0;// 移动方式
    public static final byte Player_MoveStyle01 = 1;
    public static final byte Player_MoveStyle02 = 2;
    public static final byte Player_MoveStyle03 = 3;
    public static final byte Player_MoveStyle04 = 4;
    public static final byte Player_MoveStyle05 = 5;
    public static final byte Player_MoveStyle06 = 6;
    public static final byte Player_MoveStyle07 = 7;

    // 敌人模式
    public static final byte Enemy_AttackStyle0 = 0;// 法术攻击
    public static final byte Enemy_AttackStyle01 = 1;// 物理攻击
    public static final byte Enemy_MoveStyle0 = 0;// 移动方式
    public static final byte Enemy_MoveStyle01 = 1;
    public static final byte Enemy_MoveStyle02 = 2;
    public static final byte Enemy_MoveStyle03 = 3;
    public static final byte Enemy_MoveStyle04 = 4;
    public static final byte Enemy_MoveStyle05 = 5;
    public static final byte Enemy_MoveStyle06 = 6;
    public static final byte Enemy_MoveStyle07 = 7;
    public static final byte Enemy_MoveStyle08 = 8;
    public static final byte Enemy_MoveStyle09 = 9;


    /**
     * Animation names passed to the Spine helper. initSprite picks one of these as the starting
     * action according to type.
     */
    public static final String Player_action0 = "std1";
    public static final String Player_action01 = "std2";
    public static final String Player_action02 = "ready1";
    public static final String Player_action03 = "ready2";
    public static final String Player_action04 = "roll";
    public static final String Player_action05 = "skill";
    public static final String Player_action06 = "skill2";

    public static final String Enemy_action0 = "st";
    public static final String Enemy_action01 = "hurt";
    public static final String Enemy_action02 = "death2";
    public static final String Enemy_action03 = "death1";
    public static final String Enemy_action04 = "std";
    public static final String Enemy_action05 = "walk";
    public static final String Enemy_action06 = "atk";
    public static final String Enemy_action07 = "skill";
    public static final String Enemy_action08 = "skill2";
    public static final String Enemy_action09 = "skill3";

    public static final String Chongwu_action0 = "walk1";
    public static final String Chongwu_action01 = "walk2";
    public static final String Chongwu_action02 = "std1";
    public static final String Chongwu_action03 = "std2";
    public static final String Chongwu_action04 = "atk";
    public static final String Chongwu_action05 = "skill1";
    public static final String Chongwu_action06 = "skill2";
    // 子弹动画
    public static final String zidan_action0 = "atk";

    /**
     * Created by the first initSprite that finds animation data, then reused on later calls.
     */
    public SpineUtil spine;

    public int id = -1;
    public boolean iszhaohuan = false;
    public byte isjinying = 0;
    /**
     * Used as both the horizontal and the vertical scale in updataSprite.
     */
    public float size = 1;
    public float Alpha = 1;
    public float jiaodu = 0;
    public boolean isPlayerXuli = false;
    public boolean ismingzhong = false;
    public boolean isComplete = false;
    /**
     * Tint channels. Lowered values climb back to 1 in updataSprite.
     */
    public float r = 1;
    public float g = 1;
    public float b = 1;
    public int pc_index = 0;

    /**
     * Type code from initSprite. A negative value disables update and paint.
     */
    public int kind = -1;
    public byte state = SPRITE_STATE_NONE;

    /**
     * updataSprite subtracts transformcoordinateY(z, byMovejiaodu) from y before drawing.
     */
    public float x = -1, y = -1, z = 0;// 画面坐标;

    public byte DeadTime = 0;

    public int level = 0;
    /**
     * Current animation. changeAction ignores a request for this same name unless it is forced.
     */
    public String actionName = "";
    public int life = -1;
    public int lifeMax = -1;
    /**
     * Countdown in seconds, handled in updataTeshu.
     */
    public float wudi = 0;

    /**
     * Baseline speed that is restored when a slow or speed-up timer expires.
     */
    public float org_byMoveSpeed = 0; // 根本移动速度


    public float[] byjinengtime;

    public byte byAttackStyle = -1;
    public float byAttack_time = 0;
    public short shAttackPower = 0; // 攻击力量
    public short byAttackRate = 0; // 命中率


    /**
     * After initSprite, starts at 80-120% of byAttackjiange_max.
     */
    public float byAttackjiange = 0;// 攻击间隔

    public float byAttackjiange_max = 0; // 最大攻击间隔


    public byte byMoveStyle = 0; // 移动方式
    public float byMoveSpeed = 0; // 移动速度
    public float byMovejiaodu = 0; // 移动角度
    public float byMovetime = 0; // 移动时间
    public float byMovejiaodu_bianhua = 0; // 移动角度变化趋势
    public float byMovejiaodu2 = 0; // 移动角度变化趋势


    // 特殊属性
    public float Te_yunxuan = 0; // 眩晕
    /**
     * Status timers in seconds, counted down by updataTeshu and clamped at zero. When the slow
     * timer expires, speed returns to org_byMoveSpeed.
     */
    public float Te_jiansu = 0; // 减速 减慢移动速度
    public float Te_zhongdu = 0; // 中毒
    public float Te_bingdong = 0; // 冰冻
    /**
     * Each whole second from 10 down to 1 that this timer crosses costs life.
     */
    public float Te_zhuoshao = 0; // 灼烧
    public float Te_hujia = 0; // 护甲
    public float Te_speedup = 0;//加速
    public float Te_fantan = 0;//反弹


    // 重要属性
    public float Te_huo = 0;
    /**
     * The elemental timers, Te_huo included, only count down here.
     */
    public float Te_bing = 0;
    public float Te_lei = 0;


    public boolean isgensui = false;
    public short gensuiID = -1;

    /**
     * initSprite sets this and both drop tables to null.
     */
    public int[] diaobaolv = new int[6];
    public int[][] dropItems;
    public int[][] dropItems2;

    /**
     * Set by initSprite from whether animation data exists. False makes paint and changeAction do
     * nothing.
     */
    public boolean isSpine = false;

    public GameBegin gameBegin;

    public Sprite(GameBegin gameBegin) {
        this.gameBegin = gameBegin;
    }

    public static void paintSpriteyingzi(Sprite sprite, float z) {
    }

    public void Attack(int mingzhong, float scale) {

    }

    public void Complete() {
        isComplete = true;
    }

    public void Move(float time) {


    }

    public void changeAction(String name) {
        // Cleared before the call, so isComplete resets even when the request is ignored. This
        // form always loops and replaces the current animation.
        isComplete = false;
        changeAction(name, true, false, false);
    }

    public void changeAction(String name, boolean repeat, boolean combine, boolean isCompulsory) {
        if (kind < 0 || state == SPRITE_STATE_NONE) {
            return;
        }
        if (!isSpine) {
            return;
        }
        // A repeated name is skipped unless isCompulsory, and dead sprites never change animation.
        if (isCompulsory || !name.equals(actionName)) {
            if (state == SPRITE_STATE_DEAD ||state == SPRITE_STATE_DEAD2 ||state == SPRITE_STATE_DEAD3) {
                return;
            }
            actionName = name;
            if (combine) {
                spine.addAction(name, repeat);
            } else {
                spine.setAction(name, repeat, null);
            }
            isComplete = false;
        }
    }

    public void initSprite(int type, int lv, int level, int x, int y, int state, int id) {
        // Resets state so earlier values do not carry over when the object is initialized again.
        this.id = id;
        byjinengtime = null;
        iszhaohuan = false;
        isComplete = false;
        size = 1;
        Alpha = 1;
        jiaodu = 0;
        DeadTime = 0;
        isPlayerXuli = false;
        ismingzhong = false;
        // lv is stored as pc_index and also selects animation data through GameData.getPlaypinzhi.
        this.pc_index = lv;
        r = 1;
        g = 1;
        b = 1;
        actionName = "";
        this.state = (byte) state;
        this.x = x;
        this.y = y;
        this.z = 0;
        this.level = level;
        Te_huo = 0;
        Te_bing = 0;
        Te_lei = 0;
        wudi = 0;
        isjinying = 0;

        diaobaolv = null;
        dropItems = null;
        dropItems2 = null;

        // Stats come from SpriteLibrary by type and level, and life starts full.
        lifeMax = SpriteLibrary.GetHP(type, level);

        life = lifeMax;


        byAttackStyle = (byte) SpriteLibrary.GetAttackStyle(type);
        byAttack_time = SpriteLibrary.GetAttackStyle_time(type);
        shAttackPower = (short) SpriteLibrary.GetAp(type, level);
        byAttackRate = (short) SpriteLibrary.GetAttackRate(type);
        byAttackjiange_max = SpriteLibrary.GetCD(type);
        // Randomizes the first attack delay, e.g. a max of 2.0 with a roll of 95 gives 1.9.
        byAttackjiange = byAttackjiange_max * Library2.throwDice(80, 120) / 100;
        byMoveStyle = SpriteLibrary.GetMoveStyle(type); // 移动方式
        byMoveSpeed = SpriteLibrary.GetSp(type) * GameBegin.Gamezoomy * GameConfig.speed; // 移动速度

        byMovejiaodu = 0; // 移动角度
        byMovetime = 0; // 移动时间
        byMovejiaodu_bianhua = 0; // 移动角度变化趋势
        byMovejiaodu2 = 0; // 移动角度变化趋势

        // The already scaled speed becomes the baseline.
        org_byMoveSpeed = byMoveSpeed;

        // 特殊属性

        Te_yunxuan = 0; // 眩晕
        Te_jiansu = 0; // 减速 减慢移动速度
        Te_zhongdu = 0; // 中毒
        Te_hujia = 0; // 护甲
        Te_bingdong = 0; // 冰冻
        Te_zhuoshao = 0; // 灼烧
        Te_speedup = 0;
        Te_fantan = 0;

        isgensui = false;
        gensuiID = -1;

        // A negative type skips animation setup and leaves isSpine unchanged. kind becomes
        // negative anyway, so update and paint stay off.
        if (type > -1) {
            String data = SpriteLibrary.GetSpriteJson(type, GameData.getPlaypinzhi(lv));
            if (!data.equals("")) {

                isSpine = true;
                if (spine == null) {
                    spine = new SpineUtil();
                }
                // Fixed start names for types 2000, 2002, 2001 and 10003. All other types are
                // chosen by SpriteLibrary.isEnemy.
                if (type == 2000) {
                    spine.init(data, "dash");
                    actionName = "dash";
                } else if (type == 2002) {
                    spine.init(data, Chongwu_action0);
                    actionName = Chongwu_action0;
                } else if (type == 2001) {
                    spine.init(data, Player_action02);
                    actionName = Player_action02;
                } else if (type == 10003) {
                    spine.init(data, zidan_action0);
                    actionName = zidan_action0;
                } else {
                    // For isEnemy results other than 0, 1, 2, 4 and 5, init is not called and
                    // actionName stays empty.
                    switch (SpriteLibrary.isEnemy(type)) {
                        case 0:
                            if (type == 1100 || type == 1101 || type == 1102 || type == 1103 || type == 1104|| type == 1105) {
                                spine.init(data, Enemy_action06);
                                actionName = Enemy_action06;
                            } else if(type==1012){
                                spine.init(data, Enemy_action07);
                                actionName = Enemy_action07;
                            }else {
                                spine.init(data, Player_action0);
                                actionName = Player_action0;
                            }
                            break;
                        case 1:
                        case 5:
                            spine.init(data, Enemy_action04);
                            actionName = Enemy_action04;
                            break;
                        case 2:
                            spine.init(data, Enemy_action06);
                            actionName = Enemy_action06;
                            break;
                        case 4:
                            spine.init(data, Enemy_action0);
                            actionName = Enemy_action0;
                            break;
                    }
                }

            } else {
                {
                    isSpine = false;
                }
            }
        }
        this.kind = type;
    }

    public void initSprite2(float x, float y, boolean falg, boolean defaultFirst) {

    }

    public void jineng(float atk) {

    }

    public void paint() {
        if (kind < 0 || state == SPRITE_STATE_NONE) {
            return;
        }
        if (isSpine) {
            spine.draw();
        }
    }

    public void setXY(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void updataSprite(float advanceTime) {
        if (kind < 0 || state == SPRITE_STATE_NONE) {
            return;
        }

        // Status timers run first, so this frame's burn damage lands before state is pushed to the
        // animation.
        updataTeshu(advanceTime);

        // Example: r 0.5 with advanceTime 0.1 becomes 0.7, and it reaches 1 after 0.25 s.
        if (r < 1) {
            r += advanceTime * 2f;
            if (r > 1) {
                r = 1;
            }
        }
        if (b < 1) {
            b += advanceTime * 2f;
            if (b > 1) {
                b = 1;
            }
        }
        if (g < 1) {
            g += advanceTime * 2f;
            if (g > 1) {
                g = 1;
            }
        }

        if (isSpine) {
            // A new Color is built each frame from the tint and Alpha.
            spine.update(x, y - Library2.transformcoordinateY(z, byMovejiaodu), size, size, jiaodu, false, false, new Color(r, g, b, Alpha));
            // changeAction and initSprite clear this flag again.
            if (spine.isComplete()) {
                Complete();
            }
        }
    }

    public void updataTeshu(float advanceTime) {
        // Dead sprites keep their timers frozen.
        if (state == SPRITE_STATE_DEAD ||state == SPRITE_STATE_DEAD2 ||state == SPRITE_STATE_DEAD3) {
            return;
        }

        if (Te_huo > 0) {
            Te_huo -= advanceTime;
            if (Te_huo <= 0) {
                Te_huo = 0;
            }
        }
        if (Te_bing > 0) {
            Te_bing -= advanceTime;
            if (Te_bing <= 0) {
                Te_bing = 0;
            }
        }
        if (Te_lei > 0) {
            Te_lei -= advanceTime;
            if (Te_lei <= 0) {
                Te_lei = 0;
            }
        }

        if (Te_yunxuan > 0) {
            Te_yunxuan -= advanceTime;
            if (Te_yunxuan <= 0) {
                Te_yunxuan = 0;
                // Stun ending switches straight to the enemy stand animation, skipping
                // changeAction's name and dead checks. actionName is updated even without Spine.
                if (isSpine) {
                    spine.setAction(Enemy_action04, true, null);
                }
                actionName = Enemy_action04;
            }
        }
        if (Te_jiansu > 0) { // 减速 减慢移动速度
            Te_jiansu -= advanceTime;
            // The speed-up timer below also resets speed to the same baseline.
            if (Te_jiansu <= 0) {
                Te_jiansu = 0;
                byMoveSpeed = org_byMoveSpeed;
            }
        }
        if (Te_zhongdu > 0) { // 中毒
            Te_zhongdu -= advanceTime;
            if (Te_zhongdu <= 0) {
                Te_zhongdu = 0;
            }
        }
        if (Te_hujia > 0) { // 护甲
            Te_hujia -= advanceTime;
            if (Te_hujia <= 0) {
                Te_hujia = 0;
            }
        }
        if (Te_bingdong > 0) { // 冰冻
            Te_bingdong -= advanceTime;
            if (Te_bingdong <= 0) {
                Te_bingdong = 0;
            }
        }
        if (Te_zhuoshao > 0) { // 灼烧
            // 每跨过一个整秒扣一次血
            int t = 10;
            // Detects each whole second from 10 to 1 crossed this frame, so a frame longer than a
            // second can tick more than once, and burn time above 10 s deals nothing until it
            // drops below 10. Example: 3.05 with advanceTime 0.1 crosses 3 once.
            while (t > 0) {
                if (Te_zhuoshao > t && Te_zhuoshao - advanceTime <= t) {
                    // A tenth of current life, clamped to 1..100, e.g. life 450 costs 45 and life
                    // 5 costs 1.
                    int shouhai = life / 10;
                    if (shouhai < 1) {
                        shouhai = 1;
                    } else if (shouhai > 100) {
                        shouhai = 100;
                    }
                    // Only damage that leaves life above zero is subtracted here. Otherwise
                    // gameBegin.EmenyShouShang receives it as a negative amount with a random 0-2
                    // argument.
                    if (life > shouhai) {
                        life -= shouhai;
                        gameBegin.addGameEffect(0, x, y + SpriteLibrary.GetH(kind, spine, size), shouhai, 1);
                    } else {
                        gameBegin.EmenyShouShang(-shouhai, id, true, Library2.throwDice(0, 2));
                    }
                }
                t -= 1;
            }
            Te_zhuoshao -= advanceTime;
            if (Te_zhuoshao <= 0) {
                Te_zhuoshao = 0;
            }
        }

        if (Te_speedup > 0) {
            Te_speedup -= advanceTime;
            if (Te_speedup <= 0) {
                Te_speedup = 0;
                byMoveSpeed = org_byMoveSpeed;
            }
        }

        if (Te_fantan > 0) {
            // Not clamped, so it can end slightly below zero. Only the > 0 test reads it.
            Te_fantan -= advanceTime;
        }

        if (wudi > 0) {
            wudi -= advanceTime;
            if (wudi <= 0) {
                wudi = 0;
                // On expiry, only sprites whose isEnemy kind is 1, that are fully transparent and
                // at full life, become visible again.
                if (SpriteLibrary.isEnemy(kind) == 1) {
                    if (Alpha <= 0 && life >= lifeMax) {
                        Alpha = 1;
                    }
                }
            }
        }
    }
}
