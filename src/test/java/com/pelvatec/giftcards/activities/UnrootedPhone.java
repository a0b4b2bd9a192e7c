package com.pelvatec.giftcards.activities;

import com.scottyab.rootbeer.RootBeer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone the tests run on is not rooted. RootBeer looks at the host's file system and PATH under
 * Robolectric, where a Linux machine's /bin/su makes every run look rooted.
 */
@Implements(RootBeer.class)
public class UnrootedPhone {
    @Implementation
    protected boolean isRootedWithoutBusyBoxCheck() {
        return false;
    }
}
