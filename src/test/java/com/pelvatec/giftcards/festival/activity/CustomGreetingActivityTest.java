package com.pelvatec.giftcards.festival.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.model.StatusData;
import com.pelvatec.giftcards.festival.stickers.ResizableStickerView;
import com.pelvatec.giftcards.festival.text.AutofitTextRel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Drives the greeting maker end to end: it picks a background, adds a gallery photo and a strip
 * sticker as layers, places a wish from the wish list and styles it, then moves one sticker and
 * deletes the other. Finally it saves the canvas as a PNG and shares it. The helpers send real
 * touch events, so the views' own touch handling runs. The steps share the layer group and the
 * sticker list, so they must run in this order.
 */
public class CustomGreetingActivityTest extends GreetingMenuTestBase {

    /**
     * Follows the greeting menu's photo-share tile to the maker.
     */
    private CustomGreetingActivity openGreetingMaker() {
        CustomeCatActivity menu = greetingMenu();
        tap(menu.findViewById(R.id.cv_photoshare));
        return follow(menu, CustomGreetingActivity.class);
    }

    /**
     * A short idle that lets a strip or panel that has just been shown lay itself out before its
     * children are touched.
     */
    private static void settle() {
        settle(Duration.ofMillis(100));
    }

    /** A finger down and up, or down, moved by (dx, dy) and up, on a view. */
    private static void touch(View view, float x, float y, float dx, float dy) {
        // All events share one down time; the move comes 50 ms later and the up 100 ms later. When
        // dx and dy are both zero, no move is sent, which makes the gesture a plain tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0 || dy != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private static void tapItem(ViewGroup list, int index) {
        View item = list.getChildAt(index);
        // Taps the centre of the child at the given index, in the parent's coordinates, and sends
        // the touch to the list itself. For example, an item spanning 200 to 300 across and 0 to
        // 100 down is tapped at (250, 50).
        touch(list, (item.getLeft() + item.getRight()) / 2f, (item.getTop() + item.getBottom()) / 2f, 0, 0);
    }

    /**
     * Keeps the children of the given type in child order; later steps rely on the photo coming
     * before the strip sticker.
     */
    private static <T extends View> ArrayList<T> children(ViewGroup group, Class<T> type) {
        ArrayList<T> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                out.add(type.cast(group.getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void makesSavesAndSharesAGreetingCard() throws Exception {
        CustomGreetingActivity maker = openGreetingMaker();
        ImageView canvas = maker.findViewById(R.id.gpuImageView);
        ViewGroup layers = maker.findViewById(R.id.txt_stkr_rel);

        // A background from the strip.
        Bitmap before = ((BitmapDrawable) canvas.getDrawable()).getBitmap();
        maker.findViewById(R.id.btn_background).performClick();
        settle();
        RecyclerView backgrounds = maker.findViewById(R.id.greeting_bgview);
        tapItem(backgrounds, 2);
        // The tap replaces the canvas bitmap; the check is on identity, not pixels.
        assertNotSame(before, ((BitmapDrawable) canvas.getDrawable()).getBitmap());
        settle();
        // Once the strip has settled, the chosen item is marked with the primary colour.
        assertEquals(maker.getResources().getColor(R.color.colorPrimary),
                ((ColorDrawable) backgrounds.getChildAt(2).getBackground()).getColor());

        // A photo from the gallery, as a sticker.
        File photo = photo(40, 30);
        maker.findViewById(R.id.btn_album).performClick();
        Intent pick = shadowOf(maker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result is delivered by hand with the photo's file URI, and it becomes the first
        // sticker layer.
        shadowOf(maker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, children(layers, ResizableStickerView.class).size());

        // A sticker from the strip.
        maker.findViewById(R.id.btn_sticker).performClick();
        settle();
        tapItem(maker.findViewById(R.id.greeting_stickerview), 0);
        ArrayList<ResizableStickerView> stickers = children(layers, ResizableStickerView.class);
        // These are the photo sticker and the strip sticker, at indexes 0 and 1; both are used
        // later.
        assertEquals(2, stickers.size());

        // The text tool wants a wish first; a wish picked from the list.
        maker.findViewById(R.id.btn_text).performClick();
        // No wish exists yet, so the text tool leaves its edit panel hidden.
        assertEquals(View.GONE, maker.findViewById(R.id.lay_textEdit).getVisibility());
        maker.findViewById(R.id.btn_addshayari).performClick();
        // The intent is peeked rather than taken, so follow can still take it and the result can
        // later be sent back against it.
        Intent askWish = shadowOf(maker).peekNextStartedActivity();
        WishListActivity wishes = follow(maker, WishListActivity.class);
        wishes.findViewById(R.id.lang_birthday).performClick();
        settle();
        ListView list = wishes.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(3), 3, 3);
        wishes.findViewById(R.id.btn_settext).performClick();
        assertTrue(wishes.isFinishing());
        // The wish list's result is handed back to the maker by hand, and the maker adds the wish
        // as a text layer.
        shadowOf(maker).receiveResult(askWish, shadowOf(wishes).getResultCode(), shadowOf(wishes).getResultIntent());
        AutofitTextRel wish = children(layers, AutofitTextRel.class).get(0);
        TextView wishText = (TextView) wish.getChildAt(0);
        assertEquals(StatusData.StatusBirthday[3], wishText.getText().toString());

        // Font, colour and opacity of the wish.
        maker.findViewById(R.id.btn_text).performClick();
        settle();
        // Now that a text layer exists, the panel opens. The tap on the wish selects it for the
        // styling below.
        assertEquals(View.VISIBLE, maker.findViewById(R.id.lay_textEdit).getVisibility());
        touch(wish, 10, 10, 0, 0);
        maker.findViewById(R.id.txt3).performClick();
        assertNotEquals(Typeface.DEFAULT, wishText.getTypeface());
        View picker = maker.findViewById(R.id.picker);
        // Taps the point 15.5/30 of the way across the picker. With opacity 128 from the seek bar,
        // the text colour must be the expected one with alpha 128.
        touch(picker, picker.getWidth() * 15.5f / 30, 5, 0, 0);
        ((SeekBar) maker.findViewById(R.id.seekBar2)).setProgress(128);
        assertEquals(Color.argb(128, 0xc6, 0x28, 0x28), wishText.getCurrentTextColor());

        // The photo moved, the strip sticker deleted.
        ResizableStickerView photoSticker = stickers.get(0);
        float x = photoSticker.getX();
        // A 30 px drag to the right must move the photo sticker by 30 px, within half a pixel.
        touch(photoSticker, 20, 20, 30, 0);
        assertEquals(x + 30, photoSticker.getX(), 0.5);
        ResizableStickerView stripSticker = stickers.get(1);
        touch(stripSticker, 20, 20, 0, 0);
        ArrayList<View> delete = new ArrayList<>();
        // Touching the strip sticker selects it, so its delete control, found by content
        // description, can be clicked.
        stripSticker.findViewsWithText(delete, "Delete", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        delete.get(0).performClick();
        assertEquals(1, children(layers, ResizableStickerView.class).size());

        // Saved as a PNG, then shared.
        maker.findViewById(R.id.btn_save).performClick();
        // Each pass idles the main looper for one second, until the save has started the next
        // screen.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        File saved = new File(CustomGreetingActivity.urlForShareImage);
        // urlForShareImage holds the saved path, which must be a PNG in the Make Money folder.
        assertTrue(saved.getPath(), saved.getParent().endsWith("Make Money") && saved.getName().endsWith(".png"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(image);
        // The image width must equal the laid-out width of the save frame.
        assertEquals(maker.findViewById(R.id.frame_savelay).getWidth(), image.getWidth());
        CustomShareActivity share = follow(maker, CustomShareActivity.class);
        share.findViewById(R.id.btn_more).performClick();
        // The more button starts a chooser that wraps the send intent. Its stream is a content URI
        // from the app's provider that ends with the saved file's name.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pelvatec.giftcards.provider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith(saved.getName()));
    }
}
