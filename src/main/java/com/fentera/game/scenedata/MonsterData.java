package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A monster template, id type*100+level: int type, int level, int life, int attack (damage to the
 * wall per hit), float speed (design px/s), int[6] drop rolls ({chance/10000, min, max} for coins,
 * then gems), int n and n rows {item id, chance/10000}.
 */
public class MonsterData extends ActorData {
	private int monsterType, level, life, attack;
	private float speed;
	private int[] diaobaolv = new int[6];
	private int[][] dropItems;

	public void init(DataInputStream dis) throws IOException {
		super.init(dis);
		monsterType = dis.readInt();
		level = dis.readInt();
		life = dis.readInt();
		attack = dis.readInt();
		speed = dis.readFloat();
		for (int i = 0; i < diaobaolv.length; i++)
			diaobaolv[i] = dis.readInt();
		int n = dis.readInt();
		if (n > 0) {
			dropItems = new int[n][2];
			for (int i = 0; i < n; i++) {
				dropItems[i][0] = dis.readInt();
				dropItems[i][1] = dis.readInt();
			}
		}
	}

	public int getMonsterType() {
		return monsterType;
	}

	public int getLevel() {
		return level;
	}

	public int getLife() {
		return life;
	}

	public int getAttack() {
		return attack;
	}

	public float getSpeed() {
		return speed;
	}

	public int[] getDiaobaolv() {
		return diaobaolv;
	}

	public int[][] getDropItems() {
		return dropItems;
	}
}
