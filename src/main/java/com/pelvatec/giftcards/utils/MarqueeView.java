/*
 * startWithList shows the first text at once and, when there are two or more, posts showNext on
 * the main looper. Each run shows the next text and posts itself again, so the texts cycle every
 * 4000 ms. Detaching the view cancels the pending post, and only a new startWithList call starts
 * the cycle again.
 */
package com.pelvatec.giftcards.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line announcement ticker: scrolls the current text and moves on to the next text of its
 * list every few seconds.
 */
public class MarqueeView extends AppCompatTextView {

    private static final int INTERVAL = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> notices = new ArrayList<>();
    private int position;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps position around the list: with three notices it goes 1, 2, 0, 1 and
            // so on.
            position = (position + 1) % notices.size();
            setText(notices.get(position));
            handler.postDelayed(this, INTERVAL);
        }
    };

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee scroll without limit.
        setMarqueeRepeatLimit(-1);
        // A TextView marquee scrolls only while the view is selected, so this is needed even
        // without focus.
        setSelected(true);
    }

    public void startWithList(List<String> list) {
        // Cancels any pending cycle first, so a second call never runs two loops at once.
        handler.removeCallbacks(showNext);
        notices.clear();
        notices.addAll(list);
        position = 0;
        // An empty list throws here, because get(0) has no element to return.
        setText(notices.get(0));
        if (notices.size() > 1) {
            handler.postDelayed(showNext, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle so the handler no longer posts work to a detached view.
        handler.removeCallbacks(showNext);
        super.onDetachedFromWindow();
    }
}
