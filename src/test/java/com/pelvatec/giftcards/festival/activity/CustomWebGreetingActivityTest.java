package com.pelvatec.giftcards.festival.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvatec.giftcards.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class CustomWebGreetingActivityTest extends GreetingMenuTestBase {

    private CustomWebGreetingActivity openLinkMaker() {
        CustomeCatActivity menu = greetingMenu();
        tap(menu.findViewById(R.id.cv_linkshare));
        return follow(menu, CustomWebGreetingActivity.class);
    }

    /** Picks a 60x40 photo from the gallery and crops it. */
    private void pickAndCrop(CustomWebGreetingActivity maker) throws Exception {
        tap(maker.findViewById(R.id.select_image));
        Intent pick = shadowOf(maker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(maker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(60, 40))));
        // Peeked, not taken, so follow below can still consume it while this intent stays at hand
        // for returning the crop result to the maker.
        Intent askCrop = shadowOf(maker).peekNextStartedActivity();
        CropActivity crop = follow(maker, CropActivity.class);
        // The gallery photo is 60x40; the crop screen shows a bitmap 40 pixels wide.
        assertEquals(40, ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.crop_image)).getDrawable()).getBitmap().getWidth());
        tap(crop.findViewById(R.id.btn_crop));
        assertTrue(crop.isFinishing());
        // The crop screen is built separately, so its result is handed back by hand, as the system
        // would on finish.
        shadowOf(maker).receiveResult(askCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(View.VISIBLE, maker.findViewById(R.id.set_image).getVisibility());
    }

    @Test
    public void makesAndSharesAGreetingLink() throws Exception {
        CustomWebGreetingActivity maker = openLinkMaker();
        pickAndCrop(maker);
        ((EditText) maker.findViewById(R.id.inputtext)).setText("Asha Rao");
        tap(maker.findViewById(R.id.btn_createlink));
        // FinalURL is set only once the upload reply arrives, so waiting on it keeps the asserts
        // below from running before the upload.
        waitFor(() -> maker.FinalURL != null); // the reply, which moves the screen on
        settle(Duration.ofSeconds(3));
        assertEquals("https://upload.example/api/v1/upload/image", media.requested().get(media.requested().size() - 1));
        // ISO-8859-1 maps each byte to one char, so the binary multipart body can be searched for
        // its header and the JPEG's JFIF marker.
        String upload = new String(media.uploads().get(0), StandardCharsets.ISO_8859_1);
        assertTrue(upload.contains("name=\"image\"; filename=\"ssCUSTOM.jpg\"") && upload.contains("JFIF"));

        CustomShareLinkActivity link = follow(maker, CustomShareLinkActivity.class);
        String url = "http://greeting.example/?u=Asha_Rao&p=0";
        assertEquals(url, ((TextView) link.findViewById(R.id.text_link)).getText().toString());
        assertEquals("Hi Asha Rao, your greeting link is ready", ((TextView) link.findViewById(R.id.text_username)).getText().toString());
        tap(link.findViewById(R.id.btn_share));
        Intent chooser = shadowOf(link).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void wantsAPhotoAndAName() throws Exception {
        CustomWebGreetingActivity maker = openLinkMaker();
        ((EditText) maker.findViewById(R.id.inputtext)).setText("Asha");
        tap(maker.findViewById(R.id.btn_createlink));
        assertEquals("Please select Image", ShadowToast.getTextOfLatestToast());

        tap(maker.findViewById(R.id.select_image)); // a photo picked, its crop cancelled
        shadowOf(maker).receiveResult(shadowOf(maker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo(60, 40))));
        // The next started activity after the pick is the crop request; cancelling it leaves no
        // image set.
        shadowOf(maker).receiveResult(shadowOf(maker).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        tap(maker.findViewById(R.id.btn_createlink));
        // The count proves a second toast was shown, not that the first is still the latest.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please select Image", ShadowToast.getTextOfLatestToast());

        pickAndCrop(maker);
        ((EditText) maker.findViewById(R.id.inputtext)).setText("");
        tap(maker.findViewById(R.id.btn_createlink));
        assertEquals("Please Enter Your Name", ShadowToast.getTextOfLatestToast());
        // Gives any stray upload or navigation time to happen before asserting that neither did.
        settle(Duration.ofSeconds(5));
        assertTrue(media.uploads().isEmpty());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
