/*
 * Shows a pull-to-refresh list of install-and-open offers from the server, after first reporting
 * the install status stored in SQLite for earlier offers. onCreate starts InstallService on
 * Android O and later if it is not running, stores a redirect flag, then wires the views and
 * starts getOfferes through the swipe layout. getOfferes sends the stored rows, syncs the statuses
 * the server returns back into SQLite, and rebuilds offersArrayList. The list holds server offers
 * (type 1), timed visit slots (type 2) and installed other apps (type 3, at the top), and the
 * screen then shows either the list or a message. offersArrayList and Visit_offers_id_arrayList
 * are handed to the adapter once in setData and are afterwards only mutated in place, never
 * reassigned.
 */
package com.pelvatec.giftcards.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.adapters.Offers_adapter;
import com.pelvatec.giftcards.database.Databasehelp;
import com.pelvatec.giftcards.database.SQLitehalper;
import com.pelvatec.giftcards.model.Offers;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.service.InstallService;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.time.DateUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenInstallActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Retrofit service built from ApiUtils in onCreate; getOfferes uses it for the offers request.
     */
    private ApiInterface mAPIService;
    AppCompatActivity activity;
    RecyclerView recyclerView;
    Offers_adapter adapter;
    LinearLayoutCompat llListview,llNodata;
    TextView nodata;
    /**
     * Backing list for the adapter. It is cleared at the start of every response and rebuilt, so
     * it must stay the same instance that was passed to Offers_adapter.
     */
    ArrayList<Offers> offersArrayList=new ArrayList<>();
    SQLitehalper sqlitehelper;
    ConnectionDetector cd;
    /**
     * Holds the most recent offers request. Each call to getOfferes overwrites it.
     */
    Call<JsonObject> call;
    SharedPreferences sharedPreferences;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView newAppsText,installedText;
    FloatingActionButton fab;
    /**
     * Name of the shared preferences file that holds language, registration and visit values
     * across this screen.
     */
    String pref_name= Common.pref_name;
    AdView mAdView;
    /**
     * Index list given to the adapter alongside the offers; type 2 visit slots add their index p
     * to it.
     */
    ArrayList<Integer>Visit_offers_id_arrayList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_install);
        // requireNonNull throws if the activity theme provides no action bar, so this screen needs
        // a theme with one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        activity=OpenInstallActivity.this;

        sqlitehelper=new SQLitehalper(activity);
        mAPIService = ApiUtils.getAPIService(activity);
        cd=new ConnectionDetector(activity);
        sharedPreferences = this.getSharedPreferences(pref_name, Context.MODE_PRIVATE);

        // The service is only started on API 26 and later, and only when the running-service scan
        // does not already find it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(!isMyServiceRunning(InstallService.class))
            {
                Intent startIntent = new Intent(activity, InstallService.class);
                startService(startIntent);

            }
        }
        // commit writes the flag synchronously, so it is stored before initView starts any work;
        // it is set to true every time this screen is created.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isRedirectv", true);
        editor.commit();
        initView();
    }
    /**
     * Walks every running service the ActivityManager reports and compares fully qualified class
     * names. It returns false when no entry matches, including when the list is empty.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    private void initView() {
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        llListview = findViewById(R.id.ll_listview);
        recyclerView = findViewById(R.id.recycler_view);
        llNodata = findViewById(R.id.ll_nodata);
        nodata = findViewById(R.id.nodata);
        newAppsText = findViewById(R.id.new_apps_text);
        installedText = findViewById(R.id.installed_text);
        fab = findViewById(R.id.fab);
        // Flashes the floating button for 700 ms per cycle with 6 repeats to draw attention to the
        // help link it opens.
        YoYo.with(Techniques.Flash)
                .duration(700)
                .repeat(6)
                .playOn(findViewById(R.id.fab));
        // Labels are set before setData so the header text is correct before the first request
        // finishes.
        setLanguage();
        setData();
    }

    private void setLanguage() {

        // Language index 2 selects the H-prefixed strings. Index 1, a missing key (default 1) and
        // any other value all fall back to the default strings.
        if (sharedPreferences.getInt("language_index",1)==1)
        {
            newAppsText.setText(getResources().getString(R.string.newapps));
            installedText.setText(getResources().getString(R.string.installedapps));
        }
        else if (sharedPreferences.getInt("language_index",1)==2)
        {
            newAppsText.setText(getResources().getString(R.string.Hnewapps));
            installedText.setText(getResources().getString(R.string.Hinstalledapps));
        }
        else
        {
            newAppsText.setText(getResources().getString(R.string.newapps));
            installedText.setText(getResources().getString(R.string.installedapps));
        }
    }

    private void setData() {
        // The adapter is created once over the shared lists. Later responses only change the list
        // contents and notify the adapter.
        adapter = new Offers_adapter(activity, offersArrayList,Visit_offers_id_arrayList);
        // setHasFixedSize tells RecyclerView that item changes do not resize the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        // showing refresh animation before making http call
        swipeRefreshLayout.post(
                () -> {
                    swipeRefreshLayout.setRefreshing(true);
                    getOfferes();
                }
        );

        installedText.setOnClickListener(v -> {

            // Opens the install history screen with both transition animations set to 0, so the
            // switch is instant.
            startActivity(new Intent(activity,InstallHistory.class));
            overridePendingTransition(0, 0);
        });
    }

    /**
     * Collects offer rows from SQLite, posts them with the user identifiers, and lets the callback
     * rebuild the list. Without a connection no request is made and the internet error message is
     * shown instead.
     */
    private void getOfferes() {
        showProgressbar();
        if (cd.isConnectingToInternet())
        {
            JSONObject jsonObject = new JSONObject();

            List<Databasehelp> dataarraylist=new ArrayList<>();
            // If the helper is null the loop runs over an empty list, and the request carries two
            // empty arrays.
            if (sqlitehelper!=null) {
                dataarraylist = sqlitehelper.getDataFromDB(Common.table_name);
            }
            JSONArray array = new JSONArray();
            JSONArray array2 = new JSONArray();
            for ( Databasehelp o : dataarraylist) {
                Databasehelp databasehelp=(Databasehelp) o;
                int offersid=databasehelp.getOfferId();
                int installstatus=databasehelp.getInstallstatus();
                int type=databasehelp.getType();
                int isapi=databasehelp.getIsapi();
                String pkn=databasehelp.getPackageName();
                try {

                    // Only rows with isapi 1 are reported. Type 1 rows are keyed by offerId and
                    // type 3 rows by package name, and rows of any other type are skipped. A
                    // JSONException on one row is swallowed, so the remaining rows are still
                    // added.
                    if (isapi==1&&type==1)
                    {
                        JSONObject obj = new JSONObject();
                        obj.put("offerId",offersid);
                        obj.put("offerStatus",installstatus);
                        array.put(obj);
                    }
                    else if (isapi==1&&type==3)
                    {
                        JSONObject obj2 = new JSONObject();
                        obj2.put("packageName",pkn);
                        obj2.put("offerStatus",installstatus);
                        array2.put(obj2);
                    }
                } catch (JSONException ignored) {}

            }
            try {

                // regId and uniqueId fall back to the Common defaults when the preferences have
                // never stored them.
                jsonObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
                jsonObject.put("uniqueId", sharedPreferences.getString("uniqueId",Common.unique));
                jsonObject.put("installUnInstall", array);
                jsonObject.put("installUnInstallOther", array2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body=null;
            try {
                // The payload is serialized by reparsing the built object into a new JSONObject
                // and sent as text/json in UTF-8.
                body = RequestBody.create(MediaType.parse("text/json; charset=utf-8"), (new JSONObject(String.valueOf(jsonObject))).toString());
            }catch (Exception ignored){}


            call = mAPIService.getOffers(body);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Clearing happens for every response code, so a failed refresh also leaves
                    // the list without items.
                    offersArrayList.clear();
                    // The success code is read from an integer resource, not hard-coded, and
                    // compared against the HTTP status.
                    if (response.code()==getResources().getInteger(R.integer.SUCCESS)) {
                        String yourPrettyPrintingStringVariable =response.body().toString();
                        JsonObject jsonObject=response.body().getAsJsonObject();
                        // The Gson tree is written back to a string and parsed with org.json, so
                        // the getters below throw JSONException on a missing key. That exception
                        // jumps straight to the empty catch below.
                        String res =new Gson().toJson(jsonObject);
                        try {
                            JSONObject object = new JSONObject(res);
                            if (object.getBoolean("status")) {
                                // Visit allowance, last visit time and visit flag are saved to
                                // preferences. availableVisit is also reused below to decide how
                                // many visit slots to build.
                                int possible_apkinstall= object.getInt("availableVisit");
                                String last_visit_date= object.getString("lastVisit");
                                boolean isvisit=object.getBoolean("isVisit");
                                SharedPreferences.Editor e = sharedPreferences.edit();
                                e.putInt("availableVisit",possible_apkinstall);
                                e.putString("lastVisit",last_visit_date);
                                e.putBoolean("isVisit",isvisit);
                                e.commit();

                                // Each offerId the server echoes back is marked in SQLite through
                                // updateAppAPistatus; the next loop does the same by package name
                                // for other apps.
                                JSONArray installUnInstallArray=object.getJSONArray("installUnInstall");
                                for (int i = 0; i < installUnInstallArray.length(); i++) {
                                    JSONObject jsonobject = installUnInstallArray.getJSONObject(i);
                                    int upOff=jsonobject.getInt("offerId");
                                    sqlitehelper.updateAppAPistatus(upOff);
                                }
                                JSONArray installUnInstallOtherArray=object.getJSONArray("installUnInstallOther");
                                for (int i = 0; i < installUnInstallOtherArray.length(); i++) {
                                    JSONObject jsonobject = installUnInstallOtherArray.getJSONObject(i);
                                    String  upPkg=jsonobject.getString("packageName");
                                    sqlitehelper.updateOtherAppAPistatus(upPkg);
                                }


                                // Every server offer becomes a type 1 model, and its local install
                                // state is then written to SQLite.
                                JSONArray offersArray=object.getJSONArray("offers");
                                for (int i = 0; i < offersArray.length(); i++) {
                                    JSONObject jsonobject = offersArray.getJSONObject(i);
                                    boolean isInstall = jsonobject.getBoolean("isInstall");
                                    boolean isOpen = jsonobject.getBoolean("isOpen");
                                    String package_name =jsonobject.getString("packageName");
                                    Offers model = new Offers();
                                    model.setOfferId(jsonobject.getInt("offerId"));
                                    model.setIndexId(jsonobject.getInt("indexId"));
                                    model.setTitle(jsonobject.getString("title"));
                                    model.setPackageName(package_name);
                                    model.setIcon(jsonobject.getString("icon"));
                                    model.setPrice(jsonobject.getInt("price"));
                                    model.setGroupId(jsonobject.getInt("groupId"));
                                    model.setIsActive(jsonobject.getBoolean("isActive"));
                                    model.setIsAdDisplay(jsonobject.getBoolean("isAdDisplay"));
                                    model.setMinVersion(jsonobject.getInt("minVersion"));
                                    model.setIsInstall(isInstall);
                                    model.setIsOpen(isOpen);
                                    model.setIsComplete(jsonobject.getInt("isComplete"));
                                    model.setType(1);

                                    // Four cases keyed on device install state and DB presence.
                                    // Not installed: version 1, and the row is inserted or updated
                                    // with install flag 0. Installed and not in DB: the real
                                    // versionCode is read and the row is inserted with flag 1.
                                    // Installed and already in DB: version 1, updated with flag 1.
                                    boolean isappinstall = false;
                                    try{
                                        boolean indb = sqlitehelper.CheckIsDataAlreadyInDBorNot(package_name);
                                        isappinstall = appInstalledOrNot(package_name);
                                        if (!isappinstall) {
                                            model.setCurretVersion(1);
                                            if (!indb){
                                                sqlitehelper.addData(jsonobject.getInt("offerId"), 0, package_name, 1,0,1);
                                            }else{
                                                sqlitehelper.updateApp(jsonobject.getInt("offerId"), 0, package_name, 1, 1);
                                            }

                                        }else{
                                            if (!indb){
                                                // getPackageInfo can still throw
                                                // NameNotFoundException if the package disappears
                                                // after appInstalledOrNot returned true. The catch
                                                // below then sets version 1.
                                                PackageInfo  pInfo= getPackageManager().getPackageInfo(package_name, 0);
                                                model.setCurretVersion(pInfo.versionCode);
                                                sqlitehelper.addData(jsonobject.getInt("offerId"), 1, package_name, 1,0,1);
                                            }else{
                                                model.setCurretVersion(1);
                                                sqlitehelper.updateApp(jsonobject.getInt("offerId"), 1, package_name, 1, 1);
                                            }

                                        }
                                    }catch (PackageManager.NameNotFoundException  ex){
                                        ex.printStackTrace();
                                        model.setCurretVersion(1);
                                    }

                                    // An offer is hidden only when the server marks it installed
                                    // and opened and the app is present on the device. Every other
                                    // offer is listed, and the button is pointed at the stored
                                    // help URL for this case.
                                    if (isInstall&&isOpen&&isappinstall)
                                    {

                                    }
                                    else
                                    {
                                        offersArrayList.add(model);
                                        fab.setOnClickListener(v -> {
                                            // The URL comes from preferences, and the literal is
                                            // only used when the key was never stored.
                                            String url=sharedPreferences.getString("intallAndOpenOurAppEng","https://help-pages.example/2018/11/help.html");
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            startActivity(browserIntent);

                                        });
                                    }


                                }
                                // Visit slots are built only when no type 1 offer was added and
                                // the server allows visits. With availableVisit 2 and lastVisit
                                // parsing to time T, the slots read T plus 4 hours and T plus 8
                                // hours; if lastVisit cannot be parsed, the current time replaces
                                // T.
                                if (offersArrayList.size()==0&&possible_apkinstall>0)
                                {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.US);
                                    Date d=null;
                                    try {
                                        d = sdf.parse(last_visit_date);
                                    } catch (ParseException ex) {
                                        d = new Date();
                                    }
                                    for (int p=0;p<possible_apkinstall;p++)
                                    {
                                        Visit_offers_id_arrayList.add(p);
                                        d = DateUtils.addHours(d, 4);
                                        // Formats with the device default locale, a 12-hour clock
                                        // and an AM/PM marker, so the text depends on the phone's
                                        // language.
                                        SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM yyyy hh:mm aaa");
                                        String returnDate= df.format(d);
                                        Offers model = new Offers();
                                        model.setDate(returnDate);
                                        model.setType(2);
                                        model.setIndexcheck(p);
                                        offersArrayList.add(model);
                                        // The button is reassigned on each slot; all assignments
                                        // load the same preference key, so whichever runs last
                                        // applies.
                                        fab.setOnClickListener(v -> {
                                            String url=sharedPreferences.getString("intallAndOpenOtherAppEng","https://help-pages.example/2018/11/help.html");
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            startActivity(browserIntent);
                                        });
                                    }


                                }

                                // Other apps recorded in SQLite are shown only while they are
                                // still installed. Each is inserted at index 0, so they appear in
                                // reverse of the DB order, ahead of all offers and slots, with a
                                // fixed price of 10.
                                List<Databasehelp> other_app_dataarraylist=new ArrayList<>();
                                if (sqlitehelper!=null) {
                                    other_app_dataarraylist= sqlitehelper.getDataFromDBForDisplayOpenOtherAPP();
                                }
                                if (other_app_dataarraylist.size()>0)
                                {
                                    for ( Databasehelp dbObj : other_app_dataarraylist) {
                                        if (appInstalledOrNot(dbObj.getPackageName()))
                                        {
                                            Offers que= new Offers();
                                            que.setIsOpen(true);
                                            // The title comes from the installed app's label. The
                                            // helper returns "App Name" if the package cannot be
                                            // resolved.
                                            que.setTitle(getAppNameFromPkgName(activity,dbObj.getPackageName()));
                                            que.setPrice(10);
                                            que.setType(3);
                                            que.setPackageName(dbObj.getPackageName());
                                            offersArrayList.add(0,que);
                                        }

                                    }

                                }

                                // The list view is shown only when at least one row was built. The
                                // recycled view pool is cleared so old holders for other item
                                // types are not reused.
                                if (offersArrayList.size() > 0) {
                                    llListview.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    llNodata.setVisibility(View.GONE);
                                    recyclerView.getRecycledViewPool().clear();
                                    adapter.notifyDataSetChanged();
                                    adapter.notifyItemRangeInserted(0, offersArrayList.size());


                                }
                                else {
                                    llListview.setVisibility(View.GONE);
                                    llNodata.setVisibility(View.VISIBLE);
                                    // Empty-list text uses messageHindi for language index 2 and
                                    // message for every other value.
                                    if (sharedPreferences.getInt("language_index",1)==1)
                                    {
                                        nodata.setText(object.getString("message"));
                                    }
                                    else if (sharedPreferences.getInt("language_index",1)==2)
                                    {
                                        nodata.setText(object.getString("messageHindi"));
                                    }
                                    else
                                    {
                                        nodata.setText(object.getString("message"));
                                    }
                                }

                            }
                            else {
                                llListview.setVisibility(View.GONE);
                                llNodata.setVisibility(View.VISIBLE);
                                if (sharedPreferences.getInt("language_index",1)==1)
                                {
                                    nodata.setText(object.getString("message"));
                                }
                                else if (sharedPreferences.getInt("language_index",1)==2)
                                {
                                    nodata.setText(object.getString("messageHindi"));
                                }
                                else
                                {
                                    nodata.setText(object.getString("message"));
                                }
                            }
                        }
                        catch (JSONException e) { }

                        // Runs after parsing whether or not a JSONException was caught, so the
                        // spinner always stops on a success code.
                        hideprogressbar();
                    }
                    else if (response.code()==getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        llListview.setVisibility(View.GONE);
                        llNodata.setVisibility(View.VISIBLE);
                        nodata.setText(getString(R.string.common_error));
                    }
                    else
                    {
                        hideprogressbar();
                        try {
                            // Other codes try to show the message field from the JSON error body.
                            // Any failure to read or parse it falls back to the common error text.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            llListview.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                            nodata.setText(jObjError.getString("message"));
                        }
                        catch (JSONException e) {

                            llListview.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                            nodata.setText(getString(R.string.common_error));
                        }
                        catch (Exception e) {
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
            // No connection is reported before any request is built, so SQLite is not read in this
            // case.
            hideprogressbar();
            llListview.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
            nodata.setText(getString(R.string.internet_error));
        }

    }

    @Override
    public void onRefresh() {
        getOfferes();
    }

    @Override
    protected void onResume() {
        if(offersArrayList.isEmpty()){
            //do nothing
        }else{
            getOfferes();
        }
        super.onResume();
    }

    /**
     * Hides the list while loading. hideprogressbar shows it again, and the response handlers may
     * then hide the outer list layout.
     */
    public void showProgressbar() {
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setVisibility(View.GONE);
    }

    public void hideprogressbar() {
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Reports true when PackageManager resolves the package, and false on NameNotFoundException.
     */
    final boolean appInstalledOrNot(String uri) {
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
     * Returns the installed app's label, or the literal "App Name" when the package is not found.
     * Being static, it works with any Context.
     */
    public static String getAppNameFromPkgName(Context context, String Packagename) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(Packagename, PackageManager.GET_META_DATA);
            return (String) packageManager.getApplicationLabel(info);
        } catch (PackageManager.NameNotFoundException e) {
            return "App Name";
        }
    }

    public void addBannerLoding(){

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        // When launched with a from_where extra, back goes to SplashActivity and this screen
        // finishes. Otherwise normal back navigation applies.
        Intent in = getIntent();
        if (in.hasExtra("from_where")){
            startActivity(new Intent(activity,SplashActivity.class));
            finish();
        }else{
            super.onBackPressed();
        }
    }
}
