/*
 * Shows each string in the wishes array as the text of a row_wish row; positions index the array
 * directly and double as item ids.
 */
package com.pelvatec.giftcards.festival.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvatec.giftcards.R;

/**
 * One row per wish text of the chosen category.
 */
public class WishAdapter extends BaseAdapter {

    private String[] wishes;
    private LayoutInflater inflater;

    /**
     * Only the inflater is taken from the activity; no reference to the activity itself is kept.
     */
    public WishAdapter(Activity activity, String[] wishes) {
        this.wishes = wishes;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return wishes.length;
    }

    @Override
    public Object getItem(int position) {
        return wishes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its layout and only its text is replaced, so row_wish must hold a
        // txt_wish TextView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_wish, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_wish)).setText(wishes[position]);
        return convertView;
    }
}
