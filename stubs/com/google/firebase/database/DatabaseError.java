package com.google.firebase.database;

// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase).
public class DatabaseError {
}
