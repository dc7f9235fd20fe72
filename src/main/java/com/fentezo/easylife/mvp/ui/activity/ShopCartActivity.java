/*
 * Shows the shopping cart built from the items the previous page passed in, followed by a grid of
 * featured goods loaded page by page from the presenter, and keeps a running selection and total
 * price. The adapter gets one shared list: a header row, the passed-in cart items, a footer row,
 * then the loaded goods. insertPosition marks where the loaded part starts. The select-all button
 * and tagged event-bus messages from the rows adjust selectedGoods and totalPrice, and then the
 * total label is rewritten. Checkout copies the selection, asks the presenter to add it, and then
 * opens the order page.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.component.DaggerShopComponent2;
import com.fentezo.easylife.di.module.MallShopModule;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.mvp.contract.MallContract;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsEntity;
import com.fentezo.easylife.mvp.presenter.MallShopPersenter;
import com.fentezo.easylife.mvp.ui.adapter.ShapCartAdapter;
import com.jess.arms.integration.cache.Cache;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 购物车
 */
public class ShopCartActivity extends BaseAppActivity<MallShopPersenter> implements MallContract.View {

    /*是否全部选中*/
    private boolean allSelected;
    /*商品列表*/
    private List<GoodsEntity> goodsList;
    /*购物车商品列表*/
    private List<GoodsCartEntity> cartList;
    /*头部*/
    private List<GoodsCartEntity> headerItems;
    /*已经选择的商品*/
    private SparseArray<GoodsCartEntity> selectedGoods;

    /*购物车商品总价*/
    private double totalPrice = 0.00;
    /**
     * 当前页码
     */
    private int pageNum = 1;

    /**
     * Index in cartList right after the footer row; everything from here to the end is loaded
     * featured goods, so a refresh can cut them off. Example: one header, two cart items and the
     * footer give 4, so featured goods start at index 4.
     */
    private int insertPosition;

    /**
     * Row with status 2 that separates the cart items from the featured goods; status 1 marks the
     * header and status 3 the converted goods.
     */
    private GoodsCartEntity footerItem;

    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.allChoice)
    AppCompatTextView allChoice;
    @BindView(R.id.allPrice)
    TextView allPrice;
    @BindView(R.id.all)
    TextView all;

    private ShapCartAdapter adapter;
    Cache<String, Object> cache;
    RxErrorHandler errorHandler;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Fills the injected members such as mPresenter from the app component, with this activity
        // given to the module as its view.
        DaggerShopComponent2.builder()
                .initialize(appComponent)
                .mallShopModule(new MallShopModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_cart_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.cart);
        cartList = new ArrayList<>();
        headerItems = new ArrayList<>();
        goodsList = new ArrayList<>();
        selectedGoods = new SparseArray<>();
        // The header and footer are built once and kept, so they stay around the cart items across
        // refreshes.
        GoodsCartEntity headerItem = new GoodsCartEntity();
        headerItem.setStatus(1);
        footerItem = new GoodsCartEntity();
        footerItem.setStatus(2);
        headerItems.add(headerItem);
        // Six-column grid; how many columns each row spans is left to the adapter.
        com.jess.arms.utils.ArmsUtils.configRecyclerView(mRecyclerView, new GridLayoutManager(mContext, 6));

        swiperefresh.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_red_dark);
        swiperefresh.setRefreshing(false);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page, which makes loadGoods drop the
                // goods loaded before.
                pageNum = 1;
                loadGoods();
            }
        });
        // The adapter must exist before selectAll, which reads its data and calls allSelect on it;
        // the page opens with every cart item selected.
        initAdapter();
        if (adapter != null) {
            selectAll();
        }
        allPrice.setText("合计：￥" + totalPrice);
        allChoice.setOnClickListener(v -> {
            if (adapter != null) {
                if (!allSelected) {
                    selectAll();
                } else {
                    // Deselecting all zeroes the total and empties the selection in one step
                    // instead of subtracting item by item.
                    totalPrice = 0;
                    allSelected = false;
                    allChoice.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iconbtnselect, 0, 0, 0);
                    adapter.allSelect(0, false);
                    selectedGoods.clear();
                }
                allPrice.setText("合计：￥" + totalPrice);
            }
        });

        all.setOnClickListener(v -> {
            // Checkout is gated on the total, not on the selection size, so a selection whose
            // prices add to zero counts as empty.
            if (totalPrice <= 0) {
                ToastUtils.showErrorToast(mContext, getString(R.string.choice_goods));
            } else {
                // SparseArray values are copied out in ascending id order into an ArrayList so
                // they can travel as a parcelable list extra.
                int size = selectedGoods.size();
                ArrayList<GoodsCartEntity> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    list.add(selectedGoods.valueAt(i));
                }
                // The order page opens only from the presenter's callback; the extras carry the
                // selection, the total as a double, and 0 as the int extra, where the details page
                // passes 1 for a single product.
                mPresenter.addAllToCart(list, goodsCartEntities -> {
                    Intent intent = new Intent(mContext, ShopOrderActivity.class);
                    intent.putParcelableArrayListExtra(Constants.typeObj, list);
                    intent.putExtra(Constants.typeBoolean, totalPrice);
                    intent.putExtra(Constants.typeInt, 0);
                    startActivity(intent);
                });
            }

        });

        // First page of featured goods; it is appended after insertPosition once the presenter
        // answers.
        loadGoods();
    }

    private void selectAll() {
        // The total is reset before the status-0 rows are added back, so items already selected
        // are not counted twice; put overwrites by id.
        totalPrice = 0;
        selectUncheckedGoods();
        allSelected = true;
        allChoice.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iconbtnselectedgreen, 0, 0, 0);
        adapter.allSelect(-1, true);
    }

    /**
     * 初始化购物车列表
     */
    private void initAdapter() {
        cartList.addAll(headerItems);
        // getParcelableArrayListExtra returns null when the extra is absent and addAll of null
        // throws, so this page needs the cart list from its caller.
        cartList.addAll(getIntent().getParcelableArrayListExtra(Constants.typeObj));
        cartList.add(footerItem);
        insertPosition = cartList.size();
        adapter = new ShapCartAdapter(cartList);
        mRecyclerView.setAdapter(adapter);
    }

    private void loadGoods() {
        mPresenter.loadFeaturedGoods(pageNum, goodsEntities -> {
            // On page 1 both the raw goods and the converted rows after insertPosition are
            // cleared, so a refresh replaces them instead of adding a second copy; later pages
            // only append.
            if (pageNum == 1) {
                goodsList.clear();
                cartList.removeAll(cartList.subList(insertPosition, cartList.size()));
            }
            goodsList.addAll(goodsEntities);
            cartList.addAll(convertToCartItems(goodsEntities));
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Turns each product into a status-3 row so the adapter can show it in the same list as the
     * cart items; the product id goes into the goods field and max_ycoins into ycoins.
     */
    private List<GoodsCartEntity> convertToCartItems(List<GoodsEntity> goodsEntities) {
        int size = goodsEntities.size();
        List<GoodsCartEntity> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            GoodsEntity entity = goodsEntities.get(i);
            GoodsCartEntity cartItem = new GoodsCartEntity();
            cartItem.setStatus(3);
            cartItem.setGoods(entity.getId());
            cartItem.setGoods_name(entity.getName());
            cartItem.setGoods_image(entity.getImage());
            cartItem.setPrice(entity.getPrice());
            cartItem.setShop(entity.getShop());
            cartItem.setYcoins(entity.getMax_ycoins());
            cartItem.setShop_name(entity.getName());
            list.add(cartItem);
        }
        return list;
    }

    /**
     * 购物车改变加订单列表
     */
    @Subscriber(tag = "shopcartactivity")
    public void shopcartEvent(Message message) {
        // Each message carries the changed row in obj; every branch adjusts selectedGoods or
        // totalPrice, and the label is rewritten once after the switch.
        switch (message.what) {
            case -2://数量减一
                GoodsCartEntity decreasedItem = (GoodsCartEntity) message.obj;
                // A quantity step moves the total by one unit price. Example: price "2.5"
                // subtracts 2.5 here, while deselecting a row with number 3 subtracts 7.5 below.
                double decreasedPrice = AppUtils.parseDoubleSafe(decreasedItem.getPrice(), 0.0);
                selectedGoods.put(decreasedItem.getId(), decreasedItem);
                totalPrice -= decreasedPrice;
                break;
            case -1://取消选中
                GoodsCartEntity deselectedItem = (GoodsCartEntity) message.obj;
                selectedGoods.remove(deselectedItem.getId());
                double deselectedPrice = deselectedItem.getNumber() * AppUtils.parseDoubleSafe(deselectedItem.getPrice(), 0.0);
                totalPrice -= deselectedPrice;
                break;
            case 1://选中
                GoodsCartEntity selectedItem = (GoodsCartEntity) message.obj;
                double selectedPrice = selectedItem.getNumber() * AppUtils.parseDoubleSafe(selectedItem.getPrice(), 0.0);
                selectedGoods.put(selectedItem.getId(), selectedItem);
                totalPrice += selectedPrice;
                break;
            case 2://数量加一
                GoodsCartEntity item = (GoodsCartEntity) message.obj;
                double price = AppUtils.parseDoubleSafe(item.getPrice(), 0.0);
                selectedGoods.put(item.getId(), item);
                totalPrice += price;
                break;
            case 3://点击全选
                totalPrice = 0;
                // arg1 0 means select all and any other value clears; the total is rebuilt from
                // zero either way.
                allSelected = message.arg1 == 0;
                if (message.arg1 == 0) {
                    selectUncheckedGoods();
                    allChoice.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iconbtnselectedgreen, 0, 0, 0);
                } else {
                    allChoice.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iconbtnselect, 0, 0, 0);
                    selectedGoods.clear();
                }
                break;
            case 4://移除此商品
                GoodsCartEntity removedItem = (GoodsCartEntity) message.obj;
                // The removed row is passed on to the details page's "shopdetails" subscriber,
                // which updates the server cart for that goods.
                Message shopMessage = AppUtils.createMessage(0, removedItem);
                EventBus.getDefault().post(shopMessage, "shopdetails");
                if (selectedGoods.get(removedItem.getId()) != null) {
                    selectedGoods.remove(removedItem.getId());
                    totalPrice -= AppUtils.parseDoubleSafe(removedItem.getPrice(), 0.0);
                }
                // One fewer row sits before the featured goods, so their start index moves back by
                // one.
                insertPosition--;
                break;

        }
        allPrice.setText("合计：￥" + totalPrice);

    }

    /*把状态为 0 的购物车商品加入已选并累加总价*/
    private void selectUncheckedGoods() {
        // Reads the adapter's data; only status-0 rows are added, so header, footer and featured
        // rows are skipped.
        int items = adapter.getData().size();
        for (int i = 0; i < items; i++) {
            GoodsCartEntity item = adapter.getData().get(i);
            if (item.getStatus() == 0) {
                selectedGoods.put(item.getId(), item);
                totalPrice += item.getNumber() * AppUtils.parseDoubleSafe(item.getPrice(), 0.0);
            }
        }
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // The views may already have been set to null by the binding's unbind.
        if (swiperefresh != null) {
            swiperefresh.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(String message) {
        // The message text is not shown; it only stops the refresh spinner.
        if (swiperefresh != null) {
            swiperefresh.setRefreshing(false);
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
