/*
 * An ImageView that records where each press lands, in the view's own pixel coordinates, and asks
 * for a redraw; drawing is still left entirely to ImageView.
 */
package com.pelvatec.giftcards.d.finddiff;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TouchImage extends ImageView {

    /**
     * Position of the most recent touch-down; both fields stay 0 until the first press.
     */
    Point point;
    Paint paint;

    public TouchImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        point = new Point();
        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            point.posX = event.getX();
            point.posY = event.getY();
            // Schedules onDraw after each press so the view can repaint for the new point.
            invalidate();
        }
        // Returning true for every action claims the whole gesture, so MOVE and UP events also
        // reach this view, although only DOWN updates the point.
        return true;
    }

    class Point {
        float posX, posY;
    }
}
