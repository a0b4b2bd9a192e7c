package com.pelvatec.giftcards.festival.model;

/**
 * A greeting background: one drawable resource.
 */
public class Frame {

    /**
     * A drawable resource id, loaded through Picasso's load(int).
     */
    private final int image;

    public Frame(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
