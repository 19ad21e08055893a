/*
 * Stand-in for Firebase Firestore: an in-process document store with the calls the app makes.
 * Documents live in memory under their slash-separated paths (collection/document/...), as maps
 * of field to value; objects are stored field by field as Gson sees them. Reads and writes
 * complete at once; their listeners run on the main thread, as with the real store.
 */
package com.google.firebase.firestore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore sInstance = new FirebaseFirestore();

    final Map<String, Map<String, Object>> documents = new ConcurrentHashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return sInstance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
