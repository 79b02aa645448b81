package com.fentera.game;

/**
 * Item drop tables of the stages, rolled when a cleared stage is swept. GuankaDiaolou(_hard)
 * [world][stage] picks a row of Diaolou (-1: none); each row entry is {item, chance of 10000, min,
 * max}: soul-stone pieces 10-21 and tower materials 40-45.
 */
public class GameItem {
	public static int[][] GuankaDiaolou = new int[4][40], GuankaDiaolou_hard = new int[4][40];
	public static int[][][] Diaolou = new int[16][][];

	static {
		for (int w = 0; w < 4; w++) {
			for (int h = 0; h < 2; h++) {
				for (int part = 0; part < 2; part++) {
					int piece = 10 + w * 3 + part + h;
					int mat = 40 + (w + part) % 5;
					Diaolou[h * 8 + w * 2 + part] = new int[][] { { piece, 3000 + h * 2000, 1, 1 + h },
							{ mat, 5000 + h * 2000, 1, 2 + h }, { 45, 500 + h * 1000 + w * 200, 1, 1 } };
				}
			}
			for (int s = 0; s < 40; s++) {
				GuankaDiaolou[w][s] = w * 2 + s / 20;
				GuankaDiaolou_hard[w][s] = 8 + w * 2 + s / 20;
			}
		}
	}
}
