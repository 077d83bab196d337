// Stand-in for Firebase Realtime Database (not served; the database is a server): one in-memory
// database per process, holding each path's data as Gson's tree of the object stored there.
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final Map<String, JsonElement> nodes = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
