package com.pelvatec.giftcards.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.pelvatec.giftcards.database.SQLitehalper;
import com.pelvatec.giftcards.utils.Common;

import java.util.HashMap;

/**
 * Watches app installs and removals (a receiver registered at run time, as manifest receivers
 * no longer get these broadcasts from Android O) and keeps the offers table in sync: a known
 * package gets its install state and the "report to server" flag, an unknown installed package is
 * queued as an "open other app" row while app tracing is on.
 */
public class InstallService extends Service {
    SharedPreferences preferences;
    SQLitehalper sqlitehelper;

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getData() holds a package: URI, so its scheme-specific part is the bare package
            // name.
            String packagename = intent.getData().getSchemeSpecificPart();
            // An app update sends a removal and an add marked as replacing. An update must neither
            // mark the offer removed nor queue an other-app row.
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            // One lookup serves both actions, and the code expects an "ispackage" entry for every
            // package, known or not.
            HashMap<String, String> record = sqlitehelper.getAppRecordbypackagename(Common.table_name, packagename);
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                if (record.get("ispackage").equals("yes")) {
                    sqlitehelper.updateAppRc(Common.table_name, 1, 1, packagename, 0);
                } else if (!replacing && preferences.getBoolean("isAppTrace", false)) {
                    sqlitehelper.addOtherData(context, 1, packagename, 1, 1, 3);
                }
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                if (!replacing && record.get("ispackage").equals("yes")) {
                    sqlitehelper.updateAppRc(Common.table_name, 0, 1, packagename, 1);
                }
            }
        }
    };

    public InstallService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences(Common.pref_name, Context.MODE_PRIVATE);
        sqlitehelper = new SQLitehalper(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        // The receiver lives only as long as this service, because it is registered here and
        // unregistered in onDestroy.
        registerReceiver(packageReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service after it is killed, and that
        // re-registers the receiver in onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
