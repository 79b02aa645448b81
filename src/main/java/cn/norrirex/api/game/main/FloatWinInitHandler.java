package cn.norrirex.api.game.main;

import android.os.Handler;
import android.os.Message;

import cn.norrirex.api.game.ad.CounterStore;

/**
 * Retries every second until the float window is enabled and the stored count is non-zero; there
 * is no retry limit.
 */
class FloatWinInitHandler extends Handler{
	@Override
    public void handleMessage(Message msg) {
    	switch(msg.what) {
            case 1: { 
                int floatwin_count = CounterStore.getInt(Tool.floatWinActivity, CounterStore.FLOAT_WIN_KEY, 0);
                // A return of -1 from checkAdOpenFloatWin means not yet allowed.
                if((Tool.checkAdOpenFloatWin() != -1) && (floatwin_count != 0)){
                    {
                        Tool._adFloatWinInit(Tool.floatWinActivity, Tool.floatWinListener);
                    }
                }else{
                    Tool.handler_floatwin.sendEmptyMessageDelayed(1, 1000);
                }
            }
            break;
            default:
            {
            }
            break;
        }
    }
}
