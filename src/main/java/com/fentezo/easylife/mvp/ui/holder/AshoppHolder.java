/*
 * Binds one package offer row with its price to two decimals, per-person limit, content and name.
 * The row opens AShopThreeActivity with the package only while stock is not zero. Stock decides
 * the arrow and noNumber visibility and whether the row is clickable at all.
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
import com.fentezo.easylife.mvp.model.entity.AShopPackage;
import com.fentezo.easylife.mvp.ui.activity.AShopThreeActivity;
import com.jess.arms.base.BaseHolder;

public class AshoppHolder extends BaseHolder<AShopPackage> {

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.maxPeole)
    TextView maxPeole;
    @BindView(R.id.no_number)
    TextView noNumber;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.clickLayout)
    RelativeLayout clickLayout;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.right_img)
    ImageView rightImg;

    private Context context;

    public AshoppHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    @Override
    public void setData(AShopPackage data, int position) {
        // The price passes through formatTwoDecimals after a currency sign. The limit shows the
        // raw limit_persons between fixed text.
        price.setText("￥" + AppUtils.formatTwoDecimals(data.getPrice()));
        maxPeole.setText("限" + data.getLimit_persons() + "份");
        content.setText(data.getContent());
        shop_name.setText(data.getName());

        // At zero stock the arrow is hidden, the noNumber view is shown, and the click listener of
        // an earlier bind is removed.
        if (data.getStock_quantity() == 0) {
            rightImg.setVisibility(View.GONE);
            noNumber.setVisibility(View.VISIBLE);
            clickLayout.setOnClickListener(null);
        } else {
            rightImg.setVisibility(View.VISIBLE);
            noNumber.setVisibility(View.GONE);
            // Any nonzero stock, negative included, takes this branch and gets a new listener
            // capturing this bind's data.
            clickLayout.setOnClickListener(view -> {
                Intent intent = new Intent(context, AShopThreeActivity.class);
                intent.putExtra(Constants.typeObj, data);
                context.startActivity(intent);
            });
        }
    }
}
