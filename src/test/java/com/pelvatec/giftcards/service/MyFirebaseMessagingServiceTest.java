/*
 * Feeds data-only pushes straight into the messaging service and inspects the notifications it
 * posts: their ids, texts and tap targets. It then checks that a new token is kept in preferences.
 */
package com.pelvatec.giftcards.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.activities.OpenInstallActivity;
import com.pelvatec.giftcards.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyFirebaseMessagingServiceTest extends AppTestBase {
    private static RemoteMessage push(String title, String message, String isType) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", message);
        // A null type leaves the key out, which covers pushes that carry no isType at all.
        if (isType != null) data.putString("isType", isType);
        return new RemoteMessage(data);
    }

    private Intent opens(Notification notification) {
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent without
        // firing it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void dataPushesPostTheNotificationOfTheirType() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        service.onMessageReceived(push("Gift Cards", "Your redeem is paid.", "0"));
        service.onMessageReceived(push("Gift Cards", "Spin the wheel today.", "1"));
        service.onMessageReceived(push("Visit", "A visit offer is open.", "2"));
        // Types 0, 1 and 2 post under ids 111, 222 and 333. Type 5 and a missing type post
        // nothing, which is why exactly 3 notifications are expected.
        service.onMessageReceived(push("Ignored", "Unknown type.", "5"));
        service.onMessageReceived(push("Ignored", "No type.", null));

        assertEquals(3, shadowOf(manager).size());
        Notification general = shadowOf(manager).getNotification(111);
        assertEquals("Your redeem is paid.", shadowOf(general).getContentText().toString());
        // Tapping the general notice opens the splash screen.
        assertEquals(SplashActivity.class.getName(), opens(general).getComponent().getClassName());
        assertEquals("Spin the wheel today.", shadowOf(shadowOf(manager).getNotification(222)).getContentText().toString());
        Notification visit = shadowOf(manager).getNotification(333);
        // The visit notice takes its title from the push's title field and opens
        // OpenInstallActivity with from_where set to true.
        assertEquals("Visit", shadowOf(visit).getContentTitle().toString());
        assertEquals(OpenInstallActivity.class.getName(), opens(visit).getComponent().getClassName());
        assertTrue(opens(visit).getBooleanExtra("from_where", false));
    }

    @Test
    public void aNewTokenIsStoredAndSubscribed() {
        // onNewToken is called directly on the created service. Only the stored fcm_token is
        // asserted.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        assertEquals("token-1", prefs().getString("fcm_token", null));
    }
}
