package com.albevel.expandsales.RetrofitClient.typeadapter;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads an integer that may arrive as a JSON number, a string ("1", "1.0") or a boolean (true is
 * 1). A decimal is truncated. Null, an empty string or text that is not a number reads as null,
 * which leaves a primitive field at its default. Writes the value back as a JSON number.
 */
public class IntegerGsonTypeAdapter extends TypeAdapter<Integer> {
    private static final String TAG = "IntegerGsonTypeAdapter";

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.BOOLEAN) {
            return in.nextBoolean() ? 1 : 0;
        }
        if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
            in.skipValue();
            return null;
        }
        String value = in.nextString().trim();
        if (value.isEmpty()) {
            return null;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }
}
