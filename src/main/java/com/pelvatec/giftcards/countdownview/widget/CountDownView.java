/*
 * Wraps an Android CountDownTimer with a one-second interval. setInitialTime stores the duration
 * and shows it, and start builds a fresh timer from that stored duration. Each tick and the finish
 * call showTime, and the finish also calls the listener if one is set.
 */
package com.pelvatec.giftcards.countdownview.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvatec.giftcards.countdownview.core.TimerListener;

import java.util.Locale;

/**
 * Shows the time left as mm:ss, counts down once a second and tells its TimerListener at zero.
 */
public class CountDownView extends AppCompatTextView {

    private long initialTime;
    private CountDownTimer timer;
    private TimerListener listener;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public void setInitialTime(long millis) {
        initialTime = millis;
        showTime(millis);
    }

    public void start() {
        // Cancels any running timer first, so repeated start calls never leave two timers writing
        // the text.
        stop();
        timer = new CountDownTimer(initialTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTime(0);
                if (listener != null) {
                    listener.timerElapsed();
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showTime(long millis) {
        // Rounds up to whole seconds, so 1500 ms shows 00:02, 1 ms shows 00:01 and only zero shows
        // 00:00; 61000 ms gives 01:01.
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
