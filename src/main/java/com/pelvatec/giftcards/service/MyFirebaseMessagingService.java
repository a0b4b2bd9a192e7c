/*
 * Handles Firebase Cloud Messaging callbacks. Data payloads carrying "title", "message" and an
 * "isType" of 0, 1 or 2 become local notifications through NotificationUtils. Each new
 * registration token is saved under "fcm_token" in the app's shared preferences, and the device
 * then subscribes to the "global" topic. Any exception while handling a data message is caught, so
 * a malformed payload yields no notification.
 */
package com.pelvatec.giftcards.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.NotificationUtils;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private NotificationUtils notificationUtils;
    SharedPreferences preferences;
    String pref_name = Common.pref_name;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        preferences = getApplicationContext().getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        if (remoteMessage == null)
            return;

        // Notification payloads take no action here; only the data map is used.
        if (remoteMessage.getNotification() != null) {
        }
        if (remoteMessage.getData().size() > 0) {
            try {
                handleDataMessage(remoteMessage.getData());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        preferences = getApplicationContext().getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        storeRegIdInPref(s);
        // The subscription is repeated on every token refresh.
        FirebaseMessaging.getInstance().subscribeToTopic("global");

    }

    private void handleDataMessage(Map<String, String> data) {
        try {
            String title = data.get("title");
            String message = data.get("message");
            String type = data.get("isType");

            // A missing "isType" throws a NullPointerException, which the catch absorbs, so
            // nothing is shown. A value other than "0", "1" or "2" also shows nothing. Surrounding
            // spaces are trimmed, so " 1 " counts as 1.
            if (type.trim().equals("0")) {
                showNotificationMessage(getApplicationContext(), title, message, 0);
            } else if (type.trim().equals("1")) {
                showNotificationMessage(getApplicationContext(), title, message, 1);
            }else if (type.trim().equals("2")){
                showNotificationMessage(getApplicationContext(), title, message, 2);
            }
        } catch (Exception e) {
        }
    }

    private void showNotificationMessage(Context context, String title, String message, int type) {
        // Each message creates a fresh NotificationUtils, which is kept in the field.
        notificationUtils = new NotificationUtils(context);
        notificationUtils.showNotificationMessage(title, message,type);
    }

    private void storeRegIdInPref(String token) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("fcm_token", token);
        // commit writes synchronously, so the token is stored before the topic subscription
        // starts.
        editor.commit();
    }
}
