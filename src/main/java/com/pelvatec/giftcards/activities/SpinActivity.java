/*
 * Runs a prize wheel whose spin count is kept by a backend. On start, checkSpin fetches the user's
 * available spins and last rewarded-video time. The wheel spins while the stored count is above
 * zero, and each landing on a slot other than 1 posts an encrypted coin claim through addCoins.
 * With no spins left the user is offered a rewarded video from IronSource or, failing that, a
 * Unity placement; a completed video calls checkVideo, and the server's reply sets the new count.
 * Every successful reply writes AvailableSpin and LastWatchVideo to shared preferences and
 * restarts a countdown that shows how long remains before the next video is allowed.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.database.SQLitehalper;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;
import com.pelvatec.giftcards.utils.Utils;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.time.DurationFormatUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

/**
 * Also implements Google's rewarded-video listener interface. Its callbacks at the end of the
 * class lead to the same checkVideo and loadRewardedVideoAd calls as the IronSource listener.
 */
public class SpinActivity extends BaseActivity implements RewardedVideoAdListener {
    /**
     * String resource ids chosen by language in setDetails. counterTextRes is formatted with the
     * remaining time, and spinTextRes is formatted with the spin count.
     */
    int counterTextRes , spinTextRes ;
    private InterstitialAd interstitial;
    /**
     * Wheel slots, filled once by setWheel. Its size sets the upper bound of getRandomIndex.
     */
    List<LuckyItem> data = new ArrayList<>();
    AppCompatActivity activity ;
    private LuckyWheelView luckyWheelView;
    private TextView counter, availableSpin;
    private LinearLayout spinLayout;
    private LinearLayout timeLayout;
    private LinearLayout spinBar;
    TextView getSpin;
    /**
     * Holds the remaining time most recently written by the countdown's onTick. It replaces the
     * ttt placeholder in the wait message and stays 00:00:00 until the first tick.
     */
    String timeDialog = "00:00:00";
    /**
     * Retrofit service for the register, video and coins endpoints.
     */
    private ApiInterface mAPIService;
    ConnectionDetector cd ;

    /**
     * Language-specific texts for the slot-1 toast, the wait message and the video offer dialog.
     */
    String extraSpinText , videoWaitText ,watchVideoText;
    private String unityGameID;

    //UNITY INIT
    String rewardedPlacementId = "rewardedVideo";

    /**
     * The most recent register or video request. onBackPressed checks this first.
     */
    Call<JsonObject> call ;
    /**
     * The most recent coin claim, kept apart from call so onBackPressed can inspect it on its own.
     */
    Call<String> callCoin ;
    /**
     * The single countdown toward the next allowed video. checkLastVideoStatus cancels the old
     * timer before starting a new one, so only one timer updates the counter.
     */
    CountDownTimer lastVideoTimer;
    /**
     * True from just before a request is enqueued until its onResponse or onFailure runs. While it
     * is true, onBackPressed ignores the back key for an executed call.
     */
    boolean exit;
    /**
     * Holds the spin state copied from the server (AvailableSpin, LastWatchVideo) plus regId,
     * uniqueId and language_index.
     */
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name ;
    SQLitehalper sqlitehelper ;


    AdView mAdView;
    /**
     * Receives the IronSource banner; it is hidden when there is no banner id.
     */
    LinearLayout adContainer ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        activity = SpinActivity.this;

        sharedPreferences = getSharedPreferences(pref_name,
                Context.MODE_PRIVATE);

        sqlitehelper= new SQLitehalper(activity);

        // Each request first checks the connection detector, so an offline device gets
        // internet_error and no call is made.
        mAPIService = ApiUtils.getAPIService(activity);

        cd = new ConnectionDetector(activity);

        // The Unity game id must be set before fillunityVideo passes it to UnityMonetization.
        unityGameID = new Utils(activity).uvId();
        fillVideoAdgoogle();
        fillunityVideo();
        setDetails();
    }

    private void setDetails() {
        spinBar = (LinearLayout) findViewById(R.id.spin_bar);
        timeLayout = (LinearLayout) findViewById(R.id.time_layout);
        counter = (TextView) findViewById(R.id.counter);
        spinLayout = (LinearLayout) findViewById(R.id.spin_layout);
        availableSpin = (TextView) findViewById(R.id.availableSpin);
        luckyWheelView = (LuckyWheelView) findViewById(R.id.luckyWheel);

        adContainer = (LinearLayout) findViewById(R.id.adView) ;
        getSpin = (TextView) findViewById(R.id.getSpin);
        // Stays hidden until a rewarded video from one of the ad networks reports it is available;
        // the listeners then make it visible.
        getSpin.setVisibility(View.INVISIBLE);

        // A banner is created only when Utils supplies a banner id. Otherwise the container is
        // removed from the layout.
        if (new Utils(activity).bId() != null){
            addBannerLoding();
        }else {
            adContainer.setVisibility(View.GONE);
        }
        if (new Utils(activity).fId() != null){
            loadAndDisplayInterstial();
        }


        // language_index defaults to 1. A value of 2 selects the H-prefixed strings, and any other
        // value falls back to the same set as 1.
        if (sharedPreferences.getInt("language_index", 1) == 1) {
            counterTextRes = R.string.next_spin;
            spinTextRes = R.string.spin;
            getSpin.setText(getResources().getString(R.string.get_more_spin));
            extraSpinText = getString(R.string.extra_spin);
            videoWaitText = getString(R.string.video_wait);
            watchVideoText = getString(R.string.watch_video_spin);
        } else if (sharedPreferences.getInt("language_index", 1) == 2) {
            counterTextRes = R.string.Hnext_spin;
            spinTextRes = R.string.Hspin;
            getSpin.setText(getResources().getString(R.string.Hget_more_spin));
            extraSpinText = getString(R.string.Hextra_spin);
            videoWaitText = getString(R.string.Hvideo_wait);
            watchVideoText = getString(R.string.Hwatch_video_spin);
        }else {
            counterTextRes = R.string.next_spin;
            spinTextRes = R.string.spin;
            getSpin.setText(getResources().getString(R.string.get_more_spin));
            extraSpinText = getString(R.string.extra_spin);
            videoWaitText = getString(R.string.video_wait);
            watchVideoText = getString(R.string.watch_video_spin);
        }
        // checkSpin is asynchronous, so the wheel is built right away and the spin-count label is
        // filled in when the reply arrives.
        checkSpin();
        setWheel();
    }

    /**
     * Builds eight slots from ARGB colour ints and drawables; colours and images repeat across
     * slots. Then wires three listeners: the getSpin link, the slot-landed callback and the
     * wheel's spin button.
     */
    private void setWheel() {
        data.add(new LuckyItem(-11500852, R.drawable.test1));
        data.add(new LuckyItem(-12723332, R.drawable.test9));
        data.add(new LuckyItem(-2670997, R.drawable.test2));
        data.add(new LuckyItem(-3030471, R.drawable.test10));
        data.add(new LuckyItem(-11500852, R.drawable.test3));
        data.add(new LuckyItem(-12723332, R.drawable.test10));
        data.add(new LuckyItem(-2670997, R.drawable.test2));
        data.add(new LuckyItem(-3030471, R.drawable.test9));
        luckyWheelView.setData(data);
        luckyWheelView.setRound(22);
        getSpin.setPaintFlags(getSpin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Same path as tapping the wheel with no spins left, but reachable whenever the link is
        // visible, whatever the spin count.
        getSpin.setOnClickListener(v -> {
            if (checkLastVideoStatus()) {
                ShowVideoSpin();
            } else {
                // The ttt placeholder in the wait text is replaced with the remaining time last
                // written by the countdown.
                showDialog(getString(R.string.video_wait).replace("ttt" ,timeDialog));
            }

        });
        // index is the slot where the wheel stopped, the same value passed to
        // startLuckyWheelWithTargetIndex. Slot 1 only shows a toast and sends no request. Any
        // other slot shows an interstitial and sends its index as CoinType; for example, landing
        // on 3 sends CoinType 3.
        luckyWheelView.setLuckyRoundItemSelectedListener(index -> {
            if (index == 1) {
                Toast.makeText(getApplicationContext(), extraSpinText, Toast.LENGTH_SHORT).show();
            } else {
                showInterstitial();
                addCoins(index);
            }

        });
        luckyWheelView.setLuckySpinClickListener(v -> {

            // The count stored on the device decides here. It is refreshed only by replies to
            // checkSpin, addCoins and checkVideo. With zero spins, the user is either offered a
            // video or told how long to wait.
            if (sharedPreferences.getInt("AvailableSpin",0) == 0) {
                if (checkLastVideoStatus()) {
                    ShowVideoSpin();
                } else {
                    showDialog(videoWaitText.replace("ttt" ,timeDialog));
                }
            } else {
                // The target slot is chosen on the device. addCoins runs only after the wheel
                // reports where it landed.
                int index = getRandomIndex();
                luckyWheelView.startLuckyWheelWithTargetIndex(index);
            }
        });
    }

    /**
     * Reads LastWatchVideo, measures the time from it to now and starts a countdown for the rest
     * of two hours, updating the counter label and timeDialog every second. The result is read
     * from a one-element array that the timer's onFinish writes to. A missing or unparseable
     * LastWatchVideo returns false and starts no timer.
     */
    private boolean checkLastVideoStatus() {
        final boolean[] retValue = {false};
        String dateStart = sharedPreferences.getString("LastWatchVideo",null);
        if (dateStart == null) {
            retValue[0] = false;
        } else {

            // Both stamps are parsed in the device's default time zone with a US locale, so the
            // stored stamp is compared as local time.
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            Date dt1 = null;
            try {
                dt1 = format1.parse(dateStart);
            } catch (ParseException e) {
                return retValue[0];
            }

            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // Formatting now and parsing it back drops the milliseconds, so the difference is in
            // whole seconds.
            String todayDate = format.format(date);
            Date cdate = null;
            try {
                cdate = format.parse(todayDate);
            } catch (ParseException e) {
            }

            // Example: last video at 10:00:00 and now 10:30:00 gives 1,800,000 ms, so the timer
            // runs for 5,400,000 ms and the counter starts near 01:30:00.
            long difference = cdate.getTime() - dt1.getTime();

            // Two hours must pass between videos; a non-positive duration finishes at once
            if (lastVideoTimer != null) {
                lastVideoTimer.cancel();
            }
            lastVideoTimer = new CountDownTimer(7200000 - difference, 1000) {
                public void onTick(long millisUntilFinished) {
                    // The HH pattern pads hours, so 3,725,000 ms is shown as 01:02:05.
                    String time = DurationFormatUtils.formatDuration(millisUntilFinished, "HH:mm:ss");
                    timeDialog = time;
                    counter.setText(getString(counterTextRes, time));

                }
                public void onFinish() {
                    // Sets the label to zero once the wait is over, since the last tick may have
                    // shown one second.
                    counter.setText(getString(counterTextRes, "00:00:00"));
                    retValue[0] = true;
                }
            }.start();
    }
        return retValue[0];
}

    /**
     * Asks the register endpoint for this user's spin state, identified by regId and uniqueId from
     * preferences, with values from Common as fallbacks. If status is true, it stores the new
     * count and video time, restarts the countdown and refreshes the label. If status is false, it
     * shows the server message in the chosen language. A progress dialog stays up until a reply or
     * failure arrives.
     */
    private void checkSpin() {
        showProgressbar();
        if(cd.isConnectingToInternet()) {
            JSONObject js = new JSONObject();
            try {
                js.put("regId" , sharedPreferences.getInt("regId", Common.regId));
                js.put("uniqueId" , sharedPreferences.getString("uniqueId",Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = null;
            try {
                // The object is rebuilt from its own string form. If that throws, body stays null
                // and is still passed to register.
                body = RequestBody.create(MediaType.parse("text/json; charset=utf-8"), new JSONObject(String.valueOf(js)).toString());
            }catch (Exception e){

            }
            // Set before enqueue so onBackPressed treats the request as pending right away.
            exit =true;
            call = mAPIService.register(body);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    exit = false;
                    //call response when successfully RECIVED
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {

                        response.body().toString();
                        // Gson re-serialises the body so org.json can read it. A JSONException
                        // from a missing key is swallowed, leaving preferences unchanged, but the
                        // progress dialog is still hidden.
                        String data = new Gson().toJson(response.body().getAsJsonObject());
                        try {
                            JSONObject jsonObject = new JSONObject(data);

                            if (jsonObject.getBoolean("status")) {

                                JSONObject spin = jsonObject.getJSONObject("Spin");
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putInt("AvailableSpin",spin.getInt("AvailableSpin"));
                                editor.putString("LastWatchVideo",spin.getString("LastWatchVideo"));
                                // commit writes synchronously, so the reads just below see the new
                                // values.
                                editor.commit();
                                // Restarts the countdown from the LastWatchVideo just stored.
                                checkLastVideoStatus();
                                availableSpin.setText(getString(spinTextRes , String.valueOf(sharedPreferences.getInt("AvailableSpin",0))));
                            } else {
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(jsonObject.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    showDialog(jsonObject.getString("messageHindi"));
                                }else {
                                    showDialog(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) { }

                        hideprogressbar();

                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {

                        hideprogressbar();
                        showDialog(getString(R.string.common_error));

                    } else {
                        hideprogressbar();
                        try {
                            // The error body may not be JSON. Any failure to read or parse it
                            // falls back to common_error.
                            String s = response.errorBody().string();
                            JSONObject obj = new JSONObject(s);
                            showDialog(obj.getString("message"));
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception ex) {
                            showDialog(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    exit = false;
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        }else {
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }

    }

    /**
     * Claims the prize for slot number CoinType. Unlike the other requests, the JSON is encrypted
     * with Crypto.Encrypt and sent as text/plain, and the reply is passed through Crypto.Decrypt
     * before parsing. If status is true, it stores the returned spin state, refreshes the label
     * and countdown, and toasts the message; if false, it shows the message in a dialog.
     */
    private void addCoins(int CoinType){
        showProgressbar();
        if(cd.isConnectingToInternet()) {
            JSONObject js = new JSONObject();
            try {
                js.put("CoinType", CoinType );
                js.put("regId" , sharedPreferences.getInt("regId", Common.regId));
                js.put("uniqueId" , sharedPreferences.getString("uniqueId",Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = null;
            try {
                // If encryption throws, body stays null and the request is still sent.
                String jsonNew = Crypto.Encrypt(js.toString(), activity);
                body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), jsonNew);
            }catch (Exception e){

            }
            exit =true;
            // Kept in its own field so a coin claim and a register or video request can be tracked
            // independently.
            callCoin = mAPIService.coins(body);
            callCoin.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    exit = false;
                    //call response when successfully RECIVED
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {

                        String temp = response.body();

                        try {

                            // The decrypted text must be a JSON object. Anything else reaches the
                            // JSONException or Exception handler, which shows nothing; the
                            // progress dialog is then hidden.
                            JSONObject jsonObject = new JSONObject(Crypto.Decrypt(temp,activity));

                            if (jsonObject.getBoolean("status")) {

                                JSONObject spin = jsonObject.getJSONObject("Spin");

                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putInt("AvailableSpin",spin.getInt("AvailableSpin"));
                                editor.putString("LastWatchVideo",spin.getString("LastWatchVideo"));
                                editor.commit();
                                availableSpin.setText(getString(spinTextRes, String.valueOf(sharedPreferences.getInt("AvailableSpin",0))));
                                checkLastVideoStatus();
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    Toast.makeText(activity , jsonObject.getString("message") ,Toast.LENGTH_SHORT).show();
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    Toast.makeText(activity , jsonObject.getString("messageHindi"),Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(activity , jsonObject.getString("message"),Toast.LENGTH_SHORT).show();

                                }

                            }else {
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(jsonObject.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    showDialog(jsonObject.getString("messageHindi"));
                                }else {
                                    showDialog(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) {

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        hideprogressbar();

                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {

                        hideprogressbar();
                         showDialog(getString(R.string.common_error));

                    } else {
                        hideprogressbar();
                        try {
                            String s = response.errorBody().string();
                            JSONObject obj = new JSONObject(s);
                            showDialog(obj.getString("message"));
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception ev) {


                            showDialog(getString(R.string.common_error));

                        }

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    exit=false;

                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        }else {
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }

    }
    /**
     * Reports a finished rewarded video to the video endpoint. It sends the same regId and
     * uniqueId body as checkSpin and handles the reply the same way, so the server decides how
     * many spins the video grants and when the next one may be watched. The IronSource, Unity and
     * Google reward callbacks each call it inside runOnUiThread.
     */
    final void checkVideo() {
        showProgressbar();
        if(cd.isConnectingToInternet()) {
            JSONObject js = new JSONObject();
            try {
                js.put("regId" , sharedPreferences.getInt("regId", Common.regId));
                js.put("uniqueId" , sharedPreferences.getString("uniqueId",Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = null;
            try {
                body = RequestBody.create(MediaType.parse("text/json; charset=utf-8"), new JSONObject(String.valueOf(js)).toString());
            }catch (Exception e){

            }
           exit =true;
           // Reuses the call field, replacing an earlier register call, so onBackPressed tracks
           // this request.
           call = mAPIService.video(body);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    exit = false;
                    //call response when successfully RECIVED
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {

                        response.body().toString();
                        String data = new Gson().toJson(response.body().getAsJsonObject());
                        try {
                            JSONObject jsonObject = new JSONObject(data);

                            if (jsonObject.getBoolean("status")) {

                                JSONObject spin = jsonObject.getJSONObject("Spin");
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putInt("AvailableSpin",spin.getInt("AvailableSpin"));
                                editor.putString("LastWatchVideo",spin.getString("LastWatchVideo"));
                                editor.commit();
                                checkLastVideoStatus();
                                availableSpin.setText(getString(spinTextRes, String.valueOf(sharedPreferences.getInt("AvailableSpin",0))));
                            } else {
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(jsonObject.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    showDialog(jsonObject.getString("messageHindi"));
                                }else {
                                    showDialog(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) { }

                        hideprogressbar();

                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {

                        hideprogressbar();
                        showDialog(getString(R.string.common_error));

                    } else {
                        hideprogressbar();
                        try {
                            String s = response.errorBody().string();
                            JSONObject obj = new JSONObject(s);
                            showDialog(obj.getString("message"));
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception ex) {
                            showDialog(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    exit = false;
                     hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        }else {
            hideprogressbar();
           showDialog(getString(R.string.internet_error));
        }

    }

    /**
     * Offers a video for more spins. Unlike showDialog, this dialog can be closed with the No
     * button, the back key or an outside touch. OK plays a video only when the device is online.
     */
    private void ShowVideoSpin() {
        final Dialog dialog1 = new Dialog(activity);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.dialogpic);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog1.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog1.getWindow().setAttributes(lp);
        dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.show();
        AppCompatTextView text = (AppCompatTextView) dialog1.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog1.findViewById(R.id.title);
        AppCompatTextView cancle = (AppCompatTextView) dialog1.findViewById(R.id.txt_cancle);
        AppCompatTextView okay = (AppCompatTextView) dialog1.findViewById(R.id.txt_okay);
        okay.setText(getString(R.string.ok));
        text.setText(watchVideoText);
        cancle.setText(getString(R.string.no));
        cancle.setVisibility(View.VISIBLE);
        cancle.setOnClickListener(view ->  dialog1.dismiss());

        okay.setOnClickListener(view -> {

            if (cd.isConnectingToInternet()) {
                // The dialog closes as soon as the ad is asked to play. The spin credit comes
                // later from a reward callback, not from here.
                videoAdShow();
                dialog1.dismiss();
            } else {
                dialog1.dismiss();
                showDialog(getString(R.string.internet_error));
            }
        });

    }

    /**
     * Shows Message in the dialogpic layout with only an OK button. Back and outside touches are
     * disabled, so OK is the only way to close it, and each call opens its own dialog.
     */
    public void showDialog(String Message){
        final Dialog dialog1 = new Dialog(activity);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.dialogpic);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog1.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog1.getWindow().setAttributes(lp);
        dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.show();
        AppCompatTextView text = (AppCompatTextView) dialog1.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog1.findViewById(R.id.title);
        AppCompatTextView cancle = (AppCompatTextView) dialog1.findViewById(R.id.txt_cancle);
        AppCompatTextView okay = (AppCompatTextView) dialog1.findViewById(R.id.txt_okay);
        okay.setText(getString(R.string.ok));
        text.setText(Message);

        okay.setOnClickListener(view ->  dialog1.dismiss());
    }

    /**
     * Returns a number from 1 to data.size(), which is 1 to 8 for the eight slots built in
     * setWheel.
     */
    private int getRandomIndex() {
        Random rand = new Random();
        return rand.nextInt(data.size()) + 1;
    }

    private int getRandomRound() {
        Random rand = new Random();
        return rand.nextInt(10) + 15;
    }

    /**
     * Creates a new InterstitialAd for the unit id from Utils.fId() and starts loading it; showing
     * is left to showInterstitial. When the ad closes, a new one is created and loaded so the next
     * showInterstitial can show at once.
     */
    private void loadAndDisplayInterstial() {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(new Utils(activity).fId());
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (new Utils(activity).fId() != null){
                    loadAndDisplayInterstial();
                }
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app through the ad records a time through Utils.setLastTime.
                new Utils(activity).setLastTime();
            }
        });
    }

    /**
     * Shows the interstitial if it has loaded. If it has not loaded or was never created, a load
     * starts instead, and nothing is shown this time.
     */
    public void showInterstitial() {
        if (interstitial != null) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                if (new Utils(activity).fId() != null){
                    loadAndDisplayInterstial();
                }
            }
        } else {
            if (new Utils(activity).fId() != null){
                loadAndDisplayInterstial();
            }
        }
    }

    /**
     * Initialises IronSource for banners with the Utils.bId() value, adds a standard banner to
     * adContainer and loads it. setDetails calls this only when bId is non-null.
     */
    public void addBannerLoding() {
        IronSource.init(this, new Utils(activity).bId(), IronSource.AD_UNIT.BANNER);
        IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        adContainer.addView(banner);
        IronSource.loadBanner(banner);
    }

    /**
     * Stops the wheel and finishes, unless a request is still in flight. With no request ever
     * made, it finishes at once. Otherwise it checks call first, then callCoin, and finishes only
     * if that executed request's callback has run. Example: a coin claim still awaiting a reply
     * keeps exit true, so back is ignored until onResponse or onFailure clears it.
     */
    @Override
    public void onBackPressed() {
        if (call==null && callCoin==null) {
            luckyWheelView.stopWheel();
            SpinActivity.this.finish();
        }else if (call != null && call.isExecuted()){
            if (!exit) {
                luckyWheelView.stopWheel();
                SpinActivity.this.finish();
            }

        }else if (callCoin.isExecuted()){
            if (!exit) {
                luckyWheelView.stopWheel();
                SpinActivity.this.finish();
            }

        }else{
            luckyWheelView.stopWheel();
            SpinActivity.this.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer write to the counter view after the activity
        // is gone.
        if (lastVideoTimer != null) {
            lastVideoTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Thin wrappers over BaseActivity's progress dialog; each request is bracketed by a show and a
     * hide.
     */
    public void showProgressbar() {
        showProgressDialog();
    }

    public void hideprogressbar(){
        hideProgressDialog();
    }

    /**
     * Initialises IronSource rewarded video with the Utils.fId() value, then registers the
     * rewarded-video listener.
     */
    private void fillVideoAdgoogle(){
        IronSource.init(this, new Utils(activity).fId(), IronSource.AD_UNIT.REWARDED_VIDEO);
        loadRewardedVideoAd();
    }

    /**
     * Initialises Unity monetization with the game id and test mode off. Readiness arrives through
     * UnityMonetizationListener. A completed Unity video also calls this again.
     */
    final void fillunityVideo(){
        IUnityMonetizationListener unityMonetizationListener = new UnityMonetizationListener();
        UnityMonetization.initialize(activity, unityGameID, unityMonetizationListener, false);
    }
    /**
     * Registers a new IronSource rewarded-video listener; it does not request an ad itself.
     * Availability changes show or hide the getSpin link, and a reward reports the video through
     * checkVideo. After a close, a reward or a show failure, the listener is registered again on
     * the UI thread.
     */
    final void loadRewardedVideoAd() {
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdClosed() {
                runOnUiThread(() -> loadRewardedVideoAd());
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {
                if (b) {
                    getSpin.setVisibility(View.VISIBLE);
                }else {
                    getSpin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                runOnUiThread(() -> {
                    checkVideo();
                    loadRewardedVideoAd();
                });
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                runOnUiThread(() -> loadRewardedVideoAd());
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }
        });
    }


    /**
     * Tries IronSource first. Next it tries the Unity rewardedVideo placement, if that is ready
     * and its content type is SHOW_AD. If neither network is ready it shows video_loading. A ready
     * Unity placement of any other type does nothing.
     */
    public void videoAdShow() {
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        } else {
            if (UnityMonetization.isReady(rewardedPlacementId)) {
                PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                // getType is compared case-insensitively. Only SHOW_AD content is cast to
                // ShowAdPlacementContent.
                if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                    IShowAdListener listener = new IShowAdListener() {
                        @Override
                        public void onAdStarted(String placementId) {
                        }
                        @Override
                        public void onAdFinished(final String placementId, UnityAds.FinishState finishState) {
                            // Only a fully watched video on this placement is reported; a skipped
                            // or failed view grants nothing. Unity is then initialised again for
                            // the next video.
                            if (finishState == UnityAds.FinishState.COMPLETED && placementId.equals(rewardedPlacementId)) {
                                runOnUiThread(() ->  {
                                    checkVideo();
                                    fillunityVideo();
                                });

                            }
                        }
                    };
                    ((ShowAdPlacementContent)placementContent).show(activity, listener);
                }

            } else {
                showDialog(getString(R.string.video_loading));
            }
        }
    }

    /**
     * Shows the getSpin link when content for any Unity placement becomes ready. After a services
     * error it calls fillunityVideo again at once.
     */
    private class UnityMonetizationListener implements IUnityMonetizationListener {
        @Override
        public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
            runOnUiThread(() -> getSpin.setVisibility(View.VISIBLE));
        }

        @Override
        public void onPlacementContentStateChange(String s, PlacementContent placementContent, UnityMonetization.PlacementContentState placementContentState, UnityMonetization.PlacementContentState placementContentState1) {

        }

        @Override
        public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {
            fillunityVideo();
        }
    }

    /**
     * The Google rewarded callbacks below match the IronSource ones. A load shows getSpin, a
     * reward reports the video through checkVideo, and a close or load failure re-registers the
     * IronSource listener.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        getSpin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        runOnUiThread(() -> loadRewardedVideoAd());
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        runOnUiThread(() -> {
            checkVideo();
            loadRewardedVideoAd();
        });
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        runOnUiThread(() -> loadRewardedVideoAd());
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
