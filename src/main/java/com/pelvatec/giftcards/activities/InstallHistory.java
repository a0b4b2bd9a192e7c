/*
 * Loads the apps the user installed through offers into a RecyclerView backed by InstallAdapter,
 * and each swipe reloads it. getInstall posts regId and uniqueId. On a response it clears
 * installArrayList and fills it with one Installhistorymodel per entry of the installs array. It
 * then notifies the adapter, which was built with this list. An empty result or a status of false
 * hides the list and shows the server's message. HTTP errors, network failures and no connection
 * show an error string instead. The running Call is kept in a field so onStop can cancel it.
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
import com.pelvatec.giftcards.adapters.InstallAdapter;
import com.pelvatec.giftcards.model.Installhistorymodel;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;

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
 * Install history: the offer apps the user installed, each with its install date, admin check
 * and install bonus to collect (rows and actions by InstallAdapter).
 */
public class InstallHistory extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    AppCompatActivity activity;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    ConnectionDetector cd;
    InstallAdapter adapter;
    /**
     * One instance for the screen's lifetime. It is cleared and refilled on each load, and the
     * adapter is then told with notifyDataSetChanged rather than being given a new list.
     */
    ArrayList<Installhistorymodel> installArrayList = new ArrayList<>();
    /**
     * Latest install request; replaced on each load and cancelled in onStop.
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
        setContentView(R.layout.activity_install_history);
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

        adapter = new InstallAdapter(activity, installArrayList);
        // Tells the RecyclerView its own size does not depend on adapter contents, so row changes
        // don't relayout the list view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the first load until the view has been laid out, so the refresh spinner
        // is visible as the initial request starts.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            getInstall();
        });
    }

    private void getInstall() {
        // Turns the spinner on and hides the list first. Every outcome below, including onFailure
        // and the offline case, calls hideprogressbar to turn it off.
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
            call = mAPIService.getInstall(body);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Old rows are dropped on every response, whatever its status code.
                    installArrayList.clear();
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String s = new Gson().toJson(response.body().getAsJsonObject());
                        try {
                            JSONObject object = new JSONObject(s);
                            // A status of false parses nothing, so it ends in the no-data branch
                            // with the server's message. Each entry needs all nine keys read below
                            // with a usable type. For example, getInt on price accepts 50 or "50"
                            // but throws on "fifty", which stops the loop and jumps to the catch.
                            if (object.getBoolean("status")) {
                                JSONArray jsonArray = object.getJSONArray("installs");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Installhistorymodel installhistorymodel = new Installhistorymodel();
                                    installhistorymodel.setOfferId(jsonObject.getInt("offerId"));
                                    installhistorymodel.settitle(jsonObject.getString("title"));
                                    installhistorymodel.setpackageName(jsonObject.getString("packageName"));
                                    installhistorymodel.seticon(jsonObject.getString("icon"));
                                    installhistorymodel.setPrice(jsonObject.getInt("price"));
                                    // isCompleted is read as a number, while isVerify and isOther
                                    // are read as booleans. getBoolean also accepts the strings
                                    // "true" and "false" in any case.
                                    installhistorymodel.setIsCompleted(jsonObject.getInt("isCompleted"));
                                    installhistorymodel.setinstallDate(jsonObject.getString("installDate"));
                                    installhistorymodel.setVerify(jsonObject.getBoolean("isVerify"));
                                    installhistorymodel.setOther(jsonObject.getBoolean("isOther"));
                                    installArrayList.add(installhistorymodel);
                                }
                            }
                            // Any parsed row shows the list. For example, two installs give size 2
                            // and the list view, while an empty installs array gives the no-data
                            // text.
                            if (installArrayList.size() > 0) {
                                llListview.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                llNodata.setVisibility(View.GONE);
                                // Discards cached row views so the reloaded entries are bound into
                                // new ones.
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
                            // Reached when the body lacks status, installs or a field of an entry,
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
                            // Any other code shows the error body's message field if the body is
                            // JSON with that key, and the generic error otherwise.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            nodata.setText(jObjError.getString("message"));
                        } catch (Exception e) {
                            nodata.setText(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Connection failures, and calls cancelled in onStop, arrive here and show the
                    // generic error.
                    hideprogressbar();
                    llListview.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                    nodata.setText(getString(R.string.common_error));
                }
            });
        } else {
            hideprogressbar();
            // No request is sent while offline; the internet error string is shown instead.
            llListview.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
            nodata.setText(getString(R.string.internet_error));
        }
    }

    @Override
    public void onRefresh() {
        // A pull reloads the full list, and the new call replaces the stored one.
        getInstall();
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
