package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK (AdMob, not served here): initialising needs nothing. */
public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
