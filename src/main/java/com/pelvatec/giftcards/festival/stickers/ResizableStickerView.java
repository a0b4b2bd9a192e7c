package com.pelvatec.giftcards.festival.stickers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A sticker image placed on the greeting. While selected it shows a border, a delete handle at
 * the top right and a resize handle at the bottom right. Dragging moves it, dragging the resize
 * handle changes its size, and touches are reported to the TouchEventListener.
 */
public class ResizableStickerView extends RelativeLayout {

    private ImageView mainImage;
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

    public ResizableStickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int handleSize = (int) (28 * density);
        int inset = handleSize / 2;
        minSize = handleSize * 2;

        LayoutParams lp = new LayoutParams((int) (150 * density), (int) (150 * density));
        lp.addRule(CENTER_IN_PARENT);
        setLayoutParams(lp);

        mainImage = new ImageView(context);
        mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams imageLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageLp.setMargins(inset, inset, inset, inset);
        addView(mainImage, imageLp);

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
                ((ViewGroup) getParent()).removeView(ResizableStickerView.this);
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

    public void setMainImageUri(Uri uri) {
        mainImage.setImageURI(uri);
    }

    public void setColor(int color) {
        mainImage.setColorFilter(color);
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

    public boolean getBorderVisbilty() {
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
     * Reports what happens to the sticker to the screen that holds it.
     */
    public interface TouchEventListener {
        void onDelete();

        void onEdit(View view, String status);

        void onTouchDown(View view);

        void onTouchUp(View view);

        void onDoubleTap();
    }
}
