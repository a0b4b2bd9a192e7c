package com.unity3d.services;

/** Stand-in for the Unity Ads SDK's services class (not served by any registry): its error kinds. */
public class UnityServices {

    public enum UnityServicesError { INVALID_ARGUMENT, INIT_SANITY_CHECK_FAIL }
}
