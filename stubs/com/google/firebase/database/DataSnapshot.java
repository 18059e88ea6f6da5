package com.google.firebase.database;

import org.json.JSONObject;

// Stand-in for a Firebase data snapshot: a value parsed with org.json.
public class DataSnapshot {

    private final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object current = value;
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            current = current instanceof JSONObject ? ((JSONObject) current).opt(part) : null;
        }
        return new DataSnapshot(current);
    }

    private boolean exists() {
        return value != null && value != JSONObject.NULL;
    }

    public <T> T getValue(Class<T> valueType) {
        if (!exists()) {
            return null;
        }
        if (valueType == String.class) {
            // Any value, such as a number, becomes its text here, and a numeric string is parsed
            // when Integer is asked for; Firebase's getValue throws a DatabaseException on such
            // type mismatches instead.
            return valueType.cast(String.valueOf(value));
        }
        if (valueType == Integer.class) {
            return valueType.cast(Integer.valueOf(number().intValue()));
        }
        return valueType.cast(value);
    }

    private Number number() {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            try {
                return Long.valueOf(s);
            } catch (NumberFormatException e) {
                return Double.valueOf(s);
            }
        }
        throw new ClassCastException("Cannot convert " + value.getClass().getName() + " to a number");
    }
}
