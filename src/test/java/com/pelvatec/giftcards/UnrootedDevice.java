package com.pelvatec.giftcards;

import com.scottyab.rootbeer.RootBeer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for RootBeer: the phone has no su binary. RootBeer looks for su in the file
 * system and with `which su`, which under Robolectric find the host's own su. Applied to every
 * test in robolectric.properties (one sandbox for all tests: the native library loads once per JVM).
 */
@Implements(RootBeer.class)
public class UnrootedDevice {
    @Implementation
    public boolean checkForBinary(String filename) {
        return false;
    }

    @Implementation
    public boolean checkSuExists() {
        return false;
    }
}
