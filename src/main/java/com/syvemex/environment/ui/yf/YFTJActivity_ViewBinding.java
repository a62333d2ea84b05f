/*
 * Binds YFTJActivity's view fields to views from the layout by id, throwing an exception that
 * names the field if a view is missing or has the wrong type. Both date views get debouncing click
 * listeners that forward to onViewClicked, and those views are kept so unbind can detach the
 * listeners. unbind nulls every field and listener; a second call throws IllegalStateException.
 */
package com.syvemex.environment.ui.yf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.syvemex.environment.R;

public class YFTJActivity_ViewBinding implements Unbinder {
  private YFTJActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View startDateView;

  private View endDateView;

  public YFTJActivity_ViewBinding(final YFTJActivity target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.tvQueryStartDate, "field 'tvQueryStartDate' and method 'onViewClicked'");
    target.tvQueryStartDate = Utils.castView(view, R.id.tvQueryStartDate, "field 'tvQueryStartDate'", TextView.class);
    startDateView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive within a short window, so a quick
    // double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQueryEndDate, "field 'tvQueryEndDate' and method 'onViewClicked'");
    target.tvQueryEndDate = Utils.castView(view, R.id.tvQueryEndDate, "field 'tvQueryEndDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ckrecycleview = Utils.findRequiredViewAsType(source, R.id.ckrecycleview, "field 'ckrecycleview'", RecyclerView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    YFTJActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.recycleview = null;
    target.pieChart = null;
    target.tvQueryStartDate = null;
    target.tvQueryEndDate = null;
    target.ckrecycleview = null;
    target.typeTv = null;

    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
  }
}
