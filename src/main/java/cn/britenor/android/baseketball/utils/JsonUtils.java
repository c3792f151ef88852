/*
 * Thin wrappers over fastjson: one parses a JSON string into an instance of a given class, the
 * other serializes any object to a JSON string.
 */
package cn.britenor.android.baseketball.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtils {
    public static <T> T fromJson(String json, Class<T> tClass)
    {
        return JSON.parseObject(json,tClass);
    }

    public static String toJson(Object object)
    {
        return JSON.toJSONString(object);
    }
}
