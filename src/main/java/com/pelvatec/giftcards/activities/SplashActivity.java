/*
 * Runs at launch: it shows a progress bar, fetches a settings object from the server, stores its
 * strings and flags in shared preferences along with values from native methods, and then opens
 * exactly one next screen. The next screen is chosen in a fixed order: a newer server version
 * comes first, then maintenance, then the moved notice, then an optional emulator check, and last
 * the permission state and the stored sign-in flags. A failed request, an error response or no
 * connection ends in a one-button dialog whose OK closes this activity. showProgressbar and
 * hideprogressbar set and clear the wait flag, and onBackPressed reads it. onStop cancels the
 * pending request.
 */
package com.pelvatec.giftcards.activities;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.service.NotifyService;
import com.pelvatec.giftcards.utils.AESHelper;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;
import com.pelvatec.giftcards.utils.EmulatorDetector;
import com.pelvatec.giftcards.utils.Init;
import com.pelvatec.giftcards.utils.Marshmallow_permission;
import com.scottyab.rootbeer.RootBeer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate and used as the Context for intents, dialogs, the API client and the
     * connection helper.
     */
    AppCompatActivity activity;
    /**
     * Kept as a field so that onStop can cancel the settings request while it is still pending.
     */
    Call<JsonObject> call;
    private ApiInterface mAPIService;
    private ProgressBar pbar;
    ConnectionDetector cd;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    /**
     * True while the progress bar is visible, and onBackPressed ignores back presses while it is
     * set.
     */
    Boolean wait = false;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        RootBeer rootBeer = new RootBeer(activity);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = this;
        // The API service, connection helper and preferences must be ready before initView,
        // because initView starts the request and its callback writes to the preferences.
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        initView();
        // Retrofit delivers the callback on the main thread after onCreate returns, so this second
        // show cannot undo a hideprogressbar made by the response.
        showProgressbar();
    }

    /**
     * Binds the progress bar before anything else calls showProgressbar, then stops NotifyService
     * and starts the settings request.
     */
    private void initView() {
        pbar = (ProgressBar) findViewById(R.id.pbar);
        // A running NotifyService is stopped before the settings request is sent.
        if (isMyServiceRunning(NotifyService.class) == true) {
            Intent intent = new Intent(activity, NotifyService.class);
            stopService(intent);
        }
        setSettings();
    }

    private void setSettings() {
        showProgressbar();
        // With no connection no request is made, and the OK button of the internet dialog finishes
        // the activity.
        if (cd.isConnectingToInternet()) {
            call = mAPIService.setting();
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Only the status stored in the SUCCESS integer resource is parsed. The
                    // SERVER_404 value and every other code go to the error dialogs below.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String json = response.body().toString();
                        // The body is written out again with Gson and parsed with org.json, which
                        // replaces the string taken at the line above.
                        json = new Gson().toJson(response.body().getAsJsonObject());
                        try {
                            // getString and getBoolean throw if a key is missing. The outer catch
                            // then swallows the error, so nothing is committed, no screen is
                            // opened and the user stays here with the bar hidden.
                            JSONObject jsonObject = new JSONObject(json);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("privacyPolicy", jsonObject.getString("privacyPolicy"));
                            editor.putString("termsServices", jsonObject.getString("termsServices"));
                            editor.putString("help", jsonObject.getString("help"));
                            editor.putBoolean("isAppTrace", jsonObject.getBoolean("isAppTrace"));
                            editor.putString("help", jsonObject.getString("help"));
                            // Values returned by the native methods are stored next to the server
                            // values, and ironsource() is called once for each of two keys.
                            editor.putString("banner", ironsource());
                            editor.putString("key", ironsource());
                            editor.putString("rid", rId());
                            editor.putString("uvid", uvId());
                            editor.putString("nadId", nadId());
                            editor.putString("fbnadId", fbnadId());
                            editor.putString("generalHelp", jsonObject.getString("generalHelp"));
                            editor.putString("watchVideoEng", jsonObject.getString("watchVideoEng"));
                            editor.putString("watchVideoHindi", jsonObject.getString("watchVideoHindi"));
                            editor.putString("intallAndOpenOurAppEng", jsonObject.getString("intallAndOpenOurAppEng"));
                            editor.putString("intallAndOpenOurAppHindi", jsonObject.getString("intallAndOpenOurAppHindi"));
                            editor.putString("intallAndOpenOtherAppEng", jsonObject.getString("intallAndOpenOtherAppEng"));
                            editor.putString("intallAndOpenOtherAppHindi", jsonObject.getString("intallAndOpenOtherAppHindi"));
                            // commit writes to disk synchronously, so the next activity reads the
                            // new values.
                            editor.commit();
                            PackageInfo packageInfo = null;
                            int versionCode = 0;
                            try {
                                // The installed versionCode, read from this app's own package, is
                                // compared with the server's "version" number.
                                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                versionCode = packageInfo.versionCode;

                                // a missing "version" counts as the installed one
                                if ((jsonObject.has("version") ? jsonObject.getInt("version") : versionCode) > versionCode) {
                                    // For example, a server version of 12 against an installed 10
                                    // opens the update screen. 10 against 10 falls through to the
                                    // maintenance check.
                                    Intent intent = new Intent(activity, AppUpdateActivity.class);
                                    // If "versionMessage" is absent, getString throws before
                                    // startActivity and the inner catch leaves the user on this
                                    // screen. An empty message starts the screen with no extra.
                                    if (jsonObject.getString("versionMessage") != null && !jsonObject.getString("versionMessage").isEmpty())
                                        intent.putExtra("versionMessage", jsonObject.getString("versionMessage"));
                                    startActivity(intent);
                                    finish();
                                } else if (jsonObject.getBoolean("isMaintaince")) {
                                    Intent intent = new Intent(activity, MaintenanceActivity.class);
                                    if (jsonObject.getString("maintainceMessage") != null && !jsonObject.getString("maintainceMessage").isEmpty())
                                        intent.putExtra("maintainceMessage", jsonObject.getString("maintainceMessage"));

                                    startActivity(intent);
                                    finish();
                                } else if (jsonObject.getBoolean("isMoved")) {
                                    Intent intent = new Intent(activity, WeMovedActivity.class);
                                    // "movedDescription" is passed only along with a non-empty
                                    // "movedURL".
                                    if (jsonObject.getString("movedURL") != null && !jsonObject.getString("movedURL").isEmpty()) {
                                        intent.putExtra("movedURL", jsonObject.getString("movedURL"));
                                        intent.putExtra("movedDescription", jsonObject.getString("movedDescription"));
                                    }
                                    startActivity(intent);
                                    finish();
                                } else if (jsonObject.getBoolean("isEmeulator")) {
                                    // The emulator check runs only when the server sets
                                    // "isEmeulator". Its result comes back through a listener, so
                                    // navigation is posted to the UI thread.
                                    EmulatorDetector.with(activity)
                                            .setCheckTelephony(true)
                                            .detect(new EmulatorDetector.OnEmulatorDetectorListener() {

                                                @Override
                                                public void onResult(final boolean isEmulator) {

                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // On an emulator the dialog's OK finishes the
                                                            // activity, so no other screen is opened.
                                                            if (isEmulator) {
                                                                showDialog(getString(R.string.emulator));
                                                            } else {
                                                                // From Android M on, permissions are checked at run
                                                                // time. On older versions they are granted at
                                                                // install, so routing goes straight to the stored
                                                                // flags.
                                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                    int permission = checkPermission();
                                                                    // checkPermission returns only 0 or 3, and only 0
                                                                    // lets routing go on.
                                                                    if (permission == 0) {
                                                                        // The flags are tested in order: gmailDone false
                                                                        // opens GmailLogin, Login false opens
                                                                        // SignUpActivity, IsVerify false opens OTPActivity,
                                                                        // and all three true opens MainActivity. Every key
                                                                        // defaults to false, so a fresh install goes to
                                                                        // GmailLogin.
                                                                        if (sharedPreferences.getBoolean("gmailDone", false)) {
                                                                            if (sharedPreferences.getBoolean("Login", false)) {
                                                                                if (sharedPreferences.getBoolean("IsVerify", false)) {
                                                                                    Intent intent = new Intent(activity, MainActivity.class);
                                                                                    startActivity(intent);
                                                                                    finish();
                                                                                } else {
                                                                                    Intent intent = new Intent(activity, OTPActivity.class);
                                                                                    startActivity(intent);
                                                                                    finish();
                                                                                }

                                                                            } else {
                                                                                startActivity(new Intent(activity, SignUpActivity.class));
                                                                                finish();
                                                                            }

                                                                        } else {

                                                                            startActivity(new Intent(activity, GmailLogin.class));
                                                                            finish();

                                                                        }

                                                                    } else {
                                                                        // Missing permissions send the user to the
                                                                        // permission screen, and this screen closes.
                                                                        Intent intent = new Intent(activity, Marshmallow_permission.class);
                                                                        startActivity(intent);
                                                                        finish();
                                                                    }
                                                                } else {
                                                                    if (sharedPreferences.getBoolean("gmailDone", false)) {
                                                                        if (sharedPreferences.getBoolean("Login", false)) {
                                                                            if (sharedPreferences.getBoolean("IsVerify", false)) {


                                                                                Intent intent = new Intent(activity, MainActivity.class);
                                                                                startActivity(intent);
                                                                                finish();
                                                                            } else {
                                                                                Intent intent = new Intent(activity, OTPActivity.class);
                                                                                startActivity(intent);
                                                                                finish();
                                                                            }
                                                                        } else {
                                                                            startActivity(new Intent(activity, SignUpActivity.class));
                                                                            finish();
                                                                        }
                                                                    } else {

                                                                        startActivity(new Intent(activity, GmailLogin.class));
                                                                        finish();

                                                                    }
                                                                }
                                                            }


                                                        }
                                                    });
                                                }
                                            });
                                } else {
                                    // Same routing as the emulator branch, without the emulator
                                    // check.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        int permission = checkPermission();
                                        if (permission == 0) {
                                            if (sharedPreferences.getBoolean("gmailDone", false)) {
                                                if (sharedPreferences.getBoolean("Login", false)) {
                                                    if (sharedPreferences.getBoolean("IsVerify", false)) {
                                                        Intent intent = new Intent(activity, MainActivity.class);
                                                        startActivity(intent);
                                                        finish();
                                                    } else {
                                                        Intent intent = new Intent(activity, OTPActivity.class);
                                                        startActivity(intent);
                                                        finish();
                                                    }

                                                } else {
                                                    startActivity(new Intent(activity, SignUpActivity.class));
                                                    finish();
                                                }
                                            } else {
                                                startActivity(new Intent(activity, GmailLogin.class));
                                                finish();

                                            }
                                        } else {
                                            Intent intent = new Intent(activity, Marshmallow_permission.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        if (sharedPreferences.getBoolean("gmailDone", false)) {
                                            if (sharedPreferences.getBoolean("Login", false)) {
                                                if (sharedPreferences.getBoolean("IsVerify", false)) {
                                                    Intent intent = new Intent(activity, MainActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent(activity, OTPActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }

                                            } else {
                                                startActivity(new Intent(activity, SignUpActivity.class));
                                                finish();
                                            }
                                        } else {
                                            startActivity(new Intent(activity, GmailLogin.class));
                                            finish();

                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        } catch (Exception e) {
                        }
                        // Runs on the success path whether or not a new screen was started.
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));

                    } else {
                        hideprogressbar();
                        try {

                            // The error body is read as JSON with a "message" field. A body that
                            // does not parse, or has no such field, shows the common error
                            // instead.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            showDialog(jObjError.getString("message"));
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));

                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error));

                        }

                    }

                }

                // Reached on network or conversion failure, and also when onStop cancels the call.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        } else {
            hideprogressbar();
            showDialog(getString(R.string.internet_error));

        }

    }

    /**
     * Matches running services by fully qualified class name. From Android O the list holds only
     * the app's own services, which still includes NotifyService.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // isExecuted is true once the call has been enqueued. call stays null when no connection
        // was found, because no request was made.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the request is pending and handled normally once the progress bar
        // is hidden.
        if (!wait) {
            super.onBackPressed();
        }
    }

    /**
     * Shows a message with a single OK button. OK dismisses the dialog and finishes the activity,
     * so every error dialog ends the splash.
     */
    public void showDialog(String message) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The existing window attributes are copied first, so only width, height and gravity
        // change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        // The animation style is written into the window's current attributes after they are
        // applied.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        txt.setText(message);
        txt_okay.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
    }

    /**
     * Sets wait as well as showing the bar, so onBackPressed stays in step with the visible state.
     */
    public void showProgressbar() {
        wait = true;
        pbar.setVisibility(View.VISIBLE);
    }

    /**
     * Clears wait, so back presses work again once the request has ended.
     */
    public void hideprogressbar() {
        wait = false;
        pbar.setVisibility(View.GONE);
    }

    /**
     * Returns 3 unless READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE are all
     * granted, and 0 otherwise. The location and accounts results do not change the return value.
     */
    private int checkPermission() {
        int readPhoneState = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        int coarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int getAccounts = ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS);
        int WriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int ReadStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (readPhoneState != PackageManager.PERMISSION_GRANTED || WriteStorage != PackageManager.PERMISSION_GRANTED || ReadStorage != PackageManager.PERMISSION_GRANTED) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * Each of these static native methods must be provided by a native library loaded into the
     * process, or calling it throws UnsatisfiedLinkError.
     */
    public static native String ironsource();

    public static native String fId();

    public static native String bId();

    public static native String nadId();

    public static native String fbnadId();

    public static native String rId();

    public static native String uvId();

    /**
     * Encrypts url with AESHelper, using the key from Init. Returns null if fetching the key or
     * encrypting throws.
     */
    private String convertURL(String url) {
        String result1 = null;
        try {
            String secret_key = new Init(activity).getSignatureKey();
            result1 = AESHelper.encrypt(secret_key, url);
        } catch (Exception e) {

        }
        return result1;
    }
}
