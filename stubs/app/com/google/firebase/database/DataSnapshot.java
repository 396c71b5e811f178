// Small working replacement for the Firebase Realtime Database client (not served here): the tree
// is a JSON file, stubs/data/database.json by default, or the file that the system property
// "firebase.database" names.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    /** A JSON value, or null where the tree has no node. */
    public final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    public Object getValue() {
        return value == JSONObject.NULL ? null : value;
    }
}
