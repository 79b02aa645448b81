/*
 * Polls once a second, re-posting message 1 to Tool.handler_chaping while Tool.checkAdOpen2()
 * returns -1 or the stored ad count is 0; after that it calls Tool._adIntervalInit with the
 * activity and listener kept in Tool.
 */
package cn.norrirex.api.game.main;

import android.os.Handler;

import cn.norrirex.api.game.ad.CounterStore;

class IntervalHandler2 extends Handler{
	@Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
        case 1:
            int float_win_count = CounterStore.getCount(Tool.intervalActivity, CounterStore.adCountKey, 0);
            if(Tool.checkAdOpen2() == -1 || float_win_count==0){
            	Tool.handler_chaping.sendEmptyMessageDelayed(1, 1000);
            } else {
            	Tool._adIntervalInit(Tool.intervalActivity, Tool.intervalListener);
            }            	        	
        	break;
        }
    }
}
