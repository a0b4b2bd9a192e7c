package com.google.android.gms.ads.reward;

/** Stand-in for the Google Mobile Ads SDK's reward (AdMob, not served here); the app reads nothing from it. */
public interface RewardItem {
}
