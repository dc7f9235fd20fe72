/*
 * Binds a list of City objects to list rows that show each name, with a pinyin header on the first
 * row of each initial-letter group. Rows are reused through a ViewHolder stored in the view's tag.
 * getView gets a row's section from getSection and compares it with getPositionForSection, which
 * scans from the top for the first city with the same uppercased initial. The grouping only comes
 * out right when the list is already sorted by pinyin. updateData replaces the list and refreshes
 * the view.
 */
package com.garvorio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvorio.R;
import com.garvorio.model.City;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list must be non-null, and every city needs a non-empty pinyin, because getCount,
     * getSection and the scan use them directly.
     */
    private List<City> cities = null;

    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void updateData(List<City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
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
        // The position doubles as the id, so an id refers to a different city once updateData
        // swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        City mContent = cities.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_city, null);
            holder.cityName = (TextView) convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
            holder.category = (TextView) convertView.findViewById(R.id.tv_catagory);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The section is the code of the pinyin's uppercased first character. A city in that
        // section shows its full pinyin as the header text.
        int section = getSection(position);

        // show the category header only on the first item of its section
        if (position == getPositionForSection(section)) {
            // Example with pinyins Beijing, Baoding, Chengdu: row 1 has section 'B', whose first
            // position is 0, so its header stays hidden, while rows 0 and 2 show theirs.
            holder.category.setVisibility(View.VISIBLE);
            holder.category.setText(mContent.getPinyin());
        } else {
            holder.category.setVisibility(View.GONE);
        }
        holder.cityName.setText(cities.get(position).getName());
        return convertView;
    }

    static final class ViewHolder {
        TextView category;
        TextView cityName;
    }

    /**
     * Returns the uppercased first character as an int, as getPositionForSection compares it.
     */
    public int getSection(int position) {
        return (int) cities.get(position).getPinyin().toUpperCase().charAt(0);
    }

    public int getPositionForSection(int section) {
        // This is a linear scan, so each header check in getView can compare up to getCount()
        // entries.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getPinyin();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // Returns -1 when no city starts with that character. getView never gets -1, since the
        // row's own city always matches its section.
        return -1;
    }

}
