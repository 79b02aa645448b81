/*
 * Drives horizontal paging for a swipe list. init turns page widths and the gap into snap
 * positions, onDown, onMove and onUP record touch input, and run is called each frame to move the
 * offset x. While pressed, x follows the finger by at most speed per frame. After release it eases
 * toward the chosen page's snap point with growing speed and may end with a short wobble; getpage
 * reports the page chosen at release.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameConfig;


public class Tuodong
{

	int x,jiange,speed=55;		//x为位置；jiange为缝隙；speed为按下拖动时每帧最大移动量
	/**
	 * jiedian holds the x offset at which each page is aligned; entries are 0 or negative, one per
	 * page.
	 */
	int[] width,jiedian;
	int DownX;		//按下的屏幕X坐标, UP后 值改为 -1
	int MoveX;		//移动的屏幕X坐标    UP后 值改为 -1
	int gotopage;	//0->n-1,   -1为随便;		为非-1说明 弹时要弹到指定页
	int page;		//要记住现在几页, =gotopage为 -1 改为 现在的值。
	int DownX_oge;	//第一次按下的屏幕X，或切换按下的X
	int speed2=10;		//松手后回弹的速度
	int movefast=10;	//移动的快慢，对应 DownX_oge
	boolean anxia=false;	//按下与弹起
	public boolean effect;
	int guanxing=0;		//回弹到位后的气囊效果
	boolean youxiao=false;

	int mimiPage=0;		//至少停留的页，0为第一页。
	

	int getpage()
	{
		return page;
	}
	
	void init(int jiange,int[]width)	//加载 本类
	{
		this.jiange=jiange;
		this.width=width;
		x=0;
		DownX=-1; MoveX=-1; gotopage=-1;
		DownX_oge=-1; movefast=10;
		guanxing=0; anxia=false;
		youxiao=false;
		// With no pages, speed 9999 lets x follow the finger at once, and run's snapping branch is
		// skipped because jiedian is empty.
		if(width==null || width.length==0)
		{
			speed=9999;
			jiedian=new int[0];
			return;
		}
		
		int j;
		jiedian=new int[width.length];
		jiedian[0]=0;
		// Each node steps left by the previous page width plus the gap: gap 10 and widths
		// {100,120,80} give {0,-110,-240}.
		for(j=1;j<jiedian.length;j++)
		{
			jiedian[j]=jiedian[j-1]-jiange-width[j-1];
		}
		speed=(int)(65*GameConfig.f_zoom);
	}
	
	boolean isyouxiao()
	{
		return youxiao;
	}
	
	void onDown(int tempDownX)	//按下
	{
		anxia=true;
		DownX=tempDownX; MoveX=tempDownX; movefast=8;
		DownX_oge=tempDownX; gotopage=-1;
		youxiao=true;
	}
	
	void onMove(int tempMoveX)	//移动
	{
		if(!anxia)
		{
			effect=false;
			return;
		}
		MoveX=tempMoveX;
		// Moving more than 35 zoomed pixels from the press point clears youxiao, so isyouxiao then
		// reports a drag rather than a tap.
		if(Math.abs(DownX_oge-tempMoveX)>35*GameConfig.f_zoom)
		{
			youxiao=false;
			effect=false;
		}
		effect=true;
	}
	
	void onUP(int tempUpX)	//松手
	{
		if(!anxia)
		{
			
			effect=false;
			return;
		}
		speed2=(int)(10*GameConfig.f_zoom);
		guanxing=0;		//松手时清除气囊效果
		anxia=false;	
		MoveX=DownX=-1;
		// movefast is 8 on press and run decrements it each frame. A release within those frames
		// after moving over 50 zoomed pixels counts as a flick: a left swipe moves one page past
		// the nearest node and a right swipe one page before it, clamped to the ends.
		if(movefast>0 && Math.abs(DownX_oge-tempUpX)>50*GameConfig.f_zoom)
		{
			 gotopage=zhaozuijin();
			 
			 System.out.println("gotopage--"+gotopage);
			 if(DownX_oge>tempUpX)
			 {
				 if(gotopage<jiedian.length-1) gotopage++;
			 }
			 else
			 {
				 if(gotopage>0) gotopage--;
			 }
		}
		if(gotopage!=-1)
		{
			page=gotopage;
		}
		else
		{
			page=zhaozuijin();
		}
		effect=false;
		
	}
	
	void run()
	{
		if(movefast>-1) movefast--;
		if(anxia)
		{
			// DownX trails the finger: the gap to MoveX closes by at most speed per frame, and x
			// moves by the same amount.
			if(DownX>MoveX)
			{
				int temp=Math.min(speed,DownX-MoveX);
				x-=temp;
				DownX-=temp;
			}
			else if(DownX<MoveX)
			{
				int temp=Math.min(speed,MoveX-DownX);
				x+=temp;
				DownX+=temp;
			}
		}
		else if(guanxing!=0)
		{
			// The six steps sum to zero, so the wobble ends where it began: guanxing 6 adds
			// -5,-3,-1,2,3,4 in turn, and -6 subtracts them.
			int[] right={-5,-3,-1,2,3,4};
			if(guanxing>0)
			{
				x+=right[6-guanxing];
				guanxing--;
			}
			else
			{
				x-=right[guanxing+6];
				guanxing++;
			}
		}
		else if(jiedian.length>0)
		{
			int tempPage;
			if(gotopage>-1) tempPage=gotopage;
			else tempPage=zhaozuijin();
			int tempJieDian=jiedian[tempPage];
			if(x>tempJieDian)
			{
				int temp=(int)(50*GameConfig.f_zoom);
				temp=Math.min(speed2,temp);
				temp=Math.min(temp,x-tempJieDian);
				x-=temp;
				// The wobble starts only once speed2 has passed 50, so a short, slow snap arrives
				// without it.
				if(x==tempJieDian && speed2>50 && guanxing==0) guanxing=6;
			}
			else if(x<tempJieDian)
			{
				int temp=(int)(50*GameConfig.f_zoom);
				temp=Math.min(speed2,temp);
				temp=Math.min(temp,tempJieDian-x);
				x+=temp;
				if(x==tempJieDian && speed2>50 && guanxing==0) guanxing=-6;
			}
			else
			{
				// Once on the node, gotopage is cleared, so later frames snap to whichever node is
				// nearest.
				gotopage=-1; 
			}
			if(speed2<80*GameConfig.f_zoom) speed2+=12*GameConfig.f_zoom;
		}
	}
	int zhaozuijin()
	{
		int tempZhao=0,tt=9999;
		for(int k=0;k<jiedian.length;k++)
		{
			if(Math.abs(jiedian[k]-x)<tt)
			{
				tt=Math.abs(jiedian[k]-x);
				tempZhao=k;
			}
		}
		// The nearest node wins, ties keep the lower index, and the result is never below
		// mimiPage.
		return tempZhao<mimiPage?mimiPage:tempZhao;
	}
	
	
}
