package com.pelvatec.giftcards.countdownview.core;

/**
 * Told by a CountDownView when its countdown reaches zero.
 */
public interface TimerListener {
    /**
     * Not called when the countdown is stopped before zero.
     */
    void timerElapsed();
}
