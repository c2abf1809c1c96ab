/*
 * Part of the replacement ERP server (stubs/server), a stand-in for the real ERP web API that the
 * app's tests and its start command run against. Not the real ERP.
 *
 * The server's store: named tables of row objects, loaded from the seed JSON file and kept in
 * memory, with what the app posts added to it. Every method is synchronized, and rows handed out
 * are copies, so callers never share a row with the store.
 */
package com.albevel.expandsales.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class Store {

    private static final Type ROWS_TYPE =
            new TypeToken<List<LinkedHashMap<String, Object>>>() {}.getType();

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    /**
     * Loads the seed file, a JSON object of named tables, each an array of row objects. Members
     * that are not arrays (such as a leading "_about" note) are skipped.
     */
    public Store(Path seedFile, Gson gson) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            JsonObject seed = gson.fromJson(reader, JsonObject.class);
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<Map<String, Object>> rows = gson.fromJson(e.getValue(), ROWS_TYPE);
                    rows(e.getKey()).addAll(rows);
                }
            }
        }
    }

    /**
     * Returns a copy of every row of the table, empty if the table does not exist.
     */
    public synchronized List<Map<String, Object>> table(String name) {
        return find(name, row -> true);
    }

    /**
     * Returns copies of the rows of the table that match the filter.
     */
    public synchronized List<Map<String, Object>> find(String name, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows(name)) {
            if (filter.test(row)) {
                found.add(new LinkedHashMap<>(row));
            }
        }
        return found;
    }

    /**
     * Adds a copy of the row to the table, creating the table if needed.
     */
    public synchronized void add(String name, Map<String, Object> row) {
        rows(name).add(new LinkedHashMap<>(row));
    }

    /**
     * Replaces the row whose idKey value equals the given row's, or adds it when there is none.
     */
    public synchronized void upsert(String name, String idKey, Map<String, Object> row) {
        String id = str(row, idKey);
        remove(name, old -> !id.isEmpty() && id.equals(str(old, idKey)));
        add(name, row);
    }

    /**
     * Applies the change to each matching row in place and returns how many rows it changed.
     */
    public synchronized int update(String name, Predicate<Map<String, Object>> filter,
                                   Consumer<Map<String, Object>> change) {
        int count = 0;
        for (Map<String, Object> row : rows(name)) {
            if (filter.test(row)) {
                change.accept(row);
                count++;
            }
        }
        return count;
    }

    /**
     * Removes the matching rows and returns how many it removed.
     */
    public synchronized int remove(String name, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> rows = rows(name);
        int before = rows.size();
        rows.removeIf(filter);
        return before - rows.size();
    }

    /**
     * Returns the row's value for the key as a string, "" when it is missing or null.
     */
    public static String str(Map<String, Object> row, String key) {
        Object value = row == null ? null : row.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private List<Map<String, Object>> rows(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }
}
