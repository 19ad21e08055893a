/*
 * Stand-in for a Firestore document reference: writes replace the whole document, reads give a
 * snapshot of it.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Each call reads or writes this path's entry in the store's shared map.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /**
     * A map is stored as it is; any other object as the fields Gson finds in it.
     */
    public Task<Void> set(Object data) {
        try {
            Map<String, Object> fields;
            if (data instanceof Map) {
                fields = new HashMap<>();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                    fields.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            } else {
                Gson gson = new Gson();
                // Numbers come back as Double here; Firestore keeps whole numbers as integers.
                fields = gson.fromJson(gson.toJson(data), new TypeToken<HashMap<String, Object>>() {
                }.getType());
            }
            firestore.documents.put(path, fields);
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Changes the given fields of an existing document; fails when there is none.
     */
    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> fields = firestore.documents.get(path);
        if (fields == null) {
            return Tasks.forException(new IllegalStateException("No document to update: " + path));
        }
        Map<String, Object> updated = new HashMap<>(fields);
        // A dotted key stays one top-level field here; Firestore reads it as a nested path.
        updated.putAll(data);
        firestore.documents.put(path, updated);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.documents.remove(path);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        Map<String, Object> fields = firestore.documents.get(path);
        return Tasks.forResult(new DocumentSnapshot(getId(), fields == null ? null : new HashMap<>(fields)));
    }
}
