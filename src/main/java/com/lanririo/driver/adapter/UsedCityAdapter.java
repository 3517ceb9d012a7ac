/*
 * Feeds a list view with city name strings, one item_used_city row per entry. The add, replace,
 * remove-at-index and clear methods change the list, and each one calls notifyDataSetChanged so
 * the view redraws at once.
 */
package com.lanririo.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanririo.driver.R;

import java.util.ArrayList;

public class UsedCityAdapter extends BaseAdapter {

    private ArrayList<String> usedCity;
    private Context context;


    public UsedCityAdapter(Context context,ArrayList<String> usedCity) {
        this.context = context;
        this.usedCity = usedCity;
    }

    public void addTag(String string) {
        usedCity.add(string);
        notifyDataSetChanged();
    }

    /**
     * The reference is stored without copying, so later addTag or removeTag calls change the
     * caller's list as well.
     */
    public void setTag(ArrayList<String> tag) {
        usedCity = tag;
        notifyDataSetChanged();
    }

    /**
     * An index outside 0 to size-1 makes ArrayList.remove throw IndexOutOfBoundsException.
     */
    public void removeTag(int index) {
        usedCity.remove(index);
        notifyDataSetChanged();
    }

    public void removeAllTags() {
        usedCity.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return usedCity.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_used_city, null);
        }
        TextView tv_used_city = (TextView) convertView.findViewById(R.id.tv_used_city);
        tv_used_city.setText(usedCity.get(i));
        return convertView;
    }

}
