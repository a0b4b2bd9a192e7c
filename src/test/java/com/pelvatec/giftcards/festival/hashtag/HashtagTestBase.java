package com.pelvatec.giftcards.festival.hashtag;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvatec.giftcards.festival.FestivalTestBase;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.activity.FestivalActivity;
import com.pelvatec.giftcards.festival.hashtag.adapter.SQLitehalper;


import java.util.ArrayList;
import java.util.List;

/** The way into the hashtag screens: the content hub, the festival tile, then the hashtag tile. */
abstract class HashtagTestBase extends FestivalTestBase {

    /**
     * Returns the hashtag hub only after the first-run flag reads "Yes", so the tag database is in
     * place.
     */
    protected HashActivity openHashtags() {
        FestivalActivity festival = festival();
        festival.findViewById(R.id.cv_hashtag).performClick();
        // The bundled tag database is copied in the background while the hub opens; a person's
        // next tap comes after it.
        waitFor(() -> festival.getSharedPreferences(FestivalActivity.mypreference, Context.MODE_PRIVATE)
                .getString("FirstTime", "no").equals("Yes"));
        return follow(festival, HashActivity.class);
    }

    /** Clicks the view under root whose text is the given one (buttons without ids). */
    protected static void click(View root, String text) {
        // Every matching view is clicked, not only the first, since the walk goes on through all
        // children.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    protected String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip is null when nothing was copied, so this throws rather than returning an
        // empty string.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Makes the package launchable, as an installed app with a launcher activity is. */
    protected void install(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        // The MAIN/LAUNCHER filter is what lets PackageManager.getLaunchIntentForPackage find the
        // package.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** The saved custom sets as "title: text", read from the app's tag database. */
    protected List<String> customSets() {
        List<String> rows = new ArrayList<>();
        // There is no ORDER BY, so row order is not fixed; callers compare a single row or an
        // empty list.
        try (Cursor c = new SQLitehalper(app).getReadableDatabase().rawQuery("SELECT title, text FROM customtag", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + ": " + c.getString(1));
            }
        }
        return rows;
    }
}
