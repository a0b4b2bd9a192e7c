package com.pelvatec.giftcards.festival.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * A text placed on the greeting, its size fitted to its box. While selected it shows a border, a
 * delete handle at the top right and a resize handle at the bottom right. Dragging moves it,
 * dragging the resize handle changes the box, and touches are reported to the TouchEventListener.
 */
public class AutofitTextRel extends RelativeLayout {

    private AppCompatTextView textView;
    private int textColor = Color.WHITE;
    private int textAlpha = 255;
    private View border;
    private ImageView deleteHandle;
    private ImageView resizeHandle;
    private boolean borderVisible;
    private TouchEventListener listener;
    private GestureDetector gestureDetector;
    private int minSize;

    private float downRawX, downRawY, startX, startY;
    private int startWidth, startHeight;
    private boolean moved;

    public AutofitTextRel(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int handleSize = (int) (28 * density);
        int inset = handleSize / 2;
        minSize = handleSize * 2;

        LayoutParams lp = new LayoutParams((int) (260 * density), (int) (160 * density));
        lp.addRule(CENTER_IN_PARENT);
        setLayoutParams(lp);

        textView = new AppCompatTextView(context);
        textView.setGravity(Gravity.CENTER);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, 200, 1, TypedValue.COMPLEX_UNIT_SP);
        LayoutParams textLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textLp.setMargins(inset, inset, inset, inset);
        addView(textView, textLp);

        border = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke((int) (2 * density), Color.WHITE, 6 * density, 4 * density);
        border.setBackground(frame);
        LayoutParams borderLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderLp.setMargins(inset, inset, inset, inset);
        addView(border, borderLp);

        deleteHandle = new ImageView(context);
        deleteHandle.setImageResource(android.R.drawable.ic_delete);
        deleteHandle.setContentDescription("Delete");
        LayoutParams deleteLp = new LayoutParams(handleSize, handleSize);
        deleteLp.addRule(ALIGN_PARENT_TOP);
        deleteLp.addRule(ALIGN_PARENT_RIGHT);
        addView(deleteHandle, deleteLp);
        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(AutofitTextRel.this);
                listener.onDelete();
            }
        });

        resizeHandle = new ImageView(context);
        resizeHandle.setImageResource(android.R.drawable.ic_menu_crop);
        resizeHandle.setContentDescription("Resize");
        LayoutParams resizeLp = new LayoutParams(handleSize, handleSize);
        resizeLp.addRule(ALIGN_PARENT_BOTTOM);
        resizeLp.addRule(ALIGN_PARENT_RIGHT);
        addView(resizeHandle, resizeLp);
        resizeHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(event, true);
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleTap();
                return true;
            }
        });

        setBorderVisibility(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textColor = color;
        applyColor();
    }

    public void setTextAlpha(int alpha) {
        textAlpha = alpha;
        applyColor();
    }

    private void applyColor() {
        textView.setTextColor(Color.argb(textAlpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
    }

    public void setTextFont(String fontName) {
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontName));
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        int visibility = visible ? VISIBLE : GONE;
        border.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        resizeHandle.setVisibility(visibility);
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return handleTouch(event, false);
    }

    private boolean handleTouch(MotionEvent event, boolean resize) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                startWidth = getWidth();
                startHeight = getHeight();
                moved = false;
                listener.onTouchDown(this);
                setBorderVisibility(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!moved) {
                    listener.onEdit(this, "gone");
                }
                moved = true;
                if (resize) {
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    lp.width = Math.max(minSize, (int) (startWidth + 2 * dx));
                    lp.height = Math.max(minSize, (int) (startHeight + 2 * dy));
                    setLayoutParams(lp);
                } else {
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onTouchUp(this);
                return true;
        }
        return true;
    }

    /**
     * Reports what happens to the text to the screen that holds it.
     */
    public interface TouchEventListener {
        void onDelete();

        void onEdit(View view, String status);

        void onTouchDown(View view);

        void onTouchUp(View view);

        void onDoubleTap();
    }
}
