package com.pelvatec.giftcards.festival.model;

/**
 * A greeting sticker: one drawable resource.
 */
public class Sticker {

    /**
     * A drawable resource id, loaded through Picasso's load(int).
     */
    private final int image;

    public Sticker(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
