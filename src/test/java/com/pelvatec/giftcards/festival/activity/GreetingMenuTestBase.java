package com.pelvatec.giftcards.festival.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.pelvatec.giftcards.festival.FestivalTestBase;
import com.pelvatec.giftcards.R;



import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The way to the greeting makers: the app started once (the launcher stores the server's
 * settings, the ad ids among them), then the hub's festival tile and the greeting tile.
 */
public abstract class GreetingMenuTestBase extends FestivalTestBase {

    protected CustomeCatActivity greetingMenu() {
        FestivalActivity festival = festival();
        tap(festival.findViewById(R.id.cv_photoframe));
        return follow(festival, CustomeCatActivity.class);
    }

    /** Lets the screen lay itself out, or a delayed step come due. */
    protected static void settle(Duration time) {
        // Runs the main looper's due tasks while moving its clock on by the given time.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** A photo in the gallery: a PNG file of one colour. */
    protected File photo(int width, int height) throws IOException {
        // Always the same file name, so a second call overwrites the first photo.
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless and ignores the quality value, so the picked photo is exactly one
            // blue colour.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }
}
