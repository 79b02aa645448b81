/*
 * A world-map stage marker that reads its stage id from a data stream, registers and later unloads
 * its atlases and particle effects, and draws a zoomed, camera-relative button with a two-digit
 * stage label, up to three star images and an optional head button with its own effect. setOpen,
 * setStars and setHeadRegion must run before initialize, because initialize builds the stars from
 * the current count and only wires the head button if it already exists. Stage type 6, type 4 and
 * ids 3001 to 3004 choose the particle effect, tested in the same order in loadAssetManager,
 * initialize, paint and release so the effect loaded is the one fetched, drawn and unloaded.
 */
package com.fentera.game.scenedata;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.ParticleDef;
import com.fentera.ui.GameData;
import com.fentera.ui.WorldMap;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;

import java.io.DataInputStream;
import java.io.IOException;

public class WorldmapiconActor
  extends Actor
{
  boolean open;
  /**
   * Copied from GameData.isHardModel when the actor is constructed; later changes there reach this
   * actor only through setHard.
   */
  boolean isHard = GameData.isHardModel;
  /**
   * Stays 0 for a closed stage because setStars only writes it while open, so no star images are
   * built.
   */
  private int stars;
  CCButton button;
  CCButton headButton;
  CCImageView starMid;
  CCImageView starLeft;
  CCImageView starRight;
  CCImageView stageName;
  TextureAtlas.AtlasRegion numAtlasRegion;
  CCLabelAtlas stageNum;
  TextureAtlas.AtlasRegion ar = null;
  TextureAtlas.AtlasRegion headRegion;
  TextureAtlas.AtlasRegion starLeftRegion;
  TextureAtlas.AtlasRegion starRightRegion;
  TextureAtlas.AtlasRegion starMidRegion;
  
  boolean visible = true;
  private int stageId;
  private ParticleEffect SL_effect;
  private ParticleEffect SL_selfeffect;
  
  public WorldmapiconActor() {}
  
  /**
   * Field initializers run at construction, so this is the map zoom at that moment; every map
   * coordinate is multiplied by it before drawing.
   */
  float zoom = WorldMap.zoom;
  
  public WorldmapiconData getActorData()
  {
    return (WorldmapiconData)super.getActorData();
  }
  
  public int getType()
  {
    return 6;
  }
  
  /**
   * Resolved again on every call, so a later setOpen or setHard changes the image on the next
   * paint; a closed stage uses the closed image whether or not it is hard.
   */
  public TextureAtlas.AtlasRegion getAr()
  {
    if (isOpen()) {
      if (this.isHard) {
        this.ar = ResourceManager.getAtlasRegion(SceneData.assetDir + getActorData().getHardPng());
      } else {
        this.ar = ResourceManager.getAtlasRegion(SceneData.assetDir + getActorData().getOpenPng());
      }
    } else {
      this.ar = ResourceManager.getAtlasRegion(SceneData.assetDir + getActorData().getClosePng());
    }
    return this.ar;
  }
  
  /**
   * Null until initialize has created the button.
   */
  public CCButton getButton()
  {
    if (this.button != null) {
      return this.button;
    }
    System.out.println("button is null");
    return null;
  }
  
  public TextureAtlas.AtlasRegion getHeadRegion()
  {
    return this.headRegion;
  }
  
  public int getStageId()
  {
    return this.stageId;
  }
  
  public int getStars()
  {
    return this.stars;
  }
  
  /**
   * The base fields are read before the stage id, so the read order has to match the stream
   * layout.
   */
  public void init(DataInputStream dis)
    throws IOException
  {
    super.init(dis);
    this.stageId = dis.readInt();
  }
  
  public void initialize(com.fentera.GameEngine.Module module, int moduleID)
  {
    this.button = new CCButton("WorldmapiconActor" + moduleID, getAr());
    this.button.addUITouchListener(module);
    this.button.setZoom(this.zoom);
    this.numAtlasRegion = ResourceManager.getAtlasRegion(
      SceneData.assetDir + CocoUIDef.number_num_03_png);
    
    // Pads to two digits: 7 becomes "07", 12 stays "12".
    String num = String.valueOf(this.stageId);
    if (this.stageId < 10) {
      num = "0" + num;
    }
    this.stageNum = new CCLabelAtlas("WorldmapiconActor_stageNum" + moduleID, num, this.numAtlasRegion, 1, 10);
    // One star shows only the middle image, two show left and right, three show all; any other
    // count builds none. Calling setStars after this point does not rebuild them.
    if (this.stars == 1)
    {
      this.starMidRegion = ResourceManager.getAtlasRegion(SceneData.assetDir + OtherImageDef.worldmapicon_stagestar01_png);
      this.starMid = new CCImageView("WorldmapiconActor_Star" + moduleID, this.starMidRegion);
    }
    else if (this.stars == 2)
    {
      this.starLeftRegion = ResourceManager.getAtlasRegion(SceneData.assetDir + OtherImageDef.worldmapicon_stagestar03_png);
      this.starLeft = new CCImageView("WorldmapiconActor_Star" + moduleID, this.starLeftRegion);
      this.starRightRegion = ResourceManager.getAtlasRegion(SceneData.assetDir + OtherImageDef.worldmapicon_stagestar02_png);
      this.starRight = new CCImageView("WorldmapiconActor_Star" + moduleID, this.starRightRegion);
    } else if (this.stars == 3)
    {
      this.starMidRegion = ResourceManager.getAtlasRegion(SceneData.assetDir + OtherImageDef.worldmapicon_stagestar01_png);
      
      this.starMid = new CCImageView("WorldmapiconActor_Star" + moduleID, this.starMidRegion);
      this.starLeftRegion = ResourceManager.getAtlasRegion(SceneData.assetDir + OtherImageDef.worldmapicon_stagestar03_png);
      
      this.starLeft = new CCImageView("WorldmapiconActor_Star" + moduleID, this.starLeftRegion);
      this.starRightRegion = ResourceManager.getAtlasRegion(SceneData.assetDir + OtherImageDef.worldmapicon_stagestar02_png);
      
      this.starRight = new CCImageView("WorldmapiconActor_Star" + moduleID, this.starRightRegion);
    }
    // The head button exists only if setHeadRegion ran earlier; its effect starts at the button's
    // unzoomed position because the zoomed position is set below, and paint moves it anyway.
    if (this.headButton != null)
    {
      this.headButton.addUITouchListener(module);
      this.headButton.setZoom(this.zoom);
      this.SL_selfeffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Property_00_p);
      this.SL_selfeffect.setPosition(this.button.getX(), this.button.getY());
      this.SL_selfeffect.start();
    }
    // Ids from 1001 to 1999 get the challenge caption, but paint draws it only for stage type 6.
    if ((this.stageId > 1000) && (this.stageId < 2000)) {
      this.stageName = new CCImageView("WorldmapiconActor_challenge", ResourceManager.getAtlasRegion(SceneData.assetDir + OtherImageDef.worldmapicon_cmode_png));
    }
    // Initial zoomed map position; paint replaces it with the camera-relative position every
    // frame.
    this.button.setX(getX() * this.zoom);
    this.button.setY(getY() * this.zoom);
    // The first match wins, so a stage of type 6 never gets the boss effect, and the four portal
    // ids share one effect.
    if (getActorData().getStageType() == 6)
    {
      this.SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Challenge_00_p);
      this.SL_effect.setPosition(this.button.getX(), this.button.getY());
      this.SL_effect.start();
    }
    else if (getActorData().getStageType() == 4)
    {
      this.SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BossPoints_00_p);
      this.SL_effect.setPosition(this.button.getX(), this.button.getY());
      this.SL_effect.start();
    }
    else if (this.stageId == 3001)
    {
      this.SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Portal_00_p);
      this.SL_effect.setPosition(this.button.getX(), this.button.getY());
      this.SL_effect.start();
    }
    else if (this.stageId == 3002)
    {
      this.SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Portal_00_p);
      this.SL_effect.setPosition(this.button.getX(), this.button.getY());
      this.SL_effect.start();
    }
    else if (this.stageId == 3003)
    {
      this.SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Portal_00_p);
      this.SL_effect.setPosition(this.button.getX(), this.button.getY());
      this.SL_effect.start();
    }
    else if (this.stageId == 3004)
    {
      this.SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Portal_00_p);
      this.SL_effect.setPosition(this.button.getX(), this.button.getY());
      this.SL_effect.start();
    }
  }
  
  public boolean isHard()
  {
    return this.isHard;
  }
  
  public boolean isOpen()
  {
    return this.open;
  }
  
  public boolean isVisible()
  {
    return this.visible;
  }
  
  /**
   * The branch order matches initialize, so the particle it fetches from the pool is the one
   * registered here; the head effect is always registered, even with no head button.
   */
  public void loadAssetManager()
  {
    ResourceManager.addTextureAtlas(SceneData.assetDir + CocoUIDef.cocoUI_numberTexture_atlas);
    ResourceManager.addTextureAtlas(SceneData.assetDir + getActorData().getAtals());
    if (getActorData().getStageType() == 6)
    {
      ResourceManager.addParticle(ParticleDef.particle_SL_Challenge_00_p);
    }
    else if (getActorData().getStageType() == 4)
    {
      ResourceManager.addParticle(ParticleDef.particle_SL_BossPoints_00_p);
    }
    else if (this.stageId == 3001)
    {
      ResourceManager.addParticle(ParticleDef.particle_SL_Portal_00_p);
    }
    else if (this.stageId == 3002)
    {
      ResourceManager.addParticle(ParticleDef.particle_SL_Portal_00_p);
    }
    else if (this.stageId == 3003)
    {
      ResourceManager.addParticle(ParticleDef.particle_SL_Portal_00_p);
    }
    else if (this.stageId == 3004)
    {
      ResourceManager.addParticle(ParticleDef.particle_SL_Portal_00_p);
    }
    ResourceManager.addParticle(ParticleDef.particle_SL_Property_00_p);
  }
  
  public void onTouchEvent(MotionEvent event)
  {
    this.button.onTouchEvent(event);
  }
  
  public void paint(float gameCamera_x, float gameCamera_y)
  {
    // The bounding-box flag is forced off while this marker draws and restored after the if/else,
    // so both the drawn and the hidden path put it back.
    boolean store = GameConfig.SHOW_COCOUI_BOUNDING;
    GameConfig.SHOW_COCOUI_BOUNDING = false;
    float paintX = getX() * this.zoom - gameCamera_x;
    float paintY = getY() * this.zoom - gameCamera_y;
    TextureAtlas.AtlasRegion ar = getAr();
    // Culls horizontally only: with zoom 2 and a 50-pixel region, paintX of -90 gives a right edge
    // at 10 and draws, while -110 gives -10 and hides.
    if ((this.visible) && (paintX + ar.getRegionWidth() * this.zoom > 0.0F) && (paintX < GameConfig.SW))
    {
      this.button.setVisible(true);
      this.button.replaceAtlasRegion(ar);
      this.button.setX(paintX);
      this.button.setY(paintY);
      this.button.paint();
      // The same conditions that created SL_effect in initialize; here the effect is centred on
      // the button instead of its corner.
      if ((getActorData().getStageType() == 4) || (getActorData().getStageType() == 6) || (this.stageId == 3001) || (this.stageId == 3002) || (this.stageId == 3003) || (this.stageId == 3004))
      {
        this.SL_effect.setPosition(this.button.getX() + this.button.getWidth() / 2.0F, this.button.getY() + this.button.getHeight() / 2.0F);
        
        ParticleUtil.update(this.SL_effect);
        ParticleUtil.draw(this.SL_effect);
      }
      // Type 5 stages and the portal ids show no label; type 6 shows the caption image, all others
      // the number.
      if ((getActorData().getStageType() != 5) && (this.stageId != 3001) && (this.stageId != 3002) && (this.stageId != 3003) && (this.stageId != 3004))
      {
        if (getActorData().getStageType() == 6)
        {
          if (this.stageName != null) {
            this.stageName.setX(paintX + (this.button.getWidth() - this.stageName.getWidth()) / 2.0F);
            this.stageName.setY(paintY - (this.button.getHeight() - this.stageName.getHeight() + this.stageName.getAtlasRegion().getRegionHeight()) / 4.0F);
            
            this.stageName.paint();
          }
        }
        else
        {
          this.stageNum.setX(paintX + (this.button.getWidth() - this.stageNum.getWidth()) / 2.0F);
          
          // For a button 80 high with a label and number region both 20 high, the offset is (80 -
          // 20 + 20) / 2 = 40, so the label sits at paintY - 40.
          this.stageNum.setY(paintY - 
            (this.button.getHeight() - this.stageNum.getHeight() + this.numAtlasRegion.getRegionHeight()) / 2.0F);
          
          this.stageNum.paint();
        }
      }
      // w divides the side-star offset: 2 when there is no middle star, 1 when there is. With a
      // 60-wide button and 20-wide stars, the left star sits at paintX + 10 without a middle star
      // and at paintX + 5 * zoom with one. h collects the button plus star-row height for placing
      // the head.
      float w = 2.0F;
      float h = this.button.getHeight();
      if (this.starMid != null)
      {
        w = 1.0F;
        this.starMid.setX(paintX + (this.button.getWidth() - this.starMid.getWidth()) / 2.0F);
        
        this.starMid.setY(paintY + this.button.getHeight() - this.zoom * 2.0F);
        this.starMid.paint();
        h += this.starMid.getHeight();
      }
      if (this.starLeft != null)
      {
        this.starLeft.setX(paintX + (this.button.getWidth() - this.starLeft.getWidth()) / 2.0F - this.starLeft.getWidth() / w - (w - 2.0F) * 5.0F * this.zoom);
        
        this.starLeft.setY(paintY + this.button.getHeight() - this.zoom * 12.0F);
        this.starLeft.paint();
        // Overwritten rather than added, so with side stars h is the button plus the side star
        // height, not the middle star height as well.
        h = this.button.getHeight() + this.starLeft.getHeight();
      }
      if (this.starRight != null)
      {
        this.starRight.setX(paintX + (this.button.getWidth() - this.starRight.getWidth()) / 2.0F + this.starRight.getWidth() / w + (w - 2.0F) * 5.0F * this.zoom);
        
        this.starRight.setY(paintY + this.button.getHeight() - 12.0F * this.zoom);
        this.starRight.paint();
        h = this.button.getHeight() + this.starRight.getHeight();
      }
      // The head button and its effect are stacked above the star row using h, so they rise when
      // stars are shown.
      if (this.headButton != null)
      {
        this.SL_selfeffect.setPosition(this.button.getX() + this.button.getWidth() / 2.0F, 
          paintY + h + this.button.getHeight() / 2.0F);
        
        ParticleUtil.update(this.SL_selfeffect);
        ParticleUtil.draw(this.SL_selfeffect);
        this.headButton.setVisible(true);
        this.headButton.setX(paintX + (this.button.getWidth() - this.headButton.getWidth()) / 2.0F);
        this.headButton.setY(paintY + h - this.zoom * 10.0F);
        this.headButton.paint();
      }
    }
    else
    {
      // Off-screen or hidden markers mark their buttons invisible instead of painting them.
      this.button.setVisible(false);
      if (this.headButton != null) {
        this.headButton.setVisible(false);
      }
    }
    GameConfig.SHOW_COCOUI_BOUNDING = store;
  }
  
  /**
   * Mirrors loadAssetManager, with the same branch order, so each resource added there is unloaded
   * once here.
   */
  public void release()
  {
    ResourceManager.unload(SceneData.assetDir + getActorData().getAtals());
    ResourceManager.unload(SceneData.assetDir + CocoUIDef.cocoUI_numberTexture_atlas);
    if (getActorData().getStageType() == 6) {
      ResourceManager.unload(ParticleDef.particle_SL_Challenge_00_p);
    } else if (getActorData().getStageType() == 4) {
      ResourceManager.unload(ParticleDef.particle_SL_BossPoints_00_p);
    } else if (this.stageId == 3001) {
      ResourceManager.unload(ParticleDef.particle_SL_Portal_00_p);
    } else if (this.stageId == 3002) {
      ResourceManager.unload(ParticleDef.particle_SL_Portal_00_p);
    } else if (this.stageId == 3003) {
      ResourceManager.unload(ParticleDef.particle_SL_Portal_00_p);
    } else if (this.stageId == 3004) {
      ResourceManager.unload(ParticleDef.particle_SL_Portal_00_p);
    }
    ResourceManager.unload(ParticleDef.particle_SL_Property_00_p);
  }
  
  /**
   * Uses the same two-digit padding as initialize and needs initialize to have created stageNum.
   */
  public void resetNum(int newNum)
  {
    if (newNum < 10) {
      this.stageNum.setNumber("0" + String.valueOf(newNum));
    } else {
      this.stageNum.setNumber(String.valueOf(newNum));
    }
  }
  
  public void setHard(boolean isHard)
  {
    this.isHard = isHard;
  }
  
  /**
   * Must be called before initialize: initialize adds the touch listener, the zoom and the head
   * effect that paint later updates.
   */
  public void setHeadRegion(String spriteName, TextureAtlas.AtlasRegion ar)
  {
    this.headRegion = ar;
    this.headButton = new CCButton(spriteName, ar);
  }
  
  public void setOpen(boolean open)
  {
    this.open = open;
  }
  
  /**
   * Ignored while the stage is closed, so setOpen(true) has to come first.
   */
  public void setStars(int stars)
  {
    if (this.open) {
      this.stars = stars;
    }
  }
  
  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }
}
