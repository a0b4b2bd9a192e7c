package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

/**
 * Stand-in for the Unity Ads SDK's video ad content (not served by any registry): show() plays the
 * ad to its end at once.
 */
public class ShowAdPlacementContent extends PlacementContent {

    public ShowAdPlacementContent(String placementId) {
        super(placementId, "SHOW_AD");
    }

    /**
     * Never skipped or failed, unlike a real ad.
     */
    public void show(Activity activity, IShowAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdStarted(placementId);
            listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
        });
    }
}
