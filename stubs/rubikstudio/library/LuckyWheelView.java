/*
 * Slices here carry only a colour and an icon and no text is drawn, whereas the library's wheel
 * also prints each item's text on its slice.
 */
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

/**
 * Stand-in for the LuckyWheel library's wheel (rubikstudio, not served by any registry): draws one
 * slice per LuckyItem with its colour and icon and a pointer at the top. A tap is reported to the
 * spin click listener; startLuckyWheelWithTargetIndex turns the wheel the set number of rounds
 * until the slice with that index (counted from 1) is under the pointer, then reports the index.
 */
public class LuckyWheelView extends View {

    private static final long ROUND_DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private List<LuckyItem> items = new ArrayList<>();
    private final List<Drawable> icons = new ArrayList<>();
    private int round = 5;
    private float angle;
    private ValueAnimator animator;
    private LuckyRoundItemSelectedListener itemSelectedListener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        icons.clear();
        for (LuckyItem item : items) {
            icons.add(getResources().getDrawable(item.icon, null));
        }
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setLuckySpinClickListener(OnClickListener listener) {
        setOnClickListener(v -> {
            if (animator == null) {
                listener.onClick(v);
            }
        });
    }

    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / items.size();
        float target = (360f - (index - 1) * sweep) % 360f;
        float start = angle % 360f;
        float end = start + round * 360f + ((target - start) % 360f + 360f) % 360f;
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(round * ROUND_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                animator = null;
                angle = angle % 360f;
                if (!cancelled && itemSelectedListener != null) {
                    itemSelectedListener.LuckyRoundItemSelected(index);
                }
            }
        });
        animator.start();
    }

    public void stopWheel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - getPaddingTop() - 12;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        int iconSize = (int) (radius / 4);
        for (int i = 0; i < items.size(); i++) {
            float middle = -90f + angle + i * sweep;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(items.get(i).color);
            canvas.drawArc(oval, middle - sweep / 2, sweep, true, paint);
            double rad = Math.toRadians(middle);
            int ix = (int) (cx + radius * 0.65f * Math.cos(rad));
            int iy = (int) (cy + radius * 0.65f * Math.sin(rad));
            Drawable icon = icons.get(i);
            icon.setBounds(ix - iconSize / 2, iy - iconSize / 2, ix + iconSize / 2, iy + iconSize / 2);
            icon.draw(canvas);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius / 6, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        pointer.reset();
        pointer.moveTo(cx - 18, cy - radius - 12);
        pointer.lineTo(cx + 18, cy - radius - 12);
        pointer.lineTo(cx, cy - radius + 24);
        pointer.close();
        canvas.drawPath(pointer, paint);
    }

    public interface LuckyRoundItemSelectedListener {

        void LuckyRoundItemSelected(int index);
    }
}
