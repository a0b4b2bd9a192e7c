/*
 * Loads a list of offers, each with five day values and a current day, from the server and shows
 * them in a swipe-to-refresh RecyclerView, or shows a message panel when there is nothing to show.
 * onCreate sets up the API service, connection check and preferences, then initView picks the
 * description text by the stored language index, and setData wires the adapter and starts the
 * first load. getOfferes sends the stored regId and uniqueId as an encrypted JSON body, then
 * decrypts the reply, parses it into Days objects, shuffles them and refreshes the adapter that
 * shares daysArrayList. Pulling to refresh repeats the load, and so does returning to the screen
 * when the list is non-empty.
 */
package com.pelvatec.giftcards.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.adapters.Video_adapter;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.database.SQLitehalper;
import com.pelvatec.giftcards.model.Days;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Same object as this, kept so lambdas and the Retrofit callback can pass the activity as a
     * Context.
     */
    AppCompatActivity activity;
    ConnectionDetector cd;
    private ApiInterface mAPIService;
    String pref_name= Common.pref_name;
    SharedPreferences sharedPreferences;
    private TextView description;
////adapter
    Video_adapter adapter;
    /**
     * This one instance is handed to the adapter in setData, so every load clears and refills it
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<Days> daysArrayList =new ArrayList<>();
    /**
     * Holds the most recent request; each load overwrites it.
     */
    Call<String> call;
////////////////nodata////////////
    private LinearLayoutCompat llNodata;
    private TextView nodata;
/////////////listview////////////
    private LinearLayoutCompat llListview;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    SQLitehalper sqlitehelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        activity=this;
   sqlitehelper = new SQLitehalper(activity);
        mAPIService = ApiUtils.getAPIService(activity);
        cd=new ConnectionDetector(activity);
        sharedPreferences=getSharedPreferences(pref_name,MODE_PRIVATE);
        initView();
    }

    private void initView() {

        swipeRefreshLayout =  findViewById(R.id.swipe_refresh_layout);
        llListview = findViewById(R.id.ll_listview);
        recyclerView = findViewById(R.id.recycler_view);
        llNodata = findViewById(R.id.ll_nodata);
        nodata = findViewById(R.id.nodata);
        description = findViewById(R.id.description);
        // Index 1, the default when nothing is stored, and any value other than 2 use video_des;
        // only 2 selects Hvideo_des. The server messages later follow the same three-way rule with
        // "message" and "messageHindi".
        if(sharedPreferences.getInt("language_index",1)==1) {
            description.setText(getResources().getString(R.string.video_des));
        }else  if(sharedPreferences.getInt("language_index",1)==2){
            description.setText(getResources().getString(R.string.Hvideo_des));
        }else {
            description.setText(getResources().getString(R.string.video_des));

        }
 
 
        // Runs last because setData uses the views looked up above.
        setData();
    }

   
 

    private void setData() {
        adapter = new Video_adapter(activity,daysArrayList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the first load until the layout is attached, so the spinner set here is
        // actually shown; the load itself then runs on the main thread.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            getOfferes();
        });

        final FloatingActionButton button = (FloatingActionButton) findViewById(R.id.fab);
        // One play plus six repeats gives seven flashes of 700 ms each, about 4.9 seconds in all.
        YoYo.with(Techniques.Flash)
                .duration(700)
                .repeat(6)
                .playOn(findViewById(R.id.fab));
        button.setOnClickListener((View view) -> {
            // Opens the link stored under "watchVideoEng", falling back to the built-in help page
            // when that key is absent.
            String  Link=  sharedPreferences.getString("watchVideoEng","https://helpsite.example/help.html");
            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(Link));
            activity.startActivity(browse);
        });
    }


    public void addBannerLoding() {
      
    }

    private void getOfferes() {
        // Hides the list and starts the spinner before any branch, so each path below calls
        // hideprogressbar to undo both.
        showProgressbar();
        if(cd.isConnectingToInternet()) {
        JSONObject jsonObject=new JSONObject();
        try {
            // Uses the Common defaults when the preferences have no stored values.
            jsonObject.put("regId",sharedPreferences.getInt("regId", Common.regId));
            jsonObject.put("uniqueId",sharedPreferences.getString("uniqueId", Common.unique));
        } catch (JSONException e) {
            e.printStackTrace();
        }


            RequestBody requestBody = null;
            try {
                // The whole JSON body is encrypted with Crypto and sent as UTF-8 text; a success
                // reply comes back in the same encrypted form and is decrypted in onResponse.
                requestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"),  Crypto.Encrypt(jsonObject.toString(),activity));
            } catch ( Exception e) {
            }

            call = mAPIService.days(requestBody);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    // Cleared for every response code, so an error reply leaves the adapter with
                    // an empty list rather than old rows.
                    daysArrayList.clear();
                    // Success is matched against the R.integer.SUCCESS resource value, not a
                    // literal code.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String responce=response.body();
                        try {
                            // A decryption failure falls into the generic Exception branch below
                            // and shows common_error.
                            JSONObject jsonObject = new JSONObject(Crypto.Decrypt(responce,activity));
                        if (jsonObject.getBoolean("status")) {
                            JSONArray jsonArray=jsonObject.getJSONArray("days");
                            // Each entry must carry every key read below; a missing key or wrong
                            // type throws JSONException, ending the loop with the rows added so
                            // far and setting the no-data text to common_error.
                            for(int i = 0; i<jsonArray.length(); i++){
                                JSONObject mJsonObject=jsonArray.getJSONObject(i);
                            String packageName = mJsonObject.getString("packageName");
                                Days days =new Days();
                                days.setOfferId(mJsonObject.getInt("offerId"));
                                days.setTitle(mJsonObject.getString("title"));
                                days.setPackageName(packageName);
                                days.setIcon(mJsonObject.getString("icon"));
                                days.setDay1(mJsonObject.getInt("day1"));
                                days.setDay2(mJsonObject.getInt("day2"));
                                days.setDay3(mJsonObject.getInt("day3"));
                                days.setDay4(mJsonObject.getInt("day4"));
                                days.setDay5(mJsonObject.getInt("day5"));
                                days.setCurrentDay(mJsonObject.getInt("currentDay"));
                                daysArrayList.add(days);

                            }
                            if (daysArrayList.size() > 0) {
                                // The order changes on each load; for example, offers A, B, C may
                                // appear as C, A, B.
                                Collections.shuffle(daysArrayList);
                                llListview.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                llNodata.setVisibility(View.GONE);
                                // Dropping cached row views makes every row bind again from the
                                // refilled list.
                                recyclerView.getRecycledViewPool().clear();
                                adapter.notifyDataSetChanged();
                                adapter.notifyItemRangeInserted(0, daysArrayList.size());
                            } else {
                                llListview.setVisibility(View.GONE);
                                llNodata.setVisibility(View.VISIBLE);
                                // A true status with an empty days array is treated like a false
                                // status: the server message is shown, chosen by language index.
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    nodata.setText(jsonObject.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    nodata.setText(jsonObject.getString("messageHindi"));
                                } else {
                                    nodata.setText(jsonObject.getString("message"));
                                }
                            }
                        } else {
                            llListview.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                            if (sharedPreferences.getInt("language_index", 1) == 1) {
                                nodata.setText(jsonObject.getString("message"));
                            } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                nodata.setText(jsonObject.getString("messageHindi"));
                            } else {
                                nodata.setText(jsonObject.getString("message"));
                            }

                        }
                    }catch (JSONException e) {

                        nodata.setText(getString(R.string.common_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                        nodata.setText(getString(R.string.common_error));
                    }

                        // Runs after the parse whether or not it threw, showing the RecyclerView
                        // again and stopping the spinner.
                        hideprogressbar();
                } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                    hideprogressbar();
                    llListview.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                    nodata.setText(getString(R.string.common_error));
                } else {
                    hideprogressbar();
                    try {
                        // For any other code the error body is parsed as plain JSON with a
                        // "message" field and is not decrypted; an unreadable body or bad JSON
                        // shows common_error instead.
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
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // The list is not cleared here; it is only hidden behind the no-data panel with
                // common_error.
                hideprogressbar();
                llListview.setVisibility(View.GONE);
                llNodata.setVisibility(View.VISIBLE);
                nodata.setText(getString(R.string.common_error));
            }
        });
    } else {
            // Without a connection no request is sent and internet_error is shown.
            hideprogressbar();
            llListview.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
            nodata.setText(getString(R.string.internet_error));
        }
}
    @Override
    public void onRefresh() {
        // getOfferes starts the spinner itself, so the refresh gesture needs nothing more.
        getOfferes();

    }
    @Override
    protected void onResume() {
        // The first load comes from the task posted in setData, which has not run when the first
        // onResume fires; the empty list therefore skips a second request. It also skips the
        // reload after any load that ended with no rows.
        if(!daysArrayList.isEmpty()) {
            getOfferes();
        }
        super.onResume();
    }
    ///progress
    public void showProgressbar() {
        // While loading, the RecyclerView is hidden; hideprogressbar reverses both steps.
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setVisibility(View.GONE);
    }

    public void hideprogressbar() {
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Reports whether the given package name is installed: getPackageInfo returning means
     * installed, and NameNotFoundException means not. The GET_ACTIVITIES flag only adds activity
     * details to the result, which is discarded.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager packagemaneger = getPackageManager();
        boolean appInstalled;
        try {
            packagemaneger.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException ex) {appInstalled = false;
        }
        return appInstalled;
    }

}
