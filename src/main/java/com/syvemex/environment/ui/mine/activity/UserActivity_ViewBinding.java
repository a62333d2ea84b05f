/*
 * Connects UserActivity to its layout in three ways: six views are only assigned to fields, seven
 * are assigned and also made clickable, and the logout row is only made clickable. Every click
 * goes through a debouncing listener to target.onViewClicked, which dispatches on view id. The
 * eight clickable views are held in fields only so unbind can remove their listeners. unbind runs
 * once: it nulls the activity's thirteen bound fields, detaches the eight listeners and throws on
 * any later call.
 */
package com.syvemex.environment.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  /**
   * One field per clickable view. None of them is read except in unbind.
   */
  private View portraitView;
  private View changePhoneView;
  private View userManagerView;
  private View noticeView;
  private View safeView;
  private View feedbackView;
  private View settingView;
  private View logoutView;

  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the layout and the field types must agree.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'tvMobile'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    // For views that are both a field and a click target, the view is looked up once with
    // findRequiredView. castView then checks its type before assigning the field, and the same
    // View object gets the listener.
    view = Utils.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait' and method 'onViewClicked'");
    target.imgPortrait = Utils.castView(view, R.id.img_portrait, "field 'imgPortrait'", ImageView.class);
    portraitView = view;
    // The debouncing listener drops taps that arrive while an earlier debounced tap is still
    // pending, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_phone, "field 'llChangePhone' and method 'onViewClicked'");
    target.llChangePhone = Utils.castView(view, R.id.ll_change_phone, "field 'llChangePhone'", LinearLayout.class);
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_manger, "field 'llUserManger' and method 'onViewClicked'");
    target.llUserManger = Utils.castView(view, R.id.ll_user_manger, "field 'llUserManger'", LinearLayout.class);
    userManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound for display only and get no listener.
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", ImageView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.tvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_notice_num, "field 'tvNoticeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onViewClicked'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe, "field 'llSafe' and method 'onViewClicked'");
    target.llSafe = Utils.castView(view, R.id.ll_safe, "field 'llSafe'", LinearLayout.class);
    safeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_logout has no matching field in UserActivity, so it is only looked up and wired.
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every view assigned in the constructor.
    target.tvName = null;
    target.tvMobile = null;
    target.companyName = null;
    target.imgPortrait = null;
    target.llChangePhone = null;
    target.llUserManger = null;
    target.imgNotice = null;
    target.imgArrow = null;
    target.tvNoticeNum = null;
    target.rlNotice = null;
    target.llSafe = null;
    target.llFeedback = null;
    target.llSetting = null;

    // Listeners are removed before each reference is dropped. Each anonymous listener captures
    // target, so this breaks the link from the views back to the activity.
    portraitView.setOnClickListener(null);
    portraitView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    userManagerView.setOnClickListener(null);
    userManagerView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    safeView.setOnClickListener(null);
    safeView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
