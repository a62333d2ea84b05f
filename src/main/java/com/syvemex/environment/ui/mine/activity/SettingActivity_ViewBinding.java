/*
 * Connects SettingActivity to its layout. The constructor looks up the cache label and six
 * clickable rows, and routes every row's click through a debouncing listener to
 * target.onViewClicked, which tells the rows apart by view id. The row views are kept in fields
 * only so unbind can detach those listeners later. unbind works once: it clears the activity
 * reference and its bound field, and a second call throws.
 */
package com.syvemex.environment.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View clearCacheView;
  private View aboutView;
  private View updateView;
  private View logoutView;
  private View cancelAccountView;
  private View privacyView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted description, if the id is absent from the
    // layout or the view is not a TextView.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSafe, "method 'onViewClicked'");
    clearCacheView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, so quick repeated taps do not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_account, "method 'onViewClicked'");
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guard that makes unbind one-shot: target is nulled right after it, so any later call hits
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;

    // Each listener is removed before its reference is dropped. Each anonymous listener captures
    // target, so this breaks the link from the views back to the activity.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
