/*
 * Wraps one private SharedPreferences file for the whole app, reached through the application
 * object, with typed get and set helpers. An object is stored by Java-serializing it,
 * Base64-encoding the bytes and saving the result as a string; reading reverses those steps.
 */
package com.mitavik.weichuxing.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.mitavik.weichuxing.app.MyAppcation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地存储(全部存在同一个SharedPreferences文件中)
 */
public class Helper_SharedPreferences {
    private static final String NAME = "weichuxing";

    private static SharedPreferences getSp() {
        return MyAppcation.getMyAppcation().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setBoolSp(String key, boolean value) {
        // apply writes in the background and returns at once, but a read right after still sees
        // the new value in memory.
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolSp(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void setIntSp(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0, so an unset value cannot be told apart from a stored zero.
     */
    public static int getIntSp(String key) {
        return getSp().getInt(key, 0);
    }

    public static void setStrSp(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static String getStrSp(String key) {
        return getSp().getString(key, null);
    }

    public static void clearSharePref(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * 保存Serializable对象(Base64)
     */
    public static void setObjSp(String key, Object obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // Closing flushes the buffered bytes before toByteArray reads them; a non-serializable
            // object throws, and nothing is saved.
            oos.close();
            setStrSp(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取Serializable对象，没有时返回null
     */
    public static Object getObjSp(String key) {
        String str = getStrSp(key);
        if (str == null) {
            return null;
        }
        try {
            // Any failure, such as a string that is not Base64 or a class changed since saving, is
            // printed and returns null.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
