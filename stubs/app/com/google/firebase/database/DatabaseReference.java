// Small working replacement for the Firebase Realtime Database client (not served here): the tree
// is a JSON file, stubs/data/database.json by default, or the file that the system property
// "firebase.database" names.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    public final String file, path;

    DatabaseReference(String file, String path) {
        this.file = file;
        this.path = path;
    }

    /** Reads the tree and hands the node at the path to the listener on the main thread. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DataSnapshot root;
                try {
                    root = new DataSnapshot(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e.toString()));
                    return;
                }
                DataSnapshot node = root;
                for (String key : path.split("/")) {
                    node = node.child(key);
                }
                listener.onDataChange(node);
            }
        });
        return listener;
    }
}
