/*
 * A one-shot started service. On Android 8.0 (API 26) and above it starts InstallService if no
 * running instance is found, records the current time under "last_timing", and then stops itself.
 * START_NOT_STICKY keeps the system from recreating it after it is killed, and binding is
 * rejected.
 */
package com.pelvatec.giftcards.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import com.pelvatec.giftcards.utils.Common;

public class NotifyService extends Service {
    SharedPreferences preferences;

    public NotifyService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        preferences = getSharedPreferences(Common.pref_name, Context.MODE_PRIVATE);

        // Below API 26 no InstallService start is attempted; only the timestamp is written.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (!isMyServiceRunning(InstallService.class)) {
                Intent service_new = new Intent(this, InstallService.class);
                try {
                    startService(service_new);
                } catch (IllegalStateException e) {
                    // Background start is not allowed while the app is in the background.
                }
            }
        }

        long an_time = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("last_timing", an_time);
        editor.commit();


        // Runs after commit has stored the timestamp.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // From API 26 this list covers only the app's own services, which is enough because
        // InstallService belongs to this app.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
