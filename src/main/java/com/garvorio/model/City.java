/*
 * Simple holder for a city's display name and the pinyin string that CityListAdapter groups and
 * labels rows by.
 */
package com.garvorio.model;

public class City {
    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

}
