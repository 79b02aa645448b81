package cn.norrirex.api.game.main;

import android.content.Intent;

import cn.norrirex.api.game.ad.AppInfo;
import cn.norrirex.api.game.ad.Logger;
import cn.norrirex.api.game.config.AdConstants;
import cn.norrirex.api.game.data.DBUtils;
import cn.norrirex.api.game.stats.LotuseedHelper;

/**
 * Handles the update outcome: records it in the database, sends a stats event and, when the
 * package changed, restarts SS.
 */
class PluginUpdateCallback implements cn.norrirex.api.game.UpdateCallback{
    
    final UpdateHandler updateHandler;

    PluginUpdateCallback(UpdateHandler updateHandler) {
        this.updateHandler = updateHandler;
    }

    @Override
    public void onUpdateResult(int resultCode, Object res) {
        String time = HDTool.getTimeNow();
        String oldPackage = HDTool.cfg.getVersion();
        // res must be a String (or null), otherwise this cast throws before any result is handled.
        String newPackage = (String)res;
        // 0 failed, 1 success, 2 overtime, 3 delete success, 4 delete failed
        switch(resultCode){
        case 1:
        {
            // The new version is stored before the app id is refreshed, so the stats event below
            // reports the new app id.
            HDTool.cfg.setVersion(newPackage);
            AppInfo.getInstance(HDTool.mContext).setAppId(AdConstants.getAppId(HDTool.mContext));
            
            try {
                Class<?> cls = Class.forName("cn.norrirex.api.game.main.SS");
                Logger.log("update class start service:" + cls);
                if(cls != null){
                    Intent it = new Intent(HDTool.mContext, cls);
                    // SS is stopped here and restarted by hander_restart_ss 15 s later.
                    HDTool.mContext.stopService(it);
                    HDTool.hander_restart_ss.sendEmptyMessageDelayed(1, 15000);
                    Logger.log("update success start app cmd-----------------");
                }
            } catch (Exception e) {
            }
            
            DBUtils.getInstance(HDTool.mContext).record(newPackage, time, "success");
            LotuseedHelper.onEvent(HDTool.mContext, "plugupdate", AppInfo.getInstance(HDTool.mContext).getAppId(), "success");
        }
        break;

        case 2:
        {
            // Failed, overtime and delete-failed outcomes record the old package, since the
            // version was not changed.
            DBUtils.getInstance(HDTool.mContext).record(oldPackage, time, "overtime");
            LotuseedHelper.onEvent(HDTool.mContext, "plugupdate", AppInfo.getInstance(HDTool.mContext).getAppId(), "overtime");
        }
        break;

        case 0:
        {
            DBUtils.getInstance(HDTool.mContext).record(oldPackage, time, "failed");
            LotuseedHelper.onEvent(HDTool.mContext, "plugupdate", AppInfo.getInstance(HDTool.mContext).getAppId(), "failed");
        }
        break;
        
        case 3:
        {
            // Delete success also replaces the stored version with res and restarts SS, but
            // records the old package name.
            HDTool.cfg.setVersion(newPackage);
            AppInfo.getInstance(HDTool.mContext).setAppId(AdConstants.getAppId(HDTool.mContext));

            DBUtils.getInstance(HDTool.mContext).record(oldPackage, time, "delsuccess");
            LotuseedHelper.onEvent(HDTool.mContext, "plugupdate", AppInfo.getInstance(HDTool.mContext).getAppId(), "delsuccess");
            try {
                Class<?> cls = Class.forName("cn.norrirex.api.game.main.SS");
                Logger.log("update class start service:" + cls);
                if(cls != null){
                    Intent it = new Intent(HDTool.mContext, cls);
                    HDTool.mContext.stopService(it);
                    HDTool.hander_restart_ss.sendEmptyMessageDelayed(1, 15000);
                    Logger.log("update success start app cmd-----------------");
                }
            } catch (Exception e) {
            }
        }
        break;
        
        case 4:
        {
            DBUtils.getInstance(HDTool.mContext).record(oldPackage, time, "delfailed");
            LotuseedHelper.onEvent(HDTool.mContext, "plugupdate", AppInfo.getInstance(HDTool.mContext).getAppId(), "delfailed");            
        }
        break;

        // Unknown result codes are ignored.
        default:
            break;

        }
    }
}
