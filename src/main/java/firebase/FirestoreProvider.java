/*
 * Gives the app one place to obtain the default FirebaseFirestore instance.
 */
package firebase;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * The app's Firestore instance.
 */
public final class FirestoreProvider {
    private FirestoreProvider() {
    }

    public static FirebaseFirestore getInstance() {
        return FirebaseFirestore.getInstance();
    }
}
