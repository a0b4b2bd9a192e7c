package com.unity3d.services.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

/**
 * Stand-in for the Unity Ads SDK's monetization entry point (not served by any registry). Once
 * initialised with a game id, every placement holds a video ad at once; the listener hears of the
 * two placements every Unity game has by default, "video" and "rewardedVideo".
 */
public class UnityMonetization {

    public enum PlacementContentState { READY, NOT_AVAILABLE }

    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, IUnityMonetizationListener listener, boolean testMode) {
        if (gameId == null) {
            return;
        }
        initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onPlacementContentReady("video", getPlacementContent("video"));
            listener.onPlacementContentReady("rewardedVideo", getPlacementContent("rewardedVideo"));
        });
    }

    /**
     * Ignores the placement; the SDK answers for each placement separately.
     */
    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return new ShowAdPlacementContent(placementId);
    }
}
