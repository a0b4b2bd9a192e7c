/*
 * Fills each row_notification row from the item at its position in a shared list of Object, which
 * onBindViewHolder casts to Notificationm. The adapter keeps the caller's list by reference, so
 * getItemCount and binding follow whatever the caller puts there. The answer view's visibility is
 * set again on every bind.
 */
package com.pelvatec.giftcards.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.model.Notificationm;

import java.util.ArrayList;

/**
 * Support messages: each row shows the subject, the user's message and support's answer, which is
 * hidden while there is none.
 */
public class Notification_adapter extends RecyclerView.Adapter<Notification_adapter.MyViewHolder> {

    private AppCompatActivity activity;
    private ArrayList<Object> data;

    public Notification_adapter(AppCompatActivity activity, ArrayList<Object> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_notification, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every element must be a Notificationm; any other type fails this cast.
        Notificationm notificationm = (Notificationm) data.get(position);
        holder.subject.setText(notificationm.getSubject());
        holder.message.setText(notificationm.getMessage());
        String answer = notificationm.getAnswer();
        // An empty answer and the literal text "null" both count as no answer.
        if (answer.isEmpty() || answer.equals("null")) {
            holder.answer.setVisibility(View.GONE);
        } else {
            // Set back to VISIBLE because a recycled holder may still be hidden from an earlier
            // row that had no answer.
            holder.answer.setVisibility(View.VISIBLE);
            holder.answer.setText(answer);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView subject;
        private TextView message;
        private TextView answer;

        public MyViewHolder(View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.subject);
            message = itemView.findViewById(R.id.message);
            answer = itemView.findViewById(R.id.answer);
        }
    }
}
