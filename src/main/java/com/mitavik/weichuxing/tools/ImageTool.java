/*
 * Loads photos scaled down by a power-of-two sample size and turned upright from their EXIF
 * orientation. It also encodes bitmaps as Base64 JPEG, resolves a Uri to a file path, and draws
 * text on a copy of a drawable to make map markers. The three marker methods differ only in where
 * and how large drawText places the text.
 */
package com.mitavik.weichuxing.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具：压缩、旋转、base64、地图标记图
 */
public class ImageTool {

    /**
     * 按目标宽高压缩读取图片，并按拍照方向旋转
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        Bitmap bitmap = getSmallBitmapNorotate(filePath, reqWidth, reqHeight);
        int degree = readPictureDegree(filePath);
        // A failed decode or an upright photo is returned as is; otherwise a rotated copy is made
        // with filtering on.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 按目标宽高压缩读取图片，不旋转
     */
    public static Bitmap getSmallBitmapNorotate(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the image size into options without allocating pixels; the
        // second decodes for real with the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles the sample size while halving once more still leaves both sides at or above the
        // target. Example: 4000x3000 with a target of 800x600 goes 1, 2, 4; at 4 the next test is
        // 4000/8=500, below 800, so 4 is kept and the result is 1000x750.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 读取照片的EXIF旋转角度
     */
    private static int readPictureDegree(String path) {
        try {
            // A missing file or unreadable EXIF falls into the catch and counts as 0, as do
            // mirrored and unlisted orientations.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 图片转base64(jpg，不含前缀)
     */
    public static String bitmap2StrByBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 JPEG drops any transparency; NO_WRAP keeps the Base64 text on one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Uri转文件路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme or the file scheme already holds the path. Other Uris are looked up
        // through the DATA column, and the result is null when the query returns no cursor or no
        // row.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 地图标记：文字画在背景图中间
     */
    public static Bitmap getBitmap(String text, Context context, int resId) {
        return getBitmap(text, context, resId, Color.BLACK);
    }

    public static Bitmap getBitmap(String text, Context context, int resId, int textColor) {
        return drawText(text, context, resId, textColor, 0.5f, 0.2f);
    }

    /**
     * 地图标记：数字画在图标上部的圆里(大字)
     */
    public static Bitmap getBitmap1(String text, Context context, int resId, int textColor) {
        return drawText(text, context, resId, textColor, 0.4f, 0.4f);
    }

    /**
     * 地图标记：数字画在图标上部的圆里
     */
    public static Bitmap getBitmap2(String text, Context context, int resId, int textColor) {
        return drawText(text, context, resId, textColor, 0.4f, 0.3f);
    }

    /**
     * @param centerY  文字中心所在高度(占图高的比例)
     * @param textSize 字号(占图宽的比例)
     */
    private static Bitmap drawText(String text, Context context, int resId, int textColor, float centerY, float textSize) {
        // The mutable ARGB_8888 copy is needed because a Canvas cannot draw on the immutable
        // decoded resource.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId).copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(bitmap.getWidth() * textSize);
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline and
        // centres the glyphs on height times centerY. Example: on a 100x120 icon with centerY 0.4,
        // the text centres at y 48.
        float y = bitmap.getHeight() * centerY - (paint.descent() + paint.ascent()) / 2;
        new Canvas(bitmap).drawText(text, bitmap.getWidth() / 2f, y, paint);
        return bitmap;
    }
}
