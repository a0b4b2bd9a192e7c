package com.pelvatec.giftcards;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Initialises Fresco, which GIFActivity's SimpleDraweeView needs before it is inflated. The image
 * pipeline runs without its native code (Java buffers and the platform's decoders), so it works
 * the same wherever the app runs.
 */
public class GiftCardsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any SimpleDraweeView is inflated. Dropping setNativeCodeDisabled
        // puts Fresco's native libraries back in use.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
    }
}
