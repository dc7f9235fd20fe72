/*
 * Binds AShopPackage rows for a RecyclerView: DefaultAdapter inflates adapter_tegoutwo for each
 * row and gives the view to AshoppHolder, which fills it from the entity. viewType is ignored
 * throughout.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.AShopPackage;
import com.fentezo.easylife.mvp.ui.holder.AshoppHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class AshoppAdapter  extends DefaultAdapter<AShopPackage> {

    public AshoppAdapter(List<AShopPackage> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_tegoutwo;
    }

    @Override
    public BaseHolder<AShopPackage> getHolder(View v, int viewType) {
        return new AshoppHolder(v);
    }

}
