/*
 * Adapts a list of Help items to rows of the mixtaglist layout, each showing only the item's
 * title. Positions serve as both the item and the id values.
 */
package com.pelvatec.giftcards.festival.hashtag.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelvatec.giftcards.R;

import java.util.ArrayList;

public class MixListViewAdapter extends BaseAdapter{
    Context context;
    ArrayList<Help> data;
    /**
     * Static, so each new adapter replaces the inflater shared by all instances.
     */
    private static LayoutInflater inflater = null;
    SQLitehalper sqlitehelper;
    SQLiteDatabase db;

    public MixListViewAdapter(FragmentActivity context,
                               ArrayList<Help> data) {
        super();
        this.context = context;
        this.data = data;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the Help object; callers must read data by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        public TextView text_list;

    }

    /**
     * Inflates a new row every call without reusing convertView, and opens a readable database on
     * the first call only.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;

        rowView = inflater.inflate(R.layout.mixtaglist, null);
        if (sqlitehelper == null) {
            sqlitehelper = new SQLitehalper(context);
            db = sqlitehelper.getReadableDatabase();
        }

        holder.text_list = (TextView) rowView.findViewById(R.id.text_list);
        // Only the title is bound; the Help text field is not shown in this list.
        holder.text_list.setText(data.get(position).getTitle());

        return rowView;
    }
}
