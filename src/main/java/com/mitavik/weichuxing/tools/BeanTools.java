/*
 * Builds a UTF-8 form body from a request object by reflecting over its public fields, and
 * computes lowercase hex MD5 digests. Both methods print any exception and return null.
 */
package com.mitavik.weichuxing.tools;

import com.mitavik.weichuxing.request.bean.Request;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * 请求实体工具
 */
public class BeanTools {

    /**
     * 请求实体的public字段(含父类的client、rnd、uid、token、sign、version)拼成表单(x-www-form-urlencoded, UTF-8)，
     * 值为null的字段不发送
     */
    public static byte[] getStr(Request request) {
        StringBuilder sb = new StringBuilder();
        try {
            // getFields includes inherited public fields but guarantees no order, so parameter
            // order in the body may vary.
            for (Field field : request.getClass().getFields()) {
                Object value = field.get(request);
                // Static fields such as constants are skipped, and so are null values.
                if (Modifier.isStatic(field.getModifiers()) || value == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(field.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * md5，小写十六进制
     */
    public static String md5(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // %02x keeps leading zeros, so each byte gives two digits and the digest is always
                // 32 characters long.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
