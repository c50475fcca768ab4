/*
 * Converts org.json objects and arrays into plain HashMap and ArrayList trees. toMap and toList
 * each walk their container and pass every element through toValue. toValue recurses back into
 * them for nested objects and arrays and turns JSONObject.NULL into Java null. All other values
 * are returned as the parser produced them.
 */
package cn.jalsavel.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 转 Map/List，嵌套对象和数组递归转换，数值保持 Integer/Long/Double，JSON null 转为 null
 */
public class JsonUtil {

    public static Map<String, Object> toMap(JSONObject json) throws JSONException {
        // A HashMap does not keep the JSON key order.
        Map<String, Object> map = new HashMap<String, Object>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    public static List<Object> toList(JSONArray json) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < json.length(); i++) {
            list.add(toValue(json.get(i)));
        }
        return list;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) return toList((JSONArray) value);
        // JSONObject.NULL is a sentinel object, so without this check callers would get a non-null
        // placeholder where the JSON had null.
        return value == JSONObject.NULL ? null : value;
    }
}
