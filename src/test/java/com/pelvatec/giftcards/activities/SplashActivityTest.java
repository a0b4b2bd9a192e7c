package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.utils.Marshmallow_permission;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppTestBase {

    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || splash.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void storesTheServersSettingsAndStartsSignIn() throws Exception {
        Intent next = launch();
        assertEquals(GmailLogin.class.getName(), next.getComponent().getClassName());
        assertEquals(server.settings().getString("help"), prefs().getString("help", null));
        assertEquals("standin-ironsource", prefs().getString("banner", null));
    }
}
