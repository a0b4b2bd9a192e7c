/*
 * Screen that asks the server whether a visit offer is available for the saved user and, if so,
 * opens the offer's component inside another installed app. onCreate clears isRedirectv, sets the
 * localized texts and calls visitRedirect, which posts regId and uniqueId through a Retrofit call
 * and branches on the reply. The shared flag isActivityLeave decides whether the target app opens
 * at once or only after the user taps the button. Each launch sets the flag to true, and a false
 * status, a failed request or no connection clears it. Pressing OK in a dialog from showDialog
 * finishes the activity, and the wait flag blocks the back button while a request is running.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.database.SQLitehalper;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.service.ScheduleService;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;
import com.pelvatec.giftcards.utils.Halper;

import java.util.Comparator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitActivity extends BaseActivity {

    AppCompatActivity activity;
    private ApiInterface mAPIService;
    ConnectionDetector cd;
    /**
     * Kept in a field so that onStop can cancel the request if it is still running when the screen
     * goes away.
     */
    Call<JsonObject> call;
    String pref_name = Common.pref_name;
    SharedPreferences sharedPreferences;
    Button visitButton;
    private TextView descreptionTitle, descreption;
    /**
     * True from showProgressbar until hideprogressbar; onBackPressed ignores back presses while it
     * is true.
     */
    Boolean wait = false;
    SQLitehalper sqlitehelper;
    /**
     * The TYPE_ constants tell getComparator how to read and compare the chosen JSON key.
     */
    private final int TYPE_STRING = 1;
    private final int TYPE_INT = 2;
    private final int TYPE_DUBLE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);
        // Sets the marker action that onResume checks, so the first resume after creation does not
        // relaunch the screen.
        getIntent().setAction("Already created");
        activity = VisitActivity.this;
        sqlitehelper = new SQLitehalper(activity);
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // isRedirectv is reset to false each time the screen is created; commit writes the change
        // before returning.
        editor.putBoolean("isRedirectv", false);
        editor.commit();
        initView();
    }

    private void initView() {
        visitButton = findViewById(R.id.visit_button);
        descreptionTitle = findViewById(R.id.descreption_title);
        descreption = findViewById(R.id.descreption);
        // A language_index of 1, and any value other than 2, uses the default strings; 2 uses the
        // H-prefixed set.
        if (sharedPreferences.getInt("language_index",1) == 1) {
            descreptionTitle.setText(getResources().getString(R.string.visitoffer_text1));
            descreption.setText(getResources().getString(R.string.visitoffer_text2));
            visitButton.setText(getResources().getString(R.string.install_app));
        } else if (sharedPreferences.getInt("language_index", 1) == 2) {
            descreptionTitle.setText(getResources().getString(R.string.Hvisitoffer_text1));
            descreption.setText(getResources().getString(R.string.Hvisitoffer_text2));
            visitButton.setText(getResources().getString(R.string.Hinstall_app));
        } else {
            descreptionTitle.setText(getResources().getString(R.string.visitoffer_text1));
            descreption.setText(getResources().getString(R.string.visitoffer_text2));
            visitButton.setText(getResources().getString(R.string.install_app));
        }
        // The request starts only after the texts are set, so the button already shows its label
        // before any listener is attached.
        visitRedirect();
    }

    private void visitRedirect() {
        // The progress dialog is shown before the connectivity check, and each branch below hides
        // it again.
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Falls back to the defaults in Common when the preferences hold no regId or
                // uniqueId.
                jsonObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
                jsonObject.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = null;
            try {
                // Sends the object as UTF-8 JSON text; for example, regId 5 gives a body
                // containing "regId":5 and the uniqueId string.
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(jsonObject)).toString());
            } catch (Exception ex) {

            }
            call = mAPIService.check(body);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // SUCCESS is handled in full, SERVER_404 shows the generic error, and any
                    // other code tries to read "message" from the error body.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String res = response.body().toString();
                        // The Gson body is serialized back to text and parsed with org.json so
                        // that getBoolean and getJSONArray can be used below.
                        String responseIs = new Gson().toJson(response.body().getAsJsonObject());
                        JSONObject jObjResult;
                        try {

                            jObjResult = new JSONObject(responseIs);
                            // A false status goes to the else branch, which shows the server's
                            // message instead of an offer.
                            if (jObjResult.getBoolean("status")) {
                                // On a true status, work tagged simple_work is cancelled and
                                // last_timing_ck is reset to 0; ScheduleService then starts the next window.
                                WorkManager.getInstance().cancelAllWorkByTag("simple_work");
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putLong("last_timing_ck", 0);
                                editor.commit();
                                startService(new Intent(activity, ScheduleService.class));
                                // getJSONArray throws when visitOffers is missing; the
                                // JSONException is caught below and only the progress dialog is
                                // hidden.
                                JSONArray jsonArray = jObjResult.getJSONArray("visitOffers");
                                // With an empty visitOffers array no dialog or launch happens, and
                                // the screen shows only its static texts.
                                if (jsonArray.length() > 0) {
                                    // Only the first offer in the array is used.
                                    JSONObject innerObj = jsonArray.getJSONObject(0);
                                    String packagesname = innerObj.getString("packageName");
                                    int offerId = innerObj.getInt("offerId");
                                    int visitCount = innerObj.getInt("visitCount");
                                    String data1 = innerObj.getString("data1");

                                    // Counts 0 and 1 are handled the same way; any other value,
                                    // such as 2, shows the wait_hours dialog.
                                    switch (visitCount) {
                                        case 0:
                                            // The target package must be installed; otherwise the
                                            // app_not_install dialog is shown and closes the
                                            // screen.
                                            if (appInstalledOrNot(packagesname)) {
                                                // When isActivityLeave is true the offer has been
                                                // opened before, so the launch waits for a button
                                                // tap; when it is false the app opens immediately.
                                                if (sharedPreferences.getBoolean("isActivityLeave", false)) {
                                                    visitButton.setOnClickListener(v -> {
                                                        Intent intent = new Intent();
                                                        // An explicit component: the package comes from the
                                                        // server and the class name from
                                                        // Common.visitOfer_pckg. The extras pass the user
                                                        // identity, offer id and data1.
                                                        intent.setComponent(new ComponentName(packagesname, Common.visitOfer_pckg));
                                                        intent.putExtra("regId", sharedPreferences.getInt("regId", Common.regId));
                                                        intent.putExtra("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
                                                        intent.putExtra("offerId", offerId);
                                                        intent.putExtra("data1", data1);
                                                        startActivity(intent);
                                                        SharedPreferences.Editor editor1 = sharedPreferences.edit();
                                                        // Marks the launch, so the next check requires a tap
                                                        // instead of opening the app straight away.
                                                        editor1.putBoolean("isActivityLeave", true);
                                                        editor1.commit();
                                                    });
                                                } else {
                                                    // First visit: the target app opens without waiting
                                                    // for a tap.
                                                    Intent intent = new Intent();
                                                    intent.setComponent(new ComponentName(packagesname, Common.visitOfer_pckg));
                                                    intent.putExtra("regId", sharedPreferences.getInt("regId", Common.regId));
                                                    intent.putExtra("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
                                                    intent.putExtra("offerId", offerId);
                                                    intent.putExtra("data1", data1);
                                                    startActivity(intent);
                                                    SharedPreferences.Editor editor1 = sharedPreferences.edit();
                                                    // Marks the launch, as in the tap branch.
                                                    editor1.putBoolean("isActivityLeave", true);
                                                    editor1.commit();
                                                }
                                            } else {
                                                showDialog(getString(R.string.app_not_install));
                                            }
                                            break;
                                        case 1:
                                            // Same flow as case 0.
                                            if (appInstalledOrNot(packagesname)) {
                                                if (sharedPreferences.getBoolean("isActivityLeave", false)) {
                                                    visitButton.setOnClickListener(v -> {
                                                        Intent intent = new Intent();
                                                        intent.setComponent(new ComponentName(packagesname, Common.visitOfer_pckg));
                                                        intent.putExtra("regId", sharedPreferences.getInt("regId", Common.regId));
                                                        intent.putExtra("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
                                                        intent.putExtra("offerId", offerId);
                                                        intent.putExtra("data1", data1);
                                                        startActivity(intent);
                                                        SharedPreferences.Editor editor1 = sharedPreferences.edit();
                                                        editor1.putBoolean("isActivityLeave", true);
                                                        editor1.commit();
                                                    });
                                                } else {
                                                    Intent intent = new Intent();
                                                    intent.setComponent(new ComponentName(packagesname, Common.visitOfer_pckg));
                                                    intent.putExtra("regId", sharedPreferences.getInt("regId", Common.regId));
                                                    intent.putExtra("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
                                                    intent.putExtra("offerId", offerId);
                                                    intent.putExtra("data1", data1);
                                                    startActivity(intent);
                                                    SharedPreferences.Editor editor1 = sharedPreferences.edit();
                                                    editor1.putBoolean("isActivityLeave", true);
                                                    editor1.commit();
                                                }
                                            } else {
                                                showDialog(getString(R.string.app_not_install));
                                            }
                                            break;
                                        default:
                                            // A visitCount outside 0 and 1 means the offer cannot
                                            // be opened yet.
                                            showDialog(getString(R.string.wait_hours));
                                    }
                                }

                            } else {
                                // Clearing isActivityLeave makes the next successful check open
                                // the target app without a tap.
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean("isActivityLeave", false);
                                editor.commit();
                                // Uses the "messageHindi" key for language index 2 and "message"
                                // for every other index.
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(jObjResult.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    showDialog(jObjResult.getString("messageHindi"));
                                } else {
                                    showDialog(jObjResult.getString("message"));
                                }
                            }
                        } catch (JSONException e) {

                        }
                        // Reached both after normal handling and after a JSONException was
                        // swallowed, so the progress dialog never stays up for those cases.
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    } else {
                        hideprogressbar();
                        try {
                            // errorBody().string() can throw an IOException, which the generic
                            // Exception catch turns into the common error dialog.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            showDialog(jObjError.getString("message"));
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception ex) {
                            showDialog(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Retrofit also calls onFailure when onStop cancels the call, so cancelling
                    // clears isActivityLeave as well.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("isActivityLeave", false);
                    editor.commit();
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        } else {
            // Without a connection no request is made; the flag is cleared and the internet_error
            // dialog closes the screen when OK is pressed.
            hideprogressbar();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isActivityLeave", false);
            editor.commit();
            showDialog(getString(R.string.internet_error));

        }
    }

    /**
     * Returns a new empty array for empty input; otherwise it hands the array to Halper.sort with
     * a comparator on the integer visitCount.
     */
    public JSONArray getSortJSONArray(JSONArray jarray) {
        JSONArray sortedJsonArray = new JSONArray();
        if (jarray.length() > 0) {
            return Halper.sort(jarray, getComparator("visitCount", TYPE_INT));
        }
        return sortedJsonArray;
    }

    /**
     * Builds a comparator over JSONObject elements by one key. Any exception, such as a missing
     * key, an unparsable number or a non-JSONObject element, is logged and the pair is treated as
     * equal (0).
     */
    private Comparator getComparator(final String tagJSON, final int type) {
        Comparator cmp = new Comparator() {
            @Override
            public int compare(Object a, Object b) {

                try {
                    JSONObject json1 = (JSONObject) a;
                    JSONObject json2 = (JSONObject) b;
                    switch (type) {

                        case TYPE_INT:
                            int valA = json1.getInt(tagJSON);
                            int valB = json2.getInt(tagJSON);
                            // Numeric order: for example, visitCount 2 against 0 returns 1 and 0
                            // against 2 returns -1.
                            if (valA > valB)
                                return 1;
                            else if (valA < valB)
                                return -1;
                            else
                                return 0;
                        case TYPE_DUBLE:
                            String check1 = json1.getString(tagJSON);
                            String check2 = json2.getString(tagJSON);

                            // Commas are turned into dots so that a decimal comma parses, e.g.
                            // "3,5" becomes 3.5.
                            check1 = check1.replace(",", ".");
                            check2 = check2.replace(",", ".");

                            double A = new Double(check1);
                            double B = new Double(check2);
                            if (A > B)
                                return 1;
                            else if (A < B)
                                return -1;
                            else
                                return 0;
                        case TYPE_STRING:
                            // Case-insensitive comparison, with a missing key read as an empty
                            // string so that it sorts first.
                            return json1.optString(tagJSON, "").toLowerCase().compareTo(json2.optString(tagJSON, "").toLowerCase());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        };
        return cmp;
    }

    @Override
    public void onStop() {
        super.onStop();
        // isExecuted is true once the call has been enqueued, so only a request that has started
        // is cancelled.
        if (call != null && call.isExecuted())
            call.cancel();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a request is pending, so the user cannot leave before the reply is
        // handled.
        if (!wait)
            super.onBackPressed();
    }

    public void showProgressbar() {
        wait = true;
        showProgressDialog();
    }

    public void hideprogressbar() {
        wait = false;
        hideProgressDialog();
    }

    /**
     * Shows a centered, full-width, untitled dialog with a transparent background. Pressing OK
     * dismisses it and finishes the activity, so every message ends the screen.
     */
    public void showDialog(String text) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        // The animation style is set on the window's live attributes after setAttributes has
        // applied the size and gravity.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        final AppCompatTextView txt_ = dialog.findViewById(R.id.txt);
        final AppCompatTextView title = dialog.findViewById(R.id.title);
        final AppCompatTextView txt_cancle = dialog.findViewById(R.id.txt_cancle);
        final AppCompatTextView txt_okay = dialog.findViewById(R.id.txt_okay);

        txt_okay.setText(getString(R.string.ok));
        txt_.setText(text);

        txt_okay.setOnClickListener(v -> {
            dialog.dismiss();
            // Finishing here returns the user to the previous screen after any result or error.
            finish();
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not visible to this app,
     * which is reported as not installed.
     */
    final boolean appInstalledOrNot(String uri) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // The marker action is set only in onCreate; a resume without it restarts the activity
        String action = getIntent().getAction();
        // Relaunching reruns onCreate and so visitRedirect, which checks the offer again, for
        // example after coming back from the launched app; the zero transition hides the swap.
        if (action == null || !action.equals("Already created")) {
            startActivity(new Intent(this, VisitActivity.class));
            overridePendingTransition(0, 0);
            finish();
        } else {
            // Clearing the marker makes the next resume without a fresh onCreate take the restart
            // branch.
            getIntent().setAction(null);
        }
        super.onResume();
    }
}
