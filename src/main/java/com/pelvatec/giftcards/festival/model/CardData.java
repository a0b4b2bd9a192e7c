/*
 * Holds lists of greeting image addresses as public static string arrays, one per category, filled
 * by static initializers when the class first loads. There are no methods, so callers read an
 * array directly by index and bound it by its length. The fields are neither final nor copied on
 * access, so every reader shares the same array objects and a write through any field is seen by
 * all of them. Each entry uses one shared host and path prefix, then a category folder, a number
 * and an image extension; the entry's position, not the number in its file name, decides its
 * index.
 */
package com.pelvatec.giftcards.festival.model;

/**
 * The class has no instance state or behaviour, so creating an instance gives nothing beyond the
 * static fields. Nothing here ties the arrays together or lists them, so a new category array is
 * not reachable through any shared lookup in this class and must be referenced by name.
 */
public class CardData {

    /**
     * Holds 20 entries, and index i maps to file number i + 1, so index 0 is 1.jpeg and index 19
     * is 20.jpeg. This list alone uses the .jpeg ending, while the others use .jpg or .png. Code
     * that builds addresses from a pattern instead of reading this array must keep that ending.
     * Index 20 or above throws ArrayIndexOutOfBoundsException.
     */
    public static String[] Attitudeframe = {"http://cards.example/mmd/greetings/Attitude/1.jpeg",
            "http://cards.example/mmd/greetings/Attitude/2.jpeg",
            "http://cards.example/mmd/greetings/Attitude/3.jpeg",
            "http://cards.example/mmd/greetings/Attitude/4.jpeg",
            "http://cards.example/mmd/greetings/Attitude/5.jpeg",
            "http://cards.example/mmd/greetings/Attitude/6.jpeg",
            "http://cards.example/mmd/greetings/Attitude/7.jpeg",
            "http://cards.example/mmd/greetings/Attitude/8.jpeg",
            "http://cards.example/mmd/greetings/Attitude/9.jpeg",
            "http://cards.example/mmd/greetings/Attitude/10.jpeg",
            "http://cards.example/mmd/greetings/Attitude/11.jpeg",
            "http://cards.example/mmd/greetings/Attitude/12.jpeg",
            "http://cards.example/mmd/greetings/Attitude/13.jpeg",
            "http://cards.example/mmd/greetings/Attitude/14.jpeg",
            "http://cards.example/mmd/greetings/Attitude/15.jpeg",
            "http://cards.example/mmd/greetings/Attitude/16.jpeg",
            "http://cards.example/mmd/greetings/Attitude/17.jpeg",
            "http://cards.example/mmd/greetings/Attitude/18.jpeg",
            "http://cards.example/mmd/greetings/Attitude/19.jpeg",
            "http://cards.example/mmd/greetings/Attitude/20.jpeg"};

    /**
     * Holds 20 .jpg entries, numbered 1 to 20 in order, so index i holds file i + 1; for example,
     * index 9 is 10.jpg. Because the field is static and not final, assigning a new array to it
     * replaces the list for every reader at once. Setting a single element changes what every
     * holder of the current array sees.
     */
    public static String[] Birthdayframe = {"http://cards.example/mmd/greetings/Birthday/1.jpg",
            "http://cards.example/mmd/greetings/Birthday/2.jpg",
            "http://cards.example/mmd/greetings/Birthday/3.jpg",
            "http://cards.example/mmd/greetings/Birthday/4.jpg",
            "http://cards.example/mmd/greetings/Birthday/5.jpg",
            "http://cards.example/mmd/greetings/Birthday/6.jpg",
            "http://cards.example/mmd/greetings/Birthday/7.jpg",
            "http://cards.example/mmd/greetings/Birthday/8.jpg",
            "http://cards.example/mmd/greetings/Birthday/9.jpg",
            "http://cards.example/mmd/greetings/Birthday/10.jpg",
            "http://cards.example/mmd/greetings/Birthday/11.jpg",
            "http://cards.example/mmd/greetings/Birthday/12.jpg",
            "http://cards.example/mmd/greetings/Birthday/13.jpg",
            "http://cards.example/mmd/greetings/Birthday/14.jpg",
            "http://cards.example/mmd/greetings/Birthday/15.jpg",
            "http://cards.example/mmd/greetings/Birthday/16.jpg",
            "http://cards.example/mmd/greetings/Birthday/17.jpg",
            "http://cards.example/mmd/greetings/Birthday/18.jpg",
            "http://cards.example/mmd/greetings/Birthday/19.jpg",
            "http://cards.example/mmd/greetings/Birthday/20.jpg"};


    /**
     * Holds 20 .jpg entries in file-number order, so the valid indices are 0 to 19 and index 14 is
     * 15.jpg. Like the other fields, it is initialized once, when the class loads. Later changes
     * to it are not tracked or reset by anything in this class.
     */
    public static String[] Funnyframe = {"http://cards.example/mmd/greetings/Funny/1.jpg",
            "http://cards.example/mmd/greetings/Funny/2.jpg",
            "http://cards.example/mmd/greetings/Funny/3.jpg",
            "http://cards.example/mmd/greetings/Funny/4.jpg",
            "http://cards.example/mmd/greetings/Funny/5.jpg",
            "http://cards.example/mmd/greetings/Funny/6.jpg",
            "http://cards.example/mmd/greetings/Funny/7.jpg",
            "http://cards.example/mmd/greetings/Funny/8.jpg",
            "http://cards.example/mmd/greetings/Funny/9.jpg",
            "http://cards.example/mmd/greetings/Funny/10.jpg",
            "http://cards.example/mmd/greetings/Funny/11.jpg",
            "http://cards.example/mmd/greetings/Funny/12.jpg",
            "http://cards.example/mmd/greetings/Funny/13.jpg",
            "http://cards.example/mmd/greetings/Funny/14.jpg",
            "http://cards.example/mmd/greetings/Funny/15.jpg",
            "http://cards.example/mmd/greetings/Funny/16.jpg",
            "http://cards.example/mmd/greetings/Funny/17.jpg",
            "http://cards.example/mmd/greetings/Funny/18.jpg",
            "http://cards.example/mmd/greetings/Funny/19.jpg",
            "http://cards.example/mmd/greetings/Funny/20.jpg"};

    /**
     * Holds 20 .jpg entries that follow the index-plus-one numbering, so index 0 is 1.jpg and
     * index 19 is 20.jpg. Code that picks an entry by position should bound the index with this
     * array's own length rather than a fixed 20, because not every list in this class has 20
     * entries.
     */
    public static String[] GoodMorningframe = {"http://cards.example/mmd/greetings/GoodMorning/1.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/2.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/3.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/4.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/5.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/6.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/7.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/8.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/9.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/10.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/11.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/12.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/13.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/14.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/15.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/16.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/17.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/18.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/19.jpg",
            "http://cards.example/mmd/greetings/GoodMorning/20.jpg"};

    /**
     * Holds 19 entries, not 20, so the valid indices are 0 to 18 and length returns 19. File
     * numbers match index plus one only up to index 4. From index 5 on, the file number is index
     * plus two: index 5 is 7.jpg and index 18 is 20.jpg. Deriving a file number from an index here
     * would reach a different image than reading the array.
     */
    public static String[] GoodNightframe = {"http://cards.example/mmd/greetings/GoodNight/1.jpg",
            "http://cards.example/mmd/greetings/GoodNight/2.jpg",
            "http://cards.example/mmd/greetings/GoodNight/3.jpg",
            "http://cards.example/mmd/greetings/GoodNight/4.jpg",
            "http://cards.example/mmd/greetings/GoodNight/5.jpg",
            "http://cards.example/mmd/greetings/GoodNight/7.jpg",
            "http://cards.example/mmd/greetings/GoodNight/8.jpg",
            "http://cards.example/mmd/greetings/GoodNight/9.jpg",
            "http://cards.example/mmd/greetings/GoodNight/10.jpg",
            "http://cards.example/mmd/greetings/GoodNight/11.jpg",
            "http://cards.example/mmd/greetings/GoodNight/12.jpg",
            "http://cards.example/mmd/greetings/GoodNight/13.jpg",
            "http://cards.example/mmd/greetings/GoodNight/14.jpg",
            "http://cards.example/mmd/greetings/GoodNight/15.jpg",
            "http://cards.example/mmd/greetings/GoodNight/16.jpg",
            "http://cards.example/mmd/greetings/GoodNight/17.jpg",
            "http://cards.example/mmd/greetings/GoodNight/18.jpg",
            "http://cards.example/mmd/greetings/GoodNight/19.jpg",
            "http://cards.example/mmd/greetings/GoodNight/20.jpg"};


    /**
     * Holds 19 entries, so the valid indices are 0 to 18. Index i holds file i + 1 up to index 11
     * (12.jpg). From index 12 on, the file number is index plus two: index 12 is 14.jpg and index
     * 18 is 20.jpg. Reading by index gives these entries, whatever number a caller might expect
     * from the position.
     */
    public static String[] Happinessframe = {"http://cards.example/mmd/greetings/Happiness/1.jpg",
            "http://cards.example/mmd/greetings/Happiness/2.jpg",
            "http://cards.example/mmd/greetings/Happiness/3.jpg",
            "http://cards.example/mmd/greetings/Happiness/4.jpg",
            "http://cards.example/mmd/greetings/Happiness/5.jpg",
            "http://cards.example/mmd/greetings/Happiness/6.jpg",
            "http://cards.example/mmd/greetings/Happiness/7.jpg",
            "http://cards.example/mmd/greetings/Happiness/8.jpg",
            "http://cards.example/mmd/greetings/Happiness/9.jpg",
            "http://cards.example/mmd/greetings/Happiness/10.jpg",
            "http://cards.example/mmd/greetings/Happiness/11.jpg",
            "http://cards.example/mmd/greetings/Happiness/12.jpg",
            "http://cards.example/mmd/greetings/Happiness/14.jpg",
            "http://cards.example/mmd/greetings/Happiness/15.jpg",
            "http://cards.example/mmd/greetings/Happiness/16.jpg",
            "http://cards.example/mmd/greetings/Happiness/17.jpg",
            "http://cards.example/mmd/greetings/Happiness/18.jpg",
            "http://cards.example/mmd/greetings/Happiness/19.jpg",
            "http://cards.example/mmd/greetings/Happiness/20.jpg"};

    /**
     * Holds 20 .jpg entries in order, so index i is file i + 1 and index 0 is 1.jpg. Its length is
     * 20, which matches most lists here but not the two 19-entry lists. Code that shares one index
     * across categories can therefore go out of bounds on those shorter lists.
     */
    public static String[] Inspirationalframe = {"http://cards.example/mmd/greetings/Inspirational/1.jpg",
            "http://cards.example/mmd/greetings/Inspirational/2.jpg",
            "http://cards.example/mmd/greetings/Inspirational/3.jpg",
            "http://cards.example/mmd/greetings/Inspirational/4.jpg",
            "http://cards.example/mmd/greetings/Inspirational/5.jpg",
            "http://cards.example/mmd/greetings/Inspirational/6.jpg",
            "http://cards.example/mmd/greetings/Inspirational/7.jpg",
            "http://cards.example/mmd/greetings/Inspirational/8.jpg",
            "http://cards.example/mmd/greetings/Inspirational/9.jpg",
            "http://cards.example/mmd/greetings/Inspirational/10.jpg",
            "http://cards.example/mmd/greetings/Inspirational/11.jpg",
            "http://cards.example/mmd/greetings/Inspirational/12.jpg",
            "http://cards.example/mmd/greetings/Inspirational/13.jpg",
            "http://cards.example/mmd/greetings/Inspirational/14.jpg",
            "http://cards.example/mmd/greetings/Inspirational/15.jpg",
            "http://cards.example/mmd/greetings/Inspirational/16.jpg",
            "http://cards.example/mmd/greetings/Inspirational/17.jpg",
            "http://cards.example/mmd/greetings/Inspirational/18.jpg",
            "http://cards.example/mmd/greetings/Inspirational/19.jpg",
            "http://cards.example/mmd/greetings/Inspirational/20.jpg"};

    /**
     * Holds 20 .jpg entries numbered 1 to 20 in order, so index 19 is 20.jpg. As with every field
     * here, the array is mutable and shared, so sorting or filling it in place changes the order
     * or content for all other readers of this field.
     */
    public static String[] Lifeframe = {"http://cards.example/mmd/greetings/Life/1.jpg",
            "http://cards.example/mmd/greetings/Life/2.jpg",
            "http://cards.example/mmd/greetings/Life/3.jpg",
            "http://cards.example/mmd/greetings/Life/4.jpg",
            "http://cards.example/mmd/greetings/Life/5.jpg",
            "http://cards.example/mmd/greetings/Life/6.jpg",
            "http://cards.example/mmd/greetings/Life/7.jpg",
            "http://cards.example/mmd/greetings/Life/8.jpg",
            "http://cards.example/mmd/greetings/Life/9.jpg",
            "http://cards.example/mmd/greetings/Life/10.jpg",
            "http://cards.example/mmd/greetings/Life/11.jpg",
            "http://cards.example/mmd/greetings/Life/12.jpg",
            "http://cards.example/mmd/greetings/Life/13.jpg",
            "http://cards.example/mmd/greetings/Life/14.jpg",
            "http://cards.example/mmd/greetings/Life/15.jpg",
            "http://cards.example/mmd/greetings/Life/16.jpg",
            "http://cards.example/mmd/greetings/Life/17.jpg",
            "http://cards.example/mmd/greetings/Life/18.jpg",
            "http://cards.example/mmd/greetings/Life/19.jpg",
            "http://cards.example/mmd/greetings/Life/20.jpg"};

    /**
     * Holds 20 entries with mixed endings. Files 2, 3, 8, 16, 18, 19 and 20 end in .png, which are
     * indices 1, 2, 7, 15, 17, 18 and 19. The other 13 end in .jpg. Index i still maps to file i +
     * 1, but code that rebuilds an address from the number alone cannot know the extension and
     * must read the stored string.
     */
    public static String[] Motivationalframe = {"http://cards.example/mmd/greetings/Motivational/1.jpg",
            "http://cards.example/mmd/greetings/Motivational/2.png",
            "http://cards.example/mmd/greetings/Motivational/3.png",
            "http://cards.example/mmd/greetings/Motivational/4.jpg",
            "http://cards.example/mmd/greetings/Motivational/5.jpg",
            "http://cards.example/mmd/greetings/Motivational/6.jpg",
            "http://cards.example/mmd/greetings/Motivational/7.jpg",
            "http://cards.example/mmd/greetings/Motivational/8.png",
            "http://cards.example/mmd/greetings/Motivational/9.jpg",
            "http://cards.example/mmd/greetings/Motivational/10.jpg",
            "http://cards.example/mmd/greetings/Motivational/11.jpg",
            "http://cards.example/mmd/greetings/Motivational/12.jpg",
            "http://cards.example/mmd/greetings/Motivational/13.jpg",
            "http://cards.example/mmd/greetings/Motivational/14.jpg",
            "http://cards.example/mmd/greetings/Motivational/15.jpg",
            "http://cards.example/mmd/greetings/Motivational/16.png",
            "http://cards.example/mmd/greetings/Motivational/17.jpg",
            "http://cards.example/mmd/greetings/Motivational/18.png",
            "http://cards.example/mmd/greetings/Motivational/19.png",
            "http://cards.example/mmd/greetings/Motivational/20.png"};


    /**
     * Holds 20 .jpg entries in file-number order, so index 4 is 5.jpg and index 19 is 20.jpg. The
     * array is built once when the class initializes. Adding or removing an entry changes its
     * length and shifts the index of every later entry.
     */
    public static String[] Positiveframe = {"http://cards.example/mmd/greetings/Positive/1.jpg",
            "http://cards.example/mmd/greetings/Positive/2.jpg",
            "http://cards.example/mmd/greetings/Positive/3.jpg",
            "http://cards.example/mmd/greetings/Positive/4.jpg",
            "http://cards.example/mmd/greetings/Positive/5.jpg",
            "http://cards.example/mmd/greetings/Positive/6.jpg",
            "http://cards.example/mmd/greetings/Positive/7.jpg",
            "http://cards.example/mmd/greetings/Positive/8.jpg",
            "http://cards.example/mmd/greetings/Positive/9.jpg",
            "http://cards.example/mmd/greetings/Positive/10.jpg",
            "http://cards.example/mmd/greetings/Positive/11.jpg",
            "http://cards.example/mmd/greetings/Positive/12.jpg",
            "http://cards.example/mmd/greetings/Positive/13.jpg",
            "http://cards.example/mmd/greetings/Positive/14.jpg",
            "http://cards.example/mmd/greetings/Positive/15.jpg",
            "http://cards.example/mmd/greetings/Positive/16.jpg",
            "http://cards.example/mmd/greetings/Positive/17.jpg",
            "http://cards.example/mmd/greetings/Positive/18.jpg",
            "http://cards.example/mmd/greetings/Positive/19.jpg",
            "http://cards.example/mmd/greetings/Positive/20.jpg"};

    /**
     * Holds 20 .jpg entries numbered 1 to 20, so valid indices run from 0 to 19 and index i holds
     * file i + 1. A negative index or an index of 20 or more throws
     * ArrayIndexOutOfBoundsException, since this class does no bounds checking of its own.
     */
    public static String[] Successframe = {"http://cards.example/mmd/greetings/Success/1.jpg",
            "http://cards.example/mmd/greetings/Success/2.jpg",
            "http://cards.example/mmd/greetings/Success/3.jpg",
            "http://cards.example/mmd/greetings/Success/4.jpg",
            "http://cards.example/mmd/greetings/Success/5.jpg",
            "http://cards.example/mmd/greetings/Success/6.jpg",
            "http://cards.example/mmd/greetings/Success/7.jpg",
            "http://cards.example/mmd/greetings/Success/8.jpg",
            "http://cards.example/mmd/greetings/Success/9.jpg",
            "http://cards.example/mmd/greetings/Success/10.jpg",
            "http://cards.example/mmd/greetings/Success/11.jpg",
            "http://cards.example/mmd/greetings/Success/12.jpg",
            "http://cards.example/mmd/greetings/Success/13.jpg",
            "http://cards.example/mmd/greetings/Success/14.jpg",
            "http://cards.example/mmd/greetings/Success/15.jpg",
            "http://cards.example/mmd/greetings/Success/16.jpg",
            "http://cards.example/mmd/greetings/Success/17.jpg",
            "http://cards.example/mmd/greetings/Success/18.jpg",
            "http://cards.example/mmd/greetings/Success/19.jpg",
            "http://cards.example/mmd/greetings/Success/20.jpg"};


}
