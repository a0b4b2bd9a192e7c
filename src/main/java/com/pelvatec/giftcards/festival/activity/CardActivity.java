/*
 * onCreate picks a URL array from CardData by the category extra, hands it to the inner pager
 * adapter, and wires five buttons. Download copies the card shown at tap time to a new file on a
 * background task and, on success, records the file's path in urlForShareImage. The four share
 * actions all go through share, which reads that path, so a card must be downloaded before it can
 * be sent. The banner ad and a stored timestamp of its last click-through are handled by
 * loadAndDisplayBanner and addBannerLoding. The lifecycle callbacks keep isActivityLeft true from
 * pause until the next resume.
 */
package com.pelvatec.giftcards.festival.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.model.CardData;
import com.pelvatec.giftcards.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows the greeting cards of one category, chosen by the "CardList" extra, in a swipeable pager.
 * The current card can be downloaded to external storage and then shared to WhatsApp, Facebook,
 * Instagram or any app.
 */
public class CardActivity extends AppCompatActivity {

    /**
     * Name of the preferences file that holds the ad click timestamps; the link and sticker
     * screens use the same name, so they read and write the same values.
     */
    public static final String mypreference = "myprefadmob";
    ImageView btn_download, btn_wehatsapp, btn_facebook, btn_instagram, btn_more;
    /**
     * URLs of the chosen category: index i is pager page i, and it is also the card Download saves
     * while page i is shown.
     */
    String[] getdata;
    ViewPager viewpager;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Starts with a slash because it is appended to the external storage path; the success message
     * drops that slash with substring(1).
     */
    String NameOfFolder = "/Make Money";
    /**
     * Path of the last successfully downloaded file; it stays null until a download succeeds, and
     * share refuses to send while it is null.
     */
    String urlForShareImage;
    String CardList;
    SharedPreferences sharedpreferences;
    /**
     * Set to true by onPause, onStop and onDestroy, and back to false by onResume.
     */
    boolean isActivityLeft;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        isActivityLeft = false;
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

        // When the banner unit id is empty, the AdView is still added, but its container is hidden
        // and no ad request is made.
        String bid = new Utils(this).bId();
        LinearLayout adcontainer = (LinearLayout) findViewById(R.id.adView);
        mAdView = new AdView(CardActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bid);
        adcontainer.addView(mAdView);
        if (TextUtils.isEmpty(bid)) {
            adcontainer.setVisibility(View.GONE);
        } else {
            adcontainer.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }

        CardList = getIntent().getStringExtra("CardList");
        getSupportActionBar().setTitle(CardList);

        btn_download = (ImageView) findViewById(R.id.btn_download);
        btn_wehatsapp = (ImageView) findViewById(R.id.btn_wehatsapp);
        btn_facebook = (ImageView) findViewById(R.id.btn_facebook);
        btn_instagram = (ImageView) findViewById(R.id.btn_instagram);
        btn_more = (ImageView) findViewById(R.id.btn_more);

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Download();
            }
        });
        btn_wehatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Wehatsapp();
            }
        });
        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Facebook();
            }
        });
        btn_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Instagram();
            }
        });
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreShare();
            }
        });

        viewpager = (ViewPager) findViewById(R.id.viewpager);

        // CardList must be one of the names CardListActivity sends. The chosen array backs both
        // the pager and Download, which indexes it with the current page.
        if (CardList.equals("Attitude Cards")) {
            getdata = CardData.Attitudeframe;
        } else if (CardList.equals("Birthday Cards")) {
            getdata = CardData.Birthdayframe;
        } else if (CardList.equals("Funny Cards")) {
            getdata = CardData.Funnyframe;
        } else if (CardList.equals("Good Morning Cards")) {
            getdata = CardData.GoodMorningframe;
        } else if (CardList.equals("Good Night Cards")) {
            getdata = CardData.GoodNightframe;
        } else if (CardList.equals("Happiness Cards")) {
            getdata = CardData.Happinessframe;
        } else if (CardList.equals("Inspirational Cards")) {
            getdata = CardData.Inspirationalframe;
        } else if (CardList.equals("Life Cards")) {
            getdata = CardData.Lifeframe;
        } else if (CardList.equals("Motivational Cards")) {
            getdata = CardData.Motivationalframe;
        } else if (CardList.equals("Positive Cards")) {
            getdata = CardData.Positiveframe;
        } else if (CardList.equals("Success Cards")) {
            getdata = CardData.Successframe;
        }
        viewPagerAdapter = new ViewPagerAdapter(CardActivity.this, getdata);

        // An empty category shows a dialog that back and outside touches can't dismiss; its only
        // button closes the activity, and the pager never gets the adapter.
        if (getdata.length == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CardActivity.this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Data Not Found");
            builder.setCancelable(false);
            builder.setNegativeButton("Okay", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    finish();
                }
            });
            builder.create().show();
        } else {
            viewpager.setAdapter(viewPagerAdapter);
        }
    }

    /**
     * Copies the current card from its URL into the "Make Money" folder as
     * "icard_&lt;millis&gt;.jpg". Only a completed copy becomes the file the share buttons send.
     */
    @SuppressLint("StaticFieldLeak")
    public void Download() {
        // The URL is read once, on the UI thread, when the button is tapped, so swiping to another
        // page during the download doesn't change which card is saved.
        final String cardUrl = getdata[viewpager.getCurrentItem()];
        new AsyncTask<Void, Void, Boolean>() {
            ProgressDialog pd;
            // Set on the background thread only after a complete copy, then read in onPostExecute
            // on the UI thread.
            String savedPath;

            @Override
            protected void onPreExecute() {
                pd = ProgressDialog.show(CardActivity.this, "Loading...", "Download Image...");
            }

            @Override
            protected Boolean doInBackground(Void... unused) {
                File dir = new File(Environment.getExternalStorageDirectory().toString() + NameOfFolder);
                // A missing folder is created together with any missing parents; if that fails,
                // the task reports failure without touching the network.
                if (!dir.exists() && !dir.mkdirs()) {
                    return false;
                }
                // The millisecond timestamp gives each download its own file name, so earlier
                // saves are not overwritten.
                File file = new File(dir, "icard_" + System.currentTimeMillis() + ".jpg");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(cardUrl).openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    OutputStream output = new FileOutputStream(file);
                    byte[] data = new byte[1024];
                    int count;
                    // read returns -1 at end of stream, and each pass writes only the bytes
                    // actually read: a 2500-byte image is written as 1024, 1024 and 452 bytes.
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any error while connecting, reading or writing removes the partly written
                    // file, so only a complete copy is ever recorded.
                    file.delete();
                    return false;
                }
                savedPath = file.getPath();
                // Asks the media scanner to index the new file so that it shows up in gallery
                // apps.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                return true;
            }

            @Override
            protected void onPostExecute(Boolean saved) {
                // The progress dialog is closed before either result dialog is shown.
                pd.dismiss();
                if (saved) {
                    // The share path changes only here, on success, so a failed download keeps the
                    // previous card as the one that gets shared.
                    urlForShareImage = savedPath;
                    showAlert_Dialog(CardActivity.this, getResources().getString(R.string.app_name), "File saved to " + "'" + NameOfFolder.substring(1) + "'" + " folder!", false);
                } else {
                    showAlert_Dialog(CardActivity.this, getResources().getString(R.string.app_name), "Can't save image.", false);
                }
            }
        }.execute();
    }

    public void Wehatsapp() {
        share("com.whatsapp", "WhatsApp doesn't installed");
    }

    public void Facebook() {
        share("com.facebook.katana", "Facebook doesn't installed");
    }

    public void Instagram() {
        share("com.instagram.android", "Instagram doesn't installed");
    }

    public void MoreShare() {
        // A null package makes share open the system chooser instead of targeting one app, so no
        // not-installed message is needed.
        share(null, null);
    }

    /**
     * Sends the last downloaded card to the given package, or through a chooser when the package
     * is null. Without a download the user is asked to download first.
     */
    private void share(String packageName, String notInstalledMessage) {
        if (urlForShareImage == null) {
            showAlert_Dialog(CardActivity.this, getResources().getString(R.string.app_name), "Please Download Card", false);
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The file path becomes a content URI through the FileProvider whose authority is this
        // app's package name plus ".provider". getUriForFile throws IllegalArgumentException if
        // that provider doesn't cover the file.
        Uri uri = FileProvider.getUriForFile(CardActivity.this, getApplicationContext().getPackageName() + ".provider", new File(urlForShareImage));
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The text extra carries a store page address built from this app's package name; the
        // receiving app may show it with the image or ignore it.
        share.putExtra(Intent.EXTRA_TEXT, " Create By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        // Lets the receiving app read the content URI without holding storage permission itself.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With no target package the chooser is started at once and returns before the try block,
        // so the not-installed handling never applies to it.
        if (packageName == null) {
            startActivity(Intent.createChooser(share, "Share Image using"));
            return;
        }
        // Targeting a package that isn't installed makes startActivity throw
        // ActivityNotFoundException; it is caught here and turned into the caller's message.
        try {
            share.setPackage(packageName);
            startActivity(share);
        } catch (Exception e) {
            showAlert_Dialog(CardActivity.this, getResources().getString(R.string.app_name), notInstalledMessage, false);
        }
    }

    /**
     * Shows a dialog that can't be cancelled, with a single Okay button that only dismisses it;
     * the dialog is built with the context passed in.
     */
    public void showAlert_Dialog(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("Okay", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Each page is one card image loaded from its URL with Picasso.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private String[] mUrls;
        private Activity activity;
        LayoutInflater mLayoutInflater;

        public ViewPagerAdapter(CardActivity context, String[] urls) {
            activity = context;
            mUrls = urls;
            mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The page count equals the number of URLs, so an empty array gives no pages.
            return mUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity. The cast means the root of card_viewpageritem must be
            // a RelativeLayout, or this method and destroyItem throw ClassCastException.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added to the container below, because
            // PagerAdapter expects instantiateItem to add the view itself.
            View view = mLayoutInflater.inflate(R.layout.card_viewpageritem, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.card_image);
            // Picasso loads the image asynchronously: the loading drawable shows until it arrives,
            // and the no-image drawable replaces it if loading fails.
            Picasso.with(activity)
                    .load(mUrls[position])
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.no_image_available)
                    .into(imageView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }
    }

    private void loadAndDisplayBanner() {
        // The last click time is stored as a decimal string, with 0 meaning no click recorded yet.
        long lastbannerupdate = Long.valueOf(sharedpreferences.getString("last_banner_timing", "0"));
        // Both branches request a banner; the flag says whether a click-through happened in the
        // last 100,000 ms. For example, a stored 1,000,000 and a current time of 1,050,000 differ
        // by 50,000, so true is passed, while a stored 0 always gives false.
        if (System.currentTimeMillis() - lastbannerupdate <= 100000 && lastbannerupdate != 0) {
            addBannerLoding(true);
        } else {
            addBannerLoding(false);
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

    public void addBannerLoding(boolean permission) {
        // The devices listed are registered as test devices, which receive test ads instead of
        // live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);
        // The listener is attached after loadAd and records the current time whenever a banner
        // click takes the user out of the app.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                String cdt = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("last_banner_timing", cdt);
                // commit writes synchronously, so the timestamp is saved before the method
                // returns.
                editor.commit();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load only calls the base handler; the container stays visible with no
                // ad, and no retry is made here.
                super.onAdFailedToLoad(i);
            }
        });
    }
}
