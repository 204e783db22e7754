/*
 * Logs under tag MULA only in debug mode; Google Maps URLs go out at debug level with a rewritten
 * prefix, everything else at error level.
 */
package com.telrobex.retrofit;

import android.util.Log;

public class Logger {

    public static void log(String log){
        if(AppManager.getInstance().isDebug()){
            if(log.startsWith("url:https://maps.googleapis.com/")){
                Log.d("MULA",log.replaceFirst("url:","谷歌url(去掉第一个a即可访问):a"));
            }else{
                Log.e("MULA",log);
            }
        }
    }
}
