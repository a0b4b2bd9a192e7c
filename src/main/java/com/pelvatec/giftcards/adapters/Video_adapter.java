/*
 * Binds Days records to row_video_days rows: the icon via GlideApp, the title, a localized Open
 * label and five day cells. Each cell's text is the day number, a newline and a state word. The
 * language is read from the app's SharedPreferences on every bind, with index 2 picking the
 * H-prefixed strings. The Open button starts CoolOfferDetails with the offer's package, offerId
 * and title.
 */
package com.pelvatec.giftcards.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.CoolOfferDetails;
import com.pelvatec.giftcards.model.Days;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.GlideApp;

import java.util.ArrayList;

/**
 * "Watch video" day offers: each row shows the app, the state of its five days and an Open button
 * that opens the offer's day screen (CoolOfferDetails), where the day's coins are claimed. currentDay
 * is 0-based, as on the 30-day offer screen: a value of 0 makes day 1 today's day.
 */
public class Video_adapter extends RecyclerView.Adapter<Video_adapter.MyViewHolder> {

    private AppCompatActivity activity;
    private ArrayList<Days> data;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;

    public Video_adapter(AppCompatActivity activity, ArrayList<Days> data) {
        this.activity = activity;
        this.data = data;
        sharedPreferences = activity.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_days, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Days days = data.get(position);
        GlideApp.with(activity)
                .load(days.getIcon())
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.appIcon);
        holder.appName.setText(days.getTitle());

        // Read on each bind, so a language change shows on the next rebind without recreating the
        // adapter.
        boolean hindi = sharedPreferences.getInt("language_index", 1) == 2;
        holder.open.setText(activity.getString(hindi ? R.string.Hopen : R.string.open));
        // Converts the 0-based currentDay into the 1-based day numbers of the cells; for example,
        // currentDay 2 gives today 3.
        int today = days.getCurrentDay() + 1;
        // The order must match holder.days, day1 through day5; a value of 1 marks that day as
        // done.
        int[] states = {days.getDay1(), days.getDay2(), days.getDay3(), days.getDay4(), days.getDay5()};
        for (int i = 0; i < states.length; i++) {
            int day = i + 1;
            String state;
            // A done day shows success whatever its position. With today 3 and states 1,0,0,1,0,
            // the cells read success, missed, open, success, pending.
            if (states[i] == 1) {
                state = activity.getString(hindi ? R.string.Hssuccess : R.string.ssuccess);
            } else if (day < today) {
                state = activity.getString(hindi ? R.string.Hsmissed : R.string.smissed);
            } else if (day == today) {
                // Today's undone day reuses the Open string as its state.
                state = activity.getString(hindi ? R.string.Hopen : R.string.open);
            } else {
                state = activity.getString(hindi ? R.string.Hspending : R.string.spending);
            }
            holder.days[i].setText(day + "\n" + state);
        }

        // Rebound each time, so a recycled row's button opens the current offer.
        holder.open.setOnClickListener(v -> {
            Intent intent = new Intent(activity, CoolOfferDetails.class);
            intent.putExtra("package", days.getPackageName());
            intent.putExtra("offerId", days.getOfferId());
            intent.putExtra("name", days.getTitle());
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
        private Button open;
        /**
         * Five cells, filled in the same order as the states array in onBindViewHolder.
         */
        private TextView[] days;

        public MyViewHolder(View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.app_icon);
            appName = itemView.findViewById(R.id.app_name);
            open = itemView.findViewById(R.id.open_button);
            days = new TextView[]{
                    itemView.findViewById(R.id.day1),
                    itemView.findViewById(R.id.day2),
                    itemView.findViewById(R.id.day3),
                    itemView.findViewById(R.id.day4),
                    itemView.findViewById(R.id.day5)};
        }
    }
}
