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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {
    /** Each listener and the reference it listens at, until it is removed. */
    static final Map<ValueEventListener, DatabaseReference> listening = new LinkedHashMap<>();
    public final String file, path;

    DatabaseReference(String file, String path) {
        this.file = file;
        this.path = path;
    }

    /** Hands the node at the path to the listener now and after each setValue at, above or below it. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listening.put(listener, this);
        tell(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener);
    }

    /** Writes the value at the path into the file, then tells the listeners that the change reaches. */
    public void setValue(Object value) {
        try {
            JSONObject root = read();
            JSONObject node = root;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                if (node.optJSONObject(keys[i]) == null) {
                    node.put(keys[i], new JSONObject());
                }
                node = node.getJSONObject(keys[i]);
            }
            node.put(keys[keys.length - 1], value);
            Files.write(Paths.get(file), root.toString(2).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : new ArrayList<>(listening.entrySet())) {
            DatabaseReference at = entry.getValue();
            if (at.file.equals(file) && (at.path.equals(path) || path.startsWith(at.path + "/") || at.path.startsWith(path + "/"))) {
                at.tell(entry.getKey());
            }
        }
    }

    JSONObject read() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    /** Reads the tree and hands the node at the path to the listener on the main thread. */
    void tell(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DataSnapshot root;
                try {
                    root = new DataSnapshot(read());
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
    }
}
