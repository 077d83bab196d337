// Stand-in for Firebase Realtime Database's snapshot of one path (see FirebaseDatabase).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement data;

    DataSnapshot(JsonElement data) {
        this.data = data;
    }

    /** Maps the stored data onto the class, or gives null when the path holds nothing. */
    public <T> T getValue(Class<T> valueType) {
        return new Gson().fromJson(data, valueType);
    }
}
