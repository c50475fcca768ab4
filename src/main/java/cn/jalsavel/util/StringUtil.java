/*
 * Lenient converters from any object to String, Long, Integer or Boolean. Numbers convert
 * directly; other values are converted through their string form, trimmed. Empty or unparsable
 * input becomes null instead of throwing.
 */
package cn.jalsavel.util;

/**
 * 取值转换工具，null 转为空串，无法转换的数值返回 null
 */
public class StringUtil {

    public static String getString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static Long getLong(Object obj) {
        // Narrows without rounding: a Double 3.9 becomes 3.
        if (obj instanceof Number) return ((Number) obj).longValue();
        try {
            // Emptiness is checked before trimming, so " " passes the check, trims to "", makes
            // valueOf throw, and returns null.
            return isEmpty(getString(obj)) ? null : Long.valueOf(getString(obj).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer getInteger(Object obj) {
        if (obj instanceof Number) return ((Number) obj).intValue();
        try {
            return isEmpty(getString(obj)) ? null : Integer.valueOf(getString(obj).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Boolean getBoolean(Object obj) {
        if (obj instanceof Boolean) return (Boolean) obj;
        // Boolean.valueOf is true only for "true" in any case; "yes" or "1" give false, not null.
        return isEmpty(getString(obj)) ? null : Boolean.valueOf(getString(obj).trim());
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
