package com.ironsource.mediationsdk.model;

/** Stand-in for the IronSource SDK's placement (not served by any registry); the app reads nothing from it. */
public class Placement {
}
