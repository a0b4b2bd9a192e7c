/*
 * Walks the review step of an offer the user has kept installed. After a day's keep and two more
 * days on the server clock, the offer details open the rate screen. That screen links to the store
 * listing, picks a screenshot through a gallery chooser and uploads it. The test checks the
 * 200-coin credit and that the server got exactly the file's bytes for offer 201. It also checks
 * that the review card is hidden once the details screen resumes.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.pelvatec.giftcards.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import standin.BackendServer;

public class RatenowActivityTest extends EarningTestBase {
    static final String MOBILE = "9876500016";

    /** The gallery serves the screenshot the user picks. */
    static InputStream open(File file) {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            // registerInputStreamSupplier takes a Supplier, which cannot throw a checked
            // exception, so a failed open is rethrown as UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void aReviewScreenshotIsUploadedAndEarnsTheRatingBonus() throws Exception {
        ActivityController<CoolActivity> cool = keepAppForADay(MOBILE);
        // The server clock moves forward two days: 2 * 24 * 3600_000 is 172,800,000 ms.
        server.advanceTime(2 * 24 * 3600_000L);
        row(cool.get().findViewById(R.id.recycler_view), "Step Counter").performClick();
        ActivityController<CoolOfferDetails> details = open(cool.get(), CoolOfferDetails.class);
        // The review card is looked up now and kept, because this same details instance is resumed
        // at the end and the card's visibility is checked then.
        View review = details.get().findViewById(R.id.card_d6);
        waitFor(() -> texts(details.get().findViewById(R.id.d3_status)).contains(app.getString(R.string.inprocess)));
        details.get().findViewById(R.id.d6_layout).performClick();
        ActivityController<RatenowActivity> rate = open(details.get(), RatenowActivity.class);

        rate.get().findViewById(R.id.rate_button).performClick();
        assertEquals("market://details?id=com.example.steps", shadowOf(app).getNextStartedActivity().getDataString());
        rate.get().findViewById(R.id.browse_button).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File shot = new File(app.getCacheDir(), "review.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A real 40 by 80 PNG is written to the cache directory, so the picked content URI
            // serves bytes that can be compared with the upload.
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> open(shot));
        // The chooser's result is delivered as if the gallery had returned the picked URI.
        shadowOf(rate.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        rate.get().findViewById(R.id.upload_button).performClick();
        ok(dialog("200 coins added. Thank you for your review."));

        assertEquals(200, credited(MOBILE, 16));
        BackendServer.Upload upload = server.uploads().get(0);
        assertEquals(201, upload.offerId);
        assertArrayEquals(Files.readAllBytes(shot.toPath()), upload.data);
        rate.pause().stop().destroy();
        details.restart().start().resume();
        waitFor(() -> review.getVisibility() == View.GONE);
    }
}
