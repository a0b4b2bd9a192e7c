/*
 * Shows a ranked list of names and coin counts fetched from the leaderboard endpoint, with
 * pull-to-refresh. The reply is a plain Gson JsonObject, not encrypted. It is re-read with
 * org.json, and each entry is turned into one formatted string in the list that backs an
 * ArrayAdapter. Depending on the outcome, either the list panel or the no-data panel is shown, and
 * the no-data text holds the server message or an error. The swipe spinner is the only progress
 * indicator.
 */
package com.pelvatec.giftcards.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Leaderboard: the top earners from the server, one row per rank.
 */
public class LeaderBoardActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    AppCompatActivity activity;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    ConnectionDetector cd;
    ArrayAdapter<String> adapter;
    /**
     * This list backs the adapter, so it is changed in place and the adapter is notified.
     * Replacing it with a new list would detach it from the adapter.
     */
    ArrayList<String> rankArrayList = new ArrayList<>();
    Call<JsonObject> call;
    private ApiInterface mAPIService;
    private LinearLayoutCompat llNodata;
    private LinearLayoutCompat llListview;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView nodata;
    private ListView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        activity = this;
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);
        initView();
    }

    private void initView() {
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        llListview = findViewById(R.id.ll_listview);
        recyclerView = findViewById(R.id.leader_list);
        llNodata = findViewById(R.id.ll_nodata);
        nodata = findViewById(R.id.nodata);

        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rankArrayList);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the first load until the layout is attached, so setRefreshing(true)
        // actually shows the spinner on open.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            getLeaderBoard();
        });
    }

    private void getLeaderBoard() {
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            call = mAPIService.getLeaderBoard();
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Every server response first empties the list, so repeated refreshes never
                    // duplicate rows. A network failure leaves the previous rows in the adapter.
                    rankArrayList.clear();
                    adapter.notifyDataSetChanged();
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        // The Gson body is serialised back to a string so it can be parsed with
                        // org.json.
                        String s = new Gson().toJson(response.body().getAsJsonObject());
                        try {
                            JSONObject object = new JSONObject(s);
                            // A false status adds no rows, so the code falls through to the
                            // no-data panel with the server's message.
                            if (object.getBoolean("status")) {
                                JSONArray jsonArray = object.getJSONArray("leaderBoard");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // The rank is the array index plus one, so the server's order
                                    // sets the ranks. For example, the third entry with name and
                                    // coins becomes row 3 of the leader_row format. A missing name
                                    // or coins key jumps to the catch, which only changes the
                                    // no-data text.
                                    rankArrayList.add(getString(R.string.leader_row, i + 1, jsonObject.getString("name"), jsonObject.getInt("coins")));
                                }
                            }
                            if (rankArrayList.size() > 0) {
                                llListview.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                llNodata.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            } else {
                                llListview.setVisibility(View.GONE);
                                llNodata.setVisibility(View.VISIBLE);
                                if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    nodata.setText(object.getString("messageHindi"));
                                } else {
                                    nodata.setText(object.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error only sets this text. Panel visibility stays as it was
                            // before this response.
                            nodata.setText(getString(R.string.common_error));
                        }
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        llListview.setVisibility(View.GONE);
                        llNodata.setVisibility(View.VISIBLE);
                        nodata.setText(getString(R.string.common_error));
                    } else {
                        // For a non-404 error code, the message comes from the error body's
                        // English message key, or the generic error if that body cannot be read.
                        hideprogressbar();
                        llListview.setVisibility(View.GONE);
                        llNodata.setVisibility(View.VISIBLE);
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            nodata.setText(jObjError.getString("message"));
                        } catch (Exception e) {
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
        // SwipeRefreshLayout has already shown its spinner for a pull. getLeaderBoard sets it
        // again and hides the list.
        getLeaderBoard();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null) {
            // Only a call that has already been enqueued is cancelled. The most recent call is the
            // only one tracked.
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }

    public void showProgressbar() {
        swipeRefreshLayout.setRefreshing(true);
        // The list is hidden while loading and shown again by hideprogressbar.
        recyclerView.setVisibility(View.GONE);
    }

    public void hideprogressbar() {
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }
}
