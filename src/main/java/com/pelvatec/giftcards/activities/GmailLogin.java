/*
 * Starts the Google sign-in flow from a button and handles its result in onActivityResult. On
 * success, the account's display name, email and photo URL are saved to the app's preferences
 * along with a gmailDone flag. SignUpActivity then starts and this screen finishes. A failed or
 * cancelled sign-in keeps the user here with an error dialog, so they can try again.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.utils.Common;

/**
 * Google sign-in. The account's name, email and photo are stored for the sign-up form, with
 * gmailDone, and the user goes on to SignUpActivity.
 */
public class GmailLogin extends AppCompatActivity {
    /**
     * Pairs startActivityForResult in signIn with the check in onActivityResult; results with any
     * other request code are ignored.
     */
    private static final int RC_SIGN_IN = 9001;
    AppCompatActivity activity;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    private GoogleSignInClient mGoogleSignInClient;
    private Button signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gmail_login);
        activity = this;
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);

        // DEFAULT_SIGN_IN plus the email and profile scopes, so the returned account carries the
        // email, display name and photo read below.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);

        signInButton = findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener((View v) -> signIn());
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // getResult(ApiException.class) rethrows a sign-in error as ApiException, which
            // includes the user backing out of the account picker.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("gmailDone", true);
                editor.putString("name", account.getDisplayName());
                editor.putString("email", account.getEmail());
                // An account without a profile photo stores an empty string rather than null.
                editor.putString("image_url", account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "");
                // commit writes synchronously, so the values are saved before SignUpActivity is
                // started.
                editor.commit();
                startActivity(new Intent(activity, SignUpActivity.class));
                // Finishing removes this screen from the back stack, so Back from sign-up does not
                // return here.
                finish();
            } catch (ApiException e) {
                showDialog(getString(R.string.common_error));
            }
        }
    }

    /**
     * Builds a new full-width, centred dialog on each call. Its cancel settings are left at the
     * Dialog defaults, and OK only dismisses it.
     */
    public void showDialog(String error) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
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
        okay.setOnClickListener(v -> dialog.dismiss());
    }
}
