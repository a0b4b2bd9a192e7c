/*
 * showMonth runs in onCreate for today's month and again from the date-change listener. It picks
 * the FESTIVAL_DATES rows whose month matches, pairs each with the FESTIVAL_NAMES entry at the
 * same index, and swaps in a new list adapter. The banner ad follows the same 100 s rule and the
 * same last_banner_timing preference as VideoListActivity.
 */
package com.pelvatec.giftcards.festival.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.utils.Utils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Festival calendar: a month view and, below it, the festivals of the month of the chosen day.
 * Only festivals on the same date every year are listed, so the list holds for any year.
 */
public class CalendarActivity extends AppCompatActivity {

    /**
     * Month (1 to 12) and day of each festival, in the same order as FESTIVAL_NAMES.
     */
    static final int[][] FESTIVAL_DATES = {
            {1, 1}, {1, 26}, {2, 14}, {3, 8}, {4, 1}, {4, 14}, {4, 22}, {5, 1}, {6, 5},
            {6, 21}, {8, 15}, {9, 5}, {10, 2}, {10, 31}, {11, 14}, {12, 25}, {12, 31}
    };
    /**
     * Index i names the date FESTIVAL_DATES[i]. Both arrays hold 17 entries and must stay equal in
     * length and order, since showMonth reads both at one index.
     */
    static final String[] FESTIVAL_NAMES = {
            "New Year's Day", "Republic Day", "Valentine's Day", "International Women's Day",
            "April Fools' Day", "Ambedkar Jayanti", "Earth Day", "Labour Day",
            "World Environment Day", "International Yoga Day", "Independence Day", "Teachers' Day",
            "Gandhi Jayanti", "Halloween", "Children's Day", "Christmas", "New Year's Eve"
    };

    CalendarView calendar_view;
    TextView text_month, text_empty;
    ListView festival_list;
    AdView mAdView;
    SharedPreferences sharedpreferences;
    public static final String mypreference = "myprefadmob";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // This screen uses the theme's action bar, not a Toolbar.
        getSupportActionBar().setTitle("Festival Calendar");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The AdView is created and attached even when the id from Utils.bId() is empty; only its
        // container is hidden then.
        String bId = new Utils(this).bId();
        LinearLayout adcontainer = (LinearLayout) findViewById(R.id.adView);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bId);
        adcontainer.addView(mAdView);
        if (TextUtils.isEmpty(bId)) {
            adcontainer.setVisibility(View.GONE);
        } else {
            adcontainer.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }

        calendar_view = (CalendarView) findViewById(R.id.calendar_view);
        text_month = (TextView) findViewById(R.id.text_month);
        text_empty = (TextView) findViewById(R.id.text_empty);
        festival_list = (ListView) findViewById(R.id.festival_list);
        // The ListView shows text_empty by itself whenever the adapter has no rows. July is such a
        // month, since it has no festival here.
        festival_list.setEmptyView(text_empty);

        calendar_view.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // dayOfMonth is not used, so every day of a month shows the same list.
                showMonth(year, month);
            }
        });

        Calendar today = Calendar.getInstance();
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
    }

    /**
     * Lists the festivals of one month. month is 0-based, as CalendarView and Calendar give it.
     */
    void showMonth(int year, int month) {
        // DateFormatSymbols uses the default locale and its months array is 0-based, so month
        // indexes it directly. For example, month 9 gives "October" in an English locale.
        String monthName = new DateFormatSymbols().getMonths()[month];
        text_month.setText("Festivals in " + monthName + " " + year);
        ArrayList<String> festivals = new ArrayList<>();
        for (int i = 0; i < FESTIVAL_DATES.length; i++) {
            // FESTIVAL_DATES months are 1-based, hence month + 1. Example: month 9 matches {10, 2}
            // and {10, 31}, giving "2 October  Gandhi Jayanti" and "31 October  Halloween", with
            // two spaces before each name.
            if (FESTIVAL_DATES[i][0] == month + 1) {
                festivals.add(FESTIVAL_DATES[i][1] + " " + monthName + "  " + FESTIVAL_NAMES[i]);
            }
        }
        // A fresh adapter replaces the previous one on each call, so rows of two months never mix.
        festival_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, festivals));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true tells the framework the up press was handled.
        return true;
    }

    private void loadAndDisplayBanner() {
        long lastbannerupdate = Long.valueOf(sharedpreferences.getString("last_banner_timing", "0"));
        // Example: a click saved 60000 ms ago passes true, while no saved time or one older than
        // 100000 ms passes false. A banner is requested in both cases.
        if (System.currentTimeMillis() - lastbannerupdate <= 100000 && lastbannerupdate != 0) {
            addBannerLoding(true);
        } else {
            addBannerLoding(false);
        }
    }

    public void addBannerLoding(boolean permission) {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Saving the click time here is seen by VideoListActivity too, since both screens
                // use the myprefadmob preferences and this key.
                String cdt = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("last_banner_timing", cdt);
                editor.commit();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }
}
