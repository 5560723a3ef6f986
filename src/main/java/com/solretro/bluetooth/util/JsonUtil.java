/*
 * Gives the app one lazily created Gson with HTML escaping turned off, so characters such as < and
 * = stay literal in request JSON. The BaseEvent and raw-Map overloads also log the JSON at error
 * level before returning it.
 */
package com.solretro.bluetooth.util;

import android.util.Log;

import com.solretro.bluetooth.base.BaseEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class JsonUtil {

    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create();
        }
        return gson;
    }

    public static String toJson(BaseEvent baseEvent){
        String json = getGson().toJson(baseEvent);
        Log.e("tag", "上传前=" + json);
        return json;
    }


    public static String toJson(Map<String,Object> map){
        return getGson().toJson(map);
    }

    /**
     * Uses the same lazy setup as getGson, so both paths share one Gson instance.
     */
    public static String toJsonLog(Map map){
        if(gson==null){
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }
        String json = gson.toJson(map);
        Log.e("tag", "上传前=" + json);
        return json;
    }

}
