/*
 * Robolectric tests that build SplashActivity and check which screen it starts next. Default
 * server settings are copied into preferences and lead to GmailLogin. The server's version,
 * isMaintaince and isMoved settings take precedence in that order, and the stored sign-in flags
 * then choose between the sign-up, OTP and main screens. A denied READ_PHONE_STATE permission
 * leads to Marshmallow_permission, and with no active network an error dialog is shown instead of
 * any route. Tests that call launch more than once change server settings or preferences between
 * calls, so their statements must stay in order.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.utils.Marshmallow_permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestBase {

    /**
     * Builds a fresh splash, then polls until the application shadow has queued a started
     * activity, because the route may be chosen after setup returns. getNextStartedActivity
     * consumes that intent, so the next launch in the same test reads only its own.
     */
    private Intent launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Compares class names because the started intent's component holds only the name of its
     * target class.
     */
    private void assertRoutesTo(Class<? extends Activity> expected) {
        assertEquals(expected.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void storesTheServersSettingsAndStartsSignIn() throws Exception {
        assertRoutesTo(GmailLogin.class);
        // Besides the route, the splash must store the server's "help" setting and the expected
        // banner value in preferences.
        assertEquals(server.settings().getString("help"), prefs().getString("help", null));
        assertEquals("standin-ironsource", prefs().getString("banner", null));
    }

    @Test
    public void serverGatesComeFirst() throws Exception {
        // Each later block clears the previous gate before setting the next one: version 21 gives
        // the update screen, 20 with isMaintaince gives maintenance, and isMoved with maintenance
        // off gives WeMovedActivity. This shows the order in which the gates are checked.
        server.settings().put("version", 21);
        Intent update = launch();
        assertEquals(AppUpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals(server.settings().getString("versionMessage"), update.getStringExtra("versionMessage"));

        server.settings().put("version", 20).put("isMaintaince", true);
        Intent maintenance = launch();
        assertEquals(MaintenanceActivity.class.getName(), maintenance.getComponent().getClassName());
        // Replays the maintenance intent into a real MaintenanceActivity to check that its
        // description view shows the maintenance message.
        MaintenanceActivity screen = Robolectric.buildActivity(MaintenanceActivity.class, maintenance).setup().get();
        assertTrue(texts(screen.findViewById(R.id.maintenance_description)).get(0).contains("We are under maintenance."));

        server.settings().put("isMaintaince", false).put("isMoved", true);
        Intent moved = launch();
        assertEquals(WeMovedActivity.class.getName(), moved.getComponent().getClassName());
        assertEquals(server.settings().getString("movedURL"), moved.getStringExtra("movedURL"));
    }

    @Test
    public void routesByTheStoredSignInState() throws Exception {
        server.settings().put("isEmeulator", true);
        // The flags add up across assertions: gmailDone alone gives SignUpActivity, adding Login
        // gives OTPActivity, and adding IsVerify gives MainActivity.
        prefs().edit().putBoolean("gmailDone", true).commit();
        assertRoutesTo(SignUpActivity.class);
        prefs().edit().putBoolean("Login", true).commit();
        assertRoutesTo(OTPActivity.class);
        prefs().edit().putBoolean("IsVerify", true).commit();
        assertRoutesTo(MainActivity.class);
    }

    @Test
    public void asksForPermissionsFirst() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertRoutesTo(Marshmallow_permission.class);
    }

    @Test
    public void withoutAConnectionSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes setup show the internet_error dialog; pressing
        // txt_okay must finish the splash.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.internet_error), ((TextView) dialog.findViewById(R.id.txt)).getText().toString());
        dialog.findViewById(R.id.txt_okay).performClick();
        assertTrue(splash.isFinishing());
    }
}
