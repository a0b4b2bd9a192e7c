/*
 * Keeps the drawable resource ids of the sticker images: sixteen arrays of six to ten ids each,
 * 140 in all, and nothing else. Each array follows the numbering in its drawable names, with index
 * 0 holding image 1. The lengths differ between themes, so an index valid for one array may
 * overrun another. The fields are public, static and not final, so an entry changed anywhere is
 * seen by every reader. The ints are the kind of value Sticker's constructor takes.
 */
package com.pelvatec.giftcards.festival.model;

import com.pelvatec.giftcards.R;

/**
 * Sticker drawables, one array per sticker category, in the same order as
 * FrameData.fetchgreetingsticker().
 */
public class StickerData {

    /**
     * Cat theme, nine ids: indices 0 to 8 hold catstick1 to catstick9.
     */
    public static int[] Catframe = {
            R.drawable.catstick1,
            R.drawable.catstick2,
            R.drawable.catstick3,
            R.drawable.catstick4,
            R.drawable.catstick5,
            R.drawable.catstick6,
            R.drawable.catstick7,
            R.drawable.catstick8,
            R.drawable.catstick9
    };

    /**
     * Panda theme, ten ids; pandastick10 sits at index 9, the last.
     */
    public static int[] Pandaframe = {
            R.drawable.pandastick1,
            R.drawable.pandastick2,
            R.drawable.pandastick3,
            R.drawable.pandastick4,
            R.drawable.pandastick5,
            R.drawable.pandastick6,
            R.drawable.pandastick7,
            R.drawable.pandastick8,
            R.drawable.pandastick9,
            R.drawable.pandastick10
    };

    /**
     * Owl theme, eight ids at indices 0 to 7.
     */
    public static int[] Owlframe = {
            R.drawable.owlstick1,
            R.drawable.owlstick2,
            R.drawable.owlstick3,
            R.drawable.owlstick4,
            R.drawable.owlstick5,
            R.drawable.owlstick6,
            R.drawable.owlstick7,
            R.drawable.owlstick8
    };

    /**
     * Good-morning theme, seven ids. Only GoodNightframe has the same length.
     */
    public static int[] GoodMorningframe = {
            R.drawable.goodmorningstick1,
            R.drawable.goodmorningstick2,
            R.drawable.goodmorningstick3,
            R.drawable.goodmorningstick4,
            R.drawable.goodmorningstick5,
            R.drawable.goodmorningstick6,
            R.drawable.goodmorningstick7
    };

    /**
     * Good-night theme, seven ids, from goodnightstick1 at index 0 to goodnightstick7 at index 6.
     */
    public static int[] GoodNightframe = {
            R.drawable.goodnightstick1,
            R.drawable.goodnightstick2,
            R.drawable.goodnightstick3,
            R.drawable.goodnightstick4,
            R.drawable.goodnightstick5,
            R.drawable.goodnightstick6,
            R.drawable.goodnightstick7
    };

    /**
     * Text theme, ten ids at indices 0 to 9.
     */
    public static int[] Textframe = {
            R.drawable.textstick1,
            R.drawable.textstick2,
            R.drawable.textstick3,
            R.drawable.textstick4,
            R.drawable.textstick5,
            R.drawable.textstick6,
            R.drawable.textstick7,
            R.drawable.textstick8,
            R.drawable.textstick9,
            R.drawable.textstick10
    };

    /**
     * Santa Claus theme, six ids. It is the shortest array, so only indices 0 to 5 are valid here.
     */
    public static int[] SantaClausframe = {
            R.drawable.santaclausstick1,
            R.drawable.santaclausstick2,
            R.drawable.santaclausstick3,
            R.drawable.santaclausstick4,
            R.drawable.santaclausstick5,
            R.drawable.santaclausstick6
    };

    /**
     * Christmas theme, ten ids; christmasstick10 is at index 9.
     */
    public static int[] Christmasframe = {
            R.drawable.christmasstick1,
            R.drawable.christmasstick2,
            R.drawable.christmasstick3,
            R.drawable.christmasstick4,
            R.drawable.christmasstick5,
            R.drawable.christmasstick6,
            R.drawable.christmasstick7,
            R.drawable.christmasstick8,
            R.drawable.christmasstick9,
            R.drawable.christmasstick10
    };

    /**
     * Bottle theme, eight ids at indices 0 to 7.
     */
    public static int[] Bottleframe = {
            R.drawable.bottlestick1,
            R.drawable.bottlestick2,
            R.drawable.bottlestick3,
            R.drawable.bottlestick4,
            R.drawable.bottlestick5,
            R.drawable.bottlestick6,
            R.drawable.bottlestick7,
            R.drawable.bottlestick8
    };

    /**
     * Penguin theme, eight ids, penguinstick1 to penguinstick8.
     */
    public static int[] Penguinframe = {
            R.drawable.penguinstick1,
            R.drawable.penguinstick2,
            R.drawable.penguinstick3,
            R.drawable.penguinstick4,
            R.drawable.penguinstick5,
            R.drawable.penguinstick6,
            R.drawable.penguinstick7,
            R.drawable.penguinstick8
    };

    /**
     * Party theme, nine ids; index 8 holds partystick9.
     */
    public static int[] Partyframe = {
            R.drawable.partystick1,
            R.drawable.partystick2,
            R.drawable.partystick3,
            R.drawable.partystick4,
            R.drawable.partystick5,
            R.drawable.partystick6,
            R.drawable.partystick7,
            R.drawable.partystick8,
            R.drawable.partystick9
    };

    /**
     * New Year theme, ten ids at indices 0 to 9.
     */
    public static int[] NewYearframe = {
            R.drawable.newyearstick1,
            R.drawable.newyearstick2,
            R.drawable.newyearstick3,
            R.drawable.newyearstick4,
            R.drawable.newyearstick5,
            R.drawable.newyearstick6,
            R.drawable.newyearstick7,
            R.drawable.newyearstick8,
            R.drawable.newyearstick9,
            R.drawable.newyearstick10
    };

    /**
     * Emoji theme, nine ids, from emojistick1 at index 0 to emojistick9 at index 8.
     */
    public static int[] Emojiframe = {
            R.drawable.emojistick1,
            R.drawable.emojistick2,
            R.drawable.emojistick3,
            R.drawable.emojistick4,
            R.drawable.emojistick5,
            R.drawable.emojistick6,
            R.drawable.emojistick7,
            R.drawable.emojistick8,
            R.drawable.emojistick9
    };

    /**
     * Dog theme, nine ids at indices 0 to 8.
     */
    public static int[] Dogframe = {
            R.drawable.dogstick1,
            R.drawable.dogstick2,
            R.drawable.dogstick3,
            R.drawable.dogstick4,
            R.drawable.dogstick5,
            R.drawable.dogstick6,
            R.drawable.dogstick7,
            R.drawable.dogstick8,
            R.drawable.dogstick9
    };

    /**
     * Ten ids, tweetystick1 to tweetystick10, at indices 0 to 9.
     */
    public static int[] Tweetyframe = {
            R.drawable.tweetystick1,
            R.drawable.tweetystick2,
            R.drawable.tweetystick3,
            R.drawable.tweetystick4,
            R.drawable.tweetystick5,
            R.drawable.tweetystick6,
            R.drawable.tweetystick7,
            R.drawable.tweetystick8,
            R.drawable.tweetystick9,
            R.drawable.tweetystick10
    };

    /**
     * Birthday theme, ten ids; birthdaystick10 at index 9 ends the array.
     */
    public static int[] Birthdayframe = {
            R.drawable.birthdaystick1,
            R.drawable.birthdaystick2,
            R.drawable.birthdaystick3,
            R.drawable.birthdaystick4,
            R.drawable.birthdaystick5,
            R.drawable.birthdaystick6,
            R.drawable.birthdaystick7,
            R.drawable.birthdaystick8,
            R.drawable.birthdaystick9,
            R.drawable.birthdaystick10
    };
}
