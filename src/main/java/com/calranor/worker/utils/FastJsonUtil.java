/*
 * Parses JSON text with fastjson into one object of a given class, or into a list of them.
 */
package com.calranor.worker.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson解析
 */
public class FastJsonUtil {

    /** 空字符串返回null，格式错误时抛出异常 */
    public static <T> T getObject(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> getObjects(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            // As in getObject, null or empty input returns null rather than an empty list.
            return null;
        }
        return JSON.parseArray(json, clazz);
    }
}
