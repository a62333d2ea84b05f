/*
 * Binds YfFragment's annotated fields to views from its layout, wires three click targets to its
 * handlers, and undoes this on unbind. The constructor looks up every view by id and fails if one
 * is absent or of the wrong type. It keeps the three clickable views so that their listeners can
 * be removed later. Both ll_cf and ll_zy route to the same onClick, which tells them apart by id,
 * and tv_query_start_date routes to onViewClicked.
 */
package com.syvemex.environment.ui.yf.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class YfFragment_ViewBinding implements Unbinder {
  /**
   * The target is held only until unbind, and a null value afterwards marks the binding as
   * cleared.
   */
  private YfFragment target;

  /**
   * Each clickable view is kept so that unbind can detach its click listener.
   */
  private View llcfView;

  private View llzyView;

  private View tvQueryStartDateView;

  public YfFragment_ViewBinding(final YfFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // text names the field in that error message.
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.cfYearData = Utils.findRequiredViewAsType(source, R.id.cf_year_data, "field 'cfYearData'", TextView.class);
    target.cfYearTbData = Utils.findRequiredViewAsType(source, R.id.cf_year_tb_data, "field 'cfYearTbData'", TextView.class);
    target.cfMoth = Utils.findRequiredViewAsType(source, R.id.cf_moth, "field 'cfMoth'", TextView.class);
    target.cfMothData = Utils.findRequiredViewAsType(source, R.id.cf_moth_data, "field 'cfMothData'", TextView.class);
    target.cfMothTbData = Utils.findRequiredViewAsType(source, R.id.cf_moth_tb_data, "field 'cfMothTbData'", TextView.class);
    target.cfMothHbData = Utils.findRequiredViewAsType(source, R.id.cf_moth_hb_data, "field 'cfMothHbData'", TextView.class);
    target.zyczYearData = Utils.findRequiredViewAsType(source, R.id.zycz_year_data, "field 'zyczYearData'", TextView.class);
    target.zyczYearTbData = Utils.findRequiredViewAsType(source, R.id.zycz_year_tb_data, "field 'zyczYearTbData'", TextView.class);
    target.zyczMoth = Utils.findRequiredViewAsType(source, R.id.zycz_moth, "field 'zyczMoth'", TextView.class);
    target.zyczMothData = Utils.findRequiredViewAsType(source, R.id.zycz_moth_data, "field 'zyczMothData'", TextView.class);
    target.zyczMothTbData = Utils.findRequiredViewAsType(source, R.id.zycz_moth_tb_data, "field 'zyczMothTbData'", TextView.class);
    target.zyczMothHbData = Utils.findRequiredViewAsType(source, R.id.zycz_moth_hb_data, "field 'zyczMothHbData'", TextView.class);
    target.yfczTime = Utils.findRequiredViewAsType(source, R.id.yfcz_state_time, "field 'yfczTime'", TextView.class);
    target.yfczSs = Utils.findRequiredViewAsType(source, R.id.yfcz_ss, "field 'yfczSs'", TextView.class);
    target.yfczLb = Utils.findRequiredViewAsType(source, R.id.yfcz_lb, "field 'yfczLb'", TextView.class);
    target.yfczJs = Utils.findRequiredViewAsType(source, R.id.yfcz_js, "field 'yfczJs'", TextView.class);
    // A clickable view is found once and then cast, so one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_cf, "field 'llcf' and method 'onClick'");
    target.llcf = Utils.castView(view, R.id.ll_cf, "field 'llcf'", LinearLayout.class);
    llcfView = view;
    // DebouncingOnClickListener ignores a tap that comes right after another, so a quick double
    // tap does not open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zy, "field 'llzy' and method 'onClick'");
    target.llzy = Utils.castView(view, R.id.ll_zy, "field 'llzy'", LinearLayout.class);
    llzyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query_start_date, "field 'tvQueryStartDate' and method 'onViewClicked'");
    target.tvQueryStartDate = Utils.castView(view, R.id.tv_query_start_date, "field 'tvQueryStartDate'", TextView.class);
    tvQueryStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rCsl = Utils.findRequiredViewAsType(source, R.id.r_csl, "field 'rCsl'", TextView.class);
    target.rZycz = Utils.findRequiredViewAsType(source, R.id.r_zycz, "field 'rZycz'", TextView.class);
  }

  @Override
  public void unbind() {
    YfFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes info null again, which setTimeRange checks to skip refreshing when
    // no views exist.
    target.info = null;
    target.cfYearData = null;
    target.cfYearTbData = null;
    target.cfMoth = null;
    target.cfMothData = null;
    target.cfMothTbData = null;
    target.cfMothHbData = null;
    target.zyczYearData = null;
    target.zyczYearTbData = null;
    target.zyczMoth = null;
    target.zyczMothData = null;
    target.zyczMothTbData = null;
    target.zyczMothHbData = null;
    target.yfczTime = null;
    target.yfczSs = null;
    target.yfczLb = null;
    target.yfczJs = null;
    target.llcf = null;
    target.llzy = null;
    target.tvQueryStartDate = null;
    target.rCsl = null;
    target.rZycz = null;

    // The listeners are removed so the views no longer hold the fragment through the anonymous
    // listener classes.
    llcfView.setOnClickListener(null);
    llcfView = null;
    llzyView.setOnClickListener(null);
    llzyView = null;
    tvQueryStartDateView.setOnClickListener(null);
    tvQueryStartDateView = null;
  }
}
