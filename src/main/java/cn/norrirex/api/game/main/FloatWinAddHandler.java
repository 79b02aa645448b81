package cn.norrirex.api.game.main;

import android.os.Handler;
import android.os.Message;

import cn.norrirex.api.game.ad.CounterStore;

/**
 * Same polling as FloatWinInitHandler, but when allowed adds the window using the geometry and
 * motion settings stored in Tool.
 */
class FloatWinAddHandler extends Handler{
	
	@Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
            {
                int floatwin_count = CounterStore.getInt(Tool.floatWinActivity, CounterStore.FLOAT_WIN_KEY, 0);
                // Until both checks pass, this re-posts itself every 1000 ms with no limit.
                if((Tool.checkAdOpenFloatWinAdd() != -1) && (floatwin_count != 0)){
                    {
                        SS.ad_adFloatWinAdd(Tool.floatWinActivity, Tool.floatWinHandler, Tool.floatWinPx, Tool.floatWinPy
                                , Tool.floatWinPw, Tool.floatWinPh
                                , Tool.floatWinCloseW, Tool.floatWinCloseH
                                , Tool.floatWinIsHaveCloseBtn, Tool.floatWinIsMoveX, Tool.floatWinDelayTime
                                , Tool.floatWinMoveDir, Tool.floatWinMoveSpeed, Tool.floatWinMoveSleepTime);
                    }
                }else{
                    Tool.handler_floatwinAdd.sendEmptyMessageDelayed(1, 1000);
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
