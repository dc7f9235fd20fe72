/*
 * Binds one shop card with its image, name, sold count, discount label and distance, and opens
 * GoodsListActivity for the shop when tapped. The distance needs the user's latitude and longitude
 * from the app-wide cache, which the constructor takes from the AppComponent. If either is missing
 * or any coordinate is zero, the distance text is empty.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.fentezo.easylife.mvp.ui.activity.GoodsListActivity;
import com.jess.arms.base.BaseHolder;

public class HomeHolder extends BaseHolder<ShopEntity> {
    @BindView(R.id.home_img)
    ImageView homeImg;
    @BindView(R.id.home_name)
    TextView homeName;
    @BindView(R.id.home_sellnumber)
    TextView homeSellnumber;
    @BindView(R.id.home_discount)
    TextView homeDiscount;
    @BindView(R.id.home_distance)
    TextView homeDistance;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    private Context context;
    private com.jess.arms.di.component.AppComponent appComponent;
    private com.jess.arms.integration.cache.Cache<String, Object> cache;

    public HomeHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        // The cache is fetched once per holder but read on each bind, so a location stored later
        // is still picked up.
        this.appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context);
        this.cache = appComponent.extras();
    }

    @Override
    public void setData(ShopEntity data, int position) {
        ImageLoader.loadImage(context, homeImg, data.getImage());
        homeName.setText(data.getName());
        homeSellnumber.setText("销量：" + data.getSold_number());
        // A discount of exactly 100.0 hides the label. Any other value is divided by 10, so 85
        // shows as 8.5 in the label.
        if (data.getDiscount() == 100.0)
            homeDiscount.setVisibility(View.GONE);
        else {
            homeDiscount.setVisibility(View.VISIBLE);
            homeDiscount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iconsale, 0, 0, 0);
            homeDiscount.setText("折扣商品" + (data.getDiscount() / 10.0) + "折起");
        }

        homeDistance.setText(getDistanceText(data));

        parentLayout.setOnClickListener(view -> {
            Intent it = new Intent(context, GoodsListActivity.class);
            // Extras are the shop id under typeInt, the whole entity under typeBoolean and a fixed
            // 1 under typeObj.
            it.putExtra(Constants.typeInt, data.getId());
            it.putExtra(Constants.typeBoolean, data);
            it.putExtra(Constants.typeObj, 1);
            context.startActivity(it);
        });
    }

    /**
     * 获取距离显示文本 - 只有都从缓存获取到经纬度才显示
     *
     * @param shopData 店铺数据
     * @return 距离显示文本
     */
    private String getDistanceText(ShopEntity shopData) {
        // 检查缓存中是否存在经纬度信息
        if (cache == null ||
                !cache.containsKey(context.getString(R.string.cache_lat)) ||
                !cache.containsKey(context.getString(R.string.cache_lng))) {
            return "";
        }

        // 获取缓存中的用户位置
        double userLat = (Double) cache.get(context.getString(R.string.cache_lat));
        double userLng = (Double) cache.get(context.getString(R.string.cache_lng));

        // 获取店铺位置
        double shopLat = AppUtils.parseDoubleSafe(shopData.getLat(), 0);
        double shopLng = AppUtils.parseDoubleSafe(shopData.getLng(), 0);

        // 只有当用户位置和店铺位置都有效时才计算距离
        if (userLat != 0 && userLng != 0 && shopLat != 0 && shopLng != 0) {
            double distance = AppUtils.calculateDistance(userLat, userLng, shopLat, shopLng);
            // The distance is in metres. 850.7 shows as "850m", and 2500 shows as formatTwoDecimals(2.5)
            // followed by "km".
            return distance < 1000 ? (int) distance + "m" : AppUtils.formatTwoDecimals(distance / 1000) + "km";
        }

        return "";
    }
}
