/*
 * Drives every non-player sprite of the enemy side, from walkers and ranged roamers to bouncing
 * projectiles and stationary hazards, with per-frame movement, attack, skill and end-of-action
 * logic chosen by kind and byMoveStyle. initSprite2 sets up the skill cooldown array, and Move,
 * Attack and jineng then run each frame. Move acts only in state 3 and Attack only in state 4.
 * jineng counts cooldowns down in state 3 and runs the cast skill in states 8–10. Complete picks
 * the next action when one ends. All of them share the static GameSprite and GameEffect pools and
 * counters of GameBegin, and a sprite is freed by setting kind to -1 and state to 0. Positive
 * Te_bingdong or Te_yunxuan suspends Move, Attack and Complete, and jineng then only interrupts
 * kind 28.
 */
package com.fentera.game.enemy;

import static com.fentera.GameEngine.GameConfig.SH;
import static com.fentera.GameEngine.GameConfig.SW;
import static com.fentera.game.GameBegin.Enemy_num;
import static com.fentera.game.GameBegin.Enemy_zhaohuan_num;
import static com.fentera.game.GameBegin.GameEffect;
import static com.fentera.game.GameBegin.GameSprite;
import static com.fentera.game.GameBegin.Item02_num;
import static com.fentera.game.GameBegin.Item03_time;
import static com.fentera.game.GameBegin.gameBaoQian;
import static com.fentera.game.GameBegin.isFever;
import static com.fentera.game.GameBegin.isHard;
import static com.fentera.game.GameBegin.jufeng;
import static com.fentera.game.GameBegin.spriteIndex;
import static com.fentera.game.GameBegin.sprite_num;
import static com.fentera.game.GameBegin.temp_zoom2;
import static com.fentera.game.GameBegin.temp_zoom2x;
import static com.fentera.game.GameBegin.temp_zoom2y;

import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.game.GameBaoQian;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.game.Library2;
import com.fentera.game.Sprite;
import com.fentera.game.SpriteLibrary;
import com.fentera.resource.AudioDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.ui.UI_Game_tujian;
import com.fentera.util.libgdx.AudioUtil;

/**
 * Enemy behaviour on top of Sprite: branches on the numeric kind and byMoveStyle fields inherited
 * from Sprite rather than using subclasses per enemy.
 */
public class Enemy extends Sprite {

	public Enemy(GameBegin gameBegin) {
		super(gameBegin);
	}

	/**
	 * Called once when a pooled sprite is given its enemy role; the heading passed in becomes
	 * byMovejiaodu, which most move styles read directly.
	 */
	@Override
	public void initSprite2(float initliftime, float jiaodu, boolean isHUWEI,
			boolean iszhaohuan) {
		byMovejiaodu = jiaodu;

		this.iszhaohuan = iszhaohuan;
		// The array length fixes how many skills a kind has, three floats per skill: slot 0 is the
		// countdown, slot 1 the cooldown, slot 2 per-cast progress used by jineng to fire each
		// effect once. So 3, 6 and 9 give one, two and three skills, and kinds outside these lists
		// leave byjinengtime as it was.
		switch (kind) {
		case 41:
		case 44:
		case 61:
		case 62:
		case 34:
		case 35:
		case 36:
		case 4:
		case 28:
		case 6:
		case 32:
		case 58:
			byjinengtime = new float[6];
			break;
		case 30:
		case 60:
		case 26:
		case 65:
		case 66:
			byjinengtime = new float[9];
			break;
		case 9:
		case 20:
		case 24:
		case 5:
		case 15:
		case 16:
		case 17:
			byjinengtime = new float[3];
			break;
		}
		if (byjinengtime != null) {
			// Each skill starts part way through its cooldown so enemies spawned together do not
			// all cast at once; with a cooldown of 10 and a roll of 60 the first countdown is 10 *
			// 60 / 100 = 6.
			for (int i = 0; i < byjinengtime.length / 3; i++) {
				byjinengtime[i * 3 + 1] = SpriteLibrary.GetCD(kind, i + 1);
				byjinengtime[i * 3] = byjinengtime[i * 3 + 1]
						* Library2.throwDice(40, 80) / 100;// 首次准备时间为cd*random(40,80)%
				byjinengtime[i * 3 + 2] = 0;
			}
		}
		// Kind 58 always starts with heading 180, which the horizontal style reads as moving
		// toward x = 0, whatever heading the caller passed.
		if (kind == 58) {
			byMovejiaodu = 180;
		}
		// Records the first sighting of this kind in the bestiary counts.
		tujian(kind);
	}

	/**
	 * zhen scales every distance and timer by frame time. Each byMoveStyle value is its own motion
	 * scheme, and reaching the base line at Gamejidi.jidiY usually hands the sprite to Attack by
	 * switching to state 4.
	 */
	@Override
	public void Move(float zhen) {
		// 非移动状态什么也不做
		if (state != 3)
			return;
		if (Te_bingdong > 0 || Te_yunxuan > 0) {
			// 冰冻或眩晕时不移动
		} else {
			// Style 0 walks straight toward the base, lowering y only while the walk animation
			// plays, so hurt or other actions pause the advance.
			if (byMoveStyle == 0) {
				if (spine.getCurrentActionName().equals("walk")) {
					y -= byMoveSpeed * zhen;
					if (y <= Gamejidi.jidiY) {
						y = Gamejidi.jidiY;
						state = 4;
						changeAction("std");
					}
				} else if (spine.getCurrentActionName().equals("std")) {
					actionName = "std";
					changeAction("walk");
				}
				// Kind 51 is scripted around tutorial 14: in step 0 it moves ten extra speeds
				// until it is within 100 scaled pixels above mid-screen, then advances the
				// tutorial.
				if (kind == 51) {
					if (Jiaoxue.instance().jiaoxueID == 14
							&& Jiaoxue.instance().jiaoxue_index == 0) {
						if (y < SH / 2 + 100 * temp_zoom2y) {
							Jiaoxue.instance().next(14, 0, null, null);
						} else {
							y -= byMoveSpeed * 10 * zhen;
						}
					}
					// While hurt, kind 51 is pushed back up the screen: 5x speed normally, 20x
					// during the tutorial, plus 60x more when Item02_num is positive and it has
					// lost over 9999 life.
					if (spine.getCurrentActionName().equals("hurt")) {
						state = 3;
						if (!Jiaoxue.instance().isjiaoxue()) {
							y += byMoveSpeed * 5 * zhen;
						} else {
							Jiaoxue.instance().next(14, 1, null, null);
							y += byMoveSpeed * 20 * zhen;
						}
						if (Item02_num > 0 && lifeMax - life > 9999) {
							y += byMoveSpeed * 60 * zhen;
						}
					} else if (spine.getCurrentActionName().equals("walk")) {
						// Near the top of the screen kind 51 drifts down faster outside the
						// tutorial and is healed to full, so pushing it off the top never kills
						// it.
						if (y > SH - 200 * temp_zoom2y) {
							if (!Jiaoxue.instance().isjiaoxue()) {
								y -= byMoveSpeed * 5 * zhen;
							} else if (y > SH - 150 * temp_zoom2y) {
								Jiaoxue.instance().next(14, 2, null, null);
							}
							life = lifeMax;
						}
					}
					// In the tutorial this adds back the walk step taken above, so its net walking
					// motion is zero and only the scripted moves apply.
					if (Jiaoxue.instance().isjiaoxue()) {
						y += byMoveSpeed * zhen;
					}
					// Life is floored at half of lifeMax every frame, so damage can never bring
					// kind 51 below 50%.
					if (life < lifeMax / 2) {
						life = lifeMax / 2;
					}
				}
			} else if (byMoveStyle == 4) {
				if (spine.getCurrentActionName().equals("walk")) {
					y -= byMoveSpeed * zhen;
					if (y <= Gamejidi.jidiY) {
						y = Gamejidi.jidiY;
						state = 4;
						changeAction("std");
					} else {
						byMovetime -= zhen;
						if (byMovetime <= 0) {
							byMovetime = 2;
							changeAction("std", true, false, false);
							AudioUtil.PlaySound2(AudioDef.Sound_laugh_ogg);
						}
					}
				} else if (spine.getCurrentActionName().equals("std")
						|| spine.getCurrentActionName().equals("skill3")) {
					byMovetime -= zhen;
					if (byMovetime <= 0) {
						changeAction("walk", true, false, false);
						// The next walking burst lasts 0.01 * 3 times a roll of 70–130, so 2.1 to
						// 3.9 seconds; a roll of 100 gives 3.0.
						byMovetime = Library2.throwDice(70, 130) * 3f / 100;
					}
				}
			} else if (byMoveStyle == 2) {// 平移碰壁
				if (spine.getCurrentActionName().equals("walk")) {
					if (byMovejiaodu == 180) {
						x -= byMoveSpeed * zhen;
						if (x - SpriteLibrary.GetW(kind, spine, size) / 2 <= 0) {
							byMovejiaodu = 0;
						}
					} else if (byMovejiaodu == 0) {
						x += byMoveSpeed * zhen;
						if (x + SpriteLibrary.GetW(kind, spine, size) / 2 >= SW) {
							byMovejiaodu = 180;
						}
					}
					// At an edge the speed triples so the sprite leaves it quickly, and away from
					// edges speed drops back to org_byMoveSpeed and the ranged attack timer runs.
					// An attack therefore never starts while pressed against a wall.
					if (x + SpriteLibrary.GetW(kind, spine, size) / 2 >= SW
							|| x - SpriteLibrary.GetW(kind, spine, size) / 2 <= 0) {
						byMoveSpeed = org_byMoveSpeed * 3;
					} else {
						if (byAttackjiange_max > 0) {
							byAttackjiange -= zhen;
							if (byAttackjiange <= 0) {
								state = 4;
								changeAction("atk");
								AudioUtil.PlaySound2(AudioDef.Sound_npcattack_ogg);
							}
						}
						if (byMoveSpeed > org_byMoveSpeed) {
							byMoveSpeed = org_byMoveSpeed;
						}
					}
				} else if (spine.getCurrentActionName().equals("std")) {
					actionName = "std";
					changeAction("walk");
				}
				// Kinds 58 and 67 are refilled to full life every frame they spend in this move
				// style.
				if (kind == 58 || kind == 67) {
					life = lifeMax;
				}
			} else if (byMoveStyle == 8) { // 从右往左
				x -= byMoveSpeed * zhen;
				if (x < -50 * temp_zoom2) {
					x = SW + 50 * temp_zoom2;
				}
			} else if (byMoveStyle == 6) {
				// Kinds 49 and 50 are linked by gensuiID to the sprite that summoned them. Once
				// 80% of the animation has played, 49 heals that sprite by lifeMax / 20 (2000
				// gives +100, capped at lifeMax) and 50 spawns a kind 45 heading 270. Setting
				// gensuiID to -1 makes the effect happen once. isComplete, set by Complete, then
				// frees the sprite.
				if (kind == 49 || kind == 50) {
					if (isComplete) {
						kind = -1;
						state = 0;
					} else if (spine.getPercentage() >= 0.8f && gensuiID > -1) {
						if (kind == 49) {
							GameSprite[gensuiID].life += GameSprite[gensuiID].lifeMax / 20;
							if (GameSprite[gensuiID].life > GameSprite[gensuiID].lifeMax) {
								GameSprite[gensuiID].life = GameSprite[gensuiID].lifeMax;
							}
						} else if (kind == 50) {
							gameBegin.addGameSprite(45, -1, level, (int) x,
									(int) y, 0, 270, false, false);
						}
						gensuiID = -1;
					}
				} else if (kind == 64) {
					// 碰到的己方单位改变方向并短暂无敌
					int index;
					int type;
					float jiaodu;
					// Kind 64 deflects every colliding sprite of side 0, walking the active list
					// backwards, skipping sprites still invincible and the listed kinds. Any
					// result other than -1000 from isCollision is taken as the new heading, and
					// 0.2 of invincibility stops the same contact from turning it again next
					// frame.
					for (int i = sprite_num - 1; i >= 0; i--) {
						index = spriteIndex[i];
						type = SpriteLibrary
								.isEnemy(GameSprite[index].kind);
						if (type != 0) {
							continue;
						}
						if (GameSprite[index].wudi <= 0
								&& GameSprite[index].kind != 1105
								&& GameSprite[index].kind != 1005
								&& GameSprite[index].kind != 1006
								&& GameSprite[index].kind != 1010
								&& GameSprite[index].kind != 2000
								&& GameSprite[index].kind != 2002
								&& GameSprite[index].kind != 2001) {
							jiaodu = gameBegin.isCollision(
									GameSprite[index].byMovejiaodu, spine,
									GameSprite[index].spine);
							if (jiaodu != -1000) {
								GameSprite[index].byMovejiaodu = jiaodu;
								GameSprite[index].wudi = 0.2f;
							}
						}
					}
				} else if (kind == 69 || kind == 57 || kind == 52 || kind == 53
						|| kind == 54 || kind == 55 || kind == 46
						|| kind == 10003) {
					// Kinds 57 and 69 use byAttackjiange as remaining lifetime; summoners set it
					// to 5, and at zero the sprite frees itself before doing any collision work.
					if (kind == 57 || kind == 69) {// 持续时间
						byAttackjiange -= zhen;
						if (byAttackjiange <= 0) {
							kind = -1;
							state = 0;
							return;
						}
					}
					// 碰撞
					int index = gameBegin
							.GameSpriteCollision(id, 0, new int[] { 1005,
									1010, 1006, 2001 }, x
									- SpriteLibrary.GetW(kind, spine, size)
									/ 2, y - SpriteLibrary.GetH(kind, spine, size) / 2,
									SpriteLibrary.GetW(kind, spine, size),
									SpriteLibrary.GetH(kind, spine, size));
					if (index > -1) {

						// Kinds 55, 57 and 69 bounce the hitter; 57 and 69 do not while in their
						// std action. The hitter gets 0.1 of invincibility and its heading is
						// first normalised into 0–359.
						if (kind == 55 || kind == 57 || kind == 69) {// 反弹
							if ((kind == 57 || kind == 69)
									&& actionName.equals("std")) {
							} else {
								GameSprite[index].wudi = 0.1f;
								// 效果
								gameBegin
										.addGameEffect(8, x, y
												+ SpriteLibrary.GetH(kind, spine, size) / 2, 0, 1);
								float kchang = SpriteLibrary.GetW(
										GameSprite[index].kind,
										GameSprite[index].spine,
										GameSprite[index].size);
								float kkuan = SpriteLibrary.GetH(
										GameSprite[index].kind,
										GameSprite[index].spine,
										GameSprite[index].size);
								float kuan1 = 0f, kuan2 = 0f;
								if (GameSprite[index].byMovejiaodu < 0) {
									GameSprite[index].byMovejiaodu += 360;
								} else if (GameSprite[index].byMovejiaodu >= 360) {
									GameSprite[index].byMovejiaodu -= 360;
								}
								// For each diagonal quadrant, the gap between the hitter's leading
								// side and this sprite's near side is compared with the vertical
								// gap. A smaller side gap mirrors the horizontal part of the
								// heading and otherwise the vertical part. Heading 30 becomes 150
								// on a side hit and -30, then 330 after normalising, on a top or
								// bottom hit.
								if (GameSprite[index].byMovejiaodu > 0
										&& GameSprite[index].byMovejiaodu < 90) {

									if (Math.abs(GameSprite[index].x + kchang / 2
											- (x - SpriteLibrary.GetW(kind,
													spine, size) / 2)) <= Math
											.abs(GameSprite[index].y + kkuan
													- y)) {

										GameSprite[index].byMovejiaodu += (90 - GameSprite[index].byMovejiaodu) * 2;
									} else {
										GameSprite[index].byMovejiaodu -= GameSprite[index].byMovejiaodu * 2;
									}
								} else if (GameSprite[index].byMovejiaodu > 90
										&& GameSprite[index].byMovejiaodu < 180) {
									if (Math.abs(GameSprite[index].x - kchang / 2
											- (x + SpriteLibrary.GetW(kind,
													spine, size) / 2)) <= Math
											.abs(GameSprite[index].y + kkuan
													- y)) {
										GameSprite[index].byMovejiaodu -= (GameSprite[index].byMovejiaodu - 90) * 2;
									} else {
										GameSprite[index].byMovejiaodu += (180 - GameSprite[index].byMovejiaodu) * 2;
									}
								} else if (GameSprite[index].byMovejiaodu > 180
										&& GameSprite[index].byMovejiaodu < 270) {
									kuan1 = GameSprite[index].x
											- SpriteLibrary.GetW(
													GameSprite[index].kind,
													GameSprite[index].spine,
													GameSprite[index].size) / 2;
									kuan2 = GameSprite[index].y;
									if (Math.abs(kuan1
											- (x + SpriteLibrary.GetW(kind,
													spine, size) / 2)) <= Math
											.abs((y + SpriteLibrary.GetH(kind,
													spine, size) - kuan2))) {
										GameSprite[index].byMovejiaodu += (270 - GameSprite[index].byMovejiaodu) * 2;
									} else {
										GameSprite[index].byMovejiaodu -= (GameSprite[index].byMovejiaodu - 180) * 2;
									}
								} else if (GameSprite[index].byMovejiaodu > 270
										&& GameSprite[index].byMovejiaodu < 360) {
									kuan1 = GameSprite[index].x
											+ SpriteLibrary.GetW(
													GameSprite[index].kind,
													GameSprite[index].spine,
													GameSprite[index].size) / 2;
									kuan2 = GameSprite[index].y;
									if (Math.abs(kuan1
											- (x - SpriteLibrary.GetW(kind,
													spine, size) / 2)) <= Math
											.abs((y + SpriteLibrary.GetH(kind,
													spine, size) - kuan2))) {
										GameSprite[index].byMovejiaodu -= (GameSprite[index].byMovejiaodu - 270) * 2;
									} else {
										GameSprite[index].byMovejiaodu += (360 - GameSprite[index].byMovejiaodu) * 2;
									}
								} else if (GameSprite[index].byMovejiaodu == 0) {
									GameSprite[index].byMovejiaodu = 180;
								} else if (GameSprite[index].byMovejiaodu == 90) {
									GameSprite[index].byMovejiaodu = 270;
								} else if (GameSprite[index].byMovejiaodu == 180) {
									GameSprite[index].byMovejiaodu = 0;
								} else if (GameSprite[index].byMovejiaodu == 270) {
									GameSprite[index].byMovejiaodu = 90;
								}
								if (GameSprite[index].byMovejiaodu < 0) {
									GameSprite[index].byMovejiaodu += 360;
								} else if (GameSprite[index].byMovejiaodu >= 360) {
									GameSprite[index].byMovejiaodu -= 360;
								}
							}
						} else if (kind == 10003) {
							// Kind 10003 only breaks while in std1. Breaking removes the hitter;
							// outside fever mode and the tutorial it also grants one of five
							// random rewards.
							if (actionName.equals("std1")) {
								changeAction("death");
								if (!isFever && !Jiaoxue.instance().isjiaoxue()) {
									AudioUtil.PlaySound2(AudioDef.Sound_broken_ogg);
									// 随机奖励
									switch (Library2.throwDice(0, 4)) {
									// Reward 0 and reward 2 call PlayerBoom on a full-screen
									// rectangle with different arguments, reward 1 sets
									// Item03_time to 10, and reward 3 only shows an effect.
									case 0:
										gameBegin.addGameEffect(64, x, y, 0, 1);
										gameBegin.PlayerBoom(-300, 0,
												new Rectangle(0, 0, SW, SH));
										break;
									case 1:
										gameBegin.addGameEffect(63, x, y, 0, 1);
										Item03_time = 10;
										break;
									case 2:
										gameBegin.addGameEffect(66, x, y, 0, 1);
										gameBegin.PlayerBoom(-1, 1004,
												new Rectangle(0, 0, SW, SH));
										break;
									case 3:
										gameBegin.addGameEffect(65, x, y, 10, 2);
										break;
									case 4:
										// Reward 4 fills the first unused drop slot with a
										// level-scaled drop table: at guanka 2 each of the four
										// items gets 1500 and baonum rolls 5–7. With no free slot
										// nothing drops.
										for (int j = 0; j < gameBaoQian.length; j++) {
											if (!gameBaoQian[j].youxiao) {
												GameBaoQian baoQian = gameBaoQian[j];
												baoQian.youxiao = true;
												baoQian.diaobaolv = new int[] { 10000,
														GameData.guanka + 10,
														GameData.guanka + 14, 10000, 1, 5 };
												baoQian.diaobaolv2 = new int[] { 10000, 1,
														3, 0, 0, 0 };
												baoQian.dropItems = new int[][] {
														{ 0, GameData.guanka * 500 + 500 },
														{ 1, GameData.guanka * 500 + 500 },
														{ 2, GameData.guanka * 500 + 500 },
														{ 3, GameData.guanka * 500 + 500 } };
												baoQian.baotime = 0;
												baoQian.baotimeMax = 0.15f;
												baoQian.baonum = Library2.throwDice(
														GameData.guanka + 3,
														GameData.guanka + 5);
												baoQian.x = x;
												baoQian.y = y;
												baoQian.w = (int) (150 * temp_zoom2x);
												baoQian.h = (int) (50 * temp_zoom2y);
												break;
											}
										}
										break;
									}
								}
								GameSprite[index].kind = -1;
								GameSprite[index].state = 0;
							}
						} else if (kind == 46) {// 爆炸
							changeAction("death2");
							gameBegin.addGameEffect(8, x, y
									+ SpriteLibrary.GetH(kind, spine, size) / 2, 0, 1);
							GameSprite[index].kind = -1;
							GameSprite[index].state = 0;
						} else if (kind == 52
								&& actionName.equals("hurt")) {
						} else if (GameSprite[index].z > 0) {

						} else {
							if (!actionName.equals("hurt")) {
								changeAction("hurt");
							}
							gameBegin.addGameEffect(8, x, y
									+ SpriteLibrary.GetH(kind, spine, size) / 2,
									0, 1);
							GameSprite[index].kind = -1;
							GameSprite[index].state = 0;
						}
					}
				}
			} else if (byMoveStyle == 9) {
				if (byMovetime > 0) {
					byMovetime -= 1;
					x += Library2.getAngleX(byMovejiaodu, byMoveSpeed * zhen);
					y += Library2.getAngleY(byMovejiaodu, byMoveSpeed * zhen);
					if (x < SpriteLibrary.GetW(kind, spine, 1f) / 2) {
						x = SpriteLibrary.GetW(kind, spine, 1f) / 2;
					} else if (x > SW - SpriteLibrary.GetW(kind, spine, 1f) / 2) {
						x = SW - SpriteLibrary.GetW(kind, spine, 1f) / 2;
					}
					if (y < Gamejidi.jidiY + SpriteLibrary.GetH(kind, spine, 1f) / 2) {
						y = Gamejidi.jidiY + SpriteLibrary.GetH(kind, spine, 1f) / 2;
					} else if (y > SH - SpriteLibrary.GetH(kind, spine, 1f) / 2) {
						y = SH - SpriteLibrary.GetH(kind, spine, 1f) / 2;
					}
				}
				if (kind == 68) {
					pengzhuang();
				}
			} else if (byMoveStyle == 7) {
				x += Library2.getAngleX(byMovejiaodu, byMoveSpeed * zhen);
				y += Library2.getAngleY(byMovejiaodu, byMoveSpeed * zhen);
				if (y > SH + 50 * temp_zoom2 || x < -50 * temp_zoom2
						|| x > SW + 50 * temp_zoom2) {
					kind = -1;
					state = 0;
				} else if (y < Gamejidi.jidiY - 20 * temp_zoom2) {
					Gamejidi.beiattack(shAttackPower);
					kind = -1;
					state = 0;
				} else if (kind == 13 || kind == 27 || kind == 29 || kind == 37
						|| kind == 45) {
					pengzhuang();
				} else if (kind == 11 || kind == 18 || kind == 38 || kind == 59
						|| kind == 63 || kind == 31 || kind == 33) {
					pengzhuang();
				} else if (kind == 70) {
					pengzhuang();
				}
			} else if (byMoveStyle == 3) {
				if (spine.getCurrentActionName().equals("walk")
						|| kind == 70) {
					byMovetime -= zhen;
					if (GameyuanchengMove(zhen)
							|| byMovetime <= 0) {
						GameyuanchengJiaodu(
								(int) (SH - 250 * temp_zoom2),
								Gamejidi.jidiY
										+ (int) (200 * temp_zoom2));
						byMovetime = Library2.throwDice(2500, 5000) / 1000f;
					}
					// Kind 70 moves whatever its animation, collides each frame and frees itself
					// once byAttack_time, set to 10 when it is created, drops below zero.
					if (kind == 70) {
						pengzhuang();
						byAttack_time -= zhen;
						if (byAttack_time < 0) {
							kind = -1;
							state = 0;
							return;
						}
					}
					// 开始攻击
					if (byAttackjiange_max > 0) {
						byAttackjiange -= zhen;
						if (byAttackjiange <= 0) {
							state = 4;
							changeAction("atk");
							if (kind == 28) {
								AudioUtil
										.PlaySound2(AudioDef.Sound_jingangskill1_ogg);
							} else {
								AudioUtil.PlaySound2(AudioDef.Sound_npcattack_ogg);
							}
						}
					}
				} else if (spine.getCurrentActionName().equals("std")) {
					changeAction("walk");
				}
			}
		}
	}

	/**
	 * Steps once along the heading and clamps x to keep the half-width on screen, and y between
	 * the base line and 150 scaled pixels below the top. It returns true if any clamp applied,
	 * which Move treats as hitting a wall.
	 */
	public boolean GameyuanchengMove(float zhen) {
		boolean hit = false;
		x += Library2.getAngleX(byMovejiaodu, byMoveSpeed * zhen);
		y += Library2.getAngleY(byMovejiaodu, byMoveSpeed * zhen);
		if (x < SpriteLibrary.GetW(kind, spine, size) / 2) {
			x = SpriteLibrary.GetW(kind, spine, size) / 2;
			hit = true;
		} else if (x > SW - SpriteLibrary.GetW(kind, spine, size) / 2) {
			x = SW - SpriteLibrary.GetW(kind, spine, size) / 2;
			hit = true;
		}
		if (y > SH - 150 * temp_zoom2) {
			y = SH - 150 * temp_zoom2;
			hit = true;
		} else if (y < Gamejidi.jidiY) {
			y = Gamejidi.jidiY;
			hit = true;
		}
		return hit;
	}

	/**
	 * xianxia is the upper y limit and xianshang the lower one: above the first the new heading is
	 * drawn from 180–359, which lowers y, and below the second from 0–180, which raises it.
	 */
	public void GameyuanchengJiaodu(int xianxia, int xianshang) {
		boolean xia = false;
		boolean shang = false;
		if (y > xianxia) {
			shang = true;
		} else if (y < xianshang) {
			xia = true;
		}
		// Near the left edge the roll is 315–405 folded past 359, for example 390 to 30, so the
		// sprite heads right; it is narrowed to the lowering or raising half when also out of the
		// band. Near the right edge 135–225 is used the same way.
		if (x <= SpriteLibrary.GetW(kind, spine, size)) {
			byMovejiaodu = Library2.throwDice(xia ? 360 : 315, shang ? 360
					: 405);
			if (byMovejiaodu > 359) {
				byMovejiaodu -= 360;
			}
		} else if (x >= SW - SpriteLibrary.GetW(kind, spine, size)) {
			byMovejiaodu = Library2.throwDice(shang ? 180 : 135, xia ? 180
					: 225);
		} else if (shang) {// 偏上时往下走
			byMovejiaodu = Library2.throwDice(180, 359);
		} else if (xia) {// 偏下时往上走
			byMovejiaodu = Library2.throwDice(0, 180);
		} else {
			byMovejiaodu = Library2.throwDice(0, 359);
		}
	}

	/**
	 * Melee walkers reach this state at the base line and ranged sprites when their interval
	 * expires. The std action counts byAttackjiange down and then starts atk.
	 */
	@Override
	public void Attack(int g, float zhen) {
		if (state != 4) {
			return;
		}
		if (Te_bingdong > 0 || Te_yunxuan > 0) {
			// 冰冻或眩晕时不攻击
		} else {
			if (spine.getCurrentActionName().equals("std")) {
				byAttackjiange -= zhen;
				if (byAttackjiange <= 0) {
					changeAction("atk");
					AudioUtil.PlaySound2(AudioDef.Sound_npcattack_ogg);
				}
			} else if (spine.getCurrentActionName().equals("atk")) {
				// Ranged styles fire once the atk animation passes a per-kind progress mark (0.6
				// by default). The state 3 switch and the new positive interval make it fire only
				// once per attack.
				if (byMoveStyle == 2 || byMoveStyle == 3) {
					// 远程攻击：动作播放到一定进度时发射子弹
					float kaishi = 0.6f;
					if (kind == 28) {// 金刚
						kaishi = 0.8f;
					} else if (kind == 44) {
						kaishi = 0.85f;
					}
					if (byAttackjiange <= 0 && spine.getPercentage() >= kaishi) {
						state = 3;
						// The next interval is byAttackjiange_max times a roll of 80–120 percent;
						// a maximum of 3 and a roll of 110 give 3.3.
						byAttackjiange = byAttackjiange_max * Library2.throwDice(80, 120) / 100;
						AudioUtil.PlaySound2(AudioDef.Sound_farshot_ogg);
						// Each shooter kind spawns its own projectile kind. Heading 270 goes
						// straight at the base, and extra headings such as 250/290 or 230/310 fan
						// the shots out.
						if (kind == 10) {
							gameBegin.addGameSprite(11, -1, level, (int) x, (int) y, -1,
									270, false, false);
							gameBegin.addGameEffect(3, x, y, 0, 1);
						} else if (kind == 67) {
							// Kind 67 throws 2–4 kind 68 pieces at random headings between 210 and
							// 330, overriding their speed and giving each a drift length in frames
							// for move style 9.
							int num = Library2.throwDice(2, 4);
							int index = 0;
							for (int i = 0; i < num; i++) {
								index = gameBegin
										.addGameSprite(
												68,
												-1,
												level,
												(int) x,
												(int) y,
												-1,
												Library2.throwDice(0, 120) + 210,
												false, false);
								if (index > -1) {
									GameSprite[index].byMoveSpeed = 150 * temp_zoom2;
									GameSprite[index].byMovetime = Library2.throwDice(10, 70);
								}
							}
						} else if (kind == 58) {
							gameBegin.addGameSprite(59, -1, level, (int) x, (int) y, -1,
									270, false, false);
						} else if (kind == 12) {
							gameBegin.addGameSprite(13, -1, level, (int) x, (int) y, -1,
									270, false, false);
						} else if (kind == 26) {
							gameBegin.addGameSprite(27, -1, level, (int) x, (int) y, -1,
									270, false, false);
						} else if (kind == 28) {// 金刚
							gameBegin.addGameSprite(29, -1, level, (int) x, (int) y, -1,
									270, false, false);
						} else if (kind == 41) {
							gameBegin.addGameSprite(38, -1, level, (int) x, (int) y, -1,
									260, false, false);
						} else if (kind == 65) {
							gameBegin.addGameSprite(38, -1, level, (int) x, (int) y, -1,
									250, false, false);
							gameBegin.addGameSprite(38, -1, level, (int) x, (int) y, -1,
									270, false, false);
							gameBegin.addGameSprite(38, -1, level, (int) x, (int) y, -1,
									290, false, false);
						} else if (kind == 32) {
							gameBegin.addGameSprite(33, -1, level, (int) x, (int) y, -1,
									240, false, false);
							gameBegin.addGameSprite(33, -1, level, (int) x, (int) y, -1,
									300, false, false);
						} else if (kind == 66) {
							gameBegin.addGameSprite(33, -1, level, (int) x, (int) y, -1,
									240, false, false);
							gameBegin.addGameSprite(33, -1, level, (int) x, (int) y, -1,
									270, false, false);
							gameBegin.addGameSprite(33, -1, level, (int) x, (int) y, -1,
									300, false, false);
						} else if (kind == 30) {
							gameBegin.addGameSprite(31, -1, level, (int) x, (int) y, -1,
									290, false, false);
							gameBegin.addGameSprite(31, -1, level, (int) x, (int) y, -1,
									260, false, false);
						} else if (kind == 60) {
							gameBegin.addGameSprite(31, -1, level, (int) x, (int) y, -1,
									290, false, false);
							gameBegin.addGameSprite(31, -1, level, (int) x, (int) y, -1,
									260, false, false);
							gameBegin.addGameSprite(31, -1, level, (int) x, (int) y, -1,
									310, false, false);
							gameBegin.addGameSprite(31, -1, level, (int) x, (int) y, -1,
									230, false, false);
						} else if (kind == 61) {
							gameBegin.addGameSprite(63, -1, level, (int) x, (int) y, -1,
									270, false, false);
						} else if (kind == 62) {
							gameBegin.addGameSprite(63, -1, level, (int) x, (int) y, -1,
									290, false, false);
							gameBegin.addGameSprite(63, -1, level, (int) x, (int) y, -1,
									260, false, false);
						} else if (kind == 44) {// 花园

							// In hard mode kind 44 adds two more outer shots at 230 and 310.
							if (!isHard) {
								gameBegin.addGameSprite(45, -1, level, (int) x,
										(int) y, -1, 290, false, false);
								gameBegin.addGameSprite(45, -1, level, (int) x,
										(int) y, -1, 260, false, false);
							} else {
								gameBegin.addGameSprite(45, -1, level, (int) x,
										(int) y, -1, 290, false, false);
								gameBegin.addGameSprite(45, -1, level, (int) x,
										(int) y, -1, 260, false, false);
								gameBegin.addGameSprite(45, -1, level, (int) x,
										(int) y, -1, 310, false, false);
								gameBegin.addGameSprite(45, -1, level, (int) x,
										(int) y, -1, 230, false, false);
							}
						} else if (kind == 34 || kind == 35 || kind == 36) {
							gameBegin.addGameSprite(37, -1, level, (int) x, (int) y, -1,
									270, false, false);
						}
					}
				} else if (kind == 23) {// 炸弹
					// Kind 23 hits the base once at 90% of its attack and then dies: state 7 with
					// a fast launch at a random 20–160 heading, which raises y, and DeadTime of 2
					// or 3.
					if (byAttackjiange <= 0 && spine.getPercentage() >= 0.9f) {
						Gamejidi.beiattack(shAttackPower);
						changeAction("death1");
						state = 7;
						byMoveSpeed = 1500 * temp_zoom2y;
						byMovejiaodu = Library2.throwDice(20, 160);
						DeadTime = (byte) Library2.throwDice(2, 3);
						gameBegin.addGameEffect(32, x, y, 0, 1);
						AudioUtil.PlaySound2(AudioDef.Sound_explosion_ogg);
					}
				} else {
					// Melee attacks damage the base at 70% of the animation and stay in state 4,
					// so they repeat for as long as the sprite sits at the base.
					if (byAttackjiange <= 0 && spine.getPercentage() >= 0.7f) {
						byAttackjiange = byAttackjiange_max * Library2.throwDice(80, 120) / 100;
						Gamejidi.beiattack(shAttackPower);
					}
				}
			}
		}
	}

	/**
	 * For projectiles, life works as a hit count: each player sprite touched costs one life and
	 * the sprite is freed at zero, so life 3 survives two hits.
	 */
	public void pengzhuang() {
		int index = gameBegin.GameSpriteCollision(id, 0, new int[] { 1005,
				1006, 1010 }, x - SpriteLibrary.GetW(kind, spine, size) / 2, y
				- SpriteLibrary.GetH(kind, spine, size) / 2, SpriteLibrary.GetW(kind,
				spine, size), SpriteLibrary.GetH(kind, spine, size));
		if (index > -1) {
			life--;
			gameBegin.addGameEffect(8, x, y + SpriteLibrary.GetH(kind, spine, size) / 2, 0, 1);

			// Kind 70 destroys what it touches outright. Against the five listed kinds both sides
			// lose one life, and other hitters are unharmed.
			if (kind == 70) {
				GameSprite[index].kind = -1;
				GameSprite[index].state = 0;
			} else if (GameSprite[index].kind == 1000
					|| GameSprite[index].kind == 1012
					|| GameSprite[index].kind == 1100
					|| GameSprite[index].kind == 1101
					|| GameSprite[index].kind == 1102) {
				GameSprite[index].life--;
				if (GameSprite[index].life <= 0) {
					GameSprite[index].kind = -1;
					GameSprite[index].state = 0;
				}
			}
			if (life <= 0) {
				kind = -1;
				state = 0;
			}
		}
	}

	/**
	 * Runs the skill system: in state 3 it counts cooldowns and starts a skill, and in states 8, 9
	 * and 10 it plays skill 0, 1 or 2 respectively.
	 */
	@Override
	public void jineng(float zhen) {
		if (Te_bingdong > 0 || Te_yunxuan > 0) {
			// 冰冻或眩晕时打断金刚的技能
			if (kind == 28) {
				if (state == 8) {
					state = 3;
				}
			}
		} else if (byjinengtime != null) {
			// A cast ends when the action has returned to std, normally set by Complete after the
			// skill animation. Until then each kind's effect keys on animation progress and the
			// per-cast slot (2, 5 or 8) so it fires once or in steps.
			if (state == 8 || state == 9 || state == 10) {
				if (actionName.equals("std")) {
					// 技能结束
					state = 3;
					changeAction("walk");
				} else if (state == 8) {
					// Kinds 4 and 6 dash sideways during the last 30% of the skill, left in skill
					// 0 and right in skill 1, while advancing four times faster toward the base.
					// They stay clamped to the screen and the base line.
					if (kind == 4 || kind == 6) {
						if (spine.getPercentage() >= 0.7f) {
							x -= 300 * temp_zoom2x * GameConfig.speed * zhen;
							if (x - SpriteLibrary.GetW(kind, spine, size) / 2 < 0) {
								x = SpriteLibrary.GetW(kind, spine, size) / 2;
							}
							y -= byMoveSpeed * 4 * zhen;
							if (y <= Gamejidi.jidiY) {
								y = Gamejidi.jidiY;
							}
						}
					} else if (kind == 32 || kind == 66) {
						if (spine.getPercentage() >= 0.7f
								&& byjinengtime[2] <= 0) {
							byjinengtime[2] = 1;
							for (int i = 0; i < 2; i++) {
								int index = gameBegin.addGameSprite(70,
										-1,
										level,
										Library2.throwDice(
												(int) (50 * temp_zoom2),
												(int) (SW - 50 * temp_zoom2)),
										Library2.throwDice(
												(int) (350 * temp_zoom2),
												(int) (SH - 50 * temp_zoom2)),
										100 * temp_zoom2, 0, false, false);
								if (index > -1) {
									GameSprite[index].byAttack_time = 10;
								}
							}
						}
					} else if (kind == 41 || kind == 65) {

						// Summoning is skipped once 15 summoned enemies exist, but the progress
						// slot is still set, so the skill does not retry for the rest of the cast.
						if (spine.getPercentage() >= 0.5f
								&& byjinengtime[2] <= 0) {
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							if (Enemy_zhaohuan_num < 15) {
								int jinengshu = 2;
								if (kind == 65) {
									jinengshu = 4;
								}
								for (int i = 0; i < jinengshu; i++) {
									gameBegin
											.addGameEffect(
													70,
													Library2.throwDice(
															(int) (50 * temp_zoom2x),
															(int) (SW - 50 * temp_zoom2x)),
													Library2.throwDice(
															(int) (Gamejidi.jidiY + 100 * temp_zoom2x),
															(int) (SH - 200 * temp_zoom2x)),
													level, 1.15f);
								}
							}
							byjinengtime[2] = 1;
						}
					} else if (kind == 30 || kind == 60) {

						if (spine.getPercentage() >= 0.5f
								&& byjinengtime[2] <= 0) {
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							if (Enemy_zhaohuan_num < 15) {
								int jinengshu = 2;
								if (kind == 60) {
									jinengshu = 4;
								}
								for (int i = 0; i < jinengshu; i++) {
									gameBegin.addGameEffect(70,
											Library2.throwDice(
													(int) (50 * temp_zoom2x),
													(int) (SW - 50 * temp_zoom2x)),
											Library2.throwDice(
													(int) (Gamejidi.jidiY + 100 * temp_zoom2x),
													(int) (SH - 200 * temp_zoom2x)),
											level, 1);
								}
							}
							byjinengtime[2] = 1;
						}
					} else if (kind == 61 || kind == 62) {

						if (spine.getPercentage() >= 0.5f
								&& byjinengtime[2] <= 0) {
							if (Enemy_zhaohuan_num < 15) {
								int jinengshu = 2;
								if (kind == 61) {
									jinengshu = 1;
								}
								for (int i = 0; i < jinengshu; i++) {
									int index = gameBegin
											.addGameSprite(
													57,
													-1,
													level,
													Library2.throwDice(
															(int) (50 * temp_zoom2x),
															(int) (SW - 50 * temp_zoom2x)),
													Library2.throwDice(
															(int) (Gamejidi.jidiY + 160 * temp_zoom2x),
															(int) (SH - 150 * temp_zoom2x)),
													0, 0, false, true);
									if (index > -1) {
										gameBegin
												.addGameEffect(
														4,
														GameSprite[index].x,
														GameSprite[index].y,
														index, 1);
										GameSprite[index].byAttackjiange = 5;
									}
								}
							}
							byjinengtime[2] = 1;
						}
					} else if (kind == 58) {// 依次发射三发子弹
						if (spine.getPercentage() >= 0.25f
								&& byjinengtime[2] <= 0) {
							byjinengtime[2] = 1;
							gameBegin.addGameSprite(59, -1, level,
									(int) (x - 50 * temp_zoom2), (int) y, -1,
									270, false, false);
						} else if (spine.getPercentage() >= 0.35f
								&& byjinengtime[2] == 1) {
							byjinengtime[2] = 2;
							gameBegin.addGameSprite(59, -1, level, (int) x,
									(int) y, -1, 270, false, false);
						} else if (spine.getPercentage() >= 0.45f
								&& byjinengtime[2] == 2) {
							byjinengtime[2] = 3;
							gameBegin.addGameSprite(59, -1, level,
									(int) (x + 50 * temp_zoom2), (int) y, -1,
									270, false, false);
						}
					} else if (kind == 26) {

						if (spine.getPercentage() >= 0.5f
								&& byjinengtime[2] <= 0) {
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							gameBegin.addGameEffect(
									33, x, y
											+ SpriteLibrary.GetH(kind,
													spine, 1f), 0, 1);
							if (Enemy_zhaohuan_num < 15) {
								int num2 = Library2.throwDice(2, 3);
								for (int i2 = 0; i2 < num2; i2++) {
									gameBegin.addGameEffect(
											34,
											Library2.throwDice(
													(int) (50 * temp_zoom2x),
													(int) (SW - 50 * temp_zoom2x)),
											Library2.throwDice(
													(int) (Gamejidi.jidiY + 100 * temp_zoom2x),
													(int) (SH - 200 * temp_zoom2x)),
											level, 1.5f);
								}
							}
							byjinengtime[2] = 1;
						}
					} else if (kind == 20) {
						byjinengtime[2] -= zhen;
						if (byjinengtime[2] <= 0) {
							changeAction("std");
							gameBegin.addGameEffect(71, x, y, 2, 1);
						}
					} else if (kind == 28) {// 金刚
						if (spine.getPercentage() >= 0.1f
								&& byjinengtime[2] <= 0) {
							AudioUtil.PlaySound2(AudioDef.Sound_jingangskill2_ogg);
							byjinengtime[2] = 1;
							gameBegin.addGameEffect(36, x, y, 1.5f, 1.7f);
						} else if (spine.getPercentage() >= 0.8f
								&& byjinengtime[2] <= 1) {
							byjinengtime[2] = 2;
							Gamejidi.beiattack(shAttackPower * 3);
						}
					} else if (kind == 44) {// 花园

						if (spine.getPercentage() >= 0.3f
								&& byjinengtime[2] <= 0) {
							if (Enemy_zhaohuan_num < 15) {
								int jinengshu = Library2.throwDice(3, 5);
								for (int i = 0; i < jinengshu; i++) {
									gameBegin.addGameEffect(
											38,
											Library2.throwDice(
													(int) (50 * temp_zoom2x),
													(int) (SW - 50 * temp_zoom2x)),
											Library2.throwDice(
													(int) (Gamejidi.jidiY + 100 * temp_zoom2x),
													(int) (SH - 200 * temp_zoom2x)),
											level, 1);
								}
							}
							byjinengtime[2] = 1;
						}
					} else if (kind == 5) {// 分裂出缩小的分身

						if (spine.getPercentage() >= 0.5f
								&& byjinengtime[2] <= 0) {
							if (Enemy_zhaohuan_num < 15) {
								int index = gameBegin
										.addGameSprite(
												kind,
												-1,
												level,
												(int) (x - ((Library2.throwDice(0, 50) + 25) * temp_zoom2)),
												(int) (y), byMoveSpeed,
												0, false, true);
								if (index > -1) {
									if (GameSprite[index].x
											- SpriteLibrary.GetW(kind, spine, size) / 2 < 0) {
										GameSprite[index].x = SpriteLibrary
												.GetW(kind, spine, size) / 2;
									} else if (GameSprite[index].x
											+ SpriteLibrary.GetW(kind, spine, size) / 2 > SW) {
										GameSprite[index].x = SW
												- SpriteLibrary.GetW(kind, spine, size)
												/ 2;
									}
									gameBegin.addGameEffect(4, GameSprite[index].x,
											GameSprite[index].y, index, 1);
									GameSprite[index].Alpha = 0;
									GameSprite[index].wudi = 0.15f;
									GameSprite[index].size = size * 0.7f;
									GameSprite[index].byMoveSpeed += byMoveSpeed * 0.5f;
									if (GameSprite[index].size < 0.5f) {
										GameSprite[index].byjinengtime = null;
									}
									GameSprite[index].lifeMax *= GameSprite[index].size - 0.2f;
									GameSprite[index].life = GameSprite[index].lifeMax;
									GameSprite[index].shAttackPower *= GameSprite[index].size;
									if (GameSprite[index].shAttackPower <= 0) {
										GameSprite[index].shAttackPower = 1;
									}
									// The parent drops its own skill array so it splits only once.
									// The return is required because the slot update below would
									// otherwise read the now-null array.
									state = 3;
									changeAction("walk");
									byjinengtime = null;
									return;
								}
							}
							// When the spawn fails or the summon cap is hit, the progress slot
							// still rises so the split is not retried this cast.
							byjinengtime[2] += 1;
						}
					} else if (kind == 24 || kind == 9) {// 给移动中的敌人加速
						byjinengtime[2] -= zhen;
						if (byjinengtime[2] <= 0) {
							changeAction("std");
						}
						for (int b = 40; b < 120; b++) {
							if (GameSprite[b].kind > -1
									&& SpriteLibrary.isEnemy(GameSprite[b].kind) != 2
									&& GameSprite[b].kind != 56) {
								if (GameSprite[b].state == 3) {
									GameSprite[b].Te_speedup = 0.2f;
									GameSprite[b].byMoveSpeed = GameSprite[b].org_byMoveSpeed * 2;
								}
							}
						}
					} else if (kind == 15 || kind == 16) {// 加速前进
						y -= byMoveSpeed * 3 * zhen;
						if (y <= Gamejidi.jidiY) {
							y = Gamejidi.jidiY;
							state = 4;
							changeAction("std");
						}
					} else if (kind == 17) {// 三个方向的特效攻击
						if (spine.getPercentage() >= 0.5f
								&& byjinengtime[2] <= 0) {
							int index = 0;
							byjinengtime[2] = 1;
							for (int i = 0; i < 3; i++) {
								index = gameBegin.addGameEffect(31, x, y, 20, 1);
								if (index > -1) {
									GameEffect[index].jiaodu = 225 + i * 45;
									GameEffect[index].shang = (short) (shAttackPower / 2);
								}
							}
						}
					} else if ((kind == 36 || kind == 34 || kind == 35)
							&& spine.getPercentage() >= 0.9f) {// 变换成另一种形态
						AudioUtil.PlaySound2(AudioDef.Sound_baibianchange_ogg);
						int newKind = kind;
						while (newKind == kind) {
							newKind = Library2.throwDice(0, 2) + 34;
						}
						int index = gameBegin.addGameSprite(newKind, -1, level,
								(int) x, (int) y, 0, 0, false, false);
						if (index > -1) {
							GameSprite[index].life = life;
							gameBegin.addGameEffect(40, x, y, 0, 1);
							GameSprite[index].changeAction("walk");
							state = 0;
							Enemy_num--;
							kind = -1;
						}
					}
				} else if (state == 9) {
					// Mirror of the skill 0 dash: skill 1 moves right and is clamped at the right
					// edge.
					if (kind == 4 || kind == 6) {

						if (spine.getPercentage() >= 0.7f) {
							x += 300 * temp_zoom2x * GameConfig.speed * zhen;
							if (x + SpriteLibrary.GetW(kind, spine, size) / 2 > SW) {
								x = SW - SpriteLibrary.GetW(kind, spine, size) / 2;
							}
							y -= byMoveSpeed * 4 * zhen;
							if (y <= Gamejidi.jidiY) {
								y = Gamejidi.jidiY;
							}
						}
					} else if (kind == 32 || kind == 66) {

						if (spine.getPercentage() >= 0.5f
								&& byjinengtime[5] <= 0) {
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							if (Enemy_zhaohuan_num < 15) {
								int jinengshu = 2;
								if (kind == 66) {
									jinengshu = 4;
								}
								for (int i = 0; i < jinengshu; i++) {
									gameBegin
											.addGameEffect(
													70,
													Library2.throwDice(
															(int) (50 * temp_zoom2x),
															(int) (SW - 50 * temp_zoom2x)),
													Library2.throwDice(
															(int) (Gamejidi.jidiY + 100 * temp_zoom2x),
															(int) (SH - 200 * temp_zoom2x)),
													level, 1.2f);
								}
							}
							byjinengtime[5] = 1;
						}
					} else if (kind == 41 || kind == 65) {

						if (spine.getPercentage() >= 0.5f
								&& byjinengtime[5] <= 0) {
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							if (kind == 65) {
								gameBegin.addGameSprite(27, -1, level, (int) x,
										(int) y, -1, 250, false, false);
								gameBegin.addGameSprite(27, -1, level, (int) x,
										(int) y, -1, 270, false, false);
								gameBegin.addGameSprite(27, -1, level, (int) x,
										(int) y, -1, 260, false, false);
							} else {
								gameBegin.addGameSprite(27, -1, level, (int) x,
										(int) y, -1, 270, false, false);
							}
							byjinengtime[5] = 1;
						}
					} else if (kind == 30 || kind == 60) {// 回复体力

						if (spine.getPercentage() >= 0.5f
								&& byjinengtime[5] <= 0) {
							life += lifeMax / 10;
							if (life > lifeMax) {
								life = lifeMax;
							}
							byjinengtime[5] = 1;
							gameBegin.addGameEffect(73, x, y, 2, 1);
						}
					} else if (kind == 61 || kind == 62) {
						if (spine.getPercentage() >= 0.5f
								&& byjinengtime[5] <= 0) {
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							if (Enemy_zhaohuan_num < 15) {
								int jinengshu = 2;
								if (kind == 62) {
									jinengshu = 4;
								}
								for (int i = 0; i < jinengshu; i++) {
									gameBegin
											.addGameEffect(
													70,
													Library2.throwDice(
															(int) (50 * temp_zoom2x),
															(int) (SW - 50 * temp_zoom2x)),
													Library2.throwDice(
															(int) (Gamejidi.jidiY + 100 * temp_zoom2x),
															(int) (SH - 200 * temp_zoom2x)),
													level, 1.1f);
								}
							}
							byjinengtime[5] = 1;
						}
					} else if (kind == 58) {// 同时发射三发子弹
						if (spine.getPercentage() >= 0.7f
								&& byjinengtime[5] <= 0) {
							byjinengtime[5] = 1;
							gameBegin.addGameSprite(59, -1, level,
									(int) (x - 50 * temp_zoom2), (int) y, -1,
									270, false, false);
							gameBegin.addGameSprite(59, -1, level, (int) x,
									(int) y, -1, 270, false, false);
							gameBegin.addGameSprite(59, -1, level,
									(int) (x + 50 * temp_zoom2), (int) y, -1,
									270, false, false);
						}
					} else if (kind == 26) {
						if (spine.getPercentage() >= 0.5f + 0.1f
								* byjinengtime[5]) {
							if (byjinengtime[5] == 0) {
								AudioUtil.PlaySound2(AudioDef.Sound_jushouskill1_ogg);
							}
							byjinengtime[5] += 1;
							int index = gameBegin
									.addGameSprite(
											27,
											-1,
											level,
											(int) x,
											(int) y,
											-1,
											Library2.throwDice(0,
													120) + 210, false,
											false);
							if (index > -1) {
								GameSprite[index].jiaodu = GameSprite[index].byMovejiaodu - 270;
								GameSprite[index].shAttackPower = (short) (shAttackPower / 3);
							}
						}
					} else if (kind == 28) {// 金刚
						if (spine.getPercentage() >= 0.1f
								&& byjinengtime[5] <= 0) {
							AudioUtil.PlaySound2(AudioDef.Sound_jingangskill3_ogg);
							byjinengtime[5] = 1;
							gameBegin.addGameEffect(37, x, y, 0, 1);
						} else if (spine.getPercentage() >= 0.7f
								&& byjinengtime[5] <= 1) {
							byjinengtime[5] = 2;
							if (Enemy_zhaohuan_num < 15) {
								int jinengshu = Library2.throwDice(3, 4);
								for (int i = 0; i < jinengshu; i++) {
									int index = gameBegin
											.addGameSprite(
													10,
													-1,
													level,
													Library2.throwDice(
															(int) (50 * temp_zoom2x),
															(int) (SW - 50 * temp_zoom2x)),
													Library2.throwDice(
															(int) (Gamejidi.jidiY + 100 * temp_zoom2x),
															(int) (SH - 200 * temp_zoom2x)),
													0, 0, false, true);
									if (index > -1) {
										gameBegin
												.addGameEffect(
														4,
														GameSprite[index].x,
														GameSprite[index].y,
														index, 1);
										GameSprite[index].Alpha = 0;
										GameSprite[index].wudi = 0.15f;
									}
								}
							}
						}
					} else if (kind == 44) {// 花园

						if (spine.getPercentage() >= 0.6f
								&& byjinengtime[5] <= 0) {
							AudioUtil.PlaySound2(AudioDef.Sound_huayuanskill3_ogg);
							byjinengtime[5] = 1;
							int jinengshu = Library2.throwDice(1, 4);
							for (int i = 0; i < jinengshu; i++) {
								int a = Library2.throwDice(
										(int) (50 * temp_zoom2x),
										(int) (SW - 50 * temp_zoom2x));
								int b = Library2.throwDice(
										(int) (Gamejidi.jidiY + 100 * temp_zoom2x),
										(int) (SH - 200 * temp_zoom2x));
								int index = gameBegin.addGameEffect(39, a,
										b + 1, 20, 1);
								int index2 = gameBegin.addGameSprite(
										49 + Library2.throwDice(0, 1), -1,
										level, a, b, 0, 0, false, false);
								if (index > -1 && index2 > -1) {
									GameEffect[index].gensuiID = index2;
									GameSprite[index2].gensuiID = (short) id;
								}
							}
						}
					} else if (kind == 36) {// 五个方向的飞镖
						if (spine.getPercentage() >= 0.9f
								&& byjinengtime[5] <= 0) {
							byjinengtime[5] = 1;
							AudioUtil.PlaySound2(AudioDef.Sound_farshot_ogg);
							for (int j = 0; j < 5; j++) {
								int index = -1;
								index = gameBegin.addGameSprite(37, -1,
										level, (int) x, (int) y, -1, 210 + j
												* 30, false, false);
								if (index > -1) {
									GameSprite[index].jiaodu = GameSprite[index].byMovejiaodu - 270;
									GameSprite[index].shAttackPower = (short) (shAttackPower / 2);
								}
							}
						}
					} else if (kind == 34) {// 护甲并回复体力
						if (spine.getPercentage() >= 0.8f
								&& byjinengtime[5] <= 0) {
							byjinengtime[5] = 1;
							Te_hujia = 1000;
							int index = gameBegin.addGameEffect(41, x, y, 1000, 1);
							if (index > -1) {
								GameEffect[index].gensuiID = id;
								life += lifeMax / 10;
								if (life > lifeMax) {
									life = lifeMax;
								}
							}
							byjinengtime[4] = 0;
						}
					} else if (kind == 35) {// 连续发射子弹

						if (spine.getPercentage() >= 0.65f
								+ 0.15f * byjinengtime[5]) {
							if (byjinengtime[5] == 0) {
								AudioUtil.PlaySound2(AudioDef.Sound_baibianskill3_ogg);
							}
							byjinengtime[5] += 1;
							gameBegin.addGameSprite(38, -1, level, (int) x,
									(int) y, -1, 210 + Library2.throwDice(0, 120), false, false);
						}
					}
				} else if (state == 10) {
					if (kind == 41 || kind == 65) {

						if (spine.getPercentage() >= 0.85f
								&& byjinengtime[8] <= 0) {
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							for (int i = 0; i < 4; i++) {
								gameBegin.addGameSprite(27, -1, level,
										(int) (x - 20 * temp_zoom2), (int) y,
										-1, 225 + 30 * i, false, false);
								gameBegin.addGameSprite(38, -1, level,
										(int) (x + 20 * temp_zoom2), (int) y,
										-1, 255 + 30 * i, false, false);
							}
							byjinengtime[8] = 1;
						}
					} else if (kind == 60 || kind == 30) {
						if (spine.getPercentage() >= 0.5f
								&& byjinengtime[8] <= 0) {
							if (Enemy_zhaohuan_num < 15) {
								int jinengshu = 1;
								for (int i = 0; i < jinengshu; i++) {

									int index = gameBegin
											.addGameSprite(
													57,
													-1,
													level,
													Library2.throwDice(
															(int) (50 * temp_zoom2x),
															(int) (SW - 50 * temp_zoom2x)),
													Library2.throwDice(
															(int) (Gamejidi.jidiY + 160 * temp_zoom2x),
															(int) (SH - 150 * temp_zoom2x)),
													0, 0, false, true);
									if (index > -1) {
										gameBegin
												.addGameEffect(
														4,
														GameSprite[index].x,
														GameSprite[index].y,
														index, 1);
										GameSprite[index].byAttackjiange = 5;
									}
								}
							}
							byjinengtime[8] = 1;
						}
					} else if (kind == 26) {// 加速并提高攻击力
						if (spine.getPercentage() >= 0.8f
								&& byjinengtime[8] <= 0) {
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill3_ogg);
							byjinengtime[8] = 1;
							gameBegin
									.addGameEffect(
											35,
											x + SpriteLibrary.GetW(kind,
													spine, size), y, 0, 2);
							int index = gameBegin.addGameEffect(60, x, y, 10000, 1);
							if (index > -1) {
								isjinying = 2;
								GameEffect[index].gensuiID = id;
								byMoveSpeed = org_byMoveSpeed * 1.5f;
								shAttackPower *= 1.5f;
							}
						}
					} else if (kind == 66) {

						if (spine.getPercentage() >= 0.7f
								&& byjinengtime[8] <= 0) {
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							gameBegin
									.addGameEffect(75, SW / 2, SH / 2, 10, 1);// 聚风
							jufeng = 9.8f;
							byjinengtime[8] = 1;
						}
					}
				}
			} else if (state == 3) {// 冷却结束时释放技能
				for (int i = 0; i < byjinengtime.length / 3; i++) {
					// Kind 26's third skill is held at a 1000 countdown until life drops under
					// half and the speed buff has not been used. The countdown is then forced to
					// zero so it fires at once.
					if (kind == 26 && i == 2) {// 第三个技能只在体力低于一半且尚未释放过时可用
						if (life < lifeMax / 2 && isjinying <= 0) {
							byjinengtime[i * 3] = 0;
						} else {
							byjinengtime[i * 3] = 1000;
						}
					}
					if (byjinengtime[i * 3 + 1] > 0 && !actionName.equals("st")) {
						byjinengtime[i * 3] -= zhen;
						if ((actionName.equals("std") || actionName.equals("walk"))
								&& byjinengtime[i * 3] <= 0) {
							state = (byte) (i + 8);
							switch (i) {
							case 0:
								changeAction("skill");
								break;
							case 1:
								changeAction("skill2");
								break;
							case 2:
								changeAction("skill3");
								break;
							}
							// The countdown restarts at 50–150% of the cooldown (8 with a roll of
							// 125 gives 10) and progress clears. Kinds 4 and 6 reset both dash
							// countdowns together so they never dash twice in a row.
							if (kind != 4 && kind != 6) {
								byjinengtime[i * 3] = byjinengtime[i * 3 + 1]
										* Library2.throwDice(50, 150) / 100f;
								byjinengtime[i * 3 + 2] = 0;
							} else {
								byjinengtime[0] = byjinengtime[1]
										* Library2.throwDice(50, 150) / 100f;
								byjinengtime[3] = byjinengtime[4]
										* Library2.throwDice(50, 150) / 100f;
							}
							// Kinds 9 and 24 store their 2 second duration in the progress slot
							// for the state 8 branch to count down.
							if (kind == 9 && i == 0) {
								AudioUtil.PlaySound2(AudioDef.Sound_aperture_ogg);
								int index = gameBegin.addGameEffect(2, x, y, 20, 2);
								if (index > -1) {
									GameEffect[index].gensuiID = id;
								}
								byjinengtime[i * 3 + 2] = 2;
							} else if (kind == 24 && i == 0) {
								AudioUtil.PlaySound2(AudioDef.Sound_flute_ogg);
								byjinengtime[i * 3 + 2] = 2;
								gameBegin.addGameEffect(72, x, y, 2, 1);
							} else if (kind == 36 && i == 1) {
								AudioUtil.PlaySound2(AudioDef.Sound_baibianskill1_ogg);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Chooses the next action from actionName when the current one ends; does nothing while the
	 * sprite is frozen or stunned.
	 */
	@Override
	public void Complete() {
		if (!(Te_bingdong > 0) && !(Te_yunxuan > 0)) {

			// Side 2 objects only mark isComplete for Move to act on. When a kind 68 piece
			// finishes, it and every other kind 68 are freed.
			if (SpriteLibrary.isEnemy(kind) == 2) {
				isComplete = true;
				if (kind == 68) {
					kind = -1;
					state = 0;
					gameBegin.addGameEffect(64, x, y, 0, 1);
					for (int i = 0; i < GameSprite.length; i++) {
						if (GameSprite[i].kind == 68) {
							GameSprite[i].kind = -1;
							GameSprite[i].state = 0;
						}
					}
				}
				return;
			} else if (kind == 46 && actionName.equals("death2")) {// 爆炸
				gameBegin.addGameEffect(56, x, y, 0, 1);
				gameBegin.PlayerBoom( -50, 1003, new Rectangle(x
						- SpriteLibrary.GetbaozaW(kind) / 2, y
						- SpriteLibrary.GetbaozaH(kind) / 2,
						SpriteLibrary.GetbaozaW(kind),
						SpriteLibrary.GetbaozaH(kind)));
				kind = -1;
				state = 0;
				return;
			} else if (kind == 10003) {
				if (actionName.equals("atk")) {
					changeAction("std1");
				} else if (actionName.equals("death")) {
					kind = -1;
					state = 0;
				}
				return;
			} else if (kind == 52 || kind == 53 || kind == 54 || kind == 55 || kind == 64) {
				if (actionName.equals("hurt")) {
					if (kind == 53) {
						gameBegin.addGameSprite(52, -1, 1, (int) x, (int) y, 0,
								0, false, false);
					} else if (kind == 54) {
						gameBegin.addGameSprite(53, -1, 1, (int) x, (int) y, 0,
								0, false, false);
					} else if (kind == 52) {// 掉落
						gameBegin.Emenydiaoluo(diaobaolv, null, x, y);
					}
					kind = -1;
					state = 0;
				} else if (actionName.equals("death2")) {
					kind = -1;
					state = 0;
				}
			} else if (kind == 69 || kind == 57) {
				if (actionName.equals("std")) {
					changeAction("walk");
				}
			}
			// Skills end in std, which jineng treats as the end of the cast, except for kinds 20,
			// 24 and 9, whose skills end on their own timers. Style 4 chains skill2 into skill3
			// and returns from skill to walking.
			if (actionName.equals("st")) {
				changeAction("walk");
			} else if (actionName.equals("skill") || actionName.equals("skill2")
					|| actionName.equals("skill3")) {
				if (byMoveStyle == 4) {
					if (actionName.equals("skill2")) {
						changeAction("skill3");
					} else if (actionName.equals("skill")) {
						changeAction("walk");
					}
				} else {
					if (kind == 20 || kind == 24 || kind == 9) {

					} else {
						changeAction("std");
					}
				}
			} else if (actionName.equals("hurt") || actionName.equals("atk")) {
				// After hurt or atk, walkers in state 3 resume walking and others stand. Style 4
				// also rolls a fresh walking burst of 2.1–3.9 seconds.
				if (byMoveStyle == 4) {
					byMovetime = Library2.throwDice(70, 130) * 3f / 100;
				}
				if (state == 3) {
					changeAction("walk");
				} else {
					changeAction("std");
				}
			} else {
				isComplete = true;
			}
		}

	}

	/**
	 * Outside the tutorial, counts each sighting in GameData.Emeny, whose column 0 holds the kind
	 * and column 1 the count. Kind 36 is counted under 34 and kind 34 is not counted. The first
	 * sighting opens the bestiary screen except for kinds 46 and 35, and kinds missing from the
	 * table are ignored.
	 */
	public void tujian(int kind) {
		if (Jiaoxue.instance().isjiaoxue()) {
			return;
		}
		if (kind == 36) {
			kind = 34;
		} else if (kind == 34) {
			return;
		}
		int index = -1;
		for (int i = 0; i < GameData.Emeny.length; i++) {
			if (GameData.Emeny[i][0] == kind) {
				index = i;
				break;
			}
		}
		if (index > -1) {
			if (GameData.Emeny[index][1] == 0 && kind != 46 && kind != 36 && kind != 35) {
				GameManager.forbidModule(new UI_Game_tujian(kind, true, -1));
			}
			GameData.Emeny[index][1]++;
		}
	}
}
