/*
 * Opens the sticker pager through the festival hub, saves the sticker shown on page 3 as a PNG,
 * then shares the saved file through the system chooser.
 */
package com.pelvatec.giftcards.festival.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.FestivalTestBase;

import org.junit.Test;

import java.io.File;

public class StickerActivityTest extends FestivalTestBase {

    @Test
    public void savesTheShownStickerAndSharesItThroughTheChooser() {
        FestivalActivity festival = festival();
        tap(festival.findViewById(R.id.cv_sticker));
        StickerListActivity list = follow(festival, StickerListActivity.class);
        tap(list.findViewById(R.id.card_view2));
        StickerActivity stickers = follow(list, StickerActivity.class);

        ((ViewPager) stickers.findViewById(R.id.viewpager)).setCurrentItem(3);
        stickers.findViewById(R.id.btn_download).performClick();
        waitFor(() -> "File saved to 'Make Money' folder!".equals(dialogMessage()));
        File saved = savedFiles()[0];
        assertTrue(saved.getName().matches("isticker_\\d+\\.png"));
        // Decoding to a positive width shows that the file holds a readable image.
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).getWidth() > 0);

        stickers.findViewById(R.id.btn_more).performClick();
        // The share button starts a chooser whose EXTRA_INTENT carries the send intent with the
        // saved file.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(saved.getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }
}
