/*
 * Runs a timed reward flow for opening another installed app. It checks that the target package is
 * installed, prompts the user, launches the app, and stores the launch time and a return flag in
 * shared preferences. When the user comes back, onResume compares the elapsed time with a
 * configured minimum and either claims points from the server or offers to reopen the app. A claim
 * is sent as JSON encrypted with Crypto through a Retrofit call, and the decrypted reply updates
 * SQLite records and shows the coins earned. The intent extra "type" selects the endpoint: 1 sends
 * offerId and 2 sends packageName.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.database.SQLitehalper;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one activity instance per offer; every path ends either by finishing the activity or by
 * leaving it open behind the launched app until the user returns.
 */
public class OpenAppActivity extends BaseActivity {
    AppCompatActivity activity;
    SharedPreferences sharedPreferences;
    SQLitehalper sqlitehelper;
    ConnectionDetector cd;
    /**
     * Keeps the latest claim request so onStop can cancel it; only one request is tracked at a
     * time because each claim overwrites it.
     */
    Call<String> call;
    String packageName;
    String pref_name = Common.pref_name;
    /**
     * Local copy of the "isComeBackToBrowser" preference, refreshed on every onResume; the
     * preference itself is the real state shared across launches.
     */
    Boolean isComeBackToBrowser = false;
    /**
     * True from showProgressbar until hideprogressbar; while set, onBackPressed ignores Back so a
     * claim in flight cannot be abandoned by the user.
     */
    Boolean wait = false;
    private ApiInterface mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced only below API 26; from API 26 on, the requested orientation is left
        // as declared elsewhere.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        activity = OpenAppActivity.this;
        sqlitehelper = new SQLitehalper(activity);
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);
        // The package to launch comes from the caller's intent and is reused by the install check,
        // the dialogs and the type 2 claim body.
        packageName = getIntent().getStringExtra("packageName");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resets "isItemRemove" to false each time the activity is created; commit writes
        // synchronously before any dialog appears.
        editor.putBoolean("isItemRemove", false);
        editor.commit();
        if (appInstalledOrNot(packageName)) {
            // The open_msg text contains the token "mmm", which is replaced by the "price" extra,
            // so callers must pass that extra as a String whenever the app is installed.
            showDialogOpen(getResources().getString(R.string.open_msg).replace("mmm", getIntent().getStringExtra("price")), packageName);
        } else {
            // An uninstalled target shows a message whose OK button finishes the activity, so no
            // launch or claim happens.
            showDialog(getString(R.string.app_not_install));
        }
    }

    /**
     * Cancels the pending claim when the activity leaves the screen; isExecuted is true once
     * enqueue has run, so a call that was never sent is left alone.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    /**
     * Back is swallowed rather than queued, so pressing it during a request has no effect at all.
     */
    @Override
    public void onBackPressed() {
        if (!wait) {
            super.onBackPressed();
        }
    }

    
    /**
     * Pair with hideprogressbar: every branch of the claim methods calls hideprogressbar once so
     * that wait returns to false.
     */
    public void showProgressbar() {
        wait = true;
        showProgressDialog();
    }

    
    public void hideprogressbar() {
        wait = false;
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * onResume also runs right after onCreate, but the flag is false then because it is only set
     * true just before the target app is launched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isComeBackToBrowser = sharedPreferences.getBoolean("isComeBackToBrowser", false);
        if (isComeBackToBrowser == true) {
            // The launch time is stored as a millisecond string. For example, launched at
            // 1,000,000 and resumed at 1,040,000 gives 40,000 ms, which must exceed R.integer.time
            // to claim. A missing value defaults to "0", making the elapsed time huge so the check
            // passes.
            long last_interstial_timing = Long.valueOf(sharedPreferences.getString("last_interstial_timing", "0"));
            // Claim the reward only if the opened app was used long enough
            if (System.currentTimeMillis() - last_interstial_timing > getResources().getInteger(R.integer.time)) {
                // Only types 1 and 2 claim; any other type passes the time check silently and only
                // clears the flag.
                if (getIntent().getIntExtra("type", 0) == 1) {
                    openAppPoint();
                } else if (getIntent().getIntExtra("type", 0) == 2) {
                    openOtherAppPoint();
                }
            } else {
                // Returning too early shows the reopen prompt instead of claiming; the flag is
                // still cleared below, so the next resume will not re-check unless the app is
                // relaunched.
                showALERTDialog();
            }
            // Cleared here right after the claim is enqueued (not after it answers), which stops a
            // second onResume from sending a duplicate claim.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isComeBackToBrowser", false);
            editor.commit();
        }
    }

    
    /**
     * Claims points for a type 1 offer identified by offerId. The progress dialog is shown first
     * and hidden on each exit, whether the device is offline, the request fails or a response
     * arrives.
     */
    private void openAppPoint() {
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                // When a preference is missing, the fallback comes from Common, so regId and
                // uniqueId are always present in the body.
                jsonObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
                jsonObject.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
                jsonObject.put("offerId", getIntent().getIntExtra("offerId", 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody jsonBodyString = null;
            try {
                // The JSON is encrypted into a string and sent as a plain text body, not as JSON;
                // the server reply is likewise an encrypted string decrypted below.
                jsonBodyString = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), Crypto.Encrypt(jsonObject.toString(), activity));
            } catch (Exception e) {
                
            }
            call = mAPIService.open(jsonBodyString);
            // Retrofit on Android delivers these callbacks on the main thread, which is why they
            // can touch dialogs and toasts directly.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("isComeBackToBrowser", false);
                    editor.commit();
                    // Status codes are compared with values from integer resources; SUCCESS is
                    // checked first, then SERVER_404, and every other code takes the error body
                    // branch.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String temp = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(Crypto.Decrypt(temp, activity));
                            // A true "status" marks the offer done in SQLite using the offerId
                            // echoed by the server, shows the "offerPoint" coins and closes the
                            // activity.
                            if (jsonObject.getBoolean("status")) {
                                sqlitehelper.updateAppAPistatus(jsonObject.getInt("offerId"));
                                Toast.makeText(activity, jsonObject.getInt("offerPoint") + " coins earned.", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                // language_index 2 selects "messageHindi"; 1, the default, and any
                                // other value fall back to "message".
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(jsonObject.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    showDialog(jsonObject.getString("messageHindi"));
                                } else {
                                    showDialog(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after both the success and the refusal paths, including when
                        // parsing the decrypted reply throws.
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    } else {
                        hideprogressbar();
                        try {
                            // Non-success codes are expected to carry a JSON error body with
                            // "message"; if it cannot be read or parsed, the generic common_error
                            // text is shown instead.
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            showDialog(obj.getString("message"));
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failures and cancellations land here; the return flag is cleared so
                    // the next resume does not try to claim again.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("isComeBackToBrowser", false);
                    editor.commit();
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        } else {
            // Offline is detected before any request is built, so nothing is sent and the
            // internet_error message is shown, whose OK ends the activity.
            hideprogressbar();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isComeBackToBrowser", false);
            editor.commit();
            showDialog(getString(R.string.internet_error));
        }
    }

    
    /**
     * Same flow as openAppPoint for type 2 offers, but the body identifies the offer by the
     * "packageName" extra and the request goes to the openother endpoint.
     */
    private void openOtherAppPoint() {
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
                jsonObject.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
                jsonObject.put("packageName", getIntent().getStringExtra("packageName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody jsonBodyString = null;
            try {
                jsonBodyString = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), Crypto.Encrypt(jsonObject.toString(), activity));
            } catch (Exception e) {
                
            }
            call = mAPIService.openother(jsonBodyString);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("isComeBackToBrowser", false);
                    editor.commit();
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String temp = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(Crypto.Decrypt(temp, activity));
                            if (jsonObject.getBoolean("status")) {
                                // Both local updates use the packageName returned by the server,
                                // not the intent extra, so the server's echo decides which record
                                // is marked.
                                sqlitehelper.updateOtherAppOpenStatus(jsonObject.getString("packageName"));
                                sqlitehelper.updateOtherAppAPistatus(jsonObject.getString("packageName"));
                                Toast.makeText(activity, jsonObject.getInt("offerPoint") + " coins earned", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(jsonObject.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    showDialog(jsonObject.getString("messageHindi"));
                                } else {
                                    showDialog(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    } else {
                        hideprogressbar();
                        try {
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            showDialog(obj.getString("message"));
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("isComeBackToBrowser", false);
                    editor.commit();
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        } else {
            hideprogressbar();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isComeBackToBrowser", false);
            editor.commit();
            showDialog(getString(R.string.internet_error));
        }
    }

    /**
     * Shown when the user came back before the minimum time. It is not cancelable by touch or
     * Back, so only Reopen or Cancel closes it.
     */
    public void showALERTDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        mParams.copyFrom(dialog.getWindow().getAttributes());
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(mParams);
        // The animation style is written into the window attributes after setAttributes, so it
        // applies to this dialog's show and dismiss transitions.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        final AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        final AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        final AppCompatTextView txt_cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        final AppCompatTextView txt_okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.reopen));
        txt.setText(getString(R.string.open_app_alert));
        txt_cancle.setText(getString(R.string.cancel));
        // This is the only dialog here that makes the cancel button visible, which gives the user
        // a way to give up on the reward.
        txt_cancle.setVisibility(View.VISIBLE);
        // Cancel clears the return flag before finishing, so no claim is attempted later for this
        // launch.
        txt_cancle.setOnClickListener(view -> {
            
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isComeBackToBrowser", false);
            editor.commit();
            dialog.dismiss();
            activity.finish();
        });
        // Reopen writes a fresh launch time, so the minimum duration counts again from this
        // relaunch, and sets the return flag so the next onResume checks it.
        txt_okay.setOnClickListener(view -> {
            
            if (getIntent().getIntExtra("type", 0) == 1) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getIntent().getStringExtra("packageName"));
                if (launchIntent != null) {
                    final String moment = Long.toString(System.currentTimeMillis());
                    SharedPreferences.Editor pEdit = sharedPreferences.edit();
                    pEdit.putString("last_interstial_timing", moment);
                    pEdit.putBoolean("isComeBackToBrowser", true);
                    pEdit.commit();
                    // Only type 1 forwards regId, uniqueId and offerId as extras to the launched
                    // app; type 2 launches it with no extras.
                    launchIntent.putExtra("regId", sharedPreferences.getInt("regId", Common.regId));
                    launchIntent.putExtra("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
                    launchIntent.putExtra("offerId", getIntent().getIntExtra("offerId", 0));
                    // NEW_TASK starts the target in its own task, leaving this activity in the
                    // background so onResume runs when the user comes back.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                    dialog.cancel();
                } else {
                    // A package with no launcher activity gives a null intent; the dialog just
                    // closes and the activity stays open with no further prompt.
                    dialog.cancel();
                }
            } else if (getIntent().getIntExtra("type", 0) == 2) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getIntent().getStringExtra("packageName"));
                if (launchIntent != null) {
                    final String moment = Long.toString(System.currentTimeMillis());
                    SharedPreferences.Editor pEdit = sharedPreferences.edit();
                    pEdit.putString("last_interstial_timing", moment);
                    pEdit.putBoolean("isComeBackToBrowser", true);
                    pEdit.commit();
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                    dialog.cancel();
                } else {
                    dialog.cancel();
                }
            }
        });
    }

    
    /**
     * Reports a package as installed exactly when PackageManager can resolve its info;
     * NameNotFoundException means it is absent, and no other exception is caught here.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * First prompt before launch. It sets no cancel handler, so OK is the only action; it launches
     * pack and starts the timer exactly as the reopen button does.
     */
    public void showDialogOpen(String str, String pack) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        mParams.copyFrom(dialog.getWindow().getAttributes());
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(mParams);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        final AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        final AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        final AppCompatTextView txt_cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        final AppCompatTextView txt_okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        txt.setText(str);
        txt_okay.setOnClickListener(view -> {
            
            // The type is read from the intent on each click; for types other than 1 or 2, OK does
            // nothing and the dialog stays open.
            if (getIntent().getIntExtra("type", 0) == 1) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(pack);
                if (launchIntent != null) {
                    final String moment = Long.toString(System.currentTimeMillis());
                    SharedPreferences.Editor pEdit = sharedPreferences.edit();
                    pEdit.putString("last_interstial_timing", moment);
                    pEdit.putBoolean("isComeBackToBrowser", true);
                    pEdit.commit();
                    launchIntent.putExtra("regId", sharedPreferences.getInt("regId", Common.regId));
                    launchIntent.putExtra("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
                    launchIntent.putExtra("offerId", getIntent().getIntExtra("offerId", 0));
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                    dialog.cancel();
                } else {
                    dialog.cancel();
                }
            } else if (getIntent().getIntExtra("type", 0) == 2) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(pack);
                if (launchIntent != null) {
                    final String moment = Long.toString(System.currentTimeMillis());
                    SharedPreferences.Editor pEdit = sharedPreferences.edit();
                    pEdit.putString("last_interstial_timing", moment);
                    pEdit.putBoolean("isComeBackToBrowser", true);
                    pEdit.commit();
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                    dialog.cancel();
                } else {
                    dialog.cancel();
                }
            }
        });
    }

    /**
     * Shows a generic message whose OK dismisses the dialog and finishes the activity, so every
     * error or refusal shown through it ends the flow.
     */
    public void showDialog(String str) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        mParams.copyFrom(dialog.getWindow().getAttributes());
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(mParams);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        final AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        final AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        final AppCompatTextView txt_cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        final AppCompatTextView txt_okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        txt.setText(str);
        txt_okay.setOnClickListener(view -> {
            
            dialog.dismiss();
            finish();
        });
    }
}
