/*
 * Stores simple values in one private SharedPreferences file named "sp_name", with lists and other
 * objects saved as Gson JSON strings. The single instance comes from getInstance. init must run
 * before any get or put, because the context that opens the file is a static field that only init
 * sets.
 */
package com.syvemex.environment.imagepicker;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 *
 * 用于储存简单数据。
 */
public class PreferenceHelper {

    /**
     * 上下文对象
     */
    private static Context appContext;
    private static PreferenceHelper instance;

    /**
     * 使用Application Context可确保内存安全
     *
     * @param context 上下文
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * @return SharedPreferences对象
     */
    private SharedPreferences getPreferences() {
        return appContext.getSharedPreferences("sp_name", Context.MODE_PRIVATE);
    }

    /**
     * @return 获得PreferenceHelper的单例模式
     */
    public static PreferenceHelper getInstance() {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper();
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return getPreferences().getString(key, null);

    }

    public int getInt(String key) {
        // Missing keys read as -1, so a stored -1 and an absent key look the same.
        return getPreferences().getInt(key, -1);

    }

    public String getStringOrDefault(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);

    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        getPreferences().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public <T> boolean putObject(String key, T t) {
        String json = new com.google.gson.Gson().toJson(t);
        getPreferences().edit().putString(key, json).apply();
        return true;
    }

    public <T> void putList(String key, List<T> list) {
        SharedPreferences.Editor editor;
        // A null or empty list removes the key, so reading it back gives null, not an empty list.
        if (list == null || list.size() == 0) {
            editor =  getPreferences().edit().remove(key);
        } else {
            String json = new com.google.gson.Gson().toJson(list);
            editor = getPreferences().edit().putString(key, json);

        }
        editor.apply();
    }

    public <T> T getObject(String key,Class<T> type)
    {
        SharedPreferences preferences =  getPreferences();
        String json = preferences.getString(key, null);
        // A missing key passes null JSON, for which Gson returns null. With a raw type such as
        // List.class, the elements come back as Gson's default map and primitive types.
        return new com.google.gson.Gson().fromJson(json,type);
    }
}
