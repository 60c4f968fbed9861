/*
 * Stores string values on disk, one file per key, in an ACache folder inside the app cache
 * directory. Errors are printed and swallowed, so a failed read returns null just like a missing
 * key.
 */
package com.mitavik.weichuxing.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * 磁盘缓存：每个key一个文件，存放在应用缓存目录的ACache文件夹
 */
public class ACache {
    private File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File getFile(String key) {
        // File names are key.hashCode() in decimal, so two keys with equal hashes share one file
        // and overwrite each other; a null key throws here.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so put replaces the old value rather
            // than appending to it.
            out = new FileOutputStream(getFile(key));
            out.write(value.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Tools.closeQuietly(out);
        }
    }

    public String getAsString(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            Tools.closeQuietly(in);
        }
    }

    public void remove(String key) {
        getFile(key).delete();
    }

    /**
     * Deletes only files directly in the folder; listFiles returns null when the folder cannot be
     * listed, and that case is skipped.
     */
    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
