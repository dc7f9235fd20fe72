/*
 * Binds a goods item into a card showing its name, image and price prefixed with a yuan sign.
 * Tapping the card opens the shop details screen. The whole entity is passed as the intent extra
 * under Constants.typeObj, so GoodsEntity must be storable in an Intent.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.mvp.model.entity.GoodsEntity;
import com.fentezo.easylife.mvp.ui.activity.ShopDetailsActivity;
import com.fentezo.easylife.mvp.ui.widget.AutoCardView;
import com.jess.arms.base.BaseHolder;

public class ShopListHolder extends BaseHolder<GoodsEntity> {
    @BindView(R.id.shopimg)
    ImageView shopimg;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.shopprice)
    TextView shopprice;
    @BindView(R.id.groupLayout)
    AutoCardView cardView;
    private Context context;

    public ShopListHolder(View view) {
        super(view);
        context = view.getContext();
    }

    @Override
    public void setData(GoodsEntity data, int position) {
        shopname.setText(data.getName());
        ImageLoader.loadImage(context,shopimg,data.getImage());
        shopprice.setText("￥"+data.getPrice());

        // The listener is replaced on every bind, so a reused card always opens the item it
        // currently shows.
        cardView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ShopDetailsActivity.class);
            intent.putExtra(Constants.typeObj, data);
            context.startActivity(intent);
        });
    }
}
