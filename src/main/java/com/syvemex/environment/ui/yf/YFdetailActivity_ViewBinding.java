/*
 * Binds the detail screen's views into a YFdetailActivity: the constructor looks up each view by
 * id inside the given source view and stores it in the matching activity field, and unbind clears
 * those fields again. The constructor must run before the activity uses any of these fields, and
 * unbind may be called only once per binding.
 */
package com.syvemex.environment.ui.yf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class YFdetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it is set to null there, which is how a second
   * unbind is detected.
   */
  private YFdetailActivity target;

  public YFdetailActivity_ViewBinding(YFdetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // has another type, so a layout that drops one of these ids fails at bind time rather than
    // later.
    target.tvLd = Utils.findRequiredViewAsType(source, R.id.tv_ld, "field 'tvLd'", TextView.class);
    target.tvRunCompany = Utils.findRequiredViewAsType(source, R.id.tv_run_company, "field 'tvRunCompany'", TextView.class);
    target.tvRunDriver = Utils.findRequiredViewAsType(source, R.id.tv_run_driver, "field 'tvRunDriver'", TextView.class);
    target.tvRunYDriver = Utils.findRequiredViewAsType(source, R.id.tv_run_y_driver, "field 'tvRunYDriver'", TextView.class);
    target.tvRunCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_run_car_number, "field 'tvRunCarNumber'", TextView.class);
    target.tvRunCarType = Utils.findRequiredViewAsType(source, R.id.tv_run_car_type, "field 'tvRunCarType'", TextView.class);
    target.tvRecCompany = Utils.findRequiredViewAsType(source, R.id.tv_rec_company, "field 'tvRecCompany'", TextView.class);
    target.tvRecPersion = Utils.findRequiredViewAsType(source, R.id.tv_rec_persion, "field 'tvRecPersion'", TextView.class);
    target.tvRecPhone = Utils.findRequiredViewAsType(source, R.id.tv_rec_phone, "field 'tvRecPhone'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.flListContainer = Utils.findRequiredViewAsType(source, R.id.fl_list_container, "field 'flListContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YFdetailActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity sees null.
    target.tvLd = null;
    target.tvRunCompany = null;
    target.tvRunDriver = null;
    target.tvRunYDriver = null;
    target.tvRunCarNumber = null;
    target.tvRunCarType = null;
    target.tvRecCompany = null;
    target.tvRecPersion = null;
    target.tvRecPhone = null;
    target.total = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.flListContainer = null;
  }
}
