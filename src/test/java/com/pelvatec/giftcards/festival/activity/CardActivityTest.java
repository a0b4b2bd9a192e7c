/*
 * Walks from the content hub through the greeting-card list to the birthday card pager, saves the
 * second card, then shares the saved file to one fixed package. Each step follows the activity
 * that the previous tap started, so the taps must run in this order.
 */
package com.pelvatec.giftcards.festival.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.FestivalTestBase;
import com.pelvatec.giftcards.festival.model.CardData;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class CardActivityTest extends FestivalTestBase {

    @Test
    public void downloadsTheShownCardAndSharesItToWhatsApp() throws Exception {
        FestivalActivity festival = festival();
        tap(festival.findViewById(R.id.cv_greetingcard));
        CardListActivity list = follow(festival, CardListActivity.class);
        tap(list.findViewById(R.id.card_view2));
        CardActivity cards = follow(list, CardActivity.class);
        // The list's second tile opens the pager titled for birthday cards, which ties the
        // download below to the Birthdayframe array.
        assertEquals("Birthday Cards", cards.getSupportActionBar().getTitle());

        ((ViewPager) cards.findViewById(R.id.viewpager)).setCurrentItem(1);
        // With page 1 shown, the download must fetch Birthdayframe[1] rather than the first card.
        // The save finishes asynchronously, so the code waits for the confirming dialog.
        cards.findViewById(R.id.btn_download).performClick();
        waitFor(() -> "File saved to 'Make Money' folder!".equals(dialogMessage()));
        assertTrue(media.requested().contains(CardData.Birthdayframe[1]));
        File saved = savedFiles()[0];
        assertTrue(saved.getName().matches("icard_\\d+\\.jpg"));
        // The first two bytes, 0xFF 0xD8, are the JPEG start-of-image marker, so the file holds an
        // encoded image.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(Files.readAllBytes(saved.toPath()), 2));

        cards.findViewById(R.id.btn_wehatsapp).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The shared stream must point at the file saved above, matched by its last path segment.
        assertEquals(saved.getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }
}
