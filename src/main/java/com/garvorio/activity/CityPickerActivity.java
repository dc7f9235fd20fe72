/*
 * onCreate builds the whole screen from Intent extras: a title bar styled by them, a header row
 * for the located city, a ListView of City objects and a side index made from the index titles.
 * Every edit in the search box filters the full city list again and hands the matches to the
 * adapter.
 */
package com.garvorio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvorio.R;
import com.garvorio.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * City list opened by the picker builder: the located city as a header, then the given cities
 * under the last index title, filtered by the search box. The side index jumps to the header
 * (first title) or to a section; a tap returns the city's name in the "selected" extra.
 */
public class CityPickerActivity extends Activity {
    public static final String TITLE = "title", COLOR = "color", CITIES = "cities", INDEX = "index",
            LOCATED = "located", TITLE_HEIGHT = "titleHeight";

    private final List<City> cities = new ArrayList<>();
    private CityListAdapter adapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_city);
        Intent intent = getIntent();
        TextView title = findViewById(R.id.tv_title);
        title.setText(intent.getStringExtra(TITLE));
        View titleBar = (View) title.getParent();
        titleBar.setBackgroundColor(intent.getIntExtra(COLOR, 0xff0095ee));
        // Converts dp to pixels: 48 dp at density 2.0 gives 96 px, and the cast truncates any
        // fraction; without the extra the minimum height is 0.
        titleBar.setMinimumHeight((int) (intent.getIntExtra(TITLE_HEIGHT, 0) * getResources().getDisplayMetrics().density));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // The INDEX and CITIES extras must both be present, and INDEX needs at least one title, or
        // the lines below throw.
        String[] index = intent.getStringArrayExtra(INDEX);
        for (String name : intent.getStringArrayListExtra(CITIES)) {
            City city = new City();
            city.setName(name);
            city.setPinyin(index[index.length - 1]);
            cities.add(city);
        }

        listView = findViewById(R.id.country_lvcountry);
        String located = intent.getStringExtra(LOCATED);
        View header = LayoutInflater.from(this).inflate(R.layout.headview_loaction, listView, false);
        ((TextView) header.findViewById(R.id.tv_location_city)).setText(located);
        // The header's data object is the located city string, so getItemAtPosition returns a
        // String for the header and a City for the rows; the click handler tells them apart.
        listView.addHeaderView(header, located, true);
        adapter = new CityListAdapter(this, cities);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            setResult(RESULT_OK, new Intent().putExtra("selected", item instanceof City ? ((City) item).getName() : (String) item));
            finish();
        });

        LinearLayout sidebar = findViewById(R.id.sidebar);
        for (int i = 0; i < index.length; i++) {
            TextView entry = new TextView(this);
            entry.setText(index[i]);
            entry.setPadding(8, 16, 8, 16);
            // The first title stands for the header and jumps to position 0; any other title uses
            // its upper-cased first character as the section key.
            int section = i == 0 ? -1 : Character.toUpperCase(index[i].charAt(0));
            entry.setOnClickListener(v -> listView.setSelection(section < 0 ? 0
                    : listView.getHeaderViewsCount() + Math.max(adapter.getPositionForSection(section), 0)));
            sidebar.addView(entry);
        }

        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                List<City> found = new ArrayList<>();
                for (City city : cities) {
                    // The filter runs over the full list each time, so deleting characters brings
                    // matches back. An empty or blank query matches every city because
                    // contains("") is true, and matching is case-sensitive.
                    if (city.getName().contains(s.toString().trim())) {
                        found.add(city);
                    }
                }
                adapter.updateData(found);
            }
        });
    }
}
