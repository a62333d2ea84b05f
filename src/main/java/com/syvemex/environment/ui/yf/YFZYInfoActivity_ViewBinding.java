/*
 * Connects YFZYInfoActivity to its layout. The constructor looks up five views by id, assigns the
 * three that back fields, and routes clicks on all five to onViewClicked through debouncing
 * listeners. It keeps its own reference to each clickable view so that unbind can detach the
 * listeners and clear both the activity's fields and its own.
 */
package com.syvemex.environment.ui.yf;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class YFZYInfoActivity_ViewBinding implements Unbinder {
  private YFZYInfoActivity target;

  private View endDateView;

  private View startDateView;

  private View disposalView;

  private View statusView;

  private View natureView;

  public YFZYInfoActivity_ViewBinding(final YFZYInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source and puts the quoted description in
    // the message. A layout missing one of these ids therefore fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.tv_query_start_date, "field 'tvQueryStartDate' and method 'onViewClicked'");
    target.tvQueryStartDate = Utils.castView(view, R.id.tv_query_start_date, "field 'tvQueryStartDate'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query_end_date, "field 'tvQueryEndDate' and method 'onViewClicked'");
    target.tvQueryEndDate = Utils.castView(view, R.id.tv_query_end_date, "field 'tvQueryEndDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    // tv_status, tv_disposal and tv_nature are only click targets; no field receives them.
    view = Utils.findRequiredView(source, R.id.tv_status, "method 'onViewClicked'");
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disposal, "method 'onViewClicked'");
    disposalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nature, "method 'onViewClicked'");
    natureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YFZYInfoActivity target = this.target;
    // target is cleared before anything else, so a second call to unbind hits this check and
    // throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQueryStartDate = null;
    target.tvQueryEndDate = null;
    target.total = null;

    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    disposalView.setOnClickListener(null);
    disposalView = null;
    natureView.setOnClickListener(null);
    natureView = null;
  }
}
