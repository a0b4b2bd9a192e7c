package com.pelvatec.giftcards.festival.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView that draws its bitmap cropped to a circle; the drawing is done by the
 * hdodenhof CircleImageView it extends.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
