/*
 * Wires LoginActivity's six view fields to their layout ids and routes clicks on the login button
 * and the password-link text to onViewClicked. It keeps the two clickable views so unbind can
 * remove their listeners, and nulls every field so the activity holds no view references
 * afterwards.
 */
package com.syvemex.environment.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvemex.environment.R;
import com.syvemex.environment.widget.EditTextLogin;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btLoginView;
  private View tvGotoGetbackPwView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etlTel = Utils.findRequiredViewAsType(source, R.id.etl_tel, "field 'etlTel'", EditTextLogin.class);
    target.etlPw = Utils.findRequiredViewAsType(source, R.id.etl_pw, "field 'etlPw'", EditTextLogin.class);
    // The view is found once and then cast, so a wrong widget type fails with a message naming
    // both the field and the click method.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    // Kept so unbind can detach the listener even after target's field is nulled.
    btLoginView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gotoGetback_pw, "field 'tvGotoGetbackPw' and method 'onViewClicked'");
    target.tvGotoGetbackPw = Utils.castView(view, R.id.tv_gotoGetback_pw, "field 'tvGotoGetbackPw'", TextView.class);
    tvGotoGetbackPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.cheakBox = Utils.findRequiredViewAsType(source, R.id.cheakBox, "field 'cheakBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind fails here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etlTel = null;
    target.etlPw = null;
    target.btLogin = null;
    target.tvGotoGetbackPw = null;
    target.mTvVersion = null;
    target.cheakBox = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvGotoGetbackPwView.setOnClickListener(null);
    tvGotoGetbackPwView = null;
  }
}
