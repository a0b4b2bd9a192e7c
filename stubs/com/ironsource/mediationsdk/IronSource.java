/*
 * Nothing here ever fails or calls a failure callback. The real SDK fetches ads from its servers
 * and can report that no ad was available or that a show failed.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the IronSource mediation SDK (not served by any registry): only the members the app
 * calls. An ad unit initialised with an app key loads at once, and a shown ad completes at once,
 * calling on the main thread the callbacks a finished ad calls.
 */
public class IronSource {

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    private static final Set<AD_UNIT> initialized = EnumSet.noneOf(AD_UNIT.class);
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (appKey == null) {
            return;
        }
        for (AD_UNIT unit : adUnits) {
            initialized.add(unit);
            if (unit == AD_UNIT.REWARDED_VIDEO) {
                post(() -> {
                    if (rewardedVideoListener != null) {
                        rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
                    }
                });
            }
        }
    }

    /**
     * Empty in this stub; the real SDK expects these calls from each activity's lifecycle.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return initialized.contains(AD_UNIT.REWARDED_VIDEO);
    }

    public static void showRewardedVideo() {
        post(() -> {
            RewardedVideoListener listener = rewardedVideoListener;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(new Placement());
            listener.onRewardedVideoAdClosed();
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        if (initialized.contains(AD_UNIT.INTERSTITIAL)) {
            post(() -> {
                interstitialReady = true;
                interstitialListener.onInterstitialAdReady();
            });
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        interstitialReady = false;
        post(() -> {
            InterstitialListener listener = interstitialListener;
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /**
     * Only reveals the empty frame here; the real SDK requests a banner ad into it.
     */
    public static void loadBanner(IronSourceBannerLayout banner) {
        banner.setVisibility(IronSourceBannerLayout.VISIBLE);
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.removeAllViews();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
