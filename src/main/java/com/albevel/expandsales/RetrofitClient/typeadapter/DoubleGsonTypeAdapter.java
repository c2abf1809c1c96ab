package com.albevel.expandsales.RetrofitClient.typeadapter;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a number that may arrive as a JSON number or as a string ("12.5"). Null, an empty string
 * or text that is not a number reads as null, which leaves a primitive field at its default.
 * Writes the value back as a JSON number.
 */
public class DoubleGsonTypeAdapter extends TypeAdapter<Double> {
    private static final String TAG = "DoubleGsonTypeAdapter";

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value);
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
            in.skipValue();
            return null;
        }
        String value = in.nextString().trim();
        if (value.isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }
}
