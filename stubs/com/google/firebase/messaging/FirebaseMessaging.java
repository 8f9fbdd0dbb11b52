package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

// Stand-in for Firebase Cloud Messaging, a push service that can't be had here: it only keeps the subscribed topics.
public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();
    final Set<String> topics = new HashSet<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
