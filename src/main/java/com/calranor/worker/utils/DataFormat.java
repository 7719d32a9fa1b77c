/*
 * Converts loosely typed values into String, int or long, returning the caller's default when a
 * value is null, empty or cannot be parsed.
 */
package com.calranor.worker.utils;

/**
 * 数据格式转换
 */
public class DataFormat {

    /** 为null或空时返回默认值 */
    public static String convertToString(Object value, String def) {
        // Any object whose toString is empty also yields def.
        if (value == null || value.toString().length() == 0) {
            return def;
        }
        return value.toString();
    }

    /** 同convertToString，但去掉首尾空白，空白内容也返回默认值 */
    public static String convertToTrimmedString(Object value, String def) {
        if (value == null || value.toString().trim().length() == 0) {
            return def;
        }
        return value.toString().trim();
    }

    public static int convertToInt(Object value, int def) {
        if (value == null) {
            return def;
        }
        if (value instanceof Number) {
            // Numbers are truncated, not rounded: 3.9 gives 3. Values out of int range are
            // narrowed by intValue.
            return ((Number) value).intValue();
        }
        try {
            // Surrounding whitespace is trimmed, so " 42 " gives 42; "4.2" or "abc" gives def.
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long convertToLongTime(Object value, long def) {
        if (value == null) {
            return def;
        }
        if (value instanceof Number) {
            // Same rules as convertToInt, widened to long.
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
