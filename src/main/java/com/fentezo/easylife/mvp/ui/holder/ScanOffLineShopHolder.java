/*
 * Shows one shop in a list row: its image, its name, its address in the discount view, and a
 * distance line. The distance compares the user's latitude and longitude, read from the app
 * component's extras cache under string-resource keys, with the shop's own coordinates. If any
 * value is missing or zero, the row shows a single space.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.jess.arms.base.BaseHolder;
import com.zhy.autolayout.AutoRelativeLayout;

public class ScanOffLineShopHolder extends BaseHolder<ShopEntity> {
    @BindView(R.id.home_img)
    ImageView homeImg;
    @BindView(R.id.parentLayout)
    AutoRelativeLayout parentLayout;
    @BindView(R.id.home_name)
    TextView homeName;
    @BindView(R.id.home_discount)
    TextView homeDiscount;
    @BindView(R.id.home_sellnumber)
    TextView homeSellnumber;
    private Context context;

    private com.jess.arms.di.component.AppComponent appComponent;
    private com.jess.arms.integration.cache.Cache<String, Object> cache;

    public ScanOffLineShopHolder(View v) {
        super(v);
        context = v.getContext();
        // The cache is fetched once per holder, so every bind reads the latest values stored under
        // the location keys.
        appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context);
        cache = appComponent.extras();
    }

    @Override
    public void setData(ShopEntity data, int position) {

        ImageLoader.loadImage(context, homeImg, data.getImage());
        homeName.setText(data.getName());
        homeDiscount.setText(data.getAddress());
        homeSellnumber.setText(getDistanceText(data));
    }

    // Distance from the cached user location to the shop, or a blank when unknown
    private String getDistanceText(ShopEntity data) {
        // Both keys must be present. Their values are unboxed from Double, so they must be stored
        // as Double objects.
        if (cache != null && cache.containsKey(context.getString(R.string.cache_lat)) && cache.containsKey(context.getString(R.string.cache_lng))) {
            double userLat = (Double) cache.get(context.getString(R.string.cache_lat));
            double userLng = (Double) cache.get(context.getString(R.string.cache_lng));
            // Shop coordinates are strings. An unparsable value becomes 0.0, which the next check
            // then treats as unknown.
            double lat = AppUtils.parseDoubleSafe(data.getLat(),0.0);
            double lng = AppUtils.parseDoubleSafe(data.getLng(),0.0);
            if (userLat != 0.0&&userLng!=0.0&&lat!=0.0&&lng!=0.0){
                double distance = AppUtils.calculateDistance(userLat, userLng, lat, lng);
                // Below 1000 the value is shown in metres, truncated by the int cast, so 850.7
                // shows as 850m. Otherwise it is divided by 1000 and given one decimal, so 2345
                // gives about 2.3km.
                if (distance < 1000) {
                    return "距离当前定位地址" + (int)distance + "m";
                } else {
                    return "距离当前定位地址" + AppUtils.formatOneDecimal(distance / 1000) + "km";
                }
            }
        }
        return " ";
    }
}
