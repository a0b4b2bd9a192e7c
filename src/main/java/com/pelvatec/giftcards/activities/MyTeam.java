/*
 * Shows the signed-in user's team as a ten-row table of member counts and coin totals per level,
 * with an optional banner ad underneath. onCreate wires up the helpers and then calls initView,
 * which binds the table views, sets the header labels in the chosen language and starts getTeam.
 * getTeam posts the saved registration id and unique id, and on a successful reply passes the
 * nested "myTeam" object to updateUI to fill the rows. Any other outcome is shown through
 * showDialog. The wait flag, set by showProgressbar and cleared by hideprogressbar, blocks the
 * back button while a request is running.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.database.SQLitehalper;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;
import com.pelvatec.giftcards.utils.Utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An activity whose screen data comes from one network call made when the screen is created;
 * nothing here reloads it later.
 */
public class MyTeam extends BaseActivity
{
    /**
     * Retrofit service taken from ApiUtils in onCreate; getTeam uses it for the myTeam request.
     */
    private ApiInterface mAPIService;
    SQLitehalper sqlitehelper;
    AppCompatActivity activity;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    ConnectionDetector cd;
    /**
     * Keeps the pending request so onStop can cancel it if it has been started.
     */
    Call<JsonObject> call;
    /**
     * True from showProgressbar until hideprogressbar; onBackPressed ignores the back key while it
     * is set.
     */
    Boolean wait=false;

    /**
     * Header labels plus one level, member and coin view for each of the ten rows, all bound in
     * initView; updateUI writes only the member and coin views.
     */
    private TextView TextViewLevels, TextViewMember, TextViewTotalCoins,
            TextViewLevel1, TextViewLevel2, TextViewLevel3, TextViewLevel4, TextViewLevel5,
            TextViewLevel6, TextViewLevel7, TextViewLevel8, TextViewLevel9, TextViewLevel10,
            TextViewMember1, TextViewMember2, TextViewMember3, TextViewMember4, TextViewMember5,
            TextViewMember6, TextViewMember7, TextViewMember8, TextViewMember9, TextViewMember10,
            TextViewTotalCoins1, TextViewTotalCoins2, TextViewTotalCoins3, TextViewTotalCoins4, TextViewTotalCoins5,
            TextViewTotalCoins6, TextViewTotalCoins7, TextViewTotalCoins8, TextViewTotalCoins9, TextViewTotalCoins10;

    /**
     * Header row and one row per level; only lv1Row is given a click action, in TeamList.
     */
    private TableRow indexTitle, lv1Row, lv2Row, lv3Row, lv4Row, lv5Row,
            lv6Row, lv7Row, lv8Row, lv9Row, lv10Row;

    LinearLayout adContainer;
    AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // setContentView has to come before any findViewById, both here and in initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);

        activity=MyTeam.this;
        sqlitehelper=new SQLitehalper(activity);
        mAPIService = ApiUtils.getAPIService(activity);
        cd=new ConnectionDetector(activity);
        // Must be set before initView runs, because initView and getTeam read language_index,
        // regId and uniqueId from it.
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);

        adContainer =(LinearLayout)findViewById(R.id.adView);

        //For Banner Ads...
        Utils adUtils = new Utils(MyTeam.this);
        // With no banner id from Utils, the ad container is hidden and no AdView is built.
        if (adUtils.bId() != null)
            addBannerLoding();// call function which is to add add mob code so add will be loaded.
        else
            adContainer.setVisibility(View.GONE);
        // Called last, so the preferences, connection detector and API service it relies on
        // already exist.
        initView();
    }
    /**
     * Builds a banner-sized AdView in code, gives it the unit id from Utils, adds it to
     * adContainer and starts loading one ad.
     */
    public void addBannerLoding() {
        mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        Utils adUtils = new Utils(MyTeam.this);
        mAdView.setAdUnitId(adUtils.bId());
        adContainer.addView(mAdView);

        // The request lists test devices, on which the ad SDK serves test ads rather than live
        // ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        mAdView.loadAd(adRequest); //load for adView
    }

    /**
     * Fills the ten rows from the "myTeam" object: "levelNBal" gives the coin total and
     * "levelNCount" the member count for row N.
     */
    private void updateUI(JSONObject json_Response)
    {
        try
        {
            // All ten balances are read before any view is touched, so if one balance key is
            // missing the JSONException fires before any row changes.
            int
                level1Bal = json_Response.getInt("level1Bal"),
                level2Bal = json_Response.getInt("level2Bal"),
                level3Bal = json_Response.getInt("level3Bal"),
                level4Bal = json_Response.getInt("level4Bal"),
                level5Bal = json_Response.getInt("level5Bal"),
                level6Bal = json_Response.getInt("level6Bal"),
                level7Bal = json_Response.getInt("level7Bal"),
                level8Bal = json_Response.getInt("level8Bal"),
                level9Bal = json_Response.getInt("level9Bal"),
                level10Bal = json_Response.getInt("level10Bal");

            String balance1,balance2,balance3,balance4,balance5,
                    balance6,balance7,balance8,balance9,balance10;

            // Each balance follows the same three cases: zero or fewer than five digits is shown
            // as the plain number, and five or more digits goes through formatThousands. For
            // example 9999 is shown as "9999" and 10000 as "10k".
            if(level1Bal==0)
            {
                balance1= String.valueOf(level1Bal);
            }
            else  if (length(level1Bal)>= 5)
            {
                balance1= formatThousands(level1Bal);
            }
            else
            {
                balance1= String.valueOf(level1Bal);
            }
            if(level2Bal==0)
            {
                balance2= String.valueOf(level2Bal);
            }
            else  if (length(level2Bal)>= 5)
            {
                balance2= formatThousands(level2Bal);
            }
            else
            {
                balance2= String.valueOf(level2Bal);
            }
            if(level3Bal==0)
            {
                balance3= String.valueOf(level3Bal);
            }
            else  if (length(level3Bal)>= 5)
            {
                balance3= formatThousands(level3Bal);
            }
            else
            {
                balance3= String.valueOf(level3Bal);
            }
            if(level4Bal==0)
            {
                balance4= String.valueOf(level4Bal);
            }
            else  if (length(level4Bal)>= 5)
            {
                balance4= formatThousands(level4Bal);
            }
            else
            {
                balance4= String.valueOf(level4Bal);
            }
            if(level5Bal==0)
            {
                balance5= String.valueOf(level5Bal);
            }
            else  if (length(level5Bal)>= 5)
            {
                balance5= formatThousands(level5Bal);
            }
            else
            {
                balance5= String.valueOf(level5Bal);
            }

            if(level6Bal==0)
            {
                balance6= String.valueOf(level6Bal);
            }
            else  if (length(level6Bal)>= 5)
            {
                balance6= formatThousands(level6Bal);
            }
            else
            {
                balance6= String.valueOf(level6Bal);
            }

            if(level7Bal==0)
            {
                balance7= String.valueOf(level7Bal);
            }
            else  if (length(level7Bal)>= 5)
            {
                balance7= formatThousands(level7Bal);
            }
            else
            {
                balance7= String.valueOf(level7Bal);
            }

            if(level8Bal==0)
            {

                balance8= String.valueOf(level8Bal);
            }
            else  if (length(level8Bal)>= 5)
            {
                balance8= formatThousands(level8Bal);
            }
            else
            {
                balance8= String.valueOf(level8Bal);
            }

            if(level9Bal==0)
            {
                balance9= String.valueOf(level9Bal);
            }
            else  if (length(level9Bal)>= 5)
            {
                balance9= formatThousands(level9Bal);
            }
            else
            {

                balance9= String.valueOf(level9Bal);
            }
            if(level10Bal==0)
            {
                balance10= String.valueOf(level10Bal);
            }
            else  if (length(level10Bal)>= 5)
            {
                balance10= formatThousands(level10Bal);
            }
            else
            {
                balance10= String.valueOf(level10Bal);
            }


            // The counts are read while the rows are being set, so a missing "levelNCount" key
            // stops here and leaves row N and every row after it as they were.
            TextViewMember1.setText(String.valueOf(json_Response.getInt("level1Count")));
            TextViewTotalCoins1.setText(balance1);

            TextViewMember2.setText(String.valueOf(json_Response.getInt("level2Count")));
            TextViewTotalCoins2.setText(balance2);

            TextViewMember3.setText(String.valueOf(json_Response.getInt("level3Count")));
            TextViewTotalCoins3.setText(balance3);

            TextViewMember4.setText(String.valueOf(json_Response.getInt("level4Count")));
            TextViewTotalCoins4.setText(balance4);

            TextViewMember5.setText(String.valueOf(json_Response.getInt("level5Count")));
            TextViewTotalCoins5.setText(balance5);

            TextViewMember6.setText(String.valueOf(json_Response.getInt("level6Count")));
            TextViewTotalCoins6.setText(balance6);

            TextViewMember7.setText(String.valueOf(json_Response.getInt("level7Count")));
            TextViewTotalCoins7.setText(balance7);

            TextViewMember8.setText(String.valueOf(json_Response.getInt("level8Count")));
            TextViewTotalCoins8.setText(balance8);

            TextViewMember9.setText(String.valueOf(json_Response.getInt("level9Count")));
            TextViewTotalCoins9.setText(balance9);

            TextViewMember10.setText(String.valueOf(json_Response.getInt("level10Count")));
            TextViewTotalCoins10.setText(balance10);
        }
        catch (JSONException e)
        {
            // The exception is only printed, so on bad data the table keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }

    /**
     * Gives the number of decimal digits of a positive number as floor(log10(n)) + 1. For example
     * 9999 gives 4 because log10 is about 3.99996, and 10000 gives 5.
     */
    private int length(int number) {
        // For a negative input log10 returns NaN, which becomes 0 when cast, so updateUI shows
        // such a balance as the plain number.
        return (int) (Math.log10(number)+1);
    }

    /**
     * Integer division drops the remainder, so 12345 becomes "12k" and 99999 becomes "99k".
     */
    private String formatThousands (int number) {
        int thousands = (number / 1000);
        return String.valueOf(thousands + "k");
    }

    /**
     * Binds every table view, sets the header text for the saved language and then starts the team
     * request. The view fields have to be bound here, before getTeam, because its callback calls
     * updateUI, which writes to them.
     */
    private void initView()
    {
        indexTitle=(TableRow)findViewById(R.id.index_title);
        TextViewLevels=(TextView) findViewById(R.id.TextViewLevels);
        TextViewMember=(TextView) findViewById(R.id.TextViewMember);
        TextViewTotalCoins=(TextView) findViewById(R.id.TextViewTotalCoins);

        lv1Row=(TableRow)findViewById(R.id.lv1_row);
        TextViewLevel1=(TextView) findViewById(R.id.TextViewLevel1);
        TextViewMember1=(TextView) findViewById(R.id.TextViewMember1);
        TextViewTotalCoins1=(TextView) findViewById(R.id.TextViewTotalCoins1);

        lv2Row=(TableRow)findViewById(R.id.lv2_row);
        TextViewLevel2=(TextView) findViewById(R.id.TextViewLevel2);
        TextViewMember2=(TextView) findViewById(R.id.TextViewMember2);
        TextViewTotalCoins2=(TextView) findViewById(R.id.TextViewTotalCoins2);

        lv3Row=(TableRow)findViewById(R.id.lv3_row);
        TextViewLevel3=(TextView) findViewById(R.id.TextViewLevel3);
        TextViewMember3=(TextView) findViewById(R.id.TextViewMember3);
        TextViewTotalCoins3=(TextView) findViewById(R.id.TextViewTotalCoins3);

        lv4Row=(TableRow)findViewById(R.id.lv4_row);
        TextViewLevel4=(TextView) findViewById(R.id.TextViewLevel4);
        TextViewMember4=(TextView) findViewById(R.id.TextViewMember4);
        TextViewTotalCoins4=(TextView) findViewById(R.id.TextViewTotalCoins4);

        lv5Row=(TableRow)findViewById(R.id.lv5_row);
        TextViewLevel5=(TextView) findViewById(R.id.TextViewLevel5);
        TextViewMember5=(TextView) findViewById(R.id.TextViewMember5);
        TextViewTotalCoins5=(TextView) findViewById(R.id.TextViewTotalCoins5);

        lv6Row=(TableRow)findViewById(R.id.lv6_row);
        TextViewLevel6=(TextView) findViewById(R.id.TextViewLevel6);
        TextViewMember6=(TextView) findViewById(R.id.TextViewMember6);
        TextViewTotalCoins6=(TextView) findViewById(R.id.TextViewTotalCoins6);

        lv7Row=(TableRow)findViewById(R.id.lv7_row);
        TextViewLevel7=(TextView) findViewById(R.id.TextViewLevel7);
        TextViewMember7=(TextView) findViewById(R.id.TextViewMember7);
        TextViewTotalCoins7=(TextView) findViewById(R.id.TextViewTotalCoins7);

        lv8Row=(TableRow)findViewById(R.id.lv8_row);
        TextViewLevel8=(TextView) findViewById(R.id.TextViewLevel8);
        TextViewMember8=(TextView) findViewById(R.id.TextViewMember8);
        TextViewTotalCoins8=(TextView) findViewById(R.id.TextViewTotalCoins8);

        lv9Row=(TableRow)findViewById(R.id.lv9_row);
        TextViewLevel9=(TextView) findViewById(R.id.TextViewLevel9);
        TextViewMember9=(TextView) findViewById(R.id.TextViewMember9);
        TextViewTotalCoins9=(TextView) findViewById(R.id.TextViewTotalCoins9);

        lv10Row=(TableRow)findViewById(R.id.lv10_row);
        TextViewLevel10=(TextView) findViewById(R.id.TextViewLevel10);
        TextViewMember10=(TextView) findViewById(R.id.TextViewMember10);
        TextViewTotalCoins10=(TextView) findViewById(R.id.TextViewTotalCoins10);

        // Index 2 selects the H-prefixed header strings; index 1 and any other value fall back to
        // the default strings.
        if (sharedPreferences.getInt("language_index", 1) == 1)
        {
            TextViewLevels.setText(getString(R.string.Levels));
            TextViewMember.setText(getString(R.string.member));
            TextViewTotalCoins.setText(getString(R.string.TotalCoins));
        }
        else if (sharedPreferences.getInt("language_index", 1) == 2)
        {
            TextViewLevels.setText(getString(R.string.HLevels));
            TextViewMember.setText(getString(R.string.Hmember));
            TextViewTotalCoins.setText(getString(R.string.HTotalCoins));
        }
        else
        {
            TextViewLevels.setText(getString(R.string.Levels));
            TextViewMember.setText(getString(R.string.member));
            TextViewTotalCoins.setText(getString(R.string.TotalCoins));
        }
        // Runs asynchronously; TeamList sets up its click listener right away and does not wait
        // for the data.
        getTeam();

        TeamList();
    }

    /**
     * Only the first level row is clickable, and tapping it opens MemberActivity with no extras.
     */
    private void TeamList()
    {
        lv1Row.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(MyTeam.this,MemberActivity.class));
            }
        });
    }

    /**
     * Shows the progress dialog, then either enqueues the myTeam request or, when offline, hides
     * the dialog and shows the internet error. Every branch of the callback calls hideprogressbar,
     * so the back button is unblocked whatever the outcome.
     */
    private void getTeam()
    {
        showProgressbar();
        if (cd.isConnectingToInternet())
        {
            JSONObject jsonObject = new JSONObject();
            try {
                // regId and uniqueId fall back to the defaults in Common when they are not saved
                // in preferences.
                jsonObject.put("regId",sharedPreferences.getInt("regId", Common.regId));
                jsonObject.put("uniqueId",sharedPreferences.getString("uniqueId", Common.unique));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // If building the body throws, the exception is swallowed and the request goes out
            // with a null body.
            RequestBody body = null;
            try {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(String.valueOf(jsonObject))).toString());
            } catch (Exception ignored) {}

            // Stored in the call field so onStop can reach it.
            call = mAPIService.myTeam(body);
            call.enqueue(new Callback<JsonObject>()
            {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                {
                    // The status code is compared with integer resources and not with literal HTTP
                    // codes.
                    if (response.code() == (getResources().getInteger(R.integer.SUCCESS)))
                    {
                        String jsonResponse = response.body().toString();
                        // The Gson tree is written back out as a string so that org.json can parse
                        // it; the rest of the screen works with JSONObject.
                        JsonObject gsonObject = response.body().getAsJsonObject();
                        String json_string = new Gson().toJson(gsonObject);
                        try
                        {
                            JSONObject json = new JSONObject(json_string);
                            boolean status = json.getBoolean("status");
                            // The HTTP call can succeed while the server reports a failure through
                            // "status" being false; that case shows the server's message.
                            if (status)
                            {
                                JSONObject myTeam = json.getJSONObject("myTeam");
                                updateUI(myTeam);
                            }
                            else
                            {
                                // The same language rule as the headers applies: index 2 reads
                                // "messageHindi", and any other index reads "message".
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(json.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    showDialog(json.getString("messageHindi"));
                                } else {
                                    showDialog(json.getString("message"));
                                }
                            }
                        }
                        catch (JSONException ignored) {}
                        // Runs after the try, so the progress dialog is hidden even when parsing
                        // fails and the JSONException is ignored.
                        hideprogressbar();
                    }
                    else if (response.code() == (getResources().getInteger(R.integer.SERVER_404)))
                    {
                        // The 404 code from resources shows the generic error text without reading
                        // the body.
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    }
                    else
                    {
                        // Any other code tries to read a "message" field from the error body; an
                        // unreadable body or a missing field falls back to the generic error.
                        hideprogressbar();
                        try
                        {
                            JSONObject jsonObject1 = new JSONObject(response.errorBody().string());
                            showDialog(jsonObject1.getString("message"));
                        }
                        catch (JSONException e)
                        {
                            showDialog(getString(R.string.common_error));
                        }
                        catch (Exception e)
                        {
                            showDialog(getString(R.string.common_error));
                        }
                    }
                }
                // Called when no HTTP response arrives, for example on a network error.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t)
                {
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        }
        else
        {
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }
    }

    /**
     * Cancels the request once it has been enqueued, so its callback does not try to update this
     * screen after it has stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (call!=null && call.isExecuted())
        {
            call.cancel();
        }
    }

    /**
     * While a request is in flight the back key does nothing, so the user stays on the screen
     * until hideprogressbar runs.
     */
    @Override
    public void onBackPressed()
    {
        if(!wait)
            super.onBackPressed();
    }
    /**
     * Sets wait before showing the dialog, so onBackPressed is blocked for the whole request.
     */
    public void showProgressbar()
    {
        wait=true;
        showProgressDialog();
    }
    /**
     * Clears wait along with hiding the dialog; it is called on every path that ends getTeam.
     */
    public void hideprogressbar()
    {
        wait=false;
        hideProgressDialog();
    }

    /**
     * Shows msg in a full-width, centered dialog with a transparent background built from the
     * dialogpic layout; only the okay button is given an action.
     */
    public void showDialog(String msg)
    {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        // The window attributes are copied, changed and set back, which overrides the dialog's
        // default width and gravity.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        final AppCompatTextView txt = dialog.findViewById(R.id.txt);
        final AppCompatTextView title = dialog.findViewById(R.id.title);
        final AppCompatTextView cancle = dialog.findViewById(R.id.txt_cancle);
        final AppCompatTextView okay = dialog.findViewById(R.id.txt_okay);
        okay.setText(getString(R.string.ok));
        txt.setText(msg);
        // Tapping OK only closes the dialog and does not leave the screen.
        okay.setOnClickListener(v -> dialog.dismiss());
    }
}
