/*
 * Runs the joining-bonus claim behind a single button. A click sends the user's regId and
 * uniqueId, encrypted with Crypto, to the joining endpoint. The reply is decrypted, and its
 * message is shown in a dialog whose OK button closes the screen when the server's status is true.
 * While the request is out, the wait flag holds, and the back button does nothing. onStop cancels
 * a call that has started, so no reply is handled after the screen stops.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Claims the joining bonus, granted once to a user who joined a team with a referral code
 * ("Bonus For New Member Join" in the credit history).
 */
public class JoingbonusActivity extends BaseActivity {
    AppCompatActivity activity;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    ConnectionDetector cd;
    Call<String> call;
    /**
     * True from showProgressbar until hideprogressbar. While it is true, onBackPressed ignores the
     * back key.
     */
    Boolean wait = false;
    private ApiInterface mAPIService;
    private TextView joiningTitle;
    private Button claimButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joining_bonus);
        activity = this;
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);
        joiningTitle = findViewById(R.id.joining_title);
        claimButton = findViewById(R.id.claim_button);
        // A language_index of 2 selects the Hindi variant of strings and server messages. An unset
        // index defaults to 1, which gives the default text.
        if (sharedPreferences.getInt("language_index", 1) == 2) {
            joiningTitle.setText(getString(R.string.Hjoining_bonus));
        } else {
            joiningTitle.setText(getString(R.string.joining_bonus));
        }
        claimButton.setOnClickListener((View v) -> claimBonus());
    }

    private void claimBonus() {
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject object = new JSONObject();
            try {
                // Each value falls back to the static default in Common when the preference was
                // never stored.
                object.put("regId", sharedPreferences.getInt("regId", Common.regId));
                object.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = null;
            try {
                // The request body is the encrypted JSON string sent as UTF-8 plain text, not raw
                // JSON. The server's reply is encrypted the same way.
                body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), Crypto.Encrypt(object.toString(), activity));
            } catch (Exception e) {
            }
            // The call is kept in a field so onStop can cancel it.
            call = mAPIService.joining(body);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideprogressbar();
                    // The status code is compared with integer resources, not literals. A success
                    // reply must be decrypted before it can be parsed.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        try {
                            JSONObject object = new JSONObject(Crypto.Decrypt(response.body(), activity));
                            String message;
                            if (sharedPreferences.getInt("language_index", 1) == 2) {
                                message = object.getString("messageHindi");
                            } else {
                                message = object.getString("message");
                            }
                            // The server's status flag, not the HTTP code, decides whether
                            // dismissing the dialog also finishes the activity.
                            showDialog(message, object.getBoolean("status"));
                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error), false);
                        }
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        // A 404 shows the generic error without reading the error body.
                        showDialog(getString(R.string.common_error), false);
                    } else {
                        try {
                            // For other codes, the error body is read as plain JSON with no
                            // decryption. Only its English message key is shown.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            showDialog(jObjError.getString("message"), false);
                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error), false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideprogressbar();
                    showDialog(getString(R.string.common_error), false);
                }
            });
        } else {
            // The progress dialog is hidden before the offline message so that wait is cleared and
            // back works again.
            hideprogressbar();
            showDialog(getString(R.string.internet_error), false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a call that has already been enqueued is cancelled.
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!wait) {
            super.onBackPressed();
        }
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
     * Shows the message; after a successful claim, OK also closes the screen.
     */
    public void showDialog(String error, boolean done) {
        // The dialog cannot be cancelled by touch or back, so the OK button is the only way to
        // close it. This guarantees that finish runs after a successful claim.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        // The animation is set on the window's live attributes after setAttributes has applied the
        // copied ones.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        final AppCompatTextView msg = dialog.findViewById(R.id.txt);
        final AppCompatTextView okay = dialog.findViewById(R.id.txt_okay);
        okay.setText(getString(R.string.ok));
        msg.setText(error);
        okay.setOnClickListener(v -> {
            dialog.dismiss();
            if (done) {
                finish();
            }
        });
    }
}
