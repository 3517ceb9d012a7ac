/*
 * Shows the given SortModel list in its order, with updateListView swapping in a new list and
 * refreshing the rows. getView shows a letter header only on the first row of each initial, found
 * with getPositionForSection, so the list must already be grouped by initial. Every model needs a
 * non-empty sortLetters, or charAt(0) throws.
 */
package com.lanririo.driver.weight.city;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanririo.driver.R;

import java.util.List;

/**
 * The cities of the picker, sorted by pinyin initial; the first city of each initial shows the
 * letter above it.
 */
public class SortAdapter extends BaseAdapter {
    private List<SortModel> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void updateListView(List<SortModel> list) {
        // The adapter keeps the passed list itself, so later changes to that list show on the next
        // refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are recycled, which is why both branches below set the header's visibility: a
        // reused row would otherwise keep its old header.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_sort_city, null);
        }
        TextView tvLetter = (TextView) view.findViewById(R.id.tv_catalog);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_city_name);
        SortModel model = list.get(position);
        // Example: for initials A, A, B, row 1 gets 0 for A, so its header is hidden; row 2 gets 2
        // for B, so it shows B.
        if (position == getPositionForSection(model.getSortLetters().charAt(0))) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(model.getSortLetters());
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        tvTitle.setText(model.getName());
        return view;
    }

    /**
     * The position of the first city whose initial is section, or -1 if there is none.
     */
    public int getPositionForSection(int section) {
        // A linear scan from the top, so the first match is the earliest row with that initial.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
