package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Facebook Audience Network banner view (not served here): an empty frame. */
public class AdView extends FrameLayout {

    /**
     * Shows nothing here; the Audience Network banner loads and draws an ad.
     */
    public AdView(Context context) {
        super(context);
    }
}
