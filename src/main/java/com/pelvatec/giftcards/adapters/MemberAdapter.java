/*
 * Shows a paged list of member rows, each with name, coin count and a tappable phone number;
 * entries whose type is not "member" get a loading row instead. Binding the last position asks a
 * registered OnLoadMoreListener for more data. isLoading blocks repeat requests until the caller
 * refreshes through notifyDataChanged, and setMoreDataAvailable(false) stops requests entirely.
 * Row labels follow the "language_index" preference.
 */
package com.pelvatec.giftcards.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.model.Member;
import com.pelvatec.giftcards.utils.Common;

import java.util.ArrayList;

public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for member rows; TYPE_LOAD marks every other row.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    String pref_name = Common.pref_name;
    SharedPreferences sharedPreferences;
    public final int TYPE_REDEEM = 0;
    public final int TYPE_LOAD = 1;
    OnLoadMoreListener loadMoreListener;
    /**
     * isLoading stops onLoadMore firing twice for the same page. Once isMoreDataAvailable is
     * cleared, paging stays off until it is set again.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    private AppCompatActivity activity;
    /**
     * Every element must be a Member, since both binding and getItemViewType cast each one.
     */
    private ArrayList<Object> data;

    public MemberAdapter(AppCompatActivity activity, ArrayList<Object> data) {
        this.activity = activity;
        this.data = data;
        sharedPreferences = this.activity.getSharedPreferences(pref_name, Context.MODE_PRIVATE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater li = LayoutInflater.from(activity);

        // Member rows get the raw_member layout; anything else gets row_load with no bound data.
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            View row = li.inflate(R.layout.raw_member, parent, false);
            viewHolder = new MemberAdapter.MyViewHolder(row);

        } else {
            View row = li.inflate(R.layout.row_load, parent, false);
            viewHolder = new MemberAdapter.LoadHolder(row);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        getItemViewType(position);
        // The cast also runs for loading rows, so they too must be Member objects, carrying a
        // different type.
        Member currentObj = (Member) data.get(position);

        // Fires when the last index is bound: with 20 items, binding position 19 meets 19 >= 19.
        // isLoading is set first, so rebinding that row before new data arrives does nothing.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }


        // Only member rows get data; a LoadHolder shows its layout as inflated.
        if (getItemViewType(position) == MENU_ITEM_VIEW_TYPE) {
            MemberAdapter.MyViewHolder myViewHolder = (MemberAdapter.MyViewHolder) holder;
            myViewHolder.bindData(currentObj);


        }
    }

    //Native Ad Method
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The remaining assets are optional, so check them before displaying.
        NativeAd.Image icon = nativeAd.getIcon();

        // Icon, star rating and advertiser are made visible only when the ad supplies them.
        // INVISIBLE keeps their layout space when they are missing.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Price and store text is filled in only when the ad provides it.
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
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Tells the ads SDK that the native ad view has been populated.
        adView.setNativeAd(nativeAd);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Compares the Member's type field with "member"; the field must be non-null or this call
        // throws.
        if (((Member) this.data.get(position)).type.equals("member")) {
            return MENU_ITEM_VIEW_TYPE;
        } else {
            return TYPE_LOAD;
        }
    }

    /**
     * Passing false turns off the load-more trigger in onBindViewHolder.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged() {
        // Refreshes all rows, then clears isLoading so the next bind of the last row can request
        // another page.
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * With no listener, the default, reaching the end of the list never triggers loading.
     */
    public void setLoadMoreListener(MemberAdapter.OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    static class LoadHolder extends RecyclerView.ViewHolder {

        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView coins;
        private TextView number;
        private TextView nameLable;
        private TextView coinsLable;
        private TextView phLable;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            coins = itemView.findViewById(R.id.coins);
            number = itemView.findViewById(R.id.number);
            nameLable = itemView.findViewById(R.id.name_lable);
            coinsLable = itemView.findViewById(R.id.coins_lable);
            phLable = itemView.findViewById(R.id.ph_lable);


        }

        void bindData(Member currentobj) {
            name.setText(currentobj.getName());
            coins.setText(String.valueOf(currentobj.getCoins()));
            number.setText(currentobj.getPhoneNumber());
            // Labels follow the language preference: 2 picks the H-prefixed strings and any other
            // value the plain ones.
            if (sharedPreferences.getInt("language_index", 1) == 1) {
                nameLable.setText(activity.getString(R.string.Name_C));
                coinsLable.setText(activity.getString(R.string.coin_C));
                phLable.setText(activity.getString(R.string.phoneno_C));
            } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                nameLable.setText(activity.getString(R.string.HName_C));
                coinsLable.setText(activity.getString(R.string.Hcoin_C));
                phLable.setText(activity.getString(R.string.Hphoneno_C));
            } else {
                nameLable.setText(activity.getString(R.string.Name_C));
                coinsLable.setText(activity.getString(R.string.coin_C));
                phLable.setText(activity.getString(R.string.phoneno_C));
            }
            number.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            // The number is coloured and underlined to mark it as tappable.
            number.setPaintFlags(number.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            number.setOnClickListener(v -> {
                Intent sendIntent = new Intent("android.intent.action.VIEW");
                String url = "whatsapp://send?phone=+91" + currentobj.getPhoneNumber();
                sendIntent.setData(Uri.parse(url));
                if (activity.getPackageManager().queryIntentActivities(sendIntent, 0).size() > 0) {
                    activity.startActivity(sendIntent);
                } else {
                    Toast.makeText(activity, "Whatsapp not found", Toast.LENGTH_SHORT).show();

                }

            });
        }
    }

}
