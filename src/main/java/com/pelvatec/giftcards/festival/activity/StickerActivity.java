/*
 * Shows a swipeable set of bundled sticker images, chosen by the "StickerList" intent extra, and
 * lets the user save the current sticker as a PNG and then share it. onCreate maps the extra to
 * one of the StickerData resource arrays, gives that array to the inner pager adapter, and wires
 * the five buttons. Download decodes the resource on the pager's current page in a background
 * task, writes it under the external storage folder and records the path in urlForShareImage. The
 * four share methods read that path, so a successful Download must come before any share. A banner
 * ad is also placed in the layout, and a click-away time for it is kept in shared preferences.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
import com.pelvatec.giftcards.festival.model.StickerData;
import com.pelvatec.giftcards.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class StickerActivity extends AppCompatActivity {

    /**
     * Name of the private SharedPreferences file that holds the "last_banner_timing" value.
     */
    public static final String mypreference = "myprefadmob";
    ImageView btn_download, btn_wehatsapp, btn_facebook, btn_instagram, btn_more;
    /**
     * Last decoded sticker bitmap, set by Download and checked for null by every share method.
     */
    Bitmap imgbm;
    String filename;
    /**
     * Resource ids of the chosen sticker set; pager position N shows getdata[N], and Download
     * indexes the same StickerData array with the same position.
     */
    int[] getdata;
    ImageView imageView;
    ViewPager viewpager;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Folder appended to the external storage root; the leading slash is removed for the
     * saved-file message.
     */
    String NameOfFolder = "/Make Money";
    String urlForShareImage;
    String StickerList;
    SharedPreferences sharedpreferences;
    /**
     * Set to true in onPause, onStop and onDestroy and back to false in onResume, so it is true
     * whenever the activity is not in the foreground.
     */
    boolean isActivityLeft;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greetingcard);
        // Fixed to portrait, so the ad, adapter and saved-file state are not rebuilt by a
        // rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        isActivityLeft = false;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The home button and the toolbar navigation click both end in onBackPressed, which closes
        // this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final Utils utils = new Utils(this);
        String bid = utils.bId();
        LinearLayout adcontainer = (LinearLayout) findViewById(R.id.adView);
        // The banner is built in code with the id from Utils and added to the layout's container
        // before its visibility is decided.
        mAdView = new AdView(StickerActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bid);
        adcontainer.addView(mAdView);
        // When the banner id is empty the container is hidden. The AdView is still added, but not
        // loaded.
        if (TextUtils.isEmpty(bid)) {
            adcontainer.setVisibility(View.GONE);
        } else {
            adcontainer.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }

        // This extra selects both the adapter data here and the array that Download decodes from,
        // so both chains must use the same titles.
        StickerList = getIntent().getStringExtra("StickerList");


        btn_download = (ImageView) findViewById(R.id.btn_download);
        btn_wehatsapp = (ImageView) findViewById(R.id.btn_wehatsapp);
        btn_facebook = (ImageView) findViewById(R.id.btn_facebook);
        btn_instagram = (ImageView) findViewById(R.id.btn_instagram);
        btn_more = (ImageView) findViewById(R.id.btn_more);

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StickerActivity.this.Download();
            }
        });

        btn_wehatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StickerActivity.this.Wehatsapp();
            }
        });
        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StickerActivity.this.Facebook();
            }
        });
        btn_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StickerActivity.this.Instagram();
            }
        });
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StickerActivity.this.MoreShare();
            }
        });


        viewpager = (ViewPager) findViewById(R.id.viewpager);

        // Exact, case-sensitive title match; each branch stores the chosen array in getdata and
        // builds a new adapter over it. For example, "Dog Stickers" selects StickerData.Dogframe.
        if (StickerList.equals("Cat Stickers")) {
            getdata = StickerData.Catframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        } else if (StickerList.equals("Panda Stickers")) {
            getdata = StickerData.Pandaframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        } else if (StickerList.equals("Owl Stickers")) {
            getdata = StickerData.Owlframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        } else if (StickerList.equals("Good Morning Stickers")) {
            getdata = StickerData.GoodMorningframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        } else if (StickerList.equals("Good Night Stickers")) {
            getdata = StickerData.GoodNightframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        }  else if (StickerList.equals("Text Stickers")) {
            getdata = StickerData.Textframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        } else if (StickerList.equals("Santa Claus Stickers")) {
            getdata = StickerData.SantaClausframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        } else if (StickerList.equals("Christmas Stickers")) {
            getdata = StickerData.Christmasframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        } else if (StickerList.equals("Bottle Stickers")) {
            getdata = StickerData.Bottleframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        } else if (StickerList.equals("Penguin Stickers")) {
            getdata = StickerData.Penguinframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        } else if (StickerList.equals("Party Stickers")) {
            getdata = StickerData.Partyframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        } else if (StickerList.equals("New Year Stickers")) {
            getdata = StickerData.NewYearframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        } else if (StickerList.equals("Emoji Stickers")) {
            getdata = StickerData.Emojiframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        } else if (StickerList.equals("Dog Stickers")) {
            getdata = StickerData.Dogframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        } else if (StickerList.equals("Tweety Stickers")) {
            getdata = StickerData.Tweetyframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);

        } else if (StickerList.equals("Birthday Stickers")) {
            getdata = StickerData.Birthdayframe;
            viewPagerAdapter = new ViewPagerAdapter(StickerActivity.this, getdata);
        }

        // An empty array shows a dialog that cannot be dismissed by tapping outside it; its Okay
        // button closes the dialog and finishes the activity, and the adapter is never attached.
        if (getdata.length == 0) {
            final AlertDialog.Builder uiSelectBuilder = new AlertDialog.Builder(StickerActivity.this);
            uiSelectBuilder.setTitle(getResources().getString(R.string.app_name));
            uiSelectBuilder.setMessage("Data Not Found");
            uiSelectBuilder.setCancelable(false);
            uiSelectBuilder.setNegativeButton("Okay",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            dialog.cancel();
                            finish();
                        }
                    });
            AlertDialog uiSelectDialog = uiSelectBuilder.create();
            uiSelectDialog.show();


        } else {
            // Attaching the adapter makes the pager create pages through instantiateItem.
            viewpager.setAdapter(viewPagerAdapter);
        }


    }


    /**
     * Saves the sticker on the current page to external storage. onPreExecute shows a progress
     * dialog, doInBackground decodes and writes the file and sets error on failure, and
     * onPostExecute dismisses the dialog and reports either the error or the folder name.
     */
    @SuppressLint("StaticFieldLeak")
    public void Download() {

        AsyncTask<Void, Void, Void> registration = new AsyncTask<Void, Void, Void>() {
            ProgressDialog pd;
            // Stays null on success; any value set here makes onPostExecute show it in place of
            // the success message.
            String error;

            protected void onPreExecute() {
                pd = ProgressDialog.show(StickerActivity.this, "Loading...", "Download Image...");
            }

            protected Void doInBackground(Void... unused) {
                try {


                    // The same title chain as onCreate, indexed by the pager's current item. For
                    // example, "Owl Stickers" on page 2 decodes StickerData.Owlframe[2].
                    if (StickerList.equals("Cat Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.Catframe[StickerActivity.this.viewpager.getCurrentItem()]);
                    } else if (StickerList.equals("Panda Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.Pandaframe[StickerActivity.this.viewpager.getCurrentItem()]);
                    } else if (StickerList.equals("Owl Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.Owlframe[StickerActivity.this.viewpager.getCurrentItem()]);

                    } else if (StickerList.equals("Good Morning Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.GoodMorningframe[StickerActivity.this.viewpager.getCurrentItem()]);

                    } else if (StickerList.equals("Good Night Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.GoodNightframe[StickerActivity.this.viewpager.getCurrentItem()]);

                    }  else if (StickerList.equals("Text Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.Textframe[StickerActivity.this.viewpager.getCurrentItem()]);

                    } else if (StickerList.equals("Santa Claus Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.SantaClausframe[StickerActivity.this.viewpager.getCurrentItem()]);

                    } else if (StickerList.equals("Christmas Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.Christmasframe[StickerActivity.this.viewpager.getCurrentItem()]);

                    } else if (StickerList.equals("Bottle Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.Bottleframe[StickerActivity.this.viewpager.getCurrentItem()]);

                    } else if (StickerList.equals("Penguin Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.Penguinframe[StickerActivity.this.viewpager.getCurrentItem()]);

                    } else if (StickerList.equals("Party Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.Partyframe[StickerActivity.this.viewpager.getCurrentItem()]);

                    } else if (StickerList.equals("New Year Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.NewYearframe[StickerActivity.this.viewpager.getCurrentItem()]);

                    } else if (StickerList.equals("Emoji Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.Emojiframe[StickerActivity.this.viewpager.getCurrentItem()]);

                    } else if (StickerList.equals("Dog Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.Dogframe[StickerActivity.this.viewpager.getCurrentItem()]);

                    } else if (StickerList.equals("Tweety Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.Tweetyframe[StickerActivity.this.viewpager.getCurrentItem()]);

                    } else if (StickerList.equals("Birthday Stickers")) {
                        imgbm = BitmapFactory.decodeResource(getResources(), StickerData.Birthdayframe[StickerActivity.this.viewpager.getCurrentItem()]);

                    }


                    Boolean f = true;
                    // A new bitmap with the decoded bitmap's width, height and config, filled with
                    // R.color.trans and then drawn over with the sticker at 0,0, so the output
                    // keeps the source size.
                    Bitmap mutableBitmap = Bitmap.createBitmap(imgbm.getWidth(), imgbm.getHeight(), imgbm.getConfig());
                    Canvas canvas = new Canvas(mutableBitmap);
                    canvas.drawColor(getResources().getColor(R.color.trans));

                    canvas.drawBitmap(imgbm, 0, 0, null);
                    try {
                        File dir = new File(Environment.getExternalStorageDirectory().toString() + NameOfFolder);

                        // f becomes the result of mkdirs when the folder is missing, so a failed
                        // create skips the write and sets the directory error.
                        if (dir.exists()) {
                            f = true;
                        } else {
                            f = dir.mkdirs();
                        }

                        if (f) {
                            // The file name is the current epoch milliseconds after "isticker_".
                            // For example, 123456 gives isticker_123456.png, so each save creates
                            // a new file and does not overwrite an earlier one.
                            String date = "isticker_" + System.currentTimeMillis();
                            filename = dir.getPath() + File.separator + date + ".png";
                            File fileSave = new File(filename);
                            // The share methods read this path. It is set before the write and
                            // cleared again if the write below fails.
                            urlForShareImage = String.valueOf(fileSave);


                            try {
                                if (!fileSave.exists()) {
                                    fileSave.createNewFile();
                                }
                                OutputStream fOut = new FileOutputStream(fileSave);

                                // PNG is lossless, so the quality value 100 is ignored by the
                                // encoder.
                                mutableBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                fOut.flush();
                                fOut.close();
                                // Broadcasts the media-scanner intent with the file URI so media
                                // apps can index the new image.
                                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(fileSave)));
                            } catch (Exception e) {
                                e.printStackTrace();
                                urlForShareImage = null;
                                error = "Can't save image.";
                            }

                        } else {
                            error = "Can't create directory to save image.";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
                return null;
            }

            protected void onPostExecute(Void unused) {
                pd.dismiss();
                if (error != null) {
                    showAlert_Dialog(StickerActivity.this, getResources().getString(R.string.app_name), error, false);
                    return;
                }

                // substring(1) drops the leading slash, so the message reads "File saved to 'Make
                // Money' folder!".
                showAlert_Dialog(StickerActivity.this, getResources().getString(R.string.app_name), "File saved to " + "'" + NameOfFolder.substring(1) + "'" + " folder!", false);
            }
        };
        // Returns at once; the file is written on the task's worker thread.
        registration.execute(new Void[0]);
    }


    /**
     * Shares the saved file to the one app package set on the intent. It needs both the decoded
     * bitmap and the saved path; otherwise it asks the user to download first.
     */
    public void Wehatsapp() {
        if (imgbm != null && urlForShareImage != null) {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/*");

            File image = new File(urlForShareImage);

            // Wraps the file in a content URI under the authority "<package name>.provider", so
            // the receiving app can read the file through this app's FileProvider.
            Uri uri = FileProvider.getUriForFile(StickerActivity.this, getApplicationContext().getPackageName() + ".provider", image);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, " Create By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
            try {
                // Limiting the intent to one package makes startActivity throw when that app is
                // missing; the catch turns that into a dialog.
                share.setPackage("com.whatsapp");
                startActivity(share);
            } catch (Exception e) {
                showAlert_Dialog(StickerActivity.this, getResources().getString(R.string.app_name), "WhatsApp doesn't installed", false);
            }
        } else {
            showAlert_Dialog(StickerActivity.this, getResources().getString(R.string.app_name), "Please Download Sticker", false);
        }
    }

    /**
     * The same flow as Wehatsapp with a different target package and a different not-installed
     * message.
     */
    public void Facebook() {
        if (imgbm != null && urlForShareImage != null) {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/*");

            File image = new File(urlForShareImage);

            Uri uri = FileProvider.getUriForFile(StickerActivity.this, getApplicationContext().getPackageName() + ".provider", image);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, " Create By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
            try {
                share.setPackage("com.facebook.katana");
                startActivity(share);
            } catch (Exception e) {
                showAlert_Dialog(StickerActivity.this, getResources().getString(R.string.app_name), "Facebook doesn't installed", false);
            }


        } else {
            showAlert_Dialog(StickerActivity.this, getResources().getString(R.string.app_name), "Please Download Sticker", false);
        }

    }

    /**
     * The same flow as Wehatsapp with a different target package and a different not-installed
     * message.
     */
    public void Instagram() {

        if (imgbm != null && urlForShareImage != null) {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/*");

            File image = new File(urlForShareImage);

            Uri uri = FileProvider.getUriForFile(StickerActivity.this, getApplicationContext().getPackageName() + ".provider", image);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, " Create By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
            try {
                share.setPackage("com.instagram.android");
                startActivity(share);
            } catch (Exception e) {
                showAlert_Dialog(StickerActivity.this, getResources().getString(R.string.app_name), "Instagram doesn't installed", false);
            }

        } else {
            showAlert_Dialog(StickerActivity.this, getResources().getString(R.string.app_name), "Please Download Sticker", false);
        }

    }

    /**
     * The same URI and extras as the other share methods, but no package is set; a system chooser
     * lists every app that accepts the image, so there is no not-installed case.
     */
    public void MoreShare() {
        if (imgbm != null && urlForShareImage != null) {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/*");

            File image = new File(urlForShareImage);

            Uri uri = FileProvider.getUriForFile(StickerActivity.this, getApplicationContext().getPackageName() + ".provider", image);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, " Create By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());

            startActivity(Intent.createChooser(share, "Share Image using"));

        } else {
            showAlert_Dialog(StickerActivity.this, getResources().getString(R.string.app_name), "Please Download Sticker", false);
        }
    }

    /**
     * Shows a modal message with a single Okay button that only closes the dialog. Because
     * setCancelable(false) is set, the Okay button is the only way to dismiss it.
     */
    public void showAlert_Dialog(Context context, String title, String message,
                                 Boolean status) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("Okay",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog uiSelectDialog = alertDialog.create();
        uiSelectDialog.show();
    }


    /**
     * Pager adapter that shows one drawable resource id per page. Each page is one inflated item
     * layout, and that view also serves as the page key.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private int[] mResIds;
        private Activity activity;
        LayoutInflater mLayoutInflater;

        public ViewPagerAdapter(StickerActivity context, int[] mResIds) {
            activity = context;
            this.mResIds = mResIds;
            mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            // One page per resource id; an empty array gives zero pages.
            return mResIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough. The cast requires the item layout's root to be a RelativeLayout.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without attaching; the view is added to the container explicitly below, as
            // PagerAdapter expects.
            View view = mLayoutInflater.inflate(R.layout.viewpager_itemsticker, container, false);
            // Writes the activity's imageView field on every call, so it refers to the most
            // recently created page, which need not be the visible one.
            imageView = (ImageView) view.findViewById(R.id.frame_image);

            // Picasso loads the resource asynchronously, showing the loading drawable until the
            // image is ready and the fallback drawable if loading fails.
            Picasso.with(activity)
                    .load(mResIds[position])
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.no_image_available)
                    .into(imageView);


            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the view that instantiateItem returned for this position, freeing pages the
            // pager no longer keeps.
            container.removeView((RelativeLayout) object);
        }


    }


    /**
     * Reads the time stored by onAdLeftApplication and compares it with now. A non-numeric stored
     * string makes Long.valueOf throw NumberFormatException.
     */
    private void loadAndDisplayBanner() {

        long lastbannerupdate = Long.valueOf(sharedpreferences.getString("last_banner_timing", "0"));
        long differ = System.currentTimeMillis() - lastbannerupdate;

        // True only when a time was stored and at most 100000 ms have passed. For example, stored
        // 1,000,000 and now 1,050,000 give differ 50,000, so true is passed; a stored "0" always
        // gives false.
        if (differ <= 100000 && lastbannerupdate != 0) {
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
     * Builds the ad request with its test-device entries, starts loading the banner, and then
     * attaches the listener.
     */
    public void addBannerLoding(boolean permission) {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {


            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                // Stores the current epoch milliseconds as a string, the form that
                // loadAndDisplayBanner parses on a later onCreate.
                String cdt = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("last_banner_timing", cdt);
                // commit writes the preference synchronously and returns only after the value is
                // persisted.
                editor.commit();


            }

            @Override
            public void onAdFailedToLoad(int i) {

                // Load failures only reach the superclass handler; the container stays visible and
                // no retry is made.
                super.onAdFailedToLoad(i);
            }
        });
    }
}
