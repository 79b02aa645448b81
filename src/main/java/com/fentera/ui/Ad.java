/*
 * Decides, by ad id, whether to pass an ad request on to the platform: ids 1 and 3 fire on every
 * third call, id 2 on every fifth, id 4 at random, and ids 5 and 6 on every call. Nothing fires
 * while isActive is false. The counters are static, shared by all callers, and reset only when
 * their ad fires.
 */
package com.fentera.ui;

import com.badlogic.gdx.math.MathUtils;
import com.fentera.util.platform.Platform;

public class Ad {
    /**
     * The *_MAX and AD_4_Prop values match the literal thresholds in showAd, but showAd does not
     * read them, so changing one alters no behavior.
     */
    public static final int AD_1 = 1;
    public static final int AD_1_MAX = 3;
    public static final int AD_2 = 2;
    public static final int AD_2_MAX = 5;
    public static final int AD_3 = 3;
    public static final int AD_3_MAX = 3;
    public static final int AD_4 = 4;
    public static final int AD_4_Prop = 15;
    public static final int AD_5 = 5;
    public static final int AD_5_MAX = 10;
    public static final int AD_6 = 6;
    /**
     * Call counts for ids 1, 2 and 3, held only in memory, so they start at zero again with each
     * new process.
     */
    private static int count_1;
    private static int count_2;
    private static int count_3;

    private static void advertise(int id) {
        System.out.println("Platform.platform.advertise id= " + id);
        Platform.platform.advertise(id, null);
    }

    public static boolean isActive() {
        if (Jiaoxue.instance().isjiaoxue()) {
            return false;
        }
        // True once level[0] is positive or level[1] is 5 or more; e.g. {0, 4} gives 4 + 1 = 5,
        // which is not above 5, so ads stay off.
        int[] level = GameData.getInstance().getOpenGuanKa(false);
        return level[0] > 0 || level[1] + 1 > 5;
    }

    public static void showAd(final int id) {
        if (!isActive()) {
            return;
        }
        switch (id) {
            case 1:
                count_1++;
                // Counts 1 and 2 only return; the third call fires id 1 and sets the count back to
                // 0.
                if (count_1 >= 3) {
                    count_1 = 0;
                    advertise(id);
                    return;
                }
                return;
            case 2:
                count_2++;
                if (count_2 >= 5) {
                    count_2 = 0;
                    advertise(id);
                    return;
                }
                return;
            case 3:
                count_3++;
                if (count_3 >= 3) {
                    count_3 = 0;
                    advertise(id);
                    return;
                }
                return;
            case 4:
                // MathUtils.random(100) returns an int from 0 to 100 inclusive, so 15 of 101
                // values fire, about 14.9%.
                if (MathUtils.random(100) < 15) {
                    advertise(id);
                    return;
                }
                return;
            case 5:
            case AD_6 /* 6 */:
                advertise(id);
                return;
            // Unknown ids do nothing and leave the counters unchanged.
            default:
                return;
        }
    }
}
