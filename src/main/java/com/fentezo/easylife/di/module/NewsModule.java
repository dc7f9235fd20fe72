/*
 * Holds the news screen's view and adapts injected objects to the news contract: the model passes
 * through as NewsContract.Model, and the adapter is a NewsAdapter over the supplied list.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.NewsContract;
import com.fentezo.easylife.mvp.model.NewsModel;
import com.fentezo.easylife.mvp.model.entity.NewsEntity;
import com.fentezo.easylife.mvp.ui.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsModule {
    //View
    private NewsContract.View view;
    public NewsModule(NewsContract.View view){
        this.view = view;
    }

    /**
     * Package-private, so callers must be in this package; the stored view is returned as is, null
     * included.
     */
    NewsContract.View getView(){
        return this.view;
    }

    /**
     * Returns its argument untouched; only the static type changes.
     */
    NewsContract.Model provideModel(NewsModel model){
        return model;
    }

    RecyclerView.Adapter provideAdapter(List<NewsEntity> list){
        return new NewsAdapter(list);
    }

    /**
     * A new, empty ArrayList on each call, so separate callers hold separate lists.
     */
    List<NewsEntity> provideList(){
        return new ArrayList<>();
    }

}
