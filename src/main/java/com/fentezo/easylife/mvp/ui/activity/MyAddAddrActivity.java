/*
 * Add-or-edit form for an address with name, sex, three-level region, detail and phone. The region
 * list is loaded once into the static RegionLoader.regionList on a worker thread, and the
 * handler's dataLoaded flag gates the picker. The intent's boolean extra picks add mode,
 * defaulting to true; edit mode reads an AddrEntity from the intent and fills the form. On submit
 * the fields are checked in order, then add mode saves every field and edit mode sends only the
 * changed ones.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.RegionLoader;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerAddrComponent;
import com.fentezo.easylife.di.module.AddrModule;
import com.fentezo.easylife.mvp.contract.AddressContract;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.Region;
import com.fentezo.easylife.mvp.presenter.AddrPersenter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAddAddrActivity extends BaseAppActivity<AddrPersenter> implements AddressContract.View {

    /**
     * 0 means no region is chosen, which submitAddress rejects. It is set from the entity in edit
     * mode or from the picker's third level.
     */
    private int regionId;
    @BindView(R.id.etName)
    AppCompatEditText etName;
    @BindView(R.id.radioMale)
    RadioButton radioMale;
    @BindView(R.id.radioFemale)
    RadioButton radioFemale;
    @BindView(R.id.choiceCity)
    TextView choiceCity;
    @BindView(R.id.addrDetails)
    AppCompatEditText addrDetails;
    @BindView(R.id.exPhone)
    AppCompatEditText exPhone;

    /**
     * Holds the chosen province, city and town at positions 0, 1 and 2; it stays empty until the
     * picker or the edit data fills it.
     */
    private List<Region> selectedRegions;
    private boolean isAddMode, dataLoaded = false;
    private AddrEntity addrEntity;
    /**
     * Non-null once loading has started, which stops message 1 from starting a second thread.
     */
    private Thread workerThread;


    /**
     * 加载城市数据
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: the first message 1 with no list starts the thread. A repeat while it runs
            // does nothing, since workerThread is set and the list is still null. On a later
            // screen with the list already built, message 1 sets dataLoaded at once.
            switch (msg.what) {
                case 1:
                    if (workerThread == null && RegionLoader.regionList == null) {
                        workerThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The thread's only work is constructing a RegionLoader with this
                                // handler.
                                new RegionLoader(handler);
                            }
                        });
                        workerThread.start();
                    } else if (RegionLoader.regionList != null) {
                        // While the worker still runs, message 2 sets it when the list is built.
                        dataLoaded = true;
                    }
                    break;
                case 2:
                    dataLoaded = true;
                    break;
            }
        }
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAddrComponent.builder().initialize(appComponent).addrModule(new AddrModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_add_addr;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.initTitle(R.string.addaddr);
        selectedRegions = new ArrayList<>();
        // Loading starts as the screen opens, so the picker can be ready by the first tap.
        handler.sendEmptyMessage(1);
        // A missing extra means add mode.
        isAddMode = getIntent().getBooleanExtra(Constants.typeBoolean, true);
        if (!isAddMode) {
            addrEntity = getIntent().getParcelableExtra(Constants.typeObj);
            // Edit mode needs the parcelable extra, since populateForm reads addrEntity directly.
            populateForm();
        }
    }

    private void populateForm() {
        regionId = addrEntity.getRegion();
        etName.setText(addrEntity.getName());
        addrDetails.setText(addrEntity.getAddress());
        exPhone.setText(addrEntity.getMobile());
        // Any stored sex other than male, null included, checks the female button.
        if ("male".equals(addrEntity.getSex())) {
            radioMale.setChecked(true);
        } else {
            radioFemale.setChecked(true);
        }
        selectedRegions = AppUtils.getRegionChain(addrEntity.getRegion());
        // A non-empty chain is read at positions 0 to 2, so it must hold at least three regions.
        if (!AppUtils.isListEmpty(selectedRegions)) {
            choiceCity.setText(selectedRegions.get(0).getName() + " " + selectedRegions.get(1).getName() + " " + selectedRegions.get(2).getName());
        }
    }

    @Override
    public void showLoading() {
        this.superShowLoading();
    }

    @Override
    public void hideLoading() {
        this.superHideLoading();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {
        this.onBackPressed();
    }


    @OnClick({R.id.choiceCity, R.id.btnAddr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choiceCity:
                com.jess.arms.utils.DeviceUtils.hideSoftInput(mContext, etName);
                // Before loading ends, the tap only resends message 1. The picker does not open by
                // itself, so the user must tap again.
                if (dataLoaded) {
                    showCityPicker();

                } else {

                    handler.sendEmptyMessage(1);
                }

                break;
            case R.id.btnAddr:
                submitAddress();
                break;
        }
    }

    /**
     * Needs RegionLoader.regionList built, which dataLoaded guards. The picker opens at the
     * positions of the current selection, or at 0, 0, 0 when nothing is chosen. A selection
     * replaces all three entries and sets regionId from the third level.
     */
    public void showCityPicker() {
        int province = 0;
        int city = 0;
        int region = 0;
        // Positions are found by indexOf on each level's list; regions are equal by region id.
        if (!AppUtils.isListEmpty(selectedRegions)) {
            //获取省第一级
            province = RegionLoader.regionList.getPrivoce().indexOf(selectedRegions.get(0));
            //第二级
            city = RegionLoader.regionList.getCitys().get(province).indexOf(selectedRegions.get(1));
            //第三级
            region = RegionLoader.regionList.getTowns().get(province).get(city).indexOf(selectedRegions.get(2));
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectedRegions.clear();
                selectedRegions.add(RegionLoader.regionList.getPrivoce().get(options1));
                selectedRegions.add(RegionLoader.regionList.getCitys().get(options1).get(option2));
                selectedRegions.add(RegionLoader.regionList.getTowns().get(options1).get(option2).get(options3));
                regionId = selectedRegions.get(2).getId();
                choiceCity.setText(selectedRegions.get(0).getName() + " " + selectedRegions.get(1).getName() + " " + selectedRegions.get(2).getName());

            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(province, city, region)
                .build();
        // The second and third lists are nested per province and per city, matching how the
        // positions above index them.
        pvOptions.setPicker(RegionLoader.regionList.getPrivoce(), RegionLoader.regionList.getCitys(), RegionLoader.regionList.getTowns());//三级选择器
        pvOptions.show();
    }


    private void submitAddress() {
        String name = AppUtils.getViewText(etName);
        String mobile = AppUtils.getViewText(exPhone);
        String address = AppUtils.getViewText(addrDetails);
        // The first failing check shows a toast, and every check except the region check moves
        // focus to its field. Nothing is sent until all four pass.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showErrorToast(mContext, getString(R.string.please_realname));
            etName.requestFocus();
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showErrorToast(mContext, getString(R.string.please_phone));
            exPhone.requestFocus();
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showErrorToast(mContext, getString(R.string.please_address));
            addrDetails.requestFocus();
        } else if (regionId == 0) {
            ToastUtils.showErrorToast(mContext, getString(R.string.please_city));
        } else {
            if (isAddMode) {
                // Sex is male when its button is checked, otherwise female.
                mPresenter.saveAddress(radioMale.isChecked() ? "male" : "female", AppUtils.getViewText(exPhone), AppUtils.getViewText(addrDetails), regionId, AppUtils.getViewText(etName));
            } else {
                Map<String, Object> paramsMap = new HashMap<>();
                // Only changed fields go in the map. Example: editing only the name from A to B
                // sends just {name: B}; with no change the map is sent empty.
                if (!name.equals(addrEntity.getName())) {
                    paramsMap.put("name", name);
                }
                if (!mobile.equals(addrEntity.getMobile())) {
                    paramsMap.put("mobile", mobile);
                }
                if (regionId != addrEntity.getRegion()) {
                    paramsMap.put("region", regionId);
                }
                if (!address.equals(addrEntity.getAddress())) {
                    paramsMap.put("address", address);
                }
                // A sex entry is added only when the choice flips a stored male or female value;
                // any other stored value never adds one.
                if (!radioMale.isChecked() && "male".equals(addrEntity.getSex())) {
                    paramsMap.put("sex", "female");
                }
                if (radioMale.isChecked() && "female".equals(addrEntity.getSex())) {
                    paramsMap.put("sex", "male");
                }
                mPresenter.updateAddress(addrEntity.getId(), paramsMap);
            }

        }
    }
}
