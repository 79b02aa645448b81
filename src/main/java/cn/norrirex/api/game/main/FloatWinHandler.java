/*
 * Turns float-window message codes into calls on Tool.floatWinListener, passing msg.obj as the
 * text, or the literal "null" when obj is absent. Codes 1, 2, 5, 6 and 7 forward only while a
 * listener is set; code 3 also records the show through AdManager, and code 4 retries while a
 * stored counter stays positive.
 */
package cn.norrirex.api.game.main;

import android.os.Handler;

import cn.norrirex.api.game.ad.AdManager;
import cn.norrirex.api.game.ad.CounterStore;
import cn.norrirex.api.game.ad.Logger;

class FloatWinHandler extends Handler{
	@Override
	public void handleMessage(android.os.Message msg) {
    	// msg.obj has to be a String or null; any other type throws ClassCastException on the cast
    	// below.
    	String str = "null";
    	if(msg.obj != null) {
    		str = (String)msg.obj;
    	}
        switch (msg.what) {
        	case 1:
				if(Tool.floatWinListener != null){
					Tool.floatWinListener.onAdInitSucessed(str);
				}
        		break;
        	case 2:
            	if(Tool.floatWinListener != null){
            		Tool.floatWinListener.onAdInitFailed(str);
            	}
        		break;
        	case 3:
    			if(Tool.floatWinActivity != null){
    				Logger.log("FloatWin V_onAdPresent msg=" + str);
    				new AdManager().showAd(Tool.floatWinActivity, "floatwin");
    				// The float window is advanced after this show only when checkAd reports true.
    				if(new AdManager().checkAd(Tool.floatWinActivity, "floatwin")) {
    					new AdManager().advanceAd(Tool.floatWinActivity, "floatwin");
    				}
    			}
    			if(Tool.floatWinListener != null){
    				Tool.floatWinListener.onAdPresent(str);
    			}
        		break;
        	case 4:
				if(Tool.floatWinActivity != null){
					int x_count = CounterStore.getCount(Tool.floatWinActivity, CounterStore.floatWinKey, 0);
					// Each no-ad report with a positive count advances, shows again through
					// Tool.adFloatWinShow2 and stores the count minus one, so 3 becomes 2; at 0
					// nothing happens, which caps the retries.
					if(x_count > 0){
						x_count--;
						Logger.log("FloatWin V_onAdNoAd msg=" + str + " floatwin_count = " + x_count);
						new AdManager().advanceAd(Tool.floatWinActivity, "floatwin");
						Tool.adFloatWinShow2(Tool.floatWinActivity);
						CounterStore.setCount(Tool.floatWinActivity, CounterStore.floatWinKey, x_count);
					}							
				}
        		break;
        	case 5:
            	if(Tool.floatWinListener != null){
            		Tool.floatWinListener.onAdFailed(str);
            	}
        	    break;
        	case 6:
				if(Tool.floatWinListener != null){
					Tool.floatWinListener.onAdClick(str);
				}
        		break;
        	case 7:
            	if(Tool.floatWinListener != null){
            		Tool.floatWinListener.onAdClosed(str);
            	}
        	break;
        	case 8:
        	break;
        }
    }
}
