package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for Firebase App Indexing (com.google.firebase:firebase-appindexing, not served), which
 * hands items to Google Play services' on-device index. The index is kept here, in memory: items
 * by URL; update adds or replaces them, remove and removeAll take them out.
 */
public abstract class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex() {
    };

    private final Map<String, Indexable> index = new LinkedHashMap<>();

    public static synchronized FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            if (indexable == null || indexable.getUrl() == null) {
                return Tasks.forException(new FirebaseAppIndexingInvalidArgumentException("Indexable with no URL"));
            }
        }
        for (Indexable indexable : indexables) index.put(indexable.getUrl(), indexable);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> remove(String... urls) {
        for (String url : urls) index.remove(url);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeAll() {
        index.clear();
        return Tasks.forResult(null);
    }

    /** The indexed items, in the order they were first indexed. */
    public synchronized List<Indexable> getIndexed() {
        return new ArrayList<>(index.values());
    }
}
