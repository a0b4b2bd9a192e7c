/*
 * Lets the user pick a gallery image, copies it to a temporary file, decodes a downscaled copy and
 * hands off to CropActivity; when the crop result returns, the static bitmap is shown and saved as
 * a JPEG in the app's pictures folder. The create-link button needs both that saved file and a
 * non-empty name, then uploads the file as multipart and builds a share URL from the name and the
 * "Message" field of the JSON reply. Navigation to CustomShareLinkActivity always goes through
 * replaceScreen, called either directly or from the interstitial's close callback. Banner and
 * interstitial loading are throttled by click timestamps kept in the "myprefadmob" preferences.
 */
package com.pelvatec.giftcards.festival.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.view.CircleImageView;
import com.pelvatec.giftcards.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomWebGreetingActivity extends AppCompatActivity {
    /**
     * bitmap is read when the crop result (request 106) returns, so it must be set before that
     * result arrives or compress throws. imagebitmap and uploadimage are what the create-link
     * button checks.
     */
    public static Bitmap imagebitmap, bitmap;
    private Intent intent;
    /**
     * Destination for the raw picked image; file_environment must set it before the picker opens,
     * because the request-1 result writes straight into it.
     */
    private File con_file;
    Button btn_createlink;
    EditText inputtext;
    /**
     * Passed to CropActivity as the "MODE" extra.
     */
    public static String MODE_CROP_MENU = "CROP_MENU";
    /**
     * True from onPause, onStop or onDestroy until the next onResume; the interstitial is only
     * shown while this is false.
     */
    boolean isActivityLeft;
    /**
     * FinalURL is set in the upload response; username is the typed name with spaces turned into
     * underscores. Both are sent to the share screen as extras.
     */
    String FinalURL, username;
    SharedPreferences sharedpreferences;
    public static final String mypreference = "myprefadmob";
    private InterstitialAd interstitial;
    /**
     * Stays 0 until a link has been built; replaceScreen does nothing for 0, so closing an
     * interstitial before the upload succeeds opens no screen.
     */
    int whichActivitytoStart = 0;
    AdView mAdView;
    ImageView select_image;
    CircleImageView set_image;
    TextView text_changepic;
    /**
     * Set only after the crop result comes back, so it stays null until a crop has finished.
     */
    File uploadimage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customwebgreeting);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        isActivityLeft = false;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Utils utils = new Utils(this);
        // Used as the banner ad unit id.
        String ad_id_BANNER =utils.bId();
        LinearLayout adcontainer = findViewById(R.id.adView);

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(ad_id_BANNER);
        adcontainer.addView(mAdView);

        // The banner container is hidden only when the banner id is empty; the AdView is added
        // either way and loaded only with an id.
        if (TextUtils.isEmpty(ad_id_BANNER)) {
            adcontainer.setVisibility(View.GONE);
        } else {
            adcontainer.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }
        // imagebitmap is static and outlives earlier instances, so it is cleared here to keep an
        // old image from passing the create-link check.
        imagebitmap = null;
        select_image = findViewById(R.id.select_image);
        inputtext = findViewById(R.id.inputtext);
        btn_createlink = findViewById(R.id.btn_createlink);
        set_image = findViewById(R.id.set_image);
        text_changepic =findViewById(R.id.text_changepic);
        select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the temp file location first so con_file is ready when the picker result
                // arrives.
                file_environment();
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }
        });

        btn_createlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                username=inputtext.getText().toString();
                // A name such as "Happy Day" becomes "Happy_Day" before it is put into the URL.
                username = username.replace(" ", "_");
                // imagebitmap is set right after picking, but uploadimage only after the crop, so
                // an image that was picked but never cropped still gets "Please select Image".
                if (imagebitmap == null || uploadimage == null) {
                    Toast.makeText(CustomWebGreetingActivity.this, "Please select Image",
                            Toast.LENGTH_SHORT).show();
                } else if (username.isEmpty()) {
                    Toast.makeText(CustomWebGreetingActivity.this,
                            "Please Enter Your Name", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    MediaUpload();
                }
            }
        });

        text_changepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                file_environment();
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which keeps any earlier selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // The picked content is copied to a real file so it can be decoded by path.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(con_file);
                    open_filestream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    // A downscaled decode of the copy, which also makes the create-link image
                    // check pass; cropping then continues under request 106.
                    imagebitmap = decodeScaledBitmap(con_file.getAbsolutePath());
                    Intent intent = new Intent(this, CropActivity.class);
                    intent.putExtra("MODE", MODE_CROP_MENU);
                    startActivityForResult(intent, 106);

                } catch (Throwable throwable) {
                    // A failure while copying or decoding is only printed, and the crop screen is
                    // not opened.
                    throwable.printStackTrace();
                }
            }
            else if (requestCode == 106) {
                // Compressing to lossless PNG and decoding it again gives a separate Bitmap with
                // the same pixels, which is what gets displayed and saved.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                Bitmap myBitmap = BitmapFactory.decodeStream(byteArrayInputStream);
                select_image.setVisibility(View.GONE);
                text_changepic.setVisibility(View.VISIBLE);
                set_image.setVisibility(View.VISIBLE);
                set_image.setImageBitmap(myBitmap);
                // The file name is fixed, so each new crop overwrites the previous upload file.
                uploadimage = store(myBitmap, "ssCUSTOM" + ".jpg",getMainDirectoryName(this));
            }
        }
    }

    /**
     * Creates the folder if needed and writes the bitmap as JPEG at quality 85. The File is
     * returned even when writing throws, since the exception is only printed.
     */
    public static File store(Bitmap bm, String fileName,File main_file_name) {
        final String dirPath = main_file_name.getAbsolutePath();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dirPath, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
    public static File getMainDirectoryName(Context context) {
        // The PICAD folder sits in the app-specific external pictures directory; mkdir creates
        // only this last level.
        File mainDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "PICAD");
        if (!mainDir.exists()) {
            mainDir.mkdir();
        }
        return mainDir;
    }
    /**
     * Uses an app-named temp folder on external storage while it is mounted, otherwise internal
     * files storage; the file name is the same in both cases.
     */
    private void file_environment() {
        String storagePathName = Environment.getExternalStorageDirectory().toString();
        File folder = new File(storagePathName + "/" + getString(R.string.app_name) + "/temp");
        folder.mkdirs();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            con_file = new File(storagePathName + "/" + getString(R.string.app_name) + "/temp/", "Wedding_dress.png");
        } else {
            con_file = new File(getFilesDir(), "Wedding_dress.png");
        }
    }

    /**
     * Copies until read returns -1, which marks end of stream; closing both streams is left to the
     * caller.
     */
    private static void open_filestream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[1002];
        while (true) {
            int len = in.read(buf);
            if (len != -1) {
                out.write(buf, 0, len);
            } else {
                return;
            }
        }
    }
    private Bitmap decodeScaledBitmap(String src) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first decode reads only the dimensions, with no pixels allocated.
        o.inJustDecodeBounds = true;
        int scale = 1;
        BitmapFactory.decodeFile(src, o);
        int reqWidth = 1500;
        int reqHeight = 1500;
        int winmaxwidth = o.outWidth;
        int winmaxheight = o.outHeight;

        // Halves both sides until each is at most 1500. For 4000x3000: 2000x1500 at scale 2 is
        // still too wide, then 1000x750 at scale 4, which gives about a 1000x750 bitmap.
        while (winmaxwidth > reqWidth || winmaxheight > reqHeight) {
            winmaxwidth /= 2;
            winmaxheight /= 2;
            scale *= 2;
        }
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeFile(src,o2);
    }

    /**
     * Both branches load the banner; the flag is true when the stored banner click time is
     * non-zero and no more than 100000 ms (100 s) old.
     */
    private void loadAndDisplayBanner() {
        long currentTime = System.currentTimeMillis();
        // "0" is the default when nothing is stored yet; a stored value that is not numeric would
        // make Long.valueOf throw.
        long last_banner_timing = Long.valueOf(sharedpreferences.getString("last_banner_timing", "0"));
        if ((currentTime - last_banner_timing <= 100000L) && (last_banner_timing != 0)) {
            addBannerLoding(true);
        } else {
            addBannerLoding(false);
        }
    }
    /**
     * A new interstitial is requested only when no click has been recorded or the last one is more
     * than 100 s old. Otherwise the field keeps its earlier value, which may be null, and callers
     * then navigate directly.
     */
    private void loadAndDisplayInterstial() {
        long currentTime = System.currentTimeMillis();
        long last_interstial_timing = Long.valueOf(sharedpreferences.getString("last_interstial_timing", "0"));
        if ((currentTime - last_interstial_timing > 100000L) || (last_interstial_timing == 0)) {
            Utils utils = new Utils(CustomWebGreetingActivity.this);
            String ad_id_INTERISTIAL = utils.fId();
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(ad_id_INTERISTIAL);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("").build();
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdLeftApplication() {
                    // Saving the click time stops new interstitials from being requested for the
                    // next 100 s.
                    String last_interstial_timing = Long.toString(System.currentTimeMillis());
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("last_interstial_timing", last_interstial_timing);
                    editor.commit();
                    Utils utils = new Utils(CustomWebGreetingActivity.this);
                    utils.setLastTime();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Navigation waits until a shown interstitial is dismissed.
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
        // Requests an ad again when none exists or the current one has not loaded yet, still
        // subject to the 100 s gate.
        if (interstitial == null) {
            loadAndDisplayInterstial();
        } else if (!interstitial.isLoaded()) {
            loadAndDisplayInterstial();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityLeft=true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityLeft=true;
    }
    /**
     * Loads the banner and records the time of each banner click, which loadAndDisplayBanner reads
     * later.
     */
    public void addBannerLoding(boolean loading) {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("").build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                long currentTime = System.currentTimeMillis();
                String last_banner_timing = Long.toString(currentTime);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("last_banner_timing", last_banner_timing);
                editor.commit();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

    private void replaceScreen() {
        // Only value 1 leads anywhere; it is set just before the interstitial is shown or this is
        // called.
        if (whichActivitytoStart==1) {
            Intent intent = new Intent(CustomWebGreetingActivity.this,
                    CustomShareLinkActivity.class);
            intent.putExtra("FinalURL", FinalURL);
            intent.putExtra("username", username);
            startActivity(intent);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void MediaUpload() {
        // The progress dialog opens before the upload and is closed on error or once the link is
        // ready.
        new AsyncTask<Void, Void, Void>() {
            ProgressDialog progressDialog;
            String URL="https://upload.example/api/v1/upload/image";
            // Adds "Connection: close" to every network request this client makes for the upload.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request originalRequest = chain.request();

                            Request requestWithUserAgent = originalRequest.newBuilder()
                                    .addHeader("Connection", "close")
                                    .build();
                            return chain.proceed(requestWithUserAgent);
                        }
                    })
                    .build();

            @Override
            protected void onPreExecute() {
                // The dialog is shown on the UI thread before the upload begins.
                progressDialog = ProgressDialog.show(CustomWebGreetingActivity.this, "Loading...", "Create Link...");
            }
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // The result comes back through the listener rather than as a return value, so
                    // this method returns null right after the request is queued.
                    AndroidNetworking.upload(URL)
                            .addMultipartFile("image",uploadimage)
                            .setPriority(Priority.HIGH)
                            .setOkHttpClient(okHttpClient)
                            .build()
                            .getAsJSONObject(new JSONObjectRequestListener() {
                                @Override
                                public void onResponse(JSONObject jsonObject) {
                                    try {
                                        // A reply without "Message" throws JSONException, which
                                        // closes the dialog without showing any message.
                                        String PId = jsonObject.getString("Message");
                                        if (PId.isEmpty()) {
                                            progressDialog.dismiss();
                                            Toast.makeText(getApplicationContext(), "Failed to Create Link", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The name and the returned id become the u and p
                                            // query parameters without URL encoding.
                                            FinalURL = "http://greeting.example/?u=" + username + "&p=" + PId;
                                            progressDialog.dismiss();
                                            // Set before show() so that onAdClosed can still open
                                            // the share screen after the ad.
                                            whichActivitytoStart = 1;
                                            if (interstitial != null) {
                                                // The ad is shown only while it is loaded and the
                                                // screen is in the foreground; in every other case
                                                // the share screen opens right away.
                                                if (interstitial.isLoaded() && !isActivityLeft) {
                                                    interstitial.show();
                                                } else {
                                                    replaceScreen();
                                                }
                                            } else {
                                                replaceScreen();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        progressDialog.dismiss();
                                    }

                                }

                                @Override
                                public void onError(ANError anError) {
                                    // A network or server error only closes the dialog; no message
                                    // is shown.
                                    progressDialog.dismiss();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while building the request closes this screen.
                    finish();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The share screen opens from the upload listener once FinalURL has been set.
            }
        }.execute();
    }

}
