package com.google.firebase.database;

import org.json.JSONObject;

// Stand-in for a Firebase data snapshot: a key and a value parsed with org.json.
public class DataSnapshot {

    private final String key;
    private final Object value;

    public DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object current = value;
        String last = path;
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            last = part;
            current = current instanceof JSONObject ? ((JSONObject) current).opt(part) : null;
        }
        return new DataSnapshot(last, current);
    }

    public String getKey() {
        return key;
    }

    private boolean exists() {
        return value != null && value != JSONObject.NULL;
    }

    public <T> T getValue(Class<T> valueType) {
        if (!exists()) {
            return null;
        }
        if (valueType == String.class) {
            return valueType.cast(String.valueOf(value));
        }
        if (valueType == Integer.class) {
            return valueType.cast(Integer.valueOf(number().intValue()));
        }
        if (valueType == Long.class) {
            return valueType.cast(Long.valueOf(number().longValue()));
        }
        if (valueType == Double.class) {
            return valueType.cast(Double.valueOf(number().doubleValue()));
        }
        if (valueType == Boolean.class) {
            if (value instanceof String) {
                return valueType.cast(Boolean.valueOf((String) value));
            }
            return valueType.cast(value);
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
