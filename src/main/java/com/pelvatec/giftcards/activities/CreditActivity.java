/*
 * Loads the user's credit history from the server into a RecyclerView, and a swipe reloads it.
 * getCredit posts regId and uniqueId. On each response it clears creditArrayList, refills it from
 * the credits array and notifies CreditAdapter, which was built with that list. When nothing is
 * listed, the list area is hidden and the no-data panel shows the server's message. HTTP errors,
 * failures and no connection show an error string there instead. The pending Call is stored so
 * onStop can cancel it.
 */
package com.pelvatec.giftcards.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.adapters.CreditAdapter;
import com.pelvatec.giftcards.model.CreditList;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Credit (earning) history: every coin entry of the user, from the server, in a list.
 */
public class CreditActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    AppCompatActivity activity;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    ConnectionDetector cd;
    CreditAdapter adapter;
    /**
     * Holds CreditList entries. This one instance is cleared and refilled on each load, then
     * notifyDataSetChanged is called; the list is never replaced.
     */
    List<Object> creditArrayList = new ArrayList<>();
    /**
     * Most recent request, replaced on each refresh and cancelled in onStop.
     */
    Call<JsonObject> call;
    private ApiInterface mAPIService;
    private LinearLayoutCompat llNodata;
    private LinearLayoutCompat llListview;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView nodata;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        activity = this;
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);
        initView();
    }

    private void initView() {
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        llListview = findViewById(R.id.ll_listview);
        recyclerView = findViewById(R.id.recycler_view);
        llNodata = findViewById(R.id.ll_nodata);
        nodata = findViewById(R.id.nodata);

        adapter = new CreditAdapter(activity, creditArrayList);
        // Tells the RecyclerView its own size does not depend on adapter contents, so item changes
        // don't trigger a relayout of the list view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the first load until the view has been laid out, so the refresh spinner
        // is shown as the initial load starts.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            getCredit();
        });
    }

    private void getCredit() {
        // Turns the spinner on and hides the list before the connectivity check. Every branch
        // below, including onFailure and the offline case, calls hideprogressbar to undo it.
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject object = new JSONObject();
            try {
                object.put("regId", sharedPreferences.getInt("regId", Common.regId));
                object.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            call = mAPIService.getCredit(body);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Old entries are dropped on every response, whatever its code.
                    creditArrayList.clear();
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String s = new Gson().toJson(response.body().getAsJsonObject());
                        try {
                            JSONObject object = new JSONObject(s);
                            // A status of false parses no rows, so it ends in the no-data branch
                            // with the server's message. Each credit needs actionType, coins and
                            // transactionDate; a missing or mistyped field throws into the catch.
                            if (object.getBoolean("status")) {
                                JSONArray jsonArray = object.getJSONArray("credits");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    CreditList creditList = new CreditList();
                                    creditList.setActionType(jsonObject.getInt("actionType"));
                                    creditList.setCoins(jsonObject.getInt("coins"));
                                    creditList.setTransactionDate(jsonObject.getString("transactionDate"));
                                    creditArrayList.add(creditList);
                                }
                            }
                            // Any parsed row shows the list. For example, a credits array of three
                            // entries gives size 3 and the list view, while an empty array or
                            // status false gives the no-data text.
                            if (creditArrayList.size() > 0) {
                                llListview.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                llNodata.setVisibility(View.GONE);
                                // Discards cached row views so the refreshed entries are bound
                                // into new ones.
                                recyclerView.getRecycledViewPool().clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                llListview.setVisibility(View.GONE);
                                llNodata.setVisibility(View.VISIBLE);
                                // language_index 2 picks messageHindi; any other value, or the
                                // default 1 when unset, picks message.
                                if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    nodata.setText(object.getString("messageHindi"));
                                } else {
                                    nodata.setText(object.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            // Reached when the body lacks status, credits or a field of an entry,
                            // or has the wrong type for one.
                            nodata.setText(getString(R.string.common_error));
                        }
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        // A 404 shows the generic error string, not any text from the server.
                        hideprogressbar();
                        llListview.setVisibility(View.GONE);
                        llNodata.setVisibility(View.VISIBLE);
                        nodata.setText(getString(R.string.common_error));
                    } else {
                        hideprogressbar();
                        llListview.setVisibility(View.GONE);
                        llNodata.setVisibility(View.VISIBLE);
                        try {
                            // Any other code shows the error body's message field if the body
                            // parses as JSON, and the generic error otherwise.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            nodata.setText(jObjError.getString("message"));
                        } catch (Exception e) {
                            nodata.setText(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Connection failures, and calls cancelled in onStop, end here with the
                    // generic error.
                    hideprogressbar();
                    llListview.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                    nodata.setText(getString(R.string.common_error));
                }
            });
        } else {
            hideprogressbar();
            // No request is made while offline; the internet error string is shown instead.
            llListview.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
            nodata.setText(getString(R.string.internet_error));
        }
    }

    @Override
    public void onRefresh() {
        // Each pull reloads the whole list, and the new call replaces the stored one.
        getCredit();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null) {
            // isExecuted is true once the call has been enqueued, so only a started request is
            // cancelled.
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }

    public void showProgressbar() {
        // Hides only the RecyclerView while loading; the no-data panel keeps the state the last
        // load left.
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setVisibility(View.GONE);
    }

    public void hideprogressbar() {
        // Makes the RecyclerView visible even in the no-data case, where its container llListview
        // has already been set to GONE.
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }
}
