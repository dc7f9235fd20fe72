/*
 * Shows the user's bank cards in a list and lets them pick or delete one. The presenter loads
 * cards into bankList, and the adapter wraps that same list. Tapping a card posts it under the
 * "cashactivity" tag and closes the screen. A long press confirms, then asks the presenter to
 * delete the card; an "OK" in showMessage removes the remembered card. A "banklistactivity" event
 * with what 0, or the load layout's reload action, loads the list again.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.DialogUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerBalanceComponent;
import com.fentezo.easylife.di.module.BalanceModule;
import com.fentezo.easylife.mvp.contract.BankContract;
import com.fentezo.easylife.mvp.model.entity.BankEntity;
import com.fentezo.easylife.mvp.presenter.BalancePersenter;
import com.fentezo.easylife.mvp.ui.adapter.BankAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的银行卡
 */
public class MyBankListActivity extends BaseAppActivity<BalancePersenter> implements BankContract.View{

    @BindView(R.id.mRecyclerView)
    RecyclerView mLRecyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * The same list object is given to the adapter, so loads clear and refill it in place rather
     * than assigning a new list.
     */
    private List<BankEntity> bankList;
    private BankAdapter adapter;
    private BankEntity selectedBank;
    /**
     * Card id sent by the caller under Constants.typeInt, or -1 when none is sent; it is passed to
     * the adapter when the adapter is built.
     */
    private int selectedBankId = -1;

    // 注入组件
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerBalanceComponent.builder()
                .initialize(appComponent)
                .balanceModule(new BalanceModule(this))
                .build()
                .inject(this);
    }

    // 布局资源
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_listtwo;
    }

    // 初始化界面
    @Override
    public void initData(Bundle savedInstanceState) {
        bankList=new ArrayList<>();
        selectedBankId=getIntent().getIntExtra(Constants.typeInt,-1);
        com.jess.arms.utils.ArmsUtils.configRecyclerView(mLRecyclerView,new LinearLayoutManager(mContext));
        initTitle(R.string.mybank,0,0, R.drawable.ic_add_black_24dp,0,0);
        // The title's right icon opens the add-card screen. This click does not reload the list
        // itself.
        mRight.setOnClickListener(view -> {
            startActivity(new Intent(mContext,MyAddBankActivity.class));
        });

        loadBankList();
        loadDataLayout.setOnReloadListener((view, i) -> {
            loadBankList();
        });
    }

    private void loadBankList() {
        // The presenter also gets loadDataLayout. The callback swaps the loaded cards into
        // bankList before the adapter is built or refreshed.
        mPresenter.loadBankList(loadDataLayout, data -> {
            bankList.clear();
            bankList.addAll(data);
            initAdapter();
        });
    }

    /**
     * Reloads on what 0 and ignores other codes. The null check skips the reload once the bound
     * views have been cleared by unbind.
     */
    @Subscriber(tag = "banklistactivity")
    public void banklistEvent(Message message) {
        switch (message.what) {
            case 0:
                if (loadDataLayout!=null){
                    loadDataLayout.setStatus(LoadDataLayout.LOADING);
                    loadBankList();
                }
                break;
            default:
                break;
        }
    }

    private void initAdapter() {
        if (adapter==null){
            // Built only on the first load, so selectedBankId is read once here.
            adapter=new BankAdapter(R.layout.adapter_bank,bankList,selectedBankId);
            mLRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // MyCashActivity.cashEvent reads what 0 and casts obj to BankEntity, so the
                    // card goes back as the message object before this screen finishes.
                    EventBus.getDefault().post(AppUtils.createMessage(0,bankList.get(position)), "cashactivity");
                    finish();
                }
            });
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    DialogUtils.showConfirmDialog(mContext, "您确定删除银行卡？", confirmed -> {
                        if (confirmed){
                            // Remembered so the delete result in showMessage(String) can drop this exact
                            // entry.
                            selectedBank = bankList.get(position);
                            mPresenter.deleteBank(selectedBank.getId());
                        }
                    });

                    // Returning true consumes the long press, so the item click (select and
                    // finish) does not also fire.
                    return true;
                }
            });
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    // 显示加载
    @Override
    public void showLoading() {
        superShowLoading();
    }

    // 隐藏加载
    @Override
    public void hideLoading() {
        superHideLoading();
    }

    // 删除成功后移除该银行卡
    @Override
    public void showMessage(String message) {
        // Only an "OK" reply counts, and only when a delete was started; otherwise selectedBank is
        // null and nothing is removed.
        if ("OK".equals(message)){
            if (selectedBank!=null){
                adapter.getData().remove(selectedBank);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Empty, so presenter calls to launchActivity or killMyself have no effect on this screen.
     */
    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }


}
