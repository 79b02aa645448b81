/*
 * A screen button whose image is drawn centered on (x, y) and scaled by size times
 * GameBegin.temp_zoom2; CollisionTest uses the same centered box, so drawing and hit testing line
 * up. Kinds 0 to 3 also draw an item icon from GameBegin.ar_item, a count badge from
 * GameData.getItemNum, and a rotating cooldown marker while GameBegin.daojuCD for that kind is
 * positive. Kind button11 switches between GameBegin.ar_pet and ar_pet2 and shows a mm:ss
 * countdown while the pet cooldown in GameData has not run out. Setting isshow to false stops
 * drawing and makes CollisionTest return false.
 */
package com.fentera.game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.ui.GameData;
import com.fentera.util.libgdx.DrawUtil;

public class Gamebutton
{
	/**
	 * Values 0 to 3 double as indices into GameBegin.ar_item and GameBegin.daojuCD in paint.
	 */
	public static final int button00=0;
	public static final int button01=1;
	
	public static final int button02=2;
	public static final int button03=3;
	public static final int button10=10;
	public static final int button11=11;
	
	int kind=-1;
	public float x,y;
	public boolean isanxia=false;	
	public TextureAtlas.AtlasRegion ar_image;	
	public float size;
	public boolean isshow=true;
	
	
	public Gamebutton(TextureAtlas.AtlasRegion image,int kind2,float x,float y)
	{
		ar_image=image;
		this.x=x;
		this.y=y;
		isanxia=false;
		size=1;
		this.kind=kind2;
	}
	
	/**
	 * Hit box is the region size times size*temp_zoom2, centered on (x, y), the same rectangle
	 * paint draws into.
	 */
	public boolean CollisionTest(int x2,int y2)
	{
		if(!isshow)
			return false;
		return Library2.CollisionTest(x2, y2, x-ar_image.getRegionWidth()*size*GameBegin.temp_zoom2/2, y-ar_image.getRegionHeight()*size*GameBegin.temp_zoom2/2, x+ar_image.getRegionWidth()*size*GameBegin.temp_zoom2/2, y+ar_image.getRegionHeight()*size*GameBegin.temp_zoom2/2);
		
	}
	/**
	 * Remembers which pet image is current, so paint reassigns ar_image only when the cooldown
	 * state flips and not on every frame.
	 */
	public boolean button11_can=true;
	
	public void paint()
	{
		if(!isshow)
			return;
		if(kind==button11)
		{
			// The cooldown is over once the time since chongwu_zhandouCD_time reaches
			// chongwu_zhandouCD_max.
			if(GameBegin.system_time-GameData.chongwu_zhandouCD_time>=GameData.chongwu_zhandouCD_max)
			{
				if(button11_can==false)
				{
					button11_can=true;
					ar_image=GameBegin.ar_pet;
				}
			}
			else
			{
				if(button11_can)
				{
					button11_can=false;
					ar_image=GameBegin.ar_pet2;
				}
			}
			
		}
		DrawUtil.draw(ar_image, x-ar_image.getRegionWidth()*size*GameBegin.temp_zoom2/2, y-ar_image.getRegionHeight()*size*GameBegin.temp_zoom2/2, 0, 0, size*GameBegin.temp_zoom2,size*GameBegin.temp_zoom2, 0, false, false);
		
		TextureAtlas.AtlasRegion ar=null;
		
		int num = 0;
		switch (kind){
			case Gamebutton.button00:
				ar=GameBegin.ar_item[0];			
				break;
			case Gamebutton.button01:
				ar=GameBegin.ar_item[1];				
				break;
			case Gamebutton.button02:
				ar=GameBegin.ar_item[2];
				break;
			case Gamebutton.button03:
				ar=GameBegin.ar_item[3];
				break;
			
		}	
		
	
		
		if(ar!=null)
		{
			DrawUtil.draw(ar, x-ar.getRegionWidth()*size*GameBegin.temp_zoom2/2, y-ar.getRegionHeight()*size*GameBegin.temp_zoom2/2, 0, 0, size*GameBegin.temp_zoom2,size*GameBegin.temp_zoom2, 0, false, false);
			num=GameData.getItemNum(kind);
			
			
			float num_x=x+40*GameBegin.temp_zoom2;
			float num_y=y-30*GameBegin.temp_zoom2;
			DrawUtil.draw(GameBegin.ar_item_bg, num_x-GameBegin.ar_item_bg.getRegionWidth()*size*GameBegin.temp_zoom2/2, num_y-GameBegin.ar_item_bg.getRegionHeight()*size*GameBegin.temp_zoom2/2, 0, 0, size*GameBegin.temp_zoom2,size*GameBegin.temp_zoom2, 0, false, false);
			// Count text is centered on num_x, taking the width per character as the ar_Number03
			// region width divided by numbers1.length, so a two-digit count starts one character
			// width left of num_x.
			DrawUtil.drawImageText(GameBegin.ar_Number03,GameData.numbers1, num+"", num_x-(num+"").length()*GameBegin.ar_Number03.getRegionWidth()*GameBegin.temp_zoom2/GameData.numbers1.length/2, num_y-GameBegin.ar_Number03.getRegionHeight()*GameBegin.temp_zoom2/2,0, 0, GameBegin.temp_zoom2,GameBegin.temp_zoom2, 0,false, false);
			if(GameBegin.daojuCD[kind]>0)
			{
				num_x-=GameBegin.ar_cd.getRegionWidth()/2*GameBegin.temp_zoom2;
				
				DrawUtil.draw(GameBegin.ar_cd, num_x-GameBegin.ar_cd.getRegionWidth()*GameBegin.temp_zoom2/2, num_y, 0, 0, GameBegin.temp_zoom2,GameBegin.temp_zoom2, 0, false, false);  
				
				int dx=GameBegin.ar_cd2.getRegionWidth()/2;
				int dy=GameBegin.ar_cd2.getRegionHeight()/2;
				float x3=num_x-(1-GameBegin.temp_zoom2)*dx-GameBegin.ar_cd2.getRegionWidth()*GameBegin.temp_zoom2/2;
				float y3=num_y-(1-GameBegin.temp_zoom2)*dy;
				
				// Rotation goes from 0 toward -360 as the cooldown drains: with daojuCD_max 10 and
				// daojuCD 5 the angle is (10-5)*-360/10 = -180.
				DrawUtil.draw(GameBegin.ar_cd2, x3,y3, dx,dy, GameBegin.temp_zoom2,GameBegin.temp_zoom2, (GameBegin.daojuCD_max[kind]-GameBegin.daojuCD[kind])*-360/GameBegin.daojuCD_max[kind], false, false);
				
			}
			
			
		}	
		
		if(kind==Gamebutton.button11)
		{			
				if(GameBegin.system_time-GameData.chongwu_zhandouCD_time<GameData.chongwu_zhandouCD_max)
				{
					 
					// Remaining time is split by 1000*60 into minutes and by 1000 into seconds,
					// each zero-padded to two digits: a remaining value of 75000 gives 01:15.
					long a=GameData.chongwu_zhandouCD_max-(GameBegin.system_time-GameData.chongwu_zhandouCD_time);
					long a2=a/(1000*60);
					String s="" +(a2<10? "0":"")+ a2;
					a2=a%(1000*60)/1000;
					s=s+ ":" +(a2<10? "0":"")+ a2;
					
					// Drawn at scale 1 rather than temp_zoom2, and shifted left of x by 2.5
					// elevenths of the ar_Number03 region width.
					DrawUtil.drawImageText(GameBegin.ar_Number03,GameData.numbers1, s, x-GameBegin.ar_Number03.getRegionWidth()/11*2.5f, y, 0, 0, 1, 1, 0,false, false);
					
					
				}
		
		}
		
		
	
		
	}

}
