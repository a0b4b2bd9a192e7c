package com.pelvatec.giftcards.festival.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * A SurfaceView that sizes itself to the largest rectangle with the video's aspect ratio that
 * fits in the given area.
 */
public class ResizeSurfaceView extends SurfaceView {

    public ResizeSurfaceView(Context context) {
        super(context);
    }

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void adjustSize(int surfaceWidth, int surfaceHeight, int videoWidth, int videoHeight) {
        float scale = Math.min((float) surfaceWidth / videoWidth, (float) surfaceHeight / videoHeight);
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = (int) (videoWidth * scale);
        lp.height = (int) (videoHeight * scale);
        setLayoutParams(lp);
        getHolder().setFixedSize(videoWidth, videoHeight);
    }
}
