/*
 * Keeps one timer for each of seven screen types, indexed 0 to 6, and asks Ad for ad id 5 after 10
 * seconds of accumulated show calls. resetAll must run before getAd5. A timer that has fired goes
 * negative and stays silent until resetAll builds a new array.
 */
package com.fentera.ui;

import com.badlogic.gdx.Gdx;

public class Ad5 {
    public static final int a_xuanguan = 0;
    private static Ad5[] ad5s;
    public static final int b_worldmap = 1;
    public static final int c_chongzhi = 2;
    public static final int d_renwu = 3;
    public static final int e_gamepause = 4;
    public static final int f_farm = 5;
    public static final int g_illustration = 6;
    public static final int max = 7;
    /**
     * Seconds accumulated so far, or -1 once the ad has fired.
     */
    public float adTime;

    private Ad5() {
        this.adTime = 0.0f;
    }

    public static Ad5 getAd5(int typ) {
        return ad5s[typ];
    }

    public static void resetAll() {
        ad5s = new Ad5[7];
        for (int i = 0; i < 7; i++) {
            ad5s[i] = new Ad5();
        }
    }

    public void reset() {
        // Negative times are skipped, so reset restarts a running count but cannot re-arm a timer
        // that has already fired.
        if (this.adTime >= 0.0f) {
            this.adTime = 0.0f;
        }
    }

    public void show() {
        if (!Ad.isActive()) {
            return;
        }
        // a negative time marks the ad as already shown
        if (this.adTime >= 0.0f) {
            // Adds the frame delta, so only frames that call show count toward the 10 s, e.g. 600
            // frames at 1/60 s each.
            this.adTime += Gdx.graphics.getDeltaTime();
            if (this.adTime >= 10.0f) {
                Ad.showAd(5);
                this.adTime = -1.0f;
            }
        }
    }
}
