/*
 * Builds fixed, ordered catalogs of Android drawable resource ids. One static method wraps 36
 * drawables as Frame objects and the other wraps 140 drawables as Sticker objects. Neither method
 * keeps state between calls: each call allocates a new ArrayList, so a caller may sort, filter or
 * remove entries without changing what the next call returns. The ids are constants from the
 * build-generated R class, so naming a drawable that does not exist fails the build, not the
 * running app. Each item's list index comes only from the order of the add calls.
 */
package com.pelvatec.giftcards.festival.model;

import com.pelvatec.giftcards.R;

import java.util.ArrayList;

/**
 * Has no fields; all of its output comes from the two static factories, so no instance is ever
 * needed to use it.
 */
public class FrameData {

    /**
     * Package-private, so only classes in this package can instantiate it; the static methods
     * below work without any instance.
     */
    FrameData() {
    }     public static ArrayList<Frame> fetchgreetingbg() { 
        ArrayList<Frame> framelist = new ArrayList<>();
        // Index 0. The numeric suffixes skip values (3, 4, 8, 9, 10, 12...), so an index can't be
        // turned into a drawable name by arithmetic: index 2 is bg8, not bg5, and index 4 is bg10.
        framelist.add(new Frame(R.drawable.bg3));
        framelist.add(new Frame(R.drawable.bg4));
        framelist.add(new Frame(R.drawable.bg8));
        framelist.add(new Frame(R.drawable.bg9));
        framelist.add(new Frame(R.drawable.bg10));
        framelist.add(new Frame(R.drawable.bg12));
        framelist.add(new Frame(R.drawable.bg16));
        framelist.add(new Frame(R.drawable.bg19));
        framelist.add(new Frame(R.drawable.bg24));
        framelist.add(new Frame(R.drawable.bg26));
        framelist.add(new Frame(R.drawable.bg32));
        framelist.add(new Frame(R.drawable.bg33));
        framelist.add(new Frame(R.drawable.bg34));
        framelist.add(new Frame(R.drawable.bg36));
        framelist.add(new Frame(R.drawable.bg38));
        framelist.add(new Frame(R.drawable.bg39));
        framelist.add(new Frame(R.drawable.bg40));
        framelist.add(new Frame(R.drawable.bg41));
        framelist.add(new Frame(R.drawable.bg42));
        framelist.add(new Frame(R.drawable.bg45));
        framelist.add(new Frame(R.drawable.bg47));
        framelist.add(new Frame(R.drawable.bg52));
        framelist.add(new Frame(R.drawable.bg54));
        framelist.add(new Frame(R.drawable.bg55));
        framelist.add(new Frame(R.drawable.bg56));
        framelist.add(new Frame(R.drawable.bg59));
        framelist.add(new Frame(R.drawable.bg60));
        framelist.add(new Frame(R.drawable.bg61));
        framelist.add(new Frame(R.drawable.bg63));
        framelist.add(new Frame(R.drawable.bg64));
        framelist.add(new Frame(R.drawable.bg70));
        framelist.add(new Frame(R.drawable.bg71));
        framelist.add(new Frame(R.drawable.bg74));
        framelist.add(new Frame(R.drawable.bg76));
        framelist.add(new Frame(R.drawable.bg80));
        // Last entry, index 35. Appending a new frame after this line leaves every earlier index
        // unchanged, but inserting one higher up shifts every later entry by one position, which
        // matters to any code that stores a list position.
        framelist.add(new Frame(R.drawable.bg83));
        // The caller receives the only reference to this freshly built list.
        return framelist;
    }     public static ArrayList<Sticker> fetchgreetingsticker() { 
        ArrayList<Sticker> stickerlist = new ArrayList<>();
        // The cat run fills indices 0 to 8 (nine entries).
        stickerlist.add(new Sticker(R.drawable.catstick1));
        stickerlist.add(new Sticker(R.drawable.catstick2));
        stickerlist.add(new Sticker(R.drawable.catstick3));
        stickerlist.add(new Sticker(R.drawable.catstick4));
        stickerlist.add(new Sticker(R.drawable.catstick5));
        stickerlist.add(new Sticker(R.drawable.catstick6));
        stickerlist.add(new Sticker(R.drawable.catstick7));
        stickerlist.add(new Sticker(R.drawable.catstick8));
        stickerlist.add(new Sticker(R.drawable.catstick9));
        // The panda run starts at index 9 because the nine cat entries come first, so pandastick1
        // is index 9 and pandastick10 is index 18.
        stickerlist.add(new Sticker(R.drawable.pandastick1));
        stickerlist.add(new Sticker(R.drawable.pandastick2));
        stickerlist.add(new Sticker(R.drawable.pandastick3));
        stickerlist.add(new Sticker(R.drawable.pandastick4));
        stickerlist.add(new Sticker(R.drawable.pandastick5));
        stickerlist.add(new Sticker(R.drawable.pandastick6));
        stickerlist.add(new Sticker(R.drawable.pandastick7));
        stickerlist.add(new Sticker(R.drawable.pandastick8));
        stickerlist.add(new Sticker(R.drawable.pandastick9));
        stickerlist.add(new Sticker(R.drawable.pandastick10));
        // The owl run is eight long (indices 19 to 26), so runs differ in length and an index
        // can't be split into run and number with a fixed stride.
        stickerlist.add(new Sticker(R.drawable.owlstick1));
        stickerlist.add(new Sticker(R.drawable.owlstick2));
        stickerlist.add(new Sticker(R.drawable.owlstick3));
        stickerlist.add(new Sticker(R.drawable.owlstick4));
        stickerlist.add(new Sticker(R.drawable.owlstick5));
        stickerlist.add(new Sticker(R.drawable.owlstick6));
        stickerlist.add(new Sticker(R.drawable.owlstick7));
        stickerlist.add(new Sticker(R.drawable.owlstick8));
        stickerlist.add(new Sticker(R.drawable.goodmorningstick1));
        stickerlist.add(new Sticker(R.drawable.goodmorningstick2));
        stickerlist.add(new Sticker(R.drawable.goodmorningstick3));
        stickerlist.add(new Sticker(R.drawable.goodmorningstick4));
        stickerlist.add(new Sticker(R.drawable.goodmorningstick5));
        stickerlist.add(new Sticker(R.drawable.goodmorningstick6));
        stickerlist.add(new Sticker(R.drawable.goodmorningstick7));
        stickerlist.add(new Sticker(R.drawable.goodnightstick1));
        stickerlist.add(new Sticker(R.drawable.goodnightstick2));
        stickerlist.add(new Sticker(R.drawable.goodnightstick3));
        stickerlist.add(new Sticker(R.drawable.goodnightstick4));
        stickerlist.add(new Sticker(R.drawable.goodnightstick5));
        stickerlist.add(new Sticker(R.drawable.goodnightstick6));
        stickerlist.add(new Sticker(R.drawable.goodnightstick7));
        stickerlist.add(new Sticker(R.drawable.textstick1));
        stickerlist.add(new Sticker(R.drawable.textstick2));
        stickerlist.add(new Sticker(R.drawable.textstick3));
        stickerlist.add(new Sticker(R.drawable.textstick4));
        stickerlist.add(new Sticker(R.drawable.textstick5));
        stickerlist.add(new Sticker(R.drawable.textstick6));
        stickerlist.add(new Sticker(R.drawable.textstick7));
        stickerlist.add(new Sticker(R.drawable.textstick8));
        stickerlist.add(new Sticker(R.drawable.textstick9));
        stickerlist.add(new Sticker(R.drawable.textstick10));
        stickerlist.add(new Sticker(R.drawable.santaclausstick1));
        stickerlist.add(new Sticker(R.drawable.santaclausstick2));
        stickerlist.add(new Sticker(R.drawable.santaclausstick3));
        stickerlist.add(new Sticker(R.drawable.santaclausstick4));
        stickerlist.add(new Sticker(R.drawable.santaclausstick5));
        stickerlist.add(new Sticker(R.drawable.santaclausstick6));
        stickerlist.add(new Sticker(R.drawable.christmasstick1));
        stickerlist.add(new Sticker(R.drawable.christmasstick2));
        stickerlist.add(new Sticker(R.drawable.christmasstick3));
        stickerlist.add(new Sticker(R.drawable.christmasstick4));
        stickerlist.add(new Sticker(R.drawable.christmasstick5));
        stickerlist.add(new Sticker(R.drawable.christmasstick6));
        stickerlist.add(new Sticker(R.drawable.christmasstick7));
        stickerlist.add(new Sticker(R.drawable.christmasstick8));
        stickerlist.add(new Sticker(R.drawable.christmasstick9));
        stickerlist.add(new Sticker(R.drawable.christmasstick10));
        stickerlist.add(new Sticker(R.drawable.bottlestick1));
        stickerlist.add(new Sticker(R.drawable.bottlestick2));
        stickerlist.add(new Sticker(R.drawable.bottlestick3));
        stickerlist.add(new Sticker(R.drawable.bottlestick4));
        stickerlist.add(new Sticker(R.drawable.bottlestick5));
        stickerlist.add(new Sticker(R.drawable.bottlestick6));
        stickerlist.add(new Sticker(R.drawable.bottlestick7));
        stickerlist.add(new Sticker(R.drawable.bottlestick8));
        stickerlist.add(new Sticker(R.drawable.penguinstick1));
        stickerlist.add(new Sticker(R.drawable.penguinstick2));
        stickerlist.add(new Sticker(R.drawable.penguinstick3));
        stickerlist.add(new Sticker(R.drawable.penguinstick4));
        stickerlist.add(new Sticker(R.drawable.penguinstick5));
        stickerlist.add(new Sticker(R.drawable.penguinstick6));
        stickerlist.add(new Sticker(R.drawable.penguinstick7));
        stickerlist.add(new Sticker(R.drawable.penguinstick8));
        stickerlist.add(new Sticker(R.drawable.partystick1));
        stickerlist.add(new Sticker(R.drawable.partystick2));
        stickerlist.add(new Sticker(R.drawable.partystick3));
        stickerlist.add(new Sticker(R.drawable.partystick4));
        stickerlist.add(new Sticker(R.drawable.partystick5));
        stickerlist.add(new Sticker(R.drawable.partystick6));
        stickerlist.add(new Sticker(R.drawable.partystick7));
        stickerlist.add(new Sticker(R.drawable.partystick8));
        stickerlist.add(new Sticker(R.drawable.partystick9));
        // Indices 92 to 101: ten entries follow the 9-entry run of party stickers that ends at
        // index 91.
        stickerlist.add(new Sticker(R.drawable.newyearstick1));
        stickerlist.add(new Sticker(R.drawable.newyearstick2));
        stickerlist.add(new Sticker(R.drawable.newyearstick3));
        stickerlist.add(new Sticker(R.drawable.newyearstick4));
        stickerlist.add(new Sticker(R.drawable.newyearstick5));
        stickerlist.add(new Sticker(R.drawable.newyearstick6));
        stickerlist.add(new Sticker(R.drawable.newyearstick7));
        stickerlist.add(new Sticker(R.drawable.newyearstick8));
        stickerlist.add(new Sticker(R.drawable.newyearstick9));
        stickerlist.add(new Sticker(R.drawable.newyearstick10));
        stickerlist.add(new Sticker(R.drawable.emojistick1));
        stickerlist.add(new Sticker(R.drawable.emojistick2));
        stickerlist.add(new Sticker(R.drawable.emojistick3));
        stickerlist.add(new Sticker(R.drawable.emojistick4));
        stickerlist.add(new Sticker(R.drawable.emojistick5));
        stickerlist.add(new Sticker(R.drawable.emojistick6));
        stickerlist.add(new Sticker(R.drawable.emojistick7));
        stickerlist.add(new Sticker(R.drawable.emojistick8));
        stickerlist.add(new Sticker(R.drawable.emojistick9));
        stickerlist.add(new Sticker(R.drawable.dogstick1));
        stickerlist.add(new Sticker(R.drawable.dogstick2));
        stickerlist.add(new Sticker(R.drawable.dogstick3));
        stickerlist.add(new Sticker(R.drawable.dogstick4));
        stickerlist.add(new Sticker(R.drawable.dogstick5));
        stickerlist.add(new Sticker(R.drawable.dogstick6));
        stickerlist.add(new Sticker(R.drawable.dogstick7));
        stickerlist.add(new Sticker(R.drawable.dogstick8));
        stickerlist.add(new Sticker(R.drawable.dogstick9));
        stickerlist.add(new Sticker(R.drawable.tweetystick1));
        stickerlist.add(new Sticker(R.drawable.tweetystick2));
        stickerlist.add(new Sticker(R.drawable.tweetystick3));
        stickerlist.add(new Sticker(R.drawable.tweetystick4));
        stickerlist.add(new Sticker(R.drawable.tweetystick5));
        stickerlist.add(new Sticker(R.drawable.tweetystick6));
        stickerlist.add(new Sticker(R.drawable.tweetystick7));
        stickerlist.add(new Sticker(R.drawable.tweetystick8));
        stickerlist.add(new Sticker(R.drawable.tweetystick9));
        stickerlist.add(new Sticker(R.drawable.tweetystick10));
        // Final run, indices 130 to 139. Appending here keeps every earlier index stable, while
        // inserting into any earlier run moves everything below it.
        stickerlist.add(new Sticker(R.drawable.birthdaystick1));
        stickerlist.add(new Sticker(R.drawable.birthdaystick2));
        stickerlist.add(new Sticker(R.drawable.birthdaystick3));
        stickerlist.add(new Sticker(R.drawable.birthdaystick4));
        stickerlist.add(new Sticker(R.drawable.birthdaystick5));
        stickerlist.add(new Sticker(R.drawable.birthdaystick6));
        stickerlist.add(new Sticker(R.drawable.birthdaystick7));
        stickerlist.add(new Sticker(R.drawable.birthdaystick8));
        stickerlist.add(new Sticker(R.drawable.birthdaystick9));
        stickerlist.add(new Sticker(R.drawable.birthdaystick10));


        // The list holds 140 elements. As with the frame list, each call returns a separate list
        // owned by the caller.
        return stickerlist;
    }

}
