/*
 * Binds a list of install-history records to RecyclerView rows. Each row shows the app's icon,
 * name, install date and verification state, plus a coin button whose look and click action depend
 * on the record's completion code. Tapping an active coin button posts an encrypted bonus request
 * through the Retrofit API. A shared progress dialog stays up until the callback ends, and the
 * outcome is reported in a message dialog. A successful claim's dialog restarts the InstallHistory
 * screen so the list is rebuilt. Every label comes from the "language_index" preference: 2 picks
 * the H-prefixed resources and any other value picks the plain ones.
 */
package com.pelvatec.giftcards.adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.InstallHistory;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.model.Installhistorymodel;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;
import com.pelvatec.giftcards.utils.GlideApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstallAdapter extends RecyclerView.Adapter<InstallAdapter.MyViewHolder> {
    private static LayoutInflater inflater = null;
    /**
     * Created lazily by showProgressDialog and then reused for every request, so one dialog
     * instance covers all rows.
     */
    public ProgressDialog mProgressDialog;
    ConnectionDetector cd;
    String pref_name = Common.pref_name;
    SharedPreferences sharedPreferences;
    /**
     * Holds the most recent bonus request; each new claim overwrites it.
     */
    Call<String> call;
    ArrayList<Integer> visit_offers_id_arrayList = new ArrayList<>();
    private AppCompatActivity activity;
    private ArrayList<Installhistorymodel> data;
    private ApiInterface mAPIService;

    /**
     * The activity supplies resources, package queries, dialogs and preferences. data is read by
     * position on every bind, so changes to the list show only after the caller notifies the
     * adapter.
     */
    public InstallAdapter(AppCompatActivity activity, ArrayList<Installhistorymodel> data) {
        this.activity = activity;
        this.data = data;
        this.visit_offers_id_arrayList = visit_offers_id_arrayList;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = this.activity.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
    }

    /**
     * Builds the dialog on first use and afterwards only shows it. Back presses and outside
     * touches cannot cancel it, so the user waits until the bonus callback hides it.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setMessage(activity.getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        mProgressDialog.show();
    }

    /**
     * Dismisses only when the dialog exists and is showing, so a second call in the bonus
     * callback's error path does nothing.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public InstallAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_install_history, parent, false);

        return new InstallAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InstallAdapter.MyViewHolder holder, int position1) {
        // Reads the holder's current adapter position rather than the passed one, then takes the
        // record at that index.
        int position = holder.getAdapterPosition();
        Installhistorymodel installhistorymodel = data.get(position);
        final String pname = installhistorymodel.getpackageName();
        // Records flagged isOther take their icon from the installed package through
        // PackageManager, with a fixed image when the package is absent. Other records load their
        // icon URL through Glide, with the launcher icon as placeholder.
        if (installhistorymodel.isOther()) {
            try {
                Drawable icon = activity.getPackageManager().getApplicationIcon(pname);
                holder.appIconImageview.setImageDrawable(icon);
            } catch (PackageManager.NameNotFoundException e) {
                holder.appIconImageview.setImageResource(R.drawable.noimageavailable);
            }
        } else {
            GlideApp.with(activity)
                    .load(installhistorymodel.geticon())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.appIconImageview);
        }
        holder.appNameTextview.setText(installhistorymodel.gettitle());
        holder.openButton.setTextColor(activity.getResources().getColor(R.color.darkFont));
        holder.openButton.setBackgroundResource(R.drawable.regular_button);
        // The app is opened only when PackageManager knows the package. getLaunchIntentForPackage
        // can still return null, so the start is guarded. Otherwise the user is told the app is
        // not installed.
        holder.openButton.setOnClickListener(v -> {
            if (appInstalledOrNot(pname)) {
                Intent launchIntent = activity.getApplicationContext().getPackageManager().getLaunchIntentForPackage(pname);
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(launchIntent); //null pointer check in case package has no launch activity
                }
            } else {
                showDialog(activity.getString(R.string.app_not_install));
            }
        });
        // The price text replaces the "mmm" token in the coin labels, so a price of 50 puts 50
        // where mmm stood.
        String amt = String.valueOf(installhistorymodel.getPrice());
        // The completion code picks the coin button state: 1 is claimable, 0 is visible but only
        // explains itself, 3 shows the collected amount underlined, and 2 or any other value hides
        // it. Each branch resets visibility, paint flags, background and listener, because
        // recycled holders keep whatever a previous row set.
        switch (installhistorymodel.getIsCompleted()) {
            case 1:
                holder.coin_button.setVisibility(View.VISIBLE);
                holder.coin_button.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                String check;
                // The no-internet text is captured here so the listener below shows it in the
                // row's language.
                if (sharedPreferences.getInt("language_index", 1) == 1) {
                    holder.coin_button.setText(activity.getResources().getString(R.string.collect_coin).replace("mmm", amt));
                    check = activity.getResources().getString(R.string.check_internet);
                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                    holder.coin_button.setText(activity.getResources().getString(R.string.Hcollect_coin).replace("mmm", amt));
                    check = activity.getResources().getString(R.string.Hcheck_internet);
                } else {
                    holder.coin_button.setText(activity.getResources().getString(R.string.collect_coin).replace("mmm", amt));
                    check = activity.getResources().getString(R.string.check_internet);
                }
                holder.coin_button.setPaintFlags(0);
                holder.coin_button.setBackgroundResource(R.drawable.signup_button);
                holder.coin_button.setOnClickListener(v -> {

                    // The request is sent only when a connection is reported; otherwise the
                    // captured message is shown and nothing is sent.
                    if (cd.isConnectingToInternet()) {
                        CollectCoins(installhistorymodel.isOther(), pname);
                    } else {
                        showDialog(check);
                    }
                });
                break;
            case 0:
                holder.coin_button.setVisibility(View.VISIBLE);


                holder.coin_button.setTextColor(activity.getResources().getColor(R.color.darkFont));
                holder.coin_button.setBackgroundResource(R.drawable.regular_button);
                String coin_diloagText;
                if (sharedPreferences.getInt("language_index", 1) == 1) {
                    holder.coin_button.setText(activity.getResources().getString(R.string.collect_coin).replace("mmm", amt));
                    coin_diloagText = activity.getResources().getString(R.string.coin_diloagText).replace("mmm", amt);

                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                    holder.coin_button.setText(activity.getResources().getString(R.string.Hcollect_coin).replace("mmm", amt));
                    coin_diloagText = activity.getResources().getString(R.string.Hcoin_diloagText).replace("mmm", amt);
                } else {
                    holder.coin_button.setText(activity.getResources().getString(R.string.collect_coin).replace("mmm", amt));
                    coin_diloagText = activity.getResources().getString(R.string.coin_diloagText).replace("mmm", amt);
                }
                holder.coin_button.setPaintFlags(0);
                // Code 0 rows keep the inactive style and only open a dialog whose text contains
                // the amount.
                holder.coin_button.setOnClickListener(v -> {
                    showDialog(coin_diloagText);
                });
                break;
            case 2:
                holder.coin_button.setBackgroundResource(0);
                holder.coin_button.setPaintFlags(0);
                holder.coin_button.setTextColor(activity.getResources().getColor(R.color.darkFont));
                holder.coin_button.setVisibility(View.GONE);
                // An empty listener replaces any earlier one left by a recycled claimable row.
                holder.coin_button.setOnClickListener(v -> {
                });
                break;

            case 3:
                holder.coin_button.setVisibility(View.VISIBLE);
                holder.coin_button.setBackgroundResource(0);
                if (sharedPreferences.getInt("language_index", 1) == 1) {

                    holder.coin_button.setText(activity.getResources().getString(R.string.collected_coin).replace("mmm", amt));
                } else if (sharedPreferences.getInt("language_index", 1) == 2) {

                    holder.coin_button.setText(activity.getResources().getString(R.string.Hcollected_coin).replace("mmm", amt));
                } else {
                    holder.coin_button.setText(activity.getResources().getString(R.string.collected_coin).replace("mmm", amt));

                }
                holder.coin_button.setTextColor(activity.getResources().getColor(R.color.darkFont));
                // The underline is added to the existing flags. The other branches set flags to 0,
                // so a reused view does not stay underlined.
                holder.coin_button.setPaintFlags(holder.coin_button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                holder.coin_button.setOnClickListener(v -> {
                });
                break;
            default:
                holder.coin_button.setBackgroundResource(0);
                holder.coin_button.setPaintFlags(0);
                holder.coin_button.setTextColor(activity.getResources().getColor(R.color.darkFont));
                holder.coin_button.setVisibility(View.GONE);
                holder.coin_button.setOnClickListener(v -> {
                });
                break;

        }
        // The install date must match this local pattern with a literal T. A parse failure is only
        // logged and leaves the date text empty, so the label shows just its prefix. A null value
        // becomes the text "null", which also fails to parse.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Date date = null;
        try {
            date = dateFormat.parse("" + installhistorymodel.getinstallDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reformats the date as weekday, day, short month and year in the default locale.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(
                "EEE, d MMM yyyy");
        String text = date != null ? dateFormat1.format(date) : "";
        // The same language rule sets the open label, the installed-on prefix, and the verified or
        // pending text.
        if (sharedPreferences.getInt("language_index", 1) == 1) {
            holder.openButton.setText(activity.getString(R.string.open));
            holder.price_text.setText(activity.getString(R.string.installed_on) + text);
            if (installhistorymodel.isVerify()) {
                holder.verify_text.setText(activity.getString(R.string.admin_verify));
            } else {
                holder.verify_text.setText(activity.getString(R.string.admin_verify_pending));
            }
        } else if (sharedPreferences.getInt("language_index", 1) == 2) {
            holder.openButton.setText(activity.getString(R.string.Hopen));
            holder.price_text.setText(activity.getString(R.string.Hinstalled_on) + text);
            if (installhistorymodel.isVerify()) {
                holder.verify_text.setText(activity.getString(R.string.Hadmin_verify));
            } else {
                holder.verify_text.setText(activity.getString(R.string.Hadmin_verify_pending));
            }
        } else {
            holder.openButton.setText(activity.getString(R.string.open));
            holder.price_text.setText(activity.getString(R.string.installed_on) + text);
            if (installhistorymodel.isVerify()) {
                holder.verify_text.setText(activity.getString(R.string.admin_verify));
            } else {
                holder.verify_text.setText(activity.getString(R.string.admin_verify_pending));
            }
        }
    }

    /**
     * Sends a bonus claim for one package. The JSON carries the package name, the isOther flag,
     * and the stored regId and uniqueId, with Common defaults when the preferences lack them. The
     * JSON text is encrypted with Crypto.Encrypt and sent as a plain-text body. An encryption
     * exception is only logged, which leaves the body null.
     */
    private void CollectCoins(boolean isOther, String pname) {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("packageName", pname);
            jsonObject.put("isOther", isOther);
            jsonObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
            jsonObject.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), Crypto.Encrypt(jsonObject.toString(), activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Retrofit runs the call asynchronously and delivers callbacks on the Android main thread,
        // so the dialogs below can touch views.
        call = mAPIService.bonus(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only the HTTP code held in the SUCCESS integer resource counts as a reply; its
                // body is then decrypted and parsed.
                if (response.code() == activity.getResources().getInteger(R.integer.SUCCESS)) {
                    String result = response.body();
                    try {
                        JSONObject resultObj = null;
                        try {
                            resultObj = new JSONObject(Crypto.Decrypt(result, activity));
                        } catch (Exception e) {
                            // Decryption errors are rewrapped as JSONException, so they reach the
                            // same "Something wrong." path as malformed JSON.
                            throw new JSONException(String.valueOf(e.getMessage()));
                        }
                        // A true status opens the success dialog, whose OK button restarts the
                        // history screen. Otherwise the server's message field is shown, or
                        // "messageHindi" when language_index is 2.
                        if (resultObj.getBoolean("status")) {
                            showDialogSucess("Coins earned successfully.");
                        } else {
                            if (sharedPreferences.getInt("language_index", 1) == 1) {
                                showDialog(resultObj.getString("message"));

                            } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                showDialog(resultObj.getString("messageHindi"));
                            } else {
                                showDialog(resultObj.getString("message"));

                            }

                        }

                    } catch (JSONException e) {
                        hideProgressDialog();
                        showDialog("Something wrong.");
                    }
                    // Hides the dialog on the normal path. After the catch above it is already
                    // hidden, so this call does nothing.
                    hideProgressDialog();
                } else {

                    hideProgressDialog();
                    showDialog("Something wrong.");
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideProgressDialog();
                showDialog("Something wrong.");
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same value, so all rows share one view type and
        // onCreateViewHolder ignores viewType.
        return data.size();
    }

    /**
     * Reports whether PackageManager has info for the package name; NameNotFoundException is the
     * only sign that it is absent.
     */
    private boolean appInstalledOrNot(String url) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    //Show message dialog with an OK button
    public void showDialog(String txt) {
        // Builds a title-less dialog from dialogpic, stretched to full width and centred. The
        // transparent window background means only the layout's own drawing shows.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Views are looked up after show. Only the message and OK text are set, and OK just
        // dismisses the dialog.
        AppCompatTextView txttv = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView titlettv = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView cancletxtv = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView oktxv = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        oktxv.setText(activity.getString(R.string.ok));
        txttv.setText(txt);
        oktxv.setOnClickListener(v -> {
            dialog.dismiss();


        });
    }

    /**
     * Same dialog as showDialog, but OK also finishes the current activity and starts
     * InstallHistory with no transition animation. This reloads the list with the updated
     * completion states.
     */
    public void showDialogSucess(String txt) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txttv = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView titlettv = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView cancletxtv = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView oktxv = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        oktxv.setText(activity.getString(R.string.ok));
        txttv.setText(txt);
        oktxv.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
            Intent i = new Intent(activity, InstallHistory.class);
            activity.startActivity(i);
            activity.overridePendingTransition(0, 0);
        });
    }

    /**
     * Looks up the row's views once per inflated row, so each bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        private TextView coin_button;
        private TextView openButton;
        private ImageView appIconImageview;
        private TextView appNameTextview;
        private TextView price_text;
        private TextView verify_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            appIconImageview = itemView.findViewById(R.id.app_icon_imageview);
            appNameTextview = itemView.findViewById(R.id.app_name_textview);
            price_text = itemView.findViewById(R.id.price_text);
            verify_text = itemView.findViewById(R.id.verify_text);
            coin_button = itemView.findViewById(R.id.coin_button);
            openButton = itemView.findViewById(R.id.open_button);
        }
    }
}
