/*
 * Opens the festival calendar, checks that the header names the current month, then shows next
 * year's December and taps the 25th. The header and the festival list must switch to that month.
 * The tap reaches the framework's month page through reflection, because the page exposes no
 * public way to find a day.
 */
package com.pelvatec.giftcards.festival.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.FestivalTestBase;
import com.pelvatec.giftcards.festival.activity.FestivalActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class CalendarActivityTest extends FestivalTestBase {

    /** On a phone-sized screen: Robolectric's default one leaves the list no room under the month. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tappingADayListsTheFestivalsOfItsMonth() throws Exception {
        FestivalActivity festival = festival();
        tap(festival.findViewById(R.id.cv_calendar));
        CalendarActivity calendar = follow(festival, CalendarActivity.class);
        Calendar today = Calendar.getInstance();
        assertEquals("Festivals in " + today.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                + " " + today.get(Calendar.YEAR), ((TextView) calendar.findViewById(R.id.text_month)).getText().toString());

        // Next year's December is never the month shown when the screen opens, so the header check
        // after the tap proves that the tap changed it.
        int year = today.get(Calendar.YEAR) + 1;
        CalendarView view = calendar.findViewById(R.id.calendar_view);
        Calendar december = Calendar.getInstance();
        december.set(year, Calendar.DECEMBER, 1);
        // Sets the date without animation and centred, so the December page exists before it is
        // searched.
        view.setDate(december.getTimeInMillis(), false, true);
        shadowOf(Looper.getMainLooper()).idle();
        tapDay(view, year, Calendar.DECEMBER, 25);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Festivals in December " + year, ((TextView) calendar.findViewById(R.id.text_month)).getText().toString());
        // Only December's festivals are listed; each row joins the day, the month and the name
        // with two spaces.
        assertEquals(Arrays.asList("25 December  Christmas", "31 December  New Year's Eve"), texts(calendar.findViewById(R.id.festival_list)));
    }

    /** A finger's tap on a day of the month page the calendar shows. */
    private static void tapDay(CalendarView view, int year, int month, int day) throws Exception {
        View page = monthPage(view, year, month);
        Rect bounds = new Rect();
        // getBoundsForDay is not public API, so it is called by reflection to find the day's cell,
        // and the tap goes to its centre.
        page.getClass().getMethod("getBoundsForDay", int.class, Rect.class).invoke(page, day, bounds);
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY(), 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY(), 0));
    }

    private static View monthPage(View view, int year, int month) throws Exception {
        // A page matches only when its private mYear and mMonth equal the wanted values; the month
        // is the zero-based Calendar constant, so December is 11.
        if (view.getClass().getSimpleName().equals("SimpleMonthView")) {
            return field(view, "mYear") == year && field(view, "mMonth") == month ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = monthPage(((ViewGroup) view).getChildAt(i), year, month);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int field(View view, String name) throws Exception {
        // getDeclaredField sees only fields declared on the view's own class, so the name must be
        // declared on SimpleMonthView itself.
        Field field = view.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(view);
    }
}
