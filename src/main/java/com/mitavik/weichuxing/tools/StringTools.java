/*
 * Static helpers that check and reformat text for the app's screens. They cover regex checks for
 * phone, ID card, plate and bank-card input, DecimalFormat and SimpleDateFormat conversions for
 * money, distance and durations, span builders that color or resize part of a string, DES/CBC
 * encryption to uppercase hex, and sorting a URL-like string by prefix into a JSONObject. The only
 * state is the public static weekday map time, which is filled on first use by
 * getTimeFromInterFace. Some helpers chain: stringToLong goes through stringToDate and dateToLong
 * and serves getLongDay and isTime, encode hands its bytes to byte2hex, and getObject reads query
 * values through getValueByName.
 */
package com.mitavik.weichuxing.tools;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.mitavik.weichuxing.app.MyAppcation;

import java.math.BigDecimal;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

public class StringTools {

    /**
     * Transformation used by encode: DES in CBC mode with PKCS5 padding, so the output is a
     * multiple of 8 bytes and cipher init needs an IV.
     */
    public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";

    /**
     * 验证手机号码
     *
     * @param phoneNumber 手机号
     * @return
     */
    public static boolean isPhone(String phoneNumber) {

        if (phoneNumber == null) {

            return false;

        } else {

            // Accepts exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more,
            // e.g. "13912345678" passes and "12912345678" fails on the second digit.
            Pattern p = Pattern.compile("^1[3-9]{1}\\d{9}$");
            Matcher m = p.matcher(phoneNumber);
            return m.matches();
        }
    }

    /**
     * 数字和字符的密码
     *
     * @param password
     * @return
     */
    public static boolean isLoginPassword(String password) {

        if (password == null) {

            return false;

        } else {

            // Accepts letters and digits only, at least one character. No minimum length or mix of
            // both kinds is required, so "123" passes and "ab_c" fails.
            Pattern p = Pattern.compile("^[a-zA-Z0-9]+$");
            Matcher m = p.matcher(password);
            return m.matches();
        }

    }

    public static boolean isCarNumber(String number) {

        if (number == null) {

            return false;

        } else {

            Pattern p = Pattern.compile("^[\u4e00-\u9fa5]{1}[a-hj-zA-HJ-Z]{1}([a-hj-zA-HJ-Z_0-9]{4,5}[a-hj-zA-HJ-Z_0-9_\u4e00-\u9fa5])$");
            Matcher m = p.matcher(number);
            return m.matches();
        }
    }

    public static boolean isIdCard(String idCard) {

        if (idCard == null) {

            return false;

        } else {

            // Accepts 15 digits, 18 digits, or 17 digits ending in X or x. Only the shape is
            // checked, not a checksum or an embedded date.
            Pattern p = Pattern.compile("^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$");
            Matcher m = p.matcher(idCard);
            return m.matches();
        }
    }

    public static String formatFloatNumber(double f) {
        String p = "0.00";
        // Zero takes the early default. The pattern always keeps at least one integer digit and
        // two decimals, e.g. 3.1 gives "3.10" and 0.456 gives "0.46".
        if (f != 0) {
            DecimalFormat decimalFormat = new DecimalFormat("########0.00");
            p = decimalFormat.format(f);
        }
        return p;
    }

    /**
     * 过滤特殊字符串
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */

    public static String stringFilter(String str) throws PatternSyntaxException {

        // Removes everything except ASCII letters, digits and CJK characters 0x4E00–0x9FA5, spaces
        // and punctuation included, e.g. "a b-1中" becomes "ab1中". A null str throws from matcher.
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    public static String formatFloatNumberMoney(double f) {
        String p = "0";
        // temp is the truncated integer part, and dividing by it separates whole numbers. 12.0/12
        // is 1, so "12" prints without decimals; 12.5/12 is not, giving "12.50". For 0.5, temp is
        // 0, so the quotient is Infinity and the two-decimal pattern is used.
        int temp = (int) f;
        if (f != 0) {
            DecimalFormat decimalFormat;
            if (f / temp != 1) {
                decimalFormat = new DecimalFormat("########0.00");
            } else {
                decimalFormat = new DecimalFormat("########");
            }
            p = decimalFormat.format(f);
        }
        return p;
    }

    public static boolean isBankNumber(String number) {

        // Only the length and first character are checked: 16 to 19 characters not starting with
        // "0". Characters are not checked for being digits.
        if (number == null || number.startsWith("0") || number.length() <= 15 || number.length() >= 20) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 长度
     *
     * @param str
     * @param len
     * @return
     */
    public static boolean isLength(String str, int len) {

        // A null string counts as too short rather than throwing.
        return str == null ? false : str.length() >= len;
    }

    /**
     * 长度
     *
     * @param et
     * @return
     */
    public static boolean isLength(EditText et) {
        String str = et.getText().toString();
        // True only for exactly six ASCII digits. The length test is needed because isNumeric also
        // accepts an empty string.
        return str.length() == 6 && isNumeric(str);
    }

    public static boolean checkQQ(String qq) {

        // Five to fifteen digits with no leading zero. String.matches needs the whole string to
        // match, and a null qq throws.
        String regex = "[1-9][0-9]{4,14}";
        return qq.matches(regex);

    }

    /**
     * 判断字符串中沒否全是数字
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // The star allows zero digits, so an empty string returns true; a null str throws.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 轉成公裏或米
     *
     * @return
     */
    public static String getJuliString(float juli, float s) {
        DecimalFormat decimalFormat;
        // Values below the threshold s print as whole numbers. Others are divided by 1000 and
        // shown with two decimals, e.g. with s at 1000, 850 gives "850" and 2500 gives "2.50".
        if (juli < s) {
            decimalFormat = new DecimalFormat("0");
        } else {
            juli = juli / 1000;
            decimalFormat = new DecimalFormat("0.00");
        }
        String p = decimalFormat.format(juli);
        return p;
    }

    public static String getJuliString(float juli) {
        DecimalFormat decimalFormat;
        // Values above 100 are rounded to a whole number, others get two decimals, with no unit
        // conversion, e.g. 150.4 gives "150" and 12.3 gives "12.30".
        if (juli > 100) {
            decimalFormat = new DecimalFormat("0");
        } else {
            decimalFormat = new DecimalFormat("0.00");
        }
        String p = decimalFormat.format(juli);
        return p;
    }

    public static String getDestenceString(float juli) {
        return getDestenceString(juli, "0.00");
    }

    public static String getDestenceString(float juli, String s) {
        // s is a DecimalFormat pattern; an invalid pattern makes the constructor throw
        // IllegalArgumentException.
        DecimalFormat decimalFormat = new DecimalFormat(s);
        String p = decimalFormat.format(juli);
        return p;
    }

    /**
     * 将dobule 价格格式化
     *
     * @return
     */
    public static String getPriceFormat(double juli) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String p = decimalFormat.format(juli);
        return p;
    }

    /**
     * 将字符串价格格式化
     *
     * @return
     */
    public static String getPriceFormat(String string) {
        // parseDouble throws on null or non-numeric text and nothing here catches it; "12.5" gives
        // "12.50".
        Double juli = Double.parseDouble(string);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String p = decimalFormat.format(juli);
        return p;
    }

    public static String getTimeFormat(int time) {

        // The ternary spans the whole concatenation, so exactly 60 gives the per-hour text alone.
        // Otherwise hours and minutes each appear only when non-zero: 90 gives 1小时30分钟, 120 gives
        // 2小时, 45 gives 45分钟 and 0 gives an empty string.
        return time == 60 ? "每小时" : (time / 60 == 0 ? "" : (time / 60 + "小时"))
                + ((time % 60 == 0) ? "" : (time % 60 + "分钟"));
    }

    public static String getString1(String string) {
        // Same conversion and same exceptions as getPriceFormat(String).
        Double juli = Double.parseDouble(string);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String p = decimalFormat.format(juli);
        return p;
    }

    /**
     * 将 2016-01-01 15:12:01转为2016-01-01
     *
     * @param time 时间，包括时分秒
     * @return
     */
    public static String getLongTime(String time) {
        String s = "";
        try {
            // Input must match yyyy-MM-dd HH:mm:ss. A parse failure is swallowed and the empty
            // string is returned.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(time);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            s = sdf1.format(date);
        } catch (Exception e) {
        }
        return s;
    }

    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        // parse throws ParseException on text it cannot read, so the caller gets the exception.
        date = formatter.parse(strTime);
        return date;
    }

    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        Date date = stringToDate(strTime, formatType);
        if (date == null) {
            return 0;
        } else {
            // The result is milliseconds since the epoch, read from Date.getTime.
            long currentTime = dateToLong(date);
            return currentTime;
        }
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /***
     * 时间差多少天，以相差24个小时为一天计算，如5日下午3时到8日下午3时为3天，如需按照自然日计算应该在传时间时前面加上时分秒。
     *
     * @param str1
     * @param str2
     * @return
     */
    public static int getLongDay(String str1, String formatType1, String str2,
                                 String formatType2) {
        long time1 = 0;
        long time2 = 0;
        long day = 0;
        try {
            time1 = StringTools.stringToLong(str1, formatType1);
            time2 = StringTools.stringToLong(str2, formatType2);
            // Integer division truncates, so 47 hours gives 1 and an earlier str2 gives a negative
            // count. If either parse fails, the exception is swallowed and 0 is returned.
            day = (time2 - time1) / 1000 / 60 / 60 / 24;

        } catch (Exception e) {
        }
        return (int) day;
    }

    public static String getTime(long time, String type) {
        String s = "";
        // A zero timestamp yields a single space, not an empty string. Other values are formatted
        // with pattern type in the default time zone.
        if (time == 0) {
            s = " ";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            s = sdf.format(new Date(time));
        }
        return s;
    }

    public static String getTime(long time) {

        // time is in minutes. Days and hours of the day appear only when non-zero, while minutes
        // are always appended: 1500 gives 1天1小时0分钟 and 59 gives 59分钟.
        String s = (time / 24 / 60 == 0 ? "" : (time / 24 / 60) + "天")
                + ((time / 60) % 24 == 0 ? "" : ((time / 60) % 24) + "小时")
                + (time % 60) + "分钟";
        return s;
    }

    public static String getTime1(long time) {

        // Same split as getTime(long) with d, h and m suffixes, e.g. 1500 gives "1d1h0m".
        String s = (time / 24 / 60 == 0 ? "" : (time / 24 / 60) + "d")
                + ((time / 60) % 24 == 0 ? "" : ((time / 60) % 24) + "h")
                + (time % 60) + "m";
        return s;
    }

    /**
     * 去掉标签、字母等字符，结果不超过原长度
     *
     * @param filterString
     * @return
     */
    public static String tongXinFilterString(String filterString) {
        // length keeps the input size that caps the result. Null or whitespace-only input returns
        // the empty string.
        int length = filterString == null ? 0 : filterString.length();
        if (filterString != null && !"".equals(filterString.trim())) {
            String filter = "";
            // Removes entities such as "&amp;", whole tags, stray ( / > ) < characters, then every
            // ASCII letter, e.g. "<b>Hi</b>你好" becomes "你好".
            String str = filterString.replaceAll("&[a-zA-Z]{1,10};", "")
                    .replaceAll("<[^>]*>", "")
                    .replaceAll("[(/>)<]", "")
                    .replaceAll("[a-zA-Z]", "")
                    .replaceAll("", "");
            char[] charValue = filter.toCharArray();
            for (int i = 0; i < charValue.length; i++) {
                if (isChinese(charValue[i])) {
                    filter.substring(i);
                    break;
                }
            }
            int len = str.length();
            if (len > length) {
                str = str.substring(0, length);
            }
            return str;
        }
        return "";
    }

    /**
     * Weekday-code lookup shared by all callers and built on first use by getTimeFromInterFace;
     * code 0 maps to Sunday.
     */
    public static HashMap<String, String> time;

    /**
     * 将星期编号转换成时间文字
     *
     * @param s 1,2,3,4,5,6
     * @return
     */
    public static String getTimeFromInterFace(String s) {

        if (time == null) {
            time = new HashMap<String, String>();
            time.put("1", "周一");
            time.put("2", "周二");
            time.put("3", "周三");
            time.put("4", "周四");
            time.put("5", "周五");
            time.put("6", "周六");
            time.put("0", "周日");
        }
        if (s == null) {
            return null;
        }
        // Any input containing 7 means every day. This is checked before splitting, so "1,7" also
        // returns 每天.
        if (s.contains("7")) {
            return "每天";
        }
        String timeString = "";
        // Codes are comma-separated and joined with 、, e.g. "1,3,5" gives 周一、周三、周五. A code missing
        // from the map contributes the text null.
        String[] str = s.split(",");
        for (int i = 0; i < str.length; i++) {
            if (i < str.length - 1) {
                timeString = timeString + time.get(str[i]) + "、";
            } else {
                timeString = timeString + time.get(str[i]);
            }
        }
        return timeString;
    }

    /**
     * 将有效时间的时间戳转换成可读取的
     *
     * @param start
     * @param end
     * @return
     */
    public static String getTimeFromInterFace(String start, String end) {
        // Both ends are epoch seconds formatted with a two-digit year and joined by ~. An empty or
        // "null" end contributes nothing, but the ~ stays.
        return timeStamp2Date(start,
                "yy-MM-dd HH:mm:ss")
                + "~"
                + timeStamp2Date(end, "yy-MM-dd HH:mm:ss");
    }

    public static String getTimeFromInterFace(int start, int end) {
        // Integers become decimal text, so 0 is not treated as empty and formats as the epoch
        // instant.
        return getTimeFromInterFace(start + "", end + "");
    }

    /***
     * 时间戳转时间
     *
     * @param seconds
     * @param format
     * @return
     */
    public static String timeStamp2Date(String seconds, String format) {
        // Empty input and the literal text null give an empty string before any parsing.
        if (seconds == null || seconds.isEmpty() || "null".equals(seconds)) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending three zeros turns seconds into milliseconds, e.g. "1500" becomes 1500000 ms.
        // Non-numeric text throws NumberFormatException.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }

    public static boolean isChinese(char a) {
        int v = (int) a;
        // 19968 to 40869 is 0x4E00 to 0x9FA5, the same range the regexes in this class use for
        // Chinese characters.
        if (v >= 19968 && v <= 40869)
            return true;
        else
            return false;
    }

    public static String HtmlText(String inputString) {
        String htmlStr = inputString; // 含html标签的字符串
        String textStr = "";
        try {
            // Script and style blocks are removed with their contents before the generic tag pass;
            // that pass alone would leave their inner code as text.
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; // script的正则表达式
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; // style的正则表达式
            String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
            Pattern p_script = Pattern.compile(regEx_script,
                    Pattern.CASE_INSENSITIVE); // 不区分大小写匹配
            Matcher m_script = p_script.matcher(htmlStr);
            htmlStr = m_script.replaceAll("");
            Pattern p_style = Pattern.compile(regEx_style,
                    Pattern.CASE_INSENSITIVE);
            Matcher m_style = p_style.matcher(htmlStr);
            htmlStr = m_style.replaceAll("");
            Pattern p_html = Pattern.compile(regEx_html,
                    Pattern.CASE_INSENSITIVE);
            Matcher m_html = p_html.matcher(htmlStr);
            htmlStr = m_html.replaceAll(""); // 过滤html标签
            p_html.matcher(htmlStr);
            // After the tags are gone, &nbsp; entities and ASCII spaces are removed. Any exception
            // leaves textStr empty.
            htmlStr = htmlStr.replaceAll("&nbsp;", "").replaceAll(" ", ""); // 过滤&nbsp;和空格
            textStr = htmlStr;
        } catch (Exception e) {
        }
        return textStr;
    }

    public static String encode(String key, String data) {

        // Null data returns null without using the key.
        if (data == null)
            return null;

        try {
            // DESKeySpec takes the first 8 bytes of the key in the default charset and throws for
            // shorter keys. That and any cipher error are caught below, so encode returns null
            // instead of throwing.
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            Key secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            // CBC needs an IV of exactly one 8-byte block, and decryption needs the same IV.
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            AlgorithmParameterSpec paramSpec = iv;
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
            byte[] bytes = cipher.doFinal(data.getBytes());
            // Ciphertext is returned as uppercase hex, two characters per byte.
            return byte2hex(bytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 时间单位为分钟。
     *
     */

    public static  String getStringTime(int time){

        // time is in minutes, split as in getTime(long), e.g. 61 gives 1小时1分钟.
        String str = (time / 24 / 60 == 0 ? "" : (time / 24 / 60) + "天")
                + ((time / 60) % 24 == 0 ? "" : ((time / 60) % 24) + "小时")
                + (time % 60) + "分钟";
        return str;
    }

    private static String byte2hex(byte[] b) {
        StringBuilder hs = new StringBuilder();
        String stmp;

        for (int n = 0; b != null && n < b.length; n++) {

            // Masking with 0xff maps a negative byte to 0–255. Single-digit results get a leading
            // zero, e.g. 0x0A gives "0a", which becomes "0A" after the final uppercase.
            stmp = Integer.toHexString(b[n] & 0xff);
            if (stmp.length() == 1)
                hs.append('0');
            hs.append(stmp);
        }
        return hs.toString().toUpperCase();
    }


    /**
     * 支付方式
     *
     * @param payWay
     * @return
     */
    public static String getPayWay(int payWay) {
        // Codes outside 1–9 return null.
        String myPayWay = null;
        switch (payWay) {
            case 1:
                myPayWay = "微信公众号支付";
                break;

            case 2:
                myPayWay = "支付宝支付";
                break;

            case 3:
                myPayWay = "网银支付";
                break;

            case 4:
                myPayWay = "现金";
                break;

            case 5:
                myPayWay = "钱包";
                break;

            case 6:
                myPayWay = "微信APP支付";
                break;
            case 7:
                myPayWay = "活动";
                break;

            case 8:
                myPayWay = "充值卡";
                break;

            case 9:
                myPayWay = "银行转帐";
                break;

            default:
                break;
        }

        return myPayWay;
    }

    public static String getCommentText(int count) {
        // Ratings outside 1–5 return an empty string.
        String comment = "";
        switch (count) {
            case 1:
                comment = "非常差";
                break;

            case 2:
                comment = "比较差";
                break;

            case 3:
                comment = "一般";
                break;

            case 4:
                comment = "比较满意";
                break;

            case 5:
                comment = "非常满意";
                break;

            default:
                break;
        }

        return comment;
    }

    /**
     * 返回高亮为红色的文字
     *
     * @param aStart   需要高亮的字体开始位置
     * @param str      需要高亮的字体
     * @param str_text
     * @return
     */
    public static SpannableStringBuilder getStyle(int aStart, String str,
                                                  String str_text) {

        // Delegates with textSize 0, so only the red color span is applied.
        return getStyle(aStart, str, str_text, 0);
    }

    /**
     * 金额后加“元”
     *
     * @param strText
     * @return
     */
    public static SpannableStringBuilder getRedFlower(String strText) {
        // Only appends 元; no span is set on the builder.
        String s = strText + "元";
        final SpannableStringBuilder builder = new SpannableStringBuilder(s);
        return builder;
    }

    /**
     * 普通的改变后面一位字体大小
     *
     * @param str_text
     * @param textSize
     * @return
     */
    public static SpannableStringBuilder getStyle(String str_text, int textSize) {

        SpannableStringBuilder style = new SpannableStringBuilder(
                str_text);
        if (textSize != 0) {

            // Resizes only the final character, with the size in pixels. An empty str_text gives a
            // start of -1, and setSpan throws.
            style.setSpan(new AbsoluteSizeSpan(textSize),
                    str_text.length() - 1, str_text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return style;
    }

    /**
     * 返回高亮为红色、可改字体大小的文字
     *
     * @param aStart   需要高亮的字体开始位置
     * @param str      需要高亮的字体
     * @param str_text
     * @return
     */
    public static SpannableStringBuilder getStyle(int aStart, String str,
                                                  String str_text, int textSize) {

        SpannableStringBuilder style = new SpannableStringBuilder(
                str_text);
        // The color span starts at aStart, covers str's length, and is inclusive at its end, so
        // text inserted right after it also turns red. aStart plus str's length must stay within
        // str_text, or setSpan throws.
        style.setSpan(new ForegroundColorSpan(Color.RED), aStart,
                aStart + str.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//红色
        // 设置字体大小
        if (textSize != 0) {

            // The size span is exclusive at both ends and measured in pixels.
            style.setSpan(new AbsoluteSizeSpan(textSize), aStart,
                    aStart + str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return style;
    }

    /**
     * 返回带颜色
     *
     * @param aStart   需要高亮的字体开始位置
     * @param str      需要高亮的字体
     * @param str_text
     * @return
     */
    public static SpannableStringBuilder getStyle(int aStart, String str,
                                                  String str_text, int textSize, int color) {
        SpannableStringBuilder style = null;
        try {
            style = new SpannableStringBuilder(
                    str_text);
            // Unlike the red variant, range errors here are caught and printed. The builder is
            // returned with whatever spans were set before the failure.
            style.setSpan(new ForegroundColorSpan(color), aStart,
                    aStart + str.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // 设置字体大小
            if (textSize != 0) {

                style.setSpan(new AbsoluteSizeSpan(textSize), aStart,
                        aStart + str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return style;
    }


    /***
    * 验证当前时间是否属于一个时间段。
     * @param time_str  9:00-18:00
     * @return
     */
    public static boolean isTime(String time_str) {
        boolean isTime = false;
        // time_str must be two H:mm times joined by one dash; each is put on today's date before
        // parsing.
        if(time_str == null || "".equals(time_str)){
            isTime = false;
        } else {
            // Without a dash, time[1] throws ArrayIndexOutOfBoundsException, which this method
            // does not catch.
            String[] time = time_str.split("-");
            Date d = new Date();
            long nowTime = d.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateNowStr = sdf.format(d);
            time[0] = dateNowStr + " " + time[0];
            time[1] = dateNowStr + " " + time[1];
            try {

                long startTime = stringToLong(time[0], "yyyy-MM-dd HH:mm");
                long stopTime = stringToLong(time[1], "yyyy-MM-dd HH:mm");
                // When start is after stop, the range crosses midnight, so 22:00-06:00 matches at
                // 23:00 or 05:00. Both ends are inclusive.
                if(startTime <= stopTime ? (nowTime >= startTime && nowTime <= stopTime)
                        : (nowTime >= startTime || nowTime <= stopTime)){
                    isTime = true;
                }

            } catch (ParseException e) {
                isTime = false;
                e.printStackTrace();
            }
        }
        return isTime;
    }


    /***
     * 返回保留一位小数的double
     */

    public static double getDdouble(double result){
        // BigDecimal.valueOf goes through the double's shortest decimal text. So 1.15 rounds half
        // up to 1.2, whereas the exact binary value would give 1.1.
        BigDecimal   b   =   BigDecimal.valueOf(result);
        double   f   =   b.setScale(1,   BigDecimal.ROUND_HALF_UP).doubleValue();

        return f;
    }

    private static String getValueByName(String url, String name) {
        String result = "";
        // Without a ?, indexOf returns -1, so the whole url is scanned as the query.
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            // The first pair whose key is exactly name wins, e.g. for "x?y=ab&t=1" and name y it
            // returns "ab". A missing key gives the empty string.
            if (str.startsWith(name + "=")) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    public static JSONObject getObject(String url) {
        JSONObject htmlResponse = new JSONObject();
        try {
            String urlTemp = MyAppcation.getMyAppcation().getQrDomain();
            if (url.startsWith(urlTemp)) {
                htmlResponse.put("y", getValueByName(url, "y"));
                htmlResponse.put("t", getValueByName(url, "t"));
            }else if(url.startsWith("hlht://")){
                String temp[] = url.substring("hlht://".length()).split("\\.");
                htmlResponse.put("y", "000#"+temp[0]);
                htmlResponse.put("t", 2);
            } else {
                htmlResponse.put("t", 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return htmlResponse;
    }

}
