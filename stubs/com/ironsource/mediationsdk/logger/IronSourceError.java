package com.ironsource.mediationsdk.logger;

/** Stand-in for the IronSource SDK's error object (not served by any registry); the app reads nothing from it. */
public class IronSourceError {
}
