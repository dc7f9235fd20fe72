/*
 * Fluent builder that gathers picker options into one Intent aimed at CityPickerActivity, using
 * that activity's extra keys so both sides agree. Each setter stores one extra and returns the
 * builder; calling a setter twice keeps the later value.
 */
package com.garvorio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garvorio.activity.CityPickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for the city picker screen. start() starts it for result 17 on the given Activity, which gets
 * the chosen city name in the "selected" extra.
 */
public class CityPickerBuilder {
    private final Context context;
    private final Intent intent;

    public CityPickerBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, CityPickerActivity.class);
    }

    public CityPickerBuilder title(String title) {
        intent.putExtra(CityPickerActivity.TITLE, title);
        return this;
    }

    public CityPickerBuilder themeColor(int themeColor) {
        intent.putExtra(CityPickerActivity.COLOR, themeColor);
        return this;
    }

    public CityPickerBuilder cities(List<String> cities) {
        // The list is copied into an ArrayList because the Intent takes string lists only as
        // ArrayList; the caller's list is left as it is.
        intent.putStringArrayListExtra(CityPickerActivity.CITIES, new ArrayList<>(cities));
        return this;
    }

    public CityPickerBuilder indexTitles(String[] indexTitles) {
        intent.putExtra(CityPickerActivity.INDEX, indexTitles);
        return this;
    }

    public CityPickerBuilder locatedCity(String locatedCity) {
        intent.putExtra(CityPickerActivity.LOCATED, locatedCity);
        return this;
    }

    /** Height of the title bar in dp. */
    public CityPickerBuilder titleHeight(int titleHeight) {
        intent.putExtra(CityPickerActivity.TITLE_HEIGHT, titleHeight);
        return this;
    }

    /**
     * context must be an Activity or the cast throws ClassCastException; the caller's
     * onActivityResult has to check request code 17.
     */
    public void start() {
        ((Activity) context).startActivityForResult(intent, 17);
    }
}
