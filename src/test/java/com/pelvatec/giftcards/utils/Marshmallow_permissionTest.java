/*
 * Starts SplashActivity with the phone and storage permissions denied, then answers the requests
 * of the permission screen it opens. A denial must keep that screen open and show the reason. A
 * grant after Allow must move on to GmailLogin.
 */
package com.pelvatec.giftcards.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.GmailLogin;
import com.pelvatec.giftcards.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class Marshmallow_permissionTest extends AppTestBase {
    private static final String[] NEEDED = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The system's permission dialog answers the screen's request. */
    private void answer(Marshmallow_permission screen, int result) {
        // The next started activity must be the permission request. If nothing was started,
        // request is null and getAction throws.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Every requested name gets the same result. For example, three names with
        // PERMISSION_DENIED give {-1, -1, -1}.
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void deniedPermissionsKeepTheUserHereUntilGrantedThenSignInOpens() {
        // Denying before the splash starts makes the app find all three permissions missing.
        shadowOf(app).denyPermissions(NEEDED);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity does not consume the intent, so follow can still take it on the
        // next line.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Marshmallow_permission screen = follow(splash, Marshmallow_permission.class);

        answer(screen, PackageManager.PERMISSION_DENIED);
        assertEquals(screen.getString(R.string.permission_reason),
                ((TextView) screen.findViewById(R.id.permission_text)).getText().toString());
        // After a denial, nothing new is started and the screen stays open.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.allow_button).performClick();
        // The grant is made on the shadow before the answer arrives, so any recheck of the
        // permissions also passes.
        shadowOf(app).grantPermissions(NEEDED);
        answer(screen, PackageManager.PERMISSION_GRANTED);
        follow(screen, GmailLogin.class);
    }
}
