/*
 * Lists the user's addresses and keeps the list in step with events posted on the "addractivity"
 * tag, which add, update, delete, set as default or pick an address. initData reads selectMode,
 * shows the loading state, builds the list and calls loadData, which has AddrPersenter load into
 * mLoadDataLayout. The adapter is then taken from the base class's mAdapter. Event handlers change
 * adapter.getInfos() in place and refresh the list. Setting a default takes two steps: case 3
 * records defaultIndex and calls the presenter, and a later showMessage("1") marks only that row
 * as the default.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import butterknife.OnClick;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.DialogUtils;
import com.fentezo.easylife.base.BaseAppListActivity;
import com.fentezo.easylife.component.DaggerAddrComponent;
import com.fentezo.easylife.di.module.AddrModule;
import com.fentezo.easylife.mvp.contract.AddressContract;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.presenter.AddrPersenter;
import com.fentezo.easylife.mvp.ui.adapter.AddrAdapter;
import com.jess.arms.di.component.AppComponent;
import com.torrofen.loadatalayout.LoadDataLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyAddrActivity extends BaseAppListActivity<AddrPersenter> implements AddressContract.View {
    /**
     * Assigned by casting mAdapter at the end of initData. addEvent and showMessage both go
     * through it, so they need initData to have finished first.
     */
    private AddrAdapter adapter;
    /**
     * Read from the intent and true when the extra is absent. Case 4 sends the chosen address back
     * only when this is false.
     */
    private boolean selectMode;
    /**
     * The list position of the address being made default. Case 3 stores it, and showMessage reads
     * it once the presenter confirms.
     */
    private int defaultIndex=0;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAddrComponent//如找不到该类,请编译一下项目
                .builder()
                .initialize(appComponent)
                .addrModule(new AddrModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_addr;
    }

    @Override
    protected void loadData() {
        mPresenter.loadAddresses(mLoadDataLayout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.my_addr);

        selectMode = getIntent().getBooleanExtra(Constants.typeBoolean, true);

        mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
        initRecycleView();
        loadData();

        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        // The cast requires the base list to have built an AddrAdapter; any other adapter type
        // throws ClassCastException here.
        adapter = (AddrAdapter) mAdapter;
    }

    /**
     * msg.what selects the action. For cases 0 to 2, msg.obj carries the AddrEntity; for case 3,
     * arg1 carries the address id and arg2 its list position.
     */
    @Subscriber(tag = "addractivity")
    public void addEvent(Message msg) {
        switch (msg.what) {
            case 0://新增收货地址
                // If the list was empty, the layout status switches to SUCCESS before the first
                // row is added. Both branches then append the entity and refresh.
                if (adapter.getInfos().size() == 0) {
                    mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                    adapter.getInfos().add((AddrEntity) msg.obj);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.getInfos().add((AddrEntity) msg.obj);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1: {
                AddrEntity addrEntity = (AddrEntity) msg.obj;
                int size = adapter.getInfos().size();
                // Matches by id and copies each field onto the entity already in the list, so that
                // object is updated rather than replaced. The loop stops at the first match, and
                // if no id matches, the list is left unchanged.
                for (int index = 0; index < size; index++) {
                    AddrEntity listed = adapter.getInfos().get(index);
                    if (addrEntity.getId() == listed.getId()) {
                        listed.setAddress(addrEntity.getAddress());
                        listed.setIs_default(addrEntity.isIs_default());
                        listed.setMobile(addrEntity.getMobile());
                        listed.setName(addrEntity.getName());
                        listed.setRegion(addrEntity.getRegion());
                        listed.setSex(addrEntity.getSex());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            break;
            case 2://删除地址
                AddrEntity addrEntity = (AddrEntity) msg.obj;
                // The row is removed only after the user confirms and the presenter's delete
                // callback runs. remove(Object) drops the list entry that equals the event's
                // entity.
                DialogUtils.showConfirmDialog(mContext, getString(R.string.addr_delet), (ok) -> {
                    if (ok) {
                        mPresenter.deleteAddress(addrEntity.getId(), (addressEntities) -> {
                            adapter.getInfos().remove(addrEntity);
                            adapter.notifyDataSetChanged();
                        });
                    }
                });
                break;
            case 3://设置默认地址
                // For example, tapping default on the third row, whose id is 42, gives arg1 = 42
                // for the presenter and arg2 = 2, which is kept for showMessage.
                defaultIndex = msg.arg2;
                mPresenter.setDefaultAddress(msg.arg1);
                break;

            case 4://地址选择
                // The whole message is posted again on "resultAddr", and the screen closes so the
                // caller receives the chosen address.
                if (!selectMode) {
                    EventBus.getDefault().post(msg, "resultAddr");
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.add)
    public void onViewClicked() {
        // Opens the form to add an address. This screen does not wait for a result intent from it.
        Intent intent = new Intent(mContext, MyAddAddrActivity.class);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        // Any message other than "1" is ignored. For example, with three addresses and
        // defaultIndex 1, row 1 becomes the default and rows 0 and 2 do not.
        if("1".equals(message)){
            int size = adapter.getInfos().size();
            for (int index = 0; index < size; index++) {
                if(defaultIndex ==index){
                    adapter.getInfos().get(index).setIs_default(true);
                }else {
                    adapter.getInfos().get(index).setIs_default(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
