/*
 * Shows a thirty-day tracker for one target app, identified by the package and offerId intent
 * extras, and lets the user open that app once per day and then claim coins for it. onCreate picks
 * the dialog and label strings by the stored language_index, initView binds thirty day cards and
 * hides cards 6 to 30, and getThirtyDaysStatus posts regId, uniqueId, package and offerId, handing
 * a successful reply to the setUIData task, which fills rows 1 to 5, the review card 6 and the
 * scroll target. Tapping the current day's row launches the target app after storing a launch time
 * and setting isComeBackToBrowser in shared preferences; onResume reads both back and either calls
 * getThirtyDaysCoin, which re-fetches the status on success, or offers to reopen the app. State is
 * shared through those preference keys and through the currentDay and rateRedirectl fields.
 */
package com.pelvatec.giftcards.activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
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
 * Screen that owns the whole claim cycle: status fetch, row rendering, launching the target app,
 * and claiming on return in onResume. Dialogs here all inflate R.layout.dialogpic and differ only
 * in button text, cancelability and what OK does.
 */
public class CoolOfferDetails extends BaseActivity {

    /**
     * Set to this in onCreate and used as the Context for the API service, the connection check,
     * the package manager and every Dialog.
     */
    AppCompatActivity activity;
    /**
     * Holds whichever request was enqueued last; each status or coin request overwrites it.
     */
    Call<JsonObject> call;
    private ApiInterface mAPIService;
    /**
     * Each day N has a card, a row layout that receives taps, and three labels; setUIData writes
     * only the Open and Status labels and only for days 1 to 6.
     */
    private CardView cardD1;
    private LinearLayout d1Layout;
    private TextView d1, d1Open, d1Status;

    private CardView cardD2;
    private LinearLayout d2Layout;
    private TextView d2, d2Open, d2Status;

    private CardView cardD3;
    private LinearLayout d3Layout;
    private TextView d3, d3Open, d3Status;

    private CardView cardD4;
    private LinearLayout d4Layout;
    private TextView d4, d4Open, d4Status;

    private CardView cardD5;
    private LinearLayout d5Layout;
    private TextView d5, d5Open, d5Status;

    private CardView cardD6;
    private LinearLayout d6Layout;
    private TextView d6, d6Open, d6Status;

    private CardView cardD7;
    private LinearLayout d7Layout;
    private TextView d7, d7Open, d7Status;

    private CardView cardD8;
    private LinearLayout d8Layout;
    private TextView d8, d8Open, d8Status;

    private CardView cardD9;
    private LinearLayout d9Layout;
    private TextView d9, d9Open, d9Status;

    private CardView cardD10;
    private LinearLayout d10Layout;
    private TextView d10, d10Open, d10Status;

    private CardView cardD11;
    private LinearLayout d11Layout;
    private TextView d11, d11Open, d11Status;

    private CardView cardD12;
    private LinearLayout d12Layout;
    private TextView d12, d12Open, d12Status;

    private CardView cardD13;
    private LinearLayout d13Layout;
    private TextView d13, d13Open, d13Status;

    private CardView cardD14;
    private LinearLayout d14Layout;
    private TextView d14, d14Open, d14Status;

    private CardView cardD15;
    private LinearLayout d15Layout;
    private TextView d15, d15Open, d15Status;

    private CardView cardD16;
    private LinearLayout d16Layout;
    private TextView d16, d16Open, d16Status;

    private CardView cardD17;
    private LinearLayout d17Layout;
    private TextView d17, d17Open, d17Status;

    private CardView cardD18;
    private LinearLayout d18Layout;
    private TextView d18, d18Open, d18Status;

    private CardView cardD19;
    private LinearLayout d19Layout;
    private TextView d19, d19Open, d19Status;

    private CardView cardD20;
    private LinearLayout d20Layout;
    private TextView d20, d20Open, d20Status;

    private CardView cardD21;
    private LinearLayout d21Layout;
    private TextView d21, d21Open, d21Status;

    private CardView cardD22;
    private LinearLayout d22Layout;
    private TextView d22, d22Open, d22Status;

    private CardView cardD23;
    private LinearLayout d23Layout;
    private TextView d23, d23Open, d23Status;

    private CardView cardD24;
    private LinearLayout d24Layout;
    private TextView d24, d24Open, d24Status;

    private CardView cardD25;
    private LinearLayout d25Layout;
    private TextView d25, d25Open, d25Status;

    private CardView cardD26;
    private LinearLayout d26Layout;
    private TextView d26, d26Open, d26Status;

    private CardView cardD27;
    private LinearLayout d27Layout;
    private TextView d27, d27Open, d27Status;

    private CardView cardD28;
    private LinearLayout d28Layout;
    private TextView d28, d28Open, d28Status;

    private CardView cardD29;
    private LinearLayout d29Layout;
    private TextView d29, d29Open, d29Status;

    private CardView cardD30;
    private LinearLayout d30Layout;
    private TextView d30, d30Open, d30Status;

    /**
     * Backing store for regId, uniqueId, language_index, and the launch handshake keys
     * isComeBackToBrowser and last_interstial_timing.
     */
    SharedPreferences sharedPreferences;
    ConnectionDetector cd;
    ScrollView scrollView;
    LinearLayout linear_layout;
    private LinearLayout mainLayout;
    /**
     * package_name is the target app checked by appInstalledOrNot and launched by the dialogs;
     * name is only passed on to the rating screen.
     */
    String pref_name = Common.pref_name, package_name, name;
    /**
     * offerId defaults to 0 when the extra is missing. currentDay stays 0 until setUIData stores
     * the server's day plus one, so it is 1-based for rows and 0 means no data yet.
     */
    int offerId, currentDay = 0;
    /**
     * Row labels, set once in onCreate and written by setUIData into the Status and Open labels of
     * each row.
     */
    String open;
    String closed;
    String inprogress;
    String closedcc;
    String success;
    String miss;
    String pending;
    /**
     * Status text of card 6, the review row.
     */
    String reviewtitle;
    /**
     * Set when the rating screen is opened from card 6; onResume clears it and fetches the status
     * again so the review row reflects the upload.
     */
    boolean rateRedirectl;
    /**
     * Mirrors the isComeBackToBrowser preference as read in onResume; the preference, not this
     * field, carries the value across activity launches.
     */
    Boolean isComeBackToBrowser = false;

    /**
     * Message bodies shown by showDialogFF when a row is tapped: successful day, missed day,
     * review not yet open, and a future day.
     */
    String sSuccess, smissed, sreview, spending;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and the strings must be chosen
        // before setUIData reads them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cool_offer_details);
        activity = this;
        // The API service has to exist before getThirtyDaysStatus runs at the end of onCreate.
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        // Target package, offer id and display name arrive as intent extras; package and name are
        // null when the caller leaves them out.
        package_name = getIntent().getStringExtra("package");
        offerId = getIntent().getIntExtra("offerId", 0);
        name = getIntent().getStringExtra("name");

        // language_index defaults to 1. A value of 2 picks the H-prefixed message strings and
        // review title; any other value behaves like 1. The row labels come from the same
        // resources in all three branches.
        if (sharedPreferences.getInt("language_index", 1) == 1) {

            sSuccess = getString(R.string.ssuccess);
            smissed = getString(R.string.smissed);
            spending = getString(R.string.spending);
            sreview = getString(R.string.sreview);


            open = getString(R.string.open);
            closed = getString(R.string.closed);
            inprogress = getString(R.string.inprocess);
            // closedcc is filled from the inprocess resource, so a pending row's Open label shows
            // the same text as an in-progress Status label.
            closedcc = getString(R.string.inprocess);
            success = getString(R.string.successC);
            miss = getString(R.string.miss);
            pending = getString(R.string.pending);
            reviewtitle = getString(R.string.reviewtitle);
        } else if (sharedPreferences.getInt("language_index", 1) == 2) {
            // Only the four message strings and the review title change for language 2.
            sSuccess = getString(R.string.Hssuccess);
            smissed = getString(R.string.Hsmissed);
            spending = getString(R.string.Hspending);
            sreview = getString(R.string.Hsreview);


            open = getString(R.string.open);
            closed = getString(R.string.closed);
            inprogress = getString(R.string.inprocess);
            closedcc = getString(R.string.inprocess);
            success = getString(R.string.successC);
            miss = getString(R.string.miss);
            pending = getString(R.string.pending);
            reviewtitle = getString(R.string.Hreviewtitle);
        } else {

            sSuccess = getString(R.string.ssuccess);
            smissed = getString(R.string.smissed);
            spending = getString(R.string.spending);
            sreview = getString(R.string.sreview);

            open = getString(R.string.open);
            closed = getString(R.string.closed);
            inprogress = getString(R.string.inprocess);
            closedcc = getString(R.string.inprocess);
            success = getString(R.string.successC);
            miss = getString(R.string.miss);
            pending = getString(R.string.pending);
            reviewtitle = getString(R.string.reviewtitle);
        }

        // Views must be bound first because getThirtyDaysStatus starts with showProgressbar, which
        // touches linear_layout.
        initView();
        getThirtyDaysStatus();
    }

    private void initView() {
        // linear_layout is the content area hidden while the progress dialog shows; scrollView is
        // what smoothScrollWithAnimation animates.
        scrollView = findViewById(R.id.scrollView);
        linear_layout = findViewById(R.id.linear_layout);
        mainLayout = findViewById(R.id.main_layout);

        // Each block binds one day's card, tappable row and labels; the view ids follow the same
        // card_dN, dN_layout, dN, dN_open, dN_status pattern for N from 1 to 30.
        cardD1 = findViewById(R.id.card_d1);
        d1Layout = findViewById(R.id.d1_layout);
        d1 = findViewById(R.id.d1);
        d1Open = findViewById(R.id.d1_open);
        d1Status = findViewById(R.id.d1_status);

        cardD2 = findViewById(R.id.card_d2);
        d2Layout = findViewById(R.id.d2_layout);
        d2 = findViewById(R.id.d2);
        d2Open = findViewById(R.id.d2_open);
        d2Status = findViewById(R.id.d2_status);

        cardD3 = findViewById(R.id.card_d3);
        d3Layout = findViewById(R.id.d3_layout);
        d3 = findViewById(R.id.d3);
        d3Open = findViewById(R.id.d3_open);
        d3Status = findViewById(R.id.d3_status);

        cardD4 = findViewById(R.id.card_d4);
        d4Layout = findViewById(R.id.d4_layout);
        d4 = findViewById(R.id.d4);
        d4Open = findViewById(R.id.d4_open);
        d4Status = findViewById(R.id.d4_status);

        cardD5 = findViewById(R.id.card_d5);
        d5Layout = findViewById(R.id.d5_layout);
        d5 = findViewById(R.id.d5);
        d5Open = findViewById(R.id.d5_open);
        d5Status = findViewById(R.id.d5_status);

        cardD6 = findViewById(R.id.card_d6);
        d6Layout = findViewById(R.id.d6_layout);
        d6 = findViewById(R.id.d6);
        d6Open = findViewById(R.id.d6_open);
        d6Status = findViewById(R.id.d6_status);

        cardD7 = findViewById(R.id.card_d7);
        d7Layout = findViewById(R.id.d7_layout);
        d7 = findViewById(R.id.d7);
        d7Open = findViewById(R.id.d7_open);
        d7Status = findViewById(R.id.d7_status);

        cardD8 = findViewById(R.id.card_d8);
        d8Layout = findViewById(R.id.d8_layout);
        d8 = findViewById(R.id.d8);
        d8Open = findViewById(R.id.d8_open);
        d8Status = findViewById(R.id.d8_status);

        cardD9 = findViewById(R.id.card_d9);
        d9Layout = findViewById(R.id.d9_layout);
        d9 = findViewById(R.id.d9);
        d9Open = findViewById(R.id.d9_open);
        d9Status = findViewById(R.id.d9_status);

        cardD10 = findViewById(R.id.card_d10);
        d10Layout = findViewById(R.id.d10_layout);
        d10 = findViewById(R.id.d10);
        d10Open = findViewById(R.id.d10_open);
        d10Status = findViewById(R.id.d10_status);

        cardD11 = findViewById(R.id.card_d11);
        d11Layout = findViewById(R.id.d11_layout);
        d11 = findViewById(R.id.d11);
        d11Open = findViewById(R.id.d11_open);
        d11Status = findViewById(R.id.d11_status);

        cardD12 = findViewById(R.id.card_d12);
        d12Layout = findViewById(R.id.d12_layout);
        d12 = findViewById(R.id.d12);
        d12Open = findViewById(R.id.d12_open);
        d12Status = findViewById(R.id.d12_status);

        cardD13 = findViewById(R.id.card_d13);
        d13Layout = findViewById(R.id.d13_layout);
        d13 = findViewById(R.id.d13);
        d13Open = findViewById(R.id.d13_open);
        d13Status = findViewById(R.id.d13_status);

        cardD14 = findViewById(R.id.card_d14);
        d14Layout = findViewById(R.id.d14_layout);
        d14 = findViewById(R.id.d14);
        d14Open = findViewById(R.id.d14_open);
        d14Status = findViewById(R.id.d14_status);

        cardD15 = findViewById(R.id.card_d15);
        d15Layout = findViewById(R.id.d15_layout);
        d15 = findViewById(R.id.d15);
        d15Open = findViewById(R.id.d15_open);
        d15Status = findViewById(R.id.d15_status);

        cardD16 = findViewById(R.id.card_d16);
        d16Layout = findViewById(R.id.d16_layout);
        d16 = findViewById(R.id.d16);
        d16Open = findViewById(R.id.d16_open);
        d16Status = findViewById(R.id.d16_status);

        cardD17 = findViewById(R.id.card_d17);
        d17Layout = findViewById(R.id.d17_layout);
        d17 = findViewById(R.id.d17);
        d17Open = findViewById(R.id.d17_open);
        d17Status = findViewById(R.id.d17_status);

        cardD18 = findViewById(R.id.card_d18);
        d18Layout = findViewById(R.id.d18_layout);
        d18 = findViewById(R.id.d18);
        d18Open = findViewById(R.id.d18_open);
        d18Status = findViewById(R.id.d18_status);

        cardD19 = findViewById(R.id.card_d19);
        d19Layout = findViewById(R.id.d19_layout);
        d19 = findViewById(R.id.d19);
        d19Open = findViewById(R.id.d19_open);
        d19Status = findViewById(R.id.d19_status);

        cardD20 = findViewById(R.id.card_d20);
        d20Layout = findViewById(R.id.d20_layout);
        d20 = findViewById(R.id.d20);
        d20Open = findViewById(R.id.d20_open);
        d20Status = findViewById(R.id.d20_status);

        cardD21 = findViewById(R.id.card_d21);
        d21Layout = findViewById(R.id.d21_layout);
        d21 = findViewById(R.id.d21);
        d21Open = findViewById(R.id.d21_open);
        d21Status = findViewById(R.id.d21_status);

        cardD22 = findViewById(R.id.card_d22);
        d22Layout = findViewById(R.id.d22_layout);
        d22 = findViewById(R.id.d22);
        d22Open = findViewById(R.id.d22_open);
        d22Status = findViewById(R.id.d22_status);

        cardD23 = findViewById(R.id.card_d23);
        d23Layout = findViewById(R.id.d23_layout);
        d23 = findViewById(R.id.d23);
        d23Open = findViewById(R.id.d23_open);
        d23Status = findViewById(R.id.d23_status);

        cardD24 = findViewById(R.id.card_d24);
        d24Layout = findViewById(R.id.d24_layout);
        d24 = findViewById(R.id.d24);
        d24Open = findViewById(R.id.d24_open);
        d24Status = findViewById(R.id.d24_status);

        cardD25 = findViewById(R.id.card_d25);
        d25Layout = findViewById(R.id.d25_layout);
        d25 = findViewById(R.id.d25);
        d25Open = findViewById(R.id.d25_open);
        d25Status = findViewById(R.id.d25_status);

        cardD26 = findViewById(R.id.card_d26);
        d26Layout = findViewById(R.id.d26_layout);
        d26 = findViewById(R.id.d26);
        d26Open = findViewById(R.id.d26_open);
        d26Status = findViewById(R.id.d26_status);

        cardD27 = findViewById(R.id.card_d27);
        d27Layout = findViewById(R.id.d27_layout);
        d27 = findViewById(R.id.d27);
        d27Open = findViewById(R.id.d27_open);
        d27Status = findViewById(R.id.d27_status);

        cardD28 = findViewById(R.id.card_d28);
        d28Layout = findViewById(R.id.d28_layout);
        d28 = findViewById(R.id.d28);
        d28Open = findViewById(R.id.d28_open);
        d28Status = findViewById(R.id.d28_status);

        cardD29 = findViewById(R.id.card_d29);
        d29Layout = findViewById(R.id.d29_layout);
        d29 = findViewById(R.id.d29);
        d29Open = findViewById(R.id.d29_open);
        d29Status = findViewById(R.id.d29_status);

        cardD30 = findViewById(R.id.card_d30);
        d30Layout = findViewById(R.id.d30_layout);
        d30 = findViewById(R.id.d30);
        d30Open = findViewById(R.id.d30_open);
        d30Status = findViewById(R.id.d30_status);

        // Only days 1 to 5 are visible at start. setUIData shows card 6 again as the review row
        // when IsUploadReview is not 1; the other cards stay hidden.
        cardD6.setVisibility(View.GONE);
        cardD7.setVisibility(View.GONE);
        cardD8.setVisibility(View.GONE);
        cardD9.setVisibility(View.GONE);
        cardD10.setVisibility(View.GONE);
        cardD11.setVisibility(View.GONE);
        cardD12.setVisibility(View.GONE);
        cardD13.setVisibility(View.GONE);
        cardD14.setVisibility(View.GONE);
        cardD15.setVisibility(View.GONE);
        cardD16.setVisibility(View.GONE);
        cardD17.setVisibility(View.GONE);
        cardD18.setVisibility(View.GONE);
        cardD19.setVisibility(View.GONE);
        cardD20.setVisibility(View.GONE);
        cardD21.setVisibility(View.GONE);
        cardD22.setVisibility(View.GONE);
        cardD23.setVisibility(View.GONE);
        cardD24.setVisibility(View.GONE);
        cardD25.setVisibility(View.GONE);
        cardD26.setVisibility(View.GONE);
        cardD27.setVisibility(View.GONE);
        cardD28.setVisibility(View.GONE);
        cardD29.setVisibility(View.GONE);
        cardD30.setVisibility(View.GONE);

    }


    /**
     * Fetches the per-day progress for this offer and, on success, hands the reply to setUIData to
     * draw the rows. Called from onCreate, after a successful coin claim, and from onResume after
     * the rating screen.
     */
    private void getThirtyDaysStatus() {
        // Progress shows first; every branch below hides it again except the status-true path,
        // where setUIData hides it in onPostExecute.
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Stored regId and uniqueId fall back to the values in Common when the preferences
                // lack them.
                jsonObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
                jsonObject.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
                jsonObject.put("package", package_name);
                jsonObject.put("offerId", offerId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody request = null;
            try {
                // The body is the JSON text of the object above, parsed once more and sent with a
                // UTF-8 JSON media type.
                request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(jsonObject)).toString());
            } catch (Exception e) {

            }
            // The call is kept in the field and runs asynchronously; Retrofit delivers the
            // callbacks on the main thread on Android, so they may touch views.
            call = mAPIService.thirtyDay(request);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Success is decided by comparing the HTTP code with the R.integer.SUCCESS
                    // resource, not by the body alone.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String str = response.body().toString();
                        Gson gson = new Gson();
                        // The Gson tree is written back to text so org.json can parse it and read
                        // the status and message fields.
                        String responseJson = gson.toJson(response.body().getAsJsonObject());
                        JSONObject jObject = null;
                        try {
                            jObject = new JSONObject(responseJson);
                            // A true status starts setUIData; a false one shows the server's
                            // message through showDialog, whose OK button closes this screen.
                            boolean status = jObject.getBoolean("status");
                            if (status) {
                                new setUIData(jObject).execute();
                            } else {
                                showDialog(jObject.getString("message"));
                                hideprogressbar();
                            }
                        } catch (JSONException e) {
                            hideprogressbar();
                            showDialog(e.getMessage());
                        }

                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                    } else {
                        // Any other code reads message from the error body; a missing body, bad
                        // JSON or missing key all fall back to the common error text.
                        hideprogressbar();
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            showDialog(jObjError.getString("message"));
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        } else {
            // Without a connection no request is made and the screen closes once the user taps OK
            // on the internet error.
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }
    }

    /**
     * Claims the current day's coins after the user comes back from the target app; called only
     * from onResume once enough time has passed since the launch.
     */
    private void getThirtyDaysCoin() {
        // Progress stays visible on the status-true path until the follow-up status fetch ends.
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Same request fields as getThirtyDaysStatus; the server tells the two apart by
                // endpoint only.
                jsonObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
                jsonObject.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
                jsonObject.put("package", package_name);
                jsonObject.put("offerId", offerId);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody request = null;
            try {
                request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(jsonObject)).toString());
            } catch (Exception e) {

            }
            // Posts to the coin endpoint instead of the status endpoint.
            call = mAPIService.thirtyDaycoins(request);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    // The return flag is cleared as soon as any reply arrives, so a later onResume
                    // cannot claim the same launch twice; onFailure and the offline branch clear
                    // it too.
                    SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
                    preferencesEditor.putBoolean("isComeBackToBrowser", false);
                    preferencesEditor.commit();

                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String str = response.body().toString();
                        Gson gson = new Gson();
                        String responseJson = gson.toJson(response.body().getAsJsonObject());
                        JSONObject jObject = null;

                        try {
                            jObject = new JSONObject(responseJson);
                            boolean status = jObject.getBoolean("status");
                            if (status) {

                                // On success the message shows in a dialog that keeps the screen
                                // open, and the status is fetched again so the current row turns
                                // to success.
                                showDialogwf(jObject.getString("message"));
                                getThirtyDaysStatus();
                            } else {
                                // A refused claim shows the server's message in showDialog, which
                                // closes the screen on OK.
                                showDialog(jObject.getString("message"));
                                hideprogressbar();
                            }
                        } catch (JSONException e) {
                            hideprogressbar();
                            showDialog(e.getMessage());
                        }

                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        // As in the status call, a 404 gives no message.
                        hideprogressbar();
                    } else {
                        hideprogressbar();
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            showDialog(jObjError.getString("message"));
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Progress is hidden before the flag is cleared and the error shown, matching
                    // the response path.
                    hideprogressbar();

                    SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
                    preferencesEditor.putBoolean("isComeBackToBrowser", false);
                    preferencesEditor.commit();

                    showDialog(getString(R.string.common_error));
                }
            });
        } else {
            // Offline, the flag is still cleared so the next resume does not try again without a
            // new launch.
            hideprogressbar();
            SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
            preferencesEditor.putBoolean("isComeBackToBrowser", false);
            preferencesEditor.commit();
            showDialog(getString(R.string.internet_error));
        }
    }


    /**
     * Scrolls to and pulses the card for currentDay. Values outside 1 to 30, including 0 before
     * any reply, fall to default and do nothing.
     */
    private void selectingCurrentDays() {
        switch (currentDay) {
            case 1:
                smoothScrollWithAnimation(cardD1);
                break;

            case 2:
                smoothScrollWithAnimation(cardD2);
                break;

            case 3:
                smoothScrollWithAnimation(cardD3);
                break;

            case 4:
                smoothScrollWithAnimation(cardD4);
                break;

            case 5:
                smoothScrollWithAnimation(cardD5);
                break;

            case 6:
                smoothScrollWithAnimation(cardD6);
                break;

            case 7:
                smoothScrollWithAnimation(cardD7);
                break;

            case 8:
                smoothScrollWithAnimation(cardD8);
                break;

            case 9:
                smoothScrollWithAnimation(cardD9);
                break;

            case 10:
                smoothScrollWithAnimation(cardD10);
                break;

            case 11:
                smoothScrollWithAnimation(cardD11);
                break;

            case 12:
                smoothScrollWithAnimation(cardD12);
                break;

            case 13:
                smoothScrollWithAnimation(cardD13);
                break;

            case 14:
                smoothScrollWithAnimation(cardD14);
                break;

            case 15:
                smoothScrollWithAnimation(cardD15);
                break;

            case 16:
                smoothScrollWithAnimation(cardD16);
                break;

            case 17:
                smoothScrollWithAnimation(cardD17);
                break;

            case 18:
                smoothScrollWithAnimation(cardD18);
                break;

            case 19:
                smoothScrollWithAnimation(cardD19);
                break;

            case 20:
                smoothScrollWithAnimation(cardD20);
                break;

            case 21:
                smoothScrollWithAnimation(cardD21);
                break;

            case 22:
                smoothScrollWithAnimation(cardD22);
                break;

            case 23:
                smoothScrollWithAnimation(cardD23);
                break;

            case 24:
                smoothScrollWithAnimation(cardD24);
                break;

            case 25:
                smoothScrollWithAnimation(cardD25);
                break;

            case 26:
                smoothScrollWithAnimation(cardD26);
                break;

            case 27:
                smoothScrollWithAnimation(cardD27);
                break;

            case 28:
                smoothScrollWithAnimation(cardD28);
                break;

            case 29:
                smoothScrollWithAnimation(cardD29);
                break;

            case 30:
                smoothScrollWithAnimation(cardD30);
                break;
            default:
                break;
        }
    }

    /**
     * Registers a global layout listener on the scroll view; from then on each layout pass posts,
     * after 200 ms, a one-second scrollY animation to the card's top and a pulse on the card.
     */
    private void smoothScrollWithAnimation(final View view) {
        // The lambdas reach scrollView through this captured reference.
        final CoolOfferDetails that = this;
        that.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The 200 ms wait lets the layout settle before view.getTop() is read for the scroll
            // target.
            new Handler().postDelayed(() -> {
                ObjectAnimator.ofInt(that.scrollView, "scrollY", view.getTop()).setDuration(1000).start();
                // The pulse waits 1000 ms, the same as the scroll duration, so it begins as the
                // scroll ends, about 1.2 s after the layout pass, and repeats 4 times at 500 ms
                // each.
                YoYo.with(Techniques.Pulse).delay(1000).duration(500).repeat(4).playOn(view);
            }, 200);
        });
    }

    /**
     * Handler for the current day's row: offers to launch the target app when it is installed,
     * otherwise shows the not-installed dialog, which closes the screen on OK.
     */
    private void getOpen() {
        if (appInstalledOrNot(package_name)) {
            // The placeholder mmm in the open_msg resource is replaced with the literal 500 before
            // display.
            showDialogOpen(getResources().getString(R.string.open_msg).replace("mmm", "500"), package_name);
        } else {
            showDialog(getString(R.string.app_not_install));
        }
    }


    /**
     * Installation test: getPackageInfo throws NameNotFoundException for a package that is not
     * installed, which maps to false; uri holds a package name, not a URI.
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
     * Launch dialog shown by getOpen. It cannot be dismissed by back or an outside touch, so the
     * user must tap OK.
     */
    public void showDialogOpen(String message, String packege) {

        final Dialog mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialogpic);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);


        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Window attributes are copied, widened to full width and centred, and then applied; this
        // layout code repeats in each dialog method below.
        lp.copyFrom(mDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before the labels are looked up and filled.
        mDialog.show();

        AppCompatTextView txt = mDialog.findViewById(R.id.txt);
        AppCompatTextView title = mDialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = mDialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = mDialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        // The message is set as plain text here, while the other dialogs parse theirs as HTML.
        txt.setText(message);

        // OK starts the handshake that onResume completes: the launch time and return flag are
        // stored only when the package has a launch intent.
        txt_okay.setOnClickListener(view -> {
            Intent i;
            PackageManager manager = getPackageManager();
            i = manager.getLaunchIntentForPackage(packege);
            if (i != null) {
                // The launch time is saved as a decimal string of epoch milliseconds; onResume
                // parses it back with Long.valueOf.
                String str = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
                preferencesEditor.putString("last_interstial_timing", str);
                preferencesEditor.putBoolean("isComeBackToBrowser", true);
                // commit writes synchronously, so both values are on disk before the other app
                // starts and this activity pauses.
                preferencesEditor.commit();

                // NEW_TASK lets the target app start in its own task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                mDialog.cancel();
            } else {
                // With no launch intent nothing is stored, so onResume will not try a claim.
                mDialog.cancel();
            }
        });

    }

    /**
     * Hides the content area and shows the progress dialog inherited from BaseActivity;
     * hideprogressbar reverses both.
     */
    public void showProgressbar() {
        linear_layout.setVisibility(View.GONE);
        showProgressDialog();
    }

    public void hideprogressbar() {
        linear_layout.setVisibility(View.VISIBLE);
        hideProgressDialog();
    }

    /**
     * Dialog for errors and refused requests: tapping OK dismisses it and finishes the activity.
     * The dialog stays cancelable, so back or an outside touch closes only the dialog and leaves
     * the screen open.
     */
    public void showDialog(String message) {
        final Dialog mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialogpic);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(mDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        AppCompatTextView txt = mDialog.findViewById(R.id.txt);
        AppCompatTextView title = mDialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = mDialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = mDialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        // The message is parsed as HTML, so markup in server messages is rendered.
        txt.setText(Html.fromHtml(message));

        txt_okay.setOnClickListener(v -> {
            mDialog.dismiss();
            finish();
        });

    }


    /**
     * Same dialog as showDialog, but OK only dismisses it; used for the row messages in setUIData.
     */
    public void showDialogFF(String message) {
        final Dialog mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialogpic);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(mDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        AppCompatTextView txt = mDialog.findViewById(R.id.txt);
        AppCompatTextView title = mDialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = mDialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = mDialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        txt.setText(Html.fromHtml(message));

        txt_okay.setOnClickListener(v -> {
            mDialog.dismiss();
        });

    }

    /**
     * Same dismiss-only dialog, used for the success message after a coin claim.
     */
    public void showDialogwf(String message) {

        final Dialog mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialogpic);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(mDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        AppCompatTextView txt = mDialog.findViewById(R.id.txt);
        AppCompatTextView title = mDialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = mDialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = mDialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        txt.setText(Html.fromHtml(message));

        txt_okay.setOnClickListener(v -> mDialog.dismiss());
    }


    /**
     * Ends the launch handshake: when the return flag is set, it claims the coins or asks the user
     * to reopen the target app; otherwise it refreshes the status if the rating screen was opened.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isComeBackToBrowser = sharedPreferences.getBoolean("isComeBackToBrowser", false);
        if (isComeBackToBrowser) {
            // Back from the offer app: claim the day's coins only if enough time has passed since launching it
            String last_interstial_timing = sharedPreferences.getString("last_interstial_timing", "0");
            // A missing launch time defaults to "0", which makes until equal to the current epoch
            // time and so passes the check.
            Long newtimer = Long.valueOf(last_interstial_timing);
            // until is in milliseconds. Example: launched at 1,000,000 and resumed at 1,045,000
            // gives until = 45,000, which then has to exceed R.integer.time for a claim.
            long until = System.currentTimeMillis() - newtimer;


            if (until > getResources().getInteger(R.integer.time)) {
                getThirtyDaysCoin();
            } else {
                // A return that comes too soon gets the reopen dialog instead of a claim.
                showALERTDialog();
            }

            // The flag is cleared here in both branches, after the alert is shown but before any
            // tap, so a tap on reopen can set it true again for the next return.
            SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
            preferencesEditor.putBoolean("isComeBackToBrowser", false);
            preferencesEditor.commit();

        } else {
            // Only the return from the rating screen refreshes the rows; an ordinary resume makes
            // no request.
            if (rateRedirectl) {
                rateRedirectl = false;
                getThirtyDaysStatus();
            }
        }

    }


    /**
     * Shown when the user returns too soon. It cannot be dismissed by back or an outside touch:
     * Cancel clears the return flag, and the reopen button relaunches the target app and restarts
     * the timer.
     */
    public void showALERTDialog() {
        final Dialog mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialogpic);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);


        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(mDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        AppCompatTextView txt = mDialog.findViewById(R.id.txt);
        AppCompatTextView title = mDialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = mDialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = mDialog.findViewById(R.id.txt_okay);
        // The same dialogpic layout serves here with the Cancel label made visible and both
        // buttons given text.
        txt_okay.setText(getString(R.string.reopen));
        txt.setText(getString(R.string.open_app_alert));
        txt_cancle.setText(getString(R.string.cancel));

        txt_cancle.setVisibility(View.VISIBLE);
        txt_cancle.setOnClickListener((View v) -> {

            // Cancel stores false even though onResume has already cleared the flag, so nothing
            // can claim this launch later.
            SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
            preferencesEditor.putBoolean("isComeBackToBrowser", false);
            preferencesEditor.commit();

            mDialog.dismiss();
        });

        // Reopen repeats showDialogOpen's OK handler for the package_name field: it stores a new
        // launch time and the flag, then starts the app.
        txt_okay.setOnClickListener(view -> {

            Intent i;
            PackageManager manager = getPackageManager();
            i = manager.getLaunchIntentForPackage(package_name);
            if (i != null) {
                String str = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
                preferencesEditor.putString("last_interstial_timing", str);
                preferencesEditor.putBoolean("isComeBackToBrowser", true);
                preferencesEditor.commit();

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                mDialog.cancel();
            } else {
                mDialog.cancel();
            }

        });

    }

    /**
     * Parses the status reply off the main thread and applies it to the rows on the main thread.
     * Constructed with the full reply object; an instance can run only once.
     */
    private class setUIData extends AsyncTask<Void, Void, Void> {

        private JSONObject j;
        /**
         * Per-day flags where 1 marks a completed day; every field stays 0 when its key cannot be
         * read. isComplete holds IsUploadReview, and a value of 1 hides the review card.
         */
        int day1 = 0, day2 = 0, day3 = 0, day4 = 0, day5 = 0, day6 = 0, day7 = 0, day8 = 0, day9 = 0, day10 = 0,
                day11 = 0, day12 = 0, day13 = 0, day14 = 0, day15 = 0, day16 = 0, day17 = 0, day18 = 0, day19 = 0,
                day20 = 0, day21 = 0, day22 = 0, day23 = 0, day24 = 0, day25 = 0, day26 = 0, day27 = 0, day28 = 0,
                day29 = 0, day30 = 0, isComplete;

        public setUIData(JSONObject j) {
            this.j = j;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress is already showing from getThirtyDaysStatus; calling it again keeps the
            // content hidden.
            showProgressbar();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // The days are read from the nested thirtyDayOffer object.
                JSONObject jsonObject = j.getJSONObject("thirtyDayOffer");
                // A missing or non-integer key throws and stops the parse at that point: values
                // read before it stay, the rest keep 0, and onPostExecute still runs.
                isComplete = jsonObject.getInt("IsUploadReview");
                // The server's day count starts at 0, so one is added to match the 1-based rows: a
                // server value of 2 makes row 3 the current row.
                currentDay = jsonObject.getInt("currentDay") + 1;

                day1 = jsonObject.getInt("day1");
                day2 = jsonObject.getInt("day2");
                day3 = jsonObject.getInt("day3");
                day4 = jsonObject.getInt("day4");
                day5 = jsonObject.getInt("day5");
                day6 = jsonObject.getInt("day6");
                day7 = jsonObject.getInt("day7");
                day8 = jsonObject.getInt("day8");
                day9 = jsonObject.getInt("day9");
                day10 = jsonObject.getInt("day10");
                day11 = jsonObject.getInt("day11");
                day12 = jsonObject.getInt("day12");
                day13 = jsonObject.getInt("day13");
                day14 = jsonObject.getInt("day14");
                day15 = jsonObject.getInt("day15");
                day16 = jsonObject.getInt("day16");
                day17 = jsonObject.getInt("day17");
                day18 = jsonObject.getInt("day18");
                day19 = jsonObject.getInt("day19");
                day20 = jsonObject.getInt("day20");
                day21 = jsonObject.getInt("day21");
                day22 = jsonObject.getInt("day22");
                day23 = jsonObject.getInt("day23");
                day24 = jsonObject.getInt("day24");
                day25 = jsonObject.getInt("day25");
                day26 = jsonObject.getInt("day26");
                day27 = jsonObject.getInt("day27");
                day28 = jsonObject.getInt("day28");
                day29 = jsonObject.getInt("day29");
                day30 = jsonObject.getInt("day30");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Unless the review is marked uploaded, card 6 appears as the review row.
            if (isComplete != 1) {
                cardD6.setVisibility(View.VISIBLE);

                d6Status.setText(reviewtitle);
                d6Open.setText(open);
                // The rating screen opens only from the third day on. Example: a server currentDay
                // of 1 gives 2 here, so the tap shows the review-not-yet message instead.
                if (currentDay >= 3) {
                    d6Layout.setOnClickListener(view -> {
                        // The flag is set before the rating screen starts so onResume refetches
                        // the status when the user comes back.
                        rateRedirectl = true;
                        Intent intent = new Intent(activity, RatenowActivity.class);
                        intent.putExtra("package_name", package_name);
                        intent.putExtra("offerId", offerId);
                        intent.putExtra("name", name);
                        startActivity(intent);
                    });
                } else {
                    d6Layout.setOnClickListener(view -> {
                        showDialogFF(sreview);
                    });
                }

            } else {
                // With the review uploaded, card 6 is hidden again, so its click handler cannot be
                // reached.
                cardD6.setVisibility(View.GONE);
                d6Layout.setOnClickListener(view -> {
                    showDialogFF(sreview);
                });
            }

            // On the first day rows 2 to 5 only get the future-day message, and their labels keep
            // their layout text.
            if (currentDay == 1) {
                d2Layout.setOnClickListener(view -> {
                    showDialogFF(spending);
                });
                d3Layout.setOnClickListener(view -> {
                    showDialogFF(spending);
                });
                d4Layout.setOnClickListener(view -> {
                    showDialogFF(spending);
                });
                d5Layout.setOnClickListener(view -> {
                    showDialogFF(spending);
                });

                // Inside this branch currentDay is 1, so row 1 ends either as success when day1 is
                // 1 or as in progress.
                if (day1 == 1) {
                    d1Layout.setOnClickListener(view -> {
                        showDialogFF(sSuccess);
                    });
                    d1Status.setText(success);
                    d1Open.setText(closed);
                } else if (currentDay == 1) {
                    d1Status.setText(inprogress);
                    d1Open.setText(open);
                    d1Layout.setOnClickListener(view -> {
                        getOpen();
                    });
                } else if (currentDay > 1) {
                    d1Layout.setOnClickListener(view -> {
                        showDialogFF(smissed);
                    });
                    d1Status.setText(miss);
                    d1Open.setText(closed);
                } else {
                    d1Layout.setOnClickListener(view -> {
                        showDialogFF(spending);
                    });
                    d1Status.setText(pending);
                    d1Open.setText(closedcc);
                }

            } else {
                // From the second day on, each of rows 1 to 5 takes the first matching case: its
                // day flag is 1 (success), it is the current day (in progress, tap calls getOpen),
                // it is before the current day (missed), or it lies ahead (pending). Example:
                // currentDay 3 with day1 = 1 and day2 = 0 gives success, missed, in progress,
                // pending, pending.
                if (day1 == 1) {
                    d1Layout.setOnClickListener(view -> {
                        showDialogFF(sSuccess);
                    });
                    d1Status.setText(success);
                    d1Open.setText(closed);
                } else if (currentDay == 1) {
                    d1Status.setText(inprogress);
                    d1Open.setText(open);
                    d1Layout.setOnClickListener(view -> {
                        getOpen();
                    });
                } else if (currentDay > 1) {
                    d1Layout.setOnClickListener(view -> {
                        showDialogFF(smissed);
                    });
                    d1Status.setText(miss);
                    d1Open.setText(closed);
                } else {
                    d1Layout.setOnClickListener(view -> {
                        showDialogFF(spending);
                    });
                    d1Status.setText(pending);
                    d1Open.setText(closedcc);
                }

                // Same four-way rule for day 2, compared against currentDay 2.
                if (day2 == 1) {
                    d2Layout.setOnClickListener(view -> {
                        showDialogFF(sSuccess);
                    });
                    d2Status.setText(success);
                    d2Open.setText(closed);
                } else if (currentDay == 2) {
                    d2Status.setText(inprogress);
                    d2Open.setText(open);
                    d2Layout.setOnClickListener(view -> {
                        getOpen();
                    });
                } else if (currentDay > 2) {
                    d2Layout.setOnClickListener(view -> {
                        showDialogFF(smissed);
                    });
                    d2Status.setText(miss);
                    d2Open.setText(closed);
                } else {
                    d2Layout.setOnClickListener(view -> {
                        showDialogFF(spending);
                    });
                    d2Status.setText(pending);
                    d2Open.setText(closedcc);
                }


                // Same rule for day 3; only the in-progress row launches the app through getOpen.
                if (day3 == 1) {
                    d3Layout.setOnClickListener(view -> {
                        showDialogFF(sSuccess);
                    });
                    d3Status.setText(success);
                    d3Open.setText(closed);
                } else if (currentDay == 3) {
                    d3Status.setText(inprogress);
                    d3Open.setText(open);
                    d3Layout.setOnClickListener(view -> {
                        getOpen();
                    });
                } else if (currentDay > 3) {
                    d3Layout.setOnClickListener(view -> {
                        showDialogFF(smissed);
                    });
                    d3Status.setText(miss);
                    d3Open.setText(closed);
                } else {
                    d3Layout.setOnClickListener(view -> {
                        showDialogFF(spending);
                    });
                    d3Status.setText(pending);
                    d3Open.setText(closedcc);
                }


                // Same rule for day 4.
                if (day4 == 1) {
                    d4Layout.setOnClickListener(view -> {
                        showDialogFF(sSuccess);
                    });
                    d4Status.setText(success);
                    d4Open.setText(closed);
                } else if (currentDay == 4) {
                    d4Status.setText(inprogress);
                    d4Open.setText(open);
                    d4Layout.setOnClickListener(view -> {
                        getOpen();
                    });
                } else if (currentDay > 4) {
                    d4Layout.setOnClickListener(view -> {
                        showDialogFF(smissed);
                    });
                    d4Status.setText(miss);
                    d4Open.setText(closed);
                } else {
                    d4Layout.setOnClickListener(view -> {
                        showDialogFF(spending);
                    });
                    d4Status.setText(pending);
                    d4Open.setText(closedcc);
                }

                // Same rule for day 5; rows past 5 are never filled, so a currentDay above 5 marks
                // any unfinished day among 1 to 5 as missed.
                if (day5 == 1) {
                    d5Layout.setOnClickListener(view -> {
                        showDialogFF(sSuccess);
                    });
                    d5Status.setText(success);
                    d5Open.setText(closed);
                } else if (currentDay == 5) {
                    d5Status.setText(inprogress);
                    d5Open.setText(open);
                    d5Layout.setOnClickListener(view -> {
                        getOpen();
                    });
                } else if (currentDay > 5) {
                    d5Layout.setOnClickListener(view -> {
                        showDialogFF(smissed);
                    });
                    d5Status.setText(miss);
                    d5Open.setText(closed);
                } else {
                    d5Layout.setOnClickListener(view -> {
                        showDialogFF(spending);
                    });
                    d5Status.setText(pending);
                    d5Open.setText(closedcc);
                }
            }

            // The content is shown before the scroll is set up, so the layout pass that follows
            // makes the listener in smoothScrollWithAnimation fire and scroll to the current card.
            hideprogressbar();
            selectingCurrentDays();
            super.onPostExecute(aVoid);
        }
    }
}
