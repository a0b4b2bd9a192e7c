/*
 * Runs a screen, picked by the "key" intent extra, where the user can follow an external subscribe
 * link, pick a gallery image and then send a request to the rateUs endpoint. In initView, "key"
 * sets the numeric type and the description text, and the stored language_index picks the string
 * set. Browsing asks for storage read permission when needed, and onActivityResult shows the
 * chosen bitmap and reveals the upload button. uploadImage encrypts a JSON body of regId, uniqueId
 * and type, posts it and decrypts the reply. The reply's message goes into a dialog whose OK
 * button returns to MainActivity. The wait flag blocks back presses while a request runs, and the
 * stored call is cancelled in onStop.
 */
package com.pelvatec.giftcards.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscribeActivity extends BaseActivity {
    private Button subBtn, browseButton, releaseButton;
    private LinearLayout cardViewDiscriptonRate;
    private LinearLayout cardViewDiscripton;
    private TextView descreption, rateDescreption;
    /**
     * Holds this activity; it serves as the context for the API service, the connection check,
     * Crypto, package lookups and dialogs.
     */
    AppCompatActivity activity;
    private RelativeLayout imageLayout, buttonLayout, buttonLayoutMain;
    private ImageView image;
    /**
     * Filled once in initView with the entries of permissions that were not yet granted when the
     * screen was built.
     */
    private ArrayList<String> permissionsToRequest;
    /**
     * Gathers denied permissions from permission results; entries are only ever added.
     */
    private ArrayList<String> permissionsRejected = new ArrayList<>();
    private ArrayList<String> permissions = new ArrayList<>();
    /**
     * Request code for requestPermissions; onRequestPermissionsResult only acts when it gets this
     * value back.
     */
    private final static int ALL_PERMISSIONS_RESULT = 107;

    /**
     * Request code for the image chooser, checked again in onActivityResult.
     */
    int SELECT_PICTURE = 2535;
    /**
     * Server-side type code set from "key": 1 gives 4, 2 gives 3, 3 gives 2; any other key leaves
     * the default 0, which is then sent.
     */
    int type;
    ConnectionDetector connectionDetector;
    private ScrollView scrollView;
    private ApiInterface mAPIService;
    /**
     * Kept as a field so onStop can cancel a request still in flight.
     */
    Call<String> call;

    RelativeLayout button_layout;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;

    /**
     * True from showProgressbar until hideprogressbar; while true, onBackPressed does nothing.
     */
    Boolean wait = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        // Must be loaded before initView, which reads language_index straight away.
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        activity = this;
        // activity is assigned first because both the API service and the connection detector are
        // built from it.
        mAPIService = ApiUtils.getAPIService(activity);
        connectionDetector = new ConnectionDetector(activity);
        initView();
    }

    private void initView() {
        scrollView = findViewById(R.id.scrollView);
        cardViewDiscriptonRate = findViewById(R.id.card_view_discripton_rate);
        rateDescreption = findViewById(R.id.rate_descreption);
        subBtn = findViewById(R.id.sub_btn);
        cardViewDiscripton = findViewById(R.id.card_view_discripton);
        descreption = findViewById(R.id.descreption);
        buttonLayoutMain = findViewById(R.id.button_layout_main);
        buttonLayout = findViewById(R.id.button_layout);
        browseButton = findViewById(R.id.browse_button);
        releaseButton = findViewById(R.id.release_button);
        imageLayout = findViewById(R.id.image_layout);
        image = findViewById(R.id.image);
        // The upload button stays hidden until onActivityResult has shown a picked image.
        releaseButton.setVisibility(View.GONE);
        permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Computed only here, so a grant gained later does not shrink this list; the browse
        // handler also calls checkPermission to catch that case.
        permissionsToRequest = findUnAskedPermissions(permissions);
        // language_index 2 selects the H-prefixed strings; 1, the default, and any other value use
        // the plain strings, so the default branch repeats case 1.
        switch (sharedPreferences.getInt("language_index", 1)) {
            case 1:

                // A missing "key" extra defaults to 1, giving type 4 and the first description.
                switch (getIntent().getIntExtra("key", 1)) {
                    case 1:
                        type = 4;
                        descreption.setText(getString(R.string.insta_upload_des));
                        rateDescreption.setText(getString(R.string.insta_upload_des));
                        break;
                    case 2:
                        type = 3;
                        descreption.setText(getString(R.string.youtube_upload_des));
                        rateDescreption.setText(getString(R.string.youtube_upload_des));
                        break;
                    case 3:
                        type = 2;
                        descreption.setText(getString(R.string.telegram_upload_des));
                        rateDescreption.setText(getString(R.string.telegram_upload_des));
                        break;
                }

                subBtn.setText(getString(R.string.sub_now));

                releaseButton.setText(getString(R.string.upload));
                browseButton.setText(getString(R.string.browse));

                break;

            case 2:

                switch (getIntent().getIntExtra("key", 1)) {
                    case 1:
                        type = 4;
                        descreption.setText(getString(R.string.Hinsta_upload_des));
                        rateDescreption.setText(getString(R.string.Hinsta_upload_des));
                        break;
                    case 2:
                        type = 3;
                        descreption.setText(getString(R.string.Hyoutube_upload_des));
                        rateDescreption.setText(getString(R.string.Hyoutube_upload_des));
                        break;
                    case 3:
                        type = 2;
                        descreption.setText(getString(R.string.Htelegram_upload_des));
                        rateDescreption.setText(getString(R.string.Htelegram_upload_des));
                        break;
                }

                subBtn.setText(getString(R.string.Hsub_now));

                releaseButton.setText(getString(R.string.Hupload));
                browseButton.setText(getString(R.string.Hbrowse));

                break;

            default:

                switch (getIntent().getIntExtra("key", 1)) {
                    case 1:
                        type = 4;
                        descreption.setText(getString(R.string.insta_upload_des));
                        rateDescreption.setText(getString(R.string.insta_upload_des));
                        break;
                    case 2:
                        type = 3;
                        descreption.setText(getString(R.string.youtube_upload_des));
                        rateDescreption.setText(getString(R.string.youtube_upload_des));
                        break;
                    case 3:
                        type = 2;
                        descreption.setText(getString(R.string.telegram_upload_des));
                        rateDescreption.setText(getString(R.string.telegram_upload_des));
                        break;
                }

                subBtn.setText(getString(R.string.sub_now));

                releaseButton.setText(getString(R.string.upload));
                browseButton.setText(getString(R.string.browse));

                break;
        }

        // On API 23+ a permission request goes out only if something was ungranted at creation and
        // is still ungranted now; otherwise, and on older APIs, the picker opens directly.
        browseButton.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= 23) {
                if (permissionsToRequest.size() > 0 && checkPermission() != 0) {
                    requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), ALL_PERMISSIONS_RESULT);

                } else {
                    pickImage();
                }

            } else {
                pickImage();
            }
        });

        releaseButton.setOnClickListener(view -> {
            // Sends the request with the current type; it does not wait for an image to be chosen.
            uploadImage();

        });

        // Each key opens its own link; where a package check is made, the intent is tied to that
        // app with setPackage, else any handler for the URL is used.
        subBtn.setOnClickListener(view -> {

            switch (getIntent().getIntExtra("key", 1)) {
                case 1:
                    if (appInstalledOrNot("com.instagram.android")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://instagram.com/example_account"));
                        intent.setPackage("com.instagram.android");
                        startActivity(intent);

                    } else {
                        // Instagram app not installed, open in any viewer
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://instagram.com/example_account"));
                        startActivity(intent);

                    }

                    break;
                case 2:

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.youtube.com/watch?v=EXAMPLE_VIDEO"));
                    startActivity(intent);

                    break;
                case 3:
                    // Two client packages are tried in order, and the plain link without a package
                    // is the last resort.
                    if (appInstalledOrNot("org.thunderdog.challegram")) {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("https://t.me/joinchat/EXAMPLE_INVITE"));
                        intent1.setPackage("org.thunderdog.challegram");
                        startActivity(intent1);

                    } else if (appInstalledOrNot("org.telegram.messenger")) {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("https://t.me/joinchat/EXAMPLE_INVITE"));
                        intent1.setPackage("org.telegram.messenger");
                        startActivity(intent1);
                    } else {
                        // No Telegram client installed, open in any viewer
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("https://t.me/joinchat/EXAMPLE_INVITE"));
                        startActivity(intent1);
                    }
                    break;
            }
        });
    }

    /**
     * Returns 0 when READ_EXTERNAL_STORAGE is granted and 1 otherwise; the caller only tests for
     * non-zero.
     */
    private int checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return 0;

        } else {
            return 1;
        }

    }

    /**
     * Reports a package as installed when getPackageInfo returns, and as not installed when it
     * throws NameNotFoundException.
     */
    private boolean appInstalledOrNot(String uri) {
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

    private void uploadImage() {

        // Each branch below, success, 404, other codes, failure and no connection, calls
        // hideprogressbar, so wait is cleared again.
        showProgressbar();

        if (connectionDetector.isConnectingToInternet()) {

            JSONObject jsonBody = new JSONObject();
            try {

                // Falls back to the Common defaults when the preferences have no stored regId or
                // uniqueId.
                jsonBody.put("regId", sharedPreferences.getInt("regId", Common.regId));
                jsonBody.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
                jsonBody.put("type", type);

            } catch (JSONException e) {
                // If a put fails, the error is only printed and the body is built from the keys
                // added so far.
                e.printStackTrace();
            }

            RequestBody body = null;
            try {
                // The JSON text is encrypted with Crypto.Encrypt and sent as plain UTF-8 text; any
                // exception here leaves body as null.
                body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), Crypto.Encrypt(jsonBody.toString(),activity));
            } catch (Exception e) {
            }

            // Stored in the field before enqueueing so onStop can reach it.
            call = mAPIService.rateUs(body);

            call.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // HTTP codes are matched against integer resources rather than literals.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String enc_string = response.body();

                        try {
                            // The success body is itself encrypted, so it is decrypted before it
                            // is parsed as JSON.
                            JSONObject jsonObjectResponse = new JSONObject(Crypto.Decrypt(enc_string,activity));
                            if (jsonObjectResponse.getBoolean("status")) {

                                // The reply key follows language_index: 2 reads messageHindi, and
                                // 1 or any other value reads message.
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(jsonObjectResponse.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    showDialog(jsonObjectResponse.getString("messageHindi"));
                                } else {
                                    showDialog(jsonObjectResponse.getString("message"));
                                }


                            } else {
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(jsonObjectResponse.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    showDialog(jsonObjectResponse.getString("messageHindi"));
                                } else {
                                    showDialog(jsonObjectResponse.getString("message"));
                                }
                            }

                        } catch (JSONException e) {

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    } else {
                        hideprogressbar();
                        try {
                            // For other codes the error body is read as JSON with a message field;
                            // a read or parse failure falls back to the common error text.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            showDialog(jObjError.getString("message"));
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));

                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error));

                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });

        } else {
            // With no connection no request is built; only the internet error is shown.
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // call is null until the first upload; isExecuted is true once it has been enqueued.
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a request is pending the back press is swallowed, so the user must wait for a
        // result dialog.
        if (!wait) {
            super.onBackPressed();
        }
    }

    /**
     * Pairs the wait flag with BaseActivity's progress dialog; hideprogressbar undoes both.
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
     * Builds a dialog that cannot be cancelled by back or an outside touch, so its OK button is
     * the only way out, and that button always leaves this screen.
     */
    public void showDialog(String error) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Copies the current window attributes so only width, height and gravity change: full
        // width, content height, centred.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);
        // Changes the attributes object the window already holds to apply the animation style,
        // after setAttributes.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // A transparent window background lets the shape drawn in the dialogpic layout show
        // without the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        // The views are looked up after show(), once the content view is in place.
        final AppCompatTextView msg = dialog.findViewById(R.id.txt);
        final AppCompatTextView title = dialog.findViewById(R.id.title);
        final AppCompatTextView cancel = dialog.findViewById(R.id.txt_cancle);
        final AppCompatTextView okay = dialog.findViewById(R.id.txt_okay);
        okay.setText(getString(R.string.ok));
        msg.setText(error);

        okay.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(activity, MainActivity.class);
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
            // removed and it comes to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }

    // Opens the image picker.
    public void pickImage() {
        // ACTION_PICK on the external images collection, wrapped in a chooser, lets the user
        // choose a gallery app.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only a successful pick with this screen's request code and a non-null result is handled;
        // cancellation is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                if (result != null) {
                    //Getting the URI of the selected image
                    Uri uri = result.getData();
                    try {
                        // visible the upload button
                        releaseButton.setVisibility(View.VISIBLE);

                        //Getting the selected image as Bitmap from the Uri
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                        //Setting the Imageview as the bitmap
                        image.setImageBitmap(bitmap);

                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed read shows only a short toast, and the image view keeps its
                        // earlier content.
                        Toast.makeText(activity, "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Returns a new list with the entries of wanted that hasPermission reports as not granted; an
     * empty input gives an empty list.
     */
    private ArrayList<String> findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList<String> result = new ArrayList<>();
        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }
        return result;
    }

    private boolean hasPermission(String permission) {
        // Runtime permissions exist only above LOLLIPOP_MR1 (API 22), so on older versions every
        // permission counts as granted.
        if (canMakeSmores()) {
            return (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    /**
     * Shows a two-button alert; the cancel button has no listener, so it only closes the alert.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), okListener)
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show();
    }

    /**
     * True on API 23 (Marshmallow) and above.
     */
    private boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }


    /**
     * Rechecks each entry of permissionsToRequest with hasPermission rather than reading
     * grantResults; a granted one opens the picker and a denied one is added to
     * permissionsRejected.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {

            case ALL_PERMISSIONS_RESULT:
                for (String perms : permissionsToRequest) {
                    if (hasPermission(perms)) {
                        pickImage();

                    } else {
                        permissionsRejected.add(perms);
                    }
                }

                // If a rationale should be shown for the first rejected permission, an alert
                // explains storage use, and its OK button requests the rejected list again with
                // the same code, which leads back here.
                if (permissionsRejected.size() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                            showMessageOKCancel(getString(R.string.storage_permision_des),
                                    (dialog, which) -> {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(permissionsRejected.toArray(new String[permissionsRejected.size()]), ALL_PERMISSIONS_RESULT);
                                        }
                                    });
                            return;
                        }
                    }
                }

        }

    }

}
