/*
 * End-to-end test of the Instagram subscription bonus. The dashboard's instgram view and its
 * dialog lead to SubscribeActivity. Its subscribe button opens the account page, and its browse
 * button opens an image chooser. The release button appears only after a screenshot result
 * arrives, and pressing it claims 100 coins. The test checks the bonus in the server ledger and
 * expects the dashboard it returns to to hide instgram and show youtube.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.pelvatec.giftcards.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import standin.Account;

public class SubscribeActivityTest extends EarnScreensTestBase {

    @Test
    public void followsInstagramPicksTheScreenshotAndClaimsTheBonus() throws Exception {
        MainActivity main = dashboard("9876500041");
        main.findViewById(R.id.instgram).performClick();
        clickOk(ShadowDialog.getLatestDialog());
        SubscribeActivity subscribe = follow(main, SubscribeActivity.class);

        subscribe.findViewById(R.id.sub_btn).performClick();
        // next reads the intent started from the subscribe screen: first the account page as an
        // ACTION_VIEW, then the chooser.
        Intent page = next(subscribe);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://instagram.com/example_account", page.getDataString());

        subscribe.findViewById(R.id.browse_button).performClick();
        Intent picker = next(subscribe);
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // The picked URI must be readable, so a real 40×60 PNG is encoded and registered with the
        // shadow content resolver before the chooser result is delivered.
        Uri screenshot = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(screenshot, new ByteArrayInputStream(png.toByteArray()));
        // Returning RESULT_OK with the screenshot URI to the chooser request is what must make the
        // release button visible.
        shadowOf(subscribe).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(screenshot));
        assertEquals(View.VISIBLE, subscribe.findViewById(R.id.release_button).getVisibility());

        subscribe.findViewById(R.id.release_button).performClick();
        assertEquals("100 coins added. Thank you for subscribing.", dialogText());
        // Sums only entries with actionType 12, so other coins on the account do not affect the
        // expected 100.
        int bonus = 0;
        for (Account.Entry e : server.account("9876500041").ledger) if (e.actionType == 12) bonus += e.coins;
        assertEquals(100, bonus);
        clickOk(ShadowDialog.getLatestDialog());
        assertTrue(subscribe.isFinishing());
        MainActivity back = follow(subscribe, MainActivity.class);
        // Polls because the returned dashboard may update its views after it is shown.
        waitFor(() -> back.findViewById(R.id.instgram).getVisibility() == View.GONE && back.findViewById(R.id.youtube).getVisibility() == View.VISIBLE);
    }
}
