package com.google.firebase.appindexing.builders;

/** Part of the Firebase App Indexing stand-in: builders of the item types the app indexes. */
public final class Indexables {
    private Indexables() {
    }

    public static StickerBuilder stickerBuilder() {
        return new StickerBuilder();
    }

    public static StickerPackBuilder stickerPackBuilder() {
        return new StickerPackBuilder();
    }
}
