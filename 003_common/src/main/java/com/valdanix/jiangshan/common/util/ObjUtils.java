/*
 * Turns any object into a mutable name-to-value HashMap. A Map's entries are copied with
 * stringified keys, and other objects contribute each readable JavaBean property through Spring's
 * BeanWrapper.
 */
package com.valdanix.jiangshan.common.util;

import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

public class ObjUtils {

    /**
     * 对象的可读属性转为 属性名 -> 值
     */
    public static Map<String, Object> objToMap(Object obj) {
        Map<String, Object> map = new HashMap<>();
        // Null input gives an empty map, not null.
        if (obj == null) {
            return map;
        }
        // String.valueOf turns a null key into "null". Two keys with the same text collapse to
        // whichever is visited last.
        if (obj instanceof Map) {
            ((Map<?, ?>) obj).forEach((k, v) -> map.put(String.valueOf(k), v));
            return map;
        }
        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(obj);
        for (PropertyDescriptor pd : wrapper.getPropertyDescriptors()) {
            // Every object exposes getClass as a readable property, so the class name is excluded.
            // Write-only properties are skipped.
            if (pd.getReadMethod() != null && !"class".equals(pd.getName())) {
                map.put(pd.getName(), wrapper.getPropertyValue(pd.getName()));
            }
        }
        return map;
    }
}
