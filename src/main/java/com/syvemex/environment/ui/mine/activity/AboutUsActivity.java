/*
 * Shows the about-us text. initView finds the text view, then initData requests the content from
 * EnvironmentApi and sets it as plain text. Error responses go to ResponseDispatcher, and failures
 * go to a toast.
 */
package com.syvemex.environment.ui.mine.activity;

import android.widget.TextView;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.BaseTitleActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.AboutUsEntity;
import com.syvemex.environment.imagepicker.ToastUtils;

/**
 * 关于我们：服务器给的文字。
 */
public class AboutUsActivity extends BaseTitleActivity {
    private TextView tvContent;

    @Override
    public String getTitleText() {
        return "关于我们";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        // initData's success callback writes to this view, so it has to be found first.
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        EnvironmentApi.getAboutUs(this, new ResultCallback<BaseResponse<AboutUsEntity>>() {
            @Override
            public void onSuccess(BaseResponse<AboutUsEntity> response) {
                // Set as plain text, so any markup in content appears literally, unlike in
                // AgreementActivity's WebView.
                tvContent.setText(response.getData().content);
            }

            @Override
            public void onError(String code, String msg) {
                // Here this is the anonymous callback, not the activity.
                ResponseDispatcher.dispatch(this, code, msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
