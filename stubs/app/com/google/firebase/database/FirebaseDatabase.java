// Small working replacement for the Firebase Realtime Database client (not served here): the tree
// is a JSON file, stubs/data/database.json by default, or the file that the system property
// "firebase.database" names.
package com.google.firebase.database;

public class FirebaseDatabase {
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(System.getProperty("firebase.database", "stubs/data/database.json"), path);
    }
}
