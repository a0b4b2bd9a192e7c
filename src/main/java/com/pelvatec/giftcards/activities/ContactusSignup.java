/*
 * Shows a support-query form with a subject spinner, a text field and a submit button, plus a
 * banner ad when Utils supplies a unit id. The spinner, hint and button text are English or Hindi
 * depending on the stored "language_index" preference. On submit the text and chosen subject are
 * checked, then submitQuery builds a JSON body from the query and stored "temp_*" preferences and
 * sends it asynchronously through ApiInterface.Rfeedback. Every outcome is reported in the modal
 * dialog built by showDialog. The wait flag, set by showProgressbar and cleared by
 * hideprogressbar, blocks the back button while a request is pending, and onStop cancels an
 * executed call.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;
import com.pelvatec.giftcards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the spinner's selection listener, so choosing a subject updates the subject field
 * directly.
 */
public class ContactusSignup extends BaseActivity implements AdapterView.OnItemSelectedListener {
    private ApiInterface mAPIService;
    AppCompatActivity activity;
    ConnectionDetector cd;
    Call<JsonObject> call;
    AdView mAdView;
    LinearLayout adContainer;
    /**
     * True between showProgressbar and hideprogressbar; onBackPressed ignores the back key while
     * it is set.
     */
    Boolean wait = false;

    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    private Spinner spinner;
    private EditText queryEdittext;
    private Button submitButton;
    /**
     * Set by onItemSelected to the spinner's current text; submit compares it with the active
     * language's placeholder and sends it as the "subject" field.
     */
    String subject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus_signup);
        activity = this;
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        adContainer = findViewById(R.id.adView);

        // A banner is added only when Utils returns a non-null unit id; otherwise the container is
        // hidden so it takes no space.
        if (new Utils(activity).bId() != null) {
            addBannerLoding();
        } else {
            adContainer.setVisibility(View.GONE);
        }

        initView();
    }

    /**
     * Creates a standard-size banner at runtime with the unit id from Utils, attaches it to the
     * container and starts loading; the request registers test devices before it is built.
     */
    public void addBannerLoding() {
        mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(new Utils(activity).bId());
        adContainer.addView(mAdView);
        AdRequest adRequest2 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest2);
    }

    private void initView() {
        spinner = findViewById(R.id.spinner1);
        queryEdittext = findViewById(R.id.query_edittext);
        submitButton = findViewById(R.id.submit_button);

        // Item 0 of each list is a placeholder that the submit check rejects, so a real subject
        // must be picked.
        List<String> categories = new ArrayList<String>();

        // The listener is set before the adapter, so the selection the Spinner reports once laid
        // out, normally position 0, already fills subject.
        spinner.setOnItemSelectedListener(this);

        // Index 1 means English and 2 Hindi; a missing key defaults to 1, and any other value
        // falls through to the English else branch.
        if (sharedPreferences.getInt("language_index", 1) == 1) {
            queryEdittext.setHint(getString(R.string.enter_query));
            submitButton.setText(getString(R.string.submit));

            categories.add("Select Subject");
            categories.add("Group leader query");
            categories.add("Coins not added after app install");
            categories.add("Coins not added after video watched");
            categories.add("Not able to withdraw money");
            categories.add("Payment not received yet");
            categories.add("Bonus not received yet");
            categories.add("Account type issue");
            categories.add("By mistake my account blocked");
            categories.add("Other");

        } else if (sharedPreferences.getInt("language_index", 1) == 2) {
            // Hindi labels come from the H-prefixed string resources; the list keeps the same
            // layout with its placeholder at position 0.
            queryEdittext.setHint(getString(R.string.Henter_query));
            submitButton.setText(getString(R.string.Hsubmit));

            categories.add("विषय पसंद करे");
            categories.add("ग्रुप लीडर के लिए मदद");
            categories.add("ऐप इनस्टॉल करने के बाद कोइन्स न मिलना  ");
            categories.add("वीडियो देखने के बाद कोइन्स न मिलना");
            categories.add("भुगतान कैसे प्राप्त करे");
            categories.add("भुगतान अभी तक प्राप्त नहीं हुआ है");
            categories.add("बोनस अभी तक प्राप्त नहीं हुआ है");
            categories.add("अकाउंट टाइप समस्या");
            categories.add("गलती से खाता ब्लॉक हो गया हे");
            categories.add("अन्य");
        } else {
            queryEdittext.setHint(getString(R.string.enter_query));
            submitButton.setText(getString(R.string.submit));

            categories.add("Select Subject");
            categories.add("Group leader query");
            categories.add("Coins not added after app install");
            categories.add("Coins not added after video watched");
            categories.add("Not able to withdraw money");
            categories.add("Payment not received yet");
            categories.add("Bonus not received yet");
            categories.add("Account type issue");
            categories.add("By mistake my account blocked");
            categories.add("Other");
        }


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        // Validation runs against the placeholder of the language active at click time, so it must
        // match the list built above for that same index.
        submitButton.setOnClickListener(v -> {
            if (sharedPreferences.getInt("language_index", 1) != 2) {

                // A whitespace-only query such as "   " trims to empty and shows the prompt dialog
                // instead of sending.
                if (queryEdittext.getText().toString().trim().isEmpty() || subject.equals("Select Subject")) {
                    showDialog(getString(R.string.coomon_enter_query));
                } else {
                    submitQuery();
                }
            } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                if (!(queryEdittext.getText().toString().trim().isEmpty() || subject.equals("विषय पसंद करे"))) {
                    submitQuery();
                } else {
                    showDialog(getString(R.string.coomon_enter_query));
                }
            }
        });
    }

    /**
     * The progress state is set first, so every branch below, including the offline one, has to
     * end with hideprogressbar to re-enable the back key.
     */
    private void submitQuery() {
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject parmas = new JSONObject();
            try {
                parmas.put("subject", subject);
                // The message is the stored "temp_details" text (default "DR") followed directly
                // by the trimmed query, e.g. details "ID7 " and query "help" give "ID7 help".
                parmas.put("message", sharedPreferences.getString("temp_details", "DR") + queryEdittext.getText().toString().trim());
                // Each contact and device field falls back to Common.unique when its "temp_*"
                // preference has not been stored.
                parmas.put("email", sharedPreferences.getString("temp_email", Common.unique));
                parmas.put("mobileNumber", sharedPreferences.getString("temp_mobileNumber", Common.unique));
                parmas.put("deviceKey", sharedPreferences.getString("temp_deviceKey", Common.unique));
                parmas.put("simSerialKey", sharedPreferences.getString("temp_simSerialKey", Common.unique));
                parmas.put("androidKey", sharedPreferences.getString("temp_androidKey", Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = null;
            try {
                // Serializes the parameters to a UTF-8 JSON request body.
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(String.valueOf(parmas)).toString()));
            } catch (Exception e) {
            }
            // Kept in a field so onStop can cancel it if the screen stops while it is in flight.
            call = mAPIService.Rfeedback(body);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The Gson body is re-serialized and parsed with org.json to read "status";
                    // true clears the text field and shows a fixed confirmation, false shows the
                    // server's message in the active language.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String modelresponse = response.body().toString();
                        String modelcategory = new Gson().toJson(response.body().getAsJsonObject());
                        try {
                            final JSONObject json = new JSONObject(modelcategory);
                            boolean request_status = json.getBoolean("status");
                            if (request_status) {
                                queryEdittext.setText("");
                                showDialog("Your query has been received successfully. We will reply you in 24 hours.");
                            } else {
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(json.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    // Language 2 reads the "messageHindi" field; every other index
                                    // uses "message".
                                    showDialog(json.getString("messageHindi"));
                                } else {
                                    showDialog(json.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                        }

                        // Reached after the try/catch, so the progress state clears even when the
                        // body lacks "status" or a message and no dialog is shown.
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    } else {
                        hideprogressbar();
                        // Other codes try to show the "message" field of the error body; an
                        // unreadable or non-JSON body falls back to the generic error.
                        try {
                            JSONObject jErrorObj = new JSONObject(response.errorBody().string());
                            showDialog(jErrorObj.getString("message"));
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        } else {
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }
    }


    // SUBJECTS
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the visible text of the chosen item, which is what gets compared and sent.
        subject = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }


    @Override
    public void onStop() {
        super.onStop();
        // Only a call that has been enqueued is cancelled; call stays null until the first submit.
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a request is pending the back key does nothing, keeping the screen alive for its
        // callback.
        if (!wait) {
            super.onBackPressed();
        }
    }

    /**
     * Pairs with hideprogressbar: both toggle wait together with the base class's progress dialog.
     */
    public void showProgressbar() {
        wait = true;
        showProgressDialog();
    }

    public void hideprogressbar() {
        wait = false;
        hideProgressDialog();
    }

    /**
     * Builds a titleless, non-cancelable dialog from the dialogpic layout, full width and centred
     * on a transparent background, showing msg with an OK button.
     */
    public void showDialog(String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Copies the window's current attributes first so only width, height and gravity are
        // overridden when they are applied.
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        //noinspection ConstantConditions
        lWindowParams.copyFrom(dialog.getWindow().getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lWindowParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lWindowParams);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        AppCompatTextView txt = dialog.findViewById(R.id.txt);
        AppCompatTextView title = dialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = dialog.findViewById(R.id.txt_okay);

        txt_okay.setText(getString(R.string.ok));
        txt.setText(msg);

        // OK is the only way to close it, since back and outside touches are disabled above.
        txt_okay.setOnClickListener(view -> dialog.dismiss());
    }
}
