/*
 * Builds the province, city and town lists for a three-level region picker from RegionQuery,
 * synchronously in the constructor. It publishes them in the static regionList before sending
 * message 2 to the given handler. The lists are parallel: cities.get(i) belongs to
 * provinces.get(i), and towns.get(i).get(j) belongs to that province's city j.
 */
package com.fentezo.easylife.app.util;

import android.os.Handler;

import com.fentezo.easylife.mvp.model.entity.Region;
import com.fentezo.easylife.mvp.model.entity.RegionList;
import com.greendao.gen.RegionQuery;

import java.util.ArrayList;
import java.util.List;

public class RegionLoader {
    /**
     * Shared result, read by other code once the handler gets message 2 and replaced by each new
     * loader.
     */
    public static RegionList regionList;

    List<Region> provinces = new ArrayList<>();


    public RegionLoader(Handler handler) {
        buildRegionTree(handler);
    }

    private void buildRegionTree(Handler handler) {
        provinces = RegionQuery.findByParentId(0);
        RegionList regions = new RegionList();

        List<List<Region>> cities = new ArrayList<>();
        List<List<List<Region>>> towns = new ArrayList<>();
        for (int i = 0, n = provinces.size(); i < n; i++) {
            Region province = provinces.get(i);
            List<Region> provinceCities = RegionQuery.findByParentId(province.getId());
            cities.add(provinceCities);
            List<List<Region>> provinceTowns = new ArrayList<>();
            for (int j = 0, m = provinceCities.size(); j < m; j++) {
                Region city = provinceCities.get(j);
                List<Region> cityTowns = RegionQuery.findByParentId(city.getId());
                // When the first city has no towns, the province's cities are treated as its
                // towns. The city column shows only the province, all its cities go under it as
                // one town list, and the loop stops.
                if (cityTowns.size() == 0 && j == 0) {//如果是直辖市县级为空, 则把省级放入县级中
                    cities.remove(cities.size() - 1);//移除最后一个城市列表
                    cityTowns.add(province);
                    cities.add(cityTowns);
                    provinceTowns.add(provinceCities);

                    break;
                } else if (cityTowns.size() == 0 && j != 0) {
                    cities.get(i).set(j, province);
                    List<Region> cityAsTowns = new ArrayList<>();
                    cityAsTowns.add(city);
                    provinceTowns.add(cityAsTowns);
                } else {//县级菜单不为空时
                    provinceTowns.add(cityTowns);
                }
            }

            towns.add(provinceTowns);
        }

        regions.setPrivoce(provinces);
        regions.setCitys(cities);
        regions.setTowns(towns);
        regionList = regions;
        // Sent only after regionList is assigned, so the handler sees the finished tree.
        handler.sendEmptyMessage(2);
    }
}
