package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK (not served by any registry): the finish states the app compares with. */
public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }
}
