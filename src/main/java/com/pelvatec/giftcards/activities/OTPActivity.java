/*
 * Runs the phone-number check screen. On creation it asks the server to send a one-time code to
 * the mobile number kept in shared preferences, then lets the user type the code and submit it.
 * sendOTP and verify each build a JSON body from stored preferences, post it through ApiInterface
 * and handle the reply in Retrofit callbacks, swapping the progress bar and the form with
 * showProgressbar and hideprogressbar. A successful send stores the server's sessionId, which
 * verify sends back later, and starts the countdown; when it runs out, timerElapsed shows the
 * resend link. A true verification status stores IsVerify and opens MainActivity.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.countdownview.core.TimerListener;
import com.pelvatec.giftcards.countdownview.widget.CountDownView;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements TimerListener so that the CountDownView, started after each successful send, calls
 * timerElapsed here.
 */
public class OTPActivity extends AppCompatActivity implements TimerListener {

    AppCompatActivity mAct;
    /**
     * Preferences store that supplies regId, uniqueId, mobileNumber and language_index, and
     * receives sessionId and IsVerify.
     */
    SharedPreferences myPr;
    private ApiInterface mAPIService;
    EditText phone;
    Button send_otp;
    Button verify;
    EditText enter_otp;
    LinearLayout mobile_number_layout, otp_layout, timer_layout, resend_layout, mainLayout;
    TextView desc_otp,desc_resend,resend_otp_d,resend_otp,desc_changeno;
    TextView change_mobile;
    CountDownView cdv;
    /**
     * Creation time in milliseconds, read by onBackPressed to block leaving during the first 30
     * seconds.
     */
    long time;
    ProgressBar pbar;
    ScrollView scrollView;
    private ImageView call;
    private ImageView whatsapp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        mAct = OTPActivity.this;
        myPr = getSharedPreferences(Common.pref_name, MODE_PRIVATE);
        mAPIService = ApiUtils.getAPIService(mAct);
        // Taken before sendOTP is called, so the back-press window counts from screen creation,
        // not from the server's reply.
        time = System.currentTimeMillis();
        phone = (EditText) findViewById(R.id.phone);
        enter_otp = (EditText) findViewById(R.id.enter_otp);
        send_otp = (Button) findViewById(R.id.send_otp);
        verify = (Button) findViewById(R.id.verify);
        mobile_number_layout = (LinearLayout) findViewById(R.id.mobile_number_layout);
        otp_layout = (LinearLayout) findViewById(R.id.otp_layout);
        timer_layout = (LinearLayout) findViewById(R.id.timer_layout);
        resend_layout = (LinearLayout) findViewById(R.id.resend_layout);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        desc_otp = (TextView) findViewById(R.id.desc_otp);
        desc_resend = (TextView) findViewById(R.id.desc_resend);
        resend_otp_d = (TextView) findViewById(R.id.resend_otp_d);
        resend_otp = (TextView) findViewById(R.id.resend_otp);

        desc_changeno = (TextView) findViewById(R.id.desc_changeno);
        change_mobile = (TextView) findViewById(R.id.change_mobile);

        change_mobile.setPaintFlags(change_mobile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        scrollView=(ScrollView)findViewById(R.id.scrollView);
        pbar = (ProgressBar) findViewById(R.id.pbar);

        String content2=getResources().getString(R.string.otp_resend);
        SpannableString content = new SpannableString(content2);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        resend_otp.setText(content);

        cdv = (CountDownView) findViewById(R.id.countdownview);
        cdv.setListener(this);

        // A blank entry, after trimming, shows a prompt dialog instead of calling the server.
        // Otherwise the trimmed code is sent, so " 1234 " goes out as "1234".
        verify.setOnClickListener(view ->
        {
            if(enter_otp.getText().toString().trim().isEmpty())
                dialogVr(getString(R.string.otpSent));
            else {
                verify(enter_otp.getText().toString().trim());
            }
        });

        // This layout is hidden and disabled while the countdown runs. It only becomes usable
        // after timerElapsed, so a resend cannot start mid-countdown.
        resend_layout.setOnClickListener(view ->
        {
            sendOTP();
        });

        change_mobile.setOnClickListener(view ->
        {
            // The extra "kk" is set to 2 for ChangeNumberActivity. This activity is not finished
            // and stays underneath it.
            Intent intent = new Intent(mAct, ChangeNumberActivity.class);
            intent.putExtra("kk",2);
            startActivity(intent);
        });

        // A code is requested on every creation of the screen. The call only enqueues the request,
        // so initView runs at once and the reply arrives later on the main thread.
        sendOTP();

        initView();

    }

    private void sendOTP() {
        showProgressbar();
        // mainLayout is hidden for the whole request and is shown again after the success
        // response parses as far as setting the OTP description, when that parsing throws, or
        // when the request fails. An error status code leaves it hidden.
        mainLayout.setVisibility(View.GONE);

        // Builds the request from stored values, falling back to Common defaults for regId and
        // uniqueId when they are absent.
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("regId", myPr.getInt("regId", Common.regId));
            jsonObject1.put("uniqueId", myPr.getString("uniqueId", Common.unique));
            jsonObject1.put("phoneNumber", myPr.getString("mobileNumber", "1231231232"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (jsonObject1.toString()));

        } catch (Exception e) {
        }

        mAPIService.send(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Compares the HTTP status with the SUCCESS integer resource. A status equal to
                // SERVER_404 and any other status each take their own branch below.
                if (response.code() == mAct.getResources().getInteger(R.integer.SUCCESS)) {


                    String responseString = response.body().toString();
                    // Re-serialises the Gson tree to text so that org.json can read fields with
                    // typed getters that throw on missing keys.
                    String result = new Gson().toJson(response.body().getAsJsonObject());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        String RealNumber= myPr.getString("mobileNumber", "1");

                        // If the stored number has fewer than 6 characters, substring throws, and
                        // the catch below shows mainLayout with an error message, with no sessionId
                        // saved. Example: "9876543210" becomes "******3210".
                        String SHortcode=RealNumber.substring(6);
                        SHortcode="******"+SHortcode;

                        desc_otp.setText(getString(R.string.otpDesc).replace("bbb",SHortcode));
                        mainLayout.setVisibility(View.VISIBLE);
                        // Each successful send resets and restarts the countdown, so a resend
                        // starts a fresh wait.
                        cdv.setInitialTime(100000);
                        cdv.start();


                        // The sessionId is saved before status is checked. A reply without
                        // sessionId throws here, skipping the timer-layout swap and jumping to the
                        // generic error dialog.
                        SharedPreferences.Editor editor = myPr.edit();
                        editor.putString("sessionId", jsonObject.getString("sessionId"));
                        editor.commit();

                        // Swaps the resend link for the timer while the countdown runs.
                        // timerElapsed reverses these five changes.
                        resend_layout.setVisibility(View.GONE);
                        timer_layout.setVisibility(View.VISIBLE);
                        cdv.setVisibility(View.VISIBLE);
                        resend_layout.setEnabled(false);
                        resend_otp_d.setEnabled(false);
                        resend_otp.setEnabled(false);

                        // A false status still leaves the timer running. Only the server's message
                        // is shown.
                        boolean Status=jsonObject.getBoolean("status");
                        if(!Status){

                            // language_index 2 picks messageHindi. Index 1, a missing value
                            // (default 1) and any other value all pick message.
                            if(myPr.getInt("language_index", 1)==1){
                                dialog(jsonObject.getString("message"));
                            }else if(myPr.getInt("language_index", 1)==2){

                                dialog(jsonObject.getString("messageHindi"));

                            }else{
                                dialog(jsonObject.getString("message"));
                            }
                        }
                    } catch (Exception e) {
                        mainLayout.setVisibility(View.VISIBLE);
                        dialog(getString(R.string.common_error));
                    }
                    hideprogressbar();
                } else if (response.code() == mAct.getResources().getInteger(R.integer.SERVER_404)) {
                    hideprogressbar();
                    dialogError(getString(R.string.common_error), String.valueOf(mAct.getResources().getInteger(R.integer.SERVER_404)), null);
                } else {
                    hideprogressbar();
                    try {
                        // Reads the error body as JSON and shows its message with the status code.
                        // If the body is missing or is not JSON with a message, the generic error
                        // dialog appears instead, and the screen stays open.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        dialogError(jObjError.getString("message"), String.valueOf(response.code()), null);
                    } catch (JSONException e) {
                        dialog(getString(R.string.common_error));

                    } catch (Exception e) {
                        dialog(getString(R.string.common_error));

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

                // Shows mainLayout again because sendOTP hid it before the request.
                hideprogressbar();
                mainLayout.setVisibility(View.VISIBLE);
                dialog(getString(R.string.common_error));

            }
        });

    }


    /**
     * Sends the typed code together with the sessionId saved by the last successful send. Only a
     * true status moves on; every other outcome shows a dialog.
     */
    private void verify(String otp) {
        showProgressbar();

        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("regId", myPr.getInt("regId", Common.regId));
            jsonObject1.put("uniqueId", myPr.getString("uniqueId", Common.unique));
            jsonObject1.put("phoneNumber", myPr.getString("mobileNumber", "1231231232"));
            jsonObject1.put("OTP", otp);
            // The fallback value is used only if no send has stored a sessionId yet.
            jsonObject1.put("sessionId", myPr.getString("sessionId", "1323gfd"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (jsonObject1.toString()));

        } catch (Exception e) {
        }

        mAPIService.verify(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.code() == mAct.getResources().getInteger(R.integer.SUCCESS)) {


                    String responseString = response.body().toString();
                    String result = new Gson().toJson(response.body().getAsJsonObject());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);

                        // On success the flag is committed synchronously before MainActivity
                        // starts and this activity finishes, so the flag is already on disk when
                        // the next screen reads preferences.
                        if (jsonObject.getBoolean("status")) {
                            SharedPreferences.Editor editor = myPr.edit();
                            editor.putBoolean("IsVerify",true);
                            editor.commit();

                            Intent intent = new Intent(mAct, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // Same language choice as in sendOTP, but dialogVr is used, so
                            // dismissing keeps the user on this screen to try another code.
                            if(myPr.getInt("language_index", 1)==1){
                                dialogVr(jsonObject.getString("message"));
                            }else if(myPr.getInt("language_index", 1)==2){

                                dialogVr(jsonObject.getString("messageHindi"));

                            }else{
                                dialogVr(jsonObject.getString("message"));
                            }
                        }
                    } catch (Exception e) {

                    }
                    hideprogressbar();
                } else if (response.code() == mAct.getResources().getInteger(R.integer.SERVER_404)) {
                    // As in sendOTP, a 404 shows dialogError, whose OK button closes this
                    // activity.
                    hideprogressbar();
                    dialogError(getString(R.string.common_error), String.valueOf(mAct.getResources().getInteger(R.integer.SERVER_404)), null);
                } else {
                    hideprogressbar();
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        dialogError(jObjError.getString("message"), String.valueOf(response.code()), null);
                    } catch (JSONException e) {
                        dialog(getString(R.string.common_error));

                    } catch (Exception e) {
                        dialog(getString(R.string.common_error));

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

                // verify never hides mainLayout, so only the progress bar needs restoring here.
                hideprogressbar();
                dialog(getString(R.string.common_error));

            }
        });

    }


    /**
     * Hides the whole scroll view while a request runs, so the form can't be used again until
     * hideprogressbar is called from a callback.
     */
    public void showProgressbar() {
        pbar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

    }

    /**
     * Called in every response branch of both requests, including the failure callbacks.
     */
    public void hideprogressbar() {
        pbar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

    }
    /**
     * Shows a message in a non-cancellable dialog whose only working exit is OK, which just
     * dismisses it.
     */
    private void dialog(String name) {
        final Dialog dialog1 = new Dialog(OTPActivity.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.dialogpic);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog1.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        dialog1.getWindow().setAttributes(lp);
        dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.show();

        AppCompatTextView txt, title, txtCancel, txtOkay;

        txt = (AppCompatTextView) dialog1.findViewById(R.id.txt);
        title = (AppCompatTextView) dialog1.findViewById(R.id.title);
        txtCancel = (AppCompatTextView) dialog1.findViewById(R.id.txt_cancle);
        txtOkay = (AppCompatTextView) dialog1.findViewById(R.id.txt_okay);

        txtOkay.setText(getString(R.string.ok));

        txt.setText(name);

        txtOkay.setOnClickListener(v -> dialog1.dismiss());

    }

    /**
     * Behaves the same as dialog but is built on mAct. It is used for the empty-code prompt and
     * for failed verifications.
     */
    private void dialogVr(String name) {
        final Dialog dialog1 = new Dialog(mAct);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.dialogpic);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog1.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        dialog1.getWindow().setAttributes(lp);
        dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.show();

        AppCompatTextView txt, title, txtCancel, txtOkay;

        txt = (AppCompatTextView) dialog1.findViewById(R.id.txt);
        title = (AppCompatTextView) dialog1.findViewById(R.id.title);
        txtCancel = (AppCompatTextView) dialog1.findViewById(R.id.txt_cancle);
        txtOkay = (AppCompatTextView) dialog1.findViewById(R.id.txt_okay);

        txtOkay.setText(getString(R.string.ok));

        txt.setText(name);

        txtOkay.setOnClickListener(v -> dialog1.dismiss());

    }

    /**
     * Same layout as dialog, but OK finishes the whole activity rather than dismissing the dialog.
     */
    private void dialogError(String name, String code, String extra) {
        final Dialog dialog1 = new Dialog(OTPActivity.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.dialogpic);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog1.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        dialog1.getWindow().setAttributes(lp);
        dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.show();

        AppCompatTextView txt, title, txtCancel, txtOkay;

        txt = (AppCompatTextView) dialog1.findViewById(R.id.txt);
        title = (AppCompatTextView) dialog1.findViewById(R.id.title);
        txtCancel = (AppCompatTextView) dialog1.findViewById(R.id.txt_cancle);
        txtOkay = (AppCompatTextView) dialog1.findViewById(R.id.txt_okay);

        txtOkay.setText(getString(R.string.ok));

        txt.setText(name);

        // Leaving the activity ends it together with its window, so no separate dismiss is called.
        txtOkay.setOnClickListener(v -> finish());

    }

    @Override
    public void timerElapsed() {
        cdv.stop();
        cdv.setVisibility(View.GONE);
        timer_layout.setVisibility(View.GONE);
        resend_layout.setVisibility(View.VISIBLE);
        resend_layout.setEnabled(true);
        resend_otp_d.setEnabled(true);
        resend_otp.setEnabled(true);
    }


    @Override
    public void onBackPressed() {
        // For 30000 ms after onCreate, back only shows a toast. For example, a press at 12 s shows
        // the toast, while a press at 31 s leaves the screen.
        if (System.currentTimeMillis() - time < 30000) {
            Toast.makeText(this, getString(R.string.otpSent), Toast.LENGTH_SHORT).show();
        } else {
            // finish is called after the default back handling so the activity closes even if that
            // handling does not finish it.
            super.onBackPressed();
            finish();
        }

    }

    /**
     * Wires the two contact icons. It is called from onCreate after the first send is queued.
     */
    private void initView() {

        call = (ImageView) findViewById(R.id.call);
        whatsapp = (ImageView) findViewById(R.id.whatsapp);

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL only opens the dialer with the number filled in; the user must place
                // the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:+910000000001"));
                startActivity(dialIntent);
            }
        });

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                String url = "whatsapp://send?phone=+910000000001";
                sendIntent.setData(Uri.parse(url));
                // Checks that an installed app handles the URI scheme before starting it, because
                // startActivity with no handler throws ActivityNotFoundException. When none is
                // found, a toast appears instead.
                List<ResolveInfo> activities = getPackageManager().queryIntentActivities(sendIntent, 0);
                boolean isIntentSafe = activities.size() > 0;
                if (isIntentSafe) {
                    startActivity(sendIntent);
                } else {
                    Toast.makeText(OTPActivity.this, "Whatsapp not found", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
