/*
 * Checks that package add and remove broadcasts reach the offers table once MainActivity has
 * started InstallService. Known offer rows are updated and unknown packages are added. A dashboard
 * refresh then reports every change to the test server and clears the rows marked for sending.
 */
package com.pelvatec.giftcards.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.MainActivity;
import com.pelvatec.giftcards.database.Databasehelp;
import com.pelvatec.giftcards.database.SQLitehalper;
import com.pelvatec.giftcards.utils.Common;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InstallServiceTest extends AppTestBase {
    private static final String NUMBER = "9876543210";

    private void packageEvent(String action, String packageName) {
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
    }

    @Test
    public void installsAndRemovalsGoToTheOffersDatabaseAndTheDashboardReportsThem() throws Exception {
        signedIn(NUMBER);
        // App tracing is switched on before MainActivity starts, and the test then expects that
        // activity to have requested InstallService.
        prefs().edit().putBoolean("isAppTrace", true).commit();
        SQLitehalper db = new SQLitehalper(app);
        // the rows the offers list stores for offers not yet installed / already installed
        db.addData(101, 0, "com.example.quicknotes", 1, 0, 1);
        // Offer 103 starts as installed (status 1), so its removal can be seen as a drop to 0.
        db.addData(103, 1, "com.example.recipes", 1, 0, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((TextView) main.findViewById(R.id.coinsTextview)).getText().toString().contains(" "));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(InstallService.class.getName(), service.getComponent().getClassName());
        // Only the intent is taken from MainActivity. create and startCommand run the service's
        // lifecycle here, so its receiver is live for the broadcasts below.
        Robolectric.buildService(InstallService.class, service).create().startCommand(0, 1);

        packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.example.quicknotes");
        packageEvent(Intent.ACTION_PACKAGE_REMOVED, "com.example.recipes");
        // com.other.game matches no offer row, so it must be inserted as a new row and not
        // ignored.
        packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.other.game");
        waitFor(() -> db.getDataFromDB(Common.table_name).size() == 3);
        StringBuilder rows = new StringBuilder();
        for (Databasehelp row : db.getDataFromDB(Common.table_name))
            rows.append(row.getPackageName()).append(' ').append(row.getInstallstatus()).append(row.getIsapi()).append(row.getType()).append(';');
        assertEquals("com.example.quicknotes 111;com.example.recipes 011;com.other.game 113;", rows.toString());

        main.onRefresh();
        // Refresh sends the offers by id, with 101 marked installed (1) and 103 removed (0), and
        // the unknown package by name.
        waitFor(() -> server.account(NUMBER).otherInstalls.size() == 1);
        assertEquals(Integer.valueOf(1), server.account(NUMBER).installs.get(101));
        assertEquals(Integer.valueOf(0), server.account(NUMBER).installs.get(103));
        assertEquals(Integer.valueOf(1), server.account(NUMBER).otherInstalls.get("com.other.game"));
        // Every row the events set to isapi 1 must have that flag cleared once it has been
        // reported.
        waitFor(() -> db.getDataFromDB(Common.table_name + " where isapi = 1").isEmpty());
    }
}
