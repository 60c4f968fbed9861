/*
 * Process-wide singleton holding two in-memory LRU caches: strings, which are mirrored to the
 * ACache store, and bitmaps, which are kept only in memory. A string read tries memory first and
 * falls back to ACache; every method is synchronized, and exceptions are swallowed, giving null on
 * failure.
 */
package com.mitavik.weichuxing.tools;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.mitavik.weichuxing.app.MyAppcation;

public class MyCache {
    private static MyCache myCache;
    private LruCache<String, String> map;
    private LruCache<String, Bitmap> bitmap;

    public static synchronized MyCache getMyCache() {
        if (null == myCache) {
            myCache = new MyCache();
        }
        return myCache;
    }

    public synchronized void reMoveCache(String key) {
        try {
            map.remove(key);
            ACache.get(MyAppcation.getMyAppcation()).remove(key);
        } catch (Exception e) {
        }
    }

    public synchronized void putCache(String key, String value) {
        try {
            map.put(key, value);
            ACache.get(MyAppcation.getMyAppcation()).put(key, value);
        } catch (Exception e) {
        }
    }


    /**
     * Clears only the ACache store; entries already in the in-memory map stay readable through
     * getCache.
     */
    public synchronized void clearCache() {
        ACache.get(MyAppcation.getMyAppcation()).clear();
    }

    public synchronized String getCache(String key) {
        String str = null;
        try {
            str = map.get(key);
            // An empty string in memory counts as a miss, so a stored "" is always looked up again
            // in ACache.
            if (null == str || "".equals(str)) {
                str = ACache.get(MyAppcation.getMyAppcation()).getAsString(key);
            }
        } catch (Exception e) {
        }
        return str;
    }

    public synchronized void putBitmapCache(String key, Bitmap value) {
        try {
            bitmap.put(key, value);
        } catch (Exception e) {
        }
    }

    public synchronized Bitmap getBitmapCache(String key) {
        Bitmap bmp = null;
        try {
            bmp = bitmap.get(key);
        } catch (Exception e) {
        }
        return bmp;
    }

    /**
     * Rebuilds the map only if it is null; the constructor already creates it, so this normally
     * returns the existing cache.
     */
    public synchronized LruCache<String, String> getMap() {
        if (null == map) {
            int mTotalSize = (int) Runtime.getRuntime().totalMemory();
            map = new LruCache<String, String>(mTotalSize / 8) {
            };
        }
        return map;
    }

    public synchronized LruCache<String, Bitmap> getBitMap() {
        if (null == bitmap) {
            int mTotalSize = (int) Runtime.getRuntime().totalMemory();
            bitmap = new LruCache<String, Bitmap>(mTotalSize / 8) {
            };
        }
        return bitmap;
    }

    private MyCache() {
        // Capacity is an eighth of the heap currently allocated to the process; for the string
        // map, with LruCache's default sizeOf of 1, that number caps the entry count rather than
        // bytes.
        int mTotalSize = (int) Runtime.getRuntime().totalMemory();
        if (null == map) {
            map = new LruCache<String, String>(mTotalSize / 8) {
            };
        }
        if (null == bitmap) {
            bitmap = new LruCache<String, Bitmap>(mTotalSize / 8) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Bitmap size is measured in bytes, e.g. a 100-pixel-high image with 400-byte
                    // rows takes 40,000 of the budget.
                    return value.getRowBytes() * value.getHeight();
                }
            };
        }
    }

}
