/*
 * Shows the registration agreement. initData fetches it through EnvironmentApi and loads its
 * content into the WebView as HTML. Error responses go to ResponseDispatcher, and failures show
 * their message as a toast.
 */
package com.syvemex.environment.ui.login;

import android.webkit.WebView;

import butterknife.BindView;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.BaseTitleActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.AboutUsEntity;
import com.syvemex.environment.imagepicker.ToastUtils;

/**
 * 用户协议：服务器给的协议文字，显示在网页控件里。
 */
public class AgreementActivity extends BaseTitleActivity {
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    public String getTitleText() {
        return "用户协议";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        EnvironmentApi.getRegisterAgreement(this, new ResultCallback<BaseResponse<AboutUsEntity>>() {
            @Override
            public void onSuccess(BaseResponse<AboutUsEntity> response) {
                // With a null base URL, relative links and resources in the text resolve against
                // no host.
                mWebView.loadDataWithBaseURL(null, response.getData().content, "text/html", "utf-8", null);
            }

            @Override
            public void onError(String code, String msg) {
                // Here this is the anonymous callback, not the activity, and it is what the
                // dispatcher receives.
                ResponseDispatcher.dispatch(this, code, msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
