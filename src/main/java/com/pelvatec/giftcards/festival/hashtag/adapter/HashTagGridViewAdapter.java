package com.pelvatec.giftcards.festival.hashtag.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of hashtags for multiple selection; the caller keeps selectedPositions up to date and
 * each cell is drawn selected when its position is in that list.
 */
public class HashTagGridViewAdapter extends BaseAdapter {

    private String[] tags;
    private Activity activity;
    /**
     * The caller changes this list and then notifies the adapter. contains(position) boxes the
     * int, so it matches by value. Removing an entry needs an Integer, since remove(int) removes
     * by index.
     */
    public List<Integer> selectedPositions = new ArrayList<>();

    public HashTagGridViewAdapter(String[] tags, Activity activity) {
        this.tags = tags;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return tags.length;
    }

    @Override
    public Object getItem(int position) {
        return tags[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on every convertView handed back having come from this method.
        GridItemView item = convertView == null ? new GridItemView(activity) : (GridItemView) convertView;
        item.setText(tags[position]);
        item.display(selectedPositions.contains(position));
        return item;
    }
}
