package com.fentera.util.ui.model;

/** A widget's options, field names as the JSON keys; missing keys keep these defaults. */
public class CCOption {
	private String name, classname, text, stringValue;
	private float x, y, width, height, anchorPointX, anchorPointY, rotation, ZOrder;
	private float scaleX = 1, scaleY = 1;
	private boolean visible = true, touchAble, flipX, flipY, backGroundScale9Enable;
	private int fontSize = 20, colorR = 255, colorG = 255, colorB = 255, itemWidth, itemHeight;
	private FileData normalData, fileNameData, backGroundImageData, charMapFileData;

	/** An image reference. */
	public static class FileData {
		private String path;

		public String getPath() {
			return path;
		}
	}

	public String getName() {
		return name;
	}

	public String getClassname() {
		return classname;
	}

	public String getText() {
		return text;
	}

	public String getStringValue() {
		return stringValue;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getAnchorPointX() {
		return anchorPointX;
	}

	public float getAnchorPointY() {
		return anchorPointY;
	}

	public float getRotation() {
		return rotation;
	}

	public float getZOrder() {
		return ZOrder;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isTouchAble() {
		return touchAble;
	}

	public boolean isFlipX() {
		return flipX;
	}

	public boolean isFlipY() {
		return flipY;
	}

	public boolean isBackGroundScale9Enable() {
		return backGroundScale9Enable;
	}

	public int getFontSize() {
		return fontSize;
	}

	public int getColorR() {
		return colorR;
	}

	public int getColorG() {
		return colorG;
	}

	public int getColorB() {
		return colorB;
	}

	public int getItemWidth() {
		return itemWidth;
	}

	public int getItemHeight() {
		return itemHeight;
	}

	public FileData getNormalData() {
		return normalData;
	}

	public FileData getFileNameData() {
		return fileNameData;
	}

	public FileData getBackGroundImageData() {
		return backGroundImageData;
	}

	public FileData getCharMapFileData() {
		return charMapFileData;
	}
}
