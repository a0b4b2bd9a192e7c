package com.facebook.ads;

/** Stand-in for the Facebook Audience Network ad type (not served here). */
public interface Ad {
}
