package com.fentezo.easylife.app.util;

import android.os.Handler;

import com.fentezo.easylife.mvp.model.entity.Region;
import com.fentezo.easylife.mvp.model.entity.RegionList;
import com.greendao.gen.RegionQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the three-level picker data synchronously in the constructor, publishes it in the static
 * regionList, and then sends an empty message with what 2 to the handler.
 */
public class RegionLoader {
    public static RegionList regionList;

    List<Region> provinces = new ArrayList<>();


    public RegionLoader(Handler _mHandler) {
        buildRegionTree(_mHandler);
    }

    private void buildRegionTree(Handler _mHandler) {
        provinces = RegionQuery.findByParentId(0);
        RegionList region_list = new RegionList();

        // cities.get(i) and towns.get(i) line up with provinces.get(i), and towns.get(i).get(j)
        // lines up with the j-th city.
        List<List<Region>> cities = new ArrayList<>();
        List<List<List<Region>>> towns = new ArrayList<>();
        for (int i = 0, n = provinces.size(); i < n; i++) {
            Region province = provinces.get(i);
            List<Region> cities_list = RegionQuery.findByParentId(province.getId());
            cities.add(cities_list);
            List<List<Region>> twon_list2 = new ArrayList<>();
            for (int j = 0, m = cities_list.size(); j < m; j++) {
                Region city = cities_list.get(j);
                List<Region> twon_list3 = RegionQuery.findByParentId(city.getId());
                // A province whose first city has no children shifts down a level: its city list
                // becomes just the province, and its cities become the single town list. Later
                // cities are not examined.
                if (twon_list3.size() == 0 && j == 0) {//如果是直辖市县级为空, 则把省级放入县级中
                    cities.remove(cities.size() - 1);//移除最后一个城市列表
                    twon_list3.add(province);
                    cities.add(twon_list3);
                    twon_list2.add(cities_list);

                    break;
                } else if (twon_list3.size() == 0 && j != 0) {
                    cities.get(i).set(j, province);
                    List<Region> twon_list3_1 = new ArrayList<>();
                    twon_list3_1.add(city);
                    twon_list2.add(twon_list3_1);
                } else {//县级菜单不为空时
                    twon_list2.add(twon_list3);
                }
            }

            towns.add(twon_list2);
        }

        region_list.setPrivoce(provinces);
        region_list.setCitys(cities);
        region_list.setTowns(towns);
        regionList = region_list;
        _mHandler.sendEmptyMessage(2);
    }
}
