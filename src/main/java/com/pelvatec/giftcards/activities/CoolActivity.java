/*
 * Fetches a list of offers from the getOffersThirty endpoint and shows them in a two-column grid
 * with pull-to-refresh. setData binds ThirtyDayInstallAdapter to offersArrayList and starts the
 * first load through swipeRefreshLayout.post. Each response empties that list, refills it in place
 * and notifies the adapter. When the list comes back empty, status is false, the request fails or
 * there is no connection, the grid is hidden and the no-data panel shows a message. onResume
 * reloads only once the list already holds items, and showProgressbar and hideprogressbar drive
 * the refresh spinner while hiding the grid during a load.
 */
package com.pelvatec.giftcards.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.adapters.ThirtyDayInstallAdapter;
import com.pelvatec.giftcards.database.SQLitehalper;
import com.pelvatec.giftcards.model.Installhistorymodel;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.AutoFitGridLayoutManager;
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
 * Registered as its own refresh listener, so a pull gesture calls onRefresh and reloads the list.
 */
public class CoolActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    AppCompatActivity activity;
    private ApiInterface mAPIService;
    ConnectionDetector cd;
    Call<JsonObject> call;
    AdView mAdView;

    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    SQLitehalper sqlitehelper;

    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutCompat llListview, llNodata;
    private RecyclerView recyclerView;
    /**
     * Refilled in place rather than replaced, and the adapter is notified after each refill, so
     * keep this same list object.
     */
    ArrayList<Installhistorymodel> offersArrayList = new ArrayList<>();
    private TextView nodata;

    ThirtyDayInstallAdapter adapter;

    private FloatingActionButton fab;
    ArrayList<Integer> Visit_offers_id_arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cool);

        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow; its home item is routed to onBackPressed in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);

        activity = this;
        sqlitehelper = new SQLitehalper(activity);
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);

        initView();
    }

    @Override
    public void onRefresh() {
        getOffersThirty();
    }

    private void initView() {
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        llListview = findViewById(R.id.ll_listview);
        recyclerView = findViewById(R.id.recycler_view);
        llNodata = findViewById(R.id.ll_nodata);
        nodata = findViewById(R.id.nodata);

        fab = findViewById(R.id.fab);
        // The floating button is kept out of this screen.
        fab.setVisibility(View.GONE);

        setLanguage();
        setData();
    }

    private void setData() {

        adapter = new ThirtyDayInstallAdapter(activity, offersArrayList);
        recyclerView.setHasFixedSize(true);

        AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(this, 2);
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the first load until the layout is attached, so the refresh indicator can
        // show; onResume skips this first load because the list is still empty.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            getOffersThirty();
        });
    }

    private void setLanguage() {
    }


    private void getOffersThirty() {
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject parmas = new JSONObject();
            try {
                // Identifies the user by the stored "regId" (default Common.regId) and "uniqueId"
                // (default Common.unique).
                parmas.put("regId", sharedPreferences.getInt("regId", Common.regId));
                parmas.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = null;
            try {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(String.valueOf(parmas)).toString()));
            } catch (Exception e) {
            }
            call = mAPIService.getOffersThirty(body);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Runs before any branch, so each response, even an error, starts from an
                    // empty list.
                    offersArrayList.clear();

                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String modelresponse = response.body().toString();
                        String modelcategory = new Gson().toJson(response.body().getAsJsonObject());
                        try {
                            final JSONObject json = new JSONObject(modelcategory);
                            boolean status = json.getBoolean("status");
                            if (status) {

                                JSONArray jsonArray = json.getJSONArray("offers");

                                // Each offer needs offerId, title, packageName and icon; a missing
                                // key throws JSONException and sends the whole response to the
                                // error branch below.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    String packageName = object.getString("packageName");
                                    Installhistorymodel historymodel = new Installhistorymodel();
                                    historymodel.setOfferId(object.getInt("offerId"));
                                    historymodel.settitle(object.getString("title"));
                                    historymodel.setpackageName(packageName);
                                    historymodel.seticon(object.getString("icon"));


                                    offersArrayList.add(historymodel);
                                }

                                // An empty "offers" array with status true still shows the no-data
                                // panel, using the server's message.
                                if (offersArrayList.size() > 0) {
                                    llListview.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    llNodata.setVisibility(View.GONE);
                                    // Drops cached item views so every cell is rebound from the
                                    // refilled list.
                                    recyclerView.getRecycledViewPool().clear();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    llListview.setVisibility(View.GONE);
                                    llNodata.setVisibility(View.VISIBLE);
                                    // Language 2 reads "messageHindi"; index 1 and any other value
                                    // read "message".
                                    if (sharedPreferences.getInt("language_index", 1) == 1) {
                                        nodata.setText(json.getString("message"));
                                    } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                        nodata.setText(json.getString("messageHindi"));
                                    } else {
                                        nodata.setText(json.getString("message"));
                                    }
                                }

                            } else {
                                llListview.setVisibility(View.GONE);
                                llNodata.setVisibility(View.VISIBLE);
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    nodata.setText(json.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    nodata.setText(json.getString("messageHindi"));
                                } else {
                                    nodata.setText(json.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body clears the list and tells the adapter, so no stale
                            // items stay behind the no-data panel.
                            offersArrayList.clear();
                            adapter.notifyDataSetChanged();
                            llListview.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                            nodata.setText(getString(R.string.common_error));
                        }

                        // Clears the refresh state after both the parsed and the failed-parse
                        // paths.
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        llListview.setVisibility(View.GONE);
                        llNodata.setVisibility(View.VISIBLE);
                        nodata.setText(getString(R.string.common_error));
                    } else {
                        hideprogressbar();
                        // Other codes show the error body's "message"; a body that is not JSON or
                        // cannot be read falls back to the generic error.
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            llListview.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                            nodata.setText(jsonObject.getString("message"));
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
                    // Transport failures also end the refresh and show the generic error.
                    hideprogressbar();
                    llListview.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                    nodata.setText(getString(R.string.common_error));
                }
            });
        } else {
            // With no connection the request is never sent and the internet error is shown
            // instead.
            hideprogressbar();
            llListview.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
            nodata.setText(getString(R.string.internet_error));
        }
    }


    @Override
    protected void onResume() {
        // Reloads when returning to the screen after a list has loaded; on first launch the list
        // is empty and the posted load in setData covers it.
        if (!offersArrayList.isEmpty()) {
            getOffersThirty();
        }

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void showProgressbar() {
        // Starts the pull-to-refresh spinner and hides the grid until hideprogressbar restores
        // both.
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setVisibility(View.GONE);
    }

    public void hideprogressbar() {
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Returns true when PackageManager finds the package and false when it throws
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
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
     * Returns the installed app's label for a package name, or the fixed text "App Name" when the
     * package is not found.
     */
    public static String getAppNameFromPkgName(Context context, String Packagename) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(Packagename, PackageManager.GET_META_DATA);
            String appName = (String) packageManager.getApplicationLabel(info);
            return appName;
        } catch (PackageManager.NameNotFoundException e) {
            return "App Name";
        }
    }

    // ACTION TOBAR
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back key; other items go to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
