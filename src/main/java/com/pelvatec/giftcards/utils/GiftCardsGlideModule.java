package com.pelvatec.giftcards.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Makes Glide generate GlideApp in this package.
 */
@GlideModule
public final class GiftCardsGlideModule extends AppGlideModule {
}
