/*
 * Turns a mixed list of redeem records and native ads into rows. getItemViewType picks the view
 * type by the element's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the element the same way, so an ad must be a UnifiedNativeAd and every
 * other element a RedeemList. Record rows read their labels, the user ids and the language choice
 * from the app's SharedPreferences. A tap on the status posts the record's Id with the stored ids.
 * A successful reply updates both the RedeemList object in the list and the tapped TextView, so
 * later rebinds show the new value.
 */
package com.pelvatec.giftcards.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.gson.JsonObject;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.model.RedeemList;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.DateTime;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Redeem (debit) history. Rows are RedeemList entries, with UnifiedNativeAd items mixed in, each
 * shown in its own view type. Tapping a row's status refreshes it from the server.
 */
public class RedeemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder; the two must stay distinct.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    /**
     * Held by reference, not copied, so changes the caller makes to the list need a notify call
     * before the RecyclerView shows them.
     */
    private List<Object> redeem;
    Context context;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;

    public RedeemAdapter(Context context, List<Object> redeem) {
        this.context = context;
        this.redeem = redeem;
        sharedPreferences = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a UnifiedNativeAd, including an unexpected type, falls through to
        // the record type and is later cast to RedeemList.
        if (redeem.get(position) instanceof UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            return new AdViewHolder(inflater.inflate(R.layout.ad_unified, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.row_redeem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same test as getItemViewType, so the holder cast here matches the
        // holder created for that type.
        if (getItemViewType(position) == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            populateNativeAdView((UnifiedNativeAd) redeem.get(position), ((AdViewHolder) holder).adView);
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        RedeemList redeemList = (RedeemList) redeem.get(position);

        String amountLabel, coinsLabel, dateLabel, epdLabel, statusLabel;
        // Language index 2 selects the H-prefixed string resources; any other value, and the
        // default of 1 when the key is unset, selects the plain ones.
        if (sharedPreferences.getInt("language_index", 1) == 2) {
            amountLabel = context.getString(R.string.Hamount);
            coinsLabel = context.getString(R.string.Hcoins);
            dateLabel = context.getString(R.string.Hdate);
            epdLabel = context.getString(R.string.HEPD);
            statusLabel = context.getString(R.string.HStatus);
        } else {
            amountLabel = context.getString(R.string.amount);
            coinsLabel = context.getString(R.string.coins);
            dateLabel = context.getString(R.string.date);
            epdLabel = context.getString(R.string.EPD);
            statusLabel = context.getString(R.string.Status);
        }

        viewHolder.type.setText(getTypeName(redeemList.getRedeemType()));
        viewHolder.amount.setText(amountLabel + ": " + redeemList.getAmount());
        viewHolder.coins.setText(coinsLabel + ": " + redeemList.getCoins());
        viewHolder.redeemDate.setText(dateLabel + ": " + formatDate(redeemList.getRedeemDate()));
        viewHolder.transactionDate.setText(epdLabel + formatDate(redeemList.getTransactionDate()));
        // As on the Paytm screen, a Paytm status of 2 takes priority over the general status.
        int status = redeemList.getRedeemType() == 1 && redeemList.getPaytm_status() == 2
                ? redeemList.getPaytm_status() : redeemList.getStatus();
        viewHolder.status.setText(statusLabel + Common.getStatus(status));
        // The listener is set again on every bind, so a recycled holder acts on its current
        // record, not the one it showed before.
        viewHolder.status.setOnClickListener(v -> checkStatus(redeemList, viewHolder.status, statusLabel));
    }

    /**
     * Tapping a row's status asks the server (v1/redeem/check/status) for the request's current
     * status and shows it in the row.
     */
    private void checkStatus(RedeemList redeemList, TextView statusView, String statusLabel) {
        // The request carries the stored regId and uniqueId, falling back to the values in Common
        // when they are unset, plus the record's Id. A JSONException only prints the trace, and
        // the request is still sent with whatever was added.
        JSONObject js = new JSONObject();
        try {
            js.put("regId", sharedPreferences.getInt("regId", Common.regId));
            js.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
            js.put("Id", redeemList.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as plain JSON, unlike the encrypted text body that FindDiffActivity sends.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), js.toString());
        ApiUtils.getAPIService(context).status(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only a SUCCESS code together with a true status field changes anything; every
                // other reply leaves the row as it was.
                if (response.code() == context.getResources().getInteger(R.integer.SUCCESS)
                        && response.body().get("status").getAsBoolean()) {
                    int status = response.body().get("redeemStatus").getAsInt();
                    redeemList.setStatus(status);
                    // For redeem type 1, both status fields get the new value, so the priority
                    // rule in onBindViewHolder picks it up on rebind. For other types the second
                    // field is reset to 0.
                    redeemList.setPaytm_status(redeemList.getRedeemType() == 1 ? status : 0);
                    statusView.setText(statusLabel + Common.getStatus(status));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Maps redeem type codes 1 to 7 to display names; any other code, such as 0 or 8, shows the
     * generic "Redeem".
     */
    private String getTypeName(int redeemType) {
        switch (redeemType) {
            case 1:
                return "Paytm";
            case 2:
                return "PayPal";
            case 3:
                return "Bank transfer";
            case 4:
                return "Prepaid recharge";
            case 5:
                return "Postpaid recharge";
            case 6:
                return "DTH recharge";
            case 7:
                return "Landline recharge";
            default:
                return "Redeem";
        }
    }

    /**
     * Falls back to the raw server string when DateTime.getDate cannot parse it, so a bad date is
     * still shown instead of failing the bind.
     */
    private String formatDate(String date) {
        try {
            return DateTime.getDate(date);
        } catch (ParseException e) {
            return date;
        }
    }

    //Native Ad Method
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Each optional asset below is set INVISIBLE rather than GONE when it is absent, which
        // keeps its space in the layout.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Registers the ad with the view only after every asset view has been filled.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        // Counts ads and records alike, since both share the one list.
        return redeem.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView type, amount, coins, redeemDate, transactionDate, status;

        public ViewHolder(View v) {
            super(v);
            type = v.findViewById(R.id.type);
            amount = v.findViewById(R.id.amount);
            coins = v.findViewById(R.id.coins);
            redeemDate = v.findViewById(R.id.redeem_date);
            transactionDate = v.findViewById(R.id.transaction_date);
            status = v.findViewById(R.id.status);
        }
    }

    /**
     * Needs nothing from the adapter, so it is static. It assumes the root of ad_unified is a
     * UnifiedNativeAdView and registers each asset view once per holder, so binding only has to
     * fill them.
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        UnifiedNativeAdView adView;

        AdViewHolder(View view) {
            super(view);
            adView = (UnifiedNativeAdView) view;
            adView.setHeadlineView(view.findViewById(R.id.ad_headline));
            adView.setBodyView(view.findViewById(R.id.ad_body));
            adView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
            adView.setIconView(view.findViewById(R.id.ad_icon));
            adView.setPriceView(view.findViewById(R.id.ad_price));
            adView.setStoreView(view.findViewById(R.id.ad_store));
            adView.setStarRatingView(view.findViewById(R.id.ad_stars));
            adView.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
        }
    }
}
