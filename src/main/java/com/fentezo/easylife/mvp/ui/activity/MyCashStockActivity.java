/*
 * Form for redeeming a stock item in a chosen quantity, delivered to an address. The entry type,
 * unit name and stock details come from the intent, and the entry type picks the title. The
 * spinner offers 1 to the stock's number of units and updates quantity and the value summary. The
 * address starts from the presenter's location list and can be replaced through a "resultAddr"
 * event. Submit needs an address; on an "OK" reply a what 1 message goes to "stockfragment" and
 * the screen finishes.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerMyStockComponent;
import com.fentezo.easylife.di.module.MyStockModule;
import com.fentezo.easylife.mvp.contract.StockContract;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.StockDetailsEntity;
import com.fentezo.easylife.mvp.presenter.MyStockPersenter;
import com.fentezo.easylife.mvp.ui.widget.AutoCardView;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyCashStockActivity extends BaseAppActivity<MyStockPersenter> implements StockContract.View {

    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.addrChoiceLayout)
    AutoCardView addrChoiceLayout;
    @BindView(R.id.receive_addr)
    TextView receiveAddr;
    @BindView(R.id.submit)
    Button submit;

    private int entryType;
    private String unitName;
    private StockDetailsEntity stockDetails;
    private List<String> numberLabels;
    /**
     * Starts at 1 to match the spinner's first entry, which is shown by default.
     */
    private int quantity = 1;
    /**
     * 0 means no address yet, and submit refuses to send it.
     */
    private int addressId = 0;

    // 注入组件
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMyStockComponent.builder().initialize(appComponent).myStockModule(new MyStockModule(this)).build().inject(this);
    }

    // 布局资源
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_cashstock;
    }

    @Override
    public LoadDataLayout getLoadDataLayout() {
        // This screen supplies no LoadDataLayout.
        return null;
    }

    // 初始化界面
    @Override
    public void initData(Bundle savedInstanceState) {
        entryType = getIntent().getIntExtra(Constants.typeInt,0);
        unitName = getIntent().getStringExtra(Constants.typeString);

        if (entryType == 0) {
            initTitle(R.string.stock_cash);
        }else {
            initTitle(R.string.stock_zs);
        }

        // Must be present: initNumberSpinner and submit both dereference it.
        stockDetails = getIntent().getParcelableExtra(Constants.typeObj);

        addrChoiceLayout.setOnClickListener(view -> {
            Intent i = new Intent(mContext,MyAddrActivity.class);
            i.putExtra(Constants.typeBoolean,false);
            // A newly chosen address returns through resultAddrEvent rather than an activity
            // result.
            startActivity(i);
        });

        numberLabels = new ArrayList<>();
        initNumberSpinner();

        submit.setOnClickListener(view -> {
            if (addressId == 0){
                ToastUtils.showErrorToast(mContext,getString(R.string.please_addr));
            }else {
                mPresenter.submitStock(entryType,stockDetails.getId(),quantity,addressId);
            }
        });

        // A null entity leaves addressId at 0. sex must be non-null, since "male" maps to 先生 and
        // any other value to 女士.
        mPresenter.loadLocationList(entity -> {
            if (entity!=null){
                addressId = entity.getId();
                receiveAddr.setText(entity.getName() + (entity.getSex().equals("male") ? "先生" : "女士") + " " + entity.getMobile() + "\n" + entity.getAddress());
            }
        });
    }

    private void initNumberSpinner() {
        // Builds labels "1"+unitName up to number. number must be at least 1, or the default
        // get(0) below throws.
        int number = stockDetails.getNumber();
        for (int i = 0; i < number; i++) {
            numberLabels.add((i+1) + unitName);
        }

        niceSpinner.attachDataSource(numberLabels); //为下拉框设置数据
        //设置默认选中
        showSummary(numberLabels.get(0), stockDetails.getUnit_amount());


        //添加选中事件
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is quantity i+1. With a unit amount of 12.5, index 2 gives quantity 3
                // and a value of 37.5.
                quantity = (i+1);
                showSummary(numberLabels.get(i), String.valueOf(AppUtils.parseDoubleSafe(stockDetails.getUnit_amount(),0) * quantity));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void showSummary(String label, String money) {
        all.setText("已选择" + label + "，价值：￥" + AppUtils.formatMoney(money));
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

    // 提交成功后通知并关闭页面
    @Override
    public void showMessage(String message) {
        if ("OK".equals(message)) {
            Message msg = AppUtils.createMessage(1,stockDetails);
            msg.arg2 = quantity;
            // arg1 is 2 for entry type 0 and 1 for any other, and arg2 carries the quantity.
            if (entryType==0){
                msg.arg1 = 2;
            }else {
                msg.arg1 = 1;
            }

            EventBus.getDefault().post(msg, "stockfragment");
            finish();
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    // 返回上一页
    @Override
    public void killMyself() {
        onBackPressed();
    }

    @Subscriber(tag = "resultAddr")
    public void resultAddrEvent(Message message) {
        switch (message.what) {
            case 4:
                AddrEntity addrEntity = (AddrEntity) message.obj;
                addressId = addrEntity.getId();
                // A picked address shows only name and address, unlike the default, which also
                // adds the title and mobile number.
                receiveAddr.setText(addrEntity.getName() + "\n" + addrEntity.getAddress());
                break;
            default:
                break;
        }
    }
}
