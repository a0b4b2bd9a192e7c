/*
 * Binds a list of AdRoomsList entries to rows that each show a title and then one of two layouts.
 * When both the banner URL and the web URL are non-empty, the row shows the banner image, loaded
 * with Glide, and a URL line. Tapping either one opens the web URL with an ACTION_VIEW intent.
 * Otherwise the row shows a contact area instead, and tapping it starts AdsContactActivity.
 */
package com.pelvatec.giftcards.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.d.adroom.AdsContactActivity;
import com.pelvatec.giftcards.model.AdRoomsList;

import java.util.ArrayList;

public class AdRoomsAdapter  extends RecyclerView.Adapter<AdRoomsAdapter.ViewHolder> {


    /**
     * Kept as the list passed in, not a copy; getItemCount and every bind read it directly, so
     * later changes show only after the adapter is notified.
     */
    private ArrayList<AdRoomsList> adrooms;
    private Context context;

    /**
     * Looks up each child view once per inflated row, so that rebinding a recycled row needs no
     * further findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_adrooms;
        public LinearLayout ll_contact;
        public ImageView iv_ads_img;
        public ImageView iv_ads_icon;
        public TextView tv_ads;
        public LinearLayout ll_url;
        public TextView tv_url;
        public View  layout;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            tv_adrooms=(TextView) v.findViewById(R.id.tv_adrooms);
            ll_contact=(LinearLayout) v.findViewById(R.id.ll_contact);
            iv_ads_img = (ImageView) v.findViewById(R.id.iv_ads_img);
            iv_ads_icon = (ImageView) v.findViewById(R.id.iv_ads_icon);
            tv_ads=(TextView) v.findViewById(R.id.tv_ads);
            ll_url=(LinearLayout) v.findViewById(R.id.ll_url);
            tv_url = (TextView) v.findViewById(R.id.tv_url);

        }
    }

    public AdRoomsAdapter(Context context, ArrayList<AdRoomsList> adrooms) {
        this.adrooms = adrooms;
        this.context=context;
    }

    @Override
    public AdRoomsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_rooms_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_adrooms.setText(adrooms.get(position).getTitle());

        //contact
        holder.ll_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AdsContactActivity.class);
                v.getContext().startActivity(intent);

            }
        });

        // Both URLs must be non-empty for the banner layout. For example, a banner URL with an
        // empty web URL still falls to the contact layout, since there would be nothing to open on
        // tap.
        if(!adrooms.get(position).getBannerUrl().isEmpty() && (!adrooms.get(position).getWebUrl().isEmpty())){
            Glide.with(context)
                    .load(adrooms.get(position).getBannerUrl())
                    .into(holder.iv_ads_img);
            holder.iv_ads_img.setVisibility(View.VISIBLE);
            holder.ll_url.setVisibility(View.VISIBLE);
            holder.ll_contact.setVisibility(View.GONE);
        }else{
            // Recycled rows may come from the banner branch, so every view that this layout needs
            // is set back to VISIBLE and the banner views are hidden.
            holder.ll_contact.setVisibility(View.VISIBLE);
            holder.iv_ads_icon.setVisibility(View.VISIBLE);
            holder.tv_ads.setVisibility(View.VISIBLE);
            holder.iv_ads_img.setVisibility(View.GONE);
            holder.ll_url.setVisibility(View.GONE);
        }

        //ads click
        holder.iv_ads_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final value captured at bind time; the URL is parsed when tapped
                // and handed to whichever app handles ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adrooms.get(position).getWebUrl()));
                v.getContext().startActivity(intent);
            }
        });

        //url
        holder.tv_url.setText(adrooms.get(position).getWebUrl());

        holder.tv_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adrooms.get(position).getWebUrl()));
                v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return adrooms.size();
    }
}
