package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Stand-in for the Google Mobile Ads SDK's native ad base (AdMob, not served here): its image type. */
public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
