/*
 * Shows one product and lets the user buy it at once, add one more to the server cart, or open the
 * cart page. The product comes from a parcelable extra or, failing that, from an int id. In both
 * cases the presenter fetches it again. Once the product is shown, the cart is loaded to set the
 * badge count. Adding to the cart and the cart page's removal event both go through submitCart,
 * whose callback replaces cartItems and the badge.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentezo.easylife.R;
import com.fentezo.easylife.component.DaggerShopComponent2;
import com.fentezo.easylife.di.module.MallShopModule;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.mvp.contract.MallContract;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsEntity;
import com.fentezo.easylife.mvp.presenter.MallShopPersenter;
import com.flyco.tablayout.widget.MsgView;
import com.jess.arms.di.component.AppComponent;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 商品详情
 */
public class ShopDetailsActivity extends BaseAppActivity<MallShopPersenter> implements MallContract.View {

    /**
     * Units added from this page instance; it is compared with the stock before each add.
     */
    private int purchasedCount = 0;//购买数量
    /**
     * Null until the load returns when the page was opened with only an id.
     */
    GoodsEntity goods;
    private List<GoodsCartEntity> cartItems;//购物车商品列表
    @BindView(R.id.shopdetails_img)
    ImageView shopdetailsImg;
    @BindView(R.id.shopdetails_price)
    TextView shopdetailsPrice;
    @BindView(R.id.shopdetails_yuanprice)
    TextView shopdetailsYuanprice;
    @BindView(R.id.shopdetails_name)
    TextView shopdetailsName;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.msgnumber)
    MsgView msgnumber;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerShopComponent2.builder()
                .initialize(appComponent)
                .mallShopModule(new MallShopModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shop_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.shopdetails);
        goods = getIntent().getParcelableExtra(Constants.typeObj);
        if (goods == null) {
            // With no id extra this asks for id 0.
            int goodsId = getIntent().getIntExtra(Constants.typeInt, 0);
            mPresenter.loadGoodsDetail(goodsId, goodsEntity -> {
                goods = goodsEntity;
                showGoodsDetails();
            });
        } else {
            // A passed-in product is still fetched again and replaced by the result; until then
            // the parcelled copy backs the buttons.
            mPresenter.loadGoodsDetail(goods.getId(), goodsEntity -> {
                goods = goodsEntity;
                showGoodsDetails();
            });
        }
    }

    private void showGoodsDetails() {
        ImageLoader.loadImage(mContext, shopdetailsImg, goods.getImage());
        shopdetailsPrice.setText("￥" + goods.getPrice());
        shopdetailsYuanprice.setText("￥" + goods.getMarket_price());
        shopdetailsName.setText(goods.getName());
        RichText.fromHtml(goods.getContent())
                .into(introduce);
        // The badge stays hidden until the cart answers.
        msgnumber.setVisibility(View.GONE);
        mPresenter.loadCart(goodsCartEntities -> {
            cartItems = goodsCartEntities;
            updateCartBadge(cartItems.size());
        });
    }

    @OnClick({R.id.shopCartlayout, R.id.btnPay, R.id.btnAddCart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopCartlayout:
                // cartItems stays null until the first cart load or add returns, which counts as
                // empty here.
                if (cartItems == null || cartItems.size() == 0) {
                    ToastUtils.showErrorToast(mContext, "您的购物车是空的,赶紧去添加^_^");
                } else {
                    //购物车
                    Intent intent = new Intent(mContext, ShopCartActivity.class);
                    // The cast assumes the presenter's list is an ArrayList of parcelable items.
                    intent.putParcelableArrayListExtra(Constants.typeObj, (ArrayList<? extends Parcelable>) cartItems);
                    startActivity(intent);
                }
                break;
            case R.id.btnPay:
                // Buying and adding wait for the goods, which a page opened with only an id loads.
                if (goods == null) {
                    break;
                }
                Intent intent = new Intent(mContext, ShopOrderActivity.class);
                intent.putExtra(Constants.typeObj, goods);
                // 1 tells the order page it gets a single product in typeObj, where the cart page
                // sends a list with 0.
                intent.putExtra(Constants.typeInt, 1);
                startActivity(intent);
                break;
            case R.id.btnAddCart:
                if (goods == null) {
                    break;
                }
                // Adds stop exactly at the stock. Example: stock 3 allows three adds, and the
                // fourth shows the limit toast.
                if (purchasedCount == goods.getStock_quantity()) {
                    ToastUtils.showErrorToast(mContext, getString(R.string.tegounumbermore));
                } else {
                    // The count is raised before the request is sent, not in its callback.
                    purchasedCount++;
                    // "+1" asks for one more unit of this goods; the returned list replaces
                    // cartItems.
                    mPresenter.submitCart("+1", goods.getId(), goodsCartEntities -> {
                        ToastUtils.showSuccessToast(mContext, getString(R.string.addcart_success));
                        cartItems = goodsCartEntities;
                        updateCartBadge(cartItems.size());
                    });
                }
                break;
        }
    }

    /**
     * 更新购物车数量显示
     */
    private void updateCartBadge(int number) {
        // Zero hides the badge; the text is still set, so it is current when the badge shows
        // again.
        if (number == 0) {
            msgnumber.setVisibility(View.GONE);
        } else {
            msgnumber.setVisibility(View.VISIBLE);
        }
        msgnumber.setText("" + number);
    }

    @Override
    public void showLoading() {
        superShowLoading();
    }

    @Override
    public void hideLoading() {
        superHideLoading();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }


    /**
     * 购物车改变更新购物车商品数量 商品数量
     */
    @Subscriber(tag = "shopdetails")
    public void shopdetailsEvent(Message message) {
        // Only what 0 is handled: a row removed on the cart page.
        switch (message.what) {
            case 0:
                //清除购物车时改变商品数量显示
                GoodsCartEntity item = (GoodsCartEntity) message.obj;
                // The count resets only when the removed row is this page's product, but the
                // server update below runs for any goods.
                if (goods.getId() == item.getGoods()) {
                    purchasedCount = 0;
                }
                // "0" submits a quantity of zero for the removed goods, and the fresh cart list
                // sets the badge.
                mPresenter.submitCart("0", item.getGoods(), goodsCartEntities -> {
                    cartItems = goodsCartEntities;
                    updateCartBadge(cartItems.size());
                });
                break;
        }
    }
}
