/*
 * Draws a story author's round avatar and name onto a canvas. On the first draw it captures the
 * canvas size and scales the bitmap once, and later draws reuse both. The avatar is clipped to a
 * circle and the name is drawn to its right in light text.
 */
package com.pelvatec.giftcards.storyview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class Profile {
    private int render = 0;
    private Bitmap bitmap;
    private String name;
    private int width, height;

    private Profile(Bitmap bitmap, String name) {
        this.bitmap = bitmap;
        this.name = name;
    }

    public static Profile getInstance(Bitmap bitmap, String name) {
        return new Profile(bitmap, name);
    }

    public void draw(Canvas canvas, Paint paint) {

        // Size and scale the avatar only on the first draw
        if (render == 0) {
            width = canvas.getWidth();
            height = canvas.getHeight();
            // Integer division: a 1200 px tall canvas gives a 100 px square bitmap, centered under
            // a clip circle of radius 40 at (60, 80), so the bitmap's edges are cut off.
            bitmap = Bitmap.createScaledBitmap(bitmap, height / 12, height / 12, true);
        }
        // save and restore confine the translate and circular clip to the avatar, so the name text
        // is drawn in untranslated coordinates.
        canvas.save();
        canvas.translate(height / 20, height / 15);

        Path mPath = new Path();
        mPath.addCircle(0, 0, height / 30, Path.Direction.CCW);
        canvas.clipPath(mPath);
        canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2, -bitmap.getHeight() / 2, paint);

        canvas.restore();

        // This changes the color of the caller's Paint, and the change persists after the call.
        paint.setColor(Color.parseColor("#FAFAFA"));
        paint.setTextSize(width / 20);
        // For a 1200 px tall canvas, x = 50 + 60 = 110 and the baseline is 80 plus half the text
        // size, which lines the text up with the avatar's center.
        canvas.drawText(name, height / 24 + height / 20, height / 15 + (paint.getTextSize() / 2), paint);

        render++;
    }
}
