/*
 * Shows one news item as its title and creation time, and makes the details label open
 * NewsDatailsActivity for that item.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.mvp.model.entity.NewsEntity;
import com.fentezo.easylife.mvp.ui.activity.NewsDatailsActivity;
import com.jess.arms.base.BaseHolder;

/**
 * 新闻列表
 */
public class NewsHolder extends BaseHolder<NewsEntity> {

    @BindView(R.id.contenxt)
    TextView contenxt;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.clickdetails)
    TextView clickdetails;
    private Context context;

    public NewsHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void setData(NewsEntity itemEntity, int position) {
        contenxt.setText(itemEntity.getTitle());
        time.setText(itemEntity.getCreated());
        // The listener is set on every bind, replacing the earlier one, so a recycled row opens
        // the current item; its id is passed under Constants.typeInt.
        clickdetails.setOnClickListener(view -> {
            Intent intent=new Intent(context, NewsDatailsActivity.class);
            intent.putExtra(Constants.typeInt,itemEntity.getId());
            context.startActivity(intent);
        });

    }




}
