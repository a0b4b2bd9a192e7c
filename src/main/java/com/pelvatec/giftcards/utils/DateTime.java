/*
 * Parses with the server pattern and reformats as day, short month and year, dropping the time.
 * Both formats use Locale.US, so month names do not follow the device language: day 5 of month 3
 * becomes 05 Mar. Text after the seconds is ignored, but a string that does not start in this
 * pattern throws ParseException.
 */
package com.pelvatec.giftcards.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a server timestamp (yyyy-MM-dd'T'HH:mm:ss) into a date for display.
 */
public class DateTime {

    public static String getDate(String serverDate) throws ParseException {
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Date date = input.parse(serverDate);
        SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        return output.format(date);
    }
}
