// Stand-in for Firebase Realtime Database's error (see FirebaseDatabase); the in-memory database
// never fails, so nothing creates one.
package com.google.firebase.database;

public class DatabaseError {
}
