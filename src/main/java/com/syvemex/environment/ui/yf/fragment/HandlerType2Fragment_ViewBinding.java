/*
 * Binds HandlerType2Fragment's two RecyclerViews, two TextViews and SwipeRefreshLayout from the
 * inflated layout, each found by id and cast in one step. unbind nulls them all and throws if
 * called a second time. No click listeners are attached, so unbind has nothing else to detach.
 */
package com.syvemex.environment.ui.yf.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class HandlerType2Fragment_ViewBinding implements Unbinder {
  private HandlerType2Fragment target;

  public HandlerType2Fragment_ViewBinding(HandlerType2Fragment target, View source) {
    this.target = target;

    target.recycleview1 = Utils.findRequiredViewAsType(source, R.id.recycleview1, "field 'recycleview1'", RecyclerView.class);
    target.recycleview2 = Utils.findRequiredViewAsType(source, R.id.recycleview2, "field 'recycleview2'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HandlerType2Fragment target = this.target;
    // target is nulled before the fields, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview1 = null;
    target.recycleview2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.swipeRefreshLayout = null;
  }
}
