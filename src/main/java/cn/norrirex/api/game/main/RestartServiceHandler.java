package cn.norrirex.api.game.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.norrirex.api.game.ad.Logger;

/**
 * Restarts the SS service; message 1 is posted 15 s after PluginUpdateCallback stops it.
 */
class RestartServiceHandler extends Handler{
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
        case 1:
        {
            try {
                Class<?> cls = Class.forName("cn.norrirex.api.game.main.SS");
                Logger.log("hdtools update class start service:" + cls);
                if(cls != null){
                    Intent it = new Intent(HDTool.mContext, cls);
                    // The "restart" extra marks this start as a restart after a plugin update.
                    it.putExtra("restart", "1");
                    HDTool.mContext.startService(it);
                    Logger.log("hdtools update success start service ok-----------------");
                }
            } catch (Exception e) {
            }
        }
        break;
        default:
            break;
        }
    }
};
