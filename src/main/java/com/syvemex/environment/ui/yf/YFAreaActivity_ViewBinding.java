/*
 * Binds YFAreaActivity's heading, type label, list and refresh layout to views found by id, and
 * sends clicks on both the type label and the switch icon to the activity's onClick. The two
 * clickable views are kept here so unbind can remove their listeners after nulling the activity's
 * fields.
 */
package com.syvemex.environment.ui.yf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class YFAreaActivity_ViewBinding implements Unbinder {
  private YFAreaActivity target;

  /**
   * Holds the type label view for unbind; the activity's tv_type_tv field points at the same view.
   */
  private View viewTypeTv;

  /**
   * The switch icon has no field on the activity, so this is the only reference to it here.
   */
  private View viewSwitch;

  public YFAreaActivity_ViewBinding(final YFAreaActivity target, View source) {
    this.target = target;

    View view;
    target.showtv = Utils.findRequiredViewAsType(source, R.id.showtv, "field 'showtv'", TextView.class);
    // The type label is both a bound field and a click source; castView checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_type_tv, "field 'tv_type_tv' and method 'onClick'");
    target.tv_type_tv = Utils.castView(view, R.id.tv_type_tv, "field 'tv_type_tv'", TextView.class);
    viewTypeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.type_switch, "method 'onClick'");
    viewSwitch = view;
    // Debounced like the label's listener; both go to the same onClick, so each accepted tap opens
    // one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    YFAreaActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showtv = null;
    target.tv_type_tv = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // The listeners are removed so neither view keeps the activity reachable through its anonymous
    // listener.
    viewTypeTv.setOnClickListener(null);
    viewTypeTv = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
  }
}
