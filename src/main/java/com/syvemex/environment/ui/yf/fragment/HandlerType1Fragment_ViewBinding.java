/*
 * Wires a HandlerType1Fragment to its inflated layout. The constructor looks up each required view
 * by id in the source view, casts it to the declared type and assigns it to the fragment's field.
 * It also attaches debounced click listeners to the year and moth views, which call the fragment's
 * onClickYear and onClickMoth. unbind reverses this by nulling every field and detaching both
 * listeners. It works once only: a second call finds target already null and throws.
 */
package com.syvemex.environment.ui.yf.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class HandlerType1Fragment_ViewBinding implements Unbinder {
  private HandlerType1Fragment target;

  /**
   * Kept only so unbind can remove the click listener from the year view after the fragment's
   * field is cleared.
   */
  private View yearView;

  private View mothView;

  public HandlerType1Fragment_ViewBinding(final HandlerType1Fragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler method, so a lookup failure
    // reports everything that depends on this view.
    view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onClickYear'");
    target.year = Utils.castView(view, R.id.year, "field 'year'", TextView.class);
    yearView = view;
    // The debouncing listener swallows rapid repeat clicks, so one quick double tap does not run
    // onClickYear twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.moth, "field 'moth' and method 'onClickMoth'");
    target.moth = Utils.castView(view, R.id.moth, "field 'moth'", TextView.class);
    mothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoth();
      }
    });
    // The remaining views have no click handler, so each is found and cast in a single step.
    target.wfRecYear = Utils.findRequiredViewAsType(source, R.id.wf_rec_year, "field 'wfRecYear'", TextView.class);
    target.wfRecMoth = Utils.findRequiredViewAsType(source, R.id.wf_rec_moth, "field 'wfRecMoth'", TextView.class);
    target.wfCzYear = Utils.findRequiredViewAsType(source, R.id.wf_cz_year, "field 'wfCzYear'", TextView.class);
    target.wfCzMoth = Utils.findRequiredViewAsType(source, R.id.wf_cz_moth, "field 'wfCzMoth'", TextView.class);
    target.wfJsccYear = Utils.findRequiredViewAsType(source, R.id.wf_jscc_year, "field 'wfJsccYear'", TextView.class);
    target.wfJsccMoth = Utils.findRequiredViewAsType(source, R.id.wf_jscc_moth, "field 'wfJsccMoth'", TextView.class);
    target.wfCsYear = Utils.findRequiredViewAsType(source, R.id.wf_cs_year, "field 'wfCsYear'", TextView.class);
    target.wfCsMoth = Utils.findRequiredViewAsType(source, R.id.wf_cs_moth, "field 'wfCsMoth'", TextView.class);
    target.wfCxYear = Utils.findRequiredViewAsType(source, R.id.wf_cx_year, "field 'wfCxYear'", TextView.class);
    target.wfCxMoth = Utils.findRequiredViewAsType(source, R.id.wf_cx_moth, "field 'wfCxMoth'", TextView.class);
    target.cfYbgfYear = Utils.findRequiredViewAsType(source, R.id.cf_ybgf_year, "field 'cfYbgfYear'", TextView.class);
    target.cfYbgfMoth = Utils.findRequiredViewAsType(source, R.id.cf_ybgf_moth, "field 'cfYbgfMoth'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HandlerType1Fragment target = this.target;
    // target is cleared before the fields are, so any repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.year = null;
    target.moth = null;
    target.wfRecYear = null;
    target.wfRecMoth = null;
    target.wfCzYear = null;
    target.wfCzMoth = null;
    target.wfJsccYear = null;
    target.wfJsccMoth = null;
    target.wfCsYear = null;
    target.wfCsMoth = null;
    target.wfCxYear = null;
    target.wfCxMoth = null;
    target.cfYbgfYear = null;
    target.cfYbgfMoth = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops their captured reference to the fragment from views that may
    // outlive it.
    yearView.setOnClickListener(null);
    yearView = null;
    mothView.setOnClickListener(null);
    mothView = null;
  }
}
