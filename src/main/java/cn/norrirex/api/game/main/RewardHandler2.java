/*
 * Polls once a second, re-posting message 1 to Tool.handler_video while Tool.checkAdOpen2(), the
 * same check the interval handler uses, returns -1 or the stored count is 0; after that it calls
 * Tool._adRewardVideoInit.
 */
package cn.norrirex.api.game.main;

import android.os.Handler;

import cn.norrirex.api.game.ad.CounterStore;

class RewardHandler2 extends Handler{
	@Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
        case 1:
            int nativeCount = CounterStore.getCount(Tool.rewardActivity, CounterStore.adCountKey, 0);
            if(Tool.checkAdOpen2() == -1 || nativeCount==0){
            	Tool.handler_video.sendEmptyMessageDelayed(1, 1000);
            } else {
            	Tool._adRewardVideoInit(Tool.rewardActivity, Tool.rewardListener);
            }            	        	
        	break;
        }
    }
}
