/*
 * Binds QuestionEntity rows for a RecyclerView: each row inflates adapter_commonquest, and
 * QuestionHolder fills the view from its entity. viewType is ignored, so all rows share the
 * layout.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.QuestionEntity;
import com.fentezo.easylife.mvp.ui.holder.QuestionHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class QuestionAdapter extends DefaultAdapter<QuestionEntity> {
	
	public QuestionAdapter(List<QuestionEntity> infos){
		super(infos);
	}
	@Override
	public int getLayoutId(int viewType) {
		return R.layout.adapter_commonquest;
	}

	@Override
	public BaseHolder<QuestionEntity> getHolder(View v, int viewType) {
		return new QuestionHolder(v);
	}

}
