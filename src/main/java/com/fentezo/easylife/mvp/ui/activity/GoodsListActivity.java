/*
 * Lets the user pick goods from a shop into a cart. The intent gives a shop id, a source type and
 * an optional shop. With type 0 the category column is hidden and goods come from camera barcode
 * scans, each sent to the presenter's cart, with the returned cart shown as the list. Any other
 * type loads all categories and goods, and the category column filters the goods column. Plus and
 * minus events on the goodsactivity tag keep cartMap, the badge count and totalPrice in step. The
 * pay button submits cartMap, then opens the offline order screen.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerShopScanComponent;
import com.fentezo.easylife.di.module.ScanOffLineModule;
import com.fentezo.easylife.mvp.contract.ShopCartContract;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsCategoryEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsEntity;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.fentezo.easylife.mvp.presenter.ScanOffLinePersenter;
import com.fentezo.easylife.mvp.ui.adapter.GoodsClassAdapter;
import com.fentezo.easylife.mvp.ui.adapter.ScanGoodsAdapter;
import com.fentezo.easylife.mvp.ui.widget.DividerDecoration;
import com.flyco.tablayout.widget.MsgView;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.angmarch.views.NiceSpinner;
import org.simple.eventbus.Subscriber;

public class GoodsListActivity extends BaseAppActivity<ScanOffLinePersenter> implements ShopCartContract.View {
    @BindView(R.id.right_nicespinner)
    NiceSpinner rightNicespinner;
    @BindView(R.id.left_recyclerview)
    RecyclerView leftRecyclerview;
    @BindView(R.id.right_recyclerview)
    RecyclerView rightRecyclerview;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.msgnumber)
    MsgView msgnumber;
    @BindView(R.id.parentLayout)
    CoordinatorLayout shopCartlayout;
    @BindView(R.id.cartImage)
    ImageView cartImg;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.iv_scan)
    ImageView mScan;

    /**
     * Builds the Dagger component that injects mPresenter, with ScanOffLineModule given this
     * activity as the view; mPresenter is only set once this has run.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerShopScanComponent
                .builder()
                .initialize(appComponent)
                .scanOffLineModule(new ScanOffLineModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_neargoods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.cart);
        // The shop id comes under Constants.typeInt, the source type under Constants.typeObj and
        // the shop under Constants.typeBoolean. Missing extras leave 0, 0 and null.
        shopId = getIntent().getIntExtra(Constants.typeInt, 0);
        sourceType = getIntent().getIntExtra(Constants.typeObj, 0);
        shop = getIntent().getParcelableExtra(Constants.typeBoolean);
        if (shop != null) {
            rightNicespinner.setText(shop.getName());
        }
        initGoodsList();

        btnPay.setOnClickListener(v -> {
            // SparseArray.valueAt walks entries in ascending key order, so the list is ordered by
            // goods id, not by when each item was added.
            ArrayList<GoodsCartEntity> submitList = new ArrayList<>();
            int size = cartMap.size();
            for (int i = 0; i < size; i++) {
                submitList.add(cartMap.valueAt(i));
            }

            if (submitList.size() != 0) {
                mPresenter.addToCart(submitList, result -> {
                    // Without a shop the order screen is not opened. An empty ShopEntity is set,
                    // and loadShopDetail replaces it when the details arrive, so a later tap can
                    // proceed.
                    if (shop != null) {
                        Intent intent = new Intent(mContext, ShopScanOffLineOrderActivity.class);
                        intent.putExtra(Constants.typeString, shop);
                        intent.putParcelableArrayListExtra(Constants.typeObj, submitList);
                        // totalPrice goes under typeInt and shopId under typeBoolean.
                        intent.putExtra(Constants.typeInt, totalPrice);
                        intent.putExtra(Constants.typeBoolean, shopId);
                        startActivity(intent);
                    } else {
                        shop = new ShopEntity();
                        loadShopDetail();
                    }
                });
            } else {
                ToastUtils.showErrorToast(mContext, getString(R.string.gooshint));
            }
        });

        // A reload request shows loading again, repeats the full goods and category load and
        // rebuilds both lists.
        loadDataLayout.setOnReloadListener((v, status) -> {
            loadDataLayout.setStatus(LoadDataLayout.LOADING);
            mPresenter.loadAllGoods(shopId, result -> {
                categoryList = result.getCategory();
                goodsList = result.getGoods();
                setupLeftList();
            });
        });
    }

    RxErrorHandler errorHandler;

    /**
     * Starts every collection empty, then takes one of two paths. Type 0 marks loading as done at
     * once and shows an empty goods column for scans to fill. Other types stay loading until
     * loadAllGoods returns.
     */
    private void initGoodsList() {
        categoryList = new ArrayList<>();
        goodsList = new ArrayList<>();
        cartMap = new SparseArray<>();
        cartList = new ArrayList<>();
        categoryGoodsCache = new SparseArray<>();
        if (sourceType == 0) {
            leftRecyclerview.setVisibility(View.GONE);
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            mScan.setVisibility(View.VISIBLE);
            setupRightList();
            // The scanner opens only once the camera permission is granted, with request code 1,
            // which onActivityResult checks; a denial does nothing.
            mScan.setOnClickListener(v -> PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    startActivityForResult(intent, 1);
                }

                @Override
                public void onRequestPermissionFailure(List<String> deniedPermissions) {

                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> neverAskPermissions) {

                }
            }, new RxPermissions(this), errorHandler, Manifest.permission.CAMERA));
        } else {
            loadDataLayout.setStatus(LoadDataLayout.LOADING);
            mScan.setVisibility(View.GONE);
            if (shop == null) {
                loadShopDetail();
            }
            mPresenter.loadAllGoods(shopId, result -> {
                categoryList = result.getCategory();
                goodsList = result.getGoods();
                setupLeftList();
            });
        }
    }

    private void loadShopDetail() {
        mPresenter.loadShopDetails(shopId, shopEntity -> {
            shop = shopEntity;
            rightNicespinner.setText(shop.getName());
        });
    }

    /**
     * Builds the category column over categoryList. Tapping a category marks it selected and swaps
     * the goods column to that category's goods. The goods column is built last because its first
     * content depends on categoryList.
     */
    private void setupLeftList() {
        com.jess.arms.utils.ArmsUtils.configRecyclerView(leftRecyclerview, new LinearLayoutManager(mContext));
        leftRecyclerview.addItemDecoration(new DividerDecoration(mContext, R.color.bg_e5e5e5, R.dimen.px_2));
        classAdapter = new GoodsClassAdapter(R.layout.adapter_goodsclass, categoryList);
        leftRecyclerview.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener((adapter, view, position) -> {
            classAdapter.setIndex(position);
            goodsAdapter.setNewData(getGoodsByCategory(categoryList.get(position).getId()));
        });
        setupRightList();
    }

    private void setupRightList() {
        com.jess.arms.utils.ArmsUtils.configRecyclerView(rightRecyclerview, new LinearLayoutManager(mContext));
        rightRecyclerview.addItemDecoration(new DividerDecoration(mContext, R.color.bg_DDDDDD, R.dimen.px_2));
        // With type 1 and at least one category, the goods column starts with the first category's
        // goods; otherwise it shows all of goodsList.
        if (sourceType == 1 && categoryList.size() != 0) {
            goodsAdapter = new ScanGoodsAdapter(R.layout.adapter_goods, getGoodsByCategory(categoryList.get(0).getId()));
        } else {
            goodsAdapter = new ScanGoodsAdapter(R.layout.adapter_goods, goodsList);
        }
        rightRecyclerview.setAdapter(goodsAdapter);
    }

    private int shopId;
    private List<GoodsEntity> goodsList;
    private List<GoodsCategoryEntity> categoryList;
    private GoodsClassAdapter classAdapter;
    private ScanGoodsAdapter goodsAdapter;
    /**
     * Category id to that category's goods, filled lazily by getGoodsByCategory.
     */
    private SparseArray<List<GoodsEntity>> categoryGoodsCache;
    /**
     * Goods id to cart entry; the pay button submits these and the plus and minus events update
     * them.
     */
    private SparseArray<GoodsCartEntity> cartMap;
    private List<GoodsCartEntity> cartList;
    private int sourceType;
    private ShopEntity shop;
    /**
     * Running cart total: plus and minus events add or subtract one unit price, and
     * convertCartToGoods recomputes it from scratch.
     */
    private double totalPrice = 0.0;

    /**
     * Returns the cached list for categoryId or, on a miss, scans goodsList in order and keeps
     * goods whose category matches. For categories 3, 5, 3 and id 3, the first and third are
     * returned and cached. An empty result is cached too, since it is not null, so later calls
     * skip the scan.
     */
    private List<GoodsEntity> getGoodsByCategory(int categoryId) {
        List<GoodsEntity> categoryGoods;
        if (categoryGoodsCache.get(categoryId) != null) {
            categoryGoods = categoryGoodsCache.get(categoryId);
        } else {
            int count = goodsList.size();
            categoryGoods = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                GoodsEntity good = goodsList.get(i);
                if (good.getCategory() == categoryId) {
                    categoryGoods.add(good);
                }
            }
            categoryGoodsCache.put(categoryId, categoryGoods);
        }
        return categoryGoods;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the barcode scanner started from the scan icon; a result without an
        // intent or extras is ignored.
        if (requestCode == 1 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // result_type 1 carries the decoded text in result_string, 2 means decoding
                // failed, and any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    // The callback receives the whole cart, which replaces the contents of
                    // goodsList in place before the goods column is redrawn.
                    mPresenter.submitCart("+1", 0, shopId, result, cartList -> {
                        goodsList.clear();
                        goodsList.addAll(convertCartToGoods(cartList));
                        goodsAdapter.notifyDataSetChanged();
                    });
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils.showErrorToast(mContext, "解析二维码失败");
                }
            }
        }
    }

    /**
     * Turns cart entries into goods rows while recomputing totalPrice, counting units and
     * recording each entry in cartMap by goods id. An unparsable price counts as 0.0: entries of 2
     * at "3.50" and 1 at "x" give a count of 3 and a total of 7.0.
     */
    private List<GoodsEntity> convertCartToGoods(List<GoodsCartEntity> list) {
        int size = list.size();
        totalPrice = 0.0;
        List<GoodsEntity> goods = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < size; i++) {
            GoodsCartEntity cartEntity = list.get(i);
            count += cartEntity.getNumber();
            totalPrice += cartEntity.getNumber() * AppUtils.parseDoubleSafe(cartEntity.getPrice(), 0.0);
            GoodsEntity goodsEntity = new GoodsEntity();
            goodsEntity.setBarcode("");
            goodsEntity.setCategory(0);
            goodsEntity.setContent("");
            goodsEntity.setId(cartEntity.getGoods());
            goodsEntity.setShop(cartEntity.getShop());
            goodsEntity.setImage(cartEntity.getGoods_image());
            goodsEntity.setPrice(cartEntity.getPrice());
            goodsEntity.setName(cartEntity.getGoods_name());
            goodsEntity.setStock_quantity(20000);
            goodsEntity.setMax_ycoins(cartEntity.getYcoins());
            goodsEntity.setNumber(cartEntity.getNumber());
            cartMap.put(cartEntity.getGoods(), cartEntity);
            goods.add(goodsEntity);
        }
        updateCartSummary(count, totalPrice);
        return goods;
    }

    /**
     * Count 0 writes 0 into the badge and hides it; any other count is shown. The total is
     * formatted to two decimals, placed in the moeny string and rendered as HTML.
     */
    private void updateCartSummary(int count, double totalPrice) {
        if (count == 0) {
            msgnumber.setText("0");
            msgnumber.setVisibility(View.GONE);
        } else {
            msgnumber.setText(String.valueOf(count));
            msgnumber.setVisibility(View.VISIBLE);
        }
        tvPrice.setText(Html.fromHtml(String.format(
                mContext.getString(R.string.moeny),
                AppUtils.formatTwoDecimals(totalPrice)
        )));
    }

    /**
     * Handles plus (what 0) and minus (what 1) events for a goods row. obj is the GoodsEntity, and
     * arg1, arg2 are the window coordinates where the add animation starts. Other values do
     * nothing.
     */
    @Subscriber(tag = "goodsactivity")
    public void goodlistEvent(Message message) {
        switch (message.what) {
            case 0://添加商品加号
                animateAddToCart(message.arg1, message.arg2);
                // The count is read back from the badge text, so the badge is its only store: a
                // badge of 4 becomes 5, and an unreadable one counts as 0.
                int count = AppUtils.parseIntSafe(msgnumber.getText().toString(), 0);
                GoodsEntity good = (GoodsEntity) message.obj;
                double price = AppUtils.parseDoubleSafe(good.getPrice(), 0.0);
                totalPrice += price;
                updateCartSummary(count + 1, totalPrice);

                // Per-category counts are kept on the category adapter only when a category column
                // exists, that is, for a type other than 0.
                if (sourceType != 0) {
                    if (classAdapter.getmSparseArray().get(good.getCategory()) == null) {
                        classAdapter.getmSparseArray().put(good.getCategory(), 1);
                    } else {
                        classAdapter.getmSparseArray().put(good.getCategory(), classAdapter.getmSparseArray().get(good.getCategory()) + 1);
                    }

                    classAdapter.notifyDataSetChanged();
                }

                // The first add of a goods id creates an entry with number 1 from the goods row;
                // later adds only raise its number.
                if (cartMap.get(good.getId()) == null) {
                    GoodsCartEntity entity = new GoodsCartEntity();
                    entity.setGoods(good.getId());
                    entity.setNumber(1);
                    entity.setShop(good.getShop());
                    entity.setYcoins(good.getMax_ycoins());
                    entity.setGoods_image(good.getImage());
                    entity.setGoods_name(good.getName());
                    entity.setPrice(good.getPrice());
                    cartMap.put(good.getId(), entity);
                } else {
                    GoodsCartEntity entity = cartMap.get(good.getId());
                    entity.setNumber(entity.getNumber() + 1);
                    cartMap.put(good.getId(), entity);
                }
                break;
            case 1://添加商品减号
                // Falling back to 1 means an unreadable badge becomes 0 after the subtraction,
                // which hides it.
                count = AppUtils.parseIntSafe(msgnumber.getText().toString(), 1);
                good = (GoodsEntity) message.obj;
                price = AppUtils.parseDoubleSafe(good.getPrice(), 0.0);
                totalPrice -= price;
                updateCartSummary(count - 1, totalPrice);

                if (sourceType != 0) {
                    if (classAdapter.getmSparseArray().get(good.getCategory()) != null) {
                        classAdapter.getmSparseArray().put(good.getCategory(), classAdapter.getmSparseArray().get(good.getCategory()) - 1);
                    }

                    classAdapter.notifyDataSetChanged();
                }

                if (cartMap.get(good.getId()) != null) {
                    GoodsCartEntity entity = cartMap.get(good.getId());
                    int newCount = entity.getNumber() - 1;
                    // An entry that reaches 0 is removed, so it drops out of what the pay button
                    // submits.
                    if (newCount == 0) {
                        cartMap.remove(good.getId());
                    } else {
                        entity.setNumber(newCount);
                        cartMap.put(good.getId(), entity);
                    }
                }
                break;
        }
    }

    /**
     * The base loading indicator shows only for type 0; other types show progress through
     * loadDataLayout's states.
     */
    @Override
    public void showLoading() {
        if (sourceType == 0)
            superShowLoading();
    }

    @Override
    public void hideLoading() {
        if (sourceType == 0)
            superHideLoading();
    }

    @Override
    public void showMessage(String message) {

    }

    private PathMeasure pathMeasure;
    private float[] position = new float[2];

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public LoadDataLayout getLoadDataLayout() {
        return loadDataLayout;
    }

    /**
     * Flies a 100 by 100 image along a curve from the tapped point to the cart icon. Both ends are
     * made relative to shopCartlayout by subtracting its window position. The quadratic's control
     * point takes the midpoint x and the start y. For a layout at (0, 200), a tap at (300, 900)
     * and a 100-wide cart at (50, 1500), the path runs from (300, 700) via (185, 700) to (70,
     * 1300).
     */
    private void animateAddToCart(int x, int y) {
        ImageView img = new ImageView(mContext);
        img.setImageResource(R.mipmap.hongdian);
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(100, 100);
        shopCartlayout.addView(img, para);
        int[] location = new int[2];
        shopCartlayout.getLocationInWindow(location);        //获取坐标
        int[] loca = {x, y};                //商品起始点上方添加到购物车位置
        int[] locb = new int[2];
        cartImg.getLocationInWindow(locb); //添加到购物车终点
        float x1 = loca[0] - location[0];
        float y1 = loca[1] - location[1];
        float x2 = locb[0] - location[0] + cartImg.getWidth() / 5;//5,加大跳进的弧度
        float y2 = locb[1] - location[1];
        Path path = new Path();
        path.moveTo(x1, y1);
        path.quadTo((x1 + x2) / 2, y1, x2, y2);
        pathMeasure = new PathMeasure(path, false);
        // Animating the distance along the path with a linear interpolator moves the image at
        // constant speed over 400 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        // 设置一下移动动画时长
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                pathMeasure.getPosTan(value, position, null);
                img.setTranslationX(position[0]);
                img.setTranslationY(position[1]);
            }
        });
        valueAnimator.start();
        // 动画监听
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removing the image at the end keeps each tap from leaving a view behind in the
                // layout.
                shopCartlayout.removeView(img);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
    }
}
