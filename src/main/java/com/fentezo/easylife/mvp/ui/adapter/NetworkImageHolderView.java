/*
 * Banner page holder for ConvenientBanner that shows one network image per page. When it is built
 * with an AShopOne, tapping the image opens AshopOneDetailActivity for that shop. createView must
 * run before UpdateUI, because UpdateUI draws into the ImageView that createView stores.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.mvp.model.entity.AShopOne;
import com.fentezo.easylife.mvp.model.entity.ImageEntity;
import com.fentezo.easylife.mvp.ui.activity.AshopOneDetailActivity;
import com.bigkoo.convenientbanner.holder.Holder;

public class NetworkImageHolderView implements Holder<ImageEntity> {
    /**
     * Optional; when null, pages get no click action.
     */
    private AShopOne aShopOne;

    public NetworkImageHolderView(AShopOne aShopOne) {
        this.aShopOne = aShopOne;
    }

    private ImageView imageView;
    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context,int position, ImageEntity data) {
        // Shows a plain colour as a placeholder before the network load starts.
        imageView.setImageResource(R.color.bg_f4f4f4);
        ImageLoader.loadImage(context,imageView,data.getImage());

        if(aShopOne != null){
            imageView.setOnClickListener(v ->{
                Intent intent = new Intent(context, AshopOneDetailActivity.class);
                // The shop object goes to the detail screen under the Constants.typeObj key.
                intent.putExtra(Constants.typeObj,aShopOne);
                context.startActivity(intent);
            });
        }
    }
}
