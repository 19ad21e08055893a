/*
 * Stand-in for a Firestore document snapshot: the fields a document held when it was read.
 */
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> fields;

    DocumentSnapshot(String id, Map<String, Object> fields) {
        this.id = id;
        this.fields = fields;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return fields != null;
    }

    /**
     * Null when the document or the field is missing.
     */
    public Object get(String field) {
        return fields == null ? null : fields.get(field);
    }

    /**
     * The document's fields as an object of the class, or null when it does not exist.
     */
    public <T> T toObject(Class<T> valueType) {
        if (fields == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(fields), valueType);
    }
}
