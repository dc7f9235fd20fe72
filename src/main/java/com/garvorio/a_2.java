package com.garvorio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garvorio.activity.CityPickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for the city picker screen. a() starts it for result 17 on the given Activity, which gets
 * the chosen city name in the "selected" extra.
 */
public class a_2 {
    private final Context context;
    private final Intent intent;

    public a_2(Context context) {
        this.context = context;
        intent = new Intent(context, CityPickerActivity.class);
    }

    public a_2 a(String title) {
        intent.putExtra(CityPickerActivity.TITLE, title);
        return this;
    }

    public a_2 a(int themeColor) {
        intent.putExtra(CityPickerActivity.COLOR, themeColor);
        return this;
    }

    public a_2 a(List<String> cities) {
        intent.putStringArrayListExtra(CityPickerActivity.CITIES, new ArrayList<>(cities));
        return this;
    }

    public a_2 a(String[] indexTitles) {
        intent.putExtra(CityPickerActivity.INDEX, indexTitles);
        return this;
    }

    public a_2 b(String locatedCity) {
        intent.putExtra(CityPickerActivity.LOCATED, locatedCity);
        return this;
    }

    /** Height of the title bar in dp. */
    public a_2 b(int titleHeight) {
        intent.putExtra(CityPickerActivity.TITLE_HEIGHT, titleHeight);
        return this;
    }

    public void a() {
        ((Activity) context).startActivityForResult(intent, 17);
    }
}
