/*
 * Fills one row of the invitation list from an InvitationBean by loading the avatar and setting a
 * display name, and hides the other text views of the row layout. That layout uses the same home_*
 * ids as HomeHolder.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.mvp.model.entity.InvitationBean;
import com.jess.arms.base.BaseHolder;

/**
 * 邀请列表的条目视图
 */
public class InviteHolder extends BaseHolder<InvitationBean> {
    @BindView(R.id.home_img)
    ImageView homeImg;
    @BindView(R.id.home_name)
    TextView homeName;
    @BindView(R.id.home_discount)
    TextView homeDiscount;
    @BindView(R.id.home_sellnumber)
    TextView homeSellnumber;
    @BindView(R.id.home_distance)
    TextView homeDistance;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    private Context context;
    /**
     * 用以缓存数据
     */
    private com.jess.arms.integration.cache.Cache<String, Object> extrasCache;
    private com.jess.arms.di.component.AppComponent appComponent;


    public InviteHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // The app component is resolved from the row's context once per holder, and its extras
        // cache is kept in extrasCache.
        appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context);
        extrasCache = appComponent.extras();
    }


    @Override
    public void setData(InvitationBean itemEntity, int position) {
        ImageLoader.loadAvatar(context, homeImg, itemEntity.getAvatar());
        // The nickname is shown, or the username when the nickname is empty.
        if (AppUtils.isEmpty(itemEntity.getNick_name())) {
            homeName.setText(itemEntity.getUsername());
        } else {
            homeName.setText(itemEntity.getNick_name());
        }
        // setData hides the sales count, discount and distance views on every bind, so a recycled
        // row never shows them.
        homeSellnumber.setVisibility(View.GONE);
        homeDiscount.setVisibility(View.GONE);
        homeDistance.setVisibility(View.GONE);

    }


}
