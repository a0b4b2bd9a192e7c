/*
 * Shows a contact form where the user picks a subject from a spinner, types a message and sends
 * both to a feedback endpoint. onCreate sets up the API service, the connection check and the
 * preferences, and may add a banner ad. It then calls initView, which fills the spinner and labels
 * from the stored language_index: 2 means Hindi and any other value means English. The spinner
 * listener keeps the chosen text in subject, and the submit click checks it against the first
 * placeholder entry before it calls submitQuery. submitQuery sets the wait flag, which blocks the
 * back key until a response or failure callback clears it.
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
 * The activity is its own spinner listener, so each selection change writes straight into subject.
 */
public class ContactusActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener{

	private Spinner spinner;
	private Button submitButton;
	private EditText queryEdittext;
	SharedPreferences sharedPreferences;
	String pref_name = Common.pref_name;
	private ApiInterface mAPIService;
	/**
	 * Kept so onStop can cancel a request still in flight; each submit replaces it.
	 */
	Call<JsonObject> call;
	/**
	 * True from showProgressbar until hideprogressbar; while it is set, onBackPressed does
	 * nothing.
	 */
	Boolean wait =false;
	/**
	 * Text of the selected spinner item, assigned only in onItemSelected and compared with the
	 * placeholder string on submit.
	 */
	String subject;
	ConnectionDetector cd;
    AppCompatActivity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactus);
        activity = this;
        mAPIService = ApiUtils.getAPIService(activity);
		cd = new ConnectionDetector(activity);
        // Must be assigned before initView runs, because initView and the click handler read
        // language_index from it.
        sharedPreferences = getSharedPreferences(pref_name,Context.MODE_PRIVATE);

		adContainer = (LinearLayout) findViewById(R.id.adView);

		Utils utils = new Utils(activity);
		// The banner is built only when Utils returns an ad unit id; otherwise the container is
		// hidden so it takes no space.
		if (utils.bId() != null) {
			addBannerLoding();
		} else {
			adContainer.setVisibility(View.GONE);
		}

		initView();
	}
	
	
	AdView mAdView;
	LinearLayout adContainer;


	public void addBannerLoding() {

		mAdView = new AdView(activity);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(new Utils(activity).bId());
		adContainer.addView(mAdView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("")
				.build();
		mAdView.loadAd(adRequest);
	}
	private void initView() {
		spinner = (Spinner) findViewById(R.id.spinner1);
		queryEdittext = (EditText) findViewById(R.id.query_edittext);
		submitButton = (Button) findViewById(R.id.submit_button);
		List<String> spinnerList = new ArrayList<String>();
		spinner.setOnItemSelectedListener(this);
		// language_index defaults to 1, so a missing preference gives English, and the final else
		// also gives English for any value other than 1 or 2.
		if(sharedPreferences.getInt("language_index", 1)==1) {//english
			queryEdittext.setHint(getString(R.string.enter_query));
			submitButton.setText(getString(R.string.submit));
			// Entry 0 is a placeholder rather than a real subject; the submit handler rejects it
			// by comparing this exact text.
			spinnerList.add("Select Subject");
			spinnerList.add("Group leader query");
			spinnerList.add("Coins not added after app install");
			spinnerList.add("Coins not added after video watched");
			spinnerList.add("Not able to withdraw money");
			spinnerList.add("Payment not received yet");
			spinnerList.add("Bonus not received yet");
			spinnerList.add("Account type issue");
			spinnerList.add("By mistake my account blocked");
			spinnerList.add("Other");
		}else if(sharedPreferences.getInt("language_index", 1)==2) {
			//Hindi
			queryEdittext.setHint(getString(R.string.Henter_query));
			submitButton.setText(getString(R.string.Hsubmit));
			// This first Hindi entry must stay identical to the literal in the Hindi branch of the
			// submit check, or the placeholder would pass as a subject.
			spinnerList.add("विषय पसंद करे");//विषय पसंद करे
			spinnerList.add("ग्रुप लीडर के लिए मदद");
			spinnerList.add("ऐप इनस्टॉल करने के बाद कोइन्स न मिलना  ");
			spinnerList.add("वीडियो देखने के बाद कोइन्स न मिलना");//वीडियो देखने के बाद कोइन्स न मिलना
			spinnerList.add("भुगतान कैसे प्राप्त करे");//भुगतान कैसे प्राप्त करे
			spinnerList.add("भुगतान अभी तक प्राप्त नहीं हुआ है");//भुगतान अभी तक प्राप्त नहीं हुआ है
			spinnerList.add("बोनस अभी तक प्राप्त नहीं हुआ है");
			spinnerList.add("अकाउंट टाइप समस्या");
			spinnerList.add("गलती से खाता ब्लॉक हो गया हे");
			spinnerList.add("अन्य");
		}else{
			//English
			queryEdittext.setHint(getString(R.string.enter_query));
			submitButton.setText(getString(R.string.submit));
			spinnerList.add("Select Subject");
			spinnerList.add("Group leader query");
			spinnerList.add("Coins not added after app install");
			spinnerList.add("Coins not added after video watched");
			spinnerList.add("Not able to withdraw money");
			spinnerList.add("Payment not received yet");
			spinnerList.add("Bonus not received yet");
			spinnerList.add("Account type issue");
			spinnerList.add("By mistake my account blocked");
			spinnerList.add("Other");
		}
		// Items stay in list order, so position 0 is always the placeholder in either language.
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerList);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerArrayAdapter);
	// For example, with language 1, subject "Other" and message "  help  ", the trimmed text is
	// non-empty, so submitQuery runs; a blank message or the placeholder subject shows the
	// enter-query dialog instead.
	submitButton.setOnClickListener(v -> {
        if (sharedPreferences.getInt("language_index", 1) != 2) {
            if (!queryEdittext.getText().toString().trim().isEmpty() && !subject.equals("Select Subject")) {
                submitQuery();
            } else {
                showDialog(getString(R.string.coomon_enter_query));
            }
        }else if (sharedPreferences.getInt("language_index", 1) == 2) {
            if (!queryEdittext.getText().toString().trim().isEmpty() && !subject.equals("विषय पसंद करे")) {
                submitQuery();
            } else {
                showDialog(getString(R.string.coomon_enter_query));
            }
        }
    });

	}

	private void submitQuery() {
			// Progress is shown before the connectivity check, so the offline branch below has to
			// hide it again.
			showProgressbar();
			//calling a method of the interface and enqueuing the call
			if(cd.isConnectingToInternet()){
				JSONObject loginobj = new JSONObject();
	        	try {
					loginobj.put("subject", subject);
					loginobj.put("message", queryEdittext.getText().toString().trim());
					// regId and uniqueId fall back to the Common defaults when the preferences
					// hold no value.
					loginobj.put("regId", sharedPreferences.getInt("regId", Common.regId));
					loginobj.put("uniqueId",  sharedPreferences.getString("uniqueId", Common.unique));
				} catch (JSONException e) {
					e.printStackTrace();
				}
	        	RequestBody body=null;
	        	try{
                     // The object is turned into a string and parsed again to get its JSON text;
                     // if this throws, body stays null.
                     body = RequestBody.create(okhttp3.MediaType.parse("text/json; charset=utf-8"), new JSONObject(loginobj + "").toString());
	        	}catch(Exception e){

	        	}

			call = mAPIService.feedback(body);
			call.enqueue(new Callback<JsonObject>() {
				@Override
				public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

					// The status code is compared with a value from the integer resources rather
					// than a literal.
					if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
						Gson gson = new Gson();
						JSONObject jsonObject2;
						String results = response.body().toString();
						JsonObject jsonObject = response.body().getAsJsonObject();
						results = gson.toJson(jsonObject);
						try {
							jsonObject2 = new JSONObject(results);
							// A false status shows the server's own message, taken from
							// messageHindi for language 2 and from message otherwise.
							boolean status = jsonObject2.getBoolean("status");
							if (status) {
								queryEdittext.setText("");
								showDialog("Your query has been received " +
										"successfully. We will reply you in 24 hours.");
							} else {
								if (sharedPreferences.getInt("language_index", 1) == 1) {
									showDialog(jsonObject2.getString("message"));
								} else if(sharedPreferences.getInt("language_index", 1) == 2){
									showDialog(jsonObject2.getString("messageHindi"));
								}else{
									showDialog(jsonObject2.getString("message"));
								}
							}
						} catch (JSONException e) {
						}
						// Runs after the parsing block whether or not it succeeded, so the wait
						// flag is cleared either way.
						hideprogressbar();
					} else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
						hideprogressbar();
						showDialog(getString(R.string.common_error));
					} else {
						hideprogressbar();
						try {
							// For other codes the error body is read as JSON, and its message
							// field is shown; a read or parse failure falls back to the generic
							// error text.
							JSONObject jsonException = new JSONObject(response.errorBody().string());
							showDialog(jsonException.getString("message"));
						} catch (JSONException e) {
							showDialog(getString(R.string.common_error));
						} catch (Exception e) {
							showDialog(getString(R.string.common_error));
						}
					}
				}

				@Override
				public void onFailure(Call<JsonObject> call, Throwable t) {
					// Transport failures, including a cancel from onStop, end here and clear the
					// wait flag.
					hideprogressbar();
					showDialog(getString(R.string.common_error));

				}
			});
		}else{
				hideprogressbar();
				showDialog(getString(R.string.internet_error));
			}
	}


	@Override
	public void onItemSelected(AdapterView<?> arg0, View selectedItemView, int position,
							   long id) {
		// Stores the display text, not the position, so the submit check depends on the exact list
		// strings.
		subject = arg0.getItemAtPosition(position).toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels only a call that has already been enqueued, so an activity that never submitted
		// does nothing here.
		if (call != null)
			if (call.isExecuted())
				call.cancel();
	}

	@Override
	public void onBackPressed() {
		if (!wait) {
			super.onBackPressed();
		}
	}

	public void showProgressbar() {
		wait =true;
		showProgressDialog();
	}

	public void hideprogressbar() {
		wait =false;
		hideProgressDialog();
	}

	/**
	 * Builds a one-button message dialog that cannot be cancelled by the back key or by touching
	 * outside it, so only the okay button closes it.
	 */
	public void showDialog(String message) {

		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogpic);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setCancelable(false);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// The window's current attributes are copied first, so only width, height and gravity
		// change.
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		dialog.show();

		// title and txt_cancle are looked up but left unchanged; only the message and the okay
		// label are set.
		AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
		AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
		AppCompatTextView txt_cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
		AppCompatTextView txt_okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
		txt_okay.setText(getString(R.string.ok));
		txt.setText(message);
		txt_okay.setOnClickListener(v -> dialog.dismiss());

	}
	





}
