package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the value at a path.
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof Map) || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            // Only public fields are filled here, whereas the Firebase client also maps through
            // setters.
            for (Field field : valueType.getFields()) {
                field.set(object, ((Map<?, ?>) value).get(field.getName()));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
