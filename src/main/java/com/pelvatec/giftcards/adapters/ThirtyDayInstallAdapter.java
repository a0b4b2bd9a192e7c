/*
 * Binds Installhistorymodel offers to row_thirty_day_install tiles. The icon is loaded through
 * GlideApp with the launcher icon as placeholder and the title is shown beside it. A click starts
 * CoolOfferDetails with the package, offerId and name extras, the same three keys Video_adapter
 * sends.
 */
package com.pelvatec.giftcards.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.CoolOfferDetails;
import com.pelvatec.giftcards.model.Installhistorymodel;
import com.pelvatec.giftcards.utils.GlideApp;

import java.util.ArrayList;

/**
 * Grid of 30-day offers: each tile shows the app's icon and title, and a tap opens
 * CoolOfferDetails for that offer.
 */
public class ThirtyDayInstallAdapter extends RecyclerView.Adapter<ThirtyDayInstallAdapter.MyViewHolder> {

    private AppCompatActivity activity;
    private ArrayList<Installhistorymodel> data;

    /**
     * The list is kept by reference; the adapter only reads it.
     */
    public ThirtyDayInstallAdapter(AppCompatActivity activity, ArrayList<Installhistorymodel> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_thirty_day_install, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Installhistorymodel offer = data.get(position);
        // Loads with the activity as Glide's lifecycle owner, while inflation uses the parent
        // view's context.
        GlideApp.with(activity)
                .load(offer.geticon())
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.appIcon);
        holder.appName.setText(offer.gettitle());
        // Set on every bind, so a recycled tile opens the offer it now shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, CoolOfferDetails.class);
            intent.putExtra("package", offer.getpackageName());
            intent.putExtra("offerId", offer.getOfferId());
            intent.putExtra("name", offer.gettitle());
            // Started from the adapter's activity, not the view's context.
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView appIcon;
        private TextView appName;

        public MyViewHolder(View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.app_icon);
            appName = itemView.findViewById(R.id.app_name);
        }
    }
}
