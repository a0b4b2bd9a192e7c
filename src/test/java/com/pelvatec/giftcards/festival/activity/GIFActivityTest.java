/*
 * Opens the birthday GIF pager through the festival hub and checks that sharing is refused until a
 * GIF is saved. It then saves the second GIF and shares that file to a fixed package with the GIF
 * type. The pager is put on screen so that Fresco loads its images.
 */
package com.pelvatec.giftcards.festival.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.FestivalTestBase;
import com.pelvatec.giftcards.festival.model.GIFData;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Native graphics: Fresco decodes into bitmaps it reuses, which the legacy BitmapFactory shadow
 * can't. This runs in a sandbox of its own, which can't load the app's native library once another
 * sandbox has: the launcher's earlier start is given as the ad ids it stores.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GIFActivityTest extends FestivalTestBase {

    @Override
    protected void startedBefore() {
        // Writes the two preferences the launcher would store, instead of running the launcher.
        // commit() writes synchronously, so the values exist before the hub opens.
        prefs().edit().putString("banner", "standin-ironsource").putString("key", "standin-ironsource").commit();
    }

    @Test
    public void showsTheGifsDownloadsTheShownOneAndSharesItToFacebook() throws Exception {
        FestivalActivity festival = festival();
        tap(festival.findViewById(R.id.cv_gif));
        GIFListActivity list = follow(festival, GIFListActivity.class);
        tap(list.findViewById(R.id.card_view2));
        GIFActivity gifs = onScreen(follow(list, GIFActivity.class));
        // Waiting until the first GIF is in Fresco's memory cache makes sure page 0 has loaded
        // before any button is used.
        waitFor(() -> Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(GIFData.Birthdayframe[0])));

        gifs.findViewById(R.id.btn_facebook).performClick();
        // Sharing before any download is answered with this dialog.
        assertEquals("Please Download GIF", dialogMessage());

        ((ViewPager) gifs.findViewById(R.id.viewpager)).setCurrentItem(1);
        gifs.findViewById(R.id.btn_download).performClick();
        // The file can appear before its bytes are written, so the wait also requires a non-empty
        // length.
        waitFor(() -> savedFiles().length == 1 && savedFiles()[0].length() > 0);
        File saved = savedFiles()[0];
        assertTrue(saved.getName().matches("iGIF_\\d+\\.gif"));
        assertTrue(media.requested().contains(GIFData.Birthdayframe[1]));
        // Every GIF file begins with the ASCII bytes GIF8, so the saved file holds GIF data.
        assertEquals("GIF8", new String(Files.readAllBytes(saved.toPath()), 0, 4, StandardCharsets.US_ASCII));

        gifs.findViewById(R.id.btn_facebook).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals("image/gif", share.getType());
        assertEquals(saved.getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }
}
