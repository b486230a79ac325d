/*
 * Feeds the city list and its letter index. getView shows a section letter above each city that
 * starts a new run of letters. getPositionForSection maps an index letter to the first city under
 * it. The list must already be sorted by letters for both to hold.
 */
package com.quavavo.o2o.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.model.tuangou.SortModelBean;

import java.util.List;

/**
 * The cities of the city list, sorted by section letter; the first city of each letter shows the
 * letter above its name.
 */
public class CityAdapter extends BaseAdapter {
    private final List<SortModelBean> cities;
    private final Context context;

    public CityAdapter(List<SortModelBean> cities, Context context) {
        this.cities = cities;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The first position of the section's cities; -1 for a section that is no letter and not "#"
     * (the hot cities at the top of the list), -2 for a letter that no city has.
     */
    public int getPositionForSection(int section) {
        // Any character other than '#' or an upper-case letter is refused before the scan.
        if (section != '#' && (section < 'A' || section > 'Z')) {
            return -1;
        }
        for (int i = 0; i < cities.size(); i++) {
            String letters = cities.get(i).getSortLetters();
            // Only the first character of the sort letters is compared, and cities with no letters
            // are skipped.
            if (letters != null && letters.length() > 0 && letters.charAt(0) == section) {
                return i;
            }
        }
        return -2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.city_change_list_item, parent, false);
        }
        TextView letter = (TextView) convertView.findViewById(R.id.catalog);
        TextView name = (TextView) convertView.findViewById(R.id.title);
        SortModelBean city = cities.get(position);
        String section = city.getSortLetters();
        // With letters A, A, B the letter shows at positions 0 and 2; a city with null letters
        // always shows its own header.
        boolean first = position == 0 || section == null || !section.equals(cities.get(position - 1).getSortLetters());
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(section);
        name.setText(city.getAreaname());
        return convertView;
    }
}
