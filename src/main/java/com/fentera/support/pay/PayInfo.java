/*
 * Mutable holder for purchase parameters, with every field starting at zero or false. A caller
 * picks a kind with setType, which returns this so calls can be chained, then fills fields one at
 * a time through the setters or in groups through the saveBuyNParams methods. Each group method
 * overwrites only the fields it assigns and leaves the rest as they were, so values from an
 * earlier save stay in place unless a later call replaces them. No method resets the object.
 */
package com.fentera.support.pay;

public class PayInfo {
	private int mType = 0;
	/**
	 * Written by setVipScore and by every saveBuy group except saveBuy5 and saveBuy12, so most
	 * saves replace the earlier score.
	 */
	private int mVipScore = 0;
	private int mMoney = 0;
	/**
	 * Set only by setIos and by the saveBuy2, saveBuy3, saveBuy6 and saveBuy8 groups.
	 */
	private boolean mIsIos = false;
	private int mBuyIndex = 0;
	private int mBuyId = 0;
	private int mGiftIndex = 0;
	private int mSeedIndex = 0;

	private int mId6 = 0;
	private int mMaxLevel = 0;
	private int mKind = 0;
	private int mAddNum = 0;

	private int mStageIndex = 0;

	private int mFuhuo = 0;

	public int getAddNum() {
		return mAddNum;
	}

	public int getBuyId() {
		return mBuyId;
	}

	public int getBuyIndex() {
		return mBuyIndex;
	}

	public int getFuhuo() {
		return mFuhuo;
	}

	public int getGiftIndex() {
		return mGiftIndex;
	}

	public int getId6() {
		return mId6;
	}

	public int getKind() {
		return mKind;
	}

	public int getMaxLevel() {
		return mMaxLevel;
	}

	public int getMoney() {
		return mMoney;
	}

	public int getSeedIndex() {
		return mSeedIndex;
	}

	public int getStageIndex() {
		return mStageIndex;
	}

	public int getType() {
		return mType;
	}

	public int getVipScore() {
		return mVipScore;
	}

	public boolean isIos() {
		return mIsIos;
	}

	public void saveBuy12Params(int buyIndex, int stageIndex) {
		mStageIndex = stageIndex;
	}

	public void saveBuy13Params(int vipScore, int fuhuo) {
		mVipScore = vipScore;
		mFuhuo = fuhuo;
	}

	public void saveBuy14Params(int vipScore) {
		mVipScore = vipScore;
	}

	public void saveBuy1Params(int vipScore, int money) {
		mVipScore = vipScore;
		mMoney = money;
	}

	public void saveBuy2Params(int vipScore, boolean isIos, int buyIndex, int buyId) {
		mVipScore = vipScore;
		mIsIos = isIos;
		mBuyIndex = buyIndex;
		mBuyId = buyId;
	}

	public void saveBuy3Params(int vipScore, int giftIndex, boolean isIos) {
		mVipScore = vipScore;
		mGiftIndex = giftIndex;
		mIsIos = isIos;
	}

	/**
	 * Touches no other field, so mVipScore and mIsIos keep whatever an earlier save left.
	 */
	public void saveBuy5Params(int seedIndex) {
		mSeedIndex = seedIndex;
	}

	public void saveBuy6Params(int vipScore, int id6, int maxLevel, boolean isIos) {
		mVipScore = vipScore;
		mId6 = id6;
		mMaxLevel = maxLevel;
		mIsIos = isIos;
	}

	public void saveBuy7Params(int vipScore, int kind, int addNum) {
		mVipScore = vipScore;
		mKind = kind;
		mAddNum = addNum;
	}

	public void saveBuy8Params(int vipScore, boolean isIos) {
		mVipScore = vipScore;
		mIsIos = isIos;
	}

	public void setAddNum(int addNum) {
		mAddNum = addNum;
	}

	public void setBuyId(int buyId) {
		mBuyId = buyId;
	}

	public void setBuyIndex(int buyIndex) {
		mBuyIndex = buyIndex;
	}

	public void setFuhuo(int fuhuo) {
		mFuhuo = fuhuo;
	}

	public void setGiftIndex(int giftIndex) {
		mGiftIndex = giftIndex;
	}

	public void setId6(int id6) {
		mId6 = id6;
	}

	public void setIos(boolean isIos) {
		mIsIos = isIos;
	}

	public void setKind(int kind) {
		mKind = kind;
	}

	public void setMaxLevel(int maxLevel) {
		mMaxLevel = maxLevel;
	}

	public void setMoney(int money) {
		mMoney = money;
	}

	public void setSeedIndex(int seedIndex) {
		mSeedIndex = seedIndex;
	}

	public void setStageIndex(int stageIndex) {
		mStageIndex = stageIndex;
	}

	/**
	 * The only setter that returns this, allowing new PayInfo().setType(t).saveBuy1Params(v, m) in
	 * a single statement.
	 */
	public PayInfo setType(int type) {
		mType = type;
		return this;
	}

	public void setVipScore(int vipScore) {
		mVipScore = vipScore;
	}


}
