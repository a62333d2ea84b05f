/*
 * Binds CompanyInfoActivity's view fields to views found by id in a source view, and sends clicks
 * on the "more" image and the query start date text to the activity's onclick method. The
 * constructor fills each field on the target and keeps the two clickable views in fields of its
 * own. unbind later nulls the activity's fields and removes those two listeners. unbind may run
 * only once per binding, because the target reference it clears is what it checks first.
 */
package com.syvemex.environment.ui.yf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private CompanyInfoActivity target;

  /**
   * Used only by unbind to remove the click listener; the activity's own field for the same view
   * is nulled separately.
   */
  private View viewMore;

  private View viewQueryStartDate;

  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when source has no view with that id, so
    // every id here must exist in the bound layout; findRequiredViewAsType also casts the view to
    // the given class.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.recycleview1 = Utils.findRequiredViewAsType(source, R.id.recycleview1, "field 'recycleview1'", RecyclerView.class);
    target.recycleview2 = Utils.findRequiredViewAsType(source, R.id.recycleview2, "field 'recycleview2'", RecyclerView.class);
    target.yfczTime = Utils.findRequiredViewAsType(source, R.id.yfcz_time, "field 'yfczTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.recycleviewHw = Utils.findRequiredViewAsType(source, R.id.recycleview_hw, "field 'recycleviewHw'", RecyclerView.class);
    target.llHw = Utils.findRequiredViewAsType(source, R.id.ll_hw, "field 'llHw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onclick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    viewMore = view;
    // The debouncing listener drops further clicks until the main thread has run the re-enable
    // task it posts, so a fast double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.ckrecycleview = Utils.findRequiredViewAsType(source, R.id.ckrecycleview, "field 'ckrecycleview'", RecyclerView.class);
    target.yfczJs = Utils.findRequiredViewAsType(source, R.id.yfcz_js, "field 'yfczJs'", TextView.class);
    target.yfczSs = Utils.findRequiredViewAsType(source, R.id.yfcz_ss, "field 'yfczSs'", TextView.class);
    target.recycleview11 = Utils.findRequiredViewAsType(source, R.id.recycleview1_1, "field 'recycleview11'", RecyclerView.class);
    target.recycleview21 = Utils.findRequiredViewAsType(source, R.id.recycleview2_1, "field 'recycleview21'", RecyclerView.class);
    // As with more, this view goes to the activity's single onclick handler, which must tell the
    // two views apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_query_start_date, "field 'tvQueryStartDate' and method 'onclick'");
    target.tvQueryStartDate = Utils.castView(view, R.id.tv_query_start_date, "field 'tvQueryStartDate'", TextView.class);
    viewQueryStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.rCsl = Utils.findRequiredViewAsType(source, R.id.r_csl, "field 'rCsl'", TextView.class);
    target.rZycz = Utils.findRequiredViewAsType(source, R.id.r_zycz, "field 'rZycz'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.recycleview1 = null;
    target.recycleview2 = null;
    target.yfczTime = null;
    target.tvName = null;
    target.tvAddress = null;
    target.recycleviewHw = null;
    target.llHw = null;
    target.more = null;
    target.type = null;
    target.ckrecycleview = null;
    target.yfczJs = null;
    target.yfczSs = null;
    target.recycleview11 = null;
    target.recycleview21 = null;
    target.tvQueryStartDate = null;
    target.rCsl = null;
    target.rZycz = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewQueryStartDate.setOnClickListener(null);
    viewQueryStartDate = null;
  }
}
