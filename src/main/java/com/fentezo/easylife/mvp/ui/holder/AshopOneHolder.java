/*
 * Binds one product group card with its name, a price range and an image banner. Tapping the card
 * opens AshopOneDetailActivity with the whole entity. The banner pages come from the entity's
 * image list, and each is drawn by a NetworkImageHolderView built around the same entity.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.mvp.model.entity.AShopOne;
import com.fentezo.easylife.mvp.model.entity.ImageEntity;
import com.fentezo.easylife.mvp.ui.activity.AshopOneDetailActivity;
import com.fentezo.easylife.mvp.ui.adapter.NetworkImageHolderView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.jess.arms.base.BaseHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class AshopOneHolder extends BaseHolder<AShopOne> {
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tegou_name)
    TextView tegouName;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.parentLayout)
    AutoLinearLayout parent;
    Context context;

    public AshopOneHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void setData(AShopOne data, int position) {
        tegouName.setText(data.getName());
        loadBanner(data.getImages(), data);
        // min + "-" + max goes into the ashoptegou resource and is parsed as HTML, so the resource
        // may carry markup; prices 5 and 20 become "5-20" in the format.
        String textNumber = String.format(context.getString(R.string.ashoptegou), data.getMin_price() + "-" + data.getMax_price());
        number.setText(Html.fromHtml(textNumber));

        parent.setOnClickListener(view -> {
            Intent it = new Intent(context, AshopOneDetailActivity.class);
            it.putExtra(Constants.typeObj, data);
            context.startActivity(it);
        });
    }

    private void loadBanner(List<ImageEntity> bannerList, AShopOne data) {
        // Each createHolder call returns a new NetworkImageHolderView over this bind's data.
        CBViewHolderCreator creator = new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return createView();
            }

            public NetworkImageHolderView createView() {
                return new NetworkImageHolderView(data);
            }
        };
        // setPages runs on every bind, so a recycled card's banner is replaced with this entity's
        // images. The right-aligned indicator uses the two mipmaps for normal and focused pages.
        convenientBanner.setPages(creator, bannerList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
    }
}
