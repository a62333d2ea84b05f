/*
 * Login screen that checks the privacy checkbox and both input fields, then sends the phone and
 * password to EnvironmentApi.login. On success it opens MainActivity only for accounts whose
 * company main business passes UserUtils.isHealthType, and on failure it shows the returned
 * description. The bound fields come from ButterKnife and are then looked up again in initView.
 * The loading indicator shown before the request is dismissed in the success and failure
 * callbacks.
 */
package com.syvemex.environment.ui.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.api.UserUtils;
import com.syvemex.environment.base.activity.BaseActivity;
import com.syvemex.environment.base.activity.WebViewActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.user.LoginResponse;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.ui.MainActivity;
import com.syvemex.environment.util.KeyboardUtil;
import com.syvemex.environment.widget.EditTextLogin;

import java.util.Locale;

public class LoginActivity extends BaseActivity {

  @BindView(R.id.etl_tel) EditTextLogin etlTel;
  @BindView(R.id.etl_pw) EditTextLogin etlPw;
  @BindView(R.id.bt_login) Button btLogin;
  @BindView(R.id.tv_gotoGetback_pw) TextView tvGotoGetbackPw;
  @BindView(R.id.tv_version) TextView mTvVersion;
  @BindView(R.id.cheakBox) CheckBox cheakBox;

  /**
   * Both bound clicks arrive here and are told apart by view id: the login button starts
   * validation, and the other link opens WebViewActivity with a fixed URL and title.
   */
  @OnClick({ R.id.bt_login, R.id.tv_gotoGetback_pw }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.bt_login:
        attemptLogin();
        break;
      case R.id.tv_gotoGetback_pw:
        WebViewActivity.start(getContext(), "http://test1.example:8009/", "隐私政策");
        break;
    }
  }
  @Override
  public void initData() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields through the generated LoginActivity_ViewBinding.
    ButterKnife.bind(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  public boolean useTransparentStatusBar() {
    return true;
  }

  @Override
  public boolean useLightStatusBar() {
    return true;
  }

  @Override
  public void initView() {
    // Looks up the two input widgets again by the same ids that ButterKnife binds.
    etlTel = findViewById(R.id.etl_tel);
    etlPw = findViewById(R.id.etl_pw);
    // The version text is fixed, so this always shows "1.1版" whatever the default locale.
    mTvVersion.setText(String.format(Locale.getDefault(),"%s版","1.1"));
    etlTel.setInputType(EditTextLogin.INTPUTTYPE_TEXT);
    // Caps the phone field at 20 characters; the password field keeps its default filters.
    InputFilter[] filters ={new InputFilter.LengthFilter(20)};
    etlTel.getEditText().setFilters(filters);
  }

  /**
   * 登录方法
   */
  private void attemptLogin() {

    // The checkbox is checked before the fields, so an unchecked box wins even when both fields
    // are empty.
    if(!cheakBox.isChecked()){
      ToastUtils.show("请勾选隐私协议！");
      return;
    }
    // Rejects null or empty text in either field; whitespace-only input still passes.
    if (TextUtils.isEmpty(etlTel.getInputText()) || TextUtils.isEmpty(etlPw.getInputText())) {
      ToastUtils.show("请输入完整的信息！");
      return;
    }
    //登录过程
    showDefaultLoading();
    // Sends the raw input text; the result arrives through one of the three callbacks below.
    EnvironmentApi.login(this, etlTel.getInputText(), etlPw.getInputText(), new ResultCallback<BaseResponse<LoginResponse>>() {
      @Override
      public void onSuccess(BaseResponse<LoginResponse> response) {
        // The keyboard is hidden on every successful response, including the
        // insufficient-permission case.
        dismissLoading();
        KeyboardUtil.hideKeyboard(LoginActivity.this);
        LoginResponse bean = response.getData();
        // Only accounts whose company main business passes UserUtils.isHealthType reach
        // MainActivity. No company, a null mainBusiness or any other type stays here with a
        // permission toast.
        if(bean.getCompanyInfo()!=null&&bean.getCompanyInfo().mainBusiness!=null&&UserUtils.isHealthType(bean.getCompanyInfo().mainBusiness.name)) {
          openActivity(MainActivity.class);
          finish();
          return;
        }
        ToastUtils.show("当前账号权限不足！");

      }

      @Override
      public void onError(String code, String errorDesp) {
        // Hands the code and description to ResponseDispatcher, passing this callback, not the
        // activity, as its first argument.
        ResponseDispatcher.dispatch(this, code, errorDesp);
      }

      @Override
      public void onFailure(String code, String errorDesp) {
        dismissLoading();
        ToastUtils.show(errorDesp);
      }
    });
  }
}
