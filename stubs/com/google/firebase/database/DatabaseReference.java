package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path in the tree. A listener is
// called when added and after each change at, above or below its path.
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = database.root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) {
                node.put(keys[i], new LinkedHashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(keys[i]);
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            // Objects other than lists and maps are stored as they are, whereas the Firebase
            // client turns a custom class into a map of its properties.
            node.put(keys[keys.length - 1], tree(value));
        }
        for (Object[] listener : database.listeners) {
            String at = listener[0] + "/";
            if (at.startsWith(path + "/") || (path + "/").startsWith(at)) {
                post((String) listener[0], (ValueEventListener) listener[1]);
            }
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.add(new Object[]{path, listener});
        post(path, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        post(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        // Removes the listener from every path at once, whereas the Firebase client removes it
        // only for the reference it is called on.
        database.listeners.removeIf(entry -> entry[1] == listener);
    }

    private void post(String at, ValueEventListener listener) {
        database.handler.post(() -> {
            Object value = database.root;
            for (String key : at.split("/")) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
            }
            listener.onDataChange(new DataSnapshot(value));
        });
    }

    private static Object tree(Object value) {
        if (value instanceof List) {
            Map<String, Object> list = new LinkedHashMap<>();
            for (Object item : (List<?>) value) {
                list.put(String.valueOf(list.size()), item);
            }
            value = list;
        }
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        ((Map<?, ?>) value).forEach((key, item) -> map.put(String.valueOf(key), tree(item)));
        return map;
    }
}
