/*
 * Guides the user through rating an app and proving it with a screenshot. The rate button opens
 * the store page for the package passed in, or for this app when none is given. The user then
 * picks an image, which reveals the upload button, and uploads it. The image bytes go to Upload as
 * multipart form data. Only when that reply has a true status does rateUs send the encrypted
 * rating claim. That makes two chained requests, and the progress dialog stays up from the first
 * until the second finishes. Both calls are cancelled in onStop.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rate an app on the store and send a screenshot of the review: the picked image is uploaded for
 * the offer (offerId extra, 0 for this app), then the rating bonus is claimed.
 */
public class RatenowActivity extends BaseActivity {
    AppCompatActivity activity;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    ConnectionDetector cd;
    /**
     * Request code for the image picker, checked again in onActivityResult.
     */
    int SELECT_PICTURE = 2535;
    Boolean wait = false;
    /**
     * uploadCall carries the multipart upload and call carries the encrypted claim. Both are kept
     * so onStop can cancel whichever is running.
     */
    Call<JsonObject> uploadCall;
    Call<String> call;
    String package_name;
    int offerId;
    Uri imageUri;
    private ApiInterface mAPIService;
    private TextView rateDescription;
    private Button rateButton, browseButton, uploadButton;
    private ImageView screenshotImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratenow);
        activity = this;
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);

        package_name = getIntent().getStringExtra("package_name");
        if (package_name == null) {
            // With no package_name extra, the screen rates this app itself.
            package_name = getPackageName();
        }
        offerId = getIntent().getIntExtra("offerId", 0);

        rateDescription = findViewById(R.id.rate_description);
        rateButton = findViewById(R.id.rate_button);
        browseButton = findViewById(R.id.browse_button);
        uploadButton = findViewById(R.id.upload_button);
        screenshotImage = findViewById(R.id.screenshot_image);

        String name = getIntent().getStringExtra("name");
        // An optional name extra is shown on its own line above the instructions.
        rateDescription.setText(name != null ? name + "\n" + getString(R.string.rate_upload_des) : getString(R.string.rate_upload_des));

        rateButton.setOnClickListener((View v) -> {
            try {
                // This tries the store app's market scheme first. If no activity handles it, the
                // code falls back to the store's web page for the same package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + package_name)));
            }
        });
        browseButton.setOnClickListener((View v) -> pickImage());
        uploadButton.setOnClickListener((View v) -> {
            // The upload needs a picked image. Without one, only a prompt is shown.
            if (imageUri == null) {
                showDialog(getString(R.string.select_screenshot), false);
            } else {
                uploadImage();
            }
        });
    }

    public void pickImage() {
        // Opens the external image gallery through a chooser, and the result comes back with
        // SELECT_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only an OK result for this request that carries data updates the preview. The upload
        // button becomes visible only once an image has been chosen.
        if (resultCode == RESULT_OK && requestCode == SELECT_PICTURE && result != null) {
            imageUri = result.getData();
            screenshotImage.setImageURI(imageUri);
            uploadButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the screenshot with RegId and OfferId as multipart parts; a true status goes on to
     * the rating claim.
     */
    private void uploadImage() {
        // On the path that succeeds, this progress dialog is not hidden here but in rateUs's
        // callbacks. Back therefore stays blocked through both requests.
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            byte[] bytes;
            try {
                // The whole image is copied into memory in 8192-byte chunks before the request is
                // built. read returns -1 at the end of the stream.
                InputStream in = getContentResolver().openInputStream(imageUri);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                bytes = out.toByteArray();
            } catch (IOException e) {
                hideprogressbar();
                showDialog(getString(R.string.common_error), false);
                return;
            }
            RequestBody file = RequestBody.create(MediaType.parse("image/*"), bytes);
            // The file goes in the ScreenShot part under a fixed file name. regId and offerId
            // travel as separate plain-text parts.
            MultipartBody.Part screenShot = MultipartBody.Part.createFormData("ScreenShot", "screenshot.jpg", file);
            RequestBody regId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(sharedPreferences.getInt("regId", Common.regId)));
            RequestBody offer = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(offerId));

            uploadCall = mAPIService.Upload(screenShot, regId, offer);
            uploadCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String s = new Gson().toJson(response.body().getAsJsonObject());
                        try {
                            JSONObject object = new JSONObject(s);
                            // A true status chains straight into the claim without hiding
                            // progress. Any other result hides it here before showing the message.
                            if (object.getBoolean("status")) {
                                rateUs();
                            } else {
                                hideprogressbar();
                                showDialog(message(object), false);
                            }
                        } catch (JSONException e) {
                            hideprogressbar();
                            showDialog(getString(R.string.common_error), false);
                        }
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        showDialog(getString(R.string.common_error), false);
                    } else {
                        hideprogressbar();
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            showDialog(jObjError.getString("message"), false);
                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error), false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    hideprogressbar();
                    showDialog(getString(R.string.common_error), false);
                }
            });
        } else {
            hideprogressbar();
            showDialog(getString(R.string.internet_error), false);
        }
    }

    /**
     * Claims the rating bonus (type 1); a true status marks rate_done_bonus so the dashboard
     * stops asking for a rating.
     */
    private void rateUs() {
        // Builds the claim for type 1 with the same identity fields used elsewhere. It is
        // encrypted like the other claims, and the reply must be decrypted.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("regId", sharedPreferences.getInt("regId", Common.regId));
            jsonBody.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
            jsonBody.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), Crypto.Encrypt(jsonBody.toString(), activity));
        } catch (Exception e) {
        }

        call = mAPIService.rateUs(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // This callback ends the chain started in uploadImage, so progress is always
                // hidden first.
                hideprogressbar();
                if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                    try {
                        JSONObject object = new JSONObject(Crypto.Decrypt(response.body(), activity));
                        if (object.getBoolean("status")) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("rate_done_bonus", 1);
                            // commit writes synchronously, so the flag is stored before the dialog
                            // appears and the screen can be closed.
                            editor.commit();
                            // Only a granted bonus closes the screen on OK. A refusal keeps it
                            // open so the user can try again.
                            showDialog(message(object), true);
                        } else {
                            showDialog(message(object), false);
                        }
                    } catch (Exception e) {
                        showDialog(getString(R.string.common_error), false);
                    }
                } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                    showDialog(getString(R.string.common_error), false);
                } else {
                    try {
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
    }

    /**
     * Picks the Hindi or default message by language_index. A missing key throws JSONException,
     * which every caller turns into the generic error.
     */
    private String message(JSONObject object) throws JSONException {
        if (sharedPreferences.getInt("language_index", 1) == 2) {
            return object.getString("messageHindi");
        }
        return object.getString("message");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Either call may be in flight depending on where the chain stopped, so each is checked on
        // its own.
        if (uploadCall != null && uploadCall.isExecuted()) {
            uploadCall.cancel();
        }
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while either request is pending.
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
     * Shows the message; after the bonus is granted, OK also closes the screen.
     */
    public void showDialog(String error, boolean done) {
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
