/*
 * Changes the password. The submit button shows a loading indicator and sends both fields through
 * EnvironmentApi. On success the new password is stored under userPassWord, the server's message
 * is shown and the page closes; failures dismiss the loading and show a toast, and error responses
 * go to ResponseDispatcher.
 */
package com.syvemex.environment.ui.mine.activity;

import android.widget.EditText;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.BaseTitleActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.imagepicker.PreferenceHelper;
import com.syvemex.environment.imagepicker.ToastUtils;

/**
 * 修改密码：原密码和新密码交给服务器，显示服务器的回答；成功后像登录一样存下新密码。
 */
public class ChangePassActivity extends BaseTitleActivity {
    private EditText etOldPassword;
    private EditText etNewPassword;

    @Override
    public String getTitleText() {
        return "修改密码";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    public void initView() {
        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword = findViewById(R.id.et_new_password);
        // Nothing is checked locally; empty fields go to the server as empty strings.
        findViewById(R.id.btn_submit).setOnClickListener(v -> modifyPassword());
    }

    @Override
    public void initData() {
    }

    private void modifyPassword() {
        showDefaultLoading();
        EnvironmentApi.modifyPassword(this, etOldPassword.getText().toString(), etNewPassword.getText().toString(), new ResultCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                dismissLoading();
                // The field is read again at success time, so text edited while the request ran is
                // what gets stored.
                PreferenceHelper.getInstance().putString("userPassWord", etNewPassword.getText().toString());
                // The envelope's data is the message shown to the user.
                ToastUtils.show(response.getData());
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                ResponseDispatcher.dispatch(this, code, msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissLoading();
                ToastUtils.show(msg);
            }
        });
    }
}
