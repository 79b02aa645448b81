package cn.norrirex.api.game.main;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 runs the SDK update and queues message 2 30 s later; message 2 arms the hourly alarm.
 */
class UpdateHandler extends Handler{
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
        case 1:
        {
            cn.norrirex.api.game.UpdateManager updateManager = new cn.norrirex.api.game.UpdateManager();
            PluginUpdateCallback updateCallback = new PluginUpdateCallback(this);
            updateManager.updateSdk(HDTool.mContext, updateCallback);
            HDTool.hander.sendEmptyMessageDelayed(2, 30*1000);
        }
        break;
        case 2:
        {
            HDTool.startUpdateCheckAlarm();
        }
        break;
        default:
            break;
        }
    }
};
