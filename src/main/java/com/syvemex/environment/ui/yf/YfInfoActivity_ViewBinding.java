/*
 * Looks up YfInfoActivity's views, wires the three query views to its onViewClicked handler with
 * debounced listeners, and reverses all of this in unbind. The three clickable views are kept in
 * fields of their own so unbind can still detach their listeners after the activity's fields have
 * been cleared.
 */
package com.syvemex.environment.ui.yf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class YfInfoActivity_ViewBinding implements Unbinder {
  private YfInfoActivity target;

  /**
   * Kept apart from the activity field so its listener can still be removed in unbind after target
   * is set to null.
   */
  private View queryStartDateView;

  private View queryEndDateView;

  private View addressView;

  public YfInfoActivity_ViewBinding(final YfInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are split so the same view both fills the field and gets the
    // click listener; either step throws, naming the quoted field, if the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_query_start_date, "field 'tvQueryStartDate' and method 'onViewClicked'");
    target.tvQueryStartDate = Utils.castView(view, R.id.tv_query_start_date, "field 'tvQueryStartDate'", TextView.class);
    queryStartDateView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the one
    // just handled, so a quick double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query_end_date, "field 'tvQueryEndDate' and method 'onViewClicked'");
    target.tvQueryEndDate = Utils.castView(view, R.id.tv_query_end_date, "field 'tvQueryEndDate'", TextView.class);
    queryEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", ImageView.class);
    // The line views are bound as plain View because selectTab only changes their background
    // color.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", ImageView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", ImageView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    YfInfoActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQueryStartDate = null;
    target.tvQueryEndDate = null;
    target.tvAddress = null;
    target.info = null;
    target.tab1 = null;
    target.line1 = null;
    target.tab2 = null;
    target.line2 = null;
    target.tab3 = null;
    target.line3 = null;
    target.tab4 = null;
    target.viewPager = null;

    // Detaching each listener drops its reference to the activity.
    queryStartDateView.setOnClickListener(null);
    queryStartDateView = null;
    queryEndDateView.setOnClickListener(null);
    queryEndDateView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
