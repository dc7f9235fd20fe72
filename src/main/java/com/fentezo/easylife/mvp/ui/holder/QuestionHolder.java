/*
 * Holder for question entries that binds nothing; setData leaves the row's views as inflated.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.view.View;

import com.fentezo.easylife.mvp.model.entity.QuestionEntity;
import com.jess.arms.base.BaseHolder;

public class QuestionHolder extends BaseHolder<QuestionEntity>{
    public QuestionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(QuestionEntity data, int position) {

    }
}
