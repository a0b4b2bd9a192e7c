package com.pelvatec.giftcards;

import com.facebook.soloader.SoLoader;

/**
 * The app's Application as Robolectric runs it (it picks up Test + the manifest's class name):
 * the JVM can't load Android's native libraries, so SoLoader runs in its own test mode, which
 * Fresco's initialisation then passes through. Fresco's image pipeline itself is unchanged.
 */
public class TestGiftCardsApplication extends GiftCardsApplication {

    @Override
    public void onCreate() {
        // Must come before super.onCreate, whose Fresco initialisation loads through SoLoader.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
