/*
 * Feedback form screen: activity_feedback supplies the content and phone inputs bound below and
 * the submit button routed to onViewClicked, and initData sets the title from R.string.facebank.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity;
import com.jess.arms.di.component.AppComponent;

public class FeedbackActivity extends BaseAppActivity {

    @BindView(R.id.feedContent)
    AppCompatEditText feedContent;
    @BindView(R.id.feedPhone)
    AppCompatEditText feedPhone;

    /**
     * No dependencies are injected for this screen.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.facebank);
    }


    @OnClick(R.id.feedSubmit)
    public void onViewClicked() {
    }
}
