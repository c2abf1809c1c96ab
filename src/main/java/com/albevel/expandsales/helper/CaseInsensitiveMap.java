package com.albevel.expandsales.helper;

import java.util.HashMap;

/**
 * Keys are lower-cased on put, get and containsKey, so lookups ignore case; a null key throws on put and get(String).
 */
public class CaseInsensitiveMap extends HashMap<String, String> {
    @Override
    public String put(String key, String value) {
        return super.put(key.toLowerCase(), value);
    }

    public String get(String key) {
        return super.get(key.toLowerCase());
    }

    @Override
    public String get(Object key) {
        return super.get(key instanceof String ? ((String) key).toLowerCase() : key);
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(key instanceof String ? ((String) key).toLowerCase() : key);
    }
}
