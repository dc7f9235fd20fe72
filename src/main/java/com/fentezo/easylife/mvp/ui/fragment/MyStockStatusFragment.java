/*
 * Shows one tab of a stock list, chosen by an integer type passed in through the arguments.
 * loadData asks the presenter for the list of that type, and showMessage carries the "true" or
 * "false" load-more flag back. Events on the "stockfragment" tag with what=1 refresh the tab whose
 * type equals arg1. On the type-0 tab they also subtract arg2 from the matching stock detail's
 * count in place.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.component.DaggerMyStockComponent;
import com.fentezo.easylife.di.module.MyStockModule;
import com.fentezo.easylife.base.BaseLazyListFragment;
import com.fentezo.easylife.mvp.contract.StockContract;
import com.fentezo.easylife.mvp.model.entity.StockDetailsEntity;
import com.fentezo.easylife.mvp.presenter.MyStockPersenter;
import com.fentezo.easylife.mvp.ui.adapter.MyStockAdapter;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 我的库存列表
 */
public class MyStockStatusFragment extends BaseLazyListFragment<MyStockPersenter> implements StockContract.View {
    @BindView(R.id.one)
    TextView one;
    @BindView(R.id.two)
    TextView two;
    @BindView(R.id.three)
    TextView three;
    @BindView(R.id.four)
    TextView four;
    /**
     * Tab type from the arguments, 0 when missing. Any nonzero type blanks the header labels.
     */
    private int type;

    public static MyStockStatusFragment newInstance(int type) {
        MyStockStatusFragment fragment = new MyStockStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.typeInt, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LoadDataLayout getLoadDataLayout() {
        return mLoadDataLayout;
    }

    @Override
    public void loadData() {
        // pullToRefresh comes from the base list fragment and is passed through together with the
        // tab type.
        mPresenter.loadStockList(type,pullToRefresh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The component wires MyStockPersenter with this fragment as its view.
        DaggerMyStockComponent
                .builder()
                .initialize(appComponent)
                .myStockModule(new MyStockModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle saveInstanceState) {

    }

    @Override
    protected void initRecycleView() {
        super.initRecycleView();
        // type is read here rather than in initData, which is empty.
        type = getArguments().getInt(Constants.typeInt, 0);
        // Only the type-0 tab keeps the four header labels as laid out.
        if (type != 0) {
            one.setText("");
            two.setText("");
            three.setText("");
            four.setText("");
        }
    }

    @Override
    public void hideLoading() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete(10);
        }
    }

    @Override
    public void showMessage(String more) {
        // Used as a load-more flag rather than a message. Strings other than "true" and "false"
        // leave isLoadMore as it was.
        if(more.equals("false")){
            isLoadMore = false;
        }else if(more.equals("true")) {
            isLoadMore = true;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Subscriber(tag = "stockfragment")
    public void stockEvent(Message message) {
        switch (message.what) {
            case 1:
                // arg1 names the tab to reload, so only the matching tab refreshes.
                if (message.arg1 == type) {
                    mRecyclerView.refresh();
                }

                //减少对应库存数量
                if (type == 0) {
                    // On the type-0 tab, obj must be a StockDetailsEntity. Every group's details
                    // are scanned for the same id, and arg2 is subtracted from its number: 10 with
                    // arg2 3 becomes 7.
                    StockDetailsEntity obj = (StockDetailsEntity) message.obj;
                    if (mAdapter != null) {
                        MyStockAdapter myStockAdapter = (MyStockAdapter) mAdapter;
                        int ssize = myStockAdapter.getInfos().size();
                        for (int i = 0; i < ssize; i++) {
                            List<StockDetailsEntity> entities = myStockAdapter.getInfos().get(i).getDetails();
                            int dsize = entities.size();
                            for (int j = 0; j < dsize; j++) {
                                if (entities.get(j).getId() == obj.getId()) {
                                    int num = entities.get(j).getNumber() - message.arg2;
                                    entities.get(j).setNumber(num);
                                    mAdapter.notifyDataSetChanged();
                                    // Stops at the first matching id, so a duplicate id in another
                                    // group is not reduced.
                                    return;
                                }
                            }
                        }

                    }
                }

                break;


        }

    }

}
