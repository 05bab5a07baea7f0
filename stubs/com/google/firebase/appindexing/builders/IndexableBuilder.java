package com.google.firebase.appindexing.builders;

import android.os.Bundle;
import android.os.Parcelable;
import com.google.firebase.appindexing.FirebaseAppIndexingInvalidArgumentException;
import com.google.firebase.appindexing.Indexable;

/**
 * Part of the Firebase App Indexing stand-in (see com.google.firebase.appindexing.FirebaseAppIndex):
 * builds an item of a schema.org type from its properties; name and url are required.
 */
public class IndexableBuilder<T extends IndexableBuilder<?>> {
    private final String type;
    private final Bundle properties = new Bundle();

    protected IndexableBuilder(String type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setName(String name) { return put("name", name); }
    public T setUrl(String url) { return put("url", url); }
    public T setImage(String url) { return put("image", url); }
    public T setDescription(String description) { return put("description", description); }

    /**
     * Only string and nested-builder values can be stored; Firebase's builder also has put
     * overloads for boolean and long values.
     */
    public T put(String key, String... values) {
        if (values == null || values.length == 0) throw new FirebaseAppIndexingInvalidArgumentException("No values for " + key);
        properties.putStringArray(key, values.clone());
        return self();
    }

    public T put(String key, IndexableBuilder<?>... values) {
        Parcelable[] items = new Parcelable[values.length];
        for (int i = 0; i < values.length; i++) items[i] = values[i].bundle();
        properties.putParcelableArray(key, items);
        return self();
    }

    Bundle bundle() {
        Bundle bundle = new Bundle(properties);
        bundle.putString("@type", type);
        return bundle;
    }

    public final Indexable build() {
        final String name = first("name");
        final String url = first("url");
        if (name == null) throw new FirebaseAppIndexingInvalidArgumentException("setName is required before calling build().");
        if (url == null) throw new FirebaseAppIndexingInvalidArgumentException("setUrl is required before calling build().");
        final Bundle props = bundle();
        return new Indexable() {
            @Override public String getType() { return type; }
            @Override public String getUrl() { return url; }
            @Override public String getName() { return name; }
            @Override public Bundle getProperties() { return new Bundle(props); }
        };
    }

    private String first(String key) {
        String[] values = properties.getStringArray(key);
        return values == null || values.length == 0 ? null : values[0];
    }
}
