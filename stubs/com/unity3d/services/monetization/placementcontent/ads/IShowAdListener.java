package com.unity3d.services.monetization.placementcontent.ads;

import com.unity3d.ads.UnityAds;

/** Stand-in for the Unity Ads SDK's show callbacks (not served by any registry). */
public interface IShowAdListener {

    void onAdStarted(String placementId);

    void onAdFinished(String placementId, UnityAds.FinishState finishState);
}
