/*
 * Holds regions in three lists with one, two and three levels of nesting. An outer index picks a
 * sublist, so towns.get(i).get(j) is itself a list of Region. The fields are package-private, so
 * code in this package can reach them without the accessors.
 */
package com.fentezo.easylife.mvp.model.entity;

import java.util.List;

public class RegionList {
    List<Region> privoce;
    List<List<Region>> citys;
    List<List<List<Region>>> towns;

    public List<Region> getPrivoce() {
        return privoce;
    }

    public void setPrivoce(List<Region> privoce) {
        this.privoce = privoce;
    }

    public List<List<Region>> getCitys() {
        return citys;
    }

    public void setCitys(List<List<Region>> citys) {
        this.citys = citys;
    }

    public List<List<List<Region>>> getTowns() {
        return towns;
    }

    public void setTowns(List<List<List<Region>>> towns) {
        this.towns = towns;
    }
}
