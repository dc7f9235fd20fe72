/*
 * Displays one news item. The id passed in the launching intent goes to the presenter, and its
 * callback writes the title, content and creation time into three bound text views. The presenter
 * that initData calls comes from the Dagger component built in setupActivityComponent with a
 * NewsModule for this view. Loading indicators go to the base class; the other view callbacks do
 * nothing.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerMessageComponent;
import com.fentezo.easylife.di.module.NewsModule;
import com.fentezo.easylife.mvp.contract.NewsContract;
import com.fentezo.easylife.mvp.presenter.MessagePersenter;
import com.jess.arms.di.component.AppComponent;

public class NewsDatailsActivity extends BaseAppActivity<MessagePersenter> implements NewsContract.View {
    @BindView(R.id.content)
    AppCompatTextView mContent;
    @BindView(R.id.title)
    AppCompatTextView mNewsTitle;
    @BindView(R.id.time)
    AppCompatTextView mTime;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMessageComponent.builder()
                .initialize(appComponent)
                .newsModule(new NewsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_newsdatails;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.newsdatals);
        // A missing id extra falls back to 0, which is still sent to the presenter. The callback
        // replaces all three texts together, and the creation value is shown as returned, with no
        // date formatting.
        mPresenter.loadNewsDetail(getIntent().getIntExtra(Constants.typeInt,0),newsEntity -> {
            mNewsTitle.setText(newsEntity.getTitle());
            mContent.setText(newsEntity.getContent());
            mTime.setText(newsEntity.getCreated());
        });
    }

    /**
     * Empty: this view never starts another activity through the contract.
     */
    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void showLoading() {
        // Loading is shown through the base class; the matching hide is in hideLoading().
        super.superShowLoading();
    }

    @Override
    public void hideLoading() {
        super.superHideLoading();
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {

    }
}
