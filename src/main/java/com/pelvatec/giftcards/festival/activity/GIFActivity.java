/*
 * Shows a swipeable set of animated GIFs for the category named in the "GifList" intent extra,
 * saves the one on screen to external storage, and hands the saved file to other apps. onCreate
 * maps the category name to one of the GIFData URL arrays and passes it to the inner
 * ViewPagerAdapter, which loads each URL with Fresco and starts its animation. Download runs an
 * AsyncTask that fetches the URL at the pager's current index into a timestamped .gif file and
 * records its path in urlForShareImage. The four share methods read that field, so a download has
 * to start before any share works. A banner ad is also set up, and SharedPreferences keep the time
 * an ad click last left the app.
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
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.model.GIFData;
import com.pelvatec.giftcards.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GIFActivity extends AppCompatActivity {

    ViewPagerAdapter viewPagerAdapter;
    ViewPager viewpager;
    /**
     * The URL array for the chosen category. Pager position N shows element N, and Download
     * indexes the same GIFData array with the pager's current item.
     */
    String[] getdata;
    /**
     * NameOfFolder is appended to the external storage root to form the save folder. filename is
     * rebuilt on every download. urlForShareImage stays null until a download has chosen its file.
     */
    String filename, NameOfFolder = "/Make Money", GifList, urlForShareImage;

    ImageView btn_download, btn_wehatsapp, btn_facebook, btn_instagram, btn_more;
    AdView mAdView;
    /**
     * True after onPause, onStop or onDestroy, and false after onCreate or onResume, so it tracks
     * whether the screen is in the foreground.
     */
    boolean isActivityLeft;
    SharedPreferences sharedpreferences;
    /**
     * Name of the private preferences file that holds "last_banner_timing", a millisecond
     * timestamp stored as a string.
     */
    public static final String mypreference = "myprefadmob";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        isActivityLeft = false;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed(); // close this activity and return to the previous activity (if there is any)
            }
        });
        // The AdView is added to the container either way. An empty banner ID only hides the
        // container and skips the ad request.
        String BANNER_AD_ID = new Utils(this).bId();
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(BANNER_AD_ID);
        adContainer.addView(mAdView);
        if (TextUtils.isEmpty(BANNER_AD_ID))
            adContainer.setVisibility(View.GONE);
        else {
            adContainer.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }

        // The extra has to equal one of the twelve category names compared below, exactly and
        // case-sensitively. Download repeats the same comparisons, so a new category must be added
        // in both places.
        GifList = getIntent().getStringExtra("GifList");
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
        // Each branch picks the matching GIFData array and builds the adapter over it. The
        // category name selects the data and nothing else.
        if (GifList.equals("Anniversary Gifs")) {

            getdata = GIFData.Anniversaryframe;
            viewPagerAdapter = new ViewPagerAdapter(this, getdata);
        } else if (GifList.equals("Birthday Gifs")) {

            getdata = GIFData.Birthdayframe;
            viewPagerAdapter = new ViewPagerAdapter(this, getdata);
        } else if (GifList.equals("Funny Gifs")) {

            getdata = GIFData.Funnyframe;
            viewPagerAdapter = new ViewPagerAdapter(this, getdata);
        } else if (GifList.equals("Good Morning Gifs")) {

            getdata = GIFData.GoodMorningframe;
            viewPagerAdapter = new ViewPagerAdapter(this, getdata);
        } else if (GifList.equals("Good Night Gifs")) {

            getdata = GIFData.GoodNightframe;
            viewPagerAdapter = new ViewPagerAdapter(this, getdata);
        } else if (GifList.equals("Congratulation Gifs")) {

            getdata = GIFData.Congratulationframe;
            viewPagerAdapter = new ViewPagerAdapter(this, getdata);
        } else if (GifList.equals("Good Luck Gifs")) {

            getdata = GIFData.GoodLuckframe;
            viewPagerAdapter = new ViewPagerAdapter(this, getdata);
        } else if (GifList.equals("Hi Hello Gifs")) {

            getdata = GIFData.HiHelloframe;
            viewPagerAdapter = new ViewPagerAdapter(this, getdata);
        } else if (GifList.equals("I am Sorry Gifs")) {

            getdata = GIFData.IamSorryframe;
            viewPagerAdapter = new ViewPagerAdapter(this, getdata);
        } else if (GifList.equals("Love Gifs")) {

            getdata = GIFData.Loveframe;
            viewPagerAdapter = new ViewPagerAdapter(this, getdata);
        } else if (GifList.equals("Miss You Gifs")) {

            getdata = GIFData.MissYouframe;
            viewPagerAdapter = new ViewPagerAdapter(this, getdata);
        } else if (GifList.equals("Thank You Gifs")) {

            getdata = GIFData.ThankYouframe;
            viewPagerAdapter = new ViewPagerAdapter(this, getdata);
        }
        // An empty category shows a dialog that can't be dismissed by back or outside taps. Its
        // only button closes the activity, so the pager never gets an adapter.
        if (getdata.length == 0) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // set title
            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
            // set dialog message
            alertDialogBuilder.setMessage("Data Not Found").setCancelable(false).setNegativeButton("Okay", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    finish();
                }
            });
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        } else {

            viewpager.setAdapter(viewPagerAdapter);
        }

    }

    /**
     * The suppression covers the anonymous AsyncTask, which holds a reference to this activity
     * while the download runs.
     */
    @SuppressLint("StaticFieldLeak")
    public void Download() {


        // onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
        // thread. Only doInBackground touches the network and the file system.
        new AsyncTask<Void, Void, Void>() {

            URL url;

            ProgressDialog progressDialog;

            // Stays null on success. The catch blocks and the directory check set it, and the
            // message is then shown as a long toast.
            String failMessage;

            protected void onPreExecute() {

                progressDialog = ProgressDialog.show(GIFActivity.this, "Loading...", "Download GIF...");
            }

            @Override
            protected Void doInBackground(Void... arg0) {

                try {
                    // The folder is the external storage root followed by "/Make Money". It is
                    // created together with any missing parents when it doesn't exist yet.
                    File f = new File(Environment.getExternalStorageDirectory().toString() + NameOfFolder);
                    if (f.exists() || f.mkdirs()) {

                        // The current millisecond count makes each download's name unique, so
                        // repeated downloads of one GIF produce separate files.
                        String name = "iGIF_" + System.currentTimeMillis();

                        filename = f.getPath() + File.separator + name + ".gif";

                        File file = new File(filename);

                        // This is set as soon as the file name is chosen and cleared again if the
                        // download fails. The share methods only test it for null.
                        urlForShareImage = String.valueOf(file);

                        // Clears any file left under the same path before writing the new one.
                        if (file.exists())
                            file.delete();

                        try {

                            // This is the same category chain as in onCreate, indexed by the pager
                            // position read at this moment. The saved GIF is the page showing when
                            // the background work reaches this line, which may not be the page
                            // showing when the button was tapped.
                            if (GifList.equals("Anniversary Gifs")) {
                                url = new URL(GIFData.Anniversaryframe[viewpager.getCurrentItem()]);
                            } else if (GifList.equals("Birthday Gifs")) {
                                url = new URL(GIFData.Birthdayframe[viewpager.getCurrentItem()]);
                            } else if (GifList.equals("Funny Gifs")) {
                                url = new URL(GIFData.Funnyframe[viewpager.getCurrentItem()]);
                            } else if (GifList.equals("Good Morning Gifs")) {
                                url = new URL(GIFData.GoodMorningframe[viewpager.getCurrentItem()]);
                            } else if (GifList.equals("Good Night Gifs")) {
                                url = new URL(GIFData.GoodNightframe[viewpager.getCurrentItem()]);
                            } else if (GifList.equals("Congratulation Gifs")) {
                                url = new URL(GIFData.Congratulationframe[viewpager.getCurrentItem()]);
                            } else if (GifList.equals("Good Luck Gifs")) {
                                url = new URL(GIFData.GoodLuckframe[viewpager.getCurrentItem()]);
                            } else if (GifList.equals("Hi Hello Gifs")) {
                                url = new URL(GIFData.HiHelloframe[viewpager.getCurrentItem()]);
                            } else if (GifList.equals("I am Sorry Gifs")) {
                                url = new URL(GIFData.IamSorryframe[viewpager.getCurrentItem()]);
                            } else if (GifList.equals("Love Gifs")) {
                                url = new URL(GIFData.Loveframe[viewpager.getCurrentItem()]);
                            } else if (GifList.equals("Miss You Gifs")) {
                                url = new URL(GIFData.MissYouframe[viewpager.getCurrentItem()]);
                            } else if (GifList.equals("Thank You Gifs")) {
                                url = new URL(GIFData.ThankYouframe[viewpager.getCurrentItem()]);
                            }

                            // A plain HTTP(S) GET through HttpURLConnection. getInputStream throws
                            // an IOException on connection or server errors, and the inner catch
                            // handles it.
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                            connection.setDoInput(true);

                            connection.connect();

                            InputStream input = connection.getInputStream();

                            OutputStream output = new FileOutputStream(file);

                            // Copies the body in 1024-byte chunks until read returns -1. A
                            // 2500-byte GIF, for example, is written as 1024, 1024 and 452 bytes.
                            byte data[] = new byte[1024];

                            int count;

                            while ((count = input.read(data)) != -1) {

                                output.write(data, 0, count);
                            }

                        } catch (IOException e) {

                            // Clearing the path makes every share method show "Please Download
                            // GIF" instead of sharing a partial or missing file.
                            e.printStackTrace();
                            urlForShareImage = null;
                            failMessage = "Download failed.";
                        }
                    } else {
                        failMessage = "Can't create directory to save image.";
                    }
                } catch (Exception e1) {
                    // Other exceptions are only printed here. failMessage keeps whatever value it
                    // already had.
                    try {
                        e1.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void file_url) {

                // The Handler is created on the UI thread, so the dialog dismissal and the toast
                // run there 3000 ms after the background work ends.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (failMessage != null)
                            Toast.makeText(getApplicationContext(), failMessage, Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(getApplicationContext(), "File saved to " + getResources().getString(R.string.app_name) + " folder!", Toast.LENGTH_SHORT).show();

                    }
                }, 3000);

            }

        }.execute();

    }

    /**
     * Builds an ACTION_SEND for image/gif with a content URI from the FileProvider authority
     * "<package name>.provider", plus a read-grant flag so the receiving app can open it.
     * setPackage limits delivery to one app, and a failed launch is reported in an alert.
     */
    public void Wehatsapp() {

        if (urlForShareImage != null) {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/gif");
            // Only the stored path is used, so this shares whatever file was last chosen by
            // Download, even if that download is still running.
            File media = new File(urlForShareImage);
            Uri uri = FileProvider.getUriForFile(GIFActivity.this, GIFActivity.this.getApplicationContext().getPackageName() + ".provider", media);
            share.putExtra(Intent.EXTRA_TEXT, " Create By : https://play.google.com/store/apps/details?id=" + this.getPackageName());
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            try {
                share.setPackage("com.whatsapp");
                // The chooser wraps the package-restricted intent. An exception thrown while
                // starting it leads to the "not installed" alert.
                startActivity(Intent.createChooser(share, "Sharing image.."));
            } catch (Exception exception) {
                showAlert_Dialog(this, this.getResources().getString(R.string.app_name), "WhatsApp doesn't installed", false);
            }
        } else {
            showAlert_Dialog(this, this.getResources().getString(R.string.app_name), "Please Download GIF", false);
        }
    }

    /**
     * Same intent as Wehatsapp, sent to a different package and started directly without a
     * chooser. When no activity in that package accepts the intent, startActivity throws and the
     * catch shows the alert.
     */
    public void Facebook() {


        if (urlForShareImage != null) {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/gif");
            File media = new File(urlForShareImage);


            Uri uri = FileProvider.getUriForFile(GIFActivity.this, GIFActivity.this.getApplicationContext().getPackageName() + ".provider", media);
            share.putExtra(Intent.EXTRA_TEXT, " Create By : https://play.google.com/store/apps/details?id=" + this.getPackageName());

            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            try {
                share.setPackage("com.facebook.katana");
                startActivity(share);
            } catch (Exception exception) {
                showAlert_Dialog(this, this.getResources().getString(R.string.app_name), "Facebook doesn't installed", false);
            }
        } else {
            showAlert_Dialog(this, this.getResources().getString(R.string.app_name), "Please Download GIF", false);
        }
    }

    /**
     * Same flow as Facebook, with its own target package and alert text.
     */
    public void Instagram() {

        if (urlForShareImage != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/gif");
            File media = new File(urlForShareImage);

            Uri uri = FileProvider.getUriForFile(GIFActivity.this, GIFActivity.this.getApplicationContext().getPackageName() + ".provider", media);
            share.putExtra(Intent.EXTRA_TEXT, " Create By : https://play.google.com/store/apps/details?id=" + this.getPackageName());

            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            try {
                share.setPackage("com.instagram.android");
                startActivity(share);
            } catch (Exception exception) {
                showAlert_Dialog(this, this.getResources().getString(R.string.app_name), "Instagram doesn't installed", false);
            }
        } else {
            showAlert_Dialog(this, this.getResources().getString(R.string.app_name), "Please Download GIF", false);
        }
    }

    /**
     * No package is set, so the system chooser lists every app that accepts image/gif sends. No
     * exception is caught here.
     */
    public void MoreShare() {
        if (urlForShareImage != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/gif");
            File media = new File(urlForShareImage);
            Uri uri = FileProvider.getUriForFile(GIFActivity.this, GIFActivity.this.getApplicationContext().getPackageName() + ".provider", media);
            share.putExtra(Intent.EXTRA_TEXT, " Create By : https://play.google.com/store/apps/details?id=" + this.getPackageName());
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share GIF!"));
        } else {

            showAlert_Dialog(this, this.getResources().getString(R.string.app_name), "Please Download GIF", false);
        }
    }

    /**
     * Shows a dialog that can't be dismissed by back or outside taps. Its single Okay button just
     * cancels it.
     */
    public void showAlert_Dialog(Context context, String title, String message,
                                 Boolean status) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // Setting OK Button
        alertDialog.setNegativeButton("Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Supplies one page per URL. Each page is an inflated layout with a SimpleDraweeView that
     * plays the GIF.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        LayoutInflater mLayoutInflater;
        private String[] mResIds;
        private Activity activity;
        /**
         * Overwritten on every instantiateItem, so it refers to the most recently created page,
         * not the page on screen.
         */
        SimpleDraweeView simpledraweeview;

        public ViewPagerAdapter(GIFActivity context, String[] ResIds) {

            activity = context;

            mResIds = ResIds;

            mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            // Pager positions run from 0 to length minus 1, and each one is a valid index into
            // mResIds.
            return mResIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // instantiateItem returns the inflated page itself as its key, so a reference
            // comparison is enough. The cast expects the page layout's root to be a
            // RelativeLayout.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching so the layout params come from the container. The page is
            // then added explicitly further down, which the pager requires.
            View itemView = mLayoutInflater.inflate(R.layout.gif_viewpageritem, container, false);
            simpledraweeview = (SimpleDraweeView) itemView.findViewById(R.id.simpledraweeview);
            // FULL_FETCH allows a network download when the image isn't cached. Progressive
            // rendering is set twice and the later false value is the one built into the request.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(mResIds[position]))
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .setProgressiveRenderingEnabled(true)
                    .setProgressiveRenderingEnabled(false)
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            if (animatable != null) {
                                animatable.start();
                            }
                        }
                    })
                    .build();
            simpledraweeview.setController(controller);
            // Shows an animated progress drawable while loading and a fallback image if loading
            // fails. FIT_CENTER scales the GIF to fit inside the view without cropping.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(activity.getResources())
                    .setProgressBarImage(activity.getResources().getDrawable(R.drawable.progress_big_animation)).setFailureImage(R.drawable.no_gif_available).build();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            simpledraweeview.setHierarchy(hierarchy);

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned for this position.
            container.removeView((RelativeLayout) object);
        }
    }

    /**
     * Reads the time of the last ad click that left the app, defaulting to "0". The flag is true
     * only when that time is non-zero and at most 100000 ms old. For example, a stored 5000000
     * with now at 5060000 gives a difference of 60000, which is true.
     */
    private void loadAndDisplayBanner() {
        String s1 = sharedpreferences.getString("last_banner_timing", "0");
        // convert string into milliseconds

        long l = Long.valueOf(s1);
        // 100000 ms is 100 seconds.
        long reTime = 100000;
        if (System.currentTimeMillis() - l <= reTime
                && l != 0) {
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

    /**
     * Builds an ad request that registers test devices, loads it into the AdView created in
     * onCreate, and then attaches the listener.
     */
    public void addBannerLoding(boolean isRecentlyAdLoaded) {

        /* --------add Banner---------- */
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {

                super.onAdLeftApplication();
                // The click time is saved as a decimal string because loadAndDisplayBanner reads
                // it back with getString and Long.valueOf.
                String millisecond = Long.toString(System.currentTimeMillis());

                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("last_banner_timing", millisecond);
                // commit writes synchronously, so the timestamp is on disk before the user
                // returns.
                editor.commit();


            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                super.onAdFailedToLoad(errorCode);

            }
        });

        /* --------end add Banner---------- */
    }

}
