/*
 * Binds one delivery address row. Its buttons post EventBus messages tagged "addractivity", except
 * edit, which opens MyAddAddrActivity directly. The what code tells the receiver the action. 3 is
 * set-default, with the address id in arg1 and the row position in arg2. 2 is delete, and 4 is
 * picking the whole card; both carry the entity in obj.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.ui.activity.MyAddAddrActivity;
import com.fentezo.easylife.mvp.ui.widget.AutoCardView;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

/**
 * 收货地址
 */

public class AddrHolder extends BaseHolder<AddrEntity> {
    @BindView(R.id.addr_details)
    TextView addrDetails;
    @BindView(R.id.addr_name)
    TextView addrName;
    @BindView(R.id.cb_addr)
    TextView cbAddr;
    @BindView(R.id.default_addr)
    LinearLayout defaultAddr;
    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.addrParentLayout)
    AutoCardView addrParentLayout;

    private Context context;
    private SparseArray<String> addrCache;

    public AddrHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.addrCache = new SparseArray<>();
    }

    @Override
    public void setData(AddrEntity data, int position) {

        addrDetails.setText(data.getAddress());
        // Any value other than exactly "male" gets the second form of address; a null sex throws
        // here.
        String sex = data.getSex().equals("male") ? "先生" : "女士";
        addrName.setText(data.getName() + sex + " " + data.getMobile());
        // The icon is set in both branches, so a recycled row never keeps the previous address's
        // default mark.
        if (data.isIs_default()) {
            cbAddr.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iconbtnselectedgreen, 0, 0, 0);
        } else {
            cbAddr.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iconbtnselect, 0, 0, 0);
        }
        // Listeners are replaced on every bind and capture this bind's data and position.
        cbAddr.setOnClickListener(view -> {
            Message msg = new Message();
            msg.what = 3;
            msg.arg1 = data.getId();
            msg.arg2 = position;
            EventBus.getDefault().post(msg, "addractivity");
        });

        tvCompile.setOnClickListener(view -> {
            Intent intent = new Intent(context, MyAddAddrActivity.class);
            // Opens the editor with false under typeBoolean and this address entity under typeObj.
            intent.putExtra(Constants.typeBoolean, false);
            intent.putExtra(Constants.typeObj, data);
            context.startActivity(intent);
        });

        tvDelete.setOnClickListener(view -> {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = data;
            EventBus.getDefault().post(msg, "addractivity");
        });

        addrParentLayout.setOnClickListener(view -> {
            // Before posting, the entity's name is overwritten with the displayed text, which
            // already has the form of address and mobile appended, so the receiver sees that
            // combined string as the name.
            data.setName(addrName.getText().toString());
            Message msg = new Message();
            msg.what = 4;
            msg.obj = data;
            EventBus.getDefault().post(msg, "addractivity");
        });
    }
}
