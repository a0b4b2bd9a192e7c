/*
 * Builds and posts notifications that open an app screen when tapped. showNotificationMessage
 * picks a builder and a fixed number from an integer type. That number is both the PendingIntent
 * request code and the notification id, so a new message of a type replaces the one already shown
 * for that type. Each builder reads the channel id from resources, sets the same alert and icon
 * options, attaches a tap intent, creates the channel on Android O and later, then posts.
 */
package com.pelvatec.giftcards.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.OpenInstallActivity;
import com.pelvatec.giftcards.activities.SplashActivity;

import java.util.Random;

public class NotificationUtils {

    private static String TAG = NotificationUtils.class.getSimpleName();
    private Context mContext;
    SharedPreferences preferences;

    /**
     * The Context supplies resources, intents and the notification service, so it must stay valid
     * for as long as this object posts notifications.
     */
    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void showNotificationMessage(String title, String message, int notificationType) {

        // TextUtils.isEmpty is true for both null and "", so a missing message posts nothing.
        if (TextUtils.isEmpty(message))
            return;

        // Types 0 and 1 build the same notification but with ids 111 and 222, so one of each can
        // be shown side by side. Type 2 uses 333 and another target screen, and any other value
        // posts nothing.
        if (notificationType == 0) {
            showGeneralNotification(title, message, 111);
        } else if (notificationType == 1) {
            showGeneralNotification(title, message, 222);
        } else if (notificationType == 2) {
            showVisitNotification(title, message, 333);
        }
    }

    /**
     * pendingIntentId serves as both the PendingIntent request code and the notify id, so calling
     * again with the same value updates the existing notification instead of adding a second one.
     */
    private void showGeneralNotification(String title, String message, int pendingIntentId) {
        String channelId = mContext.getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, channelId)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSound(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI)
                .setVibrate(new long[]{1000})
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message);

        // From Lollipop the small icon is drawn as a monochrome silhouette, so a black-and-white
        // drawable is used there and the launcher icon moves to the large-icon slot.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_notification_bw);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher));
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }

        Intent openNotification = new Intent(mContext, SplashActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // drops any existing task so the splash screen becomes its root.
        openNotification.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_CANCEL_CURRENT discards an earlier PendingIntent with the same request code, so the
        // tap uses the intent built here rather than a stale one.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, pendingIntentId,
                openNotification, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pendingIntent);

        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O. Creating a channel that already exists with this id
        // keeps its user-set importance, so repeating the call on every post does not reset it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelName = mContext.getString(R.string.app_name);

            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // notificationId is a unique int for each notification that you must define
        mNotificationManager.notify(pendingIntentId, mBuilder.build());
    }

    private void showVisitNotification(String title, String message, int pendingIntentId) {
        String channelId = mContext.getString(R.string.default_notification_channel_id);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, channelId)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSound(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI)
                .setVibrate(new long[]{1000}).setStyle(new NotificationCompat.BigTextStyle().bigText(message))

                .setContentTitle(title)
                .setContentText(message);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_notification_bw);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher));
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }

        Intent openNotification = new Intent(mContext, OpenInstallActivity.class);
        // The launch intent carries the boolean extra "from_where" set to true, and the
        // cancel-current flag below ensures this fresh extra replaces any earlier one.
        openNotification.putExtra("from_where", true);
        openNotification.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, pendingIntentId,
                openNotification, PendingIntent.FLAG_CANCEL_CURRENT);


        mBuilder.setContentIntent(pendingIntent);

        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelName = mContext.getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // notificationId is a unique int for each notification that you must define
        mNotificationManager.notify(pendingIntentId, mBuilder.build());
    }

    /**
     * Posts a notification that opens SplashActivity under the fixed id 777, so it does not
     * collide with the ids 111, 222 or 333 used by the other builders.
     */
    private void showRateNotification(String title, String message) {
        String channelId = mContext.getString(R.string.default_notification_channel_id);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, channelId)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSound(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI)
                .setVibrate(new long[]{1000}).setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentTitle(title)
                .setContentText(message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_notification_bw);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher));
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }

        Intent openNotification = new Intent(mContext, SplashActivity.class);
        openNotification.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        int pendingIntentId = 777;
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, pendingIntentId,
                openNotification, PendingIntent.FLAG_CANCEL_CURRENT);

        mBuilder.setContentIntent(pendingIntent);

        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelName = mContext.getString(R.string.app_name);

            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            // Configure the notification channel.

            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // notificationId is a unique int for each notification that you must define
        mNotificationManager.notify(pendingIntentId, mBuilder.build());
    }

    /**
     * Cancels every notification this app has posted, including those shown by this class.
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Returns a random int from min to max inclusive. For example, with min 1 and max 3,
     * nextInt(3) yields 0 to 2 and adding 1 gives 1 to 3. If max is below min, the bound is zero
     * or negative and nextInt throws IllegalArgumentException.
     */
    public int num(int min, int max) {

        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }
}
