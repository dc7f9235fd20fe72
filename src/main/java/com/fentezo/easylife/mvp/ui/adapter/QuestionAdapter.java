package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.QuestionEntity;
import com.fentezo.easylife.mvp.ui.holder.QuestionHolder;
import com.jess.arms.base.b;
import com.jess.arms.base.d;

import java.util.List;

/**
 * Shows QuestionEntity rows; every view type uses adapter_commonquest and is bound by a
 * QuestionHolder.
 */
public class QuestionAdapter extends d<QuestionEntity> {
	
	public QuestionAdapter(List<QuestionEntity> infos){
		super(infos);
	}
	@Override
	public int getLayoutId(int viewType) {
		return R.layout.adapter_commonquest;
	}

	@Override
	public b<QuestionEntity> getHolder(View v, int viewType) {
		return new QuestionHolder(v);
	}

}
