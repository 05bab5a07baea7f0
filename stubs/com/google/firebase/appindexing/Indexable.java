package com.google.firebase.appindexing;

import android.os.Bundle;

/**
 * Part of the Firebase App Indexing stand-in (see FirebaseAppIndex): one indexed item (sticker,
 * sticker pack, ...): its type and properties, keyed by its URL.
 */
public interface Indexable {
    String getType();

    String getUrl();

    String getName();

    /** The item's properties (name, url, image, description, keywords, nested items). */
    Bundle getProperties();
}
