/*
 * Replaces the account's mobile number. start passes the current number as an extra, and initView
 * shows it. The send-code button asks for an UPDATE_PHONE SMS code for the typed number, and
 * submit sends the old number, the code and the new number. On success the stored user under
 * sp_user_info gets the new number and the page closes.
 */
package com.syvemex.environment.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.BaseTitleActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.user.UserInfoEntity;
import com.syvemex.environment.imagepicker.PreferenceHelper;
import com.syvemex.environment.imagepicker.ToastUtils;

/**
 * 修改手机号：给新号码发验证码，再用验证码把原号码换成新号码；成功后存下的用户也换成新号码。
 */
public class ChangePhoneActivity extends BaseTitleActivity {
    private String phone;
    private EditText etPhone;
    private EditText etCode;

    /**
     * The page should be opened through this method, because initView reads the phone extra;
     * without the extra, phone is null and is sent as the old number.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return "修改手机号";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView() {
        // Read once here so that the label and updatePhone use the same old number.
        phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.btn_send_code).setOnClickListener(v -> sendSmsCode());
        findViewById(R.id.btn_submit).setOnClickListener(v -> updatePhone());
    }

    @Override
    public void initData() {
    }

    private void sendSmsCode() {
        // The code goes to the new number typed into etPhone, not to the current one.
        EnvironmentApi.sendSmsCode(this, etPhone.getText().toString(), "UPDATE_PHONE", new ResultCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                ToastUtils.show(response.getData());
            }

            @Override
            public void onError(String code, String msg) {
                // Error responses go to ResponseDispatcher, with the anonymous callback as this.
                ResponseDispatcher.dispatch(this, code, msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void updatePhone() {
        showDefaultLoading();
        // The old number comes from the extra and the new one from etPhone as it reads at tap
        // time.
        EnvironmentApi.updatePhone(this, phone, etCode.getText().toString(), etPhone.getText().toString(), new ResultCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                dismissLoading();
                // The stored user is read, changed and written back whole, so its other fields
                // keep their values.
                UserInfoEntity user = PreferenceHelper.getInstance().getObject("sp_user_info", UserInfoEntity.class);
                // etPhone is read again on success, so it must still hold the number the code was
                // sent to.
                user.mobileNumber = etPhone.getText().toString();
                PreferenceHelper.getInstance().putObject("sp_user_info", user);
                ToastUtils.show(response.getData());
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                ResponseDispatcher.dispatch(this, code, msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failures close the loading indicator and show the message; the page stays open
                // for another try.
                dismissLoading();
                ToastUtils.show(msg);
            }
        });
    }
}
