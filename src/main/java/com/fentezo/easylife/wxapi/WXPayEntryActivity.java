/*
 * Shows the result of a WeChat payment in an untitled window that touching outside or pressing
 * back cannot dismiss. onCreate reads the screen width before initViews, so the result panel can
 * be sized to 90% of it, then creates the WeChat API handle and passes it the launching intent.
 * onNewIntent does the same for later intents. The SDK reports back through onResp, which fills in
 * the panel text, posts a bus event on success, and makes the confirm button the only way to close
 * the activity.
 */
package com.fentezo.easylife.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

	private int screenWidth;

	private LinearLayout resultLayout;

	private TextView contentText;
	private Button confirmButton;

	private IWXAPI apiHandler;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFinishOnTouchOutside(false);
		setContentView(R.layout.activity_payresult);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// screenWidth has to be set before initViews runs, because initViews reads it.
		screenWidth = metrics.widthPixels;
		
		initViews();
		
		// initViews has already run at this point, so the view fields that onResp writes are set
		// before any response comes through this handle.
		apiHandler = WXAPIFactory.createWXAPI(this, Constants.wechatAppId);
		apiHandler.handleIntent(getIntent(), this);
	}

	private void initViews() {
		contentText = (TextView) findViewById(R.id.content);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		resultLayout = (LinearLayout) findViewById(R.id.wx_result);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) resultLayout.getLayoutParams();
		// This rounds to the nearest pixel. For example, a 1080-px screen gives 1080 * 0.9 + 0.5 =
		// 972.5, which the cast turns into 972.
		params.width = (int) (screenWidth * 0.9f + 0.5f);
		resultLayout.setLayoutParams(params);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes later getIntent() calls return this newest intent instead of the one
		// that first started the activity.
		setIntent(intent);
		apiHandler.handleIntent(intent, this);
	}

	/**
	 * The empty body swallows the back key, which leaves the confirm button as the only exit.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
	}

	@Override
	public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
		Log.e("orion", "onPayFinish, errCode = " + resp.errCode + "," + resp.errStr + "," + resp.openId
				+ "," + resp.getType() + "," + resp.transaction + "," + resp.checkArgs());

		// The result layout and button listener are set up only when resp.getType() is 5. Any other
		// response leaves the window unchanged.
		if (resp.getType() == 5)
		{
			resultLayout.setVisibility(View.VISIBLE);

			// Codes 0, -1 and -2 get the success, failure and cancel texts. Only failure and
			// cancel append resp.errStr when it is non-null, and any other code shows empty text.
			String strText = "";
			if (resp.errCode == 0)
			{
				strText = "第三方支付成功.";
				// Only the success branch notifies subscribers, by posting message code 7 under
				// the "payactivity" tag.
				EventBus.getDefault().post(AppUtils.createMessage(7, null), "payactivity");
			} else if (resp.errCode == -1)
			{
				strText = resp.errStr == null ? "第三方支付失败." : "第三方支付失败." + resp.errStr;
			} else if (resp.errCode == -2)
			{
				strText = resp.errStr == null ? "第三方支付取消." : "第三方支付取消." + resp.errStr;
			}
			contentText.setText(strText);
			
			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
}
