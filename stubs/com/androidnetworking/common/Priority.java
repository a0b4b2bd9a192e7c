package com.androidnetworking.common;

/** Stand-in for Fast Android Networking's request priority (not served by any registry); it is accepted. */
public enum Priority {
    /**
     * Only HIGH exists here; the library also has LOW, MEDIUM and IMMEDIATE.
     */
    HIGH
}
