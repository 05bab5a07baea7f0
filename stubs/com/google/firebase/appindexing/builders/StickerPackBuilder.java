package com.google.firebase.appindexing.builders;

/** Part of the Firebase App Indexing stand-in: a sticker pack holding stickers. */
public final class StickerPackBuilder extends IndexableBuilder<StickerPackBuilder> {
    StickerPackBuilder() {
        super("StickerPack");
    }

    public StickerPackBuilder setHasSticker(StickerBuilder... stickers) {
        return put("hasSticker", stickers);
    }
}
