/*
 * Fills a RecyclerView with credit history rows from a List of Object. getItemViewType is not
 * overridden, so RecyclerView returns 0 for every position, and each item is treated as a
 * CreditList. Each row shows a label mapped from the entry's action type, the coin amount, and the
 * transaction date reformatted for display. The row's captions come from one of two string sets,
 * chosen by the language_index preference read in the constructor.
 */
package com.pelvatec.giftcards.adapters;

import android.annotation.SuppressLint;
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
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.model.CreditList;
import com.pelvatec.giftcards.utils.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CreditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Typed as Object, but onBindViewHolder casts every element to CreditList, so that is what the
     * list must contain.
     */
    private List<Object> credit;
    Context context;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;




    /**
     * Equals the default view type that RecyclerView returns for every position, so every row
     * takes this case.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    /**
     * The preferences are opened once here and read again on every bind to pick the caption
     * language.
     */
    public CreditAdapter(Context context, List<Object> credit) {
        this.credit = credit;
        this.context = context;

        sharedPreferences = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);

    }

    /**
     * Only the menu item type inflates a row; its layout supplies the ids that ViewHolder looks
     * up.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {

            case MENU_ITEM_VIEW_TYPE:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.credit_item, parent, false);
                return new ViewHolder(v);

            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // With the default getItemViewType this is always 0, so the cast below runs for every row.
        switch (getItemViewType(position)) {


            case MENU_ITEM_VIEW_TYPE:
                final ViewHolder viewHolder = (ViewHolder) holder;
                CreditList creditList = (CreditList) credit.get(position);

                // Also serves as the label for any action type code not matched below, such as 13
                // or 14.
                String type = "Install & Open";


                // Maps numeric action codes to display labels. Codes 1 and 3 share one label, and
                // so do 12 and 16.
                if (creditList.getActionType() == 1) {
                    type = "Install & Open";
                } else if (creditList.getActionType() == 2) {
                    type = "Watch Video";
                } else if (creditList.getActionType() == 3) {
                    type = "Install & Open";
                } else if (creditList.getActionType() == 4) {
                    type = "Find Differene";
                } else if (creditList.getActionType() == 5) {
                    type = "Spin";
                } else if (creditList.getActionType() == 6) {
                    type = "Bonus For New Member Join";
                } else if (creditList.getActionType() == 7) {
                    type = "Sign Up Bonus";
                } else if (creditList.getActionType() == 8) {
                    type = "Top Rank Bonus";
                } else if (creditList.getActionType() == 9) {
                    type = "Install Application Bonus";
                } else if (creditList.getActionType() == 10) {
                    type = "Referral Bonus";
                } else if (creditList.getActionType() == 11) {
                    type = "2 Days Install bonus";
                } else if (creditList.getActionType() == 12) {
                    type = "Rating bonus";
                } else if (creditList.getActionType() == 15) {
                    type = "Open";
                } else if (creditList.getActionType() == 16) {
                    type = "Rating bonus";
                }


                // Expects the transaction date as year-month-day, a literal T, then hours, minutes
                // and seconds, parsed in the US locale.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                Date result = null;
                try {
                    // Concatenating with an empty string turns a null date into the text null,
                    // which fails to parse and leaves result null.
                    result = df.parse("" + creditList.getTransactionDate());

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // An unparsed date shows as an empty string. Otherwise the output uses a weekday,
                // day, short month and year in the device's default locale.
                String newFormat = result != null ? new SimpleDateFormat("EEE, d MMM yyyy").format(result) : "";


                // Each value gets a leading colon, so it reads as a continuation of the caption
                // beside it.
                viewHolder.type.setText(": " + type);
                viewHolder.coins.setText(": " + creditList.getCoins());
                // The view named app_name holds the formatted date, not an app name.
                viewHolder.app_name.setText(": " + newFormat);

                // Same rule as the activity screens: 2 gives the H-prefixed captions, and 1, a
                // missing key or any other value gives the default set.
                if(sharedPreferences.getInt("language_index",1)==1){

                    viewHolder.typeTitle.setText(context.getString(R.string.type));
                    viewHolder.coinsLable.setText(context.getString(R.string.Coin));
                    viewHolder.dateLable.setText(context.getString(R.string.date));

                }else if(sharedPreferences.getInt("language_index",1)==2){

                    viewHolder.typeTitle.setText(context.getString(R.string.Htype));
                    viewHolder.coinsLable.setText(context.getString(R.string.HCoin));
                    viewHolder.dateLable.setText(context.getString(R.string.Hdate));


                }else{

                    viewHolder.typeTitle.setText(context.getString(R.string.type));
                    viewHolder.coinsLable.setText(context.getString(R.string.Coin));
                    viewHolder.dateLable.setText(context.getString(R.string.date));



                }
        }
    }

    @Override
    public int getItemCount() {
        // Counts every element, so each one gets a row through the cast above.
        return credit.size();
    }

    /**
     * Caches the three value views and their three caption views for one credit row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView type, app_name, coins, typeTitle, coinsLable, dateLable;
        private TextView date_time;


        public ViewHolder(View v) {
            super(v);
            type = (TextView) v.findViewById(R.id.type);
            app_name = (TextView) v.findViewById(R.id.app_name);
            coins = (TextView) v.findViewById(R.id.coins);

            typeTitle=v.findViewById(R.id.type_title);
            coinsLable=v.findViewById(R.id.coins_lable);
            dateLable=v.findViewById(R.id.date_lable);


        }
    }

    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        TextView headlineView = ((TextView) adView.getHeadlineView());
        headlineView.setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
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
            adView.getPriceView().setVisibility(View.INVISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.INVISIBLE);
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
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }
    private void initView() {

    }
}
