package com.google.firebase.appindexing.builders;

/** Part of the Firebase App Indexing stand-in: a sticker, part of a sticker pack. */
public final class StickerBuilder extends IndexableBuilder<StickerBuilder> {
    StickerBuilder() {
        super("Sticker");
    }

    public StickerBuilder setIsPartOf(StickerPackBuilder stickerPack) {
        return put("isPartOf", stickerPack);
    }
}
