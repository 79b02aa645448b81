/*
 * Builds and draws one item slot: an icon button plus a small count badge, both taken from the
 * item's row in GameData.GameItemNum. initialize must run before paint. It looks up the row,
 * creates the button, badge image and digit label with names suffixed by the id, and records the
 * button size that paint uses. paint then shrinks and fades all three widgets by how far the slot
 * sits from the screen centre, giving a carousel look.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;

public class Prop
{
	//	道具按钮外形的名字
	public static final String propButtonStr = "propButton";
	//	剩余道具数量的背景
	public static final String numBackgroundStr = "propNumBack";
	//	剩余道具图标的字
	public static final String numPropStr = "propNum";
	
	//	剩余道具按钮背景控件
	CCImageView numBckgroundCcImageView;
	//	剩余道具数量字
	CCLabelAtlas numProp;
	//	道具按钮
	CCButton propButton;
	
	//	道具图标的路径
	TextureAtlas.AtlasRegion propAtlasRegion;
	
	//	道具按钮宽
	float width;
	//	道具按钮高
	float height;
	//	道具ID
	int id;
	//	道具编组
	String []props;
	//	道具数量字的路径
	TextureAtlas.AtlasRegion numberAtlasRegion;
	//	道具数量背景的路径
	TextureAtlas.AtlasRegion numBackAtlasRegion;
	
	/**
	 * 根据道具信息，获取道具路径名字
	 * @param []props 道具信息
	 * @return TextureAtlas.AtlasRegion道具路径
	 */
	public static TextureAtlas.AtlasRegion getPropAtlasRegion(String []props)
	{
		TextureAtlas.AtlasRegion atlasRegion;
		// props[0] holds the item type as decimal text. Integer.valueOf throws
		// NumberFormatException if it is not a number, and types outside 0 to 3 give null.
		int propType = Integer.valueOf(props[0]);
		switch(propType)
		{
			case 0:
				atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.Interface_prop_01_png);
				break;
			case 1:
				atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.Interface_prop_02_png);
				break;
			case 2:
				atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.Interface_prop_03_png);
				break;
			case 3:
				atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.Interface_prop_04_png);
				break;
			default:
				atlasRegion = null;
		}
		return atlasRegion;
	}
	
	/**
	 * 获取道具数量
	 * @param []props 道具信息
	 * @return 道具数量
	 */
	public static String getPropNum(String []props)
	{
		// props[1] is the count. Parsing and re-formatting drops leading zeros or a plus sign, so
		// "07" becomes "7", and non-numeric text throws.
		return String.valueOf(Integer.valueOf(props[1]));
	}
	
	/**
	 * 道具初始化
	 * @param module 父指针
	 * @param int id 道具的ID
	 */
	public void initialize(com.fentera.GameEngine.Module module, int id)
	{
		//	获取道具ID
		this.id = id;
		
		//	获取道具信息
		props = GameData.GameItemNum[id];
		//	获取道具图标的路径
		propAtlasRegion = getPropAtlasRegion(props);
		//	创建道具CCButton
		propButton = new CCButton(propButtonStr + id, propAtlasRegion);
		//	获取道具背景数量图标路径
		numBackAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_bg_itemnum_png);
		//	创建道具背景数量图标的CCImageView
		numBckgroundCcImageView = new CCImageView(numBackgroundStr + id, numBackAtlasRegion);
		//	获取道具数量字的路径
		numberAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.number_num_04_png);
		//	创建道具数量字的CCLabelAtlas
		numProp = new CCLabelAtlas(numPropStr + id, getPropNum(props), numberAtlasRegion, 1, 10);
		//	增加点击控件监听器
		propButton.addUITouchListener(module);
		//	获取道具按钮宽
		width = propButton.getWidth();
		//	获取道具按钮高
		height = propButton.getHeight();
	}
	
	/**
	 * 绘制道具
	 * @param float x 绘制坐标的x方向的位置
	 * @param float y 绘制坐标的y方向的位置
	 */
	public void paint(float x, float y)
	{
		// propButton is only set by initialize, so painting a slot that was never initialised
		// draws nothing.
		if(propButton != null)
		{
			// scale is the horizontal distance of x from the screen centre, capped at 400. The
			// factor 1 - 0.002*scale then runs from 1.0 at the centre down to 0.2 at the cap; with
			// SW 800 and x 600, scale is 200 and all three widgets get alpha and size 0.6.
			int scale = Math.abs(GameConfig.SW / 2 - (int)x);
			if(scale > 400)
			{
				scale = 400;
			}
			
			propButton.setAlpha(1.0f - scale*0.002f);
			numBckgroundCcImageView.setAlpha(1.0f - scale*0.002f);
			numProp.setAlpha(1.0f - scale*0.002f);
			
			propButton.setScaleX(1.0f - scale*0.002f);
			propButton.setScaleY(1.0f - scale*0.002f);
			// x is treated as the slot's centre: the left edge moves in by half the unscaled width
			// times the factor, so the shrunken button stays centred on x.
			propButton.setWorldXY(x - getWidth()/2*(1.0f - scale*0.002f), y);
			
			numBckgroundCcImageView.setScaleX(1.0f - scale*0.002f);
			numBckgroundCcImageView.setScaleY(1.0f - scale*0.002f);
			// The badge sits 150 zoomed units right of the button's left edge, scaled by the same
			// factor so it stays attached as the slot shrinks.
			numBckgroundCcImageView.setWorldXY(x - getWidth()/2*(1.0f - scale*0.002f) + 150*(1.0f - scale*0.002f)*GameConfig.f_zoom, y);
			
			numProp.setScaleX(1.0f - scale*0.002f);
			numProp.setScaleY(1.0f - scale*0.002f);
			// A single-digit count is pushed 8 zoomed units further right than a longer one.
			// getNumber must hold numeric text or this parse throws.
			if(Integer.valueOf(numProp.getNumber()) < 10)
				numProp.setWorldXY(x - getWidth()/2*(1.0f - scale*0.002f) + (155*GameConfig.f_zoom + 8*GameConfig.f_zoom)*(1.0f - scale*0.002f), y + 10*(1.0f - scale*0.002f)*GameConfig.f_zoom);
			else
				numProp.setWorldXY(x - getWidth()/2*(1.0f - scale*0.002f) + 155*(1.0f - scale*0.002f)*GameConfig.f_zoom, y + 10*(1.0f - scale*0.002f)*GameConfig.f_zoom);
			
			// Draw order puts the badge over the button and the digits over the badge.
			propButton.paint();
			numBckgroundCcImageView.paint();
			numProp.paint();
		}
		
	}
	
	/**
	 * 返回道具按钮宽
	 * @return 道具按钮宽
	 */
	public float getWidth() 
	{
		// Unscaled width recorded in initialize; paint uses it to centre the slot.
		return width;
	}
	
	/**
	 * 返回道具按钮高
	 * @return 道具按钮高
	 */
	public float getHeight() 
	{
		return height;
	}
	
	/**
	 * 返回道具数量字
	 * @return 道具数量字
	 */
	public CCLabelAtlas getNumProp()
	{
		return numProp;
	}
	
	/**
	 * 设置ID
	 * @param int id 设置道具的ID
	 */
	public void setId(int id)
	{
		// Only the field changes; the button, badge and label built in initialize keep the old
		// id's names and images.
		this.id = id;
	}
	
	/**
	 * 设置道具信息
	 * @param []props 设置道具信息
	 */
	public void setProps(String []props)
	{
		// Replacing props does not refresh the icon or count label, which were built from the row
		// read in initialize.
		this.props = props;
	}
	
	/**
	 * 返回道具ID
	 * @return 返回道具ID
	 */
	public int getId()
	{
		return id;
	}
	
	/**
	 * 获取道具信息
	 * @return 获取道具信息
	 */
	public String []getProps()
	{
		return props;
	}
}
