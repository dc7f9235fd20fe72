/*
 * Shows a two-column grid of goods with a three-level category picker and sell and price sort
 * arrows above it. loadData sends the current selectedClassId and sortType to the presenter. Every
 * category pick or sort tap updates one of those fields, sets pullToRefresh and calls loadData
 * again. Categories arrive through a presenter callback and are flattened into three lists linked
 * by parent id. The rows shown at the second and third level are filtered from those lists by
 * getChildrenOf, which keeps its results in childrenCache.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.component.DaggerShopComponent2;
import com.fentezo.easylife.di.module.MallShopModule;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.base.BaseAppListActivity;
import com.fentezo.easylife.mvp.contract.MallContract;
import com.fentezo.easylife.mvp.model.entity.ChildrenBean;
import com.fentezo.easylife.mvp.model.entity.ChildrenBeanX;
import com.fentezo.easylife.mvp.model.entity.ClassEntity;
import com.fentezo.easylife.mvp.model.entity.MallShopEntity;
import com.fentezo.easylife.mvp.presenter.MallShopPersenter;
import com.fentezo.easylife.mvp.ui.adapter.ShopClassAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseAppListActivity<MallShopPersenter> implements MallContract.View {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.sell_add)
    ImageView sellAdd;
    @BindView(R.id.sell_sub)
    ImageView sellSub;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.price_add)
    ImageView priceAdd;
    @BindView(R.id.price_sub)
    ImageView priceSub;
    @BindView(R.id.oneView)
    RecyclerView oneView;
    @BindView(R.id.twoView)
    RecyclerView twoView;
    @BindView(R.id.threeView)
    RecyclerView threeView;
    @BindView(R.id.typelayout)
    LinearLayout typelayout;
    @BindView(R.id.threeLayout)
    LinearLayout threeLayout;
    @BindView(R.id.twoLayout)
    LinearLayout twoLayout;
    /**
     * Category id sent with each goods request; it stays 0 until a category with no deeper level
     * is picked.
     */
    private int selectedClassId = 0;
    /**
     * Stays 0 until a sort arrow is tapped; sellAdd sets 1, sellSub 2, priceAdd 3 and priceSub 4.
     */
    private int sortType = 0;

    /**
     * Flattened category levels: each sub and leaf entry records its parent's id, so a level's
     * visible rows are found by filtering on that id.
     */
    private List<ClassEntity> topCategories;
    private List<ClassEntity> subCategories;
    private List<ClassEntity> leafCategories;
    private ShopClassAdapter topAdapter;
    private ShopClassAdapter subAdapter;
    private ShopClassAdapter leafAdapter;
    /**
     * Maps a parent id to its filtered child list; getChildrenOf fills it lazily and no shown code
     * clears it.
     */
    private SparseArray<List<ClassEntity>> childrenCache;
    /**
     * Tracks whether typelayout is shown; tvType toggles it and every path that hides the menu
     * sets it back to false.
     */
    private boolean typeMenuOpen;


    @Override
    protected void loadData() {

        // Callers that change the filter set pullToRefresh to true before calling this.
        mPresenter.loadGoods(selectedClassId, pullToRefresh,sortType,mLoadDataLayout);

    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection component with this activity handed to MallShopModule, then injects
        // this activity.
        DaggerShopComponent2.builder()
                .initialize(appComponent)
                .mallShopModule(new MallShopModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shoplist;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.shoplist);

        // mRecyclerView and mAdapter come from the base list activity; goods are laid out two per
        // row.
        com.jess.arms.utils.ArmsUtils.configRecyclerView(mRecyclerView,new GridLayoutManager(mContext,2));

        addRefresh();
        // mRecyclerView is given the LRecyclerViewAdapter wrapper, not mAdapter itself.
        com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter mWrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mWrapperAdapter);

        // The first goods request uses selectedClassId 0 and sortType 0.
        loadData();

        initViews();
    }

    private void initViews(){

        // The cache and the three lists are created before the category request, so the callback
        // has lists to append to.
        childrenCache = new SparseArray<>();

        topCategories = new ArrayList<>();
        subCategories = new ArrayList<>();
        leafCategories = new ArrayList<>();
        // buildCategoryTree flattens the response and then binds the filtered lists to the
        // adapters.
        mPresenter.loadCategories(list -> buildCategoryTree(list));

        com.jess.arms.utils.ArmsUtils.configRecyclerView(oneView,new LinearLayoutManager(mContext));
        com.jess.arms.utils.ArmsUtils.configRecyclerView(twoView,new LinearLayoutManager(mContext));
        com.jess.arms.utils.ArmsUtils.configRecyclerView(threeView,new LinearLayoutManager(mContext));

        // Each adapter starts on its full level list; bindCategoryLists and the click handlers
        // later swap in filtered lists through setNewData.
        topAdapter = new ShopClassAdapter(R.layout.adapter_shopclass,topCategories);
        oneView.setAdapter(topAdapter);
        subAdapter = new ShopClassAdapter(R.layout.adapter_shopclass,subCategories);
        twoView.setAdapter(subAdapter);
        leafAdapter = new ShopClassAdapter(R.layout.adapter_shopclass,leafCategories);
        threeView.setAdapter(leafAdapter);

        // resetFilterStyle(true) greys the sort controls and highlights tvType. If the menu is now
        // open, its icon is then swapped for the up arrow.
        tvType.setOnClickListener(v -> {
            typeMenuOpen = !typeMenuOpen;
            resetFilterStyle(true);
            if (typeMenuOpen) {
                tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.icon_shang_color, 0);
                typelayout.setVisibility(View.VISIBLE);
            } else {
                typelayout.setVisibility(View.GONE);
            }
        });

        // Each sort arrow greys every control, highlights its own label and icon, and reloads the
        // goods with its sort code.
        sellAdd.setOnClickListener(v ->{
            resetFilterStyle(false);
            tvSell.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext, R.color.colorPrimary));
            sellAdd.setImageResource(R.mipmap.icon_shang_color);
            setSortType(1);
        });

        sellSub.setOnClickListener(v ->{
            resetFilterStyle(false);
            tvSell.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext, R.color.colorPrimary));
            sellSub.setImageResource(R.mipmap.icon_xiao_color);
            setSortType(2);
        });

        priceAdd.setOnClickListener(v->{
            resetFilterStyle(false);
            tvPrice.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext, R.color.colorPrimary));
            priceAdd.setImageResource(R.mipmap.icon_shang_color);
            setSortType(3);
        });

        priceSub.setOnClickListener(v -> {
            resetFilterStyle(false);
            tvPrice.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext, R.color.colorPrimary));
            priceSub.setImageResource(R.mipmap.icon_xiao_color);
            setSortType(4);
        });


        // A tap on typelayout itself closes the menu and leaves tvType highlighted.
        typelayout.setOnClickListener(v -> {
            typelayout.setVisibility(View.GONE);
            typeMenuOpen = false;
            resetFilterStyle(true);
        });
    }



    /**
     * Greys both sort labels and all four arrows. menu decides tvType's style: true highlights it
     * with icon_xiao_color, false greys it with icon_xia_grey.
     */
    private void resetFilterStyle(boolean menu){

        if (!menu) {
            tvType.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext, R.color.word_999999));
            tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                     R.mipmap.icon_xia_grey, 0);
        }else {
            tvType.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext, R.color.colorPrimary));
            tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.mipmap.icon_xiao_color, 0);
        }
        tvSell.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext, R.color.word_999999));
        sellAdd.setImageResource(R.mipmap.icon_shang_grey);
        sellSub.setImageResource(R.mipmap.icon_xia_grey);
        tvPrice.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext, R.color.word_999999));
        priceAdd.setImageResource(R.mipmap.icon_shang_grey);
        priceSub.setImageResource(R.mipmap.icon_xia_grey);
    }

    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading() {
        // Ends the list's refresh indicator before the base class hides its loading view; this is
        // skipped when mRecyclerView is null.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete(10);
        }
        superHideLoading();
    }

    /**
     * Stores the new sort code, shows the loading view and requests goods again for the current
     * category.
     */
    private void setSortType(int sort){
        sortType = sort;
        superShowLoading();
        pullToRefresh = true;
        loadData();
    }

    /**
     * Appends one ClassEntity per node to the list for its level. Sub and leaf entries get their
     * parent's id, and a node with an empty children list ends the descent there. Example: top 1
     * holding sub 11, which holds leaf 111, yields top [1], sub [11, parent 1] and leaf [111,
     * parent 11].
     */
    private void buildCategoryTree(List<MallShopEntity> list){

        int topSize = list.size();
        for(int i=0;i<topSize;i++){
            MallShopEntity topItem = list.get(i);
            ClassEntity topCategory = new ClassEntity();
            topCategory.setId(topItem.getId());
            topCategory.setName(topItem.getData().getName());
            topCategories.add(topCategory);
            if(AppUtils.isListEmpty(topItem.getChildren())){
                continue;
            }
            int subSize = topItem.getChildren().size();
            for(int j=0;j<subSize;j++){
                ChildrenBeanX subItem = topItem.getChildren().get(j);
                ClassEntity subCategory = new ClassEntity();
                subCategory.setId(subItem.getId());
                subCategory.setParentId(topItem.getId());
                subCategory.setName(subItem.getData().getName());
                subCategories.add(subCategory);
                if(AppUtils.isListEmpty(subItem.getChildren())){
                    continue;
                }
                int leafSize = subItem.getChildren().size();
                for(int k=0;k<leafSize;k++){
                    ChildrenBean leafItem = subItem.getChildren().get(k);
                    ClassEntity leafCategory = new ClassEntity();
                    leafCategory.setId(leafItem.getId());
                    leafCategory.setName(leafItem.getData().getName());
                    leafCategory.setParentId(subCategory.getId());
                    leafCategories.add(leafCategory);
                }
            }
        }
        bindCategoryLists();
    }

    public void bindCategoryLists(){
        topAdapter.setNewData(topCategories);
        // Shows the first top category's subcategories and, if there are any, the leaves of the
        // first of them; an empty level is hidden along with the level below it. Because it reads
        // topCategories.get(0), it expects at least one top category.
        List<ClassEntity> subList = getChildrenOf(topCategories.get(0).getId(),subCategories);
        if (AppUtils.isListEmpty(subList)){
            threeLayout.setVisibility(View.GONE);
            twoLayout.setVisibility(View.GONE);
            subAdapter.setNewData(new ArrayList<ClassEntity>());
            leafAdapter.setNewData(new ArrayList<ClassEntity>());
        }else{
            subAdapter.setNewData(subList);
            twoLayout.setVisibility(View.VISIBLE);
            List<ClassEntity> leafList = getChildrenOf(subList.get(0).getId(),leafCategories);
            if (AppUtils.isListEmpty(leafList)){
                leafAdapter.setNewData(new ArrayList<ClassEntity>());
                threeLayout.setVisibility(View.GONE);
            }else {
                leafAdapter.setNewData(leafList);
                threeLayout.setVisibility(View.VISIBLE);
            }
        }

        // On a top click, the sub list is refilled and its first row marked. getChildrenOf has
        // just cached that same sub list under the top id, which the next line reads back.
        topAdapter.setOnItemClickListener((adapter, view, position) -> {
            topAdapter.setIndex(position);
            subAdapter.setNewData(getChildrenOf(topCategories.get(position).getId(),subCategories));
            subAdapter.setIndex(0);
            List<ClassEntity> leafList = childrenCache.get(topCategories.get(position).getId());
            // With no subcategories, the top category becomes the filter, the menu closes and the
            // goods reload.
            if (AppUtils.isListEmpty(leafList)){
                ClassEntity classEntity = (ClassEntity) topAdapter.getData().get(position);
                twoLayout.setVisibility(View.GONE);
                threeLayout.setVisibility(View.GONE);
                typelayout.setVisibility(View.GONE);
                typeMenuOpen = false;
                tvType.setText(classEntity.getName());
                selectedClassId = classEntity.getId();
                tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.icon_xiao_color, 0);
                superShowLoading();
                pullToRefresh = true;
                loadData();
            }else{
                // A top category with children shows them and the leaves of its first subcategory;
                // as in bindCategoryLists, a level with no entries is hidden.
                twoLayout.setVisibility(View.VISIBLE);
                // leafList holds subcategories at this point, so the id of its first entry selects
                // the leaves shown.
                leafAdapter.setNewData(getChildrenOf(leafList.get(0).getId(),leafCategories));
                threeLayout.setVisibility(leafAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                leafAdapter.setIndex(0);
            }
        });

        // A subcategory with leaves shows them; one without leaves becomes the filter and the
        // goods reload.
        subAdapter.setOnItemClickListener((adapter, view, position) -> {
            subAdapter.setIndex(position);
            ClassEntity classEntity = (ClassEntity) subAdapter.getData().get(position);
            List<ClassEntity> leafList = getChildrenOf(classEntity.getId(),leafCategories);
            if (AppUtils.isListEmpty(leafList)){
                typelayout.setVisibility(View.GONE);
                typeMenuOpen = false;
                tvType.setText(classEntity.getName());
                selectedClassId = classEntity.getId();
                tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.icon_xiao_color, 0);
                superShowLoading();
                pullToRefresh = true;
                loadData();
            }else{
                leafAdapter.setNewData(leafList);
                threeLayout.setVisibility(View.VISIBLE);
                leafAdapter.setIndex(0);
            }
        });

        // A leaf click always makes that leaf the filter, closes the menu and reloads the goods.
        leafAdapter.setOnItemClickListener((adapter, view, position) -> {
            leafAdapter.setIndex(position);
            typelayout.setVisibility(View.GONE);
            typeMenuOpen = false;
            ClassEntity classEntity = (ClassEntity) leafAdapter.getData().get(position);
            tvType.setText(classEntity.getName());
            selectedClassId = classEntity.getId();
            tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.mipmap.icon_xiao_color, 0);
            superShowLoading();
            pullToRefresh = true;
            loadData();
        });

    }


    // Returns the entries of the given list whose parent is parentId; results are cached per parent id.
    private List<ClassEntity> getChildrenOf(int parentId, List<ClassEntity> tree) {
        List<ClassEntity> result;
        // The cache is keyed by parentId alone, so a later call with the same id returns the
        // stored list whatever tree is passed.
        if (childrenCache.get(parentId) != null) {
            result = childrenCache.get(parentId);
        } else {
            result = new ArrayList<ClassEntity>();
            int size = tree.size();
            for (int i = 0; i < size; i++) {
                ClassEntity one = tree.get(i);
                if (one.getParentId() == parentId) {
                    result.add(one);
                }
            }
            // Empty results are cached too, so a parent with no children is scanned only once.
            childrenCache.put(parentId, result);
        }
        return result;
    }


    @Override
    public void showMessage(String moreBoolean) {
        // The text "true" or "false" sets isLoadMore; any other text leaves it unchanged.
        if (moreBoolean.equals("false")){
            isLoadMore = false;
        }else if (moreBoolean.equals("true")){
            isLoadMore = true;
        }
    }

    @Override
    public void killMyself() {

    }
    @Override
    public void launchActivity(Intent intent) {

    }
}
