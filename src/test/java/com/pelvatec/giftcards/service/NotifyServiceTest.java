/*
 * Runs one start of NotifyService and checks its three effects: last_timing is stamped with the
 * time of the run, InstallService is started, and the service stops itself.
 */
package com.pelvatec.giftcards.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelvatec.giftcards.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NotifyServiceTest extends AppTestBase {
    @Test
    public void stampsItsRunStartsTheInstallWatcherAndStops() {
        long before = System.currentTimeMillis();
        NotifyService service = Robolectric.buildService(NotifyService.class).create().startCommand(0, 1).get();

        long stamp = prefs().getLong("last_timing", 0);
        // The stamp is checked to lie between clock readings taken before and after the run, so no
        // fixed time is needed.
        assertTrue(before <= stamp && stamp <= System.currentTimeMillis());
        assertEquals(InstallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
