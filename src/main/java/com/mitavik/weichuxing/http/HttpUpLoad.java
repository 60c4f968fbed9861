/*
 * Sends one image file as a multipart/form-data POST with two text fields and a file part, doing
 * all network I/O on the calling thread, then hands the result to the activity's UI thread.
 * writeField and a fixed header write each part between boundary lines; copy streams the file into
 * the body and later the response into memory. Any status below 400 counts as success, while a
 * higher status or any exception becomes a VolleyError.
 */
package com.mitavik.weichuxing.http;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以multipart表单上传图片到face++(api_key、api_secret、image_file)。在调用线程上同步执行，结果回到Activity的主线程
 */
public class HttpUpLoad {
    /**
     * Separates the parts; the same string appears in the Content-Type header and in every part
     * delimiter.
     */
    private static final String BOUNDARY = "----WeichuxingBoundary";
    private static final String API_KEY = "YOUR_FACEPP_API_KEY";
    private static final String API_SECRET = "YOUR_FACEPP_API_SECRET";

    /**
     * Blocks until the response is read, so it must be called off the main thread, where Android
     * rejects network I/O.
     */
    public static void startUpLoad(Activity activity, String url, String filePath,
                                   final GetDataInterFace<String> listener, final DisssmissInterFace in) {
        String response = null;
        Exception error = null;
        HttpURLConnection conn = null;
        DataOutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(MyAppcation.rewriteUrl(url)).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            out = new DataOutputStream(conn.getOutputStream());
            writeField(out, "api_key", API_KEY);
            writeField(out, "api_secret", API_SECRET);
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"image_file\"; filename=\"image.jpg\"\r\n"
                    + "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
            // copy closes the file stream; a missing file throws here and ends up as the error.
            copy(new FileInputStream(filePath), out);
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            // The body must be complete before getResponseCode, which sends it and waits for the
            // status.
            out.close();
            int code = conn.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(code < 400 ? conn.getInputStream() : conn.getErrorStream(), body);
            conn.disconnect();
            if (code < 400) {
                response = body.toString("UTF-8");
            } else {
                // Example: status 413 with body "too big" gives the message "HTTP 413 too big".
                error = new Exception("HTTP " + code + " " + body.toString("UTF-8"));
            }
        } catch (Exception e) {
            error = e;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        final String result = response;
        final VolleyError volleyError = error == null ? null : new VolleyError(error);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure with no DisssmissInterFace, neither callback runs.
                if (volleyError == null) {
                    listener.onResponse(result);
                } else if (in != null) {
                    in.putError(volleyError);
                }
            }
        });
    }

    /**
     * Writes one text part: the delimiter, a Content-Disposition line with the name, a blank line,
     * the value, then CRLF.
     */
    private static void writeField(DataOutputStream out, String name, String value) throws Exception {
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + value + "\r\n").getBytes("UTF-8"));
    }

    /**
     * Moves 4096 bytes at a time and closes only the input, even when a read or write throws.
     */
    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[4096];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
    }
}
