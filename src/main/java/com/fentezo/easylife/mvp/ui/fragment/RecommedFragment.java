/*
 * Shows a referral summary: the number of invited users, the accumulated coins and two reward
 * rates, plus controls that open the invite lists, copy a share link and open a rules page. Every
 * figure comes from the shared app cache through updateInviteInfo, which runs once in initData and
 * again whenever an event bus message tagged "recommedfragment" arrives with arg1 equal to 0.
 * Loading calls are forwarded to the base class, while the other view-contract callbacks do
 * nothing.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.LoginGuard;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppFragment;
import com.fentezo.easylife.mvp.contract.InvitationContract;
import com.fentezo.easylife.mvp.presenter.MyInvitePersenter;
import com.fentezo.easylife.mvp.ui.activity.MyInviteActivity;
import com.fentezo.easylife.mvp.ui.activity.MyRecommedActivity;
import com.fentezo.easylife.mvp.ui.activity.WebActivity;
import com.jess.arms.integration.cache.Cache;

import org.simple.eventbus.Subscriber;

public class RecommedFragment extends BaseAppFragment<MyInvitePersenter> implements InvitationContract.View {

    @BindView(R.id.recommedFriend)
    Button recommedFriend;
    @BindView(R.id.inviteNumber)
    TextView inviteNumber;
    @BindView(R.id.inviteLayout)
    LinearLayout inviteLayout;
    @BindView(R.id.cumula)
    TextView cumula;
    @BindView(R.id.cumulaLayout)
    LinearLayout cumulaLayout;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.onefriend)
    TextView onefriend;
    @BindView(R.id.twofriend)
    TextView twofriend;
    @BindView(R.id.oneInvite)
    TextView oneInvite;
    @BindView(R.id.TwoInvite)
    TextView TwoInvite;
    Cache<String, Object> cache;


    /**
     * These keep their previous value when the cache lacks the matching key, so a refresh never
     * resets them to zero.
     */
    private int referencedNumber;
    private double ycoinsGain;
    /**
     * Defaults of 8% and 20%, also used as fallbacks when parsing the cached rates.
     */
    private double oneLevelRate = 0.08;
    private double twoLevelRate = 0.20;

    public static RecommedFragment newInstance() {
        return new RecommedFragment();
    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
        cache = appComponent.extras();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        inviteLayout.setOnClickListener(((view) -> {
            // LoginGuard decides whether the activity starts or the user is sent to log in.
            LoginGuard.startIfLoggedIn(new Intent(mContext, MyInviteActivity.class), mContext);
        }));
        recommedFriend.setOnClickListener((view) -> {
            LoginGuard.startIfLoggedIn(new Intent(mContext, MyRecommedActivity.class), mContext);
        });
        copy.setOnClickListener((view) -> {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Without a cached share link nothing is copied and a login prompt is shown instead.
            if (cache.containsKey(getString(R.string.share_url))) {
                cm.setText((String) cache.get(getString(R.string.share_url)));
                ToastUtils.showSuccessToast(mContext, "复制成功");
            } else {
                LoginGuard.requireLogin(mContext);
            }

        });
        rule.setOnClickListener((view) -> {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra(Constants.typeString, "https://app.example/web/article/invitation-description/");
            // The second extra is always the empty string here.
            intent.putExtra(Constants.typeObj, "");
            startActivity(intent);
        });
        updateInviteInfo();
    }

    @Subscriber(tag = "recommedfragment")
    public void recommedEvent(Message msg) {
        // Only arg1 equal to 0 triggers a refresh; every other value is ignored.
        switch (msg.arg1) {
            case 0:
                updateInviteInfo();
                break;
            default:
                break;
        }
    }

    private void updateInviteInfo() {
        // The cached rate must be stored as a String or be absent, since anything else fails the
        // cast before parsing.
        oneLevelRate = AppUtils.parseDoubleSafe((String) cache.get(getString(R.string.yike_1_rate)), 0.08);
        twoLevelRate = AppUtils.parseDoubleSafe((String) cache.get(getString(R.string.yike_2_rate)), 0.20);
        if (cache.containsKey(getString(R.string.ycoins_gain))) {
            // The value must be stored as a Double; any other boxed type fails this cast.
            ycoinsGain = (Double) cache.get(getString(R.string.ycoins_gain));
        }
        if (cache.containsKey(getString(R.string.referenced_number))) {
            // Unboxes through Integer, so the stored value must be an Integer.
            referencedNumber = (int) cache.get(getString(R.string.referenced_number));
        }
        inviteNumber.setText(Html.fromHtml(String.format(getString(R.string.invite_number),
                referencedNumber + "")));
        cumula.setText(Html.fromHtml(String.format(getString(R.string.invite_money),
                AppUtils.formatTwoDecimals(ycoinsGain))));
        // Percentages are rounded: a rate of 0.29 gives 0.29 * 100 = 28.999999999999996, which
        // shows as 29%.
        onefriend.setText(Html.fromHtml(String.format(getString(R.string.one_invite),
                Math.round(oneLevelRate * 100) + "%")));
        twofriend.setText(Html.fromHtml(String.format(getString(R.string.two_invite),
                Math.round(twoLevelRate * 100) + "%")));
        // With the default rates: first level (int)(500 × 0.08) = 40, second level (int)(1000 ×
        // 0.08 × 0.20) = 16, total (int)(40 + 16) = 56. The int casts truncate, so a rate of 0.085
        // gives 42 rather than 42.5.
        oneInvite.setText("一级奖励" + "=" + 500 + "x" + Math.round(oneLevelRate * 100) + "%" + "=" + (int) (500 * oneLevelRate)
                + "元" + "\n" + "二级红利=" + "(" + 500 + "+" + 500 + ")x" + Math.round(oneLevelRate * 100) + "%"
                + "x" + Math.round(twoLevelRate * 100) + "%" + "=" + (int) (1000 * oneLevelRate * twoLevelRate) + "元"
                + "\n" + "总计可获得" + (int) (500 * oneLevelRate + 1000 * oneLevelRate * twoLevelRate) + "元");
        // Uses only the first-level rate on the doubled base, for example (int)(0.08 × 1000) = 80
        // with the default rate.
        TwoInvite.setText("(" + 500 + "+" + 500 + ")x" + Math.round(oneLevelRate * 100) + "%" + "=" + (int) (oneLevelRate * 1000) + "元");

    }

    @Override
    public void showLoading() {
        // Delegates to the base fragment's shared loading indicator.
        superShowLoading();
    }

    @Override
    public void hideLoading() {
        superHideLoading();
    }

    /**
     * Messages from the presenter are dropped, so nothing is shown for them.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
