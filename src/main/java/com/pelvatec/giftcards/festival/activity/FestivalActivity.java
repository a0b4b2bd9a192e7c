/*
 * Shows a portrait menu of seven cards, each opening a different screen, with a banner ad above
 * them and an interstitial ad shown before navigation when one is ready. A card tap stores a
 * choice number in whichActivitytoStart. replaceScreen reads that number either at once or from
 * the interstitial's onAdClosed callback, so the number must be set before the ad is shown. The
 * private "myprefadmob" preferences hold the ad unit ids from Utils, the last time the user left
 * the app through each kind of ad, and a first-run flag. The hashtag choice first copies a bundled
 * database asset on a background task and only then opens its screen.
 */
package com.pelvatec.giftcards.festival.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.calendar.CalendarActivity;
import com.pelvatec.giftcards.festival.hashtag.HashActivity;
import com.pelvatec.giftcards.festival.hashtag.adapter.SQLitehalper;
import com.pelvatec.giftcards.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FestivalActivity extends AppCompatActivity {


    /**
     * Banner view built in code and added into the adView layout; addBannerLoding loads into it,
     * so it has to exist before that call.
     */
    AdView mAdView;
    SharedPreferences sharedpreferences;
    /**
     * Name of the preferences file used for every read and write in this class.
     */
    public static final String mypreference = "myprefadmob";

    /**
     * Each card listener sets this to a value from 1 to 7 before showing the interstitial or
     * calling replaceScreen; it stays 0 until a card is tapped.
     */
    int whichActivitytoStart = 0;
    /**
     * Stays null when loadAndDisplayInterstial skips creation, and the card listeners treat null
     * as "navigate directly".
     */
    private InterstitialAd interstitial;

    /**
     * True from onPause until the next onResume, so an interstitial is never shown while the
     * activity is out of the foreground.
     */
    boolean isActivityLeft;

    CardView cv_greetingcard, cv_sticker, cv_gif, cv_statusvideo, cv_photoframe, cv_calendar, cv_hashtag;


    /**
     * Both are set only in createDataBase, where the helper's database is opened and closed before
     * the asset copy overwrites it.
     */
    SQLitehalper sqlitehelper;
    SQLiteDatabase db;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        isActivityLeft = false;


        // Both ids are saved as strings under fixed keys, and commit writes them synchronously
        // before the rest of setup runs.
        SharedPreferences.Editor edt = sharedpreferences.edit();
        edt.putString("Banner_Ad_Id", new Utils(this).bId());
        edt.putString("Full_Ad_Id", new Utils(this).fId());
        edt.commit();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String bannerId = new Utils(this).bId();
        LinearLayout adView = (LinearLayout) findViewById(R.id.adView);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bannerId);
        adView.addView(mAdView);

        // With an empty banner id the container is hidden and no banner request is made, although
        // the AdView was already added to it.
        if (TextUtils.isEmpty(bannerId)) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }
        // The interstitial is requested whether or not the banner id is empty, and onResume
        // requests it again if it is missing or not yet loaded.
        loadAndDisplayInterstial();


        cv_greetingcard = (CardView) findViewById(R.id.cv_greetingcard);
        cv_sticker = (CardView) findViewById(R.id.cv_sticker);
        cv_gif = (CardView) findViewById(R.id.cv_gif);
        cv_statusvideo = (CardView) findViewById(R.id.cv_statusvideo);
        cv_photoframe = (CardView) findViewById(R.id.cv_photoframe);
        cv_calendar = (CardView) findViewById(R.id.cv_calendar);
        cv_hashtag = (CardView) findViewById(R.id.cv_hashtag);


        cv_greetingcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with a loaded ad and the activity in front, the tap shows the ad, and
                // closing it later calls replaceScreen with 1, which opens CardListActivity.
                // Without a ready ad, CardListActivity opens at once. The other six cards follow
                // the same pattern with values 2 to 7.
                whichActivitytoStart = 1;
                if (interstitial != null) {
                    if (interstitial.isLoaded() && !isActivityLeft) {
                        interstitial.show();
                    } else {
                        replaceScreen();
                    }
                } else {
                    replaceScreen();
                }
            }
        });

        cv_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 2;
                if (interstitial != null) {
                    if (interstitial.isLoaded() && !isActivityLeft) {
                        interstitial.show();
                    } else {
                        replaceScreen();
                    }
                } else {
                    replaceScreen();
                }
            }
        });

        cv_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 3;
                if (interstitial != null) {
                    if (interstitial.isLoaded() && !isActivityLeft) {
                        interstitial.show();
                    } else {
                        replaceScreen();
                    }
                } else {
                    replaceScreen();
                }
            }
        });
        cv_statusvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 4;
                if (interstitial != null) {
                    if (interstitial.isLoaded() && !isActivityLeft) {
                        interstitial.show();
                    } else {
                        replaceScreen();
                    }
                } else {
                    replaceScreen();
                }
            }
        });

        cv_photoframe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 5;
                if (interstitial != null) {
                    if (interstitial.isLoaded() && !isActivityLeft) {
                        interstitial.show();
                    } else {
                        replaceScreen();
                    }
                } else {
                    replaceScreen();
                }
            }
        });

        cv_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 6;
                if (interstitial != null) {
                    if (interstitial.isLoaded() && !isActivityLeft) {
                        interstitial.show();
                    } else {
                        replaceScreen();
                    }
                } else {
                    replaceScreen();
                }
            }
        });

        cv_hashtag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 7;
                if (interstitial != null) {
                    if (interstitial.isLoaded() && !isActivityLeft) {
                        interstitial.show();
                    } else {
                        replaceScreen();
                    }
                } else {
                    replaceScreen();
                }
            }
        });
    }

    /**
     * Compares the current time with last_banner_timing to pick the argument for addBannerLoding.
     * Example: a saved value of 1,000,000 and a current time of 1,050,000 give a difference of
     * 50,000, which is at most 100000, so true is passed. A saved "0" always takes the false
     * branch.
     */
    private void loadAndDisplayBanner() {

        long currenttime = System.currentTimeMillis();
        // Long.valueOf throws NumberFormatException for a non-numeric stored string; this class
        // writes the value with Long.toString.
        long savetime = Long.valueOf(sharedpreferences.getString("last_banner_timing", "0"));

        if ((currenttime - savetime) <= 100000 && savetime != 0) {
            addBannerLoding(true);
        } else {
            addBannerLoding(false);
        }

    }

    private void loadAndDisplayInterstial() {
        long currenttime = System.currentTimeMillis();
        long savetime = Long.valueOf(sharedpreferences.getString("last_interstial_timing", "0"));

        // Creates an interstitial only if more than 100000 ms have passed since
        // last_interstial_timing or no time is recorded. Example: saved 1,000,000 and now
        // 1,080,000 give 80,000, so nothing is created and interstitial keeps its previous value,
        // which is null on a fresh activity. With now at 1,200,000 the difference is 200,000 and a
        // new ad is created.
        if (!((currenttime - savetime) <= 100000) || savetime == 0) {

            String inter_addId = new Utils(this).fId();
            // Create the interstitial.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(inter_addId);

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("").build();

            // The listener is attached just after loadAd; its callbacks arrive later on the main
            // thread.
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdLeftApplication() {
                    // Leaving the app through the interstitial records the current time, which
                    // blocks new interstitials for the next 100000 ms in loadAndDisplayInterstial.
                    // Utils is also told to record its own time.
                    String timing = Long.toString(System.currentTimeMillis());
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("last_interstial_timing", timing);
                    editor.commit();
                    new Utils(FestivalActivity.this).setLastTime();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Navigation after an ad-backed tap happens here, using the choice number
                    // stored before show was called.
                    replaceScreen();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityLeft = false;
        // A new interstitial is requested when none exists or the current one has not loaded; a
        // loaded one is kept for the next tap.
        if (interstitial == null) {
            loadAndDisplayInterstial();
        } else if (!interstitial.isLoaded()) {
            loadAndDisplayInterstial();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityLeft = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }

    /**
     * Sends a banner request to mAdView. When the user leaves the app through the banner, the time
     * is saved under last_banner_timing, which loadAndDisplayBanner reads the next time the
     * activity is created.
     */
    public void addBannerLoding(boolean i) {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("").build();

        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                String timing = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("last_banner_timing", timing);
                editor.commit();
            }
        });
    }

    /**
     * Maps whichActivitytoStart to a target screen; a value outside 1 to 7, such as the initial 0,
     * starts nothing.
     */
    private void replaceScreen() {
        if (whichActivitytoStart == 1) {
            startActivity(new Intent(FestivalActivity.this, CardListActivity.class));
        } else if (whichActivitytoStart == 2) {
            startActivity(new Intent(FestivalActivity.this, StickerListActivity.class));
        } else if (whichActivitytoStart == 3) {
            startActivity(new Intent(FestivalActivity.this, GIFListActivity.class));
        } else if (whichActivitytoStart == 4) {
            startActivity(new Intent(FestivalActivity.this, VideoListActivity.class));
        } else if (whichActivitytoStart == 5) {
            startActivity(new Intent(FestivalActivity.this, CustomeCatActivity.class));
        } else if (whichActivitytoStart == 6) {
            startActivity(new Intent(FestivalActivity.this, CalendarActivity.class));
        } else if (whichActivitytoStart == 7) {

            // "FirstTime" defaults to "no", so a missing key counts as the first run.
            // onPostExecute later writes "Yes".
            if (sharedpreferences.getString("FirstTime", "no").equals("no")) {
                // The copy runs in the background and HashActivity is started from onPostExecute
                // once it has finished.
                new GetDataBase().execute();
            } else {
                startActivity(new Intent(FestivalActivity.this, HashActivity.class));
            }
        }
    }

    /**
     * The copy runs only when checkDataBase reports that its file is missing. The helper's
     * readable database is opened and closed before copyDataBase, so the copy overwrites the file
     * the helper opened rather than running first.
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (!dbExist) {
            this.sqlitehelper = new SQLitehalper(this);
            db = sqlitehelper.getReadableDatabase();
            db.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                // A failed copy is passed on as an IOException, which the handler in
                // doInBackground catches.
                throw new IOException("ErrorCopyingDataBase", e);
            }
        }
    }

    /**
     * Looks for a file named tagInsta at the root of external storage and returns whether it
     * exists.
     */
    private boolean checkDataBase() {
        File dbFile = new File(Environment.getExternalStorageDirectory() + "/tagInsta");
        return dbFile.exists();
    }

    /**
     * Streams the bundled asset tagInsta.db into the app's database path in 1024-byte chunks. Any
     * IOException from opening, reading or writing propagates to createDataBase.
     */
    private void copyDataBase() throws IOException {
        InputStream dbInput = getAssets().open("tagInsta.db");
        String dbOutFileName = getDatabasePath("tagInsta.db") + "";

        OutputStream dbOutput = new FileOutputStream(dbOutFileName);
        byte[] buffer = new byte[1024];
        int length;

        // read returns -1 at the end of the stream, which ends the loop; each pass writes only the
        // bytes actually read.
        while ((length = dbInput.read(buffer)) > 0) {
            dbOutput.write(buffer, 0, length);
        }
        dbOutput.flush();
        dbOutput.close();
        dbInput.close();
    }

    /**
     * Runs createDataBase off the main thread, and onPostExecute then continues on the main thread
     * once the copy returns.
     */
    class GetDataBase extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                createDataBase();
            } catch (IOException e) {
                // A failure is only logged, so onPostExecute still runs, sets the flag and opens
                // HashActivity.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Setting "FirstTime" to "Yes" makes later hashtag taps skip the copy and open
            // HashActivity directly.
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("FirstTime", "Yes");
            editor.commit();
            startActivity(new Intent(FestivalActivity.this, HashActivity.class));

            super.onPostExecute(aVoid);
        }
    }
}
