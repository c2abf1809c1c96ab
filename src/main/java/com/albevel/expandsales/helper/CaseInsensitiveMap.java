package com.albevel.expandsales.helper;

import java.util.HashMap;

/**
 * Keys are lower-cased on put and on get(String), so lookups ignore case; a null key throws.
 */
public class CaseInsensitiveMap extends HashMap<String, String> {
    @Override
    public String put(String key, String value) {
        return super.put(key.toLowerCase(), value);
    }

    public String get(String key) {
        return super.get(key.toLowerCase());
    }
}
