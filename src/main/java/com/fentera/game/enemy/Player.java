/*
 * Runs per-frame movement, hit handling and animation-end handling for sprites whose behaviour is
 * picked by kind and byMoveStyle. initSprite2 must run first: it sets heading, speed or flight
 * time, the opening animation and per-kind counters (life, lifeMax, byAttack_time, shAttackPower)
 * that Move and Attack later use as timers, hit counts or phase flags. Move advances the sprite
 * and Attack checks it against others through GameBegin, while Complete reacts when an animation
 * ends. A sprite is retired by setting kind to -1. In most move styles, leaving the screen unhit
 * also counts a miss and resets the combo.
 */
package com.fentera.game.enemy;

import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.game.Library2;
import com.fentera.game.Sprite;
import com.fentera.game.SpriteLibrary;
import com.fentera.resource.AudioDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.util.libgdx.AudioUtil;

public class Player extends Sprite{

	public Player(GameBegin g) {
		super(g);
	}	
	@Override
	public void Attack(int i, float dt) {
		if(kind==1006||kind==2000||kind==2002||kind==1105||kind==2001){
			// these kinds do no collision handling here
		}else if(kind==1005){
			// Kind 1005 starts with life 0 (lifeMax-1500), so the first frame already tests for an
			// area hit. A hit refills life to 1500, and draining at 1000 per second that blocks
			// the next blast for 1.5 s.
			life-=1000*dt;
			byAttack_time-=dt;
			if(life<=0){
				int isHit=gameBegin.GameSpriteCollision(i, 1, null, x-SpriteLibrary.GetbaozaW(1005)/2, y-SpriteLibrary.GetbaozaH(1005)/2, SpriteLibrary.GetbaozaW(1005), SpriteLibrary.GetbaozaH(1005));
				if(isHit>-1){
					life=lifeMax;
					gameBegin.PlayerBoom(i, -1,new Rectangle(x-SpriteLibrary.GetbaozaW(kind)/2,y-SpriteLibrary.GetbaozaH(kind)/2,SpriteLibrary.GetbaozaW(kind),SpriteLibrary.GetbaozaH(kind)));
					changeAction("skill2");
					if(GameData.getPlaypinzhi(pc_index)>1)
						gameBegin.addGameEffect(10, x, y, 0, 2f);
					else
						gameBegin.addGameEffect(9, x, y, 0, 2.5f);
				}
			}
			// byAttack_time starts at 10, so after ten seconds a sprite in "skill" retires. If it
			// never hit (ismingzhong false), it counts a miss unless Jiaoxue reports isjiaoxue,
			// and it always resets the combo.
			if(byAttack_time<=0){
				if(spine.getCurrentActionName().equals("skill")){
					kind=-1;
					state=0;
					if(ismingzhong==false){
						if(!Jiaoxue.instance().isjiaoxue()){
							GameBegin.i_miss++;
						}
						GameBegin.Combo_num=0;
					}
				}
			}
		}else if(kind==1002){
			// Collision is tested every frame, but a hit only matters while rolling. It then
			// grants wudi, switches to skill and turns toward the sprite that was hit.
			int hit_index=gameBegin.GameSpriteCollision(i, 1);
			if(spine.getCurrentActionName().equals("roll")){
				if(hit_index>-1){
					wudi=100;
					changeAction("skill");
					byMovejiaodu=Library2.getAngle(GameBegin.GameSprite[hit_index].x-x, GameBegin.GameSprite[hit_index].y-y);
					byMoveSpeed=GameBegin.temp_zoom2*0.1f;
				}
			}else if(spine.getCurrentActionName().equals("skill")&&spine.getPercentage()>0.75f&&byMoveSpeed>0){
				AudioUtil.PlaySound2(AudioDef.Sound_press_ogg);
				gameBegin.PlayerBoom(i, -1,new Rectangle(x-SpriteLibrary.GetbaozaW(kind)/2,y-SpriteLibrary.GetbaozaH(kind)/2,SpriteLibrary.GetbaozaW(kind),SpriteLibrary.GetbaozaH(kind)));
				
				if(GameData.getPlaypinzhi(pc_index)==0)
					gameBegin.addGameEffect(11, x, y, 0, 1);
				else if(GameData.getPlaypinzhi(pc_index)==1)
					gameBegin.addGameEffect(12, x, y, 0, 1);
				else
					gameBegin.addGameEffect(13, x, y, 0, 1);

				byMoveSpeed=0;
			}
		}else{
			int hit_index=gameBegin.GameSpriteCollision(i, 1);
			if(hit_index>-1){
				if(kind==1001){
					gameBegin.addGameEffect(14, x, y, 0, 2.2f);
					gameBegin.PlayerBoom(i, -1,new Rectangle(x-SpriteLibrary.GetbaozaW(kind)/2,y-SpriteLibrary.GetbaozaH(kind)/2,SpriteLibrary.GetbaozaW(kind),SpriteLibrary.GetbaozaH(kind)));
				}else if(kind==1104){
					// Kind 1104 passes its negated shAttackPower and 0, unlike the other kinds,
					// which pass i and -1.
					gameBegin.PlayerBoom(-shAttackPower, 0,new Rectangle(x-SpriteLibrary.GetbaozaW(kind)/2,y-SpriteLibrary.GetbaozaH(kind)/2,SpriteLibrary.GetbaozaW(kind),SpriteLibrary.GetbaozaH(kind)));
					AudioUtil.PlaySound2(AudioDef.Sound_explosion_ogg);
					gameBegin.addGameEffect(56, x, y, 0, 1.2f);
				}else if(kind==1009){
					gameBegin.addGameEffect(56, x, y+SpriteLibrary.GetbaozaH(kind)/2, 0, 1);
					gameBegin.PlayerBoom(i, -1,new Rectangle(x-SpriteLibrary.GetbaozaW(kind)/2,y,SpriteLibrary.GetbaozaW(kind),SpriteLibrary.GetbaozaH(kind)));
				}else{
					gameBegin.EmenyShouShang(i, hit_index, false, Library2.throwDice(0, 2));
				}
				// Each hit costs one life, so life is how many targets the shot can hit before it
				// is removed.
				life--;
				if(life<=0){
					kind=-1;
					state=0;
				}
			}
		}
	}
	/**
	 * An std2 animation falls back to looping std1 instead of marking completion. Every other
	 * action sets isComplete, which the Howl and atk phases in Move poll to restart their walk.
	 */
	@Override
	public void Complete() {
		if(super.actionName.equals("std2")){
			changeAction("std1");
		}else{
			super.isComplete=true;
		}
		// Kind 1005 returns from its blast animation skill2 to skill, which Attack needs in order
		// to retire it later.
		if(kind==1005){
			if(super.actionName.equals("skill2")){
				changeAction("skill");
			}
		}else if(kind==1002){
			if(super.actionName.equals("skill")){
				kind=-1;
				state=0;
			}
		}else if(kind==2001||kind==1105){
			kind=-1;
			state=0;
		}
	}

	@Override
	public void Move(float dt) {
		
		
		// While jufeng is active, headings in styles 0 and 1 turn at 100 degrees per second.
		// Headings between 30 and 180 fall toward 30, and headings between 180 and 330 rise toward
		// 330; for example 90 at dt 0.1 becomes 80.
		if(GameBegin.jufeng>0){
			if(byMoveStyle==0||byMoveStyle==1){
				if(byMovejiaodu>30&&byMovejiaodu<180){
					byMovejiaodu-=dt*100;
				}else if(byMovejiaodu>180&&byMovejiaodu<330){
					byMovejiaodu+=dt*100;
				}
			}
		}
		
		switch(byMoveStyle){
		case 0:
		case 5:
				if(spine.getCurrentActionName().equals("roll")){
					jiaodu = byMovejiaodu - 90;
				}else{
					jiaodu = 0;
				}
				x+=Library2.getAngleX(byMovejiaodu, byMoveSpeed*dt);
				y+=Library2.getAngleY(byMovejiaodu, byMoveSpeed*dt);
				if(GameBegin.isFever==false){
					// A wall bounces the sprite only when its heading points into that wall, so a
					// sprite already moving away is not flipped again. Style 5 also bounces off
					// the bottom edge. Bounces are skipped during isFever.
					if(x<=0+SpriteLibrary.GetW(kind,spine,size)/2&&byMovejiaodu>90&&byMovejiaodu<270){
						GameBegin.GameSpritefantan(this, true);//反弹
					}else if(x>=GameConfig.SW-SpriteLibrary.GetW(kind,spine,size)/2&&(byMovejiaodu<90||byMovejiaodu>270)){
						GameBegin.GameSpritefantan(this, true);//反弹
					}else if(byMoveStyle==5&&y>=GameConfig.SH-SpriteLibrary.GetH(kind,spine,size)/2&&byMovejiaodu>0&&byMovejiaodu<180){
						GameBegin.GameSpritefantan(this, false);//反弹
					}
				}
			break;
		case 1:
			if(spine.getCurrentActionName().equals("atk")){
				jiaodu = byMovejiaodu - 90;
			}else if(spine.getCurrentActionName().equals("roll")){
				jiaodu = byMovejiaodu - 90;
			}else{
				jiaodu = 0;
			}
			// Kind 1011 fires a 1012 every byAttackjiange_max (0.1 s) while byAttack_time is
			// positive. byMovejiaodu2 alternates the side: 160–179 or 181–200 degrees off the
			// heading. Each shot gets a per-frame turn of 8 to 15 whose sign matches its side.
			if(kind==1011){
				byAttackjiange-=dt;
				if(byAttack_time>0){
					if(byAttackjiange<0){
						byAttackjiange=byAttackjiange_max;
						float jiaodu_area;
						if(byMovejiaodu2==0){
							byMovejiaodu2=1;
							jiaodu_area=Library2.throwDice(180-20, 180-1);
						}else{
							byMovejiaodu2=0;
							jiaodu_area=Library2.throwDice(180+1, 180+20);
						}
						int ss=gameBegin.addGameSprite(1012, pc_index, level, (int)x, (int)y, GameConfig.speed*400*GameBegin.Gamezoomy, byMovejiaodu+jiaodu_area, false, false);
						if(ss>-1){
							if(jiaodu_area>180){
								GameBegin.GameSprite[ss].byMovejiaodu_bianhua=Library2.throwDice(800, 1500)/100f;
							}else
								GameBegin.GameSprite[ss].byMovejiaodu_bianhua=-Library2.throwDice(800, 1500)/100f;
						}
					}
				}
				// From the initial 1 the sprite emits for 1 s, pauses until -2, resets to 2, then
				// emits for 2 s and pauses for 2 s in a repeating cycle.
				byAttack_time-=dt;
				if(byAttack_time<-2)
					byAttack_time=2;
			}
			x+=Library2.getAngleX(byMovejiaodu, byMoveSpeed*dt);
			y+=Library2.getAngleY(byMovejiaodu, byMoveSpeed*dt);
			break;
		case 2:
			// With the 0.6 s flight set by initSprite2, z falls for the first 0.3 s and rises for
			// the last 0.3 s, ending near 0. Small 1006 pieces stay flat at -0.1.
			if(byMovetime>0){
				if(this.kind==1006&&size<1){
					z=-0.1f;
				}else if(byMovetime>0.3f){
					z-=byMoveSpeed*dt;
				}else
					z+=byMoveSpeed*dt;

				byMovetime-=dt;
				if(byMovetime<0){
					// The last step only covers the time left, so the shot lands on the aim point.
					dt+=byMovetime;
				}
				x+=Library2.getAngleX(byMovejiaodu, byMoveSpeed*dt);
				y+=Library2.getAngleY(byMovejiaodu, byMoveSpeed*dt);
				if(byMovetime<=0){
					z=0;
					// The blast scale is at least 0.6. Only a full-size (size ≥ 1) 1006 splits
					// into five pieces, one per 72-degree sector. The pieces are 0.6 in size, so
					// they never split again.
					if(this.kind==1006){
						int x1=(int)x;	
						int y1=(int)y;	
						int zoomx=(int) (Math.max(size, 0.6f)*(SpriteLibrary.GetbaozaW(kind)));
						int zoomy=(int) (Math.max(size, 0.6f)*(SpriteLibrary.GetbaozaH(kind)));
						this.gameBegin.PlayerBoom(id, -1,new Rectangle(x1-zoomx/2,y1-zoomy/2,zoomx,zoomy));
						AudioUtil.PlaySound2(AudioDef.Sound_explosion_ogg);
						int ss=this.gameBegin.addGameEffect(8, x1, y1, 0, 1);
						if(ss>=0){
							size=Math.max(size, 0.6f);
							if(size>=1){
								// split into five smaller pieces spread over the full circle
								for(int ii=0;ii<5;ii++){
									int ai=this.gameBegin.addGameSprite(kind, pc_index, -1, (int)x,(int)y, 0, Library2.throwDice(72*ii, 72*(ii+1)), true, false);
									if(ai>=0){
										GameBegin.GameSprite[ai].size=0.6f;
										GameBegin.GameSprite[ai].byMovetime=Library2.throwDice(800, 1500)/1000f;
										GameBegin.GameSprite[ai].byMoveSpeed = Library2.throwDice(100,200)*GameBegin.Gamezoomy*GameConfig.speed;
										GameBegin.GameSprite[ai].shAttackPower = this.shAttackPower;
									}
								}
							}
						}
						kind=-1;
					}else if(this.kind==1010){
						int x1=(int)x;	
						int y1=(int)y;	
						int zoomx=(int) (Math.max(size, 0.6f)*(SpriteLibrary.GetbaozaW(kind)));
						int zoomy=(int) (Math.max(size, 0.6f)*(SpriteLibrary.GetbaozaH(kind)));
						this.gameBegin.PlayerBoom(id, -1,new Rectangle(x1-zoomx/2,y1-zoomy/2,zoomx,zoomy));
						AudioUtil.PlaySound2(AudioDef.Sound_explosion_ogg);
						this.gameBegin.addGameEffect(8, x1, y1, 0, 1);
						
						int ss=this.gameBegin.addGameEffect(20, this.x, this.y, 10, 1);
						if(ss>-1){
							GameBegin.GameEffect[ss].shang=500;
						}
						
						kind=-1;
					}else{
						// Other kinds in this style switch to skill when they land instead of
						// retiring.
						changeAction("skill");
					}
					
				}
			}
			break;
		case 3:
			// The sprite walks left to mid-screen, plays Howl, then continues left. Once it is 100
			// scaled units past the left edge, it retires and decrements Item02_num.
			if(actionName.equals("dash")){
				if(x>GameConfig.SW/2){
					x-=byMoveSpeed*dt;
					if(x<=GameConfig.SW/2){
						changeAction("Howl");
					}
				}else{
					x-=byMoveSpeed*dt;
					if(x<=-100*GameBegin.temp_zoom2x){
						kind=-1;
						GameBegin.Item02_num--;
					}
				}
			}else if(actionName.equals("Howl")){
				// shAttackPower works as a phase counter here (2, then 1, then 0). The sound at
				// 65% and the full-screen blast at 85% therefore each happen once per Howl.
				if(spine.getPercentage()>=0.65f&&shAttackPower==2){
					AudioUtil.PlaySound2(AudioDef.Sound_howl_ogg);
					this.gameBegin.addGameEffect(57, x-30*GameBegin.temp_zoom2, y+80*GameBegin.temp_zoom2, 0, 1);
					shAttackPower=1;
				}else if(spine.getPercentage()>=0.85f&&shAttackPower==1){
					shAttackPower=0;
					this.gameBegin.PlayerBoom(-10000, 3,new Rectangle(0,0,GameConfig.SW,GameConfig.SH));
				}else if(isComplete){
					changeAction("dash");
				}
			}
			break;
		case 4:
			if(kind==1105){
				jiaodu = byMovejiaodu - 90;
				// At 50% of the animation, kind 1105 lays up to 20 blasts stepped 0.8 blast widths
				// along its heading, stopping once a step leaves the screen margins. The life--
				// after each volley means it repeats only while life stays at 99 or more.
				if(spine.getPercentage()>=0.5f&&life>=99){
					float temp_x=x;
					float temp_y=y;
					for(int i=0;i<20;i++){
						this.gameBegin.PlayerBoom(id, 3,new Rectangle(temp_x-SpriteLibrary.GetbaozaW(this.kind)/2, temp_y-SpriteLibrary.GetbaozaH(this.kind)/2, SpriteLibrary.GetbaozaW(this.kind),SpriteLibrary.GetbaozaH(this.kind)));
						temp_x+=Library2.getAngleX(byMovejiaodu, SpriteLibrary.GetbaozaW(kind)*0.8f);
						temp_y+=Library2.getAngleY(byMovejiaodu, SpriteLibrary.GetbaozaW(kind)*0.8f);
						if(temp_y<-20*GameBegin.temp_zoom2||temp_y>GameConfig.SH+50*GameBegin.temp_zoom2||temp_x<-50*GameBegin.temp_zoom2||temp_x>GameConfig.SW+50*GameBegin.temp_zoom2){
							break;
						}
					}
					life--;
				}
			}else{
				// Same 2→1→0 phase counter: a sound at 20% and an effect at 90%, each once.
				if(spine.getPercentage()>=0.2f&&shAttackPower==2){
					AudioUtil.PlaySound2(AudioDef.Sound_superman_ogg);
					shAttackPower=1;
				}else if(spine.getPercentage()>=0.9f&&shAttackPower==1){
					shAttackPower=0;
					this.gameBegin.addGameEffect(62, x, y, 100, 1.5f);
				}
			}
			break;
		case 6:
			// The heading turns by byMovejiaodu_bianhua per frame until the turn tracked in
			// byMovejiaodu2 reaches 175 in magnitude. Speed grows by 30 scaled units per frame up
			// to the 1200 cap.
			if(Math.abs(byMovejiaodu2)<175){
				byMovejiaodu+=byMovejiaodu_bianhua;
				byMovejiaodu2+=byMovejiaodu_bianhua;
			}
			if(byMoveSpeed<GameConfig.speed*1200*GameBegin.Gamezoomy){
				byMoveSpeed+=GameConfig.speed*30*GameBegin.Gamezoomy;
			}
			x+=Library2.getAngleX(byMovejiaodu, byMoveSpeed*dt);
			y+=Library2.getAngleY(byMovejiaodu, byMoveSpeed*dt);
			break;
		case 7:
			if(actionName.equals("walk1")){
				if(x>GameConfig.SW/2){
					x-=byMoveSpeed*dt;
					if(x<=GameConfig.SW/2){
						changeAction("atk");
					}
				}else{
					x-=byMoveSpeed*dt;
					if(x<=-100*GameBegin.temp_zoom2x){
						kind=-1;
						GameBegin.Item02_num--;
					}
				}
			}else if(actionName.equals("atk")){
				// Same phase pattern as Howl in style 3, with effect 76 instead of 57.
				if(spine.getPercentage()>=0.65f&&shAttackPower==2){
					AudioUtil.PlaySound2(AudioDef.Sound_howl_ogg);
					this.gameBegin.addGameEffect(76, x-30*GameBegin.temp_zoom2, y+80*GameBegin.temp_zoom2, 1, 1);
					shAttackPower=1;
				}else if(spine.getPercentage()>=0.85f&&shAttackPower==1){
					shAttackPower=0;
					this.gameBegin.PlayerBoom(-10000, 3,new Rectangle(0,0,GameConfig.SW,GameConfig.SH));
				}else if(isComplete){
					changeAction("walk1");
				}
			}
			break;
		}
		// Styles 3 and 7 are skipped because they handle their own exit. The margins are 20 scaled
		// units above the screen and 50 on the other sides.
		if(byMoveStyle != 3 && byMoveStyle != 7 && (y<0-20*GameBegin.temp_zoom2||y>GameConfig.SH+50*GameBegin.temp_zoom2||x<0-50*GameBegin.temp_zoom2||x>GameConfig.SW+50*GameBegin.temp_zoom2)){
			if(ismingzhong==false&&GameBegin.Fever_nomiss<=0 && kind!=1003
					&& kind!=1007 && kind!=1100 && kind!=1101 && kind!=1102 && kind!=1103 && kind!=1104 && kind!=1105 && kind!=1011 && kind!=1012){
				if(!Jiaoxue.instance().isjiaoxue()){
					GameBegin.i_miss++;
				}
				GameBegin.Combo_num=0;
			}
			kind=-1;
		}
	}
	/**
	 * isZuobiao makes the shot reach Gamejidi.paoX/paoY in a fixed 0.6 s: the speed is the
	 * distance from Library2.sqrtValue divided by 0.6, so 300 gives 500 per second. Kinds 2000,
	 * 2001 and 2002 keep their current animation.
	 */
	@Override
	public void initSprite2(float _byMoveSpeed,float _byMovejiaodu,boolean isZuobiao,boolean isPlayerXuli) {
		byMovejiaodu=_byMovejiaodu;
		this.isPlayerXuli=isPlayerXuli;
		if(isZuobiao){
			float len=Library2.sqrtValue((int)x,(int)y,(int)Gamejidi.paoX,(int)Gamejidi.paoY);
			byMovetime=0.6f;
			byMoveSpeed=len/byMovetime;
		}else{
			this.byMoveSpeed=_byMoveSpeed;
		}
		if(kind!=2000&&kind!=2002&&kind!=2001){
			if(kind==1100||kind==1101||kind==1102||kind==1103||kind==1104||kind==1105){
				changeAction("atk");
			}else if(kind==1012){
				changeAction("skill");
			}else{
				changeAction("roll");
			}
		}
		switch(kind){
		case 1001:
			shAttackPower=0;
			byAttackStyle=2;
			byAttack_time=3+level*0.3f;
			break;
		case 1005:
			byAttackStyle=0;
			byAttackjiange=0;
			lifeMax=1500;
			byAttack_time=10;
			// life starts at 0, so Attack can blast on its first frame.
			life=lifeMax-1500;
			break;
		case 1010:
			byAttackStyle=5;
			byAttack_time=5;
			break;
		case 1011:
			byAttackjiange=0;
			byAttackjiange_max=0.1f;
			byAttack_time=1;
			break;
		case 1103:
			shAttackPower=0;
			byAttackStyle=4;
			// This adds 3 to whatever byAttack_time already held. For 1105 it is set to 5 first,
			// giving 8.
			byAttack_time+=3;
			break;
		case 1105:
			byAttack_time=5;
			shAttackPower=0;
			byAttackStyle=4;
			byAttack_time+=3;
			break;
		case 2001:
			// 2 is the first value of the phase counter that Move steps down.
			shAttackPower=2;
			break;
		case 2000:
		case 2002:
			byMoveStyle=SpriteLibrary.GetMoveStyle(kind);
			shAttackPower=2;
			break;
		}
	}
}
