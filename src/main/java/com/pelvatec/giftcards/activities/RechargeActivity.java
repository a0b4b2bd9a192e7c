/*
 * Lets the user spend stored coins on a mobile, DTH or landline recharge and reports the outcome.
 * Three spinners choose the recharge type, prepaid or postpaid, and the operator, and their
 * listeners record the chosen positions in pos_main, pos3 and pos1. Redeem later uses these
 * positions as indexes into local operator-code arrays. The button runs input and minimum-amount
 * checks, then asks for confirmation with the coin cost. Redeem then encrypts a JSON request,
 * sends it through mAPIService.jolo, decrypts the reply and shows a result dialog. The
 * language_index preference chooses between unprefixed and H-prefixed string resources everywhere
 * text is set.
 */
package com.pelvatec.giftcards.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;
import com.pelvatec.giftcards.utils.DateTime;
import com.pelvatec.giftcards.utils.Utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeActivity extends BaseActivity {
    /**
     * sp lists operators, spinner picks the recharge type (mobile, DTH, landline), and prepost
     * picks prepaid or postpaid for mobile; sp's adapter is replaced every time the type or
     * prepaid/postpaid choice changes.
     */
    AppCompatSpinner sp, spinner, prepost;
    Button rechage_button;
    /**
     * pos1 is the operator row in sp and indexes the code arrays below, with 0 meaning no operator
     * chosen; pos_main is 0 mobile, 1 DTH, 2 landline; pos3 is 0 for prepaid and anything else for
     * postpaid.
     */
    int pos1, pos_main, pos3;
    private String[] select_device;
    private String[] mobile;
    private String[] prepost_array;
    EditText e_number, e_amount, e_custNo_ll, e_stdcode;
    AppCompatActivity mAct;

    /**
     * Each code array is read by position with pos1, so its order must match the spinner array
     * shown for that recharge type; index 0 is a "0" placeholder that lines up with the prompt
     * row, which the click handler rejects before any lookup.
     */
    private String[] dthcode = {"0", "AD", "SD", "TS", "DT", "BT", "VT"};
    private String[] mobile_prepaid = {"0", "JO", "AT", "BS", "BSS", "IDX", "VF", "TD", "TDS", "MTD", "MTDS", "MTM", "MTMS"};
    private String[] mobile_postpaid = {"0", "JPOS", "APOS", "BPOS", "IPOS", "VPOS", "DGPOS"};
    private String[] landline = {"0", "ATL", "BSL", "TIL", "MTDL", "MTML"};
    /**
     * True for DTH and mobile postpaid; it selects the higher minimum amount in the click handler
     * and the s1 confirmation text in redeemDialog.
     */
    private boolean isDTH_PostPaid = false;
    /**
     * Minimum amount when isDTH_PostPaid is set; e.g. 50 passes the general check against 10 but
     * fails here, which shows d5.
     */
    int ristrictionDTH_PostPaid = 100;
    /**
     * Minimum amount for every recharge type; it is substituted for "bbb" in the d4 alert.
     */
    int ristriction = 10;

    AdView mAdView;
    LinearLayout adContainer;
    ConnectionDetector cd;
    SharedPreferences sharedPrefs;
    TextView description;
    /**
     * Language-dependent texts filled by setDetails: d1 to d6 are validation alerts, s1 and s2 are
     * confirmation texts holding a "bbb" placeholder for the coin count, and s3 is the
     * no-connection message.
     */
    String d1, d2, d3, d4, d5, d6, s1, s2, s3;
    /**
     * Labels prefixed to the status, estimated-date and account-type lines of the success message;
     * Redeem reloads them before use.
     */
    String Status, EPD, AT;
    String newbalancelimitDesc;
    int newFinalBal;
    /**
     * The most recent request; onBackPressed checks whether it has executed, together with exit,
     * to decide whether back is allowed.
     */
    Call<String> call;
    /**
     * True while a request is pending; showProgressbar and Redeem set it, hideprogressbar and
     * onFailure clear it.
     */
    boolean exit;

    private ApiInterface mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        mAct = this;
        cd = new ConnectionDetector(mAct);
        // Must be assigned before setDetails, because every language choice reads language_index
        // from these preferences.
        sharedPrefs = getSharedPreferences(Common.pref_name, MODE_PRIVATE);
        mAPIService = ApiUtils.getAPIService(mAct);

        e_number = (EditText) findViewById(R.id.e_number);
        e_amount = (EditText) findViewById(R.id.e_amount);
        e_custNo_ll = (EditText) findViewById(R.id.e_custNo_ll);
        e_stdcode = (EditText) findViewById(R.id.e_stdcode);
        spinner = (AppCompatSpinner) findViewById(R.id.spin_mobile);
        sp = (AppCompatSpinner) findViewById(R.id.spin_select);
        prepost = (AppCompatSpinner) findViewById(R.id.prepostselect);
        description = (TextView) findViewById(R.id.description);

        rechage_button = (Button) findViewById(R.id.rechage_button);

        // Runs after all views are found, because it sets their texts and hints and gives spinner
        // and prepost their adapters.
        setDetails();

        // Switches sp between the prepaid and postpaid operator lists and hides the landline-only
        // fields; the type listener below later replaces this listener with an equivalent one.
        prepost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                e_stdcode.setVisibility(View.GONE);
                e_custNo_ll.setVisibility(View.GONE);
                pos3 = position;
                // Prepaid keeps the general minimum and the s2 confirmation text; the new listener
                // on sp keeps pos1 in step with the new list.
                if (position == 0) {
                    isDTH_PostPaid = false;
                    mobile = getResources().getStringArray(R.array.choose_your_provider_prepaid);
                    MyArrayAdapter sa3 = new MyArrayAdapter(RechargeActivity.this, mobile);
                    sp.setAdapter(sa3);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            pos1 = position;


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    // Postpaid sets isDTH_PostPaid, so the amount must also reach
                    // ristrictionDTH_PostPaid and the confirmation uses s1.
                    isDTH_PostPaid = true;
                    mobile = getResources().getStringArray(R.array.choose_your_provider_postpaid);
                    MyArrayAdapter sa3 = new MyArrayAdapter(RechargeActivity.this, mobile);
                    sp.setAdapter(sa3);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            pos1 = position;

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                // With nothing selected, Redeem treats the choice as prepaid.
                pos3 = 0;

            }
        });

        /*recharge type: mobile, DTH or landline*/
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Stored so the click handler and Redeem know which recharge type and code array
                // apply.
                pos_main = position;

                // Mobile: the number field is locked to the stored mobileNumber preference, with a
                // built-in default when it is absent, so the user cannot type a different number.
                if (position == 0) {

                    isDTH_PostPaid = false;
                    prepost.setVisibility(View.VISIBLE);
                    e_stdcode.setVisibility(View.GONE);
                    e_custNo_ll.setVisibility(View.GONE);

                    // language_index 2 picks the H-prefixed resources; 1, any other value, and the
                    // unset default of 1 all use the unprefixed ones.
                    if (sharedPrefs.getInt("language_index", 1) == 1) {

                        e_number.setHint(getString(R.string.hint_enter_mobile_no));

                    } else if (sharedPrefs.getInt("language_index", 1) == 2) {
                        e_number.setHint(getString(R.string.Hhint_enter_mobile_no));

                    } else {
                        e_number.setHint(getString(R.string.hint_enter_mobile_no));

                    }

                    e_number.setText(sharedPrefs.getString("mobileNumber", "1237890010").trim());
                    e_number.setEnabled(false);
                    e_number.setTextColor(getResources().getColor(R.color.black));


                    // Re-applies the prepaid/postpaid adapter and swaps in a new listener, so
                    // returning to mobile rebuilds the operator list from the current prepost
                    // choice.
                    MyArrayAdapter sa3 = new MyArrayAdapter(RechargeActivity.this, prepost_array);
                    prepost.setAdapter(sa3);

                    prepost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            pos3 = position;

                            if (position == 0) {
                                isDTH_PostPaid = false;
                                mobile = getResources().getStringArray(R.array.choose_your_provider_prepaid);
                                MyArrayAdapter sa3 = new MyArrayAdapter(RechargeActivity.this, mobile);
                                sp.setAdapter(sa3);
                                sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        pos1 = position;


                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            } else {
                                isDTH_PostPaid = true;
                                mobile = getResources().getStringArray(R.array.choose_your_provider_postpaid);
                                MyArrayAdapter sa3 = new MyArrayAdapter(RechargeActivity.this, mobile);
                                sp.setAdapter(sa3);
                                sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        pos1 = position;

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            pos3 = 0;
                        }
                    });




                } else if (position == 1) {
                    // DTH: the prepaid/postpaid spinner is hidden, the number field is cleared and
                    // made editable for the subscriber ID, and the higher minimum applies.
                    isDTH_PostPaid = true;
                    prepost.setVisibility(View.GONE);
                    e_stdcode.setVisibility(View.GONE);
                    e_custNo_ll.setVisibility(View.GONE);
                    e_number.setText("");
                    e_number.setEnabled(true);

                    if (sharedPrefs.getInt("language_index", 1) == 1) {
                        e_number.setHint(getString(R.string.hint_dth_id));

                    } else if (sharedPrefs.getInt("language_index", 1) == 2) {
                        e_number.setHint(getString(R.string.Hhint_dth_id));

                    } else {
                        e_number.setHint(getString(R.string.hint_dth_id));

                    }
                    mobile = getResources().getStringArray(R.array.choose_your_dth);
                    MyArrayAdapter sa3 = new MyArrayAdapter(RechargeActivity.this, mobile);
                    sp.setAdapter(sa3);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            pos1 = position;

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else if (position == 2) {
                    // Landline: the STD code and customer number fields appear, and the click
                    // handler requires both when pos_main is 2.
                    isDTH_PostPaid = false;
                    prepost.setVisibility(View.GONE);
                    e_stdcode.setVisibility(View.VISIBLE);
                    e_custNo_ll.setVisibility(View.VISIBLE);
                    e_number.setText("");
                    e_number.setEnabled(true);

                    if (sharedPrefs.getInt("language_index", 1) == 1) {
                        e_number.setHint(getString(R.string.hint_landline_amt));

                    } else if (sharedPrefs.getInt("language_index", 1) == 2) {
                        e_number.setHint(getString(R.string.Hhint_landline_amt));

                    } else {
                        e_number.setHint(getString(R.string.hint_landline_amt));

                    }
                    mobile = getResources().getStringArray(R.array.landline);
                    MyArrayAdapter sa3 = new MyArrayAdapter(RechargeActivity.this, mobile);
                    sp.setAdapter(sa3);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            pos1 = position;

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // Checks run in a fixed order, each showing its own alert and stopping: operator chosen,
        // amount present, number present, landline extra fields, general minimum, then the
        // DTH/postpaid minimum; only when all pass does the confirmation dialog open.
        rechage_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pos1 == 0) {
                    dialog(d1, 0);
                } else if (e_amount.getText().toString().trim().equals("")) {
                    dialog(d2, 0);
                } else if (e_number.getText().toString().trim().equals("")) {
                    dialog(d3, 0);
                } else {
                    if (pos_main == 2) {

                        // Only the landline type needs the STD code and customer number; other
                        // types send "0" for both.
                        if (e_stdcode.getText().toString().trim().equals("") || e_custNo_ll.getText().toString().trim().equals("")) {
                            dialog(d6, 0);

                        } else {

                            // An amount of 5 is below ristriction 10, so d4 is shown with "bbb"
                            // replaced by "10".
                            if (ristriction > Integer.parseInt(e_amount.getText().toString().trim())) {
                                dialog(d4.replace("bbb", String.valueOf(ristriction)), 0);

                            } else {

                                if (isDTH_PostPaid) {

                                    // An amount of 50 with isDTH_PostPaid set passes the check
                                    // above but is below 100 here, so d5 is shown.
                                    if (ristrictionDTH_PostPaid > Integer.parseInt(e_amount.getText().toString().trim())) {
                                        dialog(d5, 0);
                                    } else {
                                        redeemDialog();
                                    }

                                } else {
                                    redeemDialog();

                                }

                            }


                        }

                    } else {

                        // Mobile and DTH skip the landline field check but apply the same two
                        // minimum-amount checks.
                        if (ristriction > Integer.parseInt(e_amount.getText().toString().trim())) {
                            dialog(d4.replace("bbb", String.valueOf(ristriction)), 0);

                        } else {

                            if (isDTH_PostPaid) {

                                if (ristrictionDTH_PostPaid > Integer.parseInt(e_amount.getText().toString().trim())) {
                                    dialog(d5, 0);
                                } else {
                                    redeemDialog();
                                }

                            } else {
                                redeemDialog();

                            }

                        }

                    }


                }
            }
        });

        // The banner is added only when Utils supplies a banner id; otherwise its container is
        // hidden so it takes no space.
        adContainer = (LinearLayout) findViewById(R.id.adView);
        if (new Utils(mAct).bId() != null) {
            addBannerLoding();
        } else
            adContainer.setVisibility(View.GONE);


    }

    /**
     * Builds a standard banner, uses the id from Utils as the ad unit, adds it to adContainer and
     * starts loading; adContainer must already be found.
     */
    public void addBannerLoding() {
        mAdView = new AdView(mAct);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(new Utils(mAct).bId());
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Loads every language-dependent hint, label and message for the current language_index, then
     * loads the spinner arrays; the three branches set the same fields, and the last uses the same
     * resources as the first.
     */
    private void setDetails() {
        if (sharedPrefs.getInt("language_index", 1) == 1) {
            description.setText(getString(R.string.recharge_description));
            rechage_button.setText(getString(R.string.redeem));
            e_amount.setHint(getString(R.string.hint_recharg_amt));
            e_stdcode.setHint(getString(R.string.hint_std_code));
            e_custNo_ll.setHint(getString(R.string.hint_cust_number));
            s1 = getString(R.string.redeem_dialog_dth_pst);
            s2 = getString(R.string.redeem_dialog);
            s3 = getString(R.string.internet_error);
            d1 = getString(R.string.Hint_alert_choose_provider);
            d2 = getString(R.string.Hint_alert_balance);
            d3 = getString(R.string.Hint_alert_cust_ID);
            d4 = getString(R.string.Hint_alert_less);
            d5 = getString(R.string.alertDTHPOST);
            d6 = getString(R.string.fillall);
            Status = getString(R.string.Status);
            EPD = getString(R.string.EPD);
            AT = getString(R.string.AT);
            newbalancelimitDesc = getString(R.string.balanceRedeemLimit);


        } else if (sharedPrefs.getInt("language_index", 1) == 2) {
            description.setText(getString(R.string.Hrecharge_description));
            rechage_button.setText(getString(R.string.Hredeem));
            e_amount.setHint(getString(R.string.Hhint_recharg_amt));
            e_stdcode.setHint(getString(R.string.Hhint_std_code));
            e_custNo_ll.setHint(getString(R.string.Hhint_cust_number));
            s1 = getString(R.string.Hredeem_dialog_dth_pst);
            s2 = getString(R.string.Hredeem_dialog);
            s3 = getString(R.string.Hinternet_error);
            d1 = getString(R.string.HHint_alert_choose_provider);
            d2 = getString(R.string.HHint_alert_balance);
            d3 = getString(R.string.HHint_alert_cust_ID);
            d4 = getString(R.string.HHint_alert_less);
            d5 = getString(R.string.HalertDTHPOST);
            d6 = getString(R.string.Hfillall);
            Status = getString(R.string.HStatus);
            EPD = getString(R.string.HEPD);
            AT = getString(R.string.HAT);
            newbalancelimitDesc = getString(R.string.HbalanceRedeemLimit);

        } else {
            description.setText(getString(R.string.recharge_description));
            rechage_button.setText(getString(R.string.redeem));
            e_amount.setHint(getString(R.string.hint_recharg_amt));
            e_stdcode.setHint(getString(R.string.hint_std_code));
            e_custNo_ll.setHint(getString(R.string.hint_cust_number));
            s1 = getString(R.string.redeem_dialog_dth_pst);
            s2 = getString(R.string.redeem_dialog);
            s3 = getString(R.string.internet_error);
            d1 = getString(R.string.Hint_alert_choose_provider);
            d2 = getString(R.string.Hint_alert_balance);
            d3 = getString(R.string.Hint_alert_cust_ID);
            d4 = getString(R.string.Hint_alert_less);
            d5 = getString(R.string.alertDTHPOST);
            d6 = getString(R.string.fillall);
            Status = getString(R.string.Status);
            EPD = getString(R.string.EPD);
            AT = getString(R.string.AT);
            newbalancelimitDesc = getString(R.string.balanceRedeemLimit);

        }

        // The type spinner gets its adapter here, and the prepost spinner gets one from the
        // prepost array; sp gets no adapter until the type listener reports a selection.
        select_device = getResources().getStringArray(R.array.recharge_type);

        // Starts as the prepaid operator list, which is the list used for the default
        // mobile/prepaid choice.
        mobile = getResources().getStringArray(R.array.choose_your_provider_prepaid);

        prepost_array = getResources().getStringArray(R.array.prepost);


        MyArrayAdapter sa3 = new MyArrayAdapter(this, prepost_array);
        prepost.setAdapter(sa3);

        MyArrayAdapter sa = new MyArrayAdapter(this, select_device);
        spinner.setAdapter(sa);

    }


    /**
     * Turns the entered amount into coins at 1000 per unit and shows a non-cancelable
     * confirmation; e.g. amount 20 gives 20000, which replaces "bbb" in s1 for DTH/postpaid or in
     * s2 otherwise.
     */
    private void redeemDialog() {

        newFinalBal = sharedPrefs.getInt("newFinalBal", 0);

        // 1000 coins per rupee
        int inr = Integer.parseInt(e_amount.getText().toString().trim()) * 1000;
        String s;
        if (isDTH_PostPaid) {
            s = s1.replace("bbb", String.valueOf(inr));

        } else {
            s = s2.replace("bbb", String.valueOf(inr));

        }

        AlertDialog.Builder b = new AlertDialog.Builder(mAct);
        b.setCancelable(false);
        b.setMessage(s);
        // Connectivity is checked when YES is pressed, not when the dialog opens; with no
        // connection the request is never sent and s3 is shown instead.
        b.setPositiveButton("YES", (f, i) -> {

            if (cd.isConnectingToInternet()) {
                Redeem();
                f.dismiss();
            } else {
                f.dismiss();
                dialog(s3, 0);
            }
        });
        b.setNegativeButton("CANCEL", (f, i) -> f.dismiss());
        b.show();

    }


    /**
     * Maps the saved spinner positions to a redeemType and an operator code: mobile prepaid gives
     * 4, mobile postpaid 5, DTH 6 and landline 7. std and ca stay "0" except for landline. It
     * shows the progress state first, so the button is disabled until the callback hides it.
     */
    private void Redeem() {

        showProgressbar();
        String redeemType = null, operatorId = null, std = "0", ca = "0";
        if (pos_main == 0) {

            // Mobile uses pos3 to pick the prepaid or postpaid code array, matching the operator
            // list the prepost listener put into sp.
            if (pos3 == 0) {
                operatorId = mobile_prepaid[pos1];
                redeemType = "4";
            } else {
                operatorId = mobile_postpaid[pos1];
                redeemType = "5";
            }


        } else if (pos_main == 1) {
            operatorId = dthcode[pos1];
            redeemType = "6";
        } else if (pos_main == 2) {
            operatorId = landline[pos1];
            redeemType = "7";
            std = e_stdcode.getText().toString().trim();
            ca = e_custNo_ll.getText().toString().trim();
        }


        RequestBody body = null;

        // The server receives both the coin count and the price; e.g. amount 20 sends coins 20000
        // and price 20. regId and uniqueId come from preferences, with the Common values as
        // fallbacks.
        JSONObject qrObject = new JSONObject();
        try {
            int coins = Integer.parseInt(e_amount.getText().toString().trim());
            qrObject.put("redeemType", Integer.parseInt(redeemType));
            qrObject.put("operatorId", operatorId);
            qrObject.put("service", e_number.getText().toString().trim());
            qrObject.put("std", std);
            qrObject.put("ca", ca);
            qrObject.put("coins", coins * 1000);
            qrObject.put("price", coins);
            qrObject.put("regId", sharedPrefs.getInt("regId", Common.regId));
            qrObject.put("uniqueId", sharedPrefs.getString("uniqueId", Common.unique));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The JSON text is encrypted with Crypto and sent as a text/plain UTF-8 body, so the
            // service expects ciphertext and not raw JSON.
            body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), Crypto.Encrypt(qrObject.toString(), mAct));
        } catch (Exception e) {
        }


        call = mAPIService.jolo(body);
        // Set before enqueue so that a back press while the request is pending is ignored until a
        // callback clears it.
        exit = true;
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                exit = false;
                // The success code is read from an integer resource; 404 and all other codes take
                // the branches further down.
                if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {

                    String s = response.body();
                    JSONObject obje = null;
                    String msg = null;
                    try {
                        // The response body comes encrypted and is decrypted before it is parsed
                        // as JSON. Any decryption or parsing exception is caught below and a
                        // generic error dialog is shown. The progress bar is still hidden
                        // afterwards.
                        obje = new JSONObject(Crypto.Decrypt(s, mAct));
                        // A true status builds a summary. When joloStatus is 2 it picks the status
                        // text; otherwise redeemStatus does. E.g. joloStatus 2 with redeemStatus 1
                        // uses getStatus(2), and joloStatus 1 uses getStatus(redeemStatus).
                        if (obje.getBoolean("status")) {
                            String estimatedDate = obje.getString("estimatedDate");
                            int redeemStatus = obje.getInt("redeemStatus");
                            int joloStatus = obje.getInt("joloStatus");
                            String accountType = Common.getAccountType(obje.getInt("accountType"));
                            String statusType;


                            if (joloStatus == 2) {
                                statusType = Common.getStatus(joloStatus);
                            } else {
                                statusType = Common.getStatus(redeemStatus);
                            }

                            // The labels are reloaded here for the current language_index before
                            // they are put into the message.
                            if (sharedPrefs.getInt("language_index", 1) == 1) {
                                Status = getString(R.string.Status);
                                EPD = getString(R.string.EPD);
                                AT = getString(R.string.AT);
                            } else if (sharedPrefs.getInt("language_index", 1) == 2) {
                                Status = getString(R.string.HStatus);
                                EPD = getString(R.string.HEPD);
                                AT = getString(R.string.HAT);
                            } else {
                                Status = getString(R.string.Status);
                                EPD = getString(R.string.EPD);
                                AT = getString(R.string.AT);
                            }

                            // The message shows the server text, a blank line, then status,
                            // formatted estimated date and account type, each after its localized
                            // label.
                            msg = obje.getString("message") + "\n\n" + Status + statusType + "\n" + EPD + DateTime.getDate(estimatedDate) + "\n" + AT + accountType;

                            // This dialog closes the activity when OK is pressed, so a successful
                            // request leaves the recharge screen.
                            showDilogs(msg);
                        } else {
                            //message for status false

                            if (sharedPrefs.getInt("language_index", 1) == 1) {
                                // With a false status, the server's own reason is shown; language
                                // 2 reads the messageHindi field, and every other language reads
                                // message.
                                showDialog(obje.getString("message"));
                            } else if (sharedPrefs.getInt("language_index", 1) == 2) {
                                showDialog(obje.getString("messageHindi"));
                            } else {
                                showDialog(obje.getString("message"));
                            }

                        }


                    } catch (Exception e) {
                        dialog(getString(R.string.common_error), 0);
                    }
                    // Placed after the try/catch so the progress state and button are restored
                    // whether or not the reply could be decrypted and parsed.
                    hideprogressbar();


                } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                    // A 404 gets the generic error text, not anything read from the response.
                    hideprogressbar();
                    dialogError(getString(R.string.common_error), String.valueOf(getResources().getInteger(R.integer.SERVER_404)), null);

                } else {
                    hideprogressbar();
                    try {
                        // Other codes are expected to carry a JSON error body with a message
                        // field; an unreadable body or missing field falls back to the generic
                        // error.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        dialogError(jObjError.getString("message"), String.valueOf(response.code()), null);

                    } catch (JSONException e) {
                        dialog(getString(R.string.common_error), 0);

                    } catch (Exception e) {
                        dialog(getString(R.string.common_error), 0);

                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // Network or conversion failures restore the button, clear exit and show the
                // generic error.
                hideprogressbar();
                exit = false;
                dialog(getString(R.string.common_error), 0);

            }
        });

    }


    /**
     * Disables the button so a second request cannot be sent while one is pending, and marks the
     * request as in flight for onBackPressed.
     */
    public void showProgressbar() {
        exit = true;
        rechage_button.setEnabled(false);
        showProgressDialog();
    }

    /**
     * Undoes showProgressbar; every response branch and onFailure calls it or clears exit, so back
     * presses work again.
     */
    public void hideprogressbar() {
        exit = false;
        rechage_button.setEnabled(true);
        hideProgressDialog();
    }

    private void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int idx = 0; idx < group.getChildCount(); idx++) {
                enableDisableView(group.getChildAt(idx), enabled);
            }
        }
    }


    /**
     * Shows a full-width, centered dialog that cannot be dismissed by touching outside or pressing
     * back; the text is parsed as HTML, and OK only closes the dialog.
     */
    private void dialog(String s, int i) {
        Dialog dialog = new Dialog(mAct);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        txt.setText(Html.fromHtml(s));
        txt_okay.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * Same layout and behavior as dialog, but the server message is shown as plain text, not
     * parsed as HTML.
     */
    public void showDialog(String message) {
        Dialog dialog = new Dialog(mAct);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        txt.setText(message);
        txt_okay.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }


    /**
     * Used for a successful redemption; besides closing the dialog, OK also finishes the activity.
     */
    private void showDilogs(String msg) {
        Dialog dialog = new Dialog(mAct);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        final AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        final AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        final AppCompatTextView txt_cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        final AppCompatTextView txt_okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        txt.setText(msg);
        txt_okay.setOnClickListener(view -> {
            dialog.dismiss();
            finish();

        });

    }


    /**
     * Shows only the first argument, parsed as HTML, in the same non-cancelable layout; OK just
     * closes the dialog.
     */
    private void dialogError(String s, String s1, String s2) {

        Dialog dialog = new Dialog(mAct);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        txt.setText(Html.fromHtml(s));
        txt_okay.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }


    /**
     * Back is ignored only when a request has been executed and exit is still true. With no
     * request yet, a request not yet executed, or a completed one, the default back behavior runs.
     */
    @Override
    public void onBackPressed() {
        if ((call != null)) {
            if ((call.isExecuted())) {
                if (!exit) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Spinner adapter over a plain string array. Each row is inflated from my_spinner_style_signup
     * and shows the string at its position. getItem returns the position itself, so listeners work
     * with indexes rather than strings.
     */
    private class MyArrayAdapter extends BaseAdapter {
        private String[] array = new String[0];
        private LayoutInflater mInflater;

        public MyArrayAdapter(Activity context, String[] langs) {
            mInflater = LayoutInflater.from(context);
            array = langs;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call without reusing convertView, so each row always
            // shows the current array entry.
            View row = mInflater.inflate(R.layout.my_spinner_style_signup,
                    null);

            TextView tv = (TextView) row.findViewById(R.id.textView1);
            tv.setText(array[position]);

            return row;
        }

        @Override
        public int getCount() {
            return array.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

}
