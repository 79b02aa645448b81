/*
 * Polls until a banner can be placed: message 1 is re-posted to Tool.handler_banner every second
 * while Tool.checkAdOpen1() returns -1 or the stored ad count is 0, then a banner is added using
 * the activity, position and listener held in Tool's static fields.
 */
package cn.norrirex.api.game.main;

import android.os.Handler;

import cn.norrirex.api.game.ad.AdManager;
import cn.norrirex.api.game.ad.CounterStore;
import cn.norrirex.api.game.ad.Logger;

class BannerHandler2 extends Handler{
	@Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
        case 1:
            int banner_count = CounterStore.getCount(Tool.bannerActivity, CounterStore.adCountKey, 0);
            if(Tool.checkAdOpen1() == -1 || banner_count==0){
            	Tool.handler_banner.sendEmptyMessageDelayed(1, 1000);
            } else {
            	boolean isNext = new AdManager().checkAd(Tool.bannerActivity, "banner");
            	Logger.log("banner isNext:" + isNext);
            	// A true result drops the current banner first, so the add below replaces it
            	// rather than stacking a second one.
            	if(isNext){
            		Tool.adBannerRemove(Tool.bannerActivity);
            	}
            	Tool._adBannerAdd(Tool.bannerActivity, Tool.ban_pos, Tool.bannerListener);
            }            	        	
        	break;
        }
    }
}
