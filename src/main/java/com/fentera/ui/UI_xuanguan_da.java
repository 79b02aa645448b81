/*
 * Runs the world-selection screen. loadAssetManager creates the two UI layouts (ui and top_ui) and
 * loads the spine data, so it must run before initialize. initialize builds a carousel of map
 * cards inside a ListViewDrag and shows or hides buttons from Platform flags and GameData. Each
 * frame, run advances the ads, the carousel, the bone animations, the sliding top menu and the
 * star label, and paint draws them with the carousel clipped to one card's area. Touch, fling and
 * pan callbacks drive ListViewDrag, whose list_chose index picks the world to start, the arrows to
 * show and whether the start button and star counters appear. release unloads the assets loaded
 * earlier and cancels the timer.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.SocoMain;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.support.pay.DialogListener;
import com.fentera.support.reward.RewardListener;
import com.fentera.unit.ListViewDrag;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class UI_xuanguan_da extends com.fentera.GameEngine.Module {


 CCImageView leftBone;
 CCImageView rightBone;
 CCButton right;
 CCButton left;

 /**
  * Static, so it outlives each screen instance: run calls Platform.platform.budan() on the first
  * frame while this is true and then clears it, so later instances skip the call.
  */
 public static boolean isbudan = true;
 ArrayList<Component> maplist;
 ListViewDrag  listviewdrag;
 SpineUtil spineleft;
 SpineUtil spineright;
 public  boolean isMoveing;

 SpineUtil spineTV;
 CCButton btnTV;
 /**
  * run pre-increments this every frame, and Ad.showAd(1) fires only on the frame it becomes
  * exactly 2. With the default 100 that frame never comes. Passing 1 to the second constructor
  * shows the ad on the first run.
  */
 private int adFrame = 100;


 private Component ui;
 SpineUtil spineNew;

 AtlasRegion[] Regionbg;
 SpineUtil[] map;
 AtlasRegion[] titleRegion;

 public UI_xuanguan_da() {
  super();
 }

 public UI_xuanguan_da(int adFrame) {
  super();
  this.adFrame = adFrame;
 }


 private CCButton btnFarm;
 private Timer timer;
 private Component top_ui;
 Ad5 ad5;

 /**
  * Each row pairs a card image key [0] with a title image key [1]. The row count (5) sizes
  * Regionbg, map and titleRegion and sets the number of carousel cards. Index 4, the last row, is
  * the card that later hides the start button and the star widgets.
  */
 final String[][] mapName={{CocoUIDef.mapselect_minimap01_png,CocoUIDef.mapselect_map_name01_png},
   {CocoUIDef.mapselect_minimap01_png,CocoUIDef.mapselect_map_name02_png},
   {CocoUIDef.mapselect_minimap01_png,CocoUIDef.mapselect_map_name03_png},
   {CocoUIDef.mapselect_minimap01_png,CocoUIDef.mapselect_map_name04_png},
   {CocoUIDef.mapselect_minimap01_png,CocoUIDef.mapselect_cs_text_png}
 };

 /**
  * Needs ui already initialised, because it reads the arrow buttons for placement, and it sets
  * listviewdrag, which every later handler uses. It fills Regionbg, map and titleRegion index by
  * index, then builds one image card per row with its title image as a child.
  */
 private void initMapView() {

  AtlasRegion mapbg01= ResourceManager.getAtlasRegion(CocoUIDef.mapselect_minimap02_lock_png);
  AtlasRegion mapbg02= ResourceManager.getAtlasRegion(CocoUIDef.mapselect_minimap03_lock_png);
  AtlasRegion mapbg03= ResourceManager.getAtlasRegion(CocoUIDef.mapselect_minimap04_lock_png);

  Regionbg=new AtlasRegion[mapName.length];

  map=new SpineUtil[mapName.length];

  for(int i=0;i<Regionbg.length;i++)
  {
   // The last card always uses its normal image. Other cards use it only when
   // GameData.isWorldOpen(i) is true; otherwise they get a lock image by index: 1 gets mapbg01, 2
   // gets mapbg02, and any other index (3, or 0 if closed) falls to mapbg03.
   if(i==Regionbg.length-1||GameData.isWorldOpen(i))
   {
    Regionbg[i] = ResourceManager.getAtlasRegion(mapName[i][0]);
   }
   else
   {
    if(i==1)
    {
     Regionbg[i]=mapbg01;
    }
    else if(i==2)
    {
     Regionbg[i]=mapbg02;
    }
    else
    {
     Regionbg[i]=mapbg03;
    }

   }
   // Each card gets its own SpineUtil, started on a looping action chosen by index. Only indices 0
   // to 4 are handled, matching the five rows of mapName.
   map[i]=new SpineUtil();
   if(i==0)
   {
    map[i].init(SpineDef.spine_World_Map1_json, SpineDef.World_Map1_map01);
    map[i].setAction(SpineDef.World_Map1_map01, true, null);
   }
   else if(i==1)
   {
    map[i].init(SpineDef.spine_World_Map2_json, SpineDef.World_Map2_map02);
    map[i].setAction(SpineDef.World_Map2_map02, true, null);
   }
   else if(i==2)
   {
    map[i].init(SpineDef.spine_World_Map3_json, SpineDef.World_Map3_map3);
    map[i].setAction(SpineDef.World_Map3_map3, true, null);
   }
   else if(i==3)
   {
    map[i].init(SpineDef.spine_World_Map4_json, SpineDef.World_Map4_map3);
    map[i].setAction(SpineDef.World_Map4_map3, true, null);
   }
   else if(i==4)
   {
    map[i].init(SpineDef.spine_World_Map5_json, SpineDef.World_Map5_map4);
    map[i].setAction(SpineDef.World_Map5_map4, true, null);
   }

  }


  titleRegion=new AtlasRegion[mapName.length];
  for(int i=0;i<titleRegion.length;i++)
  {
   titleRegion[i]=ResourceManager.getAtlasRegion(mapName[i][1]);
  }
  maplist=new ArrayList<Component>();
  CCButton arrow_left = (CCButton) ui.getComponent("arrow_left");
  arrow_left.setVisible(true);
  CCButton arrow_right=(CCButton) ui.getComponent("arrow_right");
  arrow_right.setVisible(true);
  // Cards are centred horizontally on the screen, and their vertical centre sits at the top edge
  // of arrow_left (its y plus its height).
  int x= GameConfig.SW/2;
  int y=(int) (arrow_left.getY()+arrow_left.getHeight());
  
  for(int i=0;i<titleRegion.length;i++)
  {
   float xtemp=x;
   if(i>0)
   {
    // The offset is the previous card's width times i, so with equal widths W the card at i is
    // centred at x + i*W. For example, with W = 300 and x = 640, the centres are at 640, 940 and
    // 1240.
    xtemp+=maplist.get(i-1).getWidth()*i;
   }
   float ytemp=y;
   final CCImageView list_item=new CCImageView(mapName[i][0], Regionbg[i]);
   list_item.setScaleX(0.9f);
   list_item.setScaleY(0.9f);
   CCImageView imageView1 =new CCImageView(mapName[i][1], titleRegion[i]);
    imageView1.setScaleX(0.9f);
    imageView1.setScaleY(0.9f);
    // Each card is centred on (xtemp, ytemp). Its title is centred on the same x, and the title's
    // vertical centre lies on the card's lower edge (ytemp minus half the card height).
    list_item.setX(xtemp-list_item.getWidth()/2);
    list_item.setY(ytemp-list_item.getHeight()/2);
    imageView1.setX(xtemp-imageView1.getWidth()/2);
    imageView1.setY(ytemp-list_item.getHeight()/2-imageView1.getHeight()/2);
    list_item.add(imageView1);
   maplist.add(list_item);
  }
  // Sets the clip window used in paint: one card wide, starting at the first card's left edge, and
  // one card height plus three title heights tall, with its bottom one card height below y. For
  // example, with x=640, y=400, a 300x200 card and a 40-high title, the window is (490, 200, 300,
  // 320).
  show_x=x-maplist.get(0).getWidth()/2;
  show_y=y-maplist.get(0).getHeight();
  show_w=maplist.get(0).getWidth();
  show_h=maplist.get(0).getHeight()+maplist.get(0).getComponent(mapName[0][1]).getHeight()*3;
  // ListViewDrag takes the cards, their spines and the left edge of the clip window. This module
  // is registered as its UI touch listener, so card taps reach onUITouchEvent.
  listviewdrag=new ListViewDrag(maplist, map, show_x);
  listviewdrag.addUITouchListener(this);
  CCButton button_start = (CCButton)ui.getComponent("button_start");
  // The same visibility rule is repeated in fling and in both arrow handlers: on card 4 the start
  // button, star, starnum_01, num_line and starnum_02 are hidden, and on any other card they are
  // shown.
  button_start.setVisible(!(listviewdrag.list_chose==4));
  if(listviewdrag.list_chose==4)
  {
   Component star = ui.getComponent("star");
   star.setVisible(false);
   CCLabelAtlas starnum_01 = (CCLabelAtlas)ui.getComponent("starnum_01");
   starnum_01.setVisible(false);
   Component num_line = ui.getComponent("num_line");
   num_line.setVisible(false);
   CCLabelAtlas starnum_02 = (CCLabelAtlas)ui.getComponent("starnum_02");
   starnum_02.setVisible(false);
  }
  else
  {
   Component star = ui.getComponent("star");
   star.setVisible(true);
   CCLabelAtlas starnum_01 = (CCLabelAtlas)ui.getComponent("starnum_01");
   starnum_01.setVisible(true);
   Component num_line = ui.getComponent("num_line");
   num_line.setVisible(true);
   CCLabelAtlas starnum_02 = (CCLabelAtlas)ui.getComponent("starnum_02");
   starnum_02.setVisible(true);
   
  }
  
  
 }
 
 /**
  * Uses the selected index list_chose. An open world advances Jiaoxue with (0, 1), plays the click
  * and replaces the running module with a WorldMap for that world's map id, storing the index as a
  * byte in GameData.guanka. A closed world instead pushes UI_worldLock for the same index.
  */
 private void startGame() {
  if(GameData.isWorldOpen(listviewdrag.list_chose))
  {
   Jiaoxue.instance().next(0, 1, null, null);
   AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
   if(GameData.isWorldOpen(listviewdrag.list_chose))
   {
    GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(listviewdrag.list_chose)));
    isBigWorld = false;
    GameData.guanka = (byte) listviewdrag.list_chose;
   }
    
  }
  else
  {
   GameManager.forbidModule(new UI_worldLock(listviewdrag.list_chose));
  }
 }
 /**
  * Called every frame from run. Only indices 0 to 3 read GameData.getStarNum, so card 4 leaves
  * stars at 0. starNumX caches starnum_01's x the first time, with 0 meaning not yet recorded. The
  * label text is rewritten each call.
  */
 private void updateStars() {
  int stars=0;
  if(listviewdrag.list_chose==0)
  {
   stars=GameData.getStarNum(0);
  }
  else if(listviewdrag.list_chose==1)
  {
   stars=GameData.getStarNum(1);
  }
  else if(listviewdrag.list_chose==2)
  {
   stars=GameData.getStarNum(2);
  }
  else if(listviewdrag.list_chose==3)
  {
   stars=GameData.getStarNum(3);
  }
  CCLabelAtlas starnum_01 = (CCLabelAtlas)ui.getComponent("starnum_01");
  if(starNumX==0)
  {
   starNumX=starnum_01.getX();
  }
  float x=starNumX;
  float w=starnum_01.getWidth();
  starnum_01.setNumber(String.valueOf(stars));
 }
 /**
  * The clip rectangle in screen units, computed once in initMapView and used by paint on every
  * frame.
  */
 float  show_x,show_y,show_w,show_h;

 float starNumX=0;


/**
 * Gestures are ignored while Jiaoxue.instance().isjiaoxue() is true. The arrows and the start/star
 * widgets are refreshed only when ListViewDrag consumes the fling. The method returns true then
 * and false otherwise.
 */
@Override
public boolean fling(float velocityX, float velocityY, int button) {
 if(Jiaoxue.instance().isjiaoxue())
 {
  return false;
 }
 if(listviewdrag.fling(velocityX, velocityY, button))
 {
  
  isMoveing=true;
  // The field left holds the arrow_right button and right holds arrow_left (set in initialize).
  // The first card hides left, the last card hides right, and any middle card shows both.
  if(listviewdrag.list_chose==0)
  {
   left.setVisible(false);
   right.setVisible(true);
  }
  else
  {
   if(listviewdrag.list_chose==maplist.size()-1)
   {
    left.setVisible(true);
    right.setVisible(false);
   }
   else
   {
    left.setVisible(true);
    right.setVisible(true);
   }
  }
  
  CCButton button_start = (CCButton)ui.getComponent("button_start");
  button_start.setVisible(!(listviewdrag.list_chose==4));
  if(listviewdrag.list_chose==4)
  {
   Component star = ui.getComponent("star");
   star.setVisible(false);
   CCLabelAtlas starnum_01 = (CCLabelAtlas)ui.getComponent("starnum_01");
   starnum_01.setVisible(false);
   Component num_line = ui.getComponent("num_line");
   num_line.setVisible(false);
   CCLabelAtlas starnum_02 = (CCLabelAtlas)ui.getComponent("starnum_02");
   starnum_02.setVisible(false);
  }
  else
  {
   Component star = ui.getComponent("star");
   star.setVisible(true);
   CCLabelAtlas starnum_01 = (CCLabelAtlas)ui.getComponent("starnum_01");
   starnum_01.setVisible(true);
   Component num_line = ui.getComponent("num_line");
   num_line.setVisible(true);
   CCLabelAtlas starnum_02 = (CCLabelAtlas)ui.getComponent("starnum_02");
   starnum_02.setVisible(true);
   
  }
  return true;
 }
 return false;
}


/**
 * top_ui_move is the current x of the top menu, and top_ui_move_end is the target that
 * updateTopMenu approaches each frame.
 */
float top_ui_move;
float top_ui_move_end;
float top_ui_moveright;

boolean  showtop_ui;
CCButton set;
CCButton rankButton;
CCButton button_mg;

CCButton button_tt;

/**
 * Must run after top_ui.init(). The closed target keeps two set-button widths on screen. For
 * example, with a 600-wide menu and a 60-wide set button, the target is -480, leaving 120 visible.
 * top_ui_move starts at -600, so the per-frame slide begins from fully off-screen.
 */
void initTopMenu()
{
 set=(CCButton) top_ui.getComponent("mset");
 top_ui_move_end=-(top_ui.getWidth()-set.getWidth()*2);
 top_ui_move=-top_ui.getWidth();
 top_ui.setWorldXY(top_ui_move_end, 0);
 showtop_ui=false;
 
 button_mg = (CCButton)ui.getComponent("button_mg");
 if (Platform.platform.isMoreGame()) {
  button_mg.setVisible(true);
  CCButton moreGameButton = (CCButton) top_ui.getComponent("mmg");
  moreGameButton.setVisible(true);
 }
 else
 {
  button_mg.setVisible(false);
  CCButton moreGameButton = (CCButton) top_ui.getComponent("mmg");
  moreGameButton.setVisible(false);
 }
 
 // Each sound and music setting has a pair of buttons, and exactly one of each pair is visible.
 // The 01 button shows while the setting is off, and tapping it turns the setting on. The 02
 // button shows while it is on.
 if(!GameData.ismusic)
 {
  ((CCButton)top_ui.getComponent("mmusic01")).setVisible(true);
  ((CCButton)top_ui.getComponent("mmusic02")).setVisible(false);
 }
 else
 {
  ((CCButton)top_ui.getComponent("mmusic01")).setVisible(false);
  ((CCButton)top_ui.getComponent("mmusic02")).setVisible(true);
 }
 if(!GameData.issound)
 {
  ((CCButton)top_ui.getComponent("msound01")).setVisible(true);
  ((CCButton)top_ui.getComponent("msound02")).setVisible(false);
 }
 else
 {
  ((CCButton)top_ui.getComponent("msound01")).setVisible(false);
  ((CCButton)top_ui.getComponent("msound02")).setVisible(true);
 }
}
@Override
public boolean initialize() {
 // The Ad5 slots are reset before slot 0 is taken. ad5 is then reset on every touch and on the
 // back key, and ad5.show() is called every frame.
 Ad5.resetAll();
 
 // chongwu_level is clamped to at most 30 on each entry to this screen; lower values are left
 // unchanged.
 if(GameData.chongwu_level > 30) {
  GameData.chongwu_level = 30;
 }
 ad5 = Ad5.getAd5(0);

 SocoMain.getInstance().gm.setJiaoxue(Jiaoxue.instance());

 // Order matters: ui and top_ui must be initialised before initMapView and initTopMenu read their
 // components. listviewdrag must exist before list_chose is read further down.
 ui.init();
 ui.addUITouchListener(this);
 
 top_ui.init();
 top_ui.addUITouchListener(this);
 
 
 initMapView();
 
 spineleft = new SpineUtil();
 spineleft.init(SpineDef.spine_Boneteeth1_json, SpineDef.Boneteeth1_std);

 spineright = new SpineUtil();
 spineright.init(SpineDef.spine_Boneteeth2_json, SpineDef.Boneteeth2_std);
 leftBone = (CCImageView) ui.getComponent("t1");
 rightBone = (CCImageView) ui.getComponent("t2");

 // 开始指导新手教学
 Jiaoxue.instance().begin(0, null, null);

 btnFarm = (CCButton) ui.getComponent("button_farm");
 // The timer is created as a daemon (the true argument), so it does not keep the JVM alive.
 // MyTask2 is scheduled after 500 ms and then every 1000 ms, until release cancels the timer.
 timer = new Timer(true);
 timer.schedule(new MyTask2(),500,1000);
 btnFarm.setVisible(false);

 initTopMenu();
 rankButton = (CCButton)ui.getComponent("button_rank");
 if(Platform.platform.isRankEnable())
 {
  rankButton.setVisible(true);
 }
 else
 {
  rankButton.setVisible(false);
  
 }

 
 CCButton button_code = (CCButton)ui.getComponent("button_code");
 if(Platform.platform.isRewardEnable())
 {
  button_code.setVisible(true);
 }
 else
 {
  button_code.setVisible(false);
  
 }
 
 int stars=GameData.getStarNum(listviewdrag.list_chose);
 // 保持星星数居中
 CCLabelAtlas starnum_01 = (CCLabelAtlas)ui.getComponent("starnum_01");
 // Worked example: with x=100 and w=40 the centre is 120. If the new number makes the label 60
 // wide, it is moved to x=90, keeping the centre at 120.
 float x=starnum_01.getX();
 float w=starnum_01.getWidth();
 x=x+w/2;
 starnum_01.setNumber(String.valueOf(stars));
 starnum_01.setX(x-starnum_01.getWidth()/2);

 CCLabelAtlas starnum_02 = (CCLabelAtlas)ui.getComponent("starnum_02");
 // The second counter is set once to the fixed value 60*4, which is 240, and it is not updated
 // afterwards in this class.
 starnum_02.setNumber(String.valueOf(60*4));

 if(Jiaoxue.instance().isbegin(6)){
  ((CCButton)ui.getComponent(UIStr.json_worldui01_button_farm)).setVisible(false);
 }
 //切换地图
 left=(CCButton) ui.getComponent("arrow_right");
 // The names are crossed on purpose by the code as written: left is the arrow_right component and
 // right is arrow_left. The handlers below match this: arrow_right calls changeleft and arrow_left
 // calls changeRight.
 right=(CCButton) ui.getComponent("arrow_left");
 if(listviewdrag.list_chose==0)
 {
  left.setVisible(false);
  right.setVisible(true);
 }
 else
 {
  if(listviewdrag.list_chose==maplist.size()-1)
  {
   left.setVisible(true);
   right.setVisible(false);
  }
  else
  {
   left.setVisible(true);
   right.setVisible(true);
  }
 }
 if(!Platform.platform.useExitButton()){
  ui.getComponent("button_close059").setVisible(false);
 }

 btnTV = (CCButton)ui.getComponent("button_tv");
 spineTV = new SpineUtil();
 spineTV.init(SpineDef.spine_UI_TV_json, SpineDef.UI_TV_std);
 btnTV.setSpine(spineTV);

 if (Platform.platform.isKaiwangyeEnable())
 {
  btnTV.setVisible(true);
 }
 else
 {
  btnTV.setVisible(false);
 }

 // 周末显示new
 int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
 // The day is read only once, in initialize. spineNew stays null on other days, which is why paint
 // and run test it for null before use.
 if (dayOfWeek == Calendar.FRIDAY || dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
  spineNew = new SpineUtil();
  spineNew.init(SpineDef.spine_new_json, SpineDef.new_std);
 }

  // On a pad, both bone images are lowered by 12 scaled by GameConfig.f_zoom, and the bone spines
  // follow them because run anchors them to these images.
  if (GameData.ispad())
  {
   leftBone.setY(leftBone.getY()-12*GameConfig.f_zoom);
   rightBone.setY(rightBone.getY()-12*GameConfig.f_zoom);
  }
  button_tt = (CCButton)ui.getComponent("button_tt");
  Component button_prize360 = ui.getComponent("button_prize360");
  button_prize360.setVisible(false);
 return false;
}

class MyTask2 extends TimerTask {

 @Override
 public void run() {
 }

}
 
 
 /**
  * Only the target changes here; updateTopMenu performs the slide over the following frames.
  */
 void closeTopMenu()
 {
  showtop_ui=false;
  top_ui_move_end=-(top_ui.getWidth()-set.getWidth()*2);
 }
 /**
  * A target of 0 brings the whole top menu into view.
  */
 void openTopMenu()
 {
  showtop_ui=true;
  top_ui_move_end=0;
 }
/**
 * Creates ui and top_ui, so it must run before initialize. Every spine file loaded here is
 * unloaded in release.
 */
@Override
public void loadAssetManager() {
 // 教学资源预加载
 Jiaoxue.instance().loadAsset();
 ResourceManager.addSound(AudioDef.Sound_click_ogg);
 
 ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_worldui01_json));
 ui.loadAllTextureAtlas(false);
 
 ResourceManager.addParticle(ParticleDef.particle_SL_Button_00_p);

 top_ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_mm01_json));
 top_ui.loadAllTextureAtlas(false);
 SpineData.load(SpineDef.spine_Boneteeth1_json);
 SpineData.load(SpineDef.spine_Boneteeth2_json);
 SpineData.load(SpineDef.spine_World_Map1_json);
 SpineData.load(SpineDef.spine_World_Map2_json);
 SpineData.load(SpineDef.spine_World_Map3_json);
 SpineData.load(SpineDef.spine_World_Map4_json);
 SpineData.load(SpineDef.spine_World_Map5_json);
 SpineData.load(SpineDef.spine_UI_TV_json);
 SpineData.load(SpineDef.spine_new_json);

}

@Override
public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
 // 4: 返回键
 if(keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {

  AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
  // A channel-provided exit dialog takes precedence. Its confirm calls Platform.platform.exit()
  // and then System.exit(0), while cancel does nothing. Without that dialog, UI_Quit is pushed on
  // top.
  if (Platform.platform.isChannelExit())
  {
   System.out.print("BackBtn -- onKeyUp");
   Platform.platform.channelExit(new DialogListener() {

    @Override
    public void cancel() {

    }

    @Override
    public void confirm() {
     Platform.platform.exit();
     System.exit(0);
    }
   });
  }
  else
  {
   GameManager.forbidModule(new UI_Quit(false));
  }
  ad5.reset();

 }
 // Always returns false, including for the back key.
 return false;
}


@Override
public void onTouchEvent(MotionEvent event) {
 // Any touch resets ad5. The event then goes to ui, then to top_ui, then to each card, so a
 // component that appears in more than one of these may react more than once.
 ad5.reset();
 ui.onTouchEvent(event);
 top_ui.onTouchEvent(event);
 
 for (int i = 0,len=maplist.size(); i < len;i++) {
  maplist.get(i).onTouchEvent(event);
 }
 //按键提示
 if(event.getAction()==1) {

  CCButton btn= (CCButton) ui.getComponent(UIStr.json_worldui01_button_start);
  Jiaoxue.instance().next(0, 0, new int[]{((int) (btn.getX()+btn.getWidth()/2)), (int) (btn.getY()+btn.getHeight()/2)}, UIStr.json_worldui01_button_start);
 }
 
}
/**
 * Set to false on the paths that leave this screen: starting a world, the menu button and the farm
 * button.
 */
private boolean isBigWorld = true;

@Override
public void onUITouchEvent(Component com, MotionEvent event) {
 // Card taps start a game only while ListViewDrag reports no movement, so releasing a drag does
 // not select a world. The return skips the rest of the handler.
 if(!listviewdrag.isMove)
 {
  for (int i = 0, len=maplist.size(); i < len;i++) {
   if(event.isUiACTION_UP(com, maplist.get(i).getName()))
   {
    startGame();
    return;
   }
  }
 }
 
 
 if (event.isUiACTION_UP(com, UIStr.json_worldui01_button_start)) {
  //开始游戏
  startGame();
 }
 else if (event.isUiACTION_UP(com, "button_prize360")) {
  Platform.platform.buy360();
 }
 else if (event.isUiACTION_UP(com, "button_tt")) {
  // A positive player_tianti_time opens UI_tianti; zero or less opens UI_tianti_ontime.
  if(GameData.player_tianti_time>0)
  {
   GameManager.forbidModule(new UI_tianti());
  }
  else {
   GameManager.forbidModule(new UI_tianti_ontime());
  }
 }
 else if (event.isUiACTION_UP(com, "button_rank")) {
  Platform.platform.showRank();
 }
 else if (event.isUiACTION_UP(com, "button_code")) {
  Platform.platform.inputRewardKey(new RewardListener() {
   
   @Override
   public void notify(boolean success, String code) {
    // On success, the reward screen is pushed and the code is reported under "TeQuanMa". If either
    // step throws, the code is shown as a toast instead. A failed entry does nothing.
    if(success)
    {
     try{
      GameManager.forbidModule(new UI_tequanjiangli(code));
      String[] contents = {"id=" + code};
      Platform.platform.collectUserData("TeQuanMa", contents);
     }catch (Exception e) { 
      Platform.platform.showToast(code);
     }
    }
    
    
   }
  });
 }

 else if (event.isUiACTION_UP(com, UIStr.json_worldui01_button_menu)) {
  //菜单
  AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
  // If the first module in GameManager.modules is already UI_Title, ChangeModule(null) is called
  // instead of pushing a second UI_Title.
  if(GameManager.modules.size() > 0 && GameManager.modules.get(0) instanceof UI_Title)
   GameManager.ChangeModule(null);
  else
   GameManager.forbidModule(new UI_Title());
  isBigWorld = false;
 } else if (event.isUiACTION_UP(com, UIStr.json_worldui01_button_farm)) {
  //农场
  AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
  isBigWorld = false;
  GameManager.ResetToRunModule(new UI_Farm(0));
 }
 else if (event.isUiACTION_UP(com, "arrow_right")) {
  // The star label is updated at once from GameData, without the re-centring that initialize does.
  // updateStars also rewrites it on the next frame.
  listviewdrag.changeleft();
  CCLabelAtlas starnum_01 = (CCLabelAtlas)ui.getComponent("starnum_01");
  starnum_01.setNumber(String.valueOf(GameData.getStarNum(listviewdrag.list_chose)));

  if(listviewdrag.list_chose==0)
  {
   left.setVisible(false);
   right.setVisible(true);
  }
  else
  {
   if(listviewdrag.list_chose==maplist.size()-1)
   {
    left.setVisible(true);
    right.setVisible(false);
   }
   else
   {
    left.setVisible(true);
    right.setVisible(true);
   }
  }
  CCButton button_start = (CCButton)ui.getComponent("button_start");
  button_start.setVisible(!(listviewdrag.list_chose==4));
  if(listviewdrag.list_chose==4)
  {
   Component star = ui.getComponent("star");
   star.setVisible(false);
   CCLabelAtlas starnum_01_1 = (CCLabelAtlas)ui.getComponent("starnum_01");
   starnum_01_1.setVisible(false);
   Component num_line = ui.getComponent("num_line");
   num_line.setVisible(false);
   CCLabelAtlas starnum_02 = (CCLabelAtlas)ui.getComponent("starnum_02");
   starnum_02.setVisible(false);
  }
  else
  {
   Component star = ui.getComponent("star");
   star.setVisible(true);
   CCLabelAtlas starnum_01_1 = (CCLabelAtlas)ui.getComponent("starnum_01");
   starnum_01_1.setVisible(true);
   Component num_line = ui.getComponent("num_line");
   num_line.setVisible(true);
   CCLabelAtlas starnum_02 = (CCLabelAtlas)ui.getComponent("starnum_02");
   starnum_02.setVisible(true);
   
  }
 }
 else if (event.isUiACTION_UP(com, "arrow_left")) {
  // This mirrors the arrow_right branch, but moves with changeRight.
  listviewdrag.changeRight();
  CCLabelAtlas starnum_01 = (CCLabelAtlas)ui.getComponent("starnum_01");
  starnum_01.setNumber(String.valueOf(GameData.getStarNum(listviewdrag.list_chose)));

  if(listviewdrag.list_chose==0)
  {
   left.setVisible(false);
   right.setVisible(true);
  }
  else
  {
   if(listviewdrag.list_chose==maplist.size()-1)
   {
    left.setVisible(true);
    right.setVisible(false);
   }
   else
   {
    left.setVisible(true);
    right.setVisible(true);
   }
  }
  CCButton button_start = (CCButton)ui.getComponent("button_start");
  button_start.setVisible(!(listviewdrag.list_chose==4));
  if(listviewdrag.list_chose==4)
  {
   Component star = ui.getComponent("star");
   star.setVisible(false);
   CCLabelAtlas starnum_01_1 = (CCLabelAtlas)ui.getComponent("starnum_01");
   starnum_01_1.setVisible(false);
   Component num_line = ui.getComponent("num_line");
   num_line.setVisible(false);
   CCLabelAtlas starnum_02 = (CCLabelAtlas)ui.getComponent("starnum_02");
   starnum_02.setVisible(false);
  }
  else
  {
   Component star = ui.getComponent("star");
   star.setVisible(true);
   CCLabelAtlas starnum_01_1 = (CCLabelAtlas)ui.getComponent("starnum_01");
   starnum_01_1.setVisible(true);
   Component num_line = ui.getComponent("num_line");
   num_line.setVisible(true);
   CCLabelAtlas starnum_02 = (CCLabelAtlas)ui.getComponent("starnum_02");
   starnum_02.setVisible(true);
   
  }
 }
 else if(event.isUiACTION_UP(com, "button_close059")) {
  AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
  // Same exit flow as the back key in onKeyUp, but ad5 is not reset here.
  if (Platform.platform.isChannelExit())
  {
   System.out.print("BackBtn -- button_close");
   Platform.platform.channelExit(new DialogListener() {

    @Override
    public void cancel() {

    }

    @Override
    public void confirm() {
     Platform.platform.exit();
     System.exit(0);
    }
   });
  }
  else
  {
   GameManager.forbidModule(new UI_Quit(false));
  }
 }
 else if (event.isUiACTION_UP(com, "mset")) {

  // Opening the menu hides the side buttons. Closing it brings back the ladder and the ones the
  // platform enables.
  if(showtop_ui)
  {
   // showtop_ui records whether the menu is open, so each tap on mset toggles between the two
   // branches.
   closeTopMenu();
   button_tt.setVisible(true);
   if(Platform.platform.isKaiwangyeEnable())
   {
    btnTV.setVisible(true);
   }
   if(Platform.platform.isRankEnable())
   {
    rankButton.setVisible(true);
   }
   if (Platform.platform.isMoreGame()) {
    button_mg.setVisible(true);
   }
  }
  else
  {
   button_mg.setVisible(false);
   openTopMenu();
   btnTV.setVisible(false);
   rankButton.setVisible(false);
   button_tt.setVisible(false);
  }
  AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
 }
 
else if(event.isUiACTION_UP(com, "msound01")) {
 // The click sound is played after the new setting is applied, and GameData.getInstance().save()
 // is called after each of these toggles.
 GameData.setsound(true);
  ((CCButton)top_ui.getComponent("msound01")).setVisible(false);
  ((CCButton)top_ui.getComponent("msound02")).setVisible(true);
  AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
  GameData.getInstance().save();
 }
 
else if(event.isUiACTION_UP(com, "msound02")) {
  //音效关
  GameData.setsound(false);
  ((CCButton)top_ui.getComponent("msound01")).setVisible(true);
  ((CCButton)top_ui.getComponent("msound02")).setVisible(false);
  AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
  GameData.getInstance().save();
 }
else if(event.isUiACTION_UP(com, "mmusic01")) {
 //音乐开
  GameData.setmusic(true);
  ((CCButton)top_ui.getComponent("mmusic01")).setVisible(false);
  ((CCButton)top_ui.getComponent("mmusic02")).setVisible(true);
  AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
  GameData.getInstance().save();
 }
else if(event.isUiACTION_UP(com, "mmusic02")) {
 //音乐关
  GameData.setmusic(false);
  ((CCButton)top_ui.getComponent("mmusic01")).setVisible(true);
  ((CCButton)top_ui.getComponent("mmusic02")).setVisible(false);
  AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
  GameData.getInstance().save();
 }
else if(event.isUiACTION_UP(com, "mci")) {
 GameManager.forbidModule(new UI_GameInfo());
}
else if(event.isUiACTION_UP(com, "mhelp")) {
 GameManager.forbidModule(new UI_HELP());
}else if(event.isUiACTION_UP(com, "button_illu")) {
 AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
 GameManager.forbidModule(new UI_illustration());
}else if(event.isUiACTION_UP(com, "button_dp")) {
 AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
 GameManager.forbidModule(new UI_MRjiangli7(1));
}else if(event.isUiACTION_UP(com, "button_ac")) {
 AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
 GameManager.forbidModule(new UI_chengjiu());
}else if(event.isUiACTION_UP(com, "mmg") || event.isUiACTION_UP(com, "button_mg"))
{
 AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
 Platform.platform.clickMoreGame();
}
else if(event.isUiACTION_UP(com, "button_tv")) {
 AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
 // Opens a fixed web page through kaiwangye and then calls GameData.mandi with 35 and "tv".
 Platform.platform.kaiwangye("http://games.example:8087/portal/index.htm");
 GameData.mandi(35, "tv");
}
}
float move_step;
 float move_stepright;
 float top_ui_move_endright;


/**
 * Draw order: ui, then the bone spines, then the batch is ended before clipping. The carousel is
 * drawn inside the clip window, and clipEnd runs only if clipBegin returned true. top_ui is drawn
 * over the cards, and spineNew is drawn last over a visible TV button.
 */
@Override
public void paint() {

 ui.paint();

 spineleft.draw();
 spineright.draw();
 
 DrawUtil.batchEnd();
 
 boolean isclip=DrawUtil.clipBegin(show_x,show_y,show_w,show_h);
 listviewdrag.paint();
 if(isclip)
 {
  DrawUtil.clipEnd();
 }
 top_ui.paint();
 if (spineNew != null && btnTV.isVisible()) {
  spineNew.draw();
 }

}

/**
 * pan is ignored while Jiaoxue.instance().isjiaoxue() is true. Otherwise it forwards to
 * ListViewDrag, sets isMoveing and always returns false.
 */
@Override
public boolean pan(float arg0, float arg1, float arg2, float arg3) {
 if(Jiaoxue.instance().isjiaoxue())
 {
  return false;
 }
 listviewdrag.pan(arg0, arg1, arg2, arg3);
 isMoveing=true;
 return false;
}

/**
 * panStop lets ListViewDrag settle after a drag; it is ignored during Jiaoxue and always returns
 * false.
 */
@Override
public boolean panStop(float arg0, float arg1, int arg2, int button) {
 if(Jiaoxue.instance().isjiaoxue())
 {
  return false;
 }
 listviewdrag.panStop(arg0, arg1, arg2, button);
 return false;
}

@Override
public void release() {
 ui.unLoadAllTextureAtlas();
 top_ui.unLoadAllTextureAtlas();

 ResourceManager.unload(AudioDef.Sound_click_ogg);
 ResourceManager.unload(ParticleDef.particle_SL_Button_00_p);
 SpineData.unload(SpineDef.spine_World_Map1_json);
 SpineData.unload(SpineDef.spine_World_Map2_json);
 SpineData.unload(SpineDef.spine_World_Map3_json);
 SpineData.unload(SpineDef.spine_World_Map4_json);
 SpineData.unload(SpineDef.spine_World_Map5_json);
 // The null check covers release running when initialize never created the timer.
 if (timer != null) {
  timer.cancel();
 }
 SpineData.unload(SpineDef.spine_Boneteeth1_json);
 SpineData.unload(SpineDef.spine_Boneteeth2_json);
 SpineData.unload(SpineDef.spine_UI_TV_json);
 SpineData.unload(SpineDef.spine_new_json);
}

/**
 * Called once per frame. The carousel update value is 0.8 on a pad and 0.9 otherwise.
 */
@Override
public void run() {
 if (++adFrame == 2) Ad.showAd(1);
 ad5.show();
 
 if(isbudan)
 {
  Platform.platform.budan();
  isbudan=false;
 }
 AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
 if (GameData.ispad()) {
  listviewdrag.update(0.8f);
 }
 else {
  listviewdrag.update(0.9f);
 }
 // UI_budan.runbudan(-1) returns an index into GameData.budan, or -1 for none. The chosen entry is
 // set to -1 after UI_budan is pushed, so it is shown only once.
 int budan=UI_budan.runbudan(-1);
 if(budan>-1)
 {
  GameManager.forbidModule(new UI_budan(GameData.budan[budan]));
  GameData.budan[budan]=-1;
 }
 // Each bone spine is anchored at the horizontal centre and bottom y of its image, so it follows
 // the pad adjustment made in initialize.
 spineleft.update(leftBone.getX()+leftBone.getWidth()/2, leftBone.getY(), 1, 1, 0, false, false, null);
 spineright.update(rightBone.getX()+rightBone.getWidth()/2, rightBone.getY(), 1, 1, 0, false, false, null);
 
 updateTopMenu();
 updateStars();
 ui.update();
 if (spineNew != null && btnTV.isVisible()) {
  spineNew.update(btnTV.getX() + btnTV.getWidth() / 2, btnTV.getY() + btnTV.getHeight() / 2, 1, 1, 1, false, false, null);
 }
}

/**
 * The step is one eighth of the distance between the open (0) and closed targets, so a full slide
 * takes 8 frames. With a 600-wide menu and a 60-wide set button, the step is 60, and closing from
 * 0 reaches -480 after 8 frames. The position snaps to the target once it is within one step.
 */
void updateTopMenu()
{
 float i=(top_ui.getWidth()-set.getWidth()*2)/8;
 if(top_ui_move+i<top_ui_move_end)
 {
  top_ui_move+=i;
 }
 else if(top_ui_move-i>top_ui_move_end)
 {
  top_ui_move-=i;
 }
 else
 {
  top_ui_move=top_ui_move_end;
 }
 top_ui.setWorldXY(top_ui_move, 0);
}


}
