/*
 * Polls once a second, re-posting message 1 to Tool.handler_native while Tool.checkAdOpenNative()
 * returns -1 or the stored ad count is 0; after that it calls Tool._adNativeInit with Tool's
 * stored activity and listener.
 */
package cn.norrirex.api.game.main;

import android.os.Handler;

import cn.norrirex.api.game.ad.CounterStore;

class NativeHandler2 extends Handler{
	@Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
        case 1:
            int nativeCount = CounterStore.getCount(Tool.nativeActivity, CounterStore.adCountKey, 0);
            if(Tool.checkAdOpenNative() == -1 || nativeCount==0){
            	Tool.handler_native.sendEmptyMessageDelayed(1, 1000);
            } else {
            	Tool._adNativeInit(Tool.nativeActivity, Tool.nativeListener);
            }            	        	
        	break;
        }
    }
}
