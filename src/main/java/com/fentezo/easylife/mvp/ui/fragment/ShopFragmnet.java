/*
 * Shows a two-pane shop catalog: a category list on the left and a six-span grid of shops on the
 * right. The presenter fetches the category tree and drives the status of mLoadDataLayout. Its
 * callback, parseShops, flattens the tree into top-level categories and a single shop list, then
 * builds both adapters. Picking a category filters the shop list by class id through
 * getShopsOfClass, which saves each filtered list in a SparseArray. Tapping a shop opens
 * ShopActivity with its id, and the reload listener repeats the same request.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.base.BaseAppFragment;
import com.fentezo.easylife.component.DaggerShopComponent2;
import com.fentezo.easylife.di.module.MallShopModule;
import com.fentezo.easylife.mvp.contract.MallContract;
import com.fentezo.easylife.mvp.model.entity.ChildrenBean;
import com.fentezo.easylife.mvp.model.entity.ChildrenBeanX;
import com.fentezo.easylife.mvp.model.entity.ClassEntity;
import com.fentezo.easylife.mvp.model.entity.MallShop;
import com.fentezo.easylife.mvp.model.entity.MallShopEntity;
import com.fentezo.easylife.mvp.presenter.MallShopPersenter;
import com.fentezo.easylife.mvp.ui.activity.ShopActivity;
import com.fentezo.easylife.mvp.ui.adapter.ShopAdapter;
import com.fentezo.easylife.mvp.ui.adapter.ShopClassAdapter;
import com.fentezo.easylife.mvp.ui.widget.DividerDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class ShopFragmnet extends BaseAppFragment<MallShopPersenter> implements MallContract.View {

    @BindView(R.id.left_recyclerview)
    RecyclerView leftRecyclerview;
    @BindView(R.id.right_recyclerview)
    RecyclerView rightRecyclerview;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;

    /**
     * Created in setupShopAdapter. The category click handler reads it, which works because
     * parseShops builds both adapters one after the other.
     */
    private ShopAdapter shopAdapter;

    /**
     * Top-level categories, in response order; the left adapter's positions index into this list.
     */
    private List<ClassEntity> classEntities;
    /**
     * Second- and third-level entries together, all tagged with their top-level category id.
     */
    private List<MallShop> shops;
    /**
     * Filtered shop lists keyed by category id, filled lazily by getShopsOfClass.
     */
    private SparseArray<List<MallShop>> shopsByClass;

    public static ShopFragmnet newInstance() {
        return new ShopFragmnet();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerShopComponent2
                .builder()
                .initialize(appComponent)
                .mallShopModule(new MallShopModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        classEntities = new ArrayList<>();
        shops = new ArrayList<>();
        shopsByClass = new SparseArray<>();
        // The loading state is shown before the request, so the layout never appears empty while
        // the request is running.
        mLoadDataLayout.setStatus(LoadDataLayout.LOADING);

       // Both RecyclerViews get their layout managers before any data arrives, so parseShops only
       // has to attach adapters.
       initRecyclerViews();
       loadShops();
    }

    private void loadShops(){
       // The presenter updates the status on mLoadDataLayout itself; the lambda receives the
       // category list on success.
       mPresenter.loadCategoriesWithStatus(mLoadDataLayout,
               categories->{
               parseShops(categories);
       });
       // Reload switches back to loading and issues the same request with the same callback.
       mLoadDataLayout.setOnReloadListener((view, status) -> {
          mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
           mPresenter.loadCategoriesWithStatus(mLoadDataLayout,
                   categories->{
                       parseShops(categories);
                   });
       });
    }

    private void initRecyclerViews(){
        com.jess.arms.utils.ArmsUtils.configRecyclerView(leftRecyclerview,new LinearLayoutManager(mContext));
        leftRecyclerview.addItemDecoration(new DividerDecoration(mContext,R.color.bg_e5e5e5,R.dimen.px_2));
        com.jess.arms.utils.ArmsUtils.configRecyclerView(rightRecyclerview,new GridLayoutManager(mContext,6,GridLayoutManager.VERTICAL,false));
    }


    // Flattens the category tree: second-level entries get status 1, third-level entries status 0.
    private void parseShops(List<MallShopEntity> shopEntities){
        // Example: category 7 with child 20 that has grandchildren 31 and 32 appends 20 (status 1,
        // parent 7), then 31 and 32 (status 0, parent 20), all with class id 7.
        int length = shopEntities.size();
        for(int i=0;i< length;i++){
            MallShopEntity item = shopEntities.get(i);
            ClassEntity entity = new ClassEntity();
            entity.setId(item.getId());
            entity.setName(item.getData().getName());
            classEntities.add(entity);
            if(!AppUtils.isListEmpty(item.getChildren())){
                int childLen = item.getChildren().size();
                for(int j=0;j<childLen;j++){
                    ChildrenBeanX childrenBeanX = item.getChildren().get(j);
                    MallShop shop = new MallShop();
                    // Second-level entries use the top-level id as both their class id and their
                    // parent id.
                    shop.setStatus(1);
                    shop.setId(childrenBeanX.getId());
                    shop.setClassId(item.getId());
                    shop.setImage(childrenBeanX.getData().getImage());
                    shop.setName(childrenBeanX.getData().getName());
                    shop.setParentId(item.getId());
                    shops.add(shop);
                    if(!AppUtils.isListEmpty(childrenBeanX.getChildren())){
                        int grandChildLen = childrenBeanX.getChildren().size();
                        for(int k = 0;k<grandChildLen;k++){
                            ChildrenBean childrenBean = childrenBeanX.getChildren().get(k);
                            MallShop subShop = new MallShop();
                            subShop.setStatus(0);
                            subShop.setId(childrenBean.getId());
                            subShop.setImage(childrenBean.getData().getImage());
                            subShop.setName(childrenBean.getData().getName());
                            // Third-level entries keep the top-level class id, so a category's
                            // filtered list holds both levels in flattening order; parentId links
                            // them to their second-level entry.
                            subShop.setClassId(item.getId());
                            subShop.setParentId(shop.getId());
                            shops.add(subShop);
                        }
                    }
                }
            }
        }
        // The class adapter is set up first. The shop adapter starts on the first category, or
        // empty when the response has no categories.
        setupClassAdapter();
        setupShopAdapter();

    }

    /**
     * The first call for an id scans all shops and stores the result. Later calls return that same
     * list, and an id with no shops stores and returns an empty list.
     */
    private List<MallShop> getShopsOfClass(int classId){
        List<MallShop> results;
        if(shopsByClass.get(classId)!=null){
            results = shopsByClass.get(classId);
        }else{
            results= new ArrayList<>();
            int shopLen = shops.size();
            for(int i =0;i<shopLen;i++){
                MallShop shop = shops.get(i);
                if (shop.getClassId()==classId){
                    results.add(shop);
                }
            }
            shopsByClass.put(classId, results);
        }
        return results;
    }

    public void setupClassAdapter() {
        ShopClassAdapter classAdapter = new ShopClassAdapter(R.layout.adapter_shopclass, classEntities);
        leftRecyclerview.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // The position is passed to the adapter before the right pane's data is swapped.
            classAdapter.setIndex(position);
            //获取右侧column的数据
            int classId = classEntities.get(position).getId();
            shopAdapter.setNewData(getShopsOfClass(classId));
        });
    }

    public void setupShopAdapter() {
        // The right pane starts on the first category, if there is one.
        shopAdapter = new ShopAdapter(classEntities.isEmpty() ? new ArrayList<>()
                : getShopsOfClass(classEntities.get(0).getId()));
        rightRecyclerview.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Intent intent = new Intent(mContext, ShopActivity.class);
            // Both second- and third-level entries are clickable, and each one passes its own id.
            intent.putExtra(Constants.typeInt,shopAdapter.getItem(position).getId());
            startActivity(intent);

        });
    }


    /**
     * These callbacks are empty; loading and failure states are shown through mLoadDataLayout
     * instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
}
