// Small working replacement for the Firebase Realtime Database client (not served here): the tree
// is a JSON file, stubs/data/database.json by default, or the file that the system property
// "firebase.database" names.
package com.google.firebase.database;

public class DatabaseError {
    public final String message;

    DatabaseError(String message) {
        this.message = message;
    }
}
