package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Part of the stand-in school server: finding records in the data file's arrays and building
 * answers. Values are compared as text (ignoring case), so "12" finds 12.
 */
public final class Records {

    private Records() {
    }

    /** The field as text, or null when the record lacks it. */
    public static String text(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static boolean matches(JsonObject record, String field, String value) {
        String text = text(record, field);
        return text != null && value != null && text.equalsIgnoreCase(value.trim());
    }

    /** Copies of the records whose field equals the value; a null value keeps every record. */
    public static JsonArray where(JsonArray table, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : table) {
            if (value == null || matches(element.getAsJsonObject(), field, value)) found.add(element.deepCopy());
        }
        return found;
    }

    /** The first record whose field equals the value, itself (not a copy), or null. */
    public static JsonObject first(JsonArray table, String field, String value) {
        for (JsonElement element : table) {
            if (matches(element.getAsJsonObject(), field, value)) return element.getAsJsonObject();
        }
        return null;
    }

    /** One past the largest numeric value of the field in the table: the id of a new record. */
    public static int nextId(JsonArray table, String field) {
        int max = 0;
        for (JsonElement element : table) {
            try {
                max = Math.max(max, Integer.parseInt(text(element.getAsJsonObject(), field)));
            } catch (NumberFormatException e) {
                // not numeric: not counted
            }
        }
        return max + 1;
    }

    /** A JSON object from name/value pairs: obj("status", "success", "count", 2). */
    public static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value == null ? null : value instanceof JsonElement ? (JsonElement) value
                    : value instanceof Number ? new JsonPrimitive((Number) value)
                    : value instanceof Boolean ? new JsonPrimitive((Boolean) value) : new JsonPrimitive(value.toString()));
        }
        return object;
    }
}
