/*
 * The close policy's timeout is dropped too, so a tooltip here stays until a touch, whereas the
 * library hides it by itself once a positive timeout has passed.
 */
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the sephiroth Tooltip library (not served by any registry): show() pops the text up
 * below its anchor after the show delay; a touch anywhere closes it without consuming the touch.
 * The style id, arrow, overlay and floating animation are accepted.
 */
public final class Tooltip {

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    public enum Gravity { BOTTOM }

    public static final class ClosePolicy {

        public static final ClosePolicy TOUCH_ANYWHERE_NO_CONSUME = new ClosePolicy();

        private ClosePolicy() {
        }
    }

    public static final class AnimationBuilder {

        public static final AnimationBuilder DEFAULT = new AnimationBuilder();

        private AnimationBuilder() {
        }
    }

    public static final class Builder {

        private View anchor;
        private CharSequence text;
        private long showDelay;
        private int maxWidth;

        public Builder(int id) {
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long timeout) {
            return this;
        }

        /**
         * Ignored here; in the library, touches do not close the tooltip until this delay has
         * passed.
         */
        public Builder activateDelay(long delay) {
            return this;
        }

        public Builder showDelay(long delay) {
            this.showDelay = delay;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder withStyleId(int styleId) {
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static final class TooltipView {

        private final Builder builder;
        private final PopupWindow popup;

        TooltipView(Context context, Builder builder) {
            this.builder = builder;
            TextView textView = new TextView(context);
            textView.setText(builder.text);
            textView.setMaxWidth(builder.maxWidth);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(0xDD333333);
            textView.setPadding(24, 16, 24, 16);
            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
            popup.setTouchInterceptor((v, event) -> {
                popup.dismiss();
                return false;
            });
        }

        public void show() {
            builder.anchor.postDelayed(() -> {
                if (builder.anchor.getWindowToken() != null) {
                    popup.showAsDropDown(builder.anchor);
                }
            }, builder.showDelay);
        }
    }
}
