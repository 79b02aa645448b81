/*
 * Static helpers for game logic: random numbers, shuffles and weighted picks, clamping and
 * proportion math, distances and angles in degrees, two ways of computing trig, and Calendar day
 * and second differences. One shared Random feeds throwDice and getFloatRandom. throwDice in turn
 * drives RandomArray, RandomForRange and the weighted pick. SecondBetween builds on daysBetween,
 * and transformcoordinateX/Y wrap the parabolic cos and sin.
 */
package com.fentera.game;

import java.util.Calendar;
import java.util.Random;

public class Library2 {
    /**
     * Static, so every random helper here draws from one sequence.
     */
    private static Random random=new Random();

    public static boolean BTest2(int x, int y) {
        // True when the two values share a set bit, e.g. 6 & 3 = 2 gives true and 4 & 3 = 0 gives
        // false.
        return (x & y) != 0;
    }

    public static boolean CollisionTest(float px, float py, float x, float y, float w, float h) {
        // w and h are compared as the right and bottom edges, not as width and height, and all
        // four bounds are inclusive.
        return px >= x && px <= w && py >= y && py <= h;
    }

    public static void RandomArray(int[] a, int c) {
        // Makes c random swaps, and m may equal n. An empty array with c above zero fails, since
        // throwDice(0, -1) yields index 0.
        for (int i = 0; i < c; i++) {
            int m = throwDice(0, a.length - 1);
            int n = throwDice(0, a.length - 1);
            int tem = a[m];
            a[m] = a[n];
            a[n] = tem;
        }
    }

    public static int[] RandomForRange(int start, int end) {
        // Inclusive range: start 3, end 6 gives [3,4,5,6], which is then shuffled with 8 swaps.
        int range = end - start + 1;
        int[] p = new int[range];
        for (int i = 0; i < p.length; i++) {
            p[i] = start + i;
        }
        RandomArray(p, p.length * 2);
        return p;
    }

    public static long SecondBetween(Calendar time1, Calendar time2) {
        if (time1 == null) {
            return 9999999;
        }
        long re = 0;
        // The hour, minute and second deltas may be negative and correct the day total. Example:
        // day 1 23:00:00 to day 2 01:00:00 gives 1 day, then (1 - 23) hours, so 86400 - 79200 =
        // 7200.
        int day = (int) daysBetween(time1, time2);
        if (day != 0) {
            re += day * 24 * 60 * 60;
        }
        if (time1.get(Calendar.HOUR_OF_DAY) != time2.get(Calendar.HOUR_OF_DAY)) {
            re += (time2.get(Calendar.HOUR_OF_DAY) - time1.get(Calendar.HOUR_OF_DAY)) * 60 * 60;
        }
        if (time1.get(Calendar.MINUTE) != time2.get(Calendar.MINUTE)) {
            re += (time2.get(Calendar.MINUTE) - time1.get(Calendar.MINUTE)) * 60;
        }
        if (time1.get(Calendar.SECOND) != time2.get(Calendar.SECOND)) {
            re += (time2.get(Calendar.SECOND) - time1.get(Calendar.SECOND));
        }
        return re;
    }

    public static int Test(int x, int x1, int x2) {
        // With x1 2 and x2 3, x 5 gives 0, while x 7 gives 7 % 5 = 2 and so -1. If x1 + x2 is
        // zero, this throws ArithmeticException.
        x = x % (x1 + x2);
        if (x < x1) {
            return x;
        }
        return -1;
    }

    /**
     * @param src
     * @param min
     * @param max
     * @return return a value  between min and max.
     */
    public static float TestMinMax(float src, float min, float max) {
        if (src < min) {
            return min;
        }
        if (src > max) {
            return max;
        }
        return src;
    }

    public static byte[] caicaikan(int bianhao) {
        // Splits the decimal digits into bytes, e.g. 305 gives {3,0,5}. A negative number fails
        // because the sign cannot be parsed as a byte.
        byte[] c = new byte[(bianhao + "").length()];
        for (int i = 0; i < c.length; i++) {
            c[i] = Byte.parseByte((bianhao + "").substring(i, i + 1));
        }
        return c;
    }

    // Parabolic approximation of cosine, scaled by ra
    public static float cos(double angle, float ra) {
        double cos;
        double sr;
        if (angle < 0) {
            angle += 360.0;
        }

        // The pi/2 shift turns the sine parabola into cosine. Only one wrap step is applied, so
        // inputs far outside one turn are not fully reduced. Example: 0 degrees becomes 1.5708
        // rad, the second branch gives about 2.0 - 1.0 = 1.0, and the result equals ra.
        angle = ((angle * Math.PI) / 180.0) + 1.57079632;
        if (angle > 3.14159265) {
            angle -= 6.28318531;
        }

        sr = 0.405284735;
        if (angle < 0) {
            cos = 1.27323954 * angle + sr * angle * angle;
        } else {
            cos = 1.27323954 * angle - sr * angle * angle;
        }
        return (float) (cos * ra);
    }

    public static long daysBetween(Calendar date1, Calendar date2) {
        if (date1 == null) {
            return 1;
        }
        long count = 0;
        // Works on a copy so the caller's Calendar is not advanced, and sdf keeps the unadvanced
        // start.
        date1 = (Calendar) date1.clone();
        Calendar sdf;
        // Steps one day at a time while still before date2, so count can overshoot by one. It
        // stays 0 when date2 is not after date1.
        for (sdf = (Calendar) date1.clone(); date1.before(date2); count++) {
            date1.add(Calendar.DAY_OF_MONTH, 1);
        }
        int abs1 = sdf.get(Calendar.DATE);
        int abs2 = date2.get(Calendar.DATE);
        if (count == 1) {
            if (abs1 == abs2) {
                count = 0;
            }
        }

        // Undoes the overshoot. Example: day 1 10:00 to day 3 12:00 steps to day 4 (count 3), and
        // 4 differs from 3, so the result is 2. Day 1 10:00 to day 3 08:00 stops on day 3 with
        // count 2, which is kept.
        if (count > 0 && date1.get(Calendar.DATE) != abs2) {
            count--;
        }
        return count;
    }

    /**
     * @param deltaX
     * @param deltaY
     * @return where angle formed in quadrant.
     * 方向角度
     */
    public static float getAngle(float deltaX, float deltaY) {

        // Result is in degrees in [0, 360). (0, 0) yields 270.
        if (deltaX == 0) {
            return deltaY > 0 ? 90 : 270;
        } else if (deltaX > 0) {
            // (1, -1) gives -45, and adding 360 then taking the remainder gives 315.
            return ((float) Math.toDegrees(Math.atan(deltaY / deltaX)) + 360) % 360;
        }

        // Left half-plane: (-1, -1) gives 45 + 180 = 225.
        return (float) Math.toDegrees(Math.atan(deltaY / deltaX)) + 180;
    }

    /**
     * @param angle
     * @param dis   位移
     */
    public static float getAngleX(float angle, float dis) {
        double cos = getCos(angle);
        return (float) (dis * cos);
    }

    /**
     * @param angle
     * @param dis   位移
     */
    public static float getAngleY(float angle, float dis) {
        double sin = getSin(angle);
        return (float) (dis * sin);
    }

    /**
     * @param angle
     * @return 角度余玄值
     */
    public static double getCos(float angle) {
        return Math.cos(Math.toRadians(angle));
    }

    /**
     * @param s
     * @param e
     * @return 随机数(float)
     */
    public static float getFloatRandom(float s, float e) {
        // nextFloat is in [0, 1), so the result lies in [s, e) when e > s.
        float ran = e - s;
        if (ran == 0) {
            return s;
        }

        return s + Math.abs(random.nextFloat()) * ran;
    }

    public static float getPercent(int fenzi, int ac, int fenmu) {
        if (fenmu == 0) {
            return 0;
        }
        // Integer division truncates before the float return: 1, 100, 3 gives 33.
        int ret = (fenzi * ac / fenmu);
        return ret;
    }

    public static int getProportionW(int w, int value, int max) {
        if (value < 0) {
            value = 0;
        } else if (value > max) {
            value = max;
        }
        // Example: w 200, value 30, max 120 gives 50. A max of 0 leads to division by zero.
        int t1 = w * value / max;
        return t1;
    }

    /**
     * @param angle
     * @return 角度正玄值
     */
    public static double getSin(float angle) {
        return Math.sin(Math.toRadians(angle));
    }

    /**
     * 两点间距离
     *
     * @param D0
     * @param D1
     * @param D2
     * @param D3
     */
    public static float juli(float D0, float D1, float D2, float D3) {
        return (float) Math.sqrt((D0 - D2) * (D0 - D2) + (D1 - D3) * (D1 - D3));
    }

    // Parabolic approximation of sine, scaled by ra
    public static float sin(double angle, float ra) {
        double cos;
        double sr;
        if (angle < 0) {
            angle += 360.0;
        }

        // Same parabola as cos without the shift. 90 degrees gives a result of about ra.
        angle = (angle * Math.PI) / 180.0;
        if (angle < -3.14159265) {
            angle += 6.28318531;
        } else if (angle > 3.14159265) {
            angle -= 6.28318531;
        }

        sr = 0.405284735;
        if (angle < 0) {
            cos = 1.27323954 * angle + sr * angle * angle;
        } else {
            cos = 1.27323954 * angle - sr * angle * angle;
        }

        return (float) (cos * ra);
    }

    public static float sqrtValue(int x, int y, int x1, int y1) {
        int difx = x - x1;
        int dify = y - y1;
        float ret = (float) Math.sqrt(difx * difx + dify * dify);
        return ret;
    }

    /**
     * @param a
     * @param b
     * @return return >=a and <=b.
     */
    public static int throwDice(int a, int b) {
        // Inclusive bounds: (80, 120) picks one of 41 values. When b does not exceed a, a is
        // returned without a draw.
        if ((b - a) <= 0) {
            return a;
        }
        return a + java.lang.Math.abs(random.nextInt()) % ((b - a) + 1);
    }

    public static int throwDice(int[] order) {
        // Weights become running totals, e.g. {2, 3, 5} gives {2, 5, 10}.
        int[] temp = new int[order.length];
        temp[0] = order[0];
        for (int i = 1; i < temp.length; i++) {
            temp[i] = temp[i - 1] + order[i];
        }

        return throwDice2(temp);
    }

    public static int throwDice2(int[] temp) {
        // With {2, 5, 10}, p 0-1 gives 0, p 2-4 gives 1 and p 5-9 gives 2. A total of zero leaves
        // p at 0 and returns -1.
        int p = throwDice(0, temp[temp.length - 1] - 1);
        for (int i = 0; i < temp.length; i++) {
            if (p < temp[i]) {
                return i;
            }
        }

        return -1;
    }

    public static float transformcoordinateX(float co, float angle) {
        if (co == 0) {
            return 0;
        }
        return cos(angle, co);
    }

    public static float transformcoordinateY(float co, float angle) {
        if (co == 0) {
            return 0;
        }
        return sin(angle, co);
    }
}
