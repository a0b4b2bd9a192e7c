/*
 * Holds twelve public static String arrays, each listing ten remote GIF addresses for one greeting
 * category. Every address is the same base path plus a category folder and a file name from 1.gif
 * to 10.gif. The class has no methods, so callers read the arrays directly. The fields are not
 * final and the arrays are handed out as they are, so all readers share the same array objects:
 * changing an element or reassigning a field is seen by every reader in the process. Index i holds
 * file (i+1).gif, so index 0 is 1.gif and index 9 is 10.gif.
 */
package com.pelvatec.giftcards.festival.model;

/**
 * Static data only; nothing here creates an instance, and it keeps the default public constructor.
 */
public class GIFData {

    /**
     * The entries are address strings only. Nothing in this class fetches them or checks that they
     * resolve, so a bad path shows up only where a GIF is loaded.
     */
    public static String[] Anniversaryframe = {
            "http://media.example/mmd/gif/Anniversary/1.gif",
            "http://media.example/mmd/gif/Anniversary/2.gif",
            "http://media.example/mmd/gif/Anniversary/3.gif",
            "http://media.example/mmd/gif/Anniversary/4.gif",
            "http://media.example/mmd/gif/Anniversary/5.gif",
            "http://media.example/mmd/gif/Anniversary/6.gif",
            "http://media.example/mmd/gif/Anniversary/7.gif",
            "http://media.example/mmd/gif/Anniversary/8.gif",
            "http://media.example/mmd/gif/Anniversary/9.gif",
            "http://media.example/mmd/gif/Anniversary/10.gif"
    };

    /**
     * Ten entries, like every array here, so indices 0 to 9 are valid for all twelve categories.
     * Adding an eleventh file to one array breaks that equal length.
     */
    public static String[] Birthdayframe = {
            "http://media.example/mmd/gif/Birthday/1.gif",
            "http://media.example/mmd/gif/Birthday/2.gif",
            "http://media.example/mmd/gif/Birthday/3.gif",
            "http://media.example/mmd/gif/Birthday/4.gif",
            "http://media.example/mmd/gif/Birthday/5.gif",
            "http://media.example/mmd/gif/Birthday/6.gif",
            "http://media.example/mmd/gif/Birthday/7.gif",
            "http://media.example/mmd/gif/Birthday/8.gif",
            "http://media.example/mmd/gif/Birthday/9.gif",
            "http://media.example/mmd/gif/Birthday/10.gif"
    };

    /**
     * Its folder segment matches the field name's prefix exactly, as does every other array's
     * except the one for MissYouframe.
     */
    public static String[] Funnyframe = {
            "http://media.example/mmd/gif/Funny/1.gif",
            "http://media.example/mmd/gif/Funny/2.gif",
            "http://media.example/mmd/gif/Funny/3.gif",
            "http://media.example/mmd/gif/Funny/4.gif",
            "http://media.example/mmd/gif/Funny/5.gif",
            "http://media.example/mmd/gif/Funny/6.gif",
            "http://media.example/mmd/gif/Funny/7.gif",
            "http://media.example/mmd/gif/Funny/8.gif",
            "http://media.example/mmd/gif/Funny/9.gif",
            "http://media.example/mmd/gif/Funny/10.gif"
    };

    /**
     * The folder segment keeps internal capitals (GoodMorning). Copy it character for character
     * when adding files.
     */
    public static String[] GoodMorningframe = {
            "http://media.example/mmd/gif/GoodMorning/1.gif",
            "http://media.example/mmd/gif/GoodMorning/2.gif",
            "http://media.example/mmd/gif/GoodMorning/3.gif",
            "http://media.example/mmd/gif/GoodMorning/4.gif",
            "http://media.example/mmd/gif/GoodMorning/5.gif",
            "http://media.example/mmd/gif/GoodMorning/6.gif",
            "http://media.example/mmd/gif/GoodMorning/7.gif",
            "http://media.example/mmd/gif/GoodMorning/8.gif",
            "http://media.example/mmd/gif/GoodMorning/9.gif",
            "http://media.example/mmd/gif/GoodMorning/10.gif"
    };

    /**
     * Same layout as above; only the folder segment changes.
     */
    public static String[] GoodNightframe = {
            "http://media.example/mmd/gif/GoodNight/1.gif",
            "http://media.example/mmd/gif/GoodNight/2.gif",
            "http://media.example/mmd/gif/GoodNight/3.gif",
            "http://media.example/mmd/gif/GoodNight/4.gif",
            "http://media.example/mmd/gif/GoodNight/5.gif",
            "http://media.example/mmd/gif/GoodNight/6.gif",
            "http://media.example/mmd/gif/GoodNight/7.gif",
            "http://media.example/mmd/gif/GoodNight/8.gif",
            "http://media.example/mmd/gif/GoodNight/9.gif",
            "http://media.example/mmd/gif/GoodNight/10.gif"
    };

    /**
     * The folder segment is singular (Congratulation), matching the field prefix as written.
     */
    public static String[] Congratulationframe = {
            "http://media.example/mmd/gif/Congratulation/1.gif",
            "http://media.example/mmd/gif/Congratulation/2.gif",
            "http://media.example/mmd/gif/Congratulation/3.gif",
            "http://media.example/mmd/gif/Congratulation/4.gif",
            "http://media.example/mmd/gif/Congratulation/5.gif",
            "http://media.example/mmd/gif/Congratulation/6.gif",
            "http://media.example/mmd/gif/Congratulation/7.gif",
            "http://media.example/mmd/gif/Congratulation/8.gif",
            "http://media.example/mmd/gif/Congratulation/9.gif",
            "http://media.example/mmd/gif/Congratulation/10.gif"
    };

    /**
     * Entries ascend from 1.gif to 10.gif, so position and file number always differ by exactly
     * one.
     */
    public static String[] GoodLuckframe = {
            "http://media.example/mmd/gif/GoodLuck/1.gif",
            "http://media.example/mmd/gif/GoodLuck/2.gif",
            "http://media.example/mmd/gif/GoodLuck/3.gif",
            "http://media.example/mmd/gif/GoodLuck/4.gif",
            "http://media.example/mmd/gif/GoodLuck/5.gif",
            "http://media.example/mmd/gif/GoodLuck/6.gif",
            "http://media.example/mmd/gif/GoodLuck/7.gif",
            "http://media.example/mmd/gif/GoodLuck/8.gif",
            "http://media.example/mmd/gif/GoodLuck/9.gif",
            "http://media.example/mmd/gif/GoodLuck/10.gif"
    };

    /**
     * The folder segment is HiHello, matching the field prefix.
     */
    public static String[] HiHelloframe = {
            "http://media.example/mmd/gif/HiHello/1.gif",
            "http://media.example/mmd/gif/HiHello/2.gif",
            "http://media.example/mmd/gif/HiHello/3.gif",
            "http://media.example/mmd/gif/HiHello/4.gif",
            "http://media.example/mmd/gif/HiHello/5.gif",
            "http://media.example/mmd/gif/HiHello/6.gif",
            "http://media.example/mmd/gif/HiHello/7.gif",
            "http://media.example/mmd/gif/HiHello/8.gif",
            "http://media.example/mmd/gif/HiHello/9.gif",
            "http://media.example/mmd/gif/HiHello/10.gif"
    };

    /**
     * The folder segment is IamSorry with this exact casing, the same as the field prefix.
     */
    public static String[] IamSorryframe = {
            "http://media.example/mmd/gif/IamSorry/1.gif",
            "http://media.example/mmd/gif/IamSorry/2.gif",
            "http://media.example/mmd/gif/IamSorry/3.gif",
            "http://media.example/mmd/gif/IamSorry/4.gif",
            "http://media.example/mmd/gif/IamSorry/5.gif",
            "http://media.example/mmd/gif/IamSorry/6.gif",
            "http://media.example/mmd/gif/IamSorry/7.gif",
            "http://media.example/mmd/gif/IamSorry/8.gif",
            "http://media.example/mmd/gif/IamSorry/9.gif",
            "http://media.example/mmd/gif/IamSorry/10.gif"
    };

    /**
     * Ten addresses under the Love folder, ordered 1 to 10.
     */
    public static String[] Loveframe = {
            "http://media.example/mmd/gif/Love/1.gif",
            "http://media.example/mmd/gif/Love/2.gif",
            "http://media.example/mmd/gif/Love/3.gif",
            "http://media.example/mmd/gif/Love/4.gif",
            "http://media.example/mmd/gif/Love/5.gif",
            "http://media.example/mmd/gif/Love/6.gif",
            "http://media.example/mmd/gif/Love/7.gif",
            "http://media.example/mmd/gif/Love/8.gif",
            "http://media.example/mmd/gif/Love/9.gif",
            "http://media.example/mmd/gif/Love/10.gif"
    };

    /**
     * The folder segment here is spelled Missyou, which differs in case from the field name
     * MissYou. So these addresses can't be derived mechanically from field names; keep the literal
     * as written.
     */
    public static String[] MissYouframe = {
            "http://media.example/mmd/gif/Missyou/1.gif",
            "http://media.example/mmd/gif/Missyou/2.gif",
            "http://media.example/mmd/gif/Missyou/3.gif",
            "http://media.example/mmd/gif/Missyou/4.gif",
            "http://media.example/mmd/gif/Missyou/5.gif",
            "http://media.example/mmd/gif/Missyou/6.gif",
            "http://media.example/mmd/gif/Missyou/7.gif",
            "http://media.example/mmd/gif/Missyou/8.gif",
            "http://media.example/mmd/gif/Missyou/9.gif",
            "http://media.example/mmd/gif/Missyou/10.gif"
    };

    /**
     * The last category; its index range 0 to 9 maps to 1.gif to 10.gif, like all the others.
     */
    public static String[] ThankYouframe = {
            "http://media.example/mmd/gif/ThankYou/1.gif",
            "http://media.example/mmd/gif/ThankYou/2.gif",
            "http://media.example/mmd/gif/ThankYou/3.gif",
            "http://media.example/mmd/gif/ThankYou/4.gif",
            "http://media.example/mmd/gif/ThankYou/5.gif",
            "http://media.example/mmd/gif/ThankYou/6.gif",
            "http://media.example/mmd/gif/ThankYou/7.gif",
            "http://media.example/mmd/gif/ThankYou/8.gif",
            "http://media.example/mmd/gif/ThankYou/9.gif",
            "http://media.example/mmd/gif/ThankYou/10.gif"
    };

}
