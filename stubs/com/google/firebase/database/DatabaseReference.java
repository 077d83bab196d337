// Stand-in for Firebase Realtime Database's reference to one path (see FirebaseDatabase).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Stores the object's data at this path; null clears it. */
    public void setValue(Object value) {
        database.nodes.put(path, new Gson().toJsonTree(value));
    }

    /** Delivers the value at this path once, later, on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onDataChange(new DataSnapshot(database.nodes.get(path))));
    }
}
