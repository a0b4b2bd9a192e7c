package com.facebook.ads;

/** Stand-in for the Facebook Audience Network error object (not served here). */
public class AdError {
}
