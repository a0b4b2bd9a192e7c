package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Stand-in for the Facebook Audience Network native ad template: a loaded ad renders as a small "Ad" label. */
public class NativeAdView {

    /**
     * Ignores the ad here; the SDK draws its content.
     */
    public static View render(Context context, NativeAd nativeAd) {
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setPadding(8, 8, 8, 8);
        return label;
    }
}
