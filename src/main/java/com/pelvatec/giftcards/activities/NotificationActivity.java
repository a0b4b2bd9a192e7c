/*
 * Fetches the user's feedback entries (subject, message and answer) from the server and lists them
 * with pull-to-refresh. onCreate sets up the API service, connection checker and preferences, then
 * initView wires the RecyclerView through a native-ad wrapper adapter and posts the first load.
 * getNotification sends the stored regId and uniqueId, refills the list that the adapter shares,
 * and switches between the list and the no-data message. Every load is bracketed by
 * showProgressbar and hideprogressbar, and a swipe runs the same load again through onRefresh.
 */
package com.pelvatec.giftcards.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.adapters.FBNativeAdAdapter;
import com.pelvatec.giftcards.adapters.Notification_adapter;
import com.pelvatec.giftcards.model.Notificationm;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;
import com.pelvatec.giftcards.utils.Utils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnRefreshListener so the swipe gesture, registered in initView, calls onRefresh.
 */
public class NotificationActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    AppCompatActivity activity;
    SharedPreferences sharedPreferences;
    Notification_adapter adapter;
    private LinearLayoutCompat llNodata;
    private LinearLayoutCompat llListview;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView nodata;
    private RecyclerView recyclerView;
    /**
     * The same instance is handed to Notification_adapter in initView and is later cleared and
     * refilled in place, so reassigning this field would leave the adapter showing a stale list.
     */
    ArrayList<Object> notificationmArrayList = new ArrayList<>();
    String pref_name = Common.pref_name;
    ConnectionDetector cd;
    AdView mAdView;
    Boolean wait = false;
    FBNativeAdAdapter fbAdapter;
    /**
     * Holds the most recently enqueued history request; each load overwrites it.
     */
    Call<JsonObject> call;
    private ApiInterface mAPIService;

    LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        activity = this;
        mAPIService = ApiUtils.getAPIService(activity);
        // cd and sharedPreferences must be set before initView, because the load that initView
        // posts reads both.
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);

        adContainer = (LinearLayout) findViewById(R.id.adView);
        // The ad container starts hidden, so any banner added to it stays invisible until this
        // visibility is changed.
        adContainer.setVisibility(View.GONE);
        initView();
    }

    private void loadNativeAds() {
        new Utils(activity).fbnadId();
    }

    /**
     * Creates a standard banner whose unit id comes from Utils, attaches it to adContainer and
     * starts loading it.
     */
    public void addBannerLoding() {
        mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(new Utils(activity).bId());
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);
    }

    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        llListview = (LinearLayoutCompat) findViewById(R.id.ll_listview);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        llNodata = (LinearLayoutCompat) findViewById(R.id.ll_nodata);
        nodata = (TextView) findViewById(R.id.nodata);

        // The inner adapter renders the shared list, and the RecyclerView is given the native-ad
        // wrapper built around it.
        adapter = new Notification_adapter(activity, notificationmArrayList);
        fbAdapter = FBNativeAdAdapter.Builder.with(new Utils(NotificationActivity.this).fbnadId(), adapter)
                .forceReloadAdOnBind(false)
                .build();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(NotificationActivity.this.activity));
        recyclerView.setAdapter(fbAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Load the notifications once the layout is ready
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            getNotification();
        });
    }

    private void getNotification() {
        showProgressbar();
        // When there is no connection, no request is made and the offline message is shown
        // instead.
        if (cd.isConnectingToInternet()) {
            JSONObject object = new JSONObject();
            try {
                //getting parameter value
                object.put("regId", sharedPreferences.getInt("regId", Common.regId));
                object.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = null;
            try {
                // The JSON is parsed and serialised again into a JSON request body; any exception
                // here is swallowed, leaving body null when the call is built.
                body = RequestBody.create(MediaType.parse("text/json; charset=utf-8"), (new JSONObject(String.valueOf(object))).toString());
            } catch (Exception e) {

            }
            call = mAPIService.history(body);
            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The list is emptied on every response, errors included, but only the branch
                    // that finds items notifies the adapter.
                    notificationmArrayList.clear();
                    // A success code is compared against an integer resource rather than a
                    // literal.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        response.body().toString();

                        // Gson turns the response back into text so that org.json can parse it.
                        String s = new Gson().toJson(response.body().getAsJsonObject());

                        try {

                            JSONObject object = new JSONObject(s);
                            // A false status skips the list and shows the server's own message in
                            // the no-data view.
                            if (object.getBoolean("status")) {
                                JSONArray jsonArray = object.getJSONArray("feedbacks");
                                // Every entry must have string subject, message and answer fields;
                                // a missing one throws JSONException, which only hides the
                                // spinner, and entries added before it remain in the list.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Notificationm notificationm = new Notificationm();
                                    notificationm.setSubject(jsonObject.getString("subject"));
                                    notificationm.setMessage(jsonObject.getString("message"));
                                    notificationm.setAnswer(jsonObject.getString("answer"));
                                    notificationmArrayList.add(notificationm);
                                }
                                // For example, three feedbacks yield three items, the list is
                                // shown and the no-data view is hidden; zero feedbacks fall
                                // through to the message below.
                                if (notificationmArrayList.size() > 0) {
                                    hideprogressbar();
                                    llListview.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    llNodata.setVisibility(View.GONE);

                                    // The recycled views are dropped before the adapter is told
                                    // that the whole range, from 0 to the list size, changed and
                                    // was inserted.
                                    recyclerView.getRecycledViewPool().clear();
                                    adapter.notifyDataSetChanged();
                                    adapter.notifyItemRangeInserted(0, notificationmArrayList.size());
                                } else {
                                    llListview.setVisibility(View.GONE);
                                    llNodata.setVisibility(View.VISIBLE);
                                    // A language_index of 2 selects messageHindi; 1, a missing
                                    // value (default 1) or any other number uses message.
                                    if (sharedPreferences.getInt("language_index", 1) == 1) {
                                        nodata.setText(object.getString("message"));
                                    } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                        nodata.setText(object.getString("messageHindi"));
                                    } else {
                                        nodata.setText(object.getString("message"));
                                    }

                                    hideprogressbar();
                                }
                            } else {
                                llListview.setVisibility(View.GONE);
                                llNodata.setVisibility(View.VISIBLE);
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    nodata.setText(object.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    nodata.setText(object.getString("messageHindi"));
                                } else {
                                    nodata.setText(object.getString("message"));
                                }
                                hideprogressbar();
                            }
                        } catch (JSONException e) {
                            hideprogressbar();
                        }
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        llListview.setVisibility(View.GONE);
                        llNodata.setVisibility(View.VISIBLE);
                        nodata.setText(getString(R.string.common_error));
                    } else {
                        hideprogressbar();
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            llListview.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                            nodata.setText(jObjError.getString("message"));
                        } catch (JSONException e) {
                            llListview.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                            nodata.setText(getString(R.string.common_error));
                        } catch (Exception e) {
                            llListview.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                            nodata.setText(getString(R.string.common_error));
                        }
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    hideprogressbar();
                    llListview.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                    nodata.setText(getString(R.string.common_error));
                }
            });
        } else {
            hideprogressbar();
            llListview.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
            nodata.setText(getString(R.string.internet_error));
        }
    }

    @Override
    public void onRefresh() {
        getNotification();
    }

    /**
     * The list is hidden while the spinner runs, so stale items are not shown during a reload.
     */
    public void showProgressbar() {
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * The RecyclerView is made visible again on every outcome, including the error and empty
     * cases, where its container has already been hidden.
     */
    public void hideprogressbar() {
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }
}
