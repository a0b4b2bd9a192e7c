/*
 * Collects an advertiser's contact details from a form and posts them to the server as a JSON
 * body. The click handler reads and trims the fields and checks that a name is given and the email
 * matches the platform email pattern. Only then does it create the API service and call loadJSON.
 * loadJSON maps the values to JSON keys, enqueues getContactInfo, and shows the server's message
 * in a toast when the reply reports success.
 */
package com.pelvatec.giftcards.d.adroom;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsContactActivity extends AppCompatActivity {

    EditText ct_name, ct_email, ct_mobile,ct_skype, ct_country, ct_website;
    Button signup_btn;
    TextView terms_cond;
    private ApiInterface mAPIService;
    Call<JsonObject> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_contact);
        terms_cond = (TextView) findViewById(R.id.terms_cond);
        ct_name = findViewById(R.id.ct_name);
        ct_email = findViewById(R.id.ct_email);
        ct_mobile = findViewById(R.id.ct_mobile);
        ct_skype = findViewById(R.id.ct_skype);
        ct_country = findViewById(R.id.ct_country);
        ct_website = findViewById(R.id.ct_website);
        signup_btn = findViewById(R.id.signup_btn);
        // Lets links inside the terms text respond to taps.
        terms_cond.setMovementMethod(LinkMovementMethod.getInstance());

        signup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Name = ct_name.getText().toString().trim();
                String Email = ct_email.getText().toString().trim();
                String Mbl = ct_mobile.getText().toString().trim();
                String skypeId = ct_skype.getText().toString().trim();
                String ct_Country = ct_country.getText().toString().trim();
                String websiteUrl = ct_website.getText().toString().trim();

                // Name is checked first, then email, so one click shows at most one error; mobile,
                // Skype and website are optional and may be sent as empty strings.
                if (ct_name.getText().toString().isEmpty()) {
                    ct_name.setError("Please enter your name");
                } else if (ct_email.getText().toString().isEmpty()
                        || !android.util.Patterns.EMAIL_ADDRESS.matcher(Email).matches()) {
                    ct_email.setError("Please enter valid email id");
                } else {
                    // The service is created on each valid submission, before loadJSON, which
                    // needs it.
                    mAPIService = ApiUtils.getAPIService(AdsContactActivity.this);
                    loadJSON(Name, Email, Mbl,skypeId,websiteUrl);
                }

            }
        });

    }

    /**
     * Keys differ from field names: mobile is sent as "phone" and the website value as "appInfo".
     */
    private void loadJSON(String name, String email,String mobile,String skypeId, String website) {

        // If a put fails, the stack trace is printed and the object keeps only the keys added
        // before it.
        JSONObject postparams=new JSONObject();
        try {

            postparams.put("name",name);
            postparams.put("email",email);
            postparams.put("phone",mobile);
            postparams.put("skypeId",skypeId);
            postparams.put("appInfo",website);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = null;
        try {
            // The body is the JSON text of postparams, sent with an application/json media type in
            // UTF-8.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postparams.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each valid click enqueues a new call and replaces this field; calls already enqueued
        // still complete.
        call = mAPIService.getContactInfo(body);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only the SUCCESS status code is handled; other codes, a false status and network
                // failures give the user no feedback.
                if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                    String userdetails = response.body().toString();
                    JSONObject temp;
                    try {
                        temp = new JSONObject(userdetails);
                    } catch (Exception ex) {
                        temp = null;
                    }
                    try {
                        if (temp.getBoolean("status")) {
                            // The toast text comes from the server's "message" field.
                            Toast.makeText(AdsContactActivity.this,temp.getString("message"),Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException ex) {
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }
}
