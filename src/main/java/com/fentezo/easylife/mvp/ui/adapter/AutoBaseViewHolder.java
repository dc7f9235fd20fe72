/*
 * Row holder for BaseQuickAdapter lists that rescales its item view once through AutoUtils when
 * ThirdViewUtil reports auto-layout metadata.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.ThirdViewUtil;
import com.zhy.autolayout.utils.AutoUtils;

public class AutoBaseViewHolder extends BaseViewHolder {

    public AutoBaseViewHolder(View itemView) {
        super(itemView);
        //如果是自动布局。在这里统一处理
        if (ThirdViewUtil.HAS_AUTO_LAYOUT_META == 1) {
            AutoUtils.autoSize(itemView);
        }

    }
}
