/*
 * Joins strings with a separator between neighbouring items, for arrays and lists alike, and
 * rejects null or empty input by throwing a checked Exception.
 */
package com.albevel.expandsales.helper;

import java.util.List;

public class StringHelper {
    public static String join(String separator, String[] list) throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        if (list != null && list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                // The separator goes before every element except the first, so join(", ",
                // {"a","b","c"}) gives "a, b, c"; a single element comes back unchanged, and a
                // null element appends the text null.
                if (i != 0) {
                    stringBuilder.append(separator);
                }
                stringBuilder.append(list[i]);
            }
        } else {
            throw new Exception("String list is empty");
        }
        return stringBuilder.toString();
    }

    public static String join(String separator, List<String> list) throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i != 0) {
                    stringBuilder.append(separator);
                }
                stringBuilder.append(list.get(i));
            }
        } else {
            throw new Exception("String list is empty");
        }
        return stringBuilder.toString();
    }
}
