package com.pelvatec.giftcards;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Initialises Fresco, which GIFActivity's SimpleDraweeView needs before it is inflated.
 */
public class GiftCardsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
