package com.google.firebase.messaging;

// Stand-in for Firebase Cloud Messaging, a push service that can't be had here: subscribing does nothing.
public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
    }
}
